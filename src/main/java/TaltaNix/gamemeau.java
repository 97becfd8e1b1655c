/*
 * Builds the five home menu buttons, each an anonymous scabutton that plays the button sound when
 * music is on and then calls one of the empty hooks gamego, gamemusic, gameteach, gameback or
 * gameshop for a subclass to fill. Buttons are centred horizontally and stacked from y 75 as
 * start, shop, music, teach, exit, each one height plus 10 above the last.
 */
package TaltaNix;

import PriraLia.ResoursManage;

import EvvaLia.scabutton;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import wrold.com.GameMain;
import wrold.com.GameManage;

//游戏主页按钮，行为
public class gamemeau extends Actor {
	public scabutton[] m_meau = new scabutton[5];
	public ResoursManage m_rm = null;

	public gamemeau(final ResoursManage rm) {
		m_rm = rm;
		for (int i = 0; i < 5; i++) {
			// The switch index picks both the button's place and the hook it calls.
			switch (i) {
			// 开始按钮
			case 0:
				m_meau[i] = new scabutton(m_rm.m_meausd) {
					@Override
					public void playsound() {
						if (GameManage.s_ismusic) {
							gamemeau.this.m_rm.m_buttonsound.play();
						}
					}
					@Override
					public void completed() {
						gamego();
					}
				};
				m_meau[i].m_sp.setPosition((int) (GameMain.s_width / 2 - m_meau[i].m_sp.getWidth() / 2.0f), 75);
				break;
			// 音乐开关按钮
			case 1:
				m_meau[i] = new scabutton(m_rm.m_meausd) {
					@Override
					public void playsound() {
						if (GameManage.s_ismusic) {
							gamemeau.this.m_rm.m_buttonsound.play();
						}
					}

					@Override
					public void completed() {
						// The hook runs first so the icon shows the setting after it: action 4
						// when off, 1 when on.
						gamemusic();
						if (!GameManage.s_ismusic) {
							gamemeau.this.m_meau[1].setAction(4);
						} else {
							gamemeau.this.m_meau[1].setAction(1);
						}
					}
				};
				m_meau[i].m_sp.setPosition((int) (GameMain.s_width / 2 - m_meau[i].m_sp.getWidth() / 2.0f),
						(int) (m_meau[i].m_sp.getHeight() * 2.0f + 75 + 20));
				break;
			// 教程按钮
			case 2:
				m_meau[i] = new scabutton(m_rm.m_meausd) {
					@Override
					public void playsound() {
						if (GameManage.s_ismusic) {
							gamemeau.this.m_rm.m_buttonsound.play();
						}
					}

					@Override
					public void completed() {
						gameteach();
						
					}
				};
				m_meau[i].m_sp.setPosition((int) (GameMain.s_width / 2 - m_meau[i].m_sp.getWidth() / 2.0f),
						(int) (m_meau[i].m_sp.getHeight() * 3.0f + 75 + 30));
				break;
			// 退出游戏按钮
			case 3:
				m_meau[i] = new scabutton(m_rm.m_meausd) {
					@Override
					public void playsound() {
						if (GameManage.s_ismusic) {
							gamemeau.this.m_rm.m_buttonsound.play();
						}
					}

					@Override
					public void completed() {
						gameback();

					}
				};
				m_meau[i].m_sp.setPosition((int) (GameMain.s_width / 2 - m_meau[i].m_sp.getWidth() / 2.0f),
						(int) (m_meau[i].m_sp.getHeight() * 4.0f + 75 + 40));
				break;
			// 游戏商店按钮
			case 4:
				m_meau[i] = new scabutton(m_rm.m_meausd) {
					@Override
					public void playsound() {
						if (GameManage.s_ismusic) {
							gamemeau.this.m_rm.m_buttonsound.play();
						}
					}

					@Override
					public void completed() {
						gameshop();
					}
				};
				m_meau[i].m_sp.setPosition((int) (GameMain.s_width / 2 - m_meau[i].m_sp.getWidth() / 2.0f),
						(int) (m_meau[i].m_sp.getHeight() * 1.0f + 75 + 10));
				break;
			}
			// Each button starts on action frame i; music and shop then switch to 4 or 1 and 6 or
			// 5 by the music and purchase flags.
			m_meau[i].m_isactive = true;
			m_meau[i].setAction(i);
			if (i == 1) {
				if (!GameManage.s_ismusic) {
					m_meau[i].setAction(4);
				} else {
					m_meau[i].setAction(i);
				}
			}
			if (i == 4) {
				if (!GameManage.s_isbuygame) {
					m_meau[i].setAction(6);
				} else {
					m_meau[i].setAction(5);
				}
			}

		}
	}

	public void draw(SpriteBatch spritebatch, float parentAlpha) {
		// The mask goes down first so the buttons sit on top of it.
		spritebatch.draw(GameManage.s_gm.m_rm.atlassteach.findRegion("mask"), 0, 0);
		for (int i = 0; i < 5; i++) { 
			// Shop switches to action 5 once the purchase flag turns on, and is not set back to 6
			// here.
			if (i == 4 && GameManage.s_isbuygame) {
				m_meau[i].setAction(5);
			}
			m_meau[i].draw(spritebatch, parentAlpha);
		}
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		for (int i = 0; i < 5; i++) {
			// Stops at the first button that accepts the touch.
			if (m_meau[i].touchDown(x, y, pointer)) {
				return true;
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

	public void gamego() {

	}

	public void gamemusic() {

	}

	public void gameback() {

	}

	public void gameteach() {

	}
	public void gameshop() {

	}

}
