/*
 * Draws one texture region at the actor's x and y with its own alpha and scale. It resets the
 * batch alpha to 1 afterwards, so later draws are not faded. It never claims hits or touches; its
 * position changes only through setPosition, or through move, which adds offsets to it.
 */
package PAUI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class UI extends Actor{
  
  public TextureRegion m_texture=null;
  public float m_aphla=1.0f;
  private float m_sacx=1;
  private float m_sacy=1;
  public UI(TextureRegion texture)
  {
    m_texture=texture;
  }
  public void settextrue(TextureRegion texture)
  {
    m_texture=texture;
  }
  public int getwidth()
  {
    return m_texture.getRegionWidth();
  }
  public int gethight()
  {
    return m_texture.getRegionHeight();
  }
  @Override
  public void draw(SpriteBatch batch, float parentAlpha) {
	  batch.setAphla(m_aphla);
	      // The origin is 0,0, so scaling by m_sacx and m_sacy grows the image away from the point
	      // x,y, with no rotation.
	      batch.draw(m_texture, x, y, 0, 0, m_texture.getRegionWidth(), m_texture.getRegionHeight(), m_sacx, m_sacy, 0, false);
	  batch.setAphla(1.0f);
  }
  
  public void setsac(float x,float y)
  {
    m_sacx=x;
    m_sacy=y;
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
public void touchUp(float x, float y, int pointer) {}
public void setPosition(int x,int y)
{
this.x=x;
this.y=y;
}
public void setAphla(float aphla) {
	m_aphla=aphla;
}
public void move(int x,int y)
{
  this.x=this.x+x;
  this.y=this.y+y;
}
}
