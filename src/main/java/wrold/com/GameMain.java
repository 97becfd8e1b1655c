/*
 * Runs one round of a cannon shooting game on a libGDX Stage, from building the actors to the
 * end-of-round reward and stage change. The constructor creates the HUD, the cannon and its base,
 * and the bullet, skill, coin and NPC managers, plus the menu, shop and teaching dialogs. It wires
 * their callbacks into shared static state. Each frame, render calls Gametimeadd to advance the
 * round clock, levels, countdown and achievement checks. Unless s_isstop is set, it then runs
 * collisions and acts the stage, draws the stage, and overlays the level-up, achievement and catch
 * animations. When the round clock passes m_gamemaxsec and the NPC list is empty, a flop dialog
 * grants or takes rewards, then a changeUi dialog switches background and music or asks for a
 * purchase.
 */
package wrold.com;

import WeltaLio.BulletManage;

import TalbeTra.Exp;
import TalbeTra.Expnum;

import CyvaRex.flop;

import TaltaNix.gamemeau;
import TaltaNix.isback;

import SyneTor.NpcFormationManage;

import CymeNo.player;

import PriraLia.ResoursManage;

import ObtaFen.teach;

import ZallaRen.countdown;
import ZallaRen.time;

import PAUI.SpXuitwo;
import PAUI.UI;
import PAUI.changeUi;

import LorlaTec.achievement;
import LorlaTec.count;
import LorlaTec.reach;

import LanraLia.allcoinnum;
import LanraLia.moneymanage;
import LanraLia.spark;

import EvvaLia.mybutton;

import AlneLio.isshop;
import AlneLio.shop;

import SolvaRia.skill;
import SolvaRia.skillmanage;
import SolvaRia.skillmybutton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.belralix.SpriteX;

import java.util.Date;

import org.spsdk.SmsData;
import org.spsdk.SmsListener;

public class GameMain implements Screen {
	/**
	 * Set to the newest instance by the constructor, so each new GameMain replaces the one other
	 * code reaches through it.
	 */
	public static GameMain m_gm = null;

	/**
	 * Layout size used for every position in this class; the stage itself is created from the real
	 * screen size.
	 */
	public static int s_width = 800;
	public static int s_height = 480;
	/**
	 * Cleared by showcountdowntwo once the round clock reaches m_gamemaxsec, and set again after
	 * the two-unit wait that follows the last NPC leaving.
	 */
	public static boolean s_isrefresh = true;
	/**
	 * While true, Gametimeadd returns at once and render skips collisions and stage acting but
	 * still draws, so every dialog stays visible over a frozen round.
	 */
	public static boolean s_isstop = false;// 游戏是否暂停
	/**
	 * Static, so it outlives the instance; every path that leaves or restarts a round sets it back
	 * to 0.
	 */
	public static float s_gamecurrnttime = 0.0f;// 游戏当前闯关时间
	public static int s_gamestoptime = 0;// 游戏停止时间
	/**
	 * Per-frame clock step from Gametimeadd: a normal frame delta lies between 0 and 1, is
	 * replaced by 1, and gives 1 / 1000 * 22 = 0.022 units, so the 120-unit round lasts about 5455
	 * frames.
	 */
	public static float m_gamecurrntsec = 0.0f;// 游戏每秒
	/**
	 * Experience points within the current level, 0 to 10; the eleventh point rolls over into a
	 * level.
	 */
	public static int s_gameexp = 0;// 游戏经验
	public static int s_gamelevel = 0;// 游戏等级
	public static int s_gamemaxlevel = 19;// 游戏最大等级
	/**
	 * Clock units gathered toward the next experience point; updatelevel compares it with level
	 * cubed times 5 plus 10.
	 */
	public static float s_gameleveltime = 0.0f;// 升级时间
	/**
	 * Stage index into m_backsprite, cycling 0 to 3 in completeddown; being static, a new screen
	 * opens on the last background reached.
	 */
	public static int s_Clearancenumber = 0;// 关卡数

	public Music m_musicscreen = null;// 游戏背景音乐
	public countdown m_countdown = null;// 游戏倒计时
	public changeUi m_cu = null;// 游戏通关广告
	public SpXuitwo m_spark = null;// 游戏火花遮罩
	public Stage m_stage = null;// 游戏主舞台
	public player m_player = null;// 游戏角色
	public UI m_playerpaozuo = null;// 游戏炮座
	public boolean m_gamestart = false;
	public int m_gamemaxsec = 120;// 游戏最大时间
	/**
	 * Integer round clock saved when the last NPC is gone after time-up; showcountdowntwo counts
	 * two units from it.
	 */
	public int m_recordtime = 0;// 记录时间2
	public boolean m_isrecord = false;// 是否记录时间
	/**
	 * Set by showcountdowntwo once the post-round wait ends; Gametimeadd opens the flop dialog
	 * only while it is true, and each resume path clears it.
	 */
	public boolean m_isrecordtime = false;// 计时器记录
	SpriteX m_uplevelrender = null;// 游戏升级
	/**
	 * One firework per 20-frame slice of a 120-frame animation, indexed by timer / 20, so the
	 * timers and the array length of 6 must stay in step.
	 */
	SpriteX[] m_spriterender = new SpriteX[6];// 游戏升级烟花
	float m_srx = 0.3f;// 烟花拉伸X
	float m_sry = 0.3f;// 烟花拉伸Y
	boolean m_isupleve = false;// 是否升级
	int m_dailogtime = 0;// 升级计时器
	/**
	 * 120 frames over 20-frame slices gives indices 0 to 5, which matches the six entries of
	 * m_spriterender.
	 */
	int m_dailogmaxtime = 120;// 升级动画最大时间
	public gamemeau m_gamemeau = null;// 游戏菜单
	private UI m_coindailog = null;// 游戏金币对话
	private Exp m_experiencedialog = null;// 游戏经验对话
	private SpXuitwo m_levelname = null;// 游戏经验值名字
	private Expnum m_levelcount = null;// 游戏经验值数量
	private allcoinnum m_allcoinnum = null;// 游戏金币量
	private time m_gametime = null;// 游戏计时器
	private mybutton m_UpPowerUI = null;// 游戏增加力量
	private mybutton m_DownPowerUI = null;// 游戏减少力量
	private skillmybutton m_skillfire = null;// 游戏火球技能
	private skillmybutton m_skilllei = null;// 游戏雷电技能
	private skillmybutton m_skillice = null;// 游戏冰锥技能
	private mybutton m_meau = null;// 游戏菜单
	private mybutton m_back = null;// 游戏后退
	private ResoursManage m_resoursmanage = null;// 游戏资源管理
	public UI m_backui = null;// 游戏背景图
	public NpcFormationManage m_npcfromation = null;// 游戏敌人行动管理
	public BulletManage m_bulletmanage = null;// 游戏子弹
	public skillmanage m_skillmanage = null;// 游戏技能
	public moneymanage m_coinmanage = null;// 游戏金币
	private BitmapFont font = null;// 游戏字体
	public flop m_flop = null;// 游戏奖励翻牌
	public teach m_teach = null;// 游戏教学
	public mybutton m_buttonteachback = null;// 游戏退出教学
	public spark m_myspark = null;// 游戏开牌火花
	UI m_popdailogrender = null;// 游戏铃铛
	/**
	 * Shared by the level-up overlay and the achievement popup; both add 0.1 to it every 10 frames
	 * and reset it when they finish.
	 */
	float m_aphla = 1.0f;// 游戏动画效果透明度
	boolean m_ispop = false;// 游戏弹出铃铛
	SpriteX m_pop = null;// 游戏成就
	float m_popaphla = 1.0f;// 游戏铃铛透明度
	int m_poptime = 0;// 游戏铃铛间隔时间
	int m_popmaxtime = 120;// 游戏铃铛最大时间
	/**
	 * Index into m_resoursmanage.m_musicscreen, cycling 0 to 2 in completeddown; a new screen
	 * starts at 0.
	 */
	int m_musicid = 0;// 游戏音乐id
	/**
	 * Banner that dailogcatchdraw slides in from the right edge, holds for a while, then slides
	 * back out.
	 */
	SpriteX m_catchpop = null;// 游戏捕捉弹出框
	boolean m_iscatchpop = false;// 是否捕捉弹出
	/**
	 * Set once the banner has fully entered; from then on m_stoptime counts the hold.
	 */
	boolean m_iscatchstop = false;// 是否捕捉堵塞
	boolean m_iscatchpback = false;// 是否捕捉堵塞（后退）
	float m_stoptime = 0;// 停止时间
	isshop m_isshop = null;// 是否进入游戏商店
	shop m_shop = null;// 游戏商店
	isback m_isback = null;// 是否退出游戏

	/**
	 * Purchase entries read by index: 0 unlocks further stages, 1 adds coins, 2 adds skills, so
	 * their order here must match those get calls.
	 */
	Array<SmsData> m_cardSms = new Array<SmsData>();
	public Date m_gamedate;
	public Date m_gamedateend;

	/**
	 * The order of addActor calls sets the draw order: background first, then NPCs, coins,
	 * bullets, skills, HUD, cannon base, player and buttons, with sparks and any teaching overlay
	 * on top.
	 */
	public GameMain(ResoursManage resoursmanage) {
		// m_musicid is 0 here, so every new screen starts with the first track whatever the last
		// stage played.
		m_musicscreen = resoursmanage.m_musicscreen[m_musicid];
		SmsData cardSmspass = new SmsData();
		cardSmspass.id = "关卡";
		cardSmspass.tip = "激活后续游戏关卡";
		cardSmspass.price = 80;
		cardSmspass.useJuziUI = true;
		m_cardSms.add(cardSmspass);
		SmsData cardSmscoin = new SmsData();
		cardSmscoin.id = "金币";
		cardSmscoin.tip = "购买后增加金币";
		cardSmscoin.price = 40;
		cardSmscoin.useJuziUI = true;
		m_cardSms.add(cardSmscoin);
		SmsData cardSmsskill = new SmsData();
		cardSmsskill.id = "技能";
		cardSmsskill.tip = "购买后增加技能";
		cardSmsskill.price = 40;
		cardSmsskill.useJuziUI = true;
		m_cardSms.add(cardSmsskill);
		// Both dates start at the epoch; render sets m_gamedate to the time of the first frame.
		m_gamedate = new Date(0);
		m_gamedateend = new Date(0);
		m_gm = this;
		// Disposed both in dispose and in the menu's confirmed-exit path.
		font = new BitmapFont(Gdx.files.internal("myfont.fnt"),
				Gdx.files.internal("myfont.png"), false);
		m_resoursmanage = resoursmanage;
		// Uses the old libGDX Stage constructor with keepAspectRatio true.
		m_stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
				true);
		m_popdailogrender = new UI(
				m_resoursmanage.atlasui.findRegion("reach"));
		// Centred on the 800x480 layout and lifted 40 units: x = 400 - w / 2, y = 240 - h / 2 +
		// 40; dailogdraw restores this spot after each popup.
		m_popdailogrender.setPosition(
				s_width / 2 - m_popdailogrender.m_texture.getRegionWidth() / 2,
				s_height / 2
						- m_popdailogrender.m_texture.getRegionHeight() / 2
						+ 40);
		m_pop = new SpriteX(m_resoursmanage.m_achievementnamenocountsx);
		m_pop.setPosition(s_width / 2 - m_pop.getWidth() / 2,
				(int) m_popdailogrender.y + 120);
		m_catchpop = new SpriteX(m_resoursmanage.m_achvimentcacthcoin);
		// Starts at x = 803, just past the right edge, where dailogcatchdraw expects it to begin
		// and end each slide.
		m_catchpop.setPosition(s_width + 3, s_height - m_catchpop.getHeight()
				- 70);
		m_uplevelrender = new SpriteX(m_resoursmanage.m_killbossuplevel);
		m_uplevelrender.setActionFromIndex(0);
		m_uplevelrender.setPosition(s_width / 2, m_uplevelrender.getHeight()
				+ 20);
		// Each firework plays its action once; even slots use action 0 and odd slots action 1.
		for (int i = 0; i < 6; i++) {
			m_spriterender[i] = new SpriteX(m_resoursmanage.m_fireworks);
			m_spriterender[i].stop();
			m_spriterender[i].setorigin(0.5f, 0.5f);
			m_spriterender[i].setPlayCount(1);
			m_spriterender[i].setActionFromIndex(i % 2);
			m_spriterender[i].play();

		}

		// Fixed spots in the 800x480 layout, one per 20-frame slice of the level-up and
		// achievement animations.
		m_spriterender[0].setPosition(632, 207);
		m_spriterender[1].setPosition(137, 301);
		m_spriterender[2].setPosition(482, 336);
		m_spriterender[3].setPosition(166, 80);
		m_spriterender[4].setPosition(485, 179);
		m_spriterender[5].setPosition(209, 234);

		// Each skill button switches the player to action 6, 7 or 8, which CanbeFire maps to the
		// fire, lei and ice cases. The base texture changes to "jiazi" and is centred again
		// because its width can differ.
		m_skillfire = new skillmybutton(
				m_resoursmanage.atlasui.findRegion("skill"), 0) {
			public void playsound() {
				if (GameManage.s_ismusic)
					m_resoursmanage.m_buttonsound.play();

			}

			@Override
			public void completed() {
				m_player.changeskill(6);
				m_playerpaozuo.settextrue(m_resoursmanage.atlasui
						.findRegion("jiazi"));
				m_playerpaozuo
						.setPosition(
								s_width
										/ 2
										- m_playerpaozuo.m_texture
												.getRegionWidth() / 2,
								s_height
										- m_playerpaozuo.m_texture
												.getRegionHeight() + 2);
			}

		};
		// Counts are seeded from static reach fields, and CanbeFire writes them back after each
		// use, so they carry over to later screens.
		m_skillfire.m_skillcount = reach.s_fireskillcount;
		m_skillfire.setPosition(580, s_height - m_skillfire.m_skillsp
				.getHeight()
				/ 2);

		m_skilllei = new skillmybutton(
				m_resoursmanage.atlasui.findRegion("skill"), 1) {

			public void playsound() {
				if (GameManage.s_ismusic)
					m_resoursmanage.m_buttonsound.play();
			}

			@Override
			public void completed() {
				m_player.changeskill(7);
				m_playerpaozuo.settextrue(m_resoursmanage.atlasui
						.findRegion("jiazi"));
				m_playerpaozuo
						.setPosition(
								s_width
										/ 2
										- m_playerpaozuo.m_texture
												.getRegionWidth() / 2,
								s_height
										- m_playerpaozuo.m_texture
												.getRegionHeight() + 2);
			}
		};
		m_skilllei.m_skillcount = reach.s_thunderskillcount;
		m_skilllei.setPosition(650, s_height - m_skilllei.m_skillsp.getHeight()
				/ 2 + 8);

		m_skillice = new skillmybutton(
				m_resoursmanage.atlasui.findRegion("skill"), 2) {
			public void playsound() {
				if (GameManage.s_ismusic)
					m_resoursmanage.m_buttonsound.play();
			}

			@Override
			public void completed() {
				m_player.changeskill(8);
				m_playerpaozuo.settextrue(m_resoursmanage.atlasui
						.findRegion("jiazi"));
				m_playerpaozuo
						.setPosition(
								s_width
										/ 2
										- m_playerpaozuo.m_texture
												.getRegionWidth() / 2,
								s_height
										- m_playerpaozuo.m_texture
												.getRegionHeight() + 2);
			}
		};
		m_skillice.m_skillcount = reach.s_iceskillcount;
		m_skillice.setPosition(722, s_height - m_skillice.m_skillsp.getHeight()
				/ 2 + 4);
		// m_backui is added first so it draws under every other actor.
		m_backui = new UI(m_resoursmanage.m_backsprite[s_Clearancenumber]);
		m_stage.addActor(m_backui);
		m_myspark = new spark(resoursmanage);
		// The coin manager gets the spark and all three skill buttons, and the NPC manager gets
		// the coin manager, so these must be built before the NPC manager.
		m_coinmanage = new moneymanage(resoursmanage, m_myspark, m_skillfire,
				m_skilllei, m_skillice);
		m_npcfromation = new NpcFormationManage(m_resoursmanage,
				m_resoursmanage.m_npcsd, m_coinmanage);
		m_stage.addActor(m_npcfromation);
		m_stage.addActor(m_coinmanage);
		m_bulletmanage = new BulletManage(m_resoursmanage);
		m_stage.addActor(m_bulletmanage);
		// restore returns the player from a skill and picks the base texture from the remainder:
		// below 3 it uses "paozuo", otherwise the region named by remainder + 1, so remainder 3
		// gives "4" and remainder 5 gives "6".
		m_skillmanage = new skillmanage(m_resoursmanage) {
			@Override
			public void restore() {
				m_player.back();
				if (m_player.m_action % m_player.m_maxaction < 3) {
					m_playerpaozuo
							.settextrue(m_resoursmanage.atlasui
									.findRegion("paozuo"));
				} else {
					m_playerpaozuo.settextrue(m_resoursmanage.atlasui
							.findRegion(m_player.m_action % m_player.m_maxaction
									+ 1 + ""));
				}
				m_playerpaozuo
						.setPosition(
								s_width
										/ 2
										- m_playerpaozuo.m_texture
												.getRegionWidth() / 2,
								s_height
										- m_playerpaozuo.m_texture
												.getRegionHeight() + 2);
			}
		};
		m_stage.addActor(m_skillmanage);
		m_coindailog = new UI(
				m_resoursmanage.atlasui.findRegion("CoinDailog"));
		m_coindailog.setPosition(0,
				s_height - m_coindailog.m_texture.getRegionHeight());
		m_stage.addActor(m_coindailog);
		m_experiencedialog = new Exp(m_resoursmanage.m_exp);
		// s_gameexp stays within 0 to 10, so the modulo keeps the bar action in that range.
		m_experiencedialog.setlevelaction(s_gameexp % 11);
		m_experiencedialog.setPositon(
				s_width / 2 - m_experiencedialog.m_spritex.getWidth() / 2, 0);
		m_stage.addActor(m_experiencedialog);
		m_levelcount = new Expnum(
				m_resoursmanage.atlasui.findRegion("CoinNumber"));
		m_levelcount.setPosition(360, 10);
		m_stage.addActor(m_levelcount);
		m_levelname = new SpXuitwo(m_resoursmanage.m_expname);
		// Maps level to title action: 0-2 to 0, 3-4 to 1, 5-6 to 2, 7-8 to 3, 9-12 to 4, 13-16 to
		// 5, and 18-20 to 6. Any other level, such as 17, leaves the current action in place.
		switch (s_gamelevel) {
		case 0:
		case 1:
		case 2:
			m_levelname.setAction(0);
			break;
		case 3:
		case 4:
			m_levelname.setAction(1);
			break;
		case 5:
		case 6:
			m_levelname.setAction(2);
			break;
		case 7:
		case 8:
			m_levelname.setAction(3);
			break;
		case 9:
		case 10:
		case 11:
		case 12:
			m_levelname.setAction(4);
			break;
		case 13:
		case 14:
		case 15:
		case 16:
			m_levelname.setAction(5);
			break;
		case 18:
		case 19:
		case 20:
			m_levelname.setAction(6);
			break;
		default:
			break;
		}

		m_levelname.setPosition(265, 5);
		m_stage.addActor(m_levelname);
		m_allcoinnum = new allcoinnum(
				m_resoursmanage.atlasui.findRegion("CoinNumber"));
		m_allcoinnum.setPosition(190, 435);
		m_stage.addActor(m_allcoinnum);
		m_gametime = new time(m_resoursmanage.atlasui.findRegion("TimeNumber"));
		m_gametime.setPosition(245, 430);
		m_stage.addActor(m_gametime);
		m_countdown = new countdown(m_resoursmanage);
		m_stage.addActor(m_countdown);
		m_playerpaozuo = new UI(
				m_resoursmanage.atlasui.findRegion("paozuo"));
		m_playerpaozuo.setPosition(
				s_width / 2 - m_playerpaozuo.m_texture.getRegionWidth() / 2,
				s_height - m_playerpaozuo.m_texture.getRegionHeight() + 2);
		m_stage.addActor(m_playerpaozuo);
		// CanbeFire fires by m_action % m_maxaction. Remainders 0 to 5 cost remainder + 1 coins,
		// and 6 to 8 use one charge of a skill. Without enough coins nothing is fired; a popdailog
		// also pauses the game only when s_isbuygame is set.
		m_player = new player(m_resoursmanage.m_playersx) {
			@Override
			public void CanbeFire() {
				switch (m_player.m_action % m_player.m_maxaction) {
				case 0: {
					if (allcoinnum.m_allcoincount - 1 < 0) {
						if (GameManage.s_isbuygame) {
							GameMain.s_isstop = true;
							m_stage.addActor(new popdailog());
						}
						break;
					}
					allcoinnum.m_allcoincount -= 1;
					if (GameManage.s_ismusic)
						m_resoursmanage.m_player1.play();
					// Spawn point on a circle of radius h / 2 around the cannon: angle 0 gives (X,
					// Y - h), and angle 90 gives (X + h / 2, Y - h / 2).
					float cos = MathUtils.cosDeg(m_player.m_paoguanrad);
					float sin = MathUtils.sinDeg(m_player.m_paoguanrad);
					float x = m_player.m_playersx.getX()
							+ m_player.m_playersx.getHeight() / 2 * sin;
					float y = m_player.m_playersx.getY()
							- m_player.m_playersx.getHeight()
							+ m_player.m_playersx.getHeight() / 2 * (1 - cos);
					m_bulletmanage.AddBullet(m_resoursmanage.m_bulletsd[0], 0,
							(int) x, (int) y, m_player.m_paoguanrad);
				}
					break;
				case 1:
					if (allcoinnum.m_allcoincount - 2 < 0) {
						if (GameManage.s_isbuygame) {
							GameMain.s_isstop = true;
							m_stage.addActor(new popdailog());
						}
						break;
					}
					allcoinnum.m_allcoincount -= 2;
					if (GameManage.s_ismusic)
						m_resoursmanage.m_player1.play();
					// i * 2 * 15 gives offsets -15 and +15 degrees and x shifts of -2 and +2. The
					// spread only moves the two spawn points; each bullet still gets the cannon
					// angle as its direction.
					for (int i = 0; i < 2; i++) {
						float cos = MathUtils.cosDeg(m_player.m_paoguanrad - 15
								+ i * 2 * 15);
						float sin = MathUtils.sinDeg(m_player.m_paoguanrad - 15
								+ i * 2 * 15);
						float x = m_player.m_playersx.getX() - 2 + i * 2 * 2
								+ m_player.m_playersx.getHeight() / 2 * sin;
						float y = m_player.m_playersx.getY()
								- m_player.m_playersx.getHeight()
								+ m_player.m_playersx.getHeight() / 2
								* (1 - cos);
						m_bulletmanage.AddBullet(m_resoursmanage.m_bulletsd[0],
								0, (int) x, (int) y, m_player.m_paoguanrad);
					}
					break;
				case 2:
					if (allcoinnum.m_allcoincount - 3 < 0) {
						if (GameManage.s_isbuygame) {
							GameMain.s_isstop = true;
							m_stage.addActor(new popdailog());
						}
						break;
					}
					allcoinnum.m_allcoincount -= 3;
					if (GameManage.s_ismusic)
						m_resoursmanage.m_player1.play();
					// Three spawn points at -15, 0 and +15 degrees with x shifts -15, 0 and +15;
					// each bullet again takes the plain cannon angle.
					for (int i = 0; i < 3; i++) {
						float cos = MathUtils.cosDeg(m_player.m_paoguanrad - 15
								+ i * 15);
						float sin = MathUtils.sinDeg(m_player.m_paoguanrad - 15
								+ i * 15);
						float x = m_player.m_playersx.getX() - 15 + i * 15
								+ m_player.m_playersx.getHeight() / 2 * sin;
						float y = m_player.m_playersx.getY()
								- m_player.m_playersx.getHeight()
								+ m_player.m_playersx.getHeight() / 2
								* (1 - cos);
						m_bulletmanage.AddBullet(m_resoursmanage.m_bulletsd[0],
								0, (int) x, (int) y, m_player.m_paoguanrad);
					}
					break;
				// Remainders 3 to 5 fire one bullet of types 1, 2 and 3, costing 4, 5 and 6 coins
				// and playing the second shot sound.
				case 3: {
					if (allcoinnum.m_allcoincount - 4 < 0) {
						if (GameManage.s_isbuygame) {
							GameMain.s_isstop = true;
							m_stage.addActor(new popdailog());
						}
						break;
					}
					allcoinnum.m_allcoincount -= 4;
					if (GameManage.s_ismusic)
						m_resoursmanage.m_player2.play();
					float cos = MathUtils.cosDeg(m_player.m_paoguanrad);
					float sin = MathUtils.sinDeg(m_player.m_paoguanrad);
					float x = m_player.m_playersx.getX()
							+ m_player.m_playersx.getHeight() / 2 * sin;
					float y = m_player.m_playersx.getY()
							- m_player.m_playersx.getHeight()
							+ m_player.m_playersx.getHeight() / 2 * (1 - cos);
					m_bulletmanage.AddBullet(m_resoursmanage.m_bulletsd[1], 1,
							(int) x, (int) y, m_player.m_paoguanrad);
				}
					break;
				case 4: {
					if (allcoinnum.m_allcoincount - 5 < 0) {
						if (GameManage.s_isbuygame) {
							GameMain.s_isstop = true;
							m_stage.addActor(new popdailog());
						}
						break;
					}
					allcoinnum.m_allcoincount -= 5;
					if (GameManage.s_ismusic)
						m_resoursmanage.m_player2.play();
					float cos = MathUtils.cosDeg(m_player.m_paoguanrad);
					float sin = MathUtils.sinDeg(m_player.m_paoguanrad);
					float x = m_player.m_playersx.getX()
							+ m_player.m_playersx.getHeight() / 2 * sin;
					float y = m_player.m_playersx.getY()
							- m_player.m_playersx.getHeight()
							+ m_player.m_playersx.getHeight() / 2 * (1 - cos);
					m_bulletmanage.AddBullet(m_resoursmanage.m_bulletsd[2], 2,
							(int) x, (int) y, m_player.m_paoguanrad);
				}
					break;
				case 5: {
					if (allcoinnum.m_allcoincount - 6 < 0) {
						if (GameManage.s_isbuygame) {
							GameMain.s_isstop = true;
							m_stage.addActor(new popdailog());
						}
						break;
					}
					allcoinnum.m_allcoincount -= 6;
					if (GameManage.s_ismusic)
						m_resoursmanage.m_player2.play();
					float cos = MathUtils.cosDeg(m_player.m_paoguanrad);
					float sin = MathUtils.sinDeg(m_player.m_paoguanrad);
					float x = m_player.m_playersx.getX()
							+ m_player.m_playersx.getHeight() / 2 * sin;
					float y = m_player.m_playersx.getY()
							- m_player.m_playersx.getHeight()
							+ m_player.m_playersx.getHeight() / 2 * (1 - cos);
					m_bulletmanage.AddBullet(m_resoursmanage.m_bulletsd[3], 3,
							(int) x, (int) y, m_player.m_paoguanrad);
				}
					break;
				case 6:
					// A skill needs at least one charge. The count is written back to reach at
					// once so it persists, and the button is turned off after use.
					if (m_skillfire.m_skillcount - 1 >= 0) {
						if (GameManage.s_ismusic)
							m_resoursmanage.m_fireskillsound.play();
						m_skillfire.m_skillcount -= 1;
						reach.s_fireskillcount = m_skillfire.m_skillcount;
						reach.s_firekillmake += 1;
						m_skillfire.m_isactive = false;
						float cos = MathUtils.cosDeg(m_player.m_paoguanrad);
						float sin = MathUtils.sinDeg(m_player.m_paoguanrad);
						float x = m_player.m_playersx.getX()
								+ m_player.m_playersx.getHeight() / 2 * sin;
						float y = m_player.m_playersx.getY()
								- m_player.m_playersx.getHeight()
								+ m_player.m_playersx.getHeight()
								/ 2
								* (1 - cos);
						// The fire skill also gets the player's target point, through
						// AddBulletSpaci rather than AddBullet.
						m_skillmanage.AddBulletSpaci(
								m_resoursmanage.m_skillsd[0], 0, (int) x,
								(int) y, m_player.m_paoguanrad,
								(int) m_player.m_targer.x,
								(int) m_player.m_targer.y);
					}

					break;
				case 7:
					if (m_skilllei.m_skillcount - 1 >= 0) {
						if (GameManage.s_ismusic)
							m_resoursmanage.m_thunderskillsound.play();
						m_skilllei.m_skillcount -= 1;
						reach.s_thunderskillcount = m_skilllei.m_skillcount;
						reach.s_thunderkillmake += 1;
						m_skilllei.m_isactive = false;
						float cos = MathUtils.cosDeg(m_player.m_paoguanrad);
						float sin = MathUtils.sinDeg(m_player.m_paoguanrad);
						// Thunder spawns on a radius of h / 2 - 100 from a base lifted to Y - h /
						// 2, unlike the other shots, which start at Y - h.
						float x = m_player.m_playersx.getX()
								+ (m_player.m_playersx.getHeight() / 2 - 100)
								* sin;
						float y = m_player.m_playersx.getY()
								- m_player.m_playersx.getHeight()
								/ 2
								+ (m_player.m_playersx.getHeight() / 2 - 100)
								* (1 - cos);
						m_skillmanage.AddBullet(m_resoursmanage.m_skillsd[1],
								1, (int) x, (int) y, m_player.m_paoguanrad);
					}
					break;
				case 8:
					if (m_skillice.m_skillcount - 1 >= 0) {
						if (GameManage.s_ismusic)
							m_resoursmanage.m_iceskillsound.play();
						m_skillice.m_skillcount -= 1;
						reach.s_iceskillcount = m_skillice.m_skillcount;
						reach.s_icekillmake += 1;
						m_skillice.m_isactive = false;
						float cos = MathUtils.cosDeg(m_player.m_paoguanrad);
						float sin = MathUtils.sinDeg(m_player.m_paoguanrad);
						// Ice uses a radius of h / 2 - 10 from the usual Y - h base.
						float x = m_player.m_playersx.getX()
								+ (m_player.m_playersx.getHeight() / 2 - 10)
								* sin;
						float y = m_player.m_playersx.getY()
								- m_player.m_playersx.getHeight()
								+ (m_player.m_playersx.getHeight() / 2 - 10)
								* (1 - cos);
						m_skillmanage.AddBullet(m_resoursmanage.m_skillsd[2],
								2, (int) x, (int) y, m_player.m_paoguanrad);
					}
					break;
				}
			}
		};
		// The cannon sits at the top centre, at x 400 and y 470 on the layout.
		m_player.setPosition(s_width / 2, s_height - 10);
		m_player.setOrigin(0.5f, 0.5f);

		m_stage.addActor(m_player);
		m_gamemeau = new gamemeau(resoursmanage) {

			@Override
			public void gamego() {
				s_isstop = false;
				m_stage.removeActor(m_gamemeau);
			}

			@Override
			public void gamemusic() {
				if (GameManage.s_ismusic) {
					GameManage.s_ismusic = false;
					for (int i = 0; i < 3; i++) {
						if (m_resoursmanage.m_musicscreen[i].isPlaying())
							m_resoursmanage.m_musicscreen[i].pause();
					}
				} else {
					GameManage.s_ismusic = true;
					m_musicscreen.play();
				}
			}

			@Override
			public void gameback() {
				m_isback = new isback(m_resoursmanage) {
					@Override
					public void enter() {
						s_isstop = false;
						// Static round state is cleared before leaving, because the next GameMain
						// reads the same time, skill flags and NPC counts.
						s_gamecurrnttime = 0.0f;
						skill.s_isskill = false;
						m_npcfromation.Restart();
						font.dispose();
						GameManage.s_gm
								.setScreen(new GameCover(GameManage.s_gm.m_rm));
						m_musicscreen.pause();
					}

					@Override
					public void back() {
						m_stage.removeActor(m_isback);
					}
				};
				m_stage.addActor(m_isback);
			}

			@Override
			public void gameteach() {
				// Opened from the menu, the teaching back button removes the overlay only and
				// keeps s_isstop, since the menu stays on the stage.
				m_teach = new teach(m_resoursmanage);
				m_stage.addActor(m_teach);
				m_buttonteachback = new mybutton(
						m_resoursmanage.atlassteach.findRegion("back")) {

					@Override
					public void completed() {
						m_stage.removeActor(m_teach);
						m_stage.removeActor(m_buttonteachback);
					}
				};
				m_buttonteachback.setPosition(s_width
						- m_buttonteachback.m_textregion.getRegionWidth(),
						s_height
								- m_buttonteachback.m_textregion
										.getRegionHeight() + 5);
				m_buttonteachback.m_isspaice = true;
				m_stage.addActor(m_buttonteachback);
			}

			@Override
			public void gameshop() {
				// Without the purchase flag only the isshop prompt appears. With it, the shop
				// offers entry 1, which adds 2000 coins, and entry 2, which adds 1000 coins plus
				// one charge of each skill.
				if (!GameManage.s_isbuygame) {
					m_isshop = new isshop(m_resoursmanage) {
						@Override
						public void back() {
							m_stage.removeActor(m_isshop);
						}
					};
					m_stage.addActor(m_isshop);
				} else {
					m_shop = new shop(m_resoursmanage) {
						@Override
						public void buymoney() {
							PrehistoricAdventureActivity.main.showSmsGUI(
									m_cardSms.get(1), new SmsListener() {
										@Override
										public void smsOK(SmsData data) {
											// A successful purchase also restarts the round clock
											// at 0, clears m_isrecordtime, drops any changeUi
											// dialog, and saves achievements and catches.
											s_isstop = false;
											s_gamecurrnttime = 0.0f;
											m_isrecordtime = false;
											m_stage.removeActor(m_cu);
											m_cu = null;
											allcoinnum.m_allcoincount += 2000;
											GameManage.s_gm.m_record.save(
													((achievement) GameManage.s_gm.m_achievement).m_iconarray,
													GameManage.s_gm.m_catch);
										}

										@Override
										public void smsFail(SmsData data) {
										}

										@Override
										public void smsCancel(SmsData data) {
										}
									});

						}

						@Override
						public void buyskill() {
							PrehistoricAdventureActivity.main.showSmsGUI(
									m_cardSms.get(2), new SmsListener() {
										@Override
										public void smsOK(SmsData data) {
											s_isstop = false;
											s_gamecurrnttime = 0.0f;
											m_isrecordtime = false;
											m_stage.removeActor(m_cu);
											m_cu = null;
											allcoinnum.m_allcoincount += 1000;
											m_skillfire.skillcountadd();
											m_skillice.skillcountadd();
											m_skilllei.skillcountadd();
											GameManage.s_gm.m_record.save(
													((achievement) GameManage.s_gm.m_achievement).m_iconarray,
													GameManage.s_gm.m_catch);
										}

										@Override
										public void smsFail(SmsData data) {
										}

										@Override
										public void smsCancel(SmsData data) {
										}
									});
						}

						@Override
						public void back() {
							// Back resumes play without the menu; the round clock runs on.
							s_isstop = false;
							m_stage.removeActor(m_shop);
							m_stage.removeActor(m_gamemeau);
						}
					};
					m_stage.addActor(m_shop);
				}
			}
		};

		// Power buttons are ignored while a skill is active. Each step of change(±1) also turns
		// off all three skill buttons and resets the base texture with the same remainder rule as
		// restore.
		m_UpPowerUI = new mybutton(
				m_resoursmanage.atlasui.findRegion("UpPower")) {
			@Override
			public void playsound() {
				if (GameManage.s_ismusic)
					m_resoursmanage.m_buttonsound.play();

			}

			@Override
			public void completed() {
				if (!skill.s_isskill) {
					m_player.change(1);
					m_skillfire.m_isactive = false;
					m_skillice.m_isactive = false;
					m_skilllei.m_isactive = false;
					if (m_player.m_action % m_player.m_maxaction < 3) {
						m_playerpaozuo
								.settextrue(m_resoursmanage.atlasui
										.findRegion("paozuo"));
					} else {
						m_playerpaozuo.settextrue(m_resoursmanage.atlasui
								.findRegion(m_player.m_action
										% m_player.m_maxaction + 1 + ""));
					}
					m_playerpaozuo
							.setPosition(
									s_width
											/ 2
											- m_playerpaozuo.m_texture
													.getRegionWidth() / 2,
									s_height
											- m_playerpaozuo.m_texture
													.getRegionHeight() + 2);
				}
			}
		};
		m_UpPowerUI.setPosition(460, s_height
				- m_UpPowerUI.m_textregion.getRegionHeight());
		m_DownPowerUI = new mybutton(
				m_resoursmanage.atlasui.findRegion("DownPower")) {
			@Override
			public void playsound() {
				if (GameManage.s_ismusic)
					m_resoursmanage.m_buttonsound.play();

			}

			@Override
			public void completed() {
				if (!skill.s_isskill) {
					m_player.change(-1);
					m_skillfire.m_isactive = false;
					m_skillice.m_isactive = false;
					m_skilllei.m_isactive = false;
					if (m_player.m_action % m_player.m_maxaction < 3) {
						m_playerpaozuo
								.settextrue(m_resoursmanage.atlasui
										.findRegion("paozuo"));
					} else {
						m_playerpaozuo.settextrue(m_resoursmanage.atlasui
								.findRegion(m_player.m_action
										% m_player.m_maxaction + 1 + ""));
					}
					m_playerpaozuo
							.setPosition(
									s_width
											/ 2
											- m_playerpaozuo.m_texture
													.getRegionWidth() / 2,
									s_height
											- m_playerpaozuo.m_texture
													.getRegionHeight() + 2);
				}

			}
		};
		m_DownPowerUI.setPosition(280, s_height
				- m_DownPowerUI.m_textregion.getRegionHeight());
		m_stage.addActor(m_DownPowerUI);
		m_stage.addActor(m_UpPowerUI);

		m_meau = new mybutton(m_resoursmanage.atlasui.findRegion("meau")) {
			@Override
			public void playsound() {
				if (GameManage.s_ismusic)
					m_resoursmanage.m_buttonsound.play();

			}

			@Override
			public void completed() {
				// Pausing here freezes the clock and the stage until gamego or a resume path
				// clears s_isstop.
				s_isstop = true;
				m_stage.addActor(m_gamemeau);
			}
		};
		m_meau.setPosition(0, 0);
		m_stage.addActor(m_meau);
		m_back = new mybutton(m_resoursmanage.atlasui.findRegion("back")) {
			@Override
			public void playsound() {
				if (GameManage.s_ismusic)
					m_resoursmanage.m_buttonsound.play();

			}

			@Override
			public void completed() {
				// Saves this screen as the previous one before showing the achievement screen. The
				// GameMain is kept, not disposed, and show reinstalls its input and music on
				// return.
				GameManage.s_flontscreent = GameManage.s_gm.getScreen();
				GameManage.s_currntscreent = GameManage.s_gm.m_achievement;
				GameManage.s_gm.setScreen(GameManage.s_currntscreent);
			}
		};

		m_back.setPosition(s_width - m_back.m_textregion.getRegionWidth(), 0);

		m_stage.addActor(m_back);
		m_stage.addActor(m_skillfire);
		m_stage.addActor(m_skilllei);
		m_stage.addActor(m_skillice);
		m_spark = new SpXuitwo(m_resoursmanage.m_sparksourse);
		m_spark.setstop();
		m_stage.addActor(m_spark);
		m_stage.addActor(m_myspark);
		// On the first game ever, the teaching overlay opens paused, and its back button removes
		// it and resumes play.
		if (!reach.s_isfirstgame) {
			reach.s_isfirstgame = true;
			s_isstop = true;
			m_teach = new teach(m_resoursmanage);
			m_stage.addActor(m_teach);
			m_buttonteachback = new mybutton(
					m_resoursmanage.atlassteach.findRegion("back")) {

				@Override
				public void completed() {
					m_stage.removeActor(m_teach);
					m_stage.removeActor(m_buttonteachback);
					s_isstop = false;
				}
			};
			m_buttonteachback.setPosition(s_width
					- m_buttonteachback.m_textregion.getRegionWidth(), s_height
					- m_buttonteachback.m_textregion.getRegionHeight() + 5);
			m_buttonteachback.m_isspaice = true;
			m_stage.addActor(m_buttonteachback);
		}

		// The stage takes input at once; show sets it again whenever the screen comes back.
		Gdx.input.setInputProcessor(m_stage);
	}

	/**
	 * The banner moves 11 units left per frame until x <= 803 - width; with 11-unit steps it can
	 * stop a few units past that. It then holds while m_stoptime gains m_gamecurrntsec per frame,
	 * reaching 3 after about 137 frames at 0.022. Then it moves right until x >= 803, which clears
	 * all its flags.
	 */
	private void dailogcatchdraw() {
		if (m_iscatchpop) {
			m_catchpop.update(1);
			m_catchpop.paintLayer(m_stage.getSpriteBatch());
			if (m_catchpop.getX() <= s_width - m_catchpop.getWidth() + 3
					&& !m_iscatchstop)
				m_iscatchstop = true;
			if (m_catchpop.getX() >= s_width + 3 && m_iscatchstop) {
				m_iscatchstop = false;
				m_iscatchpop = false;
				m_iscatchpback = false;
				m_stoptime = 0f;
			} else {
				if (m_iscatchpback)
					m_catchpop.move(11f, 0f);
				if (m_iscatchstop) {
					if (m_stoptime >= 3f)
						m_iscatchpback = true;
					else
						m_stoptime += m_gamecurrntsec;
				}
				if (!m_iscatchstop)
					m_catchpop.move(-11f, 0f);

			}

		}
	}

	/**
	 * Runs for m_popmaxtime frames, drawing the dialog and name at m_aphla (capped at 1) and
	 * firework m_poptime / 20. In each 20-frame slice the firework scale steps 0.5, 0.83, 1, 1.04,
	 * 1.07, 1.1, 1.12 on even frames 2 to 14, and its alpha falls to 0.8, 0.6 and 0.4 at frames
	 * 12, 14 and 16.
	 */
	private void dailogdraw() {
		if (m_ispop) {
			if (m_poptime >= m_popmaxtime) {
				m_ispop = false;
				m_poptime = 0;
				m_aphla = 0.25f;
				m_srx = 0.3f;
				m_sry = 0.3f;
				m_popaphla = 1.0f;
				m_popdailogrender
						.setPosition(
								s_width
										/ 2
										- m_popdailogrender.m_texture
												.getRegionWidth() / 2,
								s_height
										/ 2
										- m_popdailogrender.m_texture
												.getRegionHeight() / 2
										+ 40);
				m_pop.setPosition(s_width / 2 - m_pop.getWidth() / 2,
						(int) m_popdailogrender.y + 120);
			} else {
				if (m_aphla >= 1)
					m_aphla = 1;
				m_popdailogrender.setAphla(m_aphla);
				m_popdailogrender.draw(m_stage.getSpriteBatch(), 1);
				m_stage.getSpriteBatch().setAphla(m_aphla);
				m_pop.paintLayer(m_stage.getSpriteBatch());
				m_stage.getSpriteBatch().setAphla(1.0f);
				m_spriterender[m_poptime / 20].setsca(m_srx, m_sry);
				m_spriterender[m_poptime / 20].update(10);
				m_stage.getSpriteBatch().setAphla(m_popaphla);
				m_spriterender[m_poptime / 20]
						.paintLayer(m_stage.getSpriteBatch());
				m_stage.getSpriteBatch().setAphla(1.0f);
				if (m_poptime % 10 == 0) {
					m_popaphla = 1.0f;
					m_aphla += 0.1f;
				}
				// y changes by -1 every fourth frame, 30 steps over 120 frames; the reset branch
				// puts the dialog and name back at their start.
				if (m_poptime % 4 == 0) {
					m_popdailogrender.move(0, -1);
					m_pop.move(0, -1);
				}
				if (m_poptime % 20 == 2)
					m_srx = m_sry = 0.5f;
				if (m_poptime % 20 == 4)
					m_srx = m_sry = 0.83f;
				if (m_poptime % 20 == 6)
					m_srx = m_sry = 1f;
				if (m_poptime % 20 == 8)
					m_srx = m_sry = 1.04f;
				if (m_poptime % 20 == 10)
					m_srx = m_sry = 1.07f;
				if (m_poptime % 20 == 12) {
					m_srx = m_sry = 1.1f;
					m_popaphla = 0.8f;
				}
				if (m_poptime % 20 == 14) {
					m_srx = m_sry = 1.12f;
					m_popaphla = 0.6f;
				}
				if (m_poptime % 20 == 16)
					m_popaphla = 0.4f;
				m_poptime++;
			}
		}

	}

	/**
	 * Checks every reach entry of every achievement icon each unpaused frame. Each entry whose
	 * condition reports success adds its m_count to the total and plays the sound. If several
	 * succeed, the last one's name is shown, and a trigger during a running popup swaps the name
	 * without restarting m_poptime.
	 */
	private void dailogpopup() {
		for (int i = 0; i < ((achievement) GameManage.s_gm.m_achievement).m_iconarray.size; i++) {
			for (int j = 0; j < ((achievement) GameManage.s_gm.m_achievement).m_iconarray
					.get(i).m_reach.size; j++) {
				if (((achievement) GameManage.s_gm.m_achievement).m_iconarray
						.get(i).m_reach.get(j).m_condition.caculatahievement()) {
					m_pop.setActionFromIndex(((achievement) GameManage.s_gm.m_achievement).m_iconarray
							.get(i).m_reach.get(j).m_condition.m_conditioncount);
					m_pop.setPosition(s_width / 2 - m_pop.getWidth() / 2,
							(int) m_popdailogrender.y + 120);
					m_ispop = true;
					count.m_allachvimentcount += ((achievement) GameManage.s_gm.m_achievement).m_iconarray
									.get(i).m_reach.get(j).m_count;
					if (GameManage.s_ismusic)
						m_resoursmanage.m_levelupsound.play();
				}
			}
		}

	}

	/**
	 * Any catch condition that reports success restarts the banner from off the right edge; with
	 * several in one frame, the last one's action is shown.
	 */
	private void dailogcatchpop() {
		for (int i = 0; i < GameManage.s_gm.m_catch.size; i++) {
			if (GameManage.s_gm.m_catch.get(i).caculatahievement()) {
				m_iscatchpop = true;
				m_iscatchstop = false;
				m_iscatchpback = false;
				m_stoptime = 0f;
				m_catchpop.setActionFromIndex(GameManage.s_gm.m_catch.get(i).m_conditioncount);
				m_catchpop.setPosition(s_width + 3, s_height
						- m_catchpop.getHeight() - 70);
			}
		}

	}

	@Override
	public void dispose() {
		font.dispose();
		m_stage.dispose();
		m_stage = null;
		System.gc();
	}

	/**
	 * Threshold is level^3 * 5 + 10: 10 units at level 0, 15 at level 1, 50 at level 2, 145 at
	 * level 3. A level needs 11 points, so level 0 to 1 takes 110 units, about 5000 frames at
	 * 0.022. Nothing advances once the level reaches s_gamemaxlevel.
	 */
	private void updatelevel() {
		if (s_gamelevel < s_gamemaxlevel) {
			s_gameleveltime += m_gamecurrntsec;
			if (s_gameleveltime >= s_gamelevel * s_gamelevel * s_gamelevel * 5
					+ 10) {
				s_gameleveltime = 0;
				s_gameexp++;
				if (s_gameexp > 10) {
					s_gamelevel++;
					if (GameManage.s_ismusic)
						m_resoursmanage.m_levelupsound.play();
					if (!m_isupleve)
						m_isupleve = true;
					s_gameexp = 0;
				}
				// Refreshes the bar after each point; right after a level-up s_gameexp is 0, so
				// the bar empties.
				m_experiencedialog.setlevelaction(s_gameexp % 11);
			}
			switch (s_gamelevel) {
			case 0:
			case 1:
			case 2:
				m_levelname.setAction(0);
				break;
			case 3:
			case 4:
				m_levelname.setAction(1);
				break;
			case 5:
			case 6:
				m_levelname.setAction(2);
				break;
			case 7:
			case 8:
				m_levelname.setAction(3);
				break;
			case 9:
			case 10:
			case 11:
			case 12:
				m_levelname.setAction(4);
				break;
			case 13:
			case 14:
			case 15:
			case 16:
				m_levelname.setAction(5);
				break;
			case 18:
			case 19:
				m_levelname.setAction(6);
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void pause() {
		// The guard keeps the menu from being added a second time when the game is already paused.
		if (!s_isstop) {
			s_isstop = true;
			m_stage.addActor(m_gamemeau);
		}
	}

	/**
	 * The order matters: showcountdowntwo sets m_isrecordtime, and the check below reads it. The
	 * clock keeps running after time-up until that flag is set, which is what lets the two-unit
	 * wait in showcountdowntwo count down.
	 */
	public void Gametimeadd() {
		if (!s_isstop) {
			updatelevel();
			showcountdowntwo();
			dailogpopup();
			dailogcatchpop();
			if (s_gamecurrnttime >= m_gamemaxsec && m_isrecordtime) {
				if (!s_isstop) {
					s_isstop = true;
					// Dims the background to 0.3 for the flop; completeddown sets it back to 1.
					m_backui.setAphla(0.3f);
					m_npcfromation.Restart();
					m_flop = new flop(GameManage.s_gm.m_rm) {
						@Override
						public void comleted() {
							m_stage.removeActor(m_flop);
							// m_secleted picks the reward: 2 adds 5% of the coins (1000 becomes
							// 1050), 3 adds 10%, 4 adds 200, 5 takes 5%, 6 takes 10%, and 7 to 9
							// add one fire, lei or ice charge. The spark plays at the coin counter
							// or at that skill's button x.
							switch (m_flop.m_secleted) {
							case 2:
								++reach.s_onecard;
								++reach.s_opencardcoinfive;
								++reach.s_fivecoincard;
								++reach.s_fivegoodcard;
								// Coin cards zero s_fiveskillcard and skill cards zero
								// s_fivecoincard, so each counts a run of its kind unbroken by the
								// other; cards 5 and 6 touch neither.
								reach.s_fiveskillcard = 0;
								allcoinnum.m_allcoincount += allcoinnum.m_allcoincount * 0.05f;
								m_spark.setPosition(40, 440);
								m_spark.setplay();
								break;
							case 3:
								++reach.s_twocard;
								++reach.s_opencardcoinfive;
								++reach.s_fivecoincard;
								++reach.s_fivegoodcard;
								reach.s_fiveskillcard = 0;
								allcoinnum.m_allcoincount += allcoinnum.m_allcoincount * 0.1f;
								m_spark.setPosition(40, 440);
								m_spark.setplay();
								break;
							case 4:
								++reach.s_threecard;
								++reach.s_opencardcoinfive;
								++reach.s_fivecoincard;
								++reach.s_fivegoodcard;
								reach.s_fiveskillcard = 0;
								allcoinnum.m_allcoincount += 200;
								m_spark.setPosition(40, 440);
								m_spark.setplay();
								break;
							case 5:
								++reach.s_fourcard;
								allcoinnum.m_allcoincount -= allcoinnum.m_allcoincount * 0.05f;
								m_spark.setPosition(40, 440);
								m_spark.setplay();
								break;
							case 6:
								++reach.s_fivecard;
								allcoinnum.m_allcoincount -= allcoinnum.m_allcoincount * 0.1f;
								m_spark.setPosition(40, 440);
								m_spark.setplay();
								break;
							case 7:
								++reach.s_sixcard;
								reach.s_fivecoincard = 0;
								++reach.s_fiveskillcard;
								++reach.s_fivegoodcard;
								m_skillfire.skillcountadd();
								++reach.s_opencardskillfive;
								m_spark.setPosition(580, 440);
								m_spark.setplay();
								break;
							case 8:
								++reach.s_sevencard;
								reach.s_fivecoincard = 0;
								++reach.s_fiveskillcard;
								++reach.s_fivegoodcard;
								m_skilllei.skillcountadd();
								++reach.s_opencardskillfive;
								m_spark.setPosition(660, 440);
								m_spark.setplay();
								break;
							case 9:
								++reach.s_eightcard;
								reach.s_fivecoincard = 0;
								++reach.s_fiveskillcard;
								++reach.s_fivegoodcard;
								m_skillice.skillcountadd();
								++reach.s_opencardskillfive;
								m_spark.setPosition(740, 440);
								m_spark.setplay();
								break;
							default:
								break;
							}
							++reach.s_firstcard;
							m_cu = new changeUi(GameManage.s_gm.m_rm) {

								@Override
								public void completeddown() {
									// Moves to the next stage: the background wraps after 4 stages
									// and the track after 3. All tracks are stopped before the new
									// one plays, so only one is ever heard.
									++s_Clearancenumber;
									++m_musicid;
									if (s_Clearancenumber >= 4)
										s_Clearancenumber = 0;
									m_backui.setAphla(1f);
									m_backui
											.settextrue(m_resoursmanage.m_backsprite[s_Clearancenumber]);
									if (m_musicid >= 3)
										m_musicid = 0;
									m_musicscreen = m_resoursmanage.m_musicscreen[m_musicid];
									for (int i = 0; i < 3; i++)
										m_resoursmanage.m_musicscreen[i].stop();
									if (GameManage.s_ismusic)
										m_musicscreen.play();
								}

								@Override
								public void completedup() {
									// Without the purchase flag, entry 0 is offered. Success sets
									// the flag and resumes with a fresh clock, while failure or
									// cancel leave for GameCover. With the flag already set, play
									// resumes directly with the clock at 0.
									if (!GameManage.s_isbuygame) {
										PrehistoricAdventureActivity.main
												.showSmsGUI(
														m_cardSms.get(0),
														new SmsListener() {
															@Override
															public void smsOK(
																	SmsData data) {
																s_isstop = false;
																s_gamecurrnttime = 0.0f;
																m_isrecordtime = false;
																m_stage.removeActor(m_cu);
																m_cu = null;
																GameManage.s_isbuygame = true;
																GameManage.s_gm.m_record
																		.save(((achievement) GameManage.s_gm.m_achievement).m_iconarray,
																				GameManage.s_gm.m_catch);
															}

															@Override
															public void smsFail(
																	SmsData data) {
																s_isstop = false;
																s_gamecurrnttime = 0.0f;
																skill.s_isskill = false;
																GameManage.s_gm
																		.setScreen(new GameCover(
																				GameManage.s_gm.m_rm));
																m_musicscreen
																		.pause();
															}

															@Override
															public void smsCancel(
																	SmsData data) {
																s_isstop = false;
																s_gamecurrnttime = 0.0f;
																skill.s_isskill = false;
																GameManage.s_gm
																		.setScreen(new GameCover(
																				GameManage.s_gm.m_rm));
																m_musicscreen
																		.pause();
															}
														});
									} else {
										s_isstop = false;
										s_gamecurrnttime = 0.0f;
										m_isrecordtime = false;
										m_stage.removeActor(m_cu);
										m_cu = null;
									}
								}

							};
							m_stage.addActor(m_cu);
						}
					};
					m_stage.addActor(m_flop);
				}
			} else {
				float temptime = Gdx.graphics.getDeltaTime();
				// Values strictly between 0 and 1 become 1, so a normal frame adds exactly 0.022.
				// A delta of 0 adds nothing, and one of 1.5 adds 0.033.
				if (temptime < 1 && temptime > 0)
					temptime = 1f;
				m_gamecurrntsec = (temptime / 1000) * 22;
				s_gamecurrnttime += m_gamecurrntsec;
			}
		}
	}

	private void showcountdown() {
		if (m_gamemaxsec - s_gamecurrnttime <= 5
				&& m_gamemaxsec - s_gamecurrnttime > 0) {
			s_isrefresh = false;
			m_countdown.setplay();
			m_countdown.setAction((int) (m_gamemaxsec - s_gamecurrnttime));
		} else if (m_gamemaxsec - s_gamecurrnttime <= 0) {
			s_isrefresh = true;
			m_countdown.setstop();
		}
	}

	/**
	 * After time-up, once m_npc is empty, it saves the integer clock and shows m_recordtime - now
	 * + 2. For a save at 121 that is 2, 1, 0 at 121, 122, 123; at 124 the gap exceeds 2, so
	 * m_isrecordtime is set and Gametimeadd opens the flop.
	 */
	private void showcountdowntwo() {
		if (s_gamecurrnttime >= m_gamemaxsec) {
			s_isrefresh = false;
			if (m_npcfromation.m_npc.size <= 0) {
				if (!m_isrecord) {
					m_recordtime = (int) s_gamecurrnttime;
					m_isrecord = true;
				}
				if ((int) s_gamecurrnttime - m_recordtime > 2) {
					s_isrefresh = true;
					m_isrecord = false;
					m_isrecordtime = true;
					m_countdown.setstop();
				} else {
					m_countdown.setplay();
					m_countdown.setAction(m_recordtime
							- (int) s_gamecurrnttime + 2);
				}
			}
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	public void readNpcFromation() {

	}

	/**
	 * Bullets and then skills are tested against the NPC formation; render calls this only while
	 * unpaused, before the stage acts.
	 */
	private void coliige() {
		m_bulletmanage.iscollig(m_npcfromation);
		m_skillmanage.iscollig(m_npcfromation);
	}

	@Override
	public void hide() {

	}

	@Override
	public void render(float delta) {
		if (!m_gamestart) {
			m_gamedate.setTime(System.currentTimeMillis());
			m_gamestart = true;
		}
		// Restarts the current track whenever it is not playing, so a finished track starts again
		// and any pause holds only while s_ismusic is false.
		if (GameManage.s_ismusic) {
			if (!m_musicscreen.isPlaying())
				m_musicscreen.play();
		}
		Gametimeadd();
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		if (!s_isstop) {
			coliige();
			m_stage.act(Gdx.graphics.getDeltaTime());
		}
		m_stage.draw();
		// Stage.draw opens and closes its own batch, so the overlays below open it again
		// afterwards to draw on top of every actor.
		m_stage.getSpriteBatch().begin();
		// Same 120-frame timing and firework steps as dailogdraw. It shares m_aphla, m_srx, m_sry
		// and m_popaphla with it, so the two animations change each other's values when they run
		// together.
		if (m_isupleve) {
			if (m_dailogtime >= m_dailogmaxtime) {
				m_isupleve = false;
				m_dailogtime = 0;
				m_aphla = 0.25f;
				m_srx = 0.3f;
				m_sry = 0.3f;
				m_popaphla = 1.0f;
				m_uplevelrender.setPosition(s_width / 2,
						m_uplevelrender.getHeight() + 20);
			} else {
				m_uplevelrender.update(10);
				m_uplevelrender.paintLayer(m_stage.getSpriteBatch());
				m_spriterender[m_dailogtime / 20].setsca(m_srx, m_sry);
				m_spriterender[m_dailogtime / 20].update(10);
				m_stage.getSpriteBatch().setAphla(m_popaphla);
				m_spriterender[m_dailogtime / 20]
						.paintLayer(m_stage.getSpriteBatch());
				m_stage.getSpriteBatch().setAphla(1.0f);
				if (m_dailogtime % 10 == 0) {
					m_popaphla = 1.0f;
					m_aphla += 0.1f;
				}
				if (m_dailogtime % 20 == 2)
					m_srx = m_sry = 0.5f;
				if (m_dailogtime % 20 == 4)
					m_srx = m_sry = 0.83f;
				if (m_dailogtime % 20 == 6)
					m_srx = m_sry = 1f;
				if (m_dailogtime % 20 == 8)
					m_srx = m_sry = 1.04f;
				if (m_dailogtime % 20 == 10)
					m_srx = m_sry = 1.07f;
				if (m_dailogtime % 20 == 12) {
					m_srx = m_sry = 1.1f;
					m_popaphla = 0.8f;
				}
				if (m_dailogtime % 20 == 14) {
					m_srx = m_sry = 1.12f;
					m_popaphla = 0.6f;
				}
				if (m_dailogtime % 20 == 16)
					m_popaphla = 0.4f;
				m_dailogtime++;
			}
		}
		dailogdraw();
		dailogcatchdraw();
		m_stage.getSpriteBatch().end();
	}

	@Override
	public void show() {
		// Called when the screen is shown again, including the return from the achievement screen,
		// so input goes back to this stage.
		if (GameManage.s_ismusic)
			m_musicscreen.play();
		Gdx.input.setInputProcessor(m_stage);
	}

}
