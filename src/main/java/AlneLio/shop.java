/*
 * Shop dialog actor: a centered panel with a close button placed 400 to the right of and 20 above
 * the panel's corner. A touch goes to the button first; only if the button declines it is the
 * point tested against two stacked bands of the panel, which call buymoney or buyskill. touchDown
 * returns true in every case, so no touch passes to actors beneath it. buymoney, buyskill and back
 * are empty here.
 */
package AlneLio;

import PriraLia.ResoursManage;

import PAUI.UI;

import EvvaLia.mybutton;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.RectBox;
import com.badlogic.gdx.scenes.scene2d.Actor;

import wrold.com.GameMain;
import wrold.com.GameManage;

public class shop extends Actor {
	UI m_shopdialog=null;
	ResoursManage m_rm=null;
	public mybutton m_buttonback=null;
	public shop(ResoursManage rm){
		m_rm=rm;
		m_shopdialog=new UI(m_rm.atlasssend.findRegion("shopui"));
		m_shopdialog.setPosition(GameMain.s_width/2-m_shopdialog.m_texture.getRegionWidth()/2, GameMain.s_height/2-m_shopdialog.m_texture.getRegionHeight()/2);
		

		m_buttonback=new mybutton(m_rm.m_achievementatlas.findRegion("x")){
			 @Override
			 public void playsound(){
				 if(GameManage.s_ismusic)
				 m_rm.m_buttonsound.play();
			 }
			 @Override
			 public void completed(){
				 back();
			 }
		 };
		 m_buttonback.m_isspaice=true;
		 m_buttonback.setPosition((int)m_shopdialog.x+400, (int)m_shopdialog.y+20);
	}

	public void draw(SpriteBatch batch, float parentAlpha){
		m_shopdialog.draw(batch, parentAlpha);
		m_buttonback.draw(batch, parentAlpha);
	}
	
	public Actor hit(float x, float y){
		return null;
	}
	
	public void act(float delta){
		m_buttonback.act(delta);
	}
	public boolean touchDown(float x, float y, int pointer){
		if(!m_buttonback.touchDown(x, y, pointer)){
			// The first band starts 120 above the panel's y and is 87 tall, so the second band at
			// y+207 begins exactly where it ends; both are 484 wide from the panel's left edge.
			RectBox rb=new RectBox((int)m_shopdialog.x,(int)m_shopdialog.y+120,484,87);
			if(rb.contains((int)x, (int)y)){
				buymoney();
			}else{
				RectBox rb2=new RectBox((int)m_shopdialog.x,(int)m_shopdialog.y+207,484,101);
				if(rb2.contains((int)x, (int)y)){
					buyskill();
				}
			}
		
		}
		return true;
	}
	public void touchDragged(float x, float y, int pointer){
		
	}
	public void touchUp(float x, float y, int pointer){
		
	}
	
	public void buymoney(){
		
	}
	public void buyskill(){
		
	}
	public void back(){
		
	}
}
