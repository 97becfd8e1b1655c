/*
 * Top-level libgdx Game that holds shared static state read by other screens: the instance itself,
 * the music flag and the bought flag. create() shows a logo screen whose changescreen() loads
 * resources behind an Android progress dialog, builds the achievement screen, the record and ten
 * coin-catch entries, reads saved data into them, then switches to GameCover. pause() and
 * dispose() save the record only when the game is bought.
 */
package wrold.com;

import CalraRen.Record;

import PriraLia.ResoursManage;

import LorlaTec.achievement;
import LorlaTec.achievementcacthcoin;

import LanraVik.logo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;

public class GameManage extends Game 
{
	/**
	 * Set in create(), so it is null until the game has started.
	 */
	public static GameManage s_gm=null;
	/** 当前界面*/
	public static Screen s_currntscreent=null;
	/**  下一个界面*/
	public static Screen s_nextscreent=null;
	/** 前一个界面'*/
	public static  Screen s_flontscreent=null;
	/**  游戏设置*/
	public static boolean s_ismusic=true;		// 音乐设置
	/** 是否买游戏*/
	public static boolean s_isbuygame=false;
	/** 资源*/
	public ResoursManage m_rm=null;
	/** 游戏记录者*/
	public Record m_record=null;
	/** 成就界面*/
	public  Screen m_achievement=null;
	/** 奖状记录者'*/
	public  Array<achievementcacthcoin> m_catch= new Array<achievementcacthcoin>();
	@Override
	public void create() 
	{
		s_gm=this;
		/// 创建游戏资源
		m_rm=new ResoursManage();
		// 启动游戏LOGO
		setScreen(new logo(m_rm)
		{
		    // Shared by the two posted runnables: the first creates and shows it, the second
		    // cancels it.
		    ProgressDialog dialog=null;
			@Override
			public void changescreen() 
			{
				((AndroidApplication)Gdx.app).handler.post(new Runnable(){//用Handler.post(new Runnable)创建一个任务，  
                
	                    public void run() //执行任务  
	                    {  
	                    	dialog=new ProgressDialog((AndroidApplication)Gdx.app);
	                    	dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
	                    	{

								@Override
								public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
								{
									 // Swallowing the back key keeps the loading dialog from being
									 // dismissed early.
									 if (keyCode == KeyEvent.KEYCODE_BACK)
								        {
								            return true;
								        }
								        else
								        {
								            return false; //默认返回 false
								        }
								}
	                    	
	                    	});
	                    	dialog.setMessage("加载中请稍后...");
	                    	dialog.show();
	                    } 
	               });
				
				GameManage.this.m_rm.InitOne();
				GameManage.this.m_rm.InitZero();
				m_achievement=new achievement(GameManage.this.m_rm);
				m_record=new Record();
				// Ten entries, with indexes 0 to 9, which read() fills from saved data.
				for(int i=0;i<10;i++)
				{
					 m_catch.add(new achievementcacthcoin(i));
				}
				m_record.read(((achievement)m_achievement).m_iconarray, m_catch);
				// 进入游戏封面界面
				s_currntscreent=new GameCover(GameManage.this.m_rm);
				((AndroidApplication)Gdx.app).handler.post(new Runnable(){//用Handler.post(new Runnable)创建一个任务，  
	                
                    public void run() //执行任务  
                    {  
                    	  dialog.cancel();
 		                  dialog=null;
                    } 
               });
				s_gm.setScreen(s_currntscreent);
			}
			
		});
	}
	
	@Override
	public void dispose() 
	{
		// Runs on the render thread: disposes the current screen, saves when bought, then asks the
		// activity to exit.
		Gdx.app.postRunnable(new Runnable()
		{
			public void run()
			{
				getScreen().dispose();
				/// 保存游戏记录
				if(s_isbuygame)
				{
					m_record.save(((achievement)m_achievement).m_iconarray, m_catch);
				}
				PrehistoricAdventureActivity.s_pa.exit();
			}
		});
		
	}
	public void pause() {
		super.pause();
		// m_record stays null until loading has finished, so a pause during the logo skips saving.
		if(m_record!=null)
		{
			/// 保存游戏记录
			if(s_isbuygame)
			{
			    m_record.save(((achievement)m_achievement).m_iconarray, m_catch);
			}
		}
		
	}

	
	public void resume() {

		super.resume();
	}
	
}
