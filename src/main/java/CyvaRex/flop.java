/*
 * Lays eight cards in two rows of four below the screen, slides them up, and turns one tap into a
 * shared round. The card subclasses mark every card fading on completedkit and move any card not
 * fading, the tapped one, on cardactive. A finished card's face goes into m_secleted before
 * comleted is called.
 */
package CyvaRex;

import PriraLia.ResoursManage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

//生成翻牌
public class flop  extends Actor{
	public card[] m_cardarray = new card[8];
	ResoursManage m_rm = null;
	public int m_secleted = -1;
	public int m_positionY = -200;
	
	public boolean m_isend = false;
	
	public flop(ResoursManage rm) {
		m_rm = rm;
		for (int i= 0 ; i<8;i++) {
			m_cardarray[i] =  new card(m_rm) {
				
		
				public void completedkit() {
					
					for(int j=0;j<8 ;j++) {
						flop.this.m_cardarray[j].m_disappear = true;
					}
				}
				public void cardactive() {
					for(int j=0;j<8 ;j++) {
						if( !flop.this.m_cardarray[j].m_disappear) {
							flop.this.m_cardarray[j].cardmove();
						}
					}
				}
			};
			//依次排列8个card
			m_cardarray[i].setPosition(70 +i%4*(m_cardarray[i].m_spx.getWidth()+60), m_positionY+i/4*(m_cardarray[i].m_spx.getHeight()+40));
		}
		
	}
	//card向上移动
	private void move() {
		// Rising 5 per draw from -200 to 50 takes 50 frames; only the sprites move, not the actor
		// coordinates.
		if(m_positionY<50) {
			for(int i = 0; i<8; i++) {
				m_cardarray[i].m_spx.move(0,5);
			}
			m_positionY+=5;
			
		}
	}

	public void draw(SpriteBatch spritebatch, float parentAlpha) {
		if( !m_isend) {
			for(int i =0;i<8;i++) {
				// That frame returns without drawing; once m_isend is set the scan is skipped.
				if (m_cardarray[i].m_isend) {
					m_isend  = m_cardarray[i].m_isend;
					m_secleted  = m_cardarray[i].m_selected;
					comleted();
					return;
				}
			}
		}
		move();
		for(int i =0;i<8;i++) {
			m_cardarray[i].draw(spritebatch,parentAlpha);
		}
		
		
	}


	@Override
	public Actor hit(float x, float y) {
		return null;
	}
	

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		//已有卡牌被点击或卡牌尚未移动到位时不响应点击
		for(int i=0;i<8;i++) {
			if(m_cardarray[i].m_kit) {
				return false;
			}
		}
		if ( m_positionY>=50) {
			for(int i=0;i<8;i++) {
				if( m_cardarray[i].touchDown(x, y, pointer)) {
					return true;
				}
			}
			
		}
		return false;
	}
	
	@Override
	public void touchDragged(float x, float y, int pointer) {
		
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
	
	}
	public void comleted() {
		
	}

}
