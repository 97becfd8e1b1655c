/*
 * Owns the live bullets and the particle effects their hits spawn, and plays a boss-kill banner
 * with fireworks. AddBullet creates a bullet whose direction comes from its angle. Each
 * Bullet.draw moves its bullet. iscollig marks hits, rolls the kill chance against the npc's level
 * and updates the static counters in reach. act updates the effects and then calls remove, which
 * prunes off-screen or finished bullets and completed effects. A boss kill sets m_iskillboss, and
 * draw then runs the banner for m_dailogmaxtime frames before resetting its state.
 */
package WeltaLio;

import SyneTor.NpcFormationManage;

import PriraLia.ResoursManage;

import LorlaTec.ReadInfo;
import LorlaTec.reach;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

import wrold.com.GameMain;
import wrold.com.GameManage;

public class BulletManage  extends Actor
{
	Array<Bullet> m_bm=new Array<Bullet>();
    ResoursManage m_rm=null;
    ReadInfo m_ri=null;
    SpriteX m_killbossrender=null;
    SpriteX []m_spriterender=new SpriteX[6];
    /**
     * Banner state: m_dailogtime counts drawn frames since a boss kill; 120 frames at 20 per
     * firework uses exactly the six sprites in m_spriterender.
     */
    float m_popaphla=1.0f;
    float m_srx=0,m_sry=0;
    boolean m_iskillboss=false;
    int m_dailogtime=0;
    int m_dailogmaxtime=60*2;
    Array<ParticleEffect> m_peffect=new Array<ParticleEffect>();
	public BulletManage(ResoursManage rm)
	{
		m_rm=rm;
		 // Rows of this table, indexed by bullet id, supply each Bullet's kill probabilities.
		 m_ri=new ReadInfo("GameUI/bullet.txt");
		 m_killbossrender=new SpriteX(m_rm.m_killbossuplevel);
		 m_killbossrender.setActionFromIndex(1);
		 m_killbossrender.setPosition(GameMain.s_width/2, m_killbossrender.getHeight()+20);
		 // Fireworks alternate between action 0 and action 1 by index parity, and each one plays
		 // once.
		 for(int i=0;i<6;i++)
		 {
			 m_spriterender[i]=new SpriteX(m_rm.m_fireworks);
			 m_spriterender[i].stop();
			 m_spriterender[i].setorigin(0.5f, 0.5f);
			 m_spriterender[i].setPlayCount(1);
			 m_spriterender[i].setActionFromIndex(i%2);
			 m_spriterender[i].play();
			
		 }
		 m_spriterender[0].setPosition(632, 207);
		 m_spriterender[1].setPosition(137,301);
		 m_spriterender[2].setPosition(482,336);
		 m_spriterender[3].setPosition(166,80);
		 m_spriterender[4].setPosition(485,179);
		 m_spriterender[5].setPosition(209,234);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) 
	{
	   int i=0;
	   for(i=0;i<m_bm.size;i++)
	   {
		   m_bm.get(i).draw(batch, parentAlpha);
	   }
	   
	   for(i=0;i<m_peffect.size;i++)
	   {
		   m_peffect.get(i).draw(batch);
		   
	   }
	   if(m_iskillboss)
	   {
		   // boss-kill banner with a firework every 20 frames, scaling up and fading out
		   if(m_dailogtime>=m_dailogmaxtime)
		   {
			   m_iskillboss=false;
			   m_dailogtime=0;
			   m_srx=0;
			   m_sry=0;
			   m_popaphla=1.0f;
			   m_killbossrender.setPosition(GameMain.s_width/2, m_killbossrender.getHeight()+20);
		   }   
		   else
		   {
			   m_killbossrender.update(10);
			   m_killbossrender.paintLayer(batch);
			   // Sprite index is m_dailogtime/20: at frame 45 that is firework 2, and at the last
			   // frame, 119, firework 5.
			   m_spriterender[m_dailogtime/20].setsca(m_srx,m_sry);
			   m_spriterender[m_dailogtime/20].update(10);
			   batch.setAphla(m_popaphla);
			   m_spriterender[m_dailogtime/20].paintLayer(batch);
			   batch.setAphla(1.0f);
			   // Within each 20-frame window the scale steps from 0.5 up to 1.12 at even offsets 2
			   // to 14, alpha falls to 0.8, 0.6 and 0.4 at offsets 12, 14 and 16, and offsets 0
			   // and 10 restore full alpha.
			   if(m_dailogtime%10==0)
			   {
				   m_popaphla=1.0f;
			   }
			   if(m_dailogtime%20==2)
			   {
				   m_srx=0.5f;
				   m_sry=0.5f;
			   }
			   if(m_dailogtime%20==4)
			   {
				   m_srx=0.83f;
				   m_sry=0.83f;
			   }
			   if(m_dailogtime%20==6)
			   {
				   m_srx=1.0f;
				   m_sry=1.0f;
			   }
			   if(m_dailogtime%20==8)
			   {
				   m_srx=1.04f;
				   m_sry=1.04f;
			   }
			   if(m_dailogtime%20==10)
			   {
				   m_srx=1.07f;
				   m_sry=1.07f;
			   }
			   if(m_dailogtime%20==12)
			   {
				   m_srx=1.1f;
				   m_sry=1.1f;
				   m_popaphla=0.8f;
			   }
			   if(m_dailogtime%20==14)
			   {
				   m_srx=1.12f;
				   m_sry=1.12f;
				   m_popaphla=0.6f;
			   }
			   if(m_dailogtime%20==16)
			   {
				  
				   m_popaphla=0.4f;
			   }
			   m_dailogtime++;
		   }
	   }
	}
	@Override
	public void act(float delta)
	{
		super.act(delta);
		for(int i=0;i<m_peffect.size;i++)
		{
			m_peffect.get(i).update(delta);
		}
		// The overridden remove prunes bullets and effects rather than detaching this actor, so
		// pruning runs on every act.
		this.remove();
	}
	public void AddBullet(SpriteXData bulletsx,int bulletId,int positionx,int positiony,float radio)
	{
		// The anonymous subclass gives each bullet a hit sound from this manager's resources,
		// played only while music is on.
		Bullet bullet=new Bullet(bulletsx,bulletId,m_ri.m_readMapInfo)
		{
			@Override
			public void playsound() {
	            if(GameManage.s_ismusic)m_rm.m_hit2.play();
			}
			
		};
		bullet.setPosition(positionx, positiony);
		bullet.m_bulltesx.setorigin(0.5f, 0.5f);
		// x is sin(angle) and y is -|cos(angle)|, so bullets never move upward: 30 degrees gives
		// (0.5, -0.866).
		bullet.setVol(MathUtils.sinDeg(radio), -Math.abs(MathUtils.cosDeg(radio)));
		bullet.setRadio(radio);
		m_bm.add(bullet);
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
	@Override
	public void remove() 
	{
		int i=0;
		for(i=0;i<m_bm.size;i++)
		{
			// Bullets past the right or left edge, below y 0, or done with their hit animation are
			// dropped; there is no top bound. The i-- keeps the loop on the element that shifted
			// into slot i.
			if(m_bm.get(i).m_bulltesx.getX()>GameMain.s_width||m_bm.get(i).m_bulltesx.getX()<0||m_bm.get(i).m_bulltesx.getY()<0||m_bm.get(i).m_isremove)
			{
				  m_bm.removeIndex(i);
				  i--;
			}
		}
		for(i=0;i<m_peffect.size;i++)
		{
			  if(m_peffect.get(i).isComplete())
			  {
				  m_peffect.removeIndex(i);
				  i--;
			  }
		}
	}
	/**
	 * Tests each bullet's rect against every rect of every npc in each formation. Npcs already
	 * dying, and bullets that have hit already, are ignored.
	 */
	public void iscollig(NpcFormationManage nfm)
	{
		int i=0;
		int j=0,k=0;
       for(i=0;i<m_bm.size;i++)
       {
    	   Rect temprect=m_bm.get(i).getcollig();
    	   // Bullets with no rect this frame, or that have already hit, are skipped.
    	   if(temprect!=null&&!m_bm.get(i).m_iscollig)
    	   {
    		   for(j=0;j<nfm.m_arraynpc.size;j++)
    		   {
    			   for(k=0;k<nfm.m_arraynpc.get(j).m_npcvector.size;k++)
    			   {
    				   Rect[]temprect2=nfm.m_arraynpc.get(j).m_npcvector.get(k).getColiig();
    				   if(temprect2!=null)
    				   {
    					   for(int p=0;p<temprect2.length;p++)
    					   {
                              if( temprect.intersect(temprect2[p]))
                              {
                            	 
                            	  // m_iscollig is checked only before these loops, so in one call
                            	  // a bullet can still register on further overlapping rects or
                            	  // npcs, except npcs that are already dying.
                            	  if(!nfm.m_arraynpc.get(j).m_npcvector.get(k).m_delaydead)
                                  {
                            		  // A hit stops movement, switches to hit action 1 with no
                            		  // rotation, and spawns the particle effect for bullet ids 0
                            		  // to 3.
                            		  m_bm.get(i).m_iscollig=true;
                                	  m_bm.get(i).m_bulltesx.setActionFromIndex(1);
                                	  m_bm.get(i).setRadio(0.0f);
                                	  m_bm.get(i).m_bulltesx.play();
                            		  ParticleEffect peffect=null;
                            		  switch(m_bm.get(i).m_bulletId)
                                      {
                            		  case 0:peffect=new ParticleEffect(m_rm.m_peffectone);break;
                            		  case 1:peffect=new ParticleEffect(m_rm.m_peffecttwo);break;
                            		  case 2:peffect=new ParticleEffect(m_rm.m_peffectthree);break;
                            		  case 3:peffect=new ParticleEffect(m_rm.m_peffectfour);break;
                                      }
                            		  peffect.setPosition(m_bm.get(i).m_bulltesx.getX(), m_bm.get(i).m_bulltesx.getY());
                            		  peffect.start();
                            		  m_peffect.add(peffect);
                            		  // kill chance out of 1000, looked up by npc level
                            		  int randdeadprobabliity=MathUtils.random(0, 1000);
                            		  if(randdeadprobabliity<m_bm.get(i).m_deadprobability[nfm.m_arraynpc.get(j).m_npcvector.get(k).m_level]&&!nfm.m_arraynpc.get(j).m_npcvector.get(k).m_delaydead)
                            		  {
                            			  nfm.m_arraynpc.get(j).m_npcvector.get(k).m_delaydead=true;
                            			  // The dying animation is the npc's current action index
                            			  // plus 2.
                            			  nfm.m_arraynpc.get(j).m_npcvector.get(k).m_npcsx.setActionFromIndex(nfm.m_arraynpc.get(j).m_npcvector.get(k).m_npcsx.getActionIndex()+2);
                            			  reach.s_killnpc+=1;
                            			  switch(nfm.m_arraynpc.get(j).m_npcvector.get(k).m_level)
                            			  {
                            			  case 0:reach.s_onekill+=1;break;
                            			  case 1:reach.s_twokill+=1;break;
                            			  case 2:reach.s_threekill+=1;break;
                            			  case 3:reach.s_fourkill+=1;break;
                            			  case 4:reach.s_fivekill+=1;break;
                            			  case 5:reach.s_sixkill+=1;break;
                            			  case 6:reach.s_sevenkill+=1;break;
                            			  case 7:reach.s_eightkill+=1;break;
                            			  case 8:reach.s_ninekill+=1;break;
                            			  case 9:reach.s_tenkill+=1;break;
                            			  case 10:reach.s_eleventkill+=1;break;
                            			  }
                            			  // Levels 10 and up count as a boss kill; a banner
                            			  // already running keeps its counter and is not
                            			  // restarted.
                            			  if(nfm.m_arraynpc.get(j).m_npcvector.get(k).m_level>=10)
                            			  {
                                			  if(!m_iskillboss)
                                			  {
                                				  m_iskillboss=true;
                                			  }
                            			      reach.s_killboss+=1;
                            			  }
                            		  }
                            		  else
                            		  {
                            			  // An npc that survives the roll is flagged through
                            			  // setcoliig(true).
                            			  nfm.m_arraynpc.get(j).m_npcvector.get(k).setcoliig(true);
                            		  }
                            		 // Here only bullet id 0 plays hit1; ids from 1 up play their
                            		 // sound from Bullet.draw instead.
                            		 if(GameManage.s_ismusic)if(m_bm.get(i).m_bulletId<1) m_rm.m_hit1.play();
                                   }
                          }
                        }
    				   }
    				 }
    		   }
    	   }
       }
	}

}
