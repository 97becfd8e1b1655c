package SolvaRia;

import LorlaTec.reach;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.RectBox;
import com.badlogic.gdx.scenes.scene2d.Actor;

import wrold.com.GameMain;
import wrold.com.GameManage;

/**
 * Skill button (0 fire, 1 thunder, 2 ice): shows its icon, centred on x, y, and its charges. A
 * press arms it, shrinks and grows it back like mybutton, then calls completed.
 */
public class skillmybutton extends Actor {

	public Sprite m_skillsp = null;
	public int m_index = 0;
	public int m_skillcount = 0; //技能次数
	public boolean m_isactive = false; //是否已选中
	private float m_sacx = 1.0f;
	private float m_sacy = 1.0f;
	private float m_minsca = 0.5f;
	private boolean m_ischangesmall = false;
	private boolean m_ischangebig = false;

	public skillmybutton(TextureRegion textregion, int index) {
		m_index = index;
		// The region is a strip of three equal icons: fire, thunder, ice.
		int w = textregion.getRegionWidth() / 3;
		m_skillsp = new Sprite(textregion, w * index, 0, w, textregion.getRegionHeight());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		int w = m_skillsp.getRegionWidth();
		int h = m_skillsp.getRegionHeight();
		// An armed button is drawn tinted yellow.
		if (m_isactive) {
			batch.setColor(1.0f, 1.0f, 0.3f, 1.0f);
		}
		batch.draw(m_skillsp, x - w / 2, y - h / 2, w / 2, h / 2, w, h, m_sacx, m_sacy, 0);
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		GameManage.s_gm.m_rm.m_font.draw(batch, "" + m_skillcount, x - w / 7, y + h / 10);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		buttonscan();
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (GameMain.s_isstop) {
			return false;
		}
		int w = m_skillsp.getRegionWidth();
		int h = m_skillsp.getRegionHeight();
		RectBox rb = new RectBox(this.x - w / 2, this.y - h / 2, w, h);
		if (rb.contains((int) x, (int) y)) {
			if (!m_ischangesmall && !m_ischangebig) {
				playsound();
				m_isactive = true;
				m_ischangesmall = true;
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

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * One more charge; reach's count follows, as CanbeFire keeps it after a use.
	 */
	public void skillcountadd() {
		m_skillcount++;
		switch (m_index) {
			case 0:
				reach.s_fireskillcount = m_skillcount;
				break;
			case 1:
				reach.s_thunderskillcount = m_skillcount;
				break;
			case 2:
				reach.s_iceskillcount = m_skillcount;
				break;
		}
	}

	public void buttonscan() {
		//放大
		if (m_ischangebig) {
			if (m_sacx >= 1.0 || m_sacy >= 1.0) {
				m_ischangebig = false;
				m_sacx = 1.0f;
				m_sacy = 1.0f;
				completed();
				return;
			} else {
				m_sacx += 0.1f;
				m_sacy += 0.1f;
			}
		}
		//缩小
		if (m_ischangesmall) {
			if (m_sacx <= m_minsca || m_sacy <= m_minsca) {
				m_ischangebig = true;
				m_ischangesmall = false;
			} else {
				m_sacx -= 0.1f;
				m_sacy -= 0.1f;
			}
		}
	}

	/**override event**/
	public void completed() {

	}

	public void playsound() {

	}
}
