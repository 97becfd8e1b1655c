/*
 * Shows a money label sprite that moves one unit per act for m_upmaxcount acts while fading out,
 * then sets m_upcoin so its owner can drop it. The fade in draw is tied to m_upcount, which
 * moneyup advances.
 */
package LanraLia;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

public class money extends Actor {

	public SpriteX m_coinsx;
	public int m_action=0;
	public int m_moneynum=0;
	public boolean m_upcoin=false;
	public int m_upcount=0;
	public int m_upmaxcount=50;

	public money(SpriteXData csx) {

		m_coinsx=new SpriteX(csx);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		 // Alpha falls 0.02 per step and reaches 0 at the default 50 steps.
		 color.a=1-m_upcount*0.02f;

		 batch.setColor(color);
		 m_coinsx.paintLayer(batch);
		 // Alpha goes back to 1 so later batch draws are not faded.
		 color.a=1;
		 batch.setColor(color);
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
	@Override
	public void act(float delta) {
		super.act(delta);
		moneyup();
		m_coinsx.update(10);
	}
	public void setPosition(float x,float y)
	{
		this.x=x;
		this.y=y;
		 m_coinsx.setPosition(this.x, this.y);
	}
	public void setAction(int action)
	{
		m_action=action;
		 m_coinsx.setActionFromIndex(m_action);
	}
	// Floats the money label upward until it has faded out
	public void moneyup()
	{
		if(!m_upcoin)
		{
			// Once the count reaches the limit the label stops moving and only the flag changes.
			if(m_upcount>=m_upmaxcount)
			{
				m_upcoin=true;
			}
			else
			{
				m_coinsx.move(0.0f,-1.0f);
				m_upcount++;
			}
		}
	}
}
