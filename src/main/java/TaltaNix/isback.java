/*
 * Confirmation dialog: a centred background and centred prompt, with an ensure button at the left
 * edge and a back button at the right edge, each placed at the screen height minus its own height.
 * Each button plays the button sound when music is on, then calls enter or back, empty hooks a
 * subclass can override. act forwards time to both buttons so they advance.
 */
package TaltaNix;

import PriraLia.ResoursManage;

import PAUI.UI;

import EvvaLia.mybutton;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import wrold.com.GameMain;
import wrold.com.GameManage;

public class isback extends Actor {
	public ResoursManage m_rm = null;
	UI m_dialog = null;
	UI m_data = null;
	mybutton m_buttonback = null;
	mybutton m_buttonenter = null;

	public isback(ResoursManage rm) {
		m_rm = rm;
		// Each image is centred by subtracting half its region size from the screen centre.
		m_dialog = new UI(m_rm.atlasssend.findRegion("bugback"));
		m_dialog.setPosition(GameMain.s_width / 2 - m_dialog.m_texture.getRegionWidth() / 2,
				GameMain.s_height / 2 - m_dialog.m_texture.getRegionHeight() / 2);

		m_data = new UI(m_rm.atlasssend.findRegion("isback"));
		m_data.setPosition(GameMain.s_width / 2 - m_data.m_texture.getRegionWidth() / 2,
				GameMain.s_height / 2 - m_data.m_texture.getRegionHeight() / 2);

		m_buttonenter = new mybutton(GameManage.s_gm.m_rm.atlasssend.findRegion("ensure")) {

			@Override
			public void playsound() {
				if (GameManage.s_ismusic) {
					isback.this.m_rm.m_buttonsound.play();
				}
			}

			@Override
			public void completed() {
				isback.this.enter();

			}
		};
		m_buttonenter.m_isspaice = true;
		m_buttonenter.setPosition(0, GameMain.s_height - m_buttonenter.m_textregion.getRegionHeight());

		m_buttonback = new mybutton(GameManage.s_gm.m_rm.atlassteach.findRegion("back")) {

			@Override
			public void playsound() {
				if (GameManage.s_ismusic) {
					isback.this.m_rm.m_buttonsound.play();
				}
			}

			@Override
			public void completed() {
				isback.this.back();

			}
		};
		m_buttonback.m_isspaice = true;
		m_buttonback.setPosition(GameMain.s_width - m_buttonback.m_textregion.getRegionWidth(),
				GameMain.s_height - m_buttonback.m_textregion.getRegionHeight());

	}

	@Override
	public void draw(SpriteBatch spritebatch, float parentAlpha) {
		m_dialog.draw(spritebatch, parentAlpha);
		m_data.draw(spritebatch, parentAlpha);
		m_buttonenter.draw(spritebatch, parentAlpha);
		m_buttonback.draw(spritebatch, parentAlpha);

	}

	public void act(float delta) {
		m_buttonenter.act(delta);
		m_buttonback.act(delta);

	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Both branches return true, so every touch counts as handled, even one missing the
		// buttons; ensure is tried first.
		if (m_buttonenter.touchDown(x, y, pointer) || m_buttonback.touchDown(x, y, pointer)) {
			return true;
		}
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {

	}

	@Override
	public void touchUp(float x, float y, int pointer) {

	}

	public void enter() {

	}

	public void back() {

	}
}
