/*
 * Holds the global progress counters that condition reads to decide achievements, as public static
 * fields shared across the program. Init restores a fresh-game state. It zeroes the progress
 * counters, sets the skill counts back to 1 and the coin total to 200, and resets the level,
 * experience and formation timers held in other classes. Only then does it raise the refresh flag.
 */
package LorlaTec;

import SyneTor.NpcFormationManage;

import LanraLia.allcoinnum;

import wrold.com.GameMain;

public class reach
{
	public static int s_coinnum=0;
	public static int s_firstcard=0;
	//五张不同的卡片
	public static int s_fivecoincard=0;
	public static int s_fiveskillcard=0;
	public static int s_fivegoodcard=0;
	//开出五张技能和金钱卡
	public static int s_opencardskillfive=0;
	public static int s_opencardcoinfive=0;
	//基础卡各一张
	public static int s_onecard=0;
	public static int s_twocard=0;
	public static int s_threecard=0;
	public static int s_fourcard=0;
	public static int s_fivecard=0;
	public static int s_sixcard=0;
	public static int s_sevencard=0;
	public static int s_eightcard=0;
	//杀死命数
	public static int s_killnpc=0;
	//杀死boss数量
	public static int s_killboss=0;
	//每场消灭对手数
	public static int s_onekill=0;
	public static int s_twokill=0;
	public static int s_threekill=0;
	public static int s_fourkill=0;
	public static int s_fivekill=0;
	public static int s_sixkill=0;
	public static int s_sevenkill=0;
	public static int s_eightkill=0;
	public static int s_ninekill=0;
	public static int s_tenkill=0;
	public static int s_eleventkill=0;
	//连锁个数
	public static int s_firekillmake=0;
	public static int s_icekillmake=0;
	public static int s_thunderkillmake=0;
	
	/**
	 * Skill counts start at 1 rather than 0, and Init restores that same value.
	 */
	public static int s_fireskillcount=1;
	public static int s_iceskillcount=1;
	public static int s_thunderskillcount=1;
	
	//是否第一次游戏
	public static boolean s_isfirstgame=false;
	public static void Init()
	{
		// The coin total restarts at 200, not 0, so the 300-coin achievement (case 7) is 100 coins
		// away after a reset.
		allcoinnum.m_allcoincount=200;
		s_coinnum=0;
		s_firstcard=0;
		s_fivecoincard=0;
		s_fiveskillcard=0;
		s_fivegoodcard=0;
		s_opencardskillfive=0;
		s_opencardcoinfive=0;
		s_onecard=0;
		s_twocard=0;
		s_threecard=0;
		s_fourcard=0;
		s_fivecard=0;
		s_sixcard=0;
		s_sevencard=0;
		s_eightcard=0;
		s_killnpc=0;
		s_killboss=0;
		s_onekill=0;
		s_twokill=0;
		s_threekill=0;
		s_fourkill=0;
		s_fivekill=0;
		s_sixkill=0;
		s_sevenkill=0;
		s_eightkill=0;
		s_ninekill=0;
		s_tenkill=0;
		s_eleventkill=0;
		s_firekillmake=0;
		s_icekillmake=0;
		s_thunderkillmake=0;	
		s_fireskillcount=1;
		s_iceskillcount=1;
		s_thunderskillcount=1;
		
		GameMain.s_gameexp=0;
		// Level 0 is below the lowest level threshold (case 0 needs 1), so no level achievement is
		// met right after Init.
		GameMain.s_gamelevel=0;
		
		NpcFormationManage.s_npcfromationcount=0;
		NpcFormationManage.s_leftappeartime=0;
		NpcFormationManage.s_rightappeartime=0;
		// Set last, after all the values above have been reset.
		GameMain.s_isrefresh=true;
	}
}
