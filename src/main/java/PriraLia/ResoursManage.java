/*
 * Loads and holds the game's fonts, texture atlases, sprite animation data, particle effects,
 * music and sounds, all as public fields that other code reads directly. The constructor loads the
 * font and logo atlas at once. InitZero loads the effect, audio, cover, achievement and teaching
 * assets, and InitOne loads the gameplay atlases, backgrounds, player, NPC, bullet and skill data.
 * Each Init method is guarded by its own flag, so a repeated call loads nothing. dispose releases
 * the atlases, textures, sounds, music and effects and nulls their fields, dereferencing them
 * without null checks, so the constructor, InitZero and InitOne must all have run first.
 */
package PriraLia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

public class ResoursManage {

	/**
	 * Null until InitZero runs, like every asset field below except m_font and m_logoatlas, which
	 * the constructor fills.
	 */
	public TextureAtlas m_coveratlas=null;
	public TextureAtlas m_achievementatlas=null;
	/**
	 * Four background sprites; each one owns its own Texture, which dispose frees separately.
	 */
	public Sprite[] m_backsprite=new Sprite[4];
	/**
	 * Single player instance built in InitOne from the player sprite data bound to the "player"
	 * region of atlasui.
	 */
	public SpriteX m_playersx=null;
	/**
	 * Thirteen NPC regions, where index i is the atlas region named i+"npc"; the same region is
	 * bound to m_npcsd[i].
	 */
	public TextureRegion[] m_npctexture=new TextureRegion[13];
	/**
	 * Filled by InitOne, as are atlasui, atlasskill and atlasssend; atlassteach is filled by
	 * InitZero.
	 */
	public TextureAtlas atlas=null;
	public TextureAtlas atlasui=null;
	public TextureAtlas atlasskill=null;
	public TextureAtlas atlassteach=null;
	public TextureAtlas atlasssend=null;
	/**
	 * Bullet data by index: 0 is the plain bullet, then blue, green and purple.
	 */
	public SpriteXData[] m_bulletsd=new SpriteXData[4];
	/**
	 * Skill data by index: 0 fire, 1 thunder, 2 ice, the same order as the three skill sound
	 * fields.
	 */
	public SpriteXData[] m_skillsd=new SpriteXData[3];
	public SpriteXData[] m_npcsd=new SpriteXData[13];
	public BitmapFont m_font=null;
	/**
	 * Set to true at the start of InitZero and InitOne respectively, so each of those methods
	 * loads only once.
	 */
	public boolean m_iszeroinit=false;
	public boolean m_isoneinit=false;
	public boolean m_istwoinit=false;
	public SpriteXData m_meausd=null;
	public SpriteXData m_money=null;
	public SpriteXData m_coin=null;
	public SpriteXData m_kit=null;
	public SpriteXData m_flop=null;
	public SpriteXData m_skillitemsx=null;
	/**
	 * The achievement data fields are loaded in InitZero from the achievement atlas; the other
	 * SpriteXData fields come from InitOne.
	 */
	public SpriteXData m_achievementsx=null;
	public SpriteXData m_achievementiconsx=null;
	public SpriteXData m_achievementnamesx=null;
	public SpriteXData m_achievementdirection=null;
	public SpriteXData m_srcoll=null;
	public SpriteXData m_achvimentcacthcoin=null;
	public SpriteXData m_achievementnamenocountsx=null;
	
	public SpriteXData m_exp=null;
	public SpriteXData m_expname=null;
	public SpriteXData m_killbossuplevel=null;
	
	//获得金色喷泉
	public SpriteXData m_fireworks=null;
	
	
	
	/**
	 * Looping cover track; m_musicscreen holds three looping tracks, one per screen, in order one
	 * to three.
	 */
	public Music m_musiccover=null;
	public Music[] m_musicscreen=new Music[3];
	/**
	 * Short sound effects, all loaded in InitZero and all disposed in dispose.
	 */
	public Sound m_player1=null;
	public Sound m_player2=null;
	public Sound m_hit1=null;
	public Sound m_hit2=null;
	public Sound m_pickcoin=null;
	public Sound m_pickskill=null;
	public Sound m_buttonsound=null;
	public Sound m_changescreensound=null;
	public Sound m_elephantsound=null;
	public Sound m_dinosaursound=null;
	public Sound m_vulturesound=null;
	public Sound m_flopsound=null;
	public Sound m_levelupsound=null;
	public Sound m_fireskillsound=null;
    public Sound m_thunderskillsound=null;
    public Sound m_iceskillsound=null;

	public SpriteXData m_sparksourse=null;
	public SpriteXData m_countdownsxd=null;

	
	/**
	 * Particle effects loaded in InitZero, with the "effect" folder given as the directory that
	 * holds their images.
	 */
	public ParticleEffect m_peffectone=null;
	public ParticleEffect m_peffecttwo=null;
	public ParticleEffect m_peffectthree=null;
	public ParticleEffect m_peffectfour=null;
	public ParticleEffect m_peffectpath=null;
	public TextureAtlas m_logoatlas=null;
	
	/**
	 * Loads only the font and logo atlas, so these are ready before either Init method is called.
	 */
	public ResoursManage(){
		m_font=new BitmapFont(Gdx.files.internal("myfont.fnt"),Gdx.files.internal("myfont.png"),false);
		m_logoatlas=new TextureAtlas(Gdx.files.internal("logo/pack")); 
 	}
	
	public void InitZero(){
	
		// The flag is set before any loading, so if a load throws partway through, later calls
		// still skip the whole block.
		if(!m_iszeroinit){
			m_iszeroinit=true;
		
			m_peffectone=new ParticleEffect();
			// The first file is the effect definition; the second argument is the folder where
			// load looks for the effect's images.
			m_peffectone.load(Gdx.files.internal("effect/wangzione"), Gdx.files.internal("effect"));
			m_peffecttwo=new ParticleEffect();
			m_peffecttwo.load(Gdx.files.internal("effect/wangzitwo"), Gdx.files.internal("effect"));
			m_peffectthree=new ParticleEffect();
			m_peffectthree.load(Gdx.files.internal("effect/wangzithree"), Gdx.files.internal("effect"));
			m_peffectfour=new ParticleEffect();
			m_peffectfour.load(Gdx.files.internal("effect/wangzifour"), Gdx.files.internal("effect"));
			m_peffectpath=new ParticleEffect();
			m_peffectpath.load(Gdx.files.internal("effect/path"), Gdx.files.internal("effect"));

			m_musiccover=Gdx.audio.newMusic(Gdx.files.internal("music/gamecover.mp3"));
			// Looping makes the track restart when it ends, so play needs to be called only once.
			m_musiccover.setLooping(true);
			
			m_musicscreen[0]=Gdx.audio.newMusic(Gdx.files.internal("music/screenone.mp3"));
			m_musicscreen[0].setLooping(true);
			m_musicscreen[1]=Gdx.audio.newMusic(Gdx.files.internal("music/screentwo.mp3"));
		    m_musicscreen[1].setLooping(true);
			m_musicscreen[2]=Gdx.audio.newMusic(Gdx.files.internal("music/screenthree.mp3"));
			m_musicscreen[2].setLooping(true);
					
			m_player1=Gdx.audio.newSound(Gdx.files.internal("sound/player1.mp3"));
			m_player2=Gdx.audio.newSound(Gdx.files.internal("sound/player2.mp3"));
			m_hit1=Gdx.audio.newSound(Gdx.files.internal("sound/hitnpc1.mp3"));
			m_hit2=Gdx.audio.newSound(Gdx.files.internal("sound/hitnpc2.mp3"));
			m_pickcoin=Gdx.audio.newSound(Gdx.files.internal("sound/pickcoin.mp3"));
			m_pickskill=Gdx.audio.newSound(Gdx.files.internal("sound/pickskill.mp3"));
			m_buttonsound=Gdx.audio.newSound(Gdx.files.internal("sound/button.mp3"));
			m_changescreensound=Gdx.audio.newSound(Gdx.files.internal("sound/changesrceen.mp3"));
			m_elephantsound=Gdx.audio.newSound(Gdx.files.internal("sound/elephant.mp3"));
			m_dinosaursound=Gdx.audio.newSound(Gdx.files.internal("sound/dinosaur.mp3"));
			m_vulturesound=Gdx.audio.newSound(Gdx.files.internal("sound/vulture.mp3"));
			m_flopsound=Gdx.audio.newSound(Gdx.files.internal("sound/flop.mp3"));
			m_levelupsound=Gdx.audio.newSound(Gdx.files.internal("sound/levelup.mp3"));
			m_fireskillsound=Gdx.audio.newSound(Gdx.files.internal("sound/fireskillsound.mp3"));
			m_thunderskillsound=Gdx.audio.newSound(Gdx.files.internal("sound/thunderskillsound.mp3"));
			m_iceskillsound=Gdx.audio.newSound(Gdx.files.internal("sound/iceskillsound.mp3"));
			
	 	
			// The cover atlas is only loaded here; nothing is looked up in it by this class.
			m_coveratlas=new TextureAtlas(Gdx.files.internal("GameCover/pack"));
	
			
			m_achievementatlas=new TextureAtlas(Gdx.files.internal("achievement/pack"));
			// Each SpriteXData is parsed from its .sprite file and then bound to a named region of
			// m_achievementatlas, so that atlas must be created first.
			m_srcoll=SpriteXData.loadSpriteX("achievement/scoll.sprite");
			m_srcoll.loadImage(m_achievementatlas.findRegion("scoll"),1000);
			m_achievementsx=SpriteXData.loadSpriteX("achievement/achievement.sprite");
			m_achievementsx.loadImage(m_achievementatlas.findRegion("achievement"),1000);
			m_achievementiconsx=SpriteXData.loadSpriteX("achievement/icon.sprite");
			m_achievementiconsx.loadImage(m_achievementatlas.findRegion("icon"),1000);
			
			m_achievementnamesx=SpriteXData.loadSpriteX("achievement/name.sprite");
			m_achievementnamesx.loadImage(m_achievementatlas.findRegion("name"),1000);
			
			m_achievementnamenocountsx=SpriteXData.loadSpriteX("achievement/namenocount.sprite");
			// Binds the same "name" region as m_achievementnamesx, but with a different .sprite
			// file.
			m_achievementnamenocountsx.loadImage(m_achievementatlas.findRegion("name"),1000);
			
			
			m_achievementdirection=SpriteXData.loadSpriteX("achievement/scrolldirection.sprite");
			m_achievementdirection.loadImage(m_achievementatlas.findRegion("scrolldirection"),1000);
					
			
			
			atlassteach=new TextureAtlas(Gdx.files.internal("teach/pack"));
			
		}
	}
	
	public void InitOne(){
	
		if(!m_isoneinit){
			m_isoneinit=true;
	
			// The atlases come first because every loadImage call below looks up its region in one
			// of them.
			atlas=new TextureAtlas(Gdx.files.internal("NpcSoruce/pack"));
			atlasui=new TextureAtlas(Gdx.files.internal("GameUI/pack"));			
			atlasskill=new TextureAtlas(Gdx.files.internal("skill/pack"));
			
			// Menu, spark and countdown data are each bound to the region of atlasui whose name
			// matches the .sprite file.
			m_meausd=SpriteXData.loadSpriteX("GameUI/mainmeau.sprite");
			m_meausd.loadImage(atlasui.findRegion("mainmeau"),1000);
			
			m_sparksourse=SpriteXData.loadSpriteX("GameUI/spark.sprite");
			m_sparksourse.loadImage(atlasui.findRegion("spark"),1000);
			
			m_countdownsxd=SpriteXData.loadSpriteX("GameUI/countdown.sprite");
			m_countdownsxd.loadImage(atlasui.findRegion("countdown"),1000);
			
			
			int i;
			for(i=0;i<4;i++){
				// i+1 maps indices 0..3 to the files 1BG.png..4BG.png, with a new Texture for
				// each.
				m_backsprite[i]=new Sprite(new Texture(Gdx.files.internal("BackUI/"+(i+1)+"BG.png")));
			}
			
			SpriteXData sd=SpriteXData.loadSpriteX("player/player.sprite");
			// Called without the second argument that the other loadImage calls pass.
			sd.loadImage(atlasui.findRegion("player"));
			// The player is kept as a ready SpriteX instance rather than as raw data like the
			// other sprites.
			m_playersx=new SpriteX(sd);		
		
			for(i=0;i<13;i++){
				// Index i loads NpcSoruce/<i>npc.sprite, so 0npc.sprite through 12npc.sprite.
				m_npcsd[i]=SpriteXData.loadSpriteX("NpcSoruce/"+i+"npc.sprite");
				// The region is stored in m_npctexture so that dispose can reach its texture
				// later.
				m_npctexture[i]=atlas.findRegion(i+"npc");
				m_npcsd[i].loadImage(m_npctexture[i],1000);
			}
			
			m_money=SpriteXData.loadSpriteX("GameUI/money.sprite");
			m_money.loadImage(atlasui.findRegion("money"),1000);
			m_coin=SpriteXData.loadSpriteX("GameUI/coin.sprite");
			m_coin.loadImage(atlasui.findRegion("coin"),1000);
			m_flop=SpriteXData.loadSpriteX("GameUI/flop.sprite");
			m_flop.loadImage(atlasui.findRegion("flop"),1000);
			m_kit=SpriteXData.loadSpriteX("GameUI/kit.sprite");
			m_kit.loadImage(atlasui.findRegion("kit"),1000);
			
			// Each bullet colour has its own .sprite file and an atlasui region of the same name.
			m_bulletsd[0]=SpriteXData.loadSpriteX("GameUI/bullet.sprite");
			m_bulletsd[0].loadImage(atlasui.findRegion("bullet"),1000);
			m_bulletsd[1]=SpriteXData.loadSpriteX("GameUI/bulletblue.sprite");
			m_bulletsd[1].loadImage(atlasui.findRegion("bulletblue"),1000);
			m_bulletsd[2]=SpriteXData.loadSpriteX("GameUI/bulletgreen.sprite");
			m_bulletsd[2].loadImage(atlasui.findRegion("bulletgreen"),1000);
			m_bulletsd[3]=SpriteXData.loadSpriteX("GameUI/bulletpurple.sprite");
			m_bulletsd[3].loadImage(atlasui.findRegion("bulletpurple"),1000);
					
			// Skill data comes from the separate skill atlas, not atlasui.
			m_skillsd[0]=SpriteXData.loadSpriteX("skill/fire.sprite");
			m_skillsd[0].loadImage(atlasskill.findRegion("fire"),1000);
			m_skillsd[1]=SpriteXData.loadSpriteX("skill/thunder.sprite");
			m_skillsd[1].loadImage(atlasskill.findRegion("thunder"),1000);
			m_skillsd[2]=SpriteXData.loadSpriteX("skill/ice.sprite");
			m_skillsd[2].loadImage(atlasskill.findRegion("ice"),1000);
			
			m_exp=SpriteXData.loadSpriteX("GameUI/ExperienceDialog.sprite");
			// Passes 1003 where the other loads pass 1000.
			m_exp.loadImage(atlasui.findRegion("ExperienceDialog"),1003);
			m_expname=SpriteXData.loadSpriteX("GameUI/levelname.sprite");
			m_expname.loadImage(atlasui.findRegion("levelname"),1000);
			
			m_skillitemsx=SpriteXData.loadSpriteX("GameUI/skillitem.sprite");
			m_skillitemsx.loadImage(atlasui.findRegion("skillitem"),1000);
			
			m_killbossuplevel=SpriteXData.loadSpriteX("GameUI/uplevelkillboss.sprite");
			m_killbossuplevel.loadImage(atlasui.findRegion("uplevelkillboss"),1000);
			
			m_fireworks=SpriteXData.loadSpriteX("GameUI/fireworks.sprite");
			m_fireworks.loadImage(atlasui.findRegion("fireworks"),1000);
			
			m_achvimentcacthcoin=SpriteXData.loadSpriteX("GameUI/catchcoin.sprite");
			m_achvimentcacthcoin.loadImage(atlasui.findRegion("catchcoin"),1000);
			
			// Loaded last and only disposed here, never read in this class.
			atlasssend=new TextureAtlas(Gdx.files.internal("send/pack"));
				
		}
	}
	
	/**
	 * Every field is dereferenced without a null check, so the constructor, InitZero and InitOne
	 * must all have run before this.
	 */
	public void dispose(){
		m_font.dispose();
		m_font=null;
		
		m_logoatlas.dispose();
		m_logoatlas=null;
		
		int i;
		for(i=0;i<4;i++){
			// Each background was created with its own Texture in InitOne, so each is freed
			// individually.
			m_backsprite[i].getTexture().dispose();
			m_backsprite[i]=null;
		}
		
		m_achievementatlas.dispose();
		m_achievementatlas=null;
		
		m_coveratlas.dispose();
		m_coveratlas=null;
	
		atlas.dispose();
		atlas=null;
		atlasui.dispose();
		atlasui=null;
		atlasskill.dispose();
		atlasskill=null;
		
		
		atlassteach.dispose();
		atlassteach=null;
		
		atlasssend.dispose();
		atlasssend=null;
		
	
		// Nulled only after the loop, because the loop reads each element first.
		m_backsprite=null;
	
	
		// The player instance is only dropped, with no dispose call on it.
		m_playersx=null;
		
		for(i=0;i<13;i++){	
			// Frees the texture behind each NPC region and clears the slot before the array itself
			// is dropped.
			m_npctexture[i].getTexture().dispose();
			m_npctexture[i]=null;
		}
		m_npctexture=null;
		
		
		
		// The sound effects are independent of each other, so the order of these releases does not
		// matter.
		m_changescreensound.dispose();
		m_changescreensound=null;
		
		m_elephantsound.dispose();
		m_elephantsound=null;
		
		m_dinosaursound.dispose();
		m_dinosaursound=null;
		
		m_vulturesound.dispose();
		m_vulturesound=null;
		
		m_flopsound.dispose();
		m_flopsound=null;
		
		m_levelupsound.dispose();
		m_levelupsound=null;
		
		m_buttonsound.dispose();
		m_buttonsound=null;
		
		m_fireskillsound.dispose();
		m_fireskillsound=null;
		
		m_thunderskillsound.dispose();
		m_thunderskillsound=null;
		
		m_iceskillsound.dispose();
		m_iceskillsound=null;
		
				
		m_pickcoin.dispose();
		m_pickcoin=null;
		
		m_pickskill.dispose();
		m_pickskill=null;
		
		m_hit2.dispose();
		m_hit2=null;
		
		m_hit1.dispose();
		m_hit1=null;
		
		m_player2.dispose();
		m_player2=null;
		
		m_player1.dispose();
		m_player1=null;
		
		// Covers the three screen tracks loaded in InitZero, indices 0 to 2.
		for(i=0;i<3;i++){
			m_musicscreen[i].dispose();
			m_musicscreen[i]=null;
		}
		m_musicscreen=null;
		
		// The cover music is released after the screen tracks, though neither depends on the
		// other.
		m_musiccover.dispose();
		m_musiccover=null;
		
		// Releases the five particle effects loaded in InitZero.
		m_peffectone.dispose();
		m_peffectone=null;
		
		m_peffecttwo.dispose();
		m_peffecttwo=null;
		
		m_peffectthree.dispose();
		m_peffectthree=null;
		
		m_peffectfour.dispose();
		m_peffectfour=null;
		
		m_peffectpath.dispose();
		m_peffectpath=null;

		// Asks the JVM to collect the objects that are now unreferenced; the call is only a
		// request.
		System.gc();
	}
}
