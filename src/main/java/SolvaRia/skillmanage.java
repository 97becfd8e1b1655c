/*
 * Owns the live skill effects and drives them. act prunes finished skills and then lets each one
 * advance, and draw paints them in insertion order. iscollig is called with the NPC formations; it
 * resolves hits, rolls kills and updates the kill counters in reach. Killing an NPC of level 10 or
 * above starts a 120-draw banner in draw that plays the kill-boss sprite and six one-shot
 * fireworks in turn. AddBullet and AddBulletSpaci create skills and raise skill.s_isskill, which
 * remove lowers.
 */
package SolvaRia;

import SyneTor.NpcFormationManage;

import PriraLia.ResoursManage;

import LorlaTec.reach;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Point;
import com.badlogic.gdx.math.Rect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

import wrold.com.GameMain;

public class skillmanage extends Actor {
 /**
  * Live skills, drawn and acted in insertion order and pruned by remove.
  */
 Array<skill> bullets = new Array<skill>();
ResoursManage resources=null;
SpriteX m_killbossrender=null; 
/**
 * Six fireworks, one for each 20-draw slot of the boss banner.
 */
SpriteX m_spriterender[]=new SpriteX[6]; 
float scaleX=0;float scaleY=0;
boolean m_iskillboss=false;
float m_popaphla=1;
int m_dailogtime=0;
/**
 * The banner lasts 120 draws; dividing the timer by 20 selects fireworks 0 to 5.
 */
int m_dailogmaxtime=6*20;
Point[] m_touchpoint = new Point[4];
public skillmanage(ResoursManage rm) {
	resources=rm;
	for (int i = 0; i < 4; i++) {
		m_touchpoint[i] = new Point();
	}
	
    // The banner sits at half the screen width, at a y equal to its height plus 20; draw restores
    // this spot when the banner ends.
    m_killbossrender=new SpriteX(resources.m_killbossuplevel);
    m_killbossrender.setActionFromIndex(1);
    m_killbossrender.setPosition(GameMain.s_width/2, m_killbossrender.getHeight()+20);
    for(int i=0;i<6;i++)
    {
    	m_spriterender[i]= new SpriteX(resources.m_fireworks);
    	m_spriterender[i].stop();
    	m_spriterender[i].setorigin(0.5f, 0.5f);
    	m_spriterender[i].setPlayCount(1);
    	// Actions alternate 0, 1, 0 and so on across the six fireworks, and each one plays once.
    	m_spriterender[i].setActionFromIndex(i%2);
    	m_spriterender[i].play();
    	
    }
    m_spriterender[0].setPosition(632, 207);
    m_spriterender[1].setPosition(137, 301);
    m_spriterender[2].setPosition(482, 336);
    m_spriterender[3].setPosition(166, 80);
    m_spriterender[4].setPosition(485, 179);
    m_spriterender[5].setPosition(209, 234);
}

@Override
public void draw(SpriteBatch batch, float parentAlpha) {
	for (int i = 0; i < bullets.size; i++) {
		bullets.get(i).draw(batch,parentAlpha);
	}
	
	// After m_dailogmaxtime draws the banner resets its timer, scale, alpha and position, so the
	// next boss kill replays it from the start.
	if (m_iskillboss) {
		if (m_iskillboss) {
			if (m_dailogtime >= m_dailogmaxtime) {
				m_iskillboss = false;
				m_dailogtime = 0;
				scaleX = 0;
				scaleY = 0;
				m_popaphla = 1;
				m_killbossrender.setPosition(GameMain.s_width / 2,
						m_killbossrender.getHeight() + 20);
			} else {
				m_killbossrender.update(10);
				m_killbossrender.paintLayer(batch);

				// one firework sprite per 20 ticks, scaled up and faded out
				m_spriterender[m_dailogtime/20].setsca(scaleX, scaleY);
				m_spriterender[m_dailogtime/20].update(10);
				// Alpha goes back to 1 right after, so the fade touches only this firework.
				batch.setAphla(m_popaphla);
				m_spriterender[m_dailogtime/20].paintLayer(batch);
				batch.setAphla(1);

				// Values set below take effect on the next draw, because setsca and setAphla
				// already ran above. Within a slot, alpha is 1 at offsets 0 and 10 and drops to
				// 0.8, 0.6 and 0.4 at 12, 14 and 16, while scale rises 0.5, 0.83, 1, 1.04, 1.07,
				// 1.1, 1.12 at offsets 2 to 14. For example, draw 45 shows firework 2 at offset 5
				// with scale 0.83.
				if (m_dailogtime % 10 == 0)
					m_popaphla = 1;
				if (m_dailogtime % 20 == 2) {
					scaleX = 0.5f;
					scaleY = 0.5f;
				}
				if (m_dailogtime % 20 == 4) {
					scaleX = 0.83f;
					scaleY = 0.83f;
				}
				if (m_dailogtime % 20 == 6) {
					scaleX = 1;
					scaleY = 1;
				}
				if (m_dailogtime % 20 == 8) {
					scaleX = 1.04f;
					scaleY = 1.04f;
				}
				if (m_dailogtime % 20 == 10) {
					scaleX = 1.07f;
					scaleY = 1.07f;
				}
				if (m_dailogtime % 20 == 12) {
					scaleX = 1.1f;
					scaleY = 1.1f;
					m_popaphla = 0.8f;
				} 
				if (m_dailogtime % 20 == 14) {
					scaleX = 1.12f;
					scaleY = 1.12f;
					m_popaphla = 0.6f;
				}
				if (m_dailogtime % 20 == 16) {
					 m_popaphla = 0.4f;
				}
				
				m_dailogtime++;
			}
		}
	}
}  

@Override
public void act(float delta) {

	super.act(delta);

	// Finished skills are pruned before the rest act.
	remove();

	for (int i = 0; i < bullets.size; i++)

	{

		bullets.get(i).act(delta);

	}
}

public void AddBullet(SpriteXData bulletsx,int bulletId, int positionx,
		int positiony, float radio) {

	skill bullet = new skill(bulletsx,bulletId);
	bullet.setRadio(radio);
	bullet.setPosition(positionx, positiony);
	// The velocity (sin r, -|cos r|) never has a positive y. For example, r = 30 gives (0.5,
	// -0.866), so at speed 20 the sprite moves (10, -17) per draw after int truncation.
	bullet.setVol(MathUtils.sinDeg(radio), -Math.abs(MathUtils.cosDeg(radio)));
	skill.s_isskill=true;
	bullets.add(bullet);
}
public void AddBulletSpaci(SpriteXData bulletsx,int bulletId, int positionx,
		int positiony, float radio,int targerx,int targery) {

	skill bullet = new skill(bulletsx,bulletId);
	// Unlike AddBullet, this sets the target box that changekind uses to stop an id 0 skill.
	bullet.settarger(targerx, targery);
	bullet.setRadio(radio);
	bullet.setPosition(positionx, positiony);
	bullet.setVol(MathUtils.sinDeg(radio), -Math.abs(MathUtils.cosDeg(radio)));
	skill.s_isskill=true;
	bullets.add(bullet);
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

@Override
public void remove() {

	// Decrementing i after removeIndex revisits the slot that the next element shifted into. Each
	// removal clears s_isskill and calls restore, which has no body. This override never calls the
	// base remove.
	for (int i = 0; i < bullets.size; i++) {

		if (bullets.get(i).m_isremove) {
			restore();
			bullets.removeIndex(i);
			i--;
			skill.s_isskill=false;
		}

	}
}

public void iscollig(NpcFormationManage nfm) {
	for (int i = 0; i < bullets.size; i++) {

		// Id 0 collides by rectangle overlap: the skill's frame-0 collision rect is tested against
		// every collision rect of every NPC in every formation.
		if (bullets.get(i).m_bulletId == 0) {

			Rect temprect = bullets.get(i).getcollig();
			if (temprect != null)
				for (int j = 0; j < nfm.m_arraynpc.size; j++) {

					for (int k = 0; k < nfm.m_arraynpc.get(j).m_npcvector.size; k++) {
						Rect[] temprect2 = nfm.m_arraynpc.get(j).m_npcvector
								.get(k).getColiig();

						if (temprect2 != null)
							for (int p = 0; p < temprect2.length; p++) {

								if (temprect.intersect(temprect2[p])) {
									bullets.get(i).m_iscollig = true;
									// MathUtils.random(0, 100) includes both ends, so with the
									// default threshold of 10 a kill needs a roll of 0 to 9, about
									// 10 in 101. The threshold array is indexed by NPC level and
									// has 17 entries. Each overlapping rect rolls again on every
									// call.
									int randdeadprobabliity = MathUtils.random(
											0, 100);
									if (randdeadprobabliity < bullets.get(i).m_deadprobability[nfm.m_arraynpc
											.get(j).m_npcvector.get(k).m_level]&&!nfm.m_arraynpc
											.get(j).m_npcvector.get(k).m_delaydead) {
										// A kill sets m_delaydead, so later rolls fall to the else
										// branch. It also moves the NPC's action index on by 2 and
										// adds to the total and per-level kill counts.
										nfm.m_arraynpc
												.get(j).m_npcvector.get(k)
												.m_delaydead = true;
										nfm.m_arraynpc
												.get(j).m_npcvector.get(k)
												.m_npcsx.setActionFromIndex(nfm.m_arraynpc
												.get(j).m_npcvector.get(k)
												.m_npcsx.getActionIndex() + 2);
										reach.s_killnpc++;
										switch (nfm.m_arraynpc.get(j).m_npcvector
												.get(k).m_level) {
										case 0:
											reach.s_onekill++;
											break;
										case 1:
											reach.s_twokill++;
											break;
										case 2:
											reach.s_threekill++;
											break;
										case 3:
											reach.s_fourkill++;
											break;
										case 4:
											reach.s_fivekill++;
											break;
										case 5:
											reach.s_sixkill++;
											break;
										case 6:
											reach.s_sevenkill++;
											break;
										case 7:
											reach.s_eightkill++;
											break;
										case 8:
											reach.s_ninekill++;
											break;
										case 9:
											reach.s_tenkill++;
											break;
										case 10:
											reach.s_eleventkill++;
											break;

										}
									    // Levels 10 and above start the boss banner and add a boss
									    // kill; levels above 10 get no per-level counter.
									    if(nfm.m_arraynpc
												.get(j).m_npcvector.get(k).m_level>=10)
									    {
									    	if(!m_iskillboss)
											{
												m_iskillboss=true;
											}
									    	reach.s_killboss++;
									    }
									}
									else
									{
										
										// A hit that doesn't kill only marks the NPC as collided.
										nfm.m_arraynpc
												.get(j).m_npcvector.get(k)
												.setcoliig(true);
									}
									
								}
							}

					}
				}
		} else if(bullets.get(i).m_bulletId == 1||bullets.get(i).m_bulletId == 2){
			// Ids 1 and 2 collide by polygon: each corner of the NPC's w by h box, centred on its
			// sprite position, is tested with the skill's contains, and NPCs with m_isDead are
			// skipped.
			for (int j = 0; j < nfm.m_arraynpc.size; j++) {
				for (int k = 0; k < nfm.m_arraynpc.get(j).m_npcvector.size; k++) {

					float x = nfm.m_arraynpc.get(j).m_npcvector.get(k).m_npcsx
							.getX();
					float y = nfm.m_arraynpc.get(j).m_npcvector.get(k).m_npcsx
							.getY();
					m_touchpoint[0].x = x
							- nfm.m_arraynpc.get(j).m_npcvector.get(k).m_npcsx
									.getWidth() / 2;
					m_touchpoint[0].y = nfm.m_arraynpc.get(j).m_npcvector
							.get(k).m_npcsx.getHeight() / 2 + y;

					m_touchpoint[1].x = x
							- nfm.m_arraynpc.get(j).m_npcvector.get(k).m_npcsx
									.getWidth() / 2;
					m_touchpoint[1].y = y
							- nfm.m_arraynpc.get(j).m_npcvector.get(k).m_npcsx
									.getHeight() / 2;
					m_touchpoint[2].x = nfm.m_arraynpc.get(j).m_npcvector
							.get(k).m_npcsx.getWidth() / 2 + x;
					m_touchpoint[2].y = y
							- nfm.m_arraynpc.get(j).m_npcvector.get(k).m_npcsx
									.getHeight() / 2;
					m_touchpoint[3].x = nfm.m_arraynpc.get(j).m_npcvector
							.get(k).m_npcsx.getWidth() / 2 + x;
					m_touchpoint[3].y = nfm.m_arraynpc.get(j).m_npcvector
							.get(k).m_npcsx.getHeight() / 2 + y;

				

				for (int t = 0; t < 4; t++) {

					// Each corner inside the skill rolls separately, so one NPC can get up to four
					// kill rolls in one call; after one succeeds, m_delaydead sends the rest to
					// the else branch.
					if (bullets.get(i).contains(m_touchpoint[t].x,
							m_touchpoint[t].y)&&!nfm.m_arraynpc.get(j).m_npcvector.get(k).m_isDead) {
						bullets.get(i).m_iscollig = true;
						int randdeadprobabliity = MathUtils.random(
								0, 100);
						if (randdeadprobabliity < bullets.get(i).m_deadprobability[nfm.m_arraynpc
								.get(j).m_npcvector.get(k).m_level]&&!nfm.m_arraynpc
								.get(j).m_npcvector.get(k).m_delaydead) 
						{
							nfm.m_arraynpc
									.get(j).m_npcvector.get(k)
									.m_delaydead = true;
							nfm.m_arraynpc
									.get(j).m_npcvector.get(k)
									.m_npcsx.setActionFromIndex(nfm.m_arraynpc
									.get(j).m_npcvector.get(k)
									.m_npcsx.getActionIndex() + 2);
							reach.s_killnpc++;
							switch (nfm.m_arraynpc.get(j).m_npcvector
									.get(k).m_level) {
							case 0:
								reach.s_onekill++;
								break;
							case 1:
								reach.s_twokill++;
								break;
							case 2:
								reach.s_threekill++;
								break;
							case 3:
								reach.s_fourkill++;
								break;
							case 4:
								reach.s_fivekill++;
								break;
							case 5:
								reach.s_sixkill++;
								break;
							case 6:
								reach.s_sevenkill++;
								break;
							case 7:
								reach.s_eightkill++;
								break;
							case 8:
								reach.s_ninekill++;
								break;
							case 9:
								reach.s_tenkill++;
								break;
							case 10:
								reach.s_eleventkill++;
								break;

							}
						    if(nfm.m_arraynpc
									.get(j).m_npcvector.get(k).m_level>=10)
						    {
						    	if(!m_iskillboss)
								{
									m_iskillboss=true;
								}
								
						    	reach.s_killboss++;
						    }
						}
						else
						{
						nfm.m_arraynpc
								.get(j).m_npcvector.get(k)
								.setcoliig(true);
						}
					}
					}
				}
			}
		}
	}
}
/**
 * Called on each removal in remove.
 */
public void restore(){
}
}
