/*
 * Flies a coin sprite in a straight line from where it is placed toward a fixed target and, once
 * it is past that target, adds its m_money value to the shared coin total and to reach.s_coinnum.
 * setPosition fixes the unit direction, and each act checks for pickup and then moves the sprite
 * by that direction times m_speed. m_isremove marks the coin for removal by its owner.
 */
package LanraLia;

import LorlaTec.reach;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

import wrold.com.GameMain;

public class coin extends Actor{
	public SpriteX m_coinsx;
	public float m_sacx=1;
	public float m_sacy=1;
	public int m_action=0;
	public boolean m_isremove=false;
	public float m_distance=0;
	public Vector2 m_target=new Vector2(40,GameMain.s_height);
	public Vector2 m_sovol=new Vector2();
	public int m_money=0;
	public int m_speed=20;

	public coin(SpriteXData csx) {
		m_coinsx=new SpriteX(csx);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		m_coinsx.setsca(m_sacx, m_sacy);
		 m_coinsx.paintLayer(batch);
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
		coinmove();
		 m_coinsx.update(10);
	}
	public void setAction(int action)
	{
		m_action=action;
		 m_coinsx.setActionFromIndex(m_action);
	}
	public void setPosition(float x, float y)
	{
		this.x=x;
		this.y=y;
		// setPosition must run before act: the direction stays zero until it does, so the coin
		// would not move.
		m_distance=m_target.dst(x, y);
		m_sovol.x=m_target.x-this.x;
		m_sovol.y=m_target.y-this.y;
		 m_sovol.nor();
		m_coinsx.setPosition((int)this.x, (int)this.y);
	}
	private void scan()
	{
		// A coin from at or left of the target x never gets left of it, so past the top is enough.
		if((m_coinsx.getX()<m_target.x||m_sovol.x>=0)&&m_coinsx.getY()>m_target.y&&!m_isremove)
		{
			m_isremove=true;
			// m_isremove guards this branch so the value is added only once.
			pickcoin();
		}

	}
	public void coinmove()
	{
		// Direction (0.6, 0.8) at speed 20 moves 12 and 16 per act.
		m_coinsx.move(m_sovol.x*m_speed,m_sovol.y*m_speed);
	}
	public void pickcoin()
	{
		allcoinnum.m_allcoincount+=m_money;
		reach.s_coinnum+=m_money;
	}
}
