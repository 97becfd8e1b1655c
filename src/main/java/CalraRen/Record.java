/*
 * Saves and restores game progress through a libGDX Preferences store named "zx.data". save copies
 * coins, experience, level and achievement counters from static fields of other classes into named
 * keys. It also stores the per-condition counts and reached flags of the given icon and catch
 * arrays, then flushes. read fills the same fields back from those keys, but only when the stored
 * "init" and "isbuygame" flags are both true. Otherwise every field keeps its current value. Both
 * methods build keys from the array elements, so they depend on the arrays holding matching
 * conditions.
 */
package CalraRen;

import LorlaTec.achievementcacthcoin;
import LorlaTec.achievementicon;
import LorlaTec.count;
import LorlaTec.reach;

import LanraLia.allcoinnum;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

import wrold.com.GameMain;
import wrold.com.GameManage;

public class Record {
	
	Preferences m_apf=null;
	public Record(){
		m_apf = Gdx.app.getPreferences("zx.data");
	}
	
	/**
	 * Puts the values into the Preferences and flushes them, so they reach storage.
	 */
	public void save(Array<achievementicon> m_iconarray,Array<achievementcacthcoin> m_catcharray){
		
		// init is written true on every save, so after any save read sees the store as
		// initialized.
		m_apf.putBoolean("init", true);
		m_apf.putInteger("gamemoney", allcoinnum.m_allcoincount);
		m_apf.putInteger("gamerecordmoney", reach.s_coinnum);
		m_apf.putInteger("gameexp", GameMain.s_gameexp);
		m_apf.putInteger("gamelevel", GameMain.s_gamelevel);
		m_apf.putInteger("reachfirstcard", reach.s_firstcard);
		m_apf.putInteger("reachopencardskillfive", reach.s_opencardskillfive);
		m_apf.putInteger("reachopencardcoinfive", reach.s_opencardcoinfive);
		
		
		m_apf.putInteger("reachkillnpc", reach.s_killnpc);
		m_apf.putInteger("reachkillboss", reach.s_killboss);
		m_apf.putInteger("reachfirekillmake", reach.s_firekillmake);
		m_apf.putInteger("reachicekillmake", reach.s_icekillmake);
		m_apf.putInteger("reachthunderkillmake", reach.s_thunderkillmake);
		
		m_apf.putInteger("reachallcount", count.m_allachvimentcount);
		int i=0;
		for(i=0;i<m_iconarray.size;i++)
		{
			for(int b=0;b<m_iconarray.get(i).m_reach.size;b++)
			{
				// The key embeds the condition's own count value: a count of 7 is stored as 7
				// under "reachcount7", with its flag under "reachcount7isreach". Conditions with
				// equal counts therefore share keys.
				m_apf.putInteger("reachcount"+m_iconarray.get(i).m_reach.get(b).m_condition.m_conditioncount,m_iconarray.get(i).m_reach.get(b).m_condition.m_conditioncount);
				m_apf.putBoolean("reachcount"+m_iconarray.get(i).m_reach.get(b).m_condition.m_conditioncount+"isreach",m_iconarray.get(i).m_reach.get(b).m_condition.m_isreach);
			}
		}
		
		for (i = 0; i < m_catcharray.size; i++) {
			m_apf.putInteger("reachcatch"+m_catcharray.get(i).m_conditioncount,m_catcharray.get(i).m_conditioncount);
			m_apf.putBoolean("reachcatch"+m_catcharray.get(i).m_conditioncount+"isreach",m_catcharray.get(i).m_isreach);
		}
		
		m_apf.putInteger("reachfireskillcount", reach.s_fireskillcount);
		m_apf.putInteger("reachthunderskillcount", reach.s_thunderskillcount);
		m_apf.putInteger("reachiceskillcount", reach.s_iceskillcount);
		m_apf.putBoolean("isbuygame", GameManage.s_isbuygame);
		// Until flush the puts stay in the in-memory Preferences and are not written to storage.
		m_apf.flush();
	}
	
	public void read(Array<achievementicon> m_iconarray,Array<achievementcacthcoin> m_catcharray){
		
		// libGDX returns false for a missing boolean key, so a store that was never saved loads
		// nothing below.
		reach.s_isfirstgame = m_apf.getBoolean("init");
		GameManage.s_isbuygame = m_apf.getBoolean("isbuygame");
		// Both flags must be true; with isbuygame false, nothing is restored even when saved
		// values exist.
		if(reach.s_isfirstgame == true && GameManage.s_isbuygame == true)
		{
			allcoinnum.m_allcoincount = m_apf.getInteger("gamemoney");
			GameMain.s_gameexp = m_apf.getInteger("gameexp");
			GameMain.s_gamelevel = m_apf.getInteger("gamelevel");
			reach.s_coinnum = m_apf.getInteger("gamerecordmoney");
			reach.s_firstcard = m_apf.getInteger("reachfirstcard");
			reach.s_opencardskillfive = m_apf.getInteger("reachopencardskillfive");
			reach.s_opencardcoinfive = m_apf.getInteger("reachopencardcoinfive");
			
			reach.s_killnpc = m_apf.getInteger("reachkillnpc");
			reach.s_killboss = m_apf.getInteger("reachkillboss");
			reach.s_firekillmake = m_apf.getInteger("reachfirekillmake");
			reach.s_icekillmake = m_apf.getInteger("reachicekillmake");
			reach.s_thunderkillmake = m_apf.getInteger("reachthunderkillmake");
			
			
			count.m_allachvimentcount = m_apf.getInteger("reachallcount");
			int i=0;
			for(i=0;i<m_iconarray.size;i++)
			{
				for(int b=0;b<m_iconarray.get(i).m_reach.size;b++)
				{
					// The lookup key uses the count held before this assignment, while the flag
					// key on the next statement uses the newly loaded count. A missing key yields
					// 0, so the flag is then read from "reachcount0isreach".
					m_iconarray.get(i).m_reach.get(b).m_condition.m_conditioncount = 
							m_apf.getInteger("reachcount"+m_iconarray.get(i).m_reach.get(b).m_condition.m_conditioncount);
					m_iconarray.get(i).m_reach.get(b).m_condition.m_isreach = 
							m_apf.getBoolean("reachcount"+m_iconarray.get(i).m_reach.get(b).m_condition.m_conditioncount+"isreach");
					
				}
			}
			
			for (i = 0; i < m_catcharray.size; i++) {
				// Same pattern as the icon loop: the count key comes from the current count, and
				// the flag key from the loaded one.
				m_catcharray.get(i).m_conditioncount = m_apf.getInteger("reachcatch"+m_catcharray.get(i).m_conditioncount);
				m_catcharray.get(i).m_isreach = m_apf.getBoolean("reachcatch"+m_catcharray.get(i).m_conditioncount+"isreach");
			}
			
			reach.s_fireskillcount = m_apf.getInteger("reachfireskillcount");
			reach.s_thunderskillcount =m_apf.getInteger("reachthunderskillcount");
			reach.s_iceskillcount = m_apf.getInteger("reachiceskillcount");
			
		}
	}
	

}
