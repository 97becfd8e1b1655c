/*
 * Moves a skill item sprite toward one of three fixed targets chosen by id, shrinking it as it
 * goes, and calls pickitem when it arrives. The id picks both the target and the animation in the
 * constructor. setPosition then fixes the start distance and direction, and each act rescales,
 * checks for arrival and moves.
 */
package LanraLia;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

import wrold.com.GameMain;

public class item extends Actor {
	public SpriteX m_itemsx;
	public float m_sacx=1;
	public float m_sacy=1;
	public int m_action=0;
	public boolean m_isremove=false;
	public float m_distance=0;
	public Vector2 m_target=new Vector2();
	public Vector2 m_sovol=new Vector2();
	public int m_id=-1;
	public int m_speed=20;
	public item(SpriteXData csx,int id) {
		m_itemsx=new SpriteX(csx);
		m_id=id;
		// Ids other than 0, 1 and 2 keep the target at (0,0) and set no action.
		switch(m_id)
		{
		case 0:
			m_target.set(740, GameMain.s_height-40);
			setAction(2);
			break;
		case 1:
			m_target.set(660, GameMain.s_height-40);
			setAction(1);
			break;
		case 2:
			m_target.set(580, GameMain.s_height-40);
			setAction(0);
			break;
		}
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		 m_itemsx.setsca(m_sacx, m_sacy);
		 m_itemsx.paintLayer(batch);
	}

	@Override
	public Actor hit(float x, float y) {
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
	@Override
	public void act(float delta) {
		super.act(delta);
		scan();
		itemmove();
		m_itemsx.update(10);
	}
	public void setAction(int action)
	{
		m_action=action;
		 m_itemsx.setActionFromIndex(m_action);
	}
	public void itemmove()
	{
		m_itemsx.move(m_sovol.x*m_speed,m_sovol.y*m_speed);
	}
	public void setPosition(float x,float y)
	{
		this.x=x;
		this.y=y;
		m_distance=m_target.dst(x, y);
		m_sovol.x=m_target.x-this.x;
		m_sovol.y=m_target.y-this.y;
		 m_sovol.nor();
		m_itemsx.setPosition((int)this.x, (int)this.y);
	}
	// Shrinks the item as it nears the target and picks it up on arrival
	private void scan()
	{
		if(m_sacx<=0||m_sacy<=0)
		{
			m_isremove=true;
			pickitem();
		}
		else
		{
			// Scale is remaining distance over start distance, so it falls from 1 at the start to
			// 0 at the target; 50 left of 200 gives 0.25. This divides by m_distance, so
			// setPosition must run first.
			float temp=m_target.dst(m_itemsx.getX(), m_itemsx.getY())/m_distance;
			if(temp<0)temp=0;
			m_sacx=temp;
			m_sacy=m_sacx;
			if(m_itemsx.getX()>=m_target.x&&(m_itemsx.getY()+m_itemsx.getHeight()/2)>=m_target.y&&!m_isremove)
			{
				m_isremove=true;
				pickitem();

			}
		}

	}
	/**
	 * Empty here; moneymanage overrides it to grant the skill.
	 */
	public void pickitem()
	{

	}
}
