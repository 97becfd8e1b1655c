/*
 * Skill button on mybutton: it cuts its icon out of a three-wide strip by index and draws it
 * tinted when armed, with its charge count on top. It mirrors the count into reach's static
 * fields. For example, a strip 192 wide at index 2 gives the region x 128 to 192.
 */
package SolvaRia;

import EvvaLia.mybutton;

import LorlaTec.reach;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import wrold.com.GameManage;

/**
 * Skill button (0 fire, 1 thunder, 2 ice): shows its icon, centred on the given position, and its
 * charges. A press arms it, then it shrinks and grows back like mybutton and calls completed.
 */
public class skillmybutton extends mybutton {

	public Sprite m_skillsp = null;
	public int m_index = 0;
	public int m_skillcount = 0; //技能次数
	public boolean m_isactive = false; //是否已选中

	public skillmybutton(TextureRegion textregion, int index) {
		// The region is a strip of three equal icons: fire, thunder, ice.
		super(new Sprite(textregion, textregion.getRegionWidth() / 3 * index, 0,
				textregion.getRegionWidth() / 3, textregion.getRegionHeight()));
		m_skillsp = (Sprite) m_textregion;
		m_index = index;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// An armed button is drawn tinted yellow.
		if (m_isactive) {
			batch.setColor(1.0f, 1.0f, 0.3f, 1.0f);
		}
		super.draw(batch, parentAlpha);
		// Reset to white after the button is drawn, so the yellow tint does not reach the count
		// text or later draws in the batch.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		// The text starts at 5/14 of the width and 3/5 of the height, e.g. 25 right and 30 up on a
		// 70 by 50 button.
		GameManage.s_gm.m_rm.m_font.draw(batch, "" + m_skillcount, x + getwidth() * 5 / 14, y + gethight() * 3 / 5);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Only a press that mybutton accepts arms the button; a refused press leaves m_isactive as
		// it was.
		if (!super.touchDown(x, y, pointer)) {
			return false;
		}
		m_isactive = true;
		return true;
	}

	/** Centres the icon on x, y. */
	public void setPosition(float x, float y) {
		// Example: a 60 by 40 icon centred at (100, 100) gets its corner at (70, 80).
		setPosition((int) x - getwidth() / 2, (int) y - gethight() / 2);
	}

	/**
	 * One more charge; reach's count follows, as CanbeFire keeps it after a use.
	 */
	public void skillcountadd() {
		m_skillcount++;
		// An index outside 0 to 2 still counts up but updates no reach field.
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
}
