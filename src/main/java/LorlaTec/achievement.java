/*
 * Builds the achievement screen. It reads 50 rows from achievement/zxinfo.txt into info records,
 * then gives a slice of them to each of five achievementicon tabs stacked on the left. The
 * constructor runs addfont before add because each tab reads its rows out of m_info while it is
 * being built. Actors join one Stage in a fixed order, so the top frame, back button, second frame
 * and count panel draw over the tabs. The stage takes input whenever the screen is shown, and the
 * back button switches to whatever screen GameManage.s_flontscreent holds.
 */
package LorlaTec;

import PriraLia.ResoursManage;

import PAUI.SpXuitwo;
import PAUI.UI;

import EvvaLia.mybutton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import wrold.com.GameMain;
import wrold.com.GameManage;

public class achievement implements Screen{

	 private Stage m_stage =null;
     ReadInfo m_ri = null;
     /**
      * Sized to match the 50 rows addfont reads; the five tabs together use entries 0 through 49.
      */
     info[]   m_info= new info[50];
     //背景
     SpXuitwo m_updailog=null;
     SpXuitwo   m_alldailog = null;
		//UI
		UI   m_leftback = null;//左边
		
		
		//容器
		public Array<achievementicon> m_iconarray = new Array<achievementicon>();
		
		/**
		 * Holds the same five tabs as m_iconarray. achievementicon.touchDown walks that array by
		 * indices 0 to 4, so it must hold all five.
		 */
		public achievementicon[] icon = new achievementicon[5];
		
		
		public mybutton    m_buttonback = null;
		private ResoursManage m_rm       = null;
		public  count         m_count    = null;
		public achievement(ResoursManage rm)
		{
			m_rm = rm;
			m_ri = new ReadInfo("achievement/zxinfo.txt");
    		// m_ri must be loaded before addfont, and add() later needs m_info filled, so these
    		// steps keep this order.
    		addfont();
			m_stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

			//返回
			m_buttonback = new mybutton(rm.m_achievementatlas.findRegion("x")) {

				@Override
				public void playsound() {
						if(GameManage.s_ismusic)
						achievement.this.m_rm.m_buttonsound.play();
				}

				@Override
				public void completed() {
						// The current-screen field is set first so that it names the screen being
						// shown by setScreen.
						GameManage.s_currntscreent = GameManage.s_flontscreent;
						GameManage.s_gm.setScreen(GameManage.s_currntscreent);	
				}
			};
            // Right-aligned: the button's own region width plus 40 px is taken from the screen
            // width.
            m_buttonback.setPosition(GameMain.s_width-m_buttonback.m_textregion.getRegionWidth()-20-20, 40);
            
            
            
			//顶部承载
			m_updailog = new SpXuitwo(m_rm.m_achievementsx) ;
			m_updailog.setPosition(0, 0);
			
			
		    m_alldailog = new SpXuitwo(m_rm.m_achievementsx) ;
			m_alldailog.setPosition(0, 0);
			m_alldailog.setAction(1);
			
			//核心
			m_count = new count(m_rm);
			m_count.setPosition(430,125);
			
			//leftback
			m_leftback = new UI(rm.m_achievementatlas.findRegion("leftback"));
			m_leftback.setPosition(10,90);
			m_stage.addActor(m_leftback);
			// The tabs are added after m_leftback and before the top frame, so they draw between
			// the two.
			add();
            m_stage.addActor(m_updailog);
    		m_stage.addActor(m_buttonback);
    		m_stage.addActor(m_alldailog);
    		m_stage.addActor(m_count);
    		
        	// Input goes to the stage right away; show() sets it again whenever the screen
        	// returns.
        	Gdx.input.setInputProcessor(m_stage);  
	}
   public void  addfont()
   {
	   // Expects at least 50 rows of five semicolon fields each; field 0 is never read, and a
	   // shorter file or a non-numeric field throws here.
	   for(int i=0;i<50;i++)
	   {
		  m_info[i] = new info();
		  // Subtracting 1 maps a file value of 1 to frame index 0 for the setActionFromIndex calls
		  // in achievementicon.
		  m_info[i].m_infoiconid = Integer.parseInt(m_ri.m_readMapInfo[i][1])-1;
		  m_info[i].m_info       = (m_ri.m_readMapInfo[i][2]);
		  m_info[i].m_iconid     =  Integer.parseInt(m_ri.m_readMapInfo[i][3])-1;
		  m_info[i].m_count      =  Integer.parseInt(m_ri.m_readMapInfo[i][4]);
	   }
   }
   public void add()
   {
	   // Each tab takes a row count and a start index into m_info: 7 from 0, 10 from 7, 8 from 17,
	   // 15 from 25 and 10 from 40, covering entries 0 to 49 with no gap or overlap. Only this
	   // first tab starts open.
	   icon[0] = new achievementicon(m_rm.m_achievementsx,92,m_updailog.m_spritex.getHeight(),m_iconarray,m_rm,7,0,m_info) 
		{
			@Override
			public void completed() {
				
			}
		  };
		  icon[0].setAction(11);
		  icon[0].m_isactive = true;
		  icon[0].m_sp.setActionFromIndex(6);
		  // Tab k is placed at the top frame's height plus k tab heights, so the five form a
		  // column without overlap.
		  icon[0].setPosition(20,m_updailog.m_spritex.getHeight());
		  m_iconarray.add(icon[0]);
		  m_stage.addActor(icon[0]);
		  //第2页
		  icon[1] = new achievementicon(m_rm.m_achievementsx,92,m_updailog.m_spritex.getHeight(),m_iconarray,m_rm,10,7,m_info) 
		{
			@Override
			public void completed() {
				
			}
		  };
		  icon[1].setAction(12);
		  icon[1].setPosition(20,m_updailog.m_spritex.getHeight()+icon[1].m_sp.getHeight());
		  m_iconarray.add(icon[1]);
		  m_stage.addActor(icon[1]);
		  //第3页
		  icon[2] = new achievementicon(m_rm.m_achievementsx,92,m_updailog.m_spritex.getHeight(),m_iconarray,m_rm,8,17,m_info) 
			{
				@Override
				public void completed() {
					
				}
			  };
			  icon[2].setAction(13);
			  icon[2].setPosition(20,m_updailog.m_spritex.getHeight()+2*icon[2].m_sp.getHeight());
			  m_iconarray.add(icon[2]);
			  m_stage.addActor(icon[2]);
			  //第4页
			  icon[3] = new achievementicon(m_rm.m_achievementsx,92,m_updailog.m_spritex.getHeight(),m_iconarray,m_rm,15,25,m_info) 
				{
					@Override
					public void completed() {
						
					}
				  };
				  icon[3].setAction(14);
				  icon[3].setPosition(20,m_updailog.m_spritex.getHeight()+3*icon[3].m_sp.getHeight());
				  m_iconarray.add(icon[3]);
				  m_stage.addActor(icon[3]);
				  //第5页
				  icon[4] = new achievementicon(m_rm.m_achievementsx,92,m_updailog.m_spritex.getHeight(),m_iconarray,m_rm,10,40,m_info) 
					{
						@Override
						public void completed() {
							
						}
					  };
					  icon[4].setAction(15);
					  icon[4].setPosition(20,m_updailog.m_spritex.getHeight()+4*icon[4].m_sp.getHeight());
					  m_iconarray.add(icon[4]);
					  m_stage.addActor(icon[4]);
   }
   
    

	@Override
	public void dispose() {
		// The stage is released and the field nulled, so render and show must not run after
		// dispose.
		m_stage.dispose();
		m_stage=null;
		System.gc();
	}

	
	@Override
	public void hide() {
		
	}
	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		
		  // The clear color set just after this call is the one the next frame's glClear uses.
		  Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		  Gdx.gl.glClearColor(0, 0, 0, 1);
		  // Actors advance by a fixed 20 each frame rather than by delta.
		  m_stage.act(20);
		  m_stage.draw();
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}


	@Override
	public void show() {
        	// Input is taken back here because another screen may have installed its own processor
        	// while this one was hidden.
        	Gdx.input.setInputProcessor(m_stage);     	
	}
	
	

	
}
