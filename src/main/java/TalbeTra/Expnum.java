/*
 * Draws the game level plus one as digits cut from a strip of ten equal-width glyphs, shifted left
 * 5 per extra digit to stay centred.
 */
package TalbeTra;

import PAUI.UI;

import LanraLia.allcoinnum;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import wrold.com.GameMain;

//需切换的图片
public class Expnum extends UI {
	public int m_coincount = 0;
	public int m_index = 0;
	
	private int m_width = 0;
	private int m_height = 0;
	private int m_regionx = 0;
	private int m_regiony = 0; 
	
	public Expnum(TextureRegion textureregion) {
		super(textureregion);
		m_width = m_texture.getRegionWidth();
		m_height = m_texture.getRegionHeight();
		m_regionx = m_texture.getRegionX();
		m_regiony = m_texture.getRegionY();
	}
	
	public void changecount() {
		
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		int length = allcoinnum.numberLength(GameMain.s_gamelevel+1);
		int tempx = (int) (x - (length - 1) * 5);
		for (int i = 0; i < length; i++) {
			// With region width 100, digit 7 uses the 10-wide slice at offset 70; the region is
			// restored each pass so getRegionX stays the strip's start.
			m_texture.setRegion(m_width / 10
					* Integer.parseInt(String.valueOf(String.valueOf(
							GameMain.s_gamelevel+1).charAt(i))) + m_texture.getRegionX(),
					m_texture.getRegionY(), m_width / 10, m_height);

				batch.draw(m_texture, m_width * i / 10 + tempx, y);

			m_texture.setRegion(m_regionx, m_regiony, m_width, m_height);
		}
	}
	
}
