/*
 * Decides whether one numbered achievement has been earned by comparing shared game state against
 * a fixed threshold picked by the achievement index. The counters it reads live elsewhere: static
 * fields of reach, the coin total in allcoinnum and the level in GameMain. A condition therefore
 * keeps no progress of its own beyond a reached flag. Callers poll caculatahievement, which
 * reports true only on the first poll where the threshold is met.
 */
package LorlaTec;

import LanraLia.allcoinnum;

import wrold.com.GameMain;

public class condition
{
	/**
	 * Selects a switch case, valid from 0 through 49; any other value, including the default -1,
	 * matches nothing, so the check always returns false.
	 */
	public int m_conditioncount=-1;
	/**
	 * Latches when the threshold is first met and is never cleared here, so each instance reports
	 * its achievement once.
	 */
	public boolean m_isreach=false;
	public condition(int conditioncount)
	{
		m_conditioncount=conditioncount;
	}
	/**
	 * Returns true only on the call that first finds the condition met, and false before and
	 * after. Thresholds use >=, so overshooting counts: at level 6, case 2 (level 5) passes.
	 */
	public boolean caculatahievement()
	{
		if(m_isreach)
			return false;
		else
		{ 
			// Cases 0 to 6 test game level, 7 to 16 the coin total, 17 to 24 card counters, 25 to
			// 39 kill counters and 40 to 49 chain counters.
			switch(m_conditioncount)
			{
			case 0:if(GameMain.s_gamelevel>=1){m_isreach=true;return true;}break;
			case 1:if(GameMain.s_gamelevel>=3){m_isreach=true;return true;}break;
			case 2:if(GameMain.s_gamelevel>=5){m_isreach=true;return true;}break;
			case 3:if(GameMain.s_gamelevel>=7){m_isreach=true;return true;}break;
			case 4:if(GameMain.s_gamelevel>=9){m_isreach=true;return true;}break;
			case 5:if(GameMain.s_gamelevel>=13){m_isreach=true;return true;}break;
			case 6:if(GameMain.s_gamelevel>=17){m_isreach=true;return true;}break;
			
			// The coin total restarts at 200 after reach.Init, so case 7 is 100 coins away.
			case 7:if(allcoinnum.m_allcoincount>=300){m_isreach=true;return true;}break;
			case 8:if(allcoinnum.m_allcoincount>=2000){m_isreach=true;return true;}break;
			case 9:if(allcoinnum.m_allcoincount>=5000){m_isreach=true;return true;}break;
			case 10:if(allcoinnum.m_allcoincount>=10000){m_isreach=true;return true;}break;
			case 11:if(allcoinnum.m_allcoincount>=20000){m_isreach=true;return true;}break;
			case 12:if(allcoinnum.m_allcoincount>=50000){m_isreach=true;return true;}break;
			case 13:if(allcoinnum.m_allcoincount>=100000){m_isreach=true;return true;}break;
			case 14:if(allcoinnum.m_allcoincount>=150000){m_isreach=true;return true;}break;
			case 15:if(allcoinnum.m_allcoincount>=250000){m_isreach=true;return true;}break;
			case 16:if(allcoinnum.m_allcoincount>=500000){m_isreach=true;return true;}break;
			
			case 17:if(reach.s_firstcard>=1){m_isreach=true;return true;}break;
			case 18:if(reach.s_opencardskillfive>=5){m_isreach=true;return true;}break;
			case 19:if(reach.s_opencardcoinfive>=5){m_isreach=true;return true;}break;
			case 20:if(reach.s_fiveskillcard>=5){m_isreach=true;return true;}break;
			case 21:if(reach.s_fivecoincard>=5){m_isreach=true;return true;}break;
			case 22:if(reach.s_fivegoodcard>=5){m_isreach=true;return true;}break;
			case 23:if(reach.s_fivegoodcard>=10){m_isreach=true;return true;}break;
			// Needs at least one of each of the eight basic card counters; one missing counter
			// fails the whole test.
			case 24:if(reach.s_onecard>=1&&reach.s_twocard>=1&&reach.s_threecard>=1&&reach.s_fourcard>=1
					&&reach.s_fivecard>=1&&reach.s_sixcard>=1&&reach.s_sevencard>=1&&reach.s_eightcard>=1){m_isreach=true;return true;}break;
			
			case 25:if(reach.s_killnpc>=10){m_isreach=true;return true;}break;
			case 26:if(reach.s_killboss>=1){m_isreach=true;return true;}break;
			case 27:if(reach.s_killnpc>=100){m_isreach=true;return true;}break;
			case 28:if(reach.s_killboss>=4){m_isreach=true;return true;}break;
			case 29:if(reach.s_killnpc>=200){m_isreach=true;return true;}break;
			case 30:if(reach.s_killnpc>=500){m_isreach=true;return true;}break;
			case 31:if(reach.s_killnpc>=1000){m_isreach=true;return true;}break;
			case 32:if(reach.s_killnpc>=2000){m_isreach=true;return true;}break;
			case 33:if(reach.s_killboss>=20){m_isreach=true;return true;}break;
			case 34:if(reach.s_killboss>=50){m_isreach=true;return true;}break;
			case 35:if(reach.s_killboss>=100){m_isreach=true;return true;}break;
			// Cases 36 to 39 need all eleven per-match kill counters at one shared threshold (1,
			// 5, 10, 20); ten counters at 20 and one at 19 meets case 38 but not 39.
			case 36:if(reach.s_onekill>=1&&reach.s_twokill>=1&&reach.s_threekill>=1&&reach.s_fourkill>=1
					&&reach.s_fivekill>=1&&reach.s_sixkill>=1&&reach.s_sevenkill>=1&&reach.s_eightkill>=1
					&&reach.s_ninekill>=1&&reach.s_tenkill>=1&&reach.s_eleventkill>=1){m_isreach=true;return true;}break;
			case 37:if(reach.s_onekill>=5&&reach.s_twokill>=5&&reach.s_threekill>=5&&reach.s_fourkill>=5
					&&reach.s_fivekill>=5&&reach.s_sixkill>=5&&reach.s_sevenkill>=5&&reach.s_eightkill>=5
					&&reach.s_ninekill>=5&&reach.s_tenkill>=5&&reach.s_eleventkill>=5){m_isreach=true;return true;}break;
			case 38:if(reach.s_onekill>=10&&reach.s_twokill>=10&&reach.s_threekill>=10&&reach.s_fourkill>=10
					&&reach.s_fivekill>=10&&reach.s_sixkill>=10&&reach.s_sevenkill>=10&&reach.s_eightkill>=10
					&&reach.s_ninekill>=10&&reach.s_tenkill>=10&&reach.s_eleventkill>=10){m_isreach=true;return true;}break;
			case 39:if(reach.s_onekill>=20&&reach.s_twokill>=20&&reach.s_threekill>=20&&reach.s_fourkill>=20
					&&reach.s_fivekill>=20&&reach.s_sixkill>=20&&reach.s_sevenkill>=20&&reach.s_eightkill>=20
					&&reach.s_ninekill>=20&&reach.s_tenkill>=20&&reach.s_eleventkill>=20){m_isreach=true;return true;}break;
			// Any single chain type suffices here, while cases 41 to 43 add all three: fire 4, ice
			// 3 and thunder 3 total 10, which meets case 41 but none of the single-type cases 44
			// to 46.
			case 40:if(reach.s_firekillmake>=1||reach.s_icekillmake>=1||reach.s_thunderkillmake>=1){m_isreach=true;return true;}break;
			case 41:if(reach.s_firekillmake+reach.s_icekillmake+reach.s_thunderkillmake>=10){m_isreach=true;return true;}break;
			case 42:if(reach.s_firekillmake+reach.s_icekillmake+reach.s_thunderkillmake>=50){m_isreach=true;return true;}break;
			case 43:if(reach.s_firekillmake+reach.s_icekillmake+reach.s_thunderkillmake>=100){m_isreach=true;return true;}break;
			case 44:if(reach.s_icekillmake>=10){m_isreach=true;return true;}break;
			case 45:if(reach.s_thunderkillmake>=10){m_isreach=true;return true;}break;
			case 46:if(reach.s_firekillmake>=10){m_isreach=true;return true;}break;
			case 47:if(reach.s_icekillmake>=30){m_isreach=true;return true;}break;
			case 48:if(reach.s_thunderkillmake>=30){m_isreach=true;return true;}break;
			case 49:if(reach.s_firekillmake>=30){m_isreach=true;return true;}break;
			}
			// Reached for an unmet threshold or an index with no case; the flag stays false, so
			// later calls check again.
			return false;
		}
	}

}
