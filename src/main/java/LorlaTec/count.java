/*
 * Draws the static total as text with the shared font at the actor's position. Being static, the
 * total is shared by every count actor and stays when one is rebuilt.
 */
package LorlaTec;

import PriraLia.ResoursManage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

//成就点数总和
public class count extends Actor {
	public static int m_allachvimentcount = 0;
	public ResoursManage m_rm = null;

	public count(ResoursManage rm) {
		m_rm = rm;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The "" prefix turns the int into text, e.g. 42 becomes "42".
		m_rm.m_font.draw(batch, "" + m_allachvimentcount, x, y);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
