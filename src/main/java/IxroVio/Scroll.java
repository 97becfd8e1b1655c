/*
 * Wraps a SpriteX animation as a stage actor that the user can drag up and down within a band of y
 * values. touchDown records the starting y only when the touch lands in the box at the sprite's
 * position. Each touchDragged then moves the sprite by the change since the previous event, and
 * refuses any step that would leave the band. setPosition must be called to set that band, since
 * both limits start at zero.
 */
package IxroVio;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.RectBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

public class Scroll extends Actor {
    public SpriteX m_sx;
    public boolean m_isactive = false;
    public int m_action = 0;
    public float m_maxY=0;
    public float m_minY=0;
    private int m_toucholdy=0;
    private int m_touchnewy=0;

    public Scroll(SpriteXData sxd) {
        m_sx = new SpriteX(sxd);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        m_sx.update(10);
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
        boolean istouch = false;
        // The hit box is always 100 by 100 from the sprite's corner, whatever the sprite's real
        // size.
        RectBox rb = new RectBox(m_sx.getX(), m_sx.getY(), 100, 100);
        if (rb.contains((int) x, (int) y)) {
            m_toucholdy=(int)y;
            istouch = true;
        }
        return istouch;
    }

    @Override
    public void touchDragged(float x, float y, int pointer) {
        m_touchnewy=(int)y;
        int tempy=(m_touchnewy-m_toucholdy);
        // The last y is stored before the band check, so a rejected step is dropped rather than
        // saved up.
        m_toucholdy=m_touchnewy;
        if((m_sx.getY()+tempy)<m_minY||(m_sx.getY()+tempy)>m_maxY)
            return;
        m_sx.move(0, tempy);
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
    }

    public void setPosition(int x, int y) {
        m_sx.setPosition(x, y);
        // The band runs from y to y+304 minus the sprite height; e.g. y=100 with height 104 gives
        // 100 to 300, a distance of 200.
        this.setDistance(y, y+304-m_sx.getHeight());
    }

    public void setAction(int action) {
        m_action = action;
        m_sx.setActionFromIndex(m_action);
    }
    
    //最小y坐标，和最大y坐标的差距 所以min要小于max
    private void setDistance(float minY,float maxY)
    {     
      m_minY=minY;
      m_maxY=maxY;
    }
    public float getDistance()
    {
      return m_maxY-m_minY;
    }
}
