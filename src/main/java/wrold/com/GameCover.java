/*
 * Builds and runs the cover menu screen: one stage holds a background image, an animated sprite
 * layer and six sprite buttons, with later actors drawn above earlier ones. The animation layer's
 * active() callback switches on all six buttons, so they only react once that callback fires. Each
 * button plays the click sound when music is on and then does its own job: start the game, show
 * more, toggle music, open the tutorial, open the about panel, or confirm quitting. Overlays are
 * added to the same stage and removed by their own back buttons. render() keeps the cover music
 * playing while the global music flag is set.
 */
package wrold.com;

import PriraLia.ResoursManage;

import ObtaFen.teach;

import PAUI.SpXUi;
import PAUI.UI;

import LorlaTec.reach;

import EvvaLia.mybutton;
import EvvaLia.scabutton;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.belralix.SpriteXData;

public class GameCover implements Screen 
{
	/** 游戏背景音乐*/
	private Music m_music=null;
	/**
	 * Back button of the about panel; its completed() removes both itself and m_about.
	 */
	private mybutton m_button=null;
	/** 关于界面*/
	private UI m_about=null;
	/** 游戏发布舞台*/
	public Stage m_stage=null;
	/** 游戏动画背景*/
	private SpXUi m_spxui=null;
	/** 游戏背景*/
	private UI m_ui=null;
	/** 游戏封面按钮*/
	private scabutton[] m_coverbutton=new scabutton[6];
	private int m_gamestate=0;
	/** 资源管理*/
	private ResoursManage m_rm=null;
	// 游戏教程
	public teach m_teach=null;
	/** 教程界面返回*/
	public mybutton  m_buttonteachback=null;
	Myintent m_inter=new Myintent();
	/** 封面菜单动画*/
	public SpriteXData m_cover;
	/** 构造函数*/
	public GameCover(ResoursManage rm)
	{
		// 注册监听扭
		Gdx.input.setCatchBackKey(true);
		m_rm=rm;
		// Same Music object as m_rm.m_musiccover, so the toggle button's pause and play act on
		// this field too.
		m_music=m_rm.m_musiccover;
		// 初始化舞台	
		m_stage=new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		// 添加游戏背景
		m_cover=SpriteXData.loadSpriteX("GameCover/covermeau.sprite");
		m_cover.loadImage(m_rm.m_coveratlas.findRegion("covermeau"), 1001);
		// active() marks all six buttons usable; the array must already be filled when it runs,
		// and it is filled later in this constructor.
		m_spxui=new SpXUi(m_cover)
		{
			public void active()
			{
				for(int i=0;i<6;i++)
				{
					m_coverbutton[i].m_isactive=true;
				}
			}
		};
		// Background is added before the animation, and both before the buttons, so the buttons
		// are drawn on top.
		m_spxui.setPosition(0, 0);
		m_ui=new UI(m_rm.m_coveratlas.findRegion("coverback"));
		m_stage.addActor(m_ui);
		m_stage.addActor(m_spxui);
		// 添加封面按钮	
		for(int i=0;i<6;i++)
		{
			// Each button is given the result of its own load call rather than m_cover.
			SpriteXData sd=SpriteXData.loadSpriteX("GameCover/covermeau.sprite");
			sd.loadImage(m_rm.m_coveratlas.findRegion("covermeau"), 1001);
			
			// The loop index decides which behaviour each button gets.
			switch (i) 
			{		
			case 0:
				m_coverbutton[i]=new scabutton(sd)
				{
					@Override
					public void playsound() 
					{
						if(GameManage.s_ismusic)
						{
							m_rm.m_buttonsound.play();
						}
					}
					public void completed()
					{
						// 开始游戏
						m_music.pause();
						// reach.Init() runs only when the game is not bought.
						if(!GameManage.s_isbuygame)
						{
						    Initdata();
						}
						// A new GameMain is created on every press.
						GameManage.s_gm.setScreen(new GameMain(m_rm));
					}
				};
				break;
			case 1:
				m_coverbutton[i]=new scabutton(sd)
				{
					@Override
					public void playsound() 
					{
						if(GameManage.s_ismusic)
						{
							m_rm.m_buttonsound.play();
						}
					}
					public void completed()
					{
						// 更多'
						PrehistoricAdventureActivity.main.showMore();
					}
				};
				break;
			case 2:
				m_coverbutton[i]=new scabutton(sd)
				{
					@Override
					public void playsound() 
					{
						if(GameManage.s_ismusic)
						{
							m_rm.m_buttonsound.play();
						}
					}
					public void completed()
					{
						// Flips the global flag: on becomes off with action 9 and the music
						// paused, off becomes on with action 5 and the music played, matching the
						// start-up choice below.
						if(GameManage.s_ismusic)
						{
							GameManage.s_ismusic=false;
							m_coverbutton[2].setAction(9);
							m_rm.m_musiccover.pause();
						}
						else {
							GameManage.s_ismusic=true;
							m_coverbutton[2].setAction(5);
							m_rm.m_musiccover.play();
						}
					}
				};
				break;
			case 3:
				m_coverbutton[i]=new scabutton(sd)
				{
					@Override
					public void playsound() 
					{
						if(GameManage.s_ismusic)
						{
							m_rm.m_buttonsound.play();
						}
					}
					public void completed()
					{
						// 游戏教程'
						m_teach=new teach(m_rm);
						m_stage.addActor(m_teach);
					
						m_buttonteachback=new mybutton(m_rm.atlassteach.findRegion("back"))
						{
							public void completed()
							{
								// 返回
								m_stage.removeActor(m_teach);
								m_stage.removeActor(m_buttonteachback);
							}
						};
						// Top-right corner, 5 pixels higher: with an 800x480 screen and an 80x60
						// region the button sits at (720, 425).
						m_buttonteachback.setPosition(GameMain.s_width-m_buttonteachback.m_textregion.getRegionWidth(),
							GameMain.s_height-m_buttonteachback.m_textregion.getRegionHeight()+5);
						m_buttonteachback.m_isspaice=true;
						m_stage.addActor(m_buttonteachback);	
					}
				};
				break;
			case 4:
				m_coverbutton[i]=new scabutton(sd)
				{
					@Override
					public void playsound() 
					{
						if(GameManage.s_ismusic)
						{
							m_rm.m_buttonsound.play();
						}
					}
					public void completed()
					{
						// 关于',
						m_about=new UI(m_rm.m_coveratlas.findRegion("about"))
						{
							// Returning true claims every touch that reaches the panel.
							public boolean  touchDown(float x, float y, int pointer)
							{
								return true;
							}
						};
						m_button=new mybutton(m_rm.m_coveratlas.findRegion("back"))
						{
							@Override
							public void playsound() 
							{
								if(GameManage.s_ismusic)
								{
									m_rm.m_buttonsound.play();
								}
							}
							public void completed()
							{
								m_stage.removeActor(m_about);
								m_stage.removeActor(m_button);
							}
						};
						
						m_button.setPosition(GameMain.s_width-m_button.m_textregion.getRegionWidth(),
								 GameMain.s_height-m_button.m_textregion.getRegionHeight());
						
						
						// The panel is added before its button, so the button is drawn above it.
						m_stage.addActor(m_about);
						m_stage.addActor(m_button);
					}
				};
				break;
			case 5:
				m_coverbutton[i]=new scabutton(sd)
				{
					@Override
					public void playsound() 
					{
						if(GameManage.s_ismusic)
						{
							m_rm.m_buttonsound.play();
						}
					}
					public void completed()
					{
						// 退出游戏'
						((AndroidApplication)Gdx.app).handler.post(new Runnable(){//用Handler.post(new Runnable)创建一个任务，  
                
		                    public void run() //执行任务  
		                    {  
		                           AlertDialog.Builder builder = new AlertDialog.Builder((AndroidApplication)Gdx.app);
		           		           builder.setMessage("是否退出游戏");
		           		           builder.setPositiveButton("确定", 
		           		        		   new android.content.DialogInterface.OnClickListener()
		           		           {
		           		        	   
		           		           @Override
		           		           public void onClick(DialogInterface dialog, int which) 
		           		           {
		           		        	// Confirming hands shutdown to GameManage.dispose();
		           		        	// cancelling only closes the dialog.
		           		        	GameManage.s_gm.dispose();
		           		           }
		           		           });
		           		           builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() 
		           		           {

		           		    		@Override
		           		    		public void onClick(DialogInterface dialog, int which)
		           		    		{
		           		    		    
		           		    		}
		           		    	});
		           		           builder.show();  
		                    } 
		               });
					}
				};
				break;
			}
			// Default action is index + 3, so buttons 0 to 5 start with actions 3 to 8; button 2's
			// is replaced right after the loop.
			m_coverbutton[i].setAction(i+3);
			m_stage.addActor(m_coverbutton[i]);
		}
		// Chooses the music button's starting look from the flag: 5 for on, 9 for off, the same
		// pair the toggle uses.
		if(GameManage.s_ismusic)
		{
			m_coverbutton[2].setAction(5);
		}
		else
		{
			m_coverbutton[2].setAction(9);
		}
		// The stage receives all touches; show() sets this again when the screen returns.
		Gdx.input.setInputProcessor(m_stage);
}
	/** 初始化成就数据*/
	public void Initdata()
	{
		reach.Init ();
	}
	
	@Override
	public void dispose() 
	{
		// Clearing m_stage makes render() skip act and draw through its null check.
		m_stage.dispose();
		m_stage=null;
		System.gc();
	}

	@Override
	public void hide() 
	{
		
	}

	@Override
	public void pause() 
	{
		
	}

	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	    Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
	    
	    // Restarts the music on any frame where the flag is on and it has stopped, for example
	    // after the screen is shown again.
	    if(GameManage.s_ismusic)
	    {
	    	 if(!(m_music.isPlaying()))
	 		{
	 			m_music.play();
	 		}
	    }
       
	    if(m_stage!=null)
		{
			
			// The stage advances a fixed 20 per frame, whatever the real frame time in delta is.
			m_stage.act(20);
        
	    	m_stage.draw();
        }
	}

	@Override
	public void resize(int width, int height)
	{
		
	}

	@Override
	public void resume() 
	{
		
	}

	@Override
	public void show() 
	{
	    if(GameManage.s_ismusic)
	    {
	       m_music.play();
	    }
        Gdx.input.setInputProcessor(m_stage);
	}

}
