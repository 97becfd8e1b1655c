/*
 * Shows a countdown SpriteX placed with its left edge at mid-screen and centred vertically, hidden
 * until setplay. act advances the sprite by 10 every frame even while it is hidden, and draw
 * paints it. setstop hides and stops it, while setplay only makes it visible again. m_action
 * starts at 4 but reaches the sprite only through setAction.
 */
package ZallaRen;

import PriraLia.ResoursManage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;

import wrold.com.GameMain;

public class countdown extends Actor{
  private SpriteX m_sx=null;
  private ResoursManage  m_rm=null;
  public int m_action=4;
  public countdown(ResoursManage rm)
  {
    m_rm=rm;
	m_sx=new SpriteX(m_rm.m_countdownsxd);
	m_sx.setVisible(false);
	m_sx.setPosition(GameMain.s_width/2, GameMain.s_height/2-m_sx.getHeight()/2.0f);
  }
@Override
public void draw(SpriteBatch batch, float parentAlpha) {
	m_sx.paintLayer(batch);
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

@Override
public void act(float delta) {
	super.act(delta);
	m_sx.update(10);
}
public void setplay()
{
  if(!m_sx.isVisible())
	m_sx.setVisible(true);
}
public void setstop()
{
  if(m_sx.isVisible())
  {
	m_sx.setVisible(false);
	m_sx.stop();
  }
  
}
    public void setAction(int action) {
        m_action = action;
        m_sx.setActionFromIndex(m_action);
    }

}
