/*
 * Button drawn from a SpriteX that works only while m_isactive is set; otherwise it draws nothing,
 * declines touches and its animation stays frozen. A touch counts when frame 0's collision
 * rectangle intersects a one-pixel square at the touch point, after which buttonscan runs on every
 * draw, stepping the scale by 0.1.
 */
package EvvaLia;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

/**
 * SpriteX button that grows to m_maxsca (1.5) when pressed, shrinks back, and
 * then calls completed.
 */
public class scabutton extends Actor {

	public SpriteX m_sp=null;
	protected float m_sacx=1.0f;
	protected float m_sacy=1.0f;
	protected float m_maxsca=1.5f;
	protected boolean m_ischangesmall=false;
	protected boolean m_ischangebig=false;
	public boolean m_isactive=false;
	public int m_action=0;
	public scabutton(SpriteXData sx) {
		
		m_sp=new SpriteX(sx);
	}

	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(m_isactive){
			buttonscan();
			
			// Scales about the sprite's center; update advances the sprite a fixed 20 per draw
			// whatever the real frame time is.
			m_sp.setorigin(0.5f, 0.5f);
			m_sp.setsca(m_sacx, m_sacy);
			m_sp.update(20);
			m_sp.paintLayer(batch);
		}
	}
	 @Override
	 public Actor hit(float x, float y){
		return null;
	 }
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		
		if(!m_isactive){
			return false;
		}
		
		Rect rb=m_sp.getFrameCollideFromIndex(0);
		
		if(rb.intersect((int)x, (int)y, (int)x+1, (int)y+1)){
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
	
	/**
	 * Stores the index and switches the sprite's current action to it.
	 */
	public void setAction(int action){
		m_action=action;
		m_sp.setActionFromIndex(m_action);
	}
	public void buttonscan(){
		//缩小
		if(m_ischangebig){
			// The scale is reset to exactly 1.0 because repeated 0.1 float steps can leave it
			// slightly off from 1.0.
			if(m_sacx<=1.0||m_sacy<=1.0){
				m_ischangebig=false;
				m_sacx=1.0f;
				m_sacy=1.0f;
				completed();
				return;
			}else{
				m_sacx-=0.1f;
				m_sacy-=0.1f;
			}
		}
		//放大
		if(m_ischangesmall){
			if(m_sacx>=m_maxsca||m_sacy>=m_maxsca){
				m_ischangebig=true;
				m_ischangesmall=false;
			}else{
				m_sacx+=0.1f;
				m_sacy+=0.1f;
			}
		}
	}
	
	/**override event**/
	public void completed(){
		
	}
	public void playsound(){
		
	}
}
