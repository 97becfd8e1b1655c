package TalbeTra;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

//经验条, 经验0到10各对应一个动作
public class Exp extends Actor {
	public SpriteX m_spritex = null;

	public Exp(SpriteXData sxd) {
		m_spritex = new SpriteX(sxd);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		m_spritex.update(10);
		m_spritex.paintLayer(batch);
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

	public void setlevelaction(int exp) {
		m_spritex.setActionFromIndex(exp);
	}

	public void setPositon(int x, int y) {
		this.x = x;
		this.y = y;
		m_spritex.setPosition(this.x, this.y);
	}
}
