/*
 * A moving skill effect drawn through one SpriteX. Each draw first flags the skill for removal
 * once its animation reaches its last frame, then moves the sprite for ids 0 and 2, then rebuilds
 * a four-corner hit polygon from the sprite bounds and rotation before painting. Id 0 travels
 * until it reaches the target row set by settarger and then switches to action 1. skillmanage
 * creates these skills, sets their angle, position and velocity, and reads m_isremove, getcollig
 * and contains.
 */
package SolvaRia;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Point;
import com.badlogic.gdx.math.Rect;
import com.badlogic.gdx.math.RectBox;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

public class skill extends Actor {
	/**
	 * Static flag shared by all skills; skillmanage sets it when adding a skill and clears it when
	 * removing one.
	 */
	public static boolean s_isskill = false;
public SpriteX m_bulltesx = null;
public Vector2 m_vol = new Vector2();
public int m_speed = 20;
public float m_radio = 0;
public boolean m_ismove = true;
public boolean m_iscollig = false;
public boolean  m_isremove=false;
public RectBox m_rb=new RectBox();

public int m_bulletId = -1;
public int m_x = 0;
public int m_y = 0;
/**
 * Kill threshold per NPC level, compared by skillmanage.iscollig against a roll from 0 to 100;
 * every level starts at 10.
 */
public int[] m_deadprobability=new int[17];

Vector2 m_p = new Vector2();
Vector2 m_q = new Vector2();

Point[] m_touchpoint = new Point[4];
Vector2 m_ceten = new Vector2();

public boolean m_iceismove = false;
private int m_icecount = 0;
private int m_icemaxcount = 30;
private int m_iceaction = 0;
public skill(SpriteXData nsd,int id) {
	m_bulltesx = new SpriteX(nsd);
	// Both branches restart the animation for a single play; only id 2 also lowers the speed to 10
	// and turns on icemove.
	if(id!=2)
	{
		m_bulltesx.stop();
		m_bulltesx.setPlayCount(1);
		m_bulltesx.play();
	}
	else
	{
		m_bulltesx.stop();
		m_bulltesx.setPlayCount(1);
		m_bulltesx.play();
		m_speed=10;
		 m_iceismove = true;
	}
	
	m_bulletId = id;
	
	for (int i = 0; i < 4; i++) {
		m_touchpoint[i] = new Point();
	}
	for(int i=0;i<17;i++)
	m_deadprobability[i]=10;
}

@Override
public void draw(SpriteBatch batch, float parentAlpha) {

	// Removal is judged on the current frame before changekind or icemove move the sprite, and the
	// polygon is rebuilt after moving so contains sees this draw's position.
	removeskill();
	changekind();
	icemove();

	// Skipped for id 0 once it is in action 1, so the last polygon stays. With m_radio 0 the sines
	// vanish and the corners are (x-w/2+10, y), (x-w/2+10, y-h), (x+w/2-10, y-h), (x+w/2-10, y): a
	// box below the top-centre origin, inset 10 on each side.
	if (m_bulletId != 0 || m_bulltesx.getActionIndex() != 1) {
			m_bulltesx.setratation((int) m_radio);
			m_touchpoint[0].x = m_bulltesx.getX() - m_bulltesx.getWidth() / 2
					+ m_bulltesx.getWidth() / 2 * MathUtils.sinDeg(m_radio)
					+ 10;
			m_touchpoint[0].y = m_bulltesx.getY() - m_bulltesx.getWidth() / 2
					* Math.abs(MathUtils.sinDeg(m_radio));

			m_touchpoint[1].x = m_bulltesx.getX() - m_bulltesx.getWidth() / 2
					+ m_bulltesx.getHeight() * MathUtils.sinDeg(m_radio)
					+ 10;
				m_touchpoint[1].y = m_bulltesx.getY()
						- m_bulltesx.getHeight()
						+ m_bulltesx.getHeight()
						/ 2
						* Math.abs(MathUtils.sinDeg(m_radio));
			m_touchpoint[2].x = m_bulltesx.getX() + m_bulltesx.getWidth() / 2
					+ m_bulltesx.getHeight() * MathUtils.sinDeg(m_radio)
					-10;
			m_touchpoint[2].y = m_bulltesx.getY()
					- m_bulltesx.getHeight()
					+ m_bulltesx.getHeight()
					/ 2
					* Math.abs(MathUtils.sinDeg(m_radio));

			m_touchpoint[3].x = m_bulltesx.getX() + m_bulltesx.getWidth() / 2
					+ m_bulltesx.getWidth() / 2 * MathUtils.sinDeg(m_radio)
					-10;
			m_touchpoint[3].y = m_bulltesx.getY() - m_bulltesx.getWidth() / 2
					* Math.abs(MathUtils.sinDeg(m_radio));

			m_ceten.x = m_bulltesx.getX() + m_bulltesx.getWidth() / 2
					+ m_bulltesx.getWidth() / 2 * MathUtils.sinDeg(m_radio);

			m_ceten.y = m_bulltesx.getY() - m_bulltesx.getHeight() / 2
					+ m_bulltesx.getHeight() / 2
					* Math.abs(MathUtils.sinDeg(m_radio));

	} 


	m_bulltesx.setorigin(0.5f, 1);
	m_bulltesx.paintLayer(batch);
}

@Override
public void act(float delta) {
	super.act(delta);

	// The animation advances by a fixed 10 whatever delta is.
	m_bulltesx.update(10);
	
}

@Override
public Actor hit(float x, float y) {

	// Returning null keeps this actor out of touch hit-testing.
	return null;
}

@Override
public boolean touchDown(float x, float y, int pointer) {

	return false;
}

@Override
public void touchDragged(float x, float y, int pointer) {

}

@Override
public void touchUp(float x, float y, int pointer) {

}

public void setPosition(int x, int y) {
	m_x = x;
	m_y = y;
	m_bulltesx.setPosition(m_x, m_y);
}

public void setRadio(float radio) {
	m_radio = radio;
}

public Rect getcollig() {
	return m_bulltesx.getFrameCollideFromIndex(0);
}
/**
 * Applies only to id 0. It moves each draw until the sprite's Y is at or below the target box's y,
 * then switches to action 1, unrotated, and never moves again.
 */
private void changekind(){
	if(m_bulletId == 0&&m_ismove)
	{
		if(m_bulltesx.getY()<=m_rb.y)
		    {
			m_bulltesx.setActionFromIndex(1);
			m_bulltesx.setratation(0);
			m_bulltesx.play();
		    m_ismove=false;
		    }
		else{
			move();
		}
	}
	
}
private void icemove(){
	if (m_iceismove) {
		// Every m_icemaxcount draws the counter resets and the stop condition is checked; the
		// sprite moves on every draw while the flag is set.
		if (m_icecount >= m_icemaxcount) {
			m_icecount=0;
			if(m_iceaction>m_bulltesx.getActionIndex())
				m_iceismove=false;
		}
		m_icecount++;
		m_bulltesx.move((int) (m_vol.x * m_speed), (int) (m_vol.y * m_speed));
	}
}
public void settarger(int x ,int y)
{
	// A 40 by 40 box centred on the target; changekind reads only its y.
	m_rb.setBounds(x-20, y-20, 40, 40);
}
public void setVol(float x, float y) {
	m_vol.x = x;
	m_vol.y = y;
}

private void move() {
	if (m_ismove)
		m_bulltesx.move((int) (m_vol.x * m_speed), (int) (m_vol.y * m_speed));

}

/**
 * The skill is flagged on the last frame of its current sequence. Id 0 waits until it has left
 * action 0, so finishing the travel animation doesn't end it.
 */
private void removeskill() {
	if(m_bulletId==0){
	if (m_bulltesx.getActionIndex() != 0)
		if (m_bulltesx.getSequenceFrameIndex() >= m_bulltesx.getSequenceCount() - 1)
			m_isremove=true;
	}
	else{
		if(m_bulltesx.getSequenceFrameIndex() >= m_bulltesx.getSequenceCount() - 1)
		m_isremove=true;
	}
}

public Vector2 caculat() {
	Vector2 vec = new Vector2();
	vec.set(m_bulltesx.getWidth() / 2, m_bulltesx.getHeight() / 2);
	vec.add(m_bulltesx.getX(), 0);
	return vec; 
}

public boolean containstwo(float x, float y) {
	return y <= m_touchpoint[0].y && x > m_touchpoint[1].x
			&& y > m_touchpoint[2].y && x < m_touchpoint[3].x;
}

/**
 * Even-odd ray test against the polygon m_touchpoint[0..3], with the corners truncated to int.
 * Each non-horizontal edge whose half-open y range holds y and which lies to the right of the
 * point adds a hit, and an odd count means inside.
 */
public boolean contains(double x, double y) {

	int hits = 0;

	int lastx = (int) m_touchpoint[3].x;
	int lasty = (int) m_touchpoint[3].y;
	int curx, cury;

	// Walk the edges of the polygon
	for (int i = 0; i < 4; lastx = curx, lasty = cury, i++) {
		curx = (int) m_touchpoint[i].x;
		cury = (int) m_touchpoint[i].y;

		if (cury == lasty) continue;

		int leftx;
		if (curx < lastx) {
			if (x >= lastx) continue;
			leftx = curx;
		} else {
			if (x >= curx) continue;
			leftx = lastx;
		}

		double test1, test2;
		if (cury < lasty) {
			if (y < cury || y >= lasty) continue;
			if (x < leftx) {
				hits++;
				continue;
			}
			test1 = x - curx;
			test2 = y - cury;
		} else {
			if (y < lasty || y >= cury) continue;
			if (x < leftx) {
				hits++;
				continue;
			}
			test1 = x - lastx;
			test2 = y - lasty;
		}

		// Checks whether x lies left of the edge's x at height y, measured from the edge's lower
		// end.
		if (test1 < (test2 / (lasty - cury) * (lastx - curx))) {
			hits++;
		}
	}

	return ((hits & 1) != 0);

}
}
