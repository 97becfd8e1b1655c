/*
 * Image button with a squash animation: a press inside its unscaled texture rectangle plays the
 * sound and starts shrinking, and buttonscan then steps the scale by 0.1 per call down to about
 * 0.5, back up to about 1.0, and fires completed. m_isspaice chooses whether buttonscan runs from
 * draw or from act, and whether presses are accepted while paused.
 */
package EvvaLia;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.RectBox;
import com.badlogic.gdx.scenes.scene2d.Actor;

import wrold.com.GameMain;

public class mybutton extends Actor {

	public TextureRegion m_textregion=null;
	private float m_sacx=1.0f;
	private float m_sacy=1.0f;
	private float m_minsca=0.5f;
	private boolean m_ischangesmall=false;
	private boolean m_ischangebig=false;
	public boolean m_isspaice=false; //是否忽略暂停
	public mybutton(TextureRegion textregion) {
		m_textregion=textregion;
	}

	public int gethight(){
		return m_textregion.getRegionHeight();
	}
	public int getwidth(){
		return m_textregion.getRegionWidth();
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(m_isspaice){
			buttonscan();
		}
		
		// The origin is the texture's center, so the image shrinks toward its middle while x and y
		// stay fixed.
		batch.draw(m_textregion, x, y, m_textregion.getRegionWidth()/2,m_textregion.getRegionHeight()/2,
				m_textregion.getRegionWidth(),m_textregion.getRegionHeight(), m_sacx, m_sacy, 0, false);
	}
	 @Override
	 public void act(float delta) {
	  super.act(delta);
	  
	  if(!m_isspaice){
		  buttonscan();
	  }
	  
	 }
	 @Override
	 public Actor hit(float x, float y){
		return null;
	 }
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if(GameMain.s_isstop&&!m_isspaice){ //是否忽略暂停
			  return false;
		}
		
		// The hit box ignores the current scale, so a press counts anywhere in the full-size image
		// even mid-animation.
		RectBox rb=new RectBox(this.x,this.y,m_textregion.getRegionWidth(),m_textregion.getRegionHeight());
		if(rb.contains((int)x, (int)y)){
			// A press during a running animation returns true but neither replays the sound nor
			// restarts the animation.
			if(!m_ischangesmall&&!m_ischangebig){
				playsound();
				m_ischangesmall=true;
			}
			return true;
		}
		
		return false;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		
		
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		
	}
	
	
	public void setPosition(int x,int y){
		this.x=x;
		this.y=y;
	}
	/**
	 * Grow is tested before shrink, so the call that reaches the minimum only flips the flags and
	 * growth begins on the next call; completed fires on the call that finds the scale already at
	 * 1.0 or more, one call after the last increase.
	 */
	public void buttonscan(){
		//放大
		if(m_ischangebig){
			if(m_sacx>=1.0||m_sacy>=1.0){
				m_ischangebig=false;
				completed();
				return;
			}else{
				m_sacx+=0.1f;
				m_sacy+=0.1f;
			}
		}
		//缩小
		if(m_ischangesmall){
			if(m_sacx<=m_minsca||m_sacy<=m_minsca){
				m_ischangebig=true;
				m_ischangesmall=false;
			}else{
				m_sacx-=0.1f;
				m_sacy-=0.1f;
			}
		}
	}
	
	/**override event**/
	public void completed(){
		
	}
	public void playsound(){
		
	}
}
