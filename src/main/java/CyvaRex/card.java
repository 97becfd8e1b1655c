/*
 * Face-down card actor: a tap plays a hit effect, then the card either fades out or flips to a
 * random face and fades. Each draw calls update, which runs cardkit, carddisappear and then the
 * flip logic in that order. completedkit and cardactive are empty hooks an owner overrides to
 * coordinate several cards. cardmove sets m_ismove, which starts the flip; after the face is
 * picked the card waits 60 updates, fades, and sets m_isend.
 */
package CyvaRex;

import PriraLia.ResoursManage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RectBox;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;

import wrold.com.GameManage;

//生成卡片,处理动画
public class card extends Actor {
	public ResoursManage m_rm = null;
	public SpriteX m_spx = null;
	public SpriteX m_kitspx = null;
	public int m_action = 0;
	/**
	 * Set on tap and never cleared here, so it blocks further taps and keeps cardkit firing every
	 * update.
	 */
	public boolean m_kit = false;
	public boolean m_isopentwo=false;
	public boolean m_isopen = false;
	public boolean m_ismove = false;
	public boolean m_disappear = false;
	public int m_selectedcount = 0;//翻开后到开始渐隐前等待的帧数
	public float m_aphla = 1.0f;//用于控制透明度
	
	public Vector2 m_targe = new Vector2(350, 180);//表示图片的下一个移动位置
	public Vector2 m_sovol = new Vector2();
	public Vector2 m_targecoin = new Vector2();
	public Vector2 m_sovoltwo = new Vector2();
	public float m_distance = 0;
	

	
	public int m_selected = 0;//翻开后随机得到的动作编号
	public float m_sacx=1.0f;
	public float m_sacy=1.0f;
	
	public boolean m_isend = false;
		
	public card(final ResoursManage rm){
		m_rm = rm;
		m_spx= new  SpriteX(m_rm.m_flop);
		m_spx.stop();
		m_spx.setPlayCount(1);
		
		m_kitspx = new  SpriteX(m_rm.m_kit);
		m_kitspx.setVisible(false);
		m_kitspx.stop();
		m_kitspx.setPlayCount(1);
		
		
	}
	public void draw(SpriteBatch spritebatch, float parentAlpha) {
		update();
		color.a = m_aphla;
		spritebatch.setColor(color);
		
		this.scaleX = m_sacx;
		this.scaleY= m_sacy;
		
		
		this.m_spx.update(10);
		this.m_spx.paintLayer(spritebatch);
		
		
		m_kitspx.update(10);
		m_kitspx.paintLayer(spritebatch);
		
		
		
		// Restores full alpha so later draws on the same batch stay opaque.
		color.a = 1.0f;
		spritebatch.setColor(color);
		
		
	}
	@Override
	public Actor hit(float x, float y) {
		return null;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Taps are ignored while moving, fading or already tapped; the hit box follows the
		// sprite's current position and size.
		if(m_ismove || m_disappear|| m_kit) {
			return false;
		}
		//当卡牌为点击事件时将其图片设置为显示并播放
		RectBox rb = new RectBox(m_spx.getX(), m_spx.getY(),
				m_spx.getWidth(), m_spx.getHeight());
		if (rb.contains((int)x, (int)y)) {
			m_kit = true;
			m_kitspx.setVisible(true);
			m_kitspx.setPosition((int)x,(int)y);
			m_kitspx.play();
			if (GameManage.s_ismusic) {
				m_rm.m_flopsound.play();
				
			}
			return true;
		}
		return false;
		
	}

    //点击特效播放到第9帧后隐藏特效，调用completedkit，设置disappear为false
	public void cardkit() {
		// Fires on every update from effect frame 9 on, not once; this card's own m_disappear is
		// cleared after completedkit, so a hook marking all cards still spares it.
		if(m_kit && m_kitspx.getSequenceFrameIndex()>=9) {
			m_kitspx.setVisible(false);
			completedkit();
			m_disappear=false;
		}
	}
	public void completedkit() {
		
	}

	public void carddisappear() {
		if( m_disappear ) {
			// From 1.0 at 0.1 per update, alpha reaches about zero after ten updates; then it is
			// clamped and cardactive runs each update.
			if(m_aphla<=0 ) {
				m_aphla = 0;
				cardactive();
				

			}
			else {
				m_aphla -= 0.1f;
			}
		}
	}
	
	public void cardactive() {
		
	}
	
	public void cardmove() {
		// The guard computes the unit direction once, e.g. from (50,180) toward (350,180) it is
		// (1,0).
		if(!m_ismove) {
			m_ismove = true;
			m_sovol.x = m_targe.x-m_spx.getX();
			m_sovol.y = m_targe.y-m_spx.getY();
			m_sovol.nor();
		}
		
	}
	
	//卡牌已翻开时播放翻牌动画
	public void cardopen() {
		if(m_isopen) {
			m_spx.setActionFromIndex(1);
			m_spx.play();
		}
	}	
	@Override
	public void touchDragged(float x, float y, int pointer) {
		
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
	
	}
	public void update() {
		cardkit();
		carddisappear();
		//开始移动且尚未翻开时播放翻牌动画
		if (m_ismove) {
			if(!m_isopen) {
			m_isopen=true;
			m_spx.setActionFromIndex(1);
			m_spx.play();
			}
		}
		//显示图片时
		if (m_isopen) {
			//播放至第6帧时，随机生成2到9的随机数，若不是购买版本，5和6改为2
			if (m_spx.getSequenceFrameIndex() >= 6&&!m_isopentwo) {
				m_isopentwo=true;
				m_selected = MathUtils.random(2, 9);
				
				if(!GameManage.s_isbuygame&&(m_selected==5||m_selected==6)) {
					m_selected=2;
				}
				m_spx.setActionFromIndex(m_selected);
				m_spx.play();
				
				switch (m_selected) {
				case 7:
					m_targecoin.set(580, 400);
					break;
				case 8:
					m_targecoin.set(680, 400);
					break;
				case 9:
					m_targecoin.set(780, 400);
					break;
				case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					m_targecoin.set(0, 400);
					break;
				}
				// Faces 7, 8, 9 aim at x 580, 680, 780 and faces 2 to 6 at x 0, all at y 400,
				// measured from the sprite's current spot.
				m_distance = m_targecoin.dst(m_spx.getX(), m_spx.getY());
				m_sovoltwo.x = m_targecoin.x-m_spx.getX();
				m_sovoltwo.y = m_targecoin.y-m_spx.getY();
				m_sovoltwo.nor();
			} else if (m_isopentwo) {
				if (m_selectedcount < 60) {
					m_selectedcount++;
				} else {
					//等于60时引入scan
				    scan();
				}
			}

		}

		
	}
	private void scan() {
		// The check runs before the decrement, so the sprite hides and m_isend is set one update
		// after alpha reaches zero.
		if( m_aphla<=0 ) {
			m_spx.setVisible(false);
			m_isend = true;
		
		}
		m_aphla -= 0.1f;
	}
	
	//设置Action帧图片
	public void setAction(int id) {
		m_action=id;
		m_spx.setActionFromIndex(m_action);
	}	
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		m_spx.setPosition((int)this.x, (int)this.y);
		
		
						
		}

}
