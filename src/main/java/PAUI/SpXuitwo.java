/*
 * Wraps a SpriteX as an actor that setstop hides and setplay shows again. After setstop has set
 * m_isspark, any later visible playback is cut off by updata once the sequence frame index reaches
 * 3: the sprite is hidden and reset to action 0. draw runs updata, advances the sprite by 2 and
 * paints it every frame, so this happens only while the actor is drawn.
 */
package PAUI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

public class SpXuitwo extends Actor{
  
 public SpriteX m_spritex=null;
 public int m_action=0;
 /**
  * This class never clears m_isspark once it is set, so every show after the first setstop is cut
  * short at frame 3.
  */
 public boolean m_isspark=false;
 public SpXuitwo(SpriteXData cover)
 {
   m_spritex=new SpriteX(cover);
   m_spritex.setActionFromIndex(m_action);
 }
 public void setstop() {
   	m_spritex.stop();
	 m_isspark = true;
    m_spritex.setPlayCount(1);
	m_spritex.setVisible(false);
     }
 
 public void setplay() {
	 m_spritex.setVisible(true);
	 m_spritex.play();
   }
@Override
public void draw(SpriteBatch batch, float parentAlpha) {
  updata();
  m_spritex.update(2);
 m_spritex.paintLayer(batch);

}

public void updata() {
	if(m_spritex.isVisible()&&m_isspark)
	{
	  if(m_spritex.getSequenceFrameIndex()>=3)
	  {
		m_spritex.setVisible(false);
		m_spritex.setActionFromIndex(0);
	  }
	}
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
      m_spritex.setPosition((int) this.x, (int) this.y);
}
public void setAction(int action)
{
  m_action=action;
  m_spritex.setActionFromIndex(m_action);
}
}
