/*
 * Plays a screen transition with a cover image that starts one screen height away from 0 and
 * slides in by 20 per frame until y reaches 0. It holds there, then slides back out to where it
 * started. completeddown and completedup are empty hooks for subclasses, called at the hold's end
 * and once the image is back out. If music is on, the sound plays at construction and again when
 * the hold ends. draw drives every step.
 */
package PAUI;

import PriraLia.ResoursManage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import wrold.com.GameMain;
import wrold.com.GameManage;

public class changeUi extends Actor {
    ResoursManage m_rm = null;
    private boolean m_changdown = true;
    private boolean m_changup = false;
    public UI m_changui = null;
    public int m_x = 0;
    public int m_y = -GameMain.s_height;
    public int m_count = 0;

    public changeUi(ResoursManage rm) {
        m_rm = rm;
        m_changui = new UI(m_rm.m_coveratlas.findRegion("coverback"));
   if (GameManage.s_ismusic)
            m_rm.m_changescreensound.play();            
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        changdown();
        changup();
        m_changui.setPosition(m_x, m_y);
        m_changui.draw(batch, parentAlpha);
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

    public void changdown() {
        if (m_changdown) {
            // y is not clamped, so if the screen height is not a multiple of 20 the cover stops a
            // little past 0; e.g. height 480 takes 24 steps and lands on 0 exactly.
            if (m_y >= 0) {
                // m_count rises from 0 to 30 over thirty frames, so completeddown fires on the
                // thirty-first frame at rest.
                if (m_count >= 30) {
                    this.completeddown();      
                    m_count = 0; 
                    if (GameManage.s_ismusic)
                            m_rm.m_changescreensound.play();    
                    m_changdown = false;
                    m_changup = true;
                } else
                    m_count++;
            } else
                m_y += 20;
        }
    }
    public void changup() {
        if (m_changup) {
            // Once both flags are false the cover is still drawn each frame where it stopped.
            if (m_y <= -GameMain.s_height) {
              this.completedup();
                m_changup = false;
            } else
                m_y -= 20;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

    }
public void completeddown()
{
}
public void completedup()
{
}
}
