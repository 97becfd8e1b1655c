/*
 * Draws one digit from a region holding a strip of ten equal digit cells, choosing the cell by
 * m_index.
 */
package LanraLia;

import PAUI.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class coinnum extends UI{
	public int m_coincount=0;
	public int m_index=0;
	private int m_width=0;
	private int m_height=0;
	private int m_regionx=0;
	private int m_regiony=0;
	public coinnum(TextureRegion texture) {
		super(texture);
		m_width=m_texture.getRegionWidth();
		m_height=m_texture.getRegionHeight();
		m_regionx=m_texture.getRegionX();
		m_regiony=m_texture.getRegionY();
	}
	// Draws one digit out of a strip of ten, then restores the full region
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		 // The region is cut to one cell and restored after, so its width elsewhere reads as the
		 // full strip; a 200-wide strip at index 3 draws the 20 pixels from offset 60.
		 m_texture.setRegion(m_width/10*m_index+m_texture.getRegionX(), m_texture.getRegionY(), m_width/10, m_height);
		 batch.draw(m_texture, x, y);
		 m_texture.setRegion(m_regionx, m_regiony, m_width, m_height);
	}
	public void changecount()
	{

	}
}
