/*
 * Spawns NPCs, one per new formation, from a randomly chosen screen edge on per-side timers. It
 * caps how many NPCs are alive per level and overall. Each act runs in a fixed order: advance both
 * timers, try one spawn, drop empty flagged formations, let each formation prune its own list,
 * prune m_npc and lower the counts, sort by sprite y, then act every NPC. Spawning raises
 * m_npccountequal and s_npcfromationcount, and npcsortremove lowers them using each NPC's level.
 * Drawing walks only m_npc, in sorted order.
 */
package SyneTor;

import PriraLia.ResoursManage;

import LanraLia.moneymanage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.belralix.SpriteXData;

import java.util.Comparator;

import wrold.com.GameMain;
import wrold.com.GameManage;

/**NPC编队管理群*/
public class NpcFormationManage extends Actor{
	
	/**
	 * Static, so shared by every instance; only Restart resets it.
	 */
	public static int s_npcfromationcount = 0;	//当前已有的NPC编队数量
	public static int s_maxnpcfromation = 25;	//最大NPC编队数量
	public static float s_leftappeartime = 0;	//左产生时间
	public static float s_rightappeartime = 0;	//右产生时间
	public static int s_leftmaxappeartime = 2;	//左产生的最大时间
	public static int s_rightmaxappeartime = 2;	//右产生的最大时间
	
	/**
	 * Per-level caps: the constructor gives level 0 a cap of 11 down to level 10 a cap of 1, so
	 * higher levels allow fewer live NPCs.
	 */
	public int[] m_npccount = new int[11];
	/**
	 * Live NPCs per level. Slot i is raised when it spawns and lowered by npcsortremove using
	 * m_level, which matches because setId turns the id chosen for slot i into level i.
	 */
	public int[] m_npccountequal = new int[11];
	
	//当前的NPC编队队列
	public Array<NpcFormation> m_arraynpc = null;
	
	//当前的NPC队列
	public Array<Npc> m_npc = new Array<Npc>();
	
	ResoursManage m_rm = null;
	
	SpriteXData[] m_npcsd;
	moneymanage m_coin;
	
	Comparator<Npc> m_comparator;
	
	public NpcFormationManage(ResoursManage rm,SpriteXData[] npctextrue,moneymanage coin)
	{
		m_rm = rm;
		for(int i = 0; i < 11;i++)
			m_npccount[i] = 11 - i;
		m_arraynpc = new Array<NpcFormation>();
		m_npcsd = npctextrue;
		m_coin = coin;
		
		// Sorts by sprite y ascending; since draw follows this order, NPCs with larger y are drawn
		// later and appear on top.
		m_comparator = new Comparator<Npc>() {
	        @Override
	        public int compare(Npc object1, Npc object2) {
	        	return object1.m_npcsx.getY() > object2.m_npcsx.getY() ? 1 : (object1.m_npcsx.getY() < object2.m_npcsx.getY() ? -1 : 0);
	        }
	    };
	}
	
	/**
	 * Empties both lists and zeroes the live per-level counts, the total and both timers; the caps
	 * and per-side limits are left as they are.
	 */
	public void Restart()
	{
		//清理所有的NPCFromation
		for(int i = 0; i < m_arraynpc.size;i++)
		{
			m_arraynpc.removeIndex(i);
		}
		m_arraynpc.clear();
		//清空所有的NPC
		for(int i = 0; i < m_npc.size;i++)
		{
			m_npc.removeIndex(i);
		}
		m_npc.clear();
		for(int i = 0; i < m_npccountequal.length;i++)
			m_npccountequal[i] = 0;
		s_npcfromationcount = 0;
		s_leftappeartime = 0;
		s_rightappeartime = 0;
	}
	
	/*添加新的NPC编队*/
	public void AddNpcFormation(NpcFormation nf)
	{
		if(nf != null){
			m_arraynpc.add(nf);
		}
	}
	
	/*每帧运行NPC编队*/
	public void MoveNpcFromation()
	{
		// A formation is dropped only when its list is empty and m_isappear is true; the index
		// steps back after each removal so the shifted element is checked.
		for(int i=0;i<m_arraynpc.size;i++){
			if(m_arraynpc.get(i).m_npcvector.size == 0 && m_arraynpc.get(i).m_isappear){
				m_arraynpc.removeIndex(i);
				i--;
			}
		}
	}
	/*产生NPC编队*/
	public void aperanpcformation()
	{
		//判断是否已达到最大NPC编队数
		if(GameMain.s_isrefresh && s_npcfromationcount < s_maxnpcfromation){
			//每帧随机产生一个
			//其中，来自左方还是右方
			//NPC出现频率由各个级别NPC确定
			//一个NPC编队数量总是为1
			
			int dir = MathUtils.random(0, 1);
			switch(dir){
			case 0:
				if(s_leftappeartime > s_leftmaxappeartime){
					//判断NPC编队特征
					int fid = MathUtils.random(0, 4);
					int count = 1;
					
					//判断NPC特征
					int i = MathUtils.random(0, 10);
					//判断是否允许生成
					int nid = 0;
					// The level slot is uniform, but a spawn happens only while the live count
					// stays within the cap. On refusal the timer is not reset, so the side retries
					// next frame; level 10 allows one live NPC, so a second waits until the first
					// is removed.
					if(m_npccountequal[i] + count <= m_npccount[i]){
						m_npccountequal[i] += count;
						// Slot 2 picks id 2 or 3, slot 10 picks 11 or 12, slots 0 and 1 use their
						// own value and slots 3 to 9 use i + 1.
						switch(i){
							//statra 0 
							case 0:
								nid = 0;
								break;
							//statra 1 
							case 1:
								nid = 1;
								break;
							//statra 2
							case 2:
								nid = MathUtils.random(2, 3);
								break;
							//statra 3 
							case 3:
								nid = 4;
								break;
							//statra 4 
							case 4:
								nid = 5;
								break;
							//statra 5 
							case 5:
								nid = 6;
								break;
							//statra 6 
							case 6:
								nid = 7;
								break;
							//statra 7 
							case 7:
								nid = 8;
								break;
							//statra 8 
							case 8:
								nid = 9;
								break;
							//statra 9 
							case 9:
								nid = 10;
								break;
							//statra 10 
							case 10:
								nid = MathUtils.random(11, 12);
								break;
						}
						
						// Ids 11 and 12 play a spawn sound when music is enabled.
						if(nid == 11){
							if(GameManage.s_ismusic) m_rm.m_vulturesound.play();
						}
						else if(nid == 12){
							if(GameManage.s_ismusic) m_rm.m_dinosaursound.play();
						}
						
						//生成NPC编队及NPC　加入当前场景
						NpcFormation npcfromationtemp = new NpcFormation();
						npcfromationtemp.setFormationID(fid);
						//右边出来NPC
						npcfromationtemp.setDirection(0);
						// Case 0 enters from the right edge moving left, at a random y origin from
						// 120 to 368.
						npcfromationtemp.setFormationX(GameMain.s_width);
						npcfromationtemp.setFormationY(MathUtils.random(120, 368));
						npcfromationtemp.setOfficeX(0);
						npcfromationtemp.setOfficeY(0);
						npcfromationtemp.setNpcCount(count);
						npcfromationtemp.caculationvol();
						
						// setId must come first because the sprite data is indexed by id, and
						// setSpriteX must precede caculationration and addNpc, which use the
						// sprite.
						for(int j=0;j<npcfromationtemp.getNpcCount();j++){
							Npc npctemp = new Npc(m_coin);
							npctemp.setId(nid);
							npctemp.setSpeed(3);
							npctemp.setSpriteX(m_npcsd[npctemp.getId()]);
							npctemp.caculationration(npcfromationtemp.getDirection());
							npcfromationtemp.addNpc(npctemp, j);
							m_npc.add(npctemp);
						}
						
						AddNpcFormation(npcfromationtemp);
						s_leftappeartime = 0;
						// The total counts NPCs rather than formations, since npcsortremove
						// subtracts one per removed NPC.
						s_npcfromationcount += npcfromationtemp.getNpcCount();
					}
				}
				break;
			case 1:
				
				// Mirrors the right-edge case with direction 1, origin x 0 and its own timer.
				if(s_rightappeartime > s_rightmaxappeartime){
					//判断NPC编队特征
					int fid = MathUtils.random(0, 4);
					int count = 1;
					
					//判断NPC特征
					int i = MathUtils.random(0, 10);
					//判断是否允许生成
					int nid = 0;
					if(m_npccountequal[i] + count <= m_npccount[i]){
						m_npccountequal[i] += count;
						switch(i){
							//statra 0 
							case 0:
								nid = 0;
								break;
							//statra 1 
							case 1:
								nid = 1;
								break;
							//statra 2
							case 2:
								nid = MathUtils.random(2, 3);
								break;
							//statra 3 
							case 3:
								nid = 4;
								break;
							//statra 4 
							case 4:
								nid = 5;
								break;
							//statra 5 
							case 5:
								nid = 6;
								break;
							//statra 6 
							case 6:
								nid = 7;
								break;
							//statra 7 
							case 7:
								nid = 8;
								break;
							//statra 8 
							case 8:
								nid = 9;
								break;
							//statra 9 
							case 9:
								nid = 10;
								break;
							//statra 10 
							case 10:
								nid = MathUtils.random(11, 12);
								break;
						}
						
						if(nid == 11){
							if(GameManage.s_ismusic) m_rm.m_vulturesound.play();
						}
						else if(nid == 12){
							if(GameManage.s_ismusic) m_rm.m_dinosaursound.play();
						}
						
						//生成NPC编队及NPC　加入当前场景
						NpcFormation npcfromationtemp = new NpcFormation();
						npcfromationtemp.setFormationID(fid);
						//左边出来NPC
						npcfromationtemp.setDirection(1);
						npcfromationtemp.setFormationX(0);
						npcfromationtemp.setFormationY(MathUtils.random(120, 368));
						npcfromationtemp.setOfficeX(0);
						npcfromationtemp.setOfficeY(0);
						npcfromationtemp.setNpcCount(count);
						npcfromationtemp.caculationvol();
						
						for(int j=0;j<npcfromationtemp.getNpcCount();j++){
							Npc npctemp = new Npc(m_coin);
							npctemp.setId(nid);
							npctemp.setSpeed(3);
							npctemp.setSpriteX(m_npcsd[npctemp.getId()]);
							npctemp.caculationration(npcfromationtemp.getDirection());
							npcfromationtemp.addNpc(npctemp, j);
							m_npc.add(npctemp);
						}
						
						AddNpcFormation(npcfromationtemp);
						s_rightappeartime = 0;
						s_npcfromationcount += npcfromationtemp.getNpcCount();
					}
					
				}
				
				break;
			}
		}
	}
	
	/**产生NPC时间变化率*/
	public void addnpcfromationtime(float sectime){
		// Both timers grow each call, so the side not picked keeps accumulating and can spawn as
		// soon as it is chosen.
		s_leftappeartime += sectime;
		s_rightappeartime += sectime;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for(int i=0;i<m_npc.size;i++){
			m_npc.get(i).draw(batch, parentAlpha);
		}
		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		addnpcfromationtime(GameMain.m_gamecurrntsec);
		//每帧产生一个NPC编队
		aperanpcformation();
		
		//每帧运行一次当前的NPC编队
		MoveNpcFromation();
		
		// 每帧对已有的NPC编队进行更新
		// 检查移出窗口
		for(int i=0;i<m_arraynpc.size;i++){
			m_arraynpc.get(i).updata();
		}
		
		// Formation pruning touches only formation lists; this removes NPCs from m_npc, which
		// drives drawing and the counts.
		npcsortremove();
		
		// 对移动的Npc进行排序		
		m_npc.sort(m_comparator);
		
		for(int i=0;i<m_npc.size;i++){
			m_npc.get(i).act(delta);
		}
		
	}
	
	private void npcsortremove(){
		// An NPC is removed only after m_isdisappear is set, and then only if it is dead or lies
		// more than half its size past any of the four edges; both directions apply the same four
		// tests. Each removal frees room for new spawns.
		for(int i=0;i<m_npc.size;i++){
			switch(m_npc.get(i).m_direction){
				case 0:
						if(m_npc.get(i).m_isdisappear){
							if(m_npc.get(i).y - m_npc.get(i).getHeight()/2 >= GameMain.s_height || 
							m_npc.get(i).x + m_npc.get(i).getWidth()/2 <= 0 ||
							m_npc.get(i).getIsdead() || m_npc.get(i).y + m_npc.get(i).getHeight()/2 <= 0 ||
							m_npc.get(i).x - m_npc.get(i).getWidth()/2 >= GameMain.s_width){
								
								/*统计NPC的数量*/
								for(int j = 0;j<11;j++){
									if(j == m_npc.get(i).m_level){
										m_npccountequal[j] -= 1;
									}
								}
								
								m_npc.removeIndex(i);
								s_npcfromationcount--;
								i--;
							}
						}
				break;
				case 1:
						if(m_npc.get(i).m_isdisappear){
							if(m_npc.get(i).y - m_npc.get(i).getHeight()/2 >= GameMain.s_height || 
							m_npc.get(i).x - m_npc.get(i).getWidth()/2 >= GameMain.s_width || m_npc.get(i).getIsdead() || 
							m_npc.get(i).y + m_npc.get(i).getHeight()/2 <= 0 || m_npc.get(i).x + m_npc.get(i).getWidth()/2 <= 0){
								
								/*统计NPC的数量*/
								for(int j = 0;j<11;j++){
									if(j == m_npc.get(i).m_level){
										m_npccountequal[j] -= 1;
									}
								}
								
								m_npc.removeIndex(i);
								s_npcfromationcount--;
								i--;
							}
						}
				break;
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
	public void touchUp(float x, float y, int pointer) {
		
	}
	
	/**
	 * The formation list becomes null, so act, Restart and spawning must not run afterwards.
	 */
	public void dispose(){
		m_arraynpc.clear();
		m_arraynpc = null;
	}
}
