/*
 * Overlay actor that shows the "nomoney" panel centred on screen with a back button in the
 * top-right corner. Pressing back clears GameMain.s_isstop and removes the overlay. It draws both
 * parts itself and passes touch down and touch up to the back button.
 */
package wrold.com;

import PAUI.UI;

import EvvaLia.mybutton;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class popdailog extends Actor
{
	mybutton m_sure=null;
	mybutton m_back=null;
	UI m_backinfo=null;
	public popdailog()
	{
		m_backinfo=new UI(GameManage.s_gm.m_rm.atlasui.findRegion("nomoney"));
		// Centred: with an 800-wide screen and a 400-wide panel, x = 400 - 200 = 200.
		m_backinfo.setPosition(GameMain.s_width/2-m_backinfo.getwidth()/2,GameMain.s_height/2-m_backinfo.gethight()/2);
		
		m_back=new mybutton(GameManage.s_gm.m_rm.atlassteach.findRegion("back"))
		{
			public void playsound()
			{
				if(GameManage.s_ismusic)
				{
				    GameManage.s_gm.m_rm.m_buttonsound.play();
				}
			}
			public void completed()
			{
				GameMain.s_isstop=false;
			   popdailog.this.remove();
			}
		};
		m_back.m_isspaice=true;
		m_back.setPosition(GameMain.s_width-m_back.getwidth(),GameMain.s_height-m_back.gethight());
	}
	/**
	 * The panel and button are never added to a stage, so this actor draws them.
	 */
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		m_backinfo.draw(batch, parentAlpha);
		m_back.draw(batch, parentAlpha);
	}

	

	@Override
	public Actor hit(float x, float y)
{
	return null;
}
	
	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		// The button's result is ignored, and every touch is claimed.
		if(m_back.touchDown(x, y, pointer))
		{
			
		}
		return  true;
		
	}
	@Override
	public void touchDragged(float x, float y, int pointer)
	{
		
	}
	@Override
	public void touchUp(float x, float y, int pointer)
	{

		m_back.touchUp(x, y, pointer);
	   
	}
}
