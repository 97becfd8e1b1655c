/*
 * Shows a seven-page tutorial as a horizontal strip of images over a mask image, with left and
 * right arrows at the screen edges. touchDown records where the touch began and clears m_isstop. A
 * drag of more than 15 pixels from there changes m_selcted and sets one direction flag, and
 * m_isstop blocks any further page change until the next touchDown. draw calls move every frame,
 * so the strip slides by m_speed per drawn frame. move clears the flag and restores the counter
 * once one screen width has been covered.
 */
package ObtaFen;

import PriraLia.ResoursManage;

import PAUI.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.RectBox;
import com.badlogic.gdx.scenes.scene2d.Actor;

import wrold.com.GameMain;

public class teach extends Actor {
    UI[] m_ui = new UI[7];
    UI m_left = null;
    UI m_right = null;
    UI m_aphla = null;
    public int m_oldx = 0;
    public boolean m_ismoveleft = false;
    public boolean m_ismoveright = false;
    public boolean m_isstop = true;
    public int m_speed = 40;
    public int m_maxcountspeed = GameMain.s_width;
    public int m_selcted = 0;
    ResoursManage m_rm;

    public teach(ResoursManage rm) {
        this.m_rm = rm;
        m_aphla = new UI(m_rm.atlassteach.findRegion("mask"));
        m_ui[0] = new UI(m_rm.atlassteach.findRegion("teachone"));
        m_ui[1] = new UI(m_rm.atlassteach.findRegion("teachtwo"));
        m_ui[2] = new UI(m_rm.atlassteach.findRegion("teachthree"));
        m_ui[3] = new UI(m_rm.atlassteach.findRegion("teachfour"));
        m_ui[4] = new UI(m_rm.atlassteach.findRegion("teachfive"));
        m_ui[5] = new UI(m_rm.atlassteach.findRegion("teachsix"));
        m_ui[6] = new UI(m_rm.atlassteach.findRegion("teachseven"));
        for (int i = 0; i < 7; i++) {
            // Page i is centred in its own slot i screen widths to the right, so sliding the whole
            // strip by one screen width brings the next page to the centre.
            m_ui[i].setPosition(GameMain.s_width / 2 - m_ui[i].m_texture.getRegionWidth() / 2 + GameMain.s_width * i, GameMain.s_height / 2 - m_ui[i].m_texture.getRegionHeight() / 2);

        }
        m_left = new UI(m_rm.atlassteach.findRegion("left"));
        m_left.setPosition(0, GameMain.s_height / 2 - m_left.m_texture.getRegionHeight() / 2);
        m_right = new UI(m_rm.atlassteach.findRegion("right"));
        m_right.setPosition(GameMain.s_width - m_right.m_texture.getRegionWidth(), GameMain.s_height / 2 - m_right.m_texture.getRegionHeight() / 2);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        m_aphla.draw(batch, parentAlpha);
        move();
        for (int i = 0; i < 7; i++) {
            m_ui[i].draw(batch, parentAlpha);
        }
        // The left arrow is hidden on the last page and the right arrow on the first.
        if (m_selcted != 6)
            m_left.draw(batch, parentAlpha);
        if (m_selcted != 0)
            m_right.draw(batch, parentAlpha);
    }

    @Override
    public Actor hit(float x, float y) {
        return null;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        boolean istouch = false;
        RectBox rb = new RectBox(0, 0, GameMain.s_width, GameMain.s_height);
        if (rb.contains((int) x, (int) y)) {
            if (!m_ismoveleft || !m_ismoveright) {
                m_oldx = (int) x;
                m_isstop = false;
            }
            istouch = true;
        }
        return istouch;
    }

    @Override
    public void touchDragged(float x, float y, int pointer) {
        if (!m_ismoveright && !m_ismoveleft && !m_isstop) {
            // A drag to the right shows the previous page; e.g. a touch at 200 dragged to 220
            // gives 20, so m_selcted drops by one and the strip slides right.
            if (x - m_oldx > 15) {
                if (m_selcted != 0) {
                    m_selcted--;
                    m_ismoveright = true;
                    m_isstop = true;
                }

            } else if (x - m_oldx < -15) {
                // Dragging left advances to the next page, up to index 6, the last of the seven.
                if (m_selcted < 6) {
                    m_selcted++;
                    m_ismoveleft = true;
                    m_isstop = true;
                }
            }
        }
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
    }

    public void move() {
        if (m_ismoveleft) {
            // m_maxcountspeed counts down the distance still to travel; e.g. with width 480 and
            // speed 40, twelve frames move the strip 480 pixels, and the thirteenth sees zero and
            // stops.
            if (m_maxcountspeed <= 0) {
                m_ismoveleft = false;
                m_maxcountspeed = GameMain.s_width;
                return;
            }
            for (int i = 0; i < 7; i++) {
                m_ui[i].x -= m_speed;
            }
            m_maxcountspeed -= m_speed;
        }
        // Both directions share the same counter, which works because only one direction flag is
        // set at a time.
        if (m_ismoveright) {
            if (m_maxcountspeed > 0) {
                for (int i = 0; i < 7; i++) {
                    m_ui[i].x += m_speed;
                }
                m_maxcountspeed -= m_speed;
            } else {
                m_ismoveright = false;
                m_maxcountspeed = GameMain.s_width;
            }

        }
    }
}
