/*
 * Modal actor that shows a centered background region, a centered notice region over it, and a
 * back button in the top-right corner, drawn in that order so the button is on top. Touches go
 * only to the button, and touchDown returns true whatever the button does, so this actor absorbs
 * every touch it is given. The button's completed callback routes to back(), which is empty here.
 */
package AlneLio;

import PriraLia.ResoursManage;

import PAUI.UI;

import EvvaLia.mybutton;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import wrold.com.GameMain;
import wrold.com.GameManage;

public class isshop extends Actor {
	public ResoursManage m_rm=null;
	UI m_dialog=null;
	UI m_data=null;
	mybutton m_buttonback=null;
	public isshop(ResoursManage rm){
		m_rm=rm;
		
		m_dialog=new UI(m_rm.atlasssend.findRegion("bugback"));
		m_dialog.setPosition(GameMain.s_width/2-m_dialog.m_texture.getRegionWidth()/2, GameMain.s_height/2-m_dialog.m_texture.getRegionHeight()/2);
		
		m_data=new UI(m_rm.atlasssend.findRegion("nobuy"));
		m_data.setPosition(GameMain.s_width/2-m_data.m_texture.getRegionWidth()/2, GameMain.s_height/2-m_data.m_texture.getRegionHeight()/2);
		
		m_buttonback=new mybutton(GameManage.s_gm.m_rm.atlassteach.findRegion("back")){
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
		 // With this flag set the button animates from draw rather than act, and accepts presses
		 // even while GameMain.s_isstop is set.
		 m_buttonback.m_isspaice=true;
		 // Subtracting the region size puts the button's right and top edges on the screen's right
		 // and top edges.
		 m_buttonback.setPosition(GameMain.s_width-m_buttonback.m_textregion.getRegionWidth( ), GameMain.s_height-m_buttonback.m_textregion.getRegionHeight());
		
	}
	
	public void draw(SpriteBatch batch, float parentAlpha){
		m_dialog.draw(batch, parentAlpha);
		m_data.draw(batch, parentAlpha);
		m_buttonback.draw(batch, parentAlpha);
	}
	public void act(float delta){
		m_buttonback.act(delta);
	}
	public Actor hit(float x, float y){
		return null;
	}
	public boolean touchDown(float x, float y, int pointer){
		if(m_buttonback.touchDown(x, y, pointer)){
			
		}
		return true;
	}
	public void touchDragged(float x, float y, int pointer){
		
	}
	public void touchUp(float x, float y, int pointer){
		
	}
	
	public void back(){
		
	}
}
