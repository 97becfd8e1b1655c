/*
 * Shows a shared coin total as seven digit slots, all built from one digit-strip texture. Each act
 * pads the static count to seven digits and gives every slot its digit, and each draw paints the
 * slots in turn.
 */
package LanraLia;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class allcoinnum extends Actor{
	public static int m_allcoincount=5000;
	public coinnum[] m_coinnum=new coinnum[7];
	public TextureRegion m_texture=null;
	public int m_officex=0;

	 public allcoinnum(TextureRegion texture) {
		m_texture=texture;
		for(int i=0;i<7;i++)
		 m_coinnum[i]=new coinnum(m_texture);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for(int i=0;i<7;i++)
			 m_coinnum[i].draw(batch, parentAlpha);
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
	public void setPosition(int x,int y)
	{
		this.x=x;
		this.y=y;
		for(int i=0;i<7;i++)
		{
			// Slot i sits i digit widths (a tenth of the strip) left of x, so slot 0 holds the
			// ones; the offset only applies if setOfficex ran before this call.
			m_coinnum[i].setPosition((int)this.x-m_coinnum[i].m_texture.getRegionWidth()*i/10+m_officex, (int)this.y);
		}
	}
	public void setOfficex(int x)
	{
		m_officex=x;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		caculation();
	}

	// Pads the coin count to 7 digits and assigns one digit to each display slot
	public void caculation()
	{
		String temp="";
		int length;
		for(int i=6;i>-1;i--)
		{
			temp="";
			length=numberLength(m_allcoincount);
			for(int j=0;j<7-length;j++)
			{
				temp+="0";
			}
			temp+=""+m_allcoincount;
			int index=6-i;
			// Slot i takes character 6-i: for 5000 the text is "0005000", so slot 3 gets 5.
			m_coinnum[i].m_index=Integer.parseInt(""+(temp.charAt(index)));
		}
	}
	/**
	 * Returns 0 for 0, so a zero count pads to seven zeros.
	 */
	public static final int numberLength(int number) {
			int i = 0;
			while (number != 0) {
				number = number / 10;
				++i;
			}
			return i;
		}
}
