/*
 * A projectile actor that moves along its direction each drawn frame until it is flagged as hit,
 * then plays its hit animation once and marks itself for removal. Its kill chance per npc level is
 * read from the attribute table row for its bullet id. BulletManage creates it, sets position,
 * direction and angle, runs hit tests against its frame rect, and drops it once m_isremove is set
 * or it leaves the screen.
 */
package WeltaLio;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

public class Bullet extends Actor
{
	public SpriteX m_bulltesx=null;
	public Vector2 m_vol=new Vector2();
	public int m_speed=20;
	public float m_radio=0.0f;
	public boolean m_iscollig=false;
	public boolean m_isremove=false;
	public int  m_bulletId=-1;
	/**
	 * One entry per npc level 0 to 10, filled from columns 2 to 12 of the row; a larger entry
	 * means a hit kills more often.
	 */
	public int[] m_deadprobability=new int[11];
	public Bullet(SpriteXData nsd,int id,String[][]attribute)
	{
		m_bulltesx =new SpriteX(nsd);
		m_bulltesx.stop();
		m_bulltesx.setPlayCount(1);
		m_bulletId =id;
		// kill probabilities per npc level start at column 2 of this bullet's row
		for(int i=0;i<m_deadprobability.length;i++)
		{
			m_deadprobability[i]=Integer.parseInt(attribute[m_bulletId][i+2]);
		}
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) 
	{
		// Movement happens inside draw, so the speed is per drawn frame: direction (0.5, -0.866)
		// at speed 20 moves by (10, -17) after int truncation.
		if(!m_iscollig)m_bulltesx.move((int)(m_vol.x*m_speed),(int)(m_vol.y*m_speed));
		// A hit bullet stays on screen until its hit sequence reaches frame 4.
		if(m_iscollig&&m_bulltesx.getSequenceFrameIndex()>=4)
		{
			m_isremove=true;
		}
		if(m_bulletId>=1)
		{
		   if(m_bulltesx.getSequenceFrameIndex()==1)playsound();
		}
		m_bulltesx.setratation((int)m_radio);
		m_bulltesx.update(20);
		m_bulltesx.paintLayer(batch);
	}
	public void setPosition(int x,int y)
	{
		m_bulltesx.setPosition(x,y);
	}
	public void setRadio(float radio)
	{
		m_radio=radio;
	}
	public void setVol(float x,float y)
	{
		m_vol.x=x;
		m_vol.y=y;
	}
	@Override
	public Actor hit(float x, float y) 
	{
		return null;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer) 
	{
		return false;
	}
	@Override
	public void touchDragged(float x, float y, int pointer) 
	{
		
	}
	@Override
	public void touchUp(float x, float y, int pointer) 
	{
		
	}
	public Rect getcollig()
	{

		// Only rect 0 of the current frame is tested; a null result makes BulletManage skip this
		// bullet.
		return m_bulltesx.getFrameCollideFromIndex(0);
	}
	public void playsound()
	{
		
	}
}
