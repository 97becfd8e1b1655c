/*
 * Owns the short-lived reward sprites: rising money labels, coins flying to the coin counter and
 * skill items flying to their buttons. addcoin and additem create and place them and play a pickup
 * sound when music is on. act first removes flagged entries and then advances the rest, while draw
 * paints labels, then coins, then items, so items appear on top. Removing a coin or item also
 * starts a spark at a fixed spot.
 */
package LanraLia;

import PriraLia.ResoursManage;

import SolvaRia.skillmybutton;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import wrold.com.GameManage;

public class moneymanage extends Actor {
	public ResoursManage m_rm=null;
	public Array<money> m_monearray=new Array<money>();
	public Array<coin> m_coinarray=new Array<coin>();
	public Array<item> m_itemarray=new Array<item>();
	private skillmybutton m_skfire=null;
	private skillmybutton m_sklei=null;
	private skillmybutton m_skice=null;
	private spark m_sprak;
	public moneymanage(ResoursManage rm,spark spark,skillmybutton skfire,skillmybutton sklei,skillmybutton skice) {
		m_rm=rm;
		m_sprak=spark;
		m_skfire=skfire;
		m_sklei=sklei;
		m_skice=skice;
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for(int i=0;i<m_monearray.size;i++)
		{
			m_monearray.get(i).draw(batch, parentAlpha);
		}
		for(int i=0;i<m_coinarray.size;i++)
		{
			m_coinarray.get(i).draw(batch, parentAlpha);
		}
		for(int i=0;i<this.m_itemarray.size;i++)
		{
			this.m_itemarray.get(i).draw(batch, parentAlpha);
		}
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
	public void additem(float x,float y,int id)
	{
		// The anonymous subclass maps item id to a skill button: 0 to m_skice, 1 to m_sklei, 2 to
		// m_skfire; other ids grant nothing.
		item tempitem=new item(m_rm.m_skillitemsx,id)
				{
					@Override
					public void pickitem()
					{
						switch(id)
						{
						case 0:
							m_skice.skillcountadd();
							break;
						case 1:
							m_sklei.skillcountadd();
							break;
						case 2:
							m_skfire.skillcountadd();
							break;
						}
					}
				};
		tempitem.setPosition(x, y);
		this.m_itemarray.add(tempitem);
		if(GameManage.s_ismusic)
			this.m_rm.m_pickskill.play();
	}
	public void addcoin(float x,float y,int levea)
	{
		money tempmoney=new money(m_rm.m_money);
		// levea sets both the label's animation and, below, the coin's value; levea 3 gives 7, and
		// values outside 0 to 10 leave m_money at 0.
		tempmoney.setAction(levea);
		tempmoney.setPosition(x,y);
		m_monearray.add(tempmoney);
		coin tempcoin=new coin(m_rm.m_coin);
		tempcoin.setAction(0);
		switch(levea)
		{
			case 0:
				tempcoin.m_money=2;
				break;
			case 1:
				tempcoin.m_money=2;
				break;
			case 2:
				tempcoin.m_money=4;
				break;
			case 3:
				tempcoin.m_money=7;
				break;
			case 4:
				tempcoin.m_money=10;
				break;
			case 5:
				tempcoin.m_money=20;
				break;
			case 6:
				tempcoin.m_money=30;
				break;
			case 7:
				tempcoin.m_money=40;
				break;
			case 8:
				tempcoin.m_money=50;
				break;
			case 9:
				tempcoin.m_money=60;
				break;
			case 10:
				tempcoin.m_money=100;
				break;
		}
		// Placed after construction so the coin's direction toward its target is computed from
		// this point.
		tempcoin.setPosition(x,y);
		m_coinarray.add(tempcoin);
		if(GameManage.s_ismusic)
			this.m_rm.m_pickcoin.play();
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Removal runs before each group acts, so an entry flagged during this act is still drawn
		// once and removed on the next act.
		removemoney();
		for(int i=0;i<m_monearray.size;i++)
		{
			m_monearray.get(i).act(delta);
		}
		removecoin();
		for(int i=0;i<m_coinarray.size;i++)
		{
			m_coinarray.get(i).act(delta);
		}
		removeitem();
		for(int i=0;i<this.m_itemarray.size;i++)
		{
			this.m_itemarray.get(i).act(delta);
		}

	}
	public void removecoin()
	{
		for(int i=0;i<m_coinarray.size;i++)
		{
			if(m_coinarray.get(i).m_isremove)
			{
				m_sprak.addkit(40, 440);
				m_coinarray.removeIndex(i);
				// Stepping back rechecks the element that removeIndex shifted into slot i.
				i--;
			}
		}
	}
	public void removemoney()
	{
		for(int i=0;i<m_monearray.size;i++)
		{
			if(m_monearray.get(i).m_upcoin)
				m_monearray.removeIndex(i--);
		}
	}
	public void removeitem()
	{
		for(int i=0;i<m_itemarray.size;i++)
		{
			if(m_itemarray.get(i).m_isremove)
			{
				// The spark's x matches the item's target x for its id.
				switch(m_itemarray.get(i).m_id)
				{
				case 0:
					m_sprak.addkit(740, 440);
					break;
				case 1:
					m_sprak.addkit(660, 440);
					break;
				case 2:
					m_sprak.addkit(580, 440);
					break;
				}
				m_itemarray.removeIndex(i);
				i--;
			}
		}
	}
}
