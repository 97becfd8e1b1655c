/*
 * Drives a rotating shooter actor built on a SpriteX animation. Touches go through touchDown to
 * shootmydown, which turns the sprite toward the touch point. Outside a 0.2-second cooldown
 * counted in act, it also plays the fire animation once. change, changeskill and back swap the
 * sprite action and start a shrink-then-grow scale effect, which playerscan advances each frame
 * and which calls completed at the smallest size. act finally copies position, rotation and scale
 * onto the sprite.
 */
package CymeNo;

import SolvaRia.skill;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;

import wrold.com.GameMain;

public class player extends Actor{
	private Vector2 m_newvector=new Vector2();//射击点的向量
	private Vector2 m_oldvector=new Vector2();//固定向量
	private int m_pointx=0;//点击X
	private int m_pointy=0;
	public float m_paoguanrad=0.0f;//炮管偏转角度
	private boolean m_isFire=false;//是否已经开火
	public SpriteX m_playersx=null;//人物的动画
	public int m_action=0;//播放的第几个动作
	public int m_maxaction = 9;//最大的动作数
	
	private int m_time=255;
	private boolean m_ischange=false;
	private float m_firetime=0;
	private float m_firemaxtime=0.2f;
	private float m_sacx = 1;//图片的缩放比例
	private float m_sacy = 1;
	private float m_minsca =0.1f;
	public boolean m_ischangesmall = false;
	public boolean m_ischangebig = false;
	public int m_saveaction = 0;
	public Vector2 m_targer = new Vector2();
	
	public player(SpriteX sprite){
		m_playersx = sprite;
		// The sprite starts stopped on action 0 with a play count of 1, so each accepted shot
		// plays the animation once.
		m_playersx.setActionFromIndex(0);
		
		m_playersx.stop();
		m_playersx.setPlayCount(1);
	}

	public void act(float delta) {
		super.act(delta);
		if(m_isFire)
		{
			// The cooldown advances by the game's shared per-frame time, not by the delta passed
			// to act.
			m_firetime += GameMain.m_gamecurrntsec;//得到每帧的时间
			if(m_firetime >= m_firemaxtime)
			{
				m_isFire = false;
				m_firetime = 0;
			}
		}
		playerscan();
	    m_playersx.setPosition((int)x, (int)y);
	    m_playersx.setratation((int)rotation);
	    m_playersx.setsca(m_sacx, m_sacy);
	    m_playersx.update(20);
	   
	}

	 public void draw (SpriteBatch batch, float parentAlpha) 
	{
		m_playersx.paintLayer(batch);
		

    }
	 
	@Override
	public Actor hit(float x, float y) {
		return null;
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if(!GameMain.s_isstop && skill.s_isskill == false)
		{
			shootmydown(x,y);
		}
		return false;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
	}

	

	public void setPosition( float x,float y)
	{
		this.x = x;
		this.y = y;
		m_playersx.setPosition((int)this.x, (int)this.y);
	}
	
	public void setOrigin(float originx, float originy)
	{
		m_playersx.setorigin(originx, originy);
	}
	
	public void shootmydown(float pointx,float pointy)
	{
		m_newvector.x = pointx - GameMain.s_width / 2;
		m_newvector.y = pointy - GameMain.s_height;
		m_oldvector.x = 0;
		m_oldvector.y = -1;
		m_oldvector = m_oldvector.nor();
		m_newvector = m_newvector.nor();
		// The angle is measured from straight down, relative to (s_width/2, s_height). A touch at
		// offset (100,-100) normalises to (0.707,-0.707) with dot 0.707, and acos gives 0.785 rad,
		// which times 57.295776 is 45 degrees.
		float cos = m_oldvector.dot(m_newvector);
		float rad = (float) Math.acos(cos);
		m_paoguanrad = 57.295776f*rad;
		// acos only covers 0 to 180 degrees, so the side is taken from the sign of x.
		if(m_newvector.x < 0)
		{
			m_paoguanrad = -m_paoguanrad;
		}
		rotation = m_paoguanrad;
		// Rotation follows every touch, but firing waits until the cooldown in act clears
		// m_isFire.
		if(!m_isFire)
		{
			m_isFire = true;
			m_playersx.play();
			m_targer.set(pointx, pointy);
			CanbeFire();
		}
	}
	
	public void CanbeFire()
	{
		
	}
	
	public void playerscan()
	{
		// Grow is checked before shrink, so when shrinking ends in this frame, growth begins on
		// the next.
		if(m_ischangebig)
		{
			if (m_sacx >= 1 || m_sacy >= 1 ) {
				m_ischangebig = false;
			}else {
				m_sacx += 0.2f;
				m_sacy += 0.2f;
			}
		}
		
		if (m_ischangesmall) {
			if (m_sacx <= m_minsca || m_sacy <= m_minsca ) {
				m_ischangesmall = false;
				m_ischangebig = true;
				completed();
				
			}else {
				m_sacx -= 0.2f;
				m_sacy -= 0.2f;
			}
		}
	}

	public void change(int count)
	{
		// While a scale effect runs, action changes are ignored.
		if(m_ischangesmall || m_ischangebig)
		{
		
		}else {
			m_action+=count;
			// Normal actions wrap within 0 to 5: 5 plus 1 becomes 0, and 0 minus 1 becomes 5.
			if (m_action < 0) {
				m_action = 5;
				
			}else if (m_action > 5) {
				m_action = 0;
			}
			if (m_ischangesmall || m_ischangebig) {
				
			}else {
				m_ischangesmall = true;
			}
			m_playersx.setActionFromIndex(m_action%m_maxaction);
		}
	}
	public void changeskill(int skillaction){
		// Only a normal action (0 to 5) is remembered, so going from one skill to another keeps
		// the last normal action for back.
		if (m_action <= 5) {
			m_saveaction = m_action;
		}
		m_action = skillaction;
		if (m_ischangesmall || m_ischangebig) {
			
		}else {
			m_ischangesmall = true;
		}
		m_playersx.setActionFromIndex(m_action%m_maxaction);
	}
	public void back(){
		m_action = m_saveaction;
		if (m_ischangesmall || m_ischangebig) {
				
		}else {
			m_ischangesmall = true;
		}
		m_playersx.setActionFromIndex(m_action%m_maxaction);
	}
	public void completed(){
		
	}
}
