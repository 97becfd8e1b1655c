/*
 * Holds one-shot sparkle animations and draws and advances them as a stage actor. addkit starts a
 * SpriteX on the shared kit data, set to play once at the given point. act moves each sparkle on
 * until it reaches its final step, then drops it, and draw paints the remaining ones in list
 * order. The actor takes no touches.
 */
package LanraLia;

import PriraLia.ResoursManage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.belralix.SpriteX;

//收取金币或技能时的火花, 每个播放一次后消失
public class spark extends Actor {
	public ResoursManage m_rm = null;
	public Array<SpriteX> m_kitarray = new Array<SpriteX>();

	public spark(ResoursManage rm) {
		m_rm = rm;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (int i = 0; i < m_kitarray.size; i++) {
			m_kitarray.get(i).paintLayer(batch);
		}
	}

	@Override
	public Actor hit(float x, float y) {
		// Returning null lets touches pass through to actors below.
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

	@Override
	public void act(float delta) {
		super.act(delta);
		// A sparkle that rests on its last step has been shown once and goes.
		for (int i = m_kitarray.size - 1; i >= 0; i--) {
			SpriteX kit = m_kitarray.get(i);
			if (kit.getSequenceFrameIndex() >= kit.getSequenceCount() - 1) {
				// The list is walked from the end, so removeIndex shifting later entries never
				// skips the next sparkle.
				m_kitarray.removeIndex(i);
			} else {
				// A fixed 10 units per act, whatever delta is: with a delay action that spends 10
				// time units, without one it moves one step.
				kit.update(10);
			}
		}
	}

	public void addkit(int x, int y) {
		SpriteX kit = new SpriteX(m_rm.m_kit);
		kit.setPlayCount(1);
		kit.setPosition(x, y);
		m_kitarray.add(kit);
	}
}
