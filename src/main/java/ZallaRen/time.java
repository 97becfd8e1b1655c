package ZallaRen;

import LanraLia.coinnum;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import wrold.com.GameMain;

/**
 * Every act subtracts GameMain.m_gamecurrntsec from a 60-second clock, wrapping back to 60 once it
 * goes below zero. caculation then splits the whole seconds into two digits and writes them into
 * m_coinnum: the tens digit goes to entry 1 and the units digit to entry 0. draw is empty, so the
 * digit objects are not drawn here.
 */
public class time extends Actor{
  public coinnum[] m_coinnum = new coinnum[2];
  public TextureRegion m_texture = null;
  public int m_officex = 0;
  public float m_gametime=60;
  public time(TextureRegion texture)
  {
    m_texture=texture;
        for (int i = 0; i < 2; i++) {
            m_coinnum[i] = new coinnum(m_texture);
        }
  }
  @Override
  public void draw(SpriteBatch batch, float parentAlpha) {
  }
    @Override
    public void act(float delta) {
        super.act(delta);
         m_gametime-=GameMain.m_gamecurrntsec;
        if(m_gametime<0)
           m_gametime=60;
       caculation();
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
    for(int i=0;i<2;i++)
    {
      // Entry 1 (tens) is placed a tenth of its region width to the left of entry 0, with
      // m_officex added and both shifted 2 left and 3 up.
      m_coinnum[i].setPosition((int)this.x-m_coinnum[i].m_texture.getRegionWidth()*i/10+m_officex-2, (int)this.y+3);
    }
  }
  public void setOfficex(int officex)
  {
    m_officex=officex;
  }
  public void caculation() {
     
        // Zero-pads the whole seconds to two characters; e.g. 7.6 becomes 7, one digit, so temp is
        // "07", giving entry 1 the value 0 and entry 0 the value 7.
        for (int i = 1; i > -1; i--) {
            String temp="";
            for(int j=0;j<2-numberLength((int)m_gametime);j++)
            {
              temp+="0";
            }
            temp+=""+(int)m_gametime;
            m_coinnum[i].m_index = Integer.parseInt((temp.charAt(1-i))+"");
        }
    }

  private final int numberLength(int number) {
    int numberLength = 0;  
    // For 0 the loop never runs and returns 0, so caculation pads to "000" and both digits read 0.
    while (number != 0) {  
        number /= 10;  
        numberLength++;  
    }  
    return numberLength;  
}
}
