/*
 * Plays a SpriteX animation through action 0 and action 1 and then settles on action 2, calling
 * active at that last switch so a subclass can react. draw both advances and paints the sprite, so
 * the sequence only moves forward while the actor is drawn.
 */
package PAUI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

public class SpXUi extends Actor{
  
 public SpriteX m_spritex=null;
 public int m_action=0;
 public SpXUi(SpriteXData cover)
 {
   m_spritex=new SpriteX(cover);
   m_spritex.setActionFromIndex(m_action);
 }
@Override
public void draw(SpriteBatch batch, float parentAlpha) {
  if(m_spritex.getActionIndex()==0&&m_spritex.getSequenceIndex()>=m_spritex.getSequenceCount()-1)
  {
	m_action=1;
	m_spritex.setActionFromIndex(m_action);
  }
  // Each action ends on the frame its sequence index reaches the last entry; active runs once, at
  // the switch from action 1 to action 2.
  if(m_spritex.getActionIndex()==1&&m_spritex.getSequenceIndex()>=m_spritex.getSequenceCount()-1)
  {
	m_action=2;
	m_spritex.setActionFromIndex(m_action);
	active();
  }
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
public void touchUp(float x, float y, int pointer) {}

    /**
     * Keeps the actor's x and y in step with the sprite, which takes whole numbers.
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        m_spritex.setPosition((int) this.x, (int) this.y);
    }
public void active()
{}
}
