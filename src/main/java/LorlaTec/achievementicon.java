/*
 * One tab of the achievement book: a tappable sprite that, once open, shows a scrollable list of
 * achievement rows built from a slice of the shared info array. For each row the constructor makes
 * a frame, a backing, an icon, a name, a dark cover and an achievementreach. touchDown either
 * opens this tab and closes the rest, or starts a scroll on an open tab. touchDragged fixes the
 * direction, and each draw call runs move() to shift all parts of every row together. draw also
 * checks every row's condition each frame.
 */
package LorlaTec;

import PriraLia.ResoursManage;

import PAUI.SpXuitwo;

import EvvaLia.scabutton;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.RectBox;
import com.badlogic.gdx.utils.Array;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

//书上的一面
public class achievementicon extends scabutton{
	       String              m_info;
           Array<SpriteX>  m_icon  = new    Array<SpriteX>();
	       Array<SpriteX>  m_name  = new    Array<SpriteX>();
	       //达成条件
	       public Array<achievementreach> m_reach = new Array<achievementreach>();
	       Array<SpriteX>  m_dialog= new    Array<SpriteX>();
	       Array<SpriteX>  m_back  = new    Array<SpriteX>();
	       Array<SpriteX>  m_black = new    Array<SpriteX>();
	       ResoursManage    m_rm   = null;
		  SpXuitwo m_updrection   = null;
		  SpXuitwo m_downdrection = null;
		  /**
		   * Inset in pixels of the backing and dark cover from the row frame's corner; the cover
		   * sits 3 px further left.
		   */
		  int      office         = 13;
		  
		  /**
		   * Sum of all row frame heights, so the full length of the list.
		   */
		  int    m_dis        =0;
		  /**
		   * Y of the first row when built. A positive scroll stops once the first row is back at
		   * or past it, and drawdirection uses the same limit.
		   */
		  float  m_starty     =0;
		  /**
		   * Finger offset in y from the touch-down point. Its sign picks the scroll direction, and
		   * 0 means no drag has been measured.
		   */
		  int   m_movey=0;
		  /**
		   * Touch-down y that m_movey is measured from.
		   */
		  int   m_old  =0;
		  /**
		   * Set by a touchDown that starts a scroll; while it is false, touchDragged leaves
		   * m_movey alone.
		   */
		  boolean m_isdragger = false;
		  //移动步数
  	  int   m_movecount   = 0;
  	  /**
  	   * Pixels per frame that move() shifts each row. m_movecount sums these steps with their
  	   * sign, and with the 150 px cap one scroll runs 8 steps of 160 px: -140 still passes the >
  	   * -150 test, and -160 stops it.
  	   */
  	  int   m_speed       = 20;
		  /**
		   * While true, each draw call runs one scroll step; move() clears it at a limit.
		   */
		  boolean m_ismove = false;
		  /**
		   * Shared list of all tabs, so that opening one can close the others.
		   */
		  Array<achievementicon> m_array =null;
		  //id: 从哪个id开始
		  public achievementicon(SpriteXData sx,float x,float y,Array<achievementicon> iconarray,ResoursManage rm,int idcount,int id,info[] info) {
				// Rows read info[id] through info[id+idcount-1], so id plus idcount must stay
				// within the array; with the counts achievement uses, the last tab ends at entry
				// 49 of 50.
				super(sx);
		        m_rm    =rm;
		        m_array = iconarray;
               m_starty = y;
			     // Both arrows sit at fixed spots (y 130 and 430) that do not depend on x and y.
			     m_updrection   = new SpXuitwo(m_rm.m_achievementdirection);
			     m_updrection.setAction(0);
			     m_updrection.setPosition(745,130);
		         
		         m_downdrection = new SpXuitwo(m_rm.m_achievementdirection);
		         m_downdrection.setAction(1);
		         m_downdrection.setPosition(745,430);
		         // Row i is placed i frame heights past y. For example, with 80 px frames and
		         // y=100, row 2 starts at 260.
		         for(int i=0;i<idcount;i++)
		         {
		        	 SpriteX  tempname = new SpriteX(m_rm.m_achievementnamesx);
		        	 tempname.setActionFromIndex(info[id+i].m_infoiconid);
		        	 m_name.add(tempname);
		        	 
		        	 SpriteX  icon = new SpriteX(m_rm.m_achievementiconsx);
		        	 icon.setActionFromIndex(info[id+i].m_iconid);
		        	 m_icon.add(icon);
		        	 SpriteX tempdailog = new SpriteX(sx);
		        	 tempdailog.setActionFromIndex(2);
		        	 tempdailog.setPosition(x, y+i*tempdailog.getHeight());
		        	 // The icon sits 20 px in and 25 px along from its frame, and the name follows
		        	 // the icon at a distance of the backing's width.
		        	 icon.setPosition(x+20,y+i*tempdailog.getHeight()+25);
		        	 
		        	 SpriteX  tempback = new SpriteX(sx);
		        	 tempback.setActionFromIndex(4);
		        	 tempback.setPosition(x+office,tempdailog.getY()+office);
		        	 
		        	 tempname.setPosition(icon.getX()+tempback.getWidth(),y+i*tempdailog.getHeight()+25);
		        	 
		        	 SpriteX tempblack = new SpriteX(sx);
		        	 tempblack.setActionFromIndex(3);
		        	 tempblack.setPosition(x+office-3,tempdailog.getY()+office);
		        	 
		        	 m_dialog.add(tempdailog);
		        	 m_back.add(tempback);
		        	 m_black.add(tempblack);
		        	 m_dis+=tempdailog.getHeight();
		        	 
		        	 //人物达成条件
		        	 achievementreach  tempreach = new achievementreach(info[id+i].m_info,id+i,info[id+i].m_count);
		        	 // Row text is anchored at the backing's right edge and vertical middle; draw
		        	 // adds 10 and 25 px more when printing it.
		        	 tempreach.m_x =tempback.getX()+tempback.getWidth();
		        	 tempreach.m_y =tempback.getY()+tempback.getHeight()/2;
		        	 m_reach.add(tempreach);
		         }
		}
		
		
		public void     setDistance(int distance){
			
		}
        @Override
        public void touchDragged(float x, float y, int pointer) {
         // Only a drag begun by touchDown on an open tab is measured.
         if(m_isdragger)
         {
        	 	// A drag stops counting once the finger strays 20 px or more from the touch-down
        	 	// y. Its last m_movey picks the scroll direction in move().
        	 	m_movey = (int) ((y) - m_old);
        	 	if(m_movey>-20&&m_movey<20)
        	 		{}
        	 	else
        	 		m_isdragger = false;
         }
        }
        
        @Override
        public void touchUp(float x, float y, int pointer) {
         // A touch that never dragged starts no scroll.
         if(m_movey==0)
         {
        	 m_ismove    = false;
        	 m_movecount = 0;
         }
        }
        
        @Override
        public boolean touchMoved(float x, float y) {
         return false;
        }
		
		/**
		 * Uses the same limits as move(), so an arrow shows exactly when a scroll that way could
		 * still move: while the last row's Y is greater than 360, or while the first row's Y is
		 * below m_starty.
		 */
		private void drawdirection(SpriteBatch batch)
	     {
			 if(m_isactive){
			 if(!(m_dialog.get(m_dialog.size-1).getY()<=360))
			 {
				 
				   m_downdrection.updata();
				   m_downdrection.draw(batch, 1f);
			 }
			 if(!(m_dialog.get(0).getY()>=m_starty))
			 {
				   m_updrection.updata();
				   m_updrection.draw(batch, 1f);
			 }
			 }
	     }
		/**
		 * Runs one step per frame while m_ismove is set: a negative m_movey lowers every row's Y
		 * by m_speed, and a positive one raises it. If m_movey is still 0, neither branch runs and
		 * m_ismove stays set until touchUp clears it.
		 */
		private void move()
		{
			 if(m_ismove)
			{
				  if(m_movey<0)
				  {
					  if(m_movecount>-150)
					  {
						      // The limit is checked before moving, so the last step can carry the
						      // last row up to 20 px below 360.
						      if(m_dialog.get(m_dialog.size-1).getY()<=360)
						      {
						    	  m_ismove    = false;
						    	  m_movecount = 0;
						      }
							  else
							  {
								  for(int i=0;i<m_icon.size;i++)
			                        {
			                        	if(m_isactive){
			                        		//-NUM为速度
			                        	m_dialog.get(i).move(0, -m_speed);
			                        	m_back.get(i).move(0,-m_speed);
			                            //移动针对该图像
			                        	m_icon.get(i).move(0, -m_speed);
			                        	//移动达成条件
			                        	m_reach.get(i).m_y+=-m_speed;
			                        	m_name.get(i).move(0, -m_speed);
			                            m_black.get(i).move(0, -m_speed);
			                        	}
			                        }
								   //调节速度
								  m_movecount+=-m_speed;
							  }
					    }
					    else
					    {
					    	m_ismove    = false;
					    	m_movecount = 0;
					    }
						  
				  }
				  else if(m_movey>0)
				  {
					  if(m_movecount<150)
					  {
						  // As in the other direction, the check comes before the step, so the
						  // first row can end up to 20 px past m_starty.
						  if(m_dialog.get(0).getY()>=m_starty){
							  m_ismove = false;
							  m_movecount = 0;
						  }
						  else{
						  for(int i=0;i<m_icon.size;i++)
                        {
                        	if(m_isactive){
                        	m_dialog.get(i).move(0, m_speed);
                        	m_back.get(i).move(0, m_speed);
                        	//图像是个单独的
                        	m_icon.get(i).move(0, m_speed);
                        	//移动达成条件
                        	m_reach.get(i).m_y+=m_speed;
                        	m_name.get(i).move(0, m_speed);
                        	m_black.get(i).move(0, m_speed);
                        	}
                        }
						  m_movecount+=m_speed;
						  }
						  }
					  else
					  {
						  m_ismove = false;
						  m_movecount = 0;
					  }
					  
				  }
			}
		  }
		@Override
		public boolean touchDown(float x, float y, int pointer) {
			boolean got =false;
			
			// Tapping the tab sprite opens this tab, unless a scale animation is running; the
			// five-step loop needs m_array to hold at least five tabs.
			RectBox rb       = new RectBox(m_sp.getX(), m_sp.getY(), m_sp.getWidth(), m_sp.getHeight());
			   if((rb.contains((int)x, (int)y)))
			     {
				   if(!m_ischangesmall&&!m_ischangebig)
				   {
					     //其余5个静止
					     for(int i=0;i<5;i++)
					       {
					    	  // Every tab, this one included, is closed and shown with its
					    	  // m_action frame; then this one reopens with the m_action-5 frame.
					    	  m_array.get(i).m_isactive = false; 
					          m_array.get(i).m_sp.setActionFromIndex(m_array.get(i).m_action);
					       } 
				        //本身展开
					     m_ischangesmall = true;
					     m_isactive      =true;
						 m_sp.setActionFromIndex(m_action-5);
				   }
				   got=true;
			     }
			   else
			   {
				    if(!m_ismove&&m_isactive)
				    {
				    	// A touch elsewhere starts a scroll only on an open tab that is not
				    	// already scrolling, and only inside the list area: 720 by 380 from
				    	// (80,100).
				    	RectBox rb1        = new RectBox(80, 100, 720, 380);
					     if(rb1.contains((int)x, (int)y))
					     {
					    	 // Records the start y and clears m_movey, so touchUp can tell a tap
					    	 // from a drag.
					    	 m_old=(int) (y)   ;
					    	 m_movey = 0;
					         m_ismove = true;
					         m_isdragger = true;
					         got =true;
					     }
				    }
				   
			   }
				// True when the touch was used, either to open the tab or to start a scroll.
				return got;
		}
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// buttonscan runs first, then the scroll step, so the rows are drawn at this frame's
			// position.
			super.buttonscan();
			move();
			
			m_sp.setorigin(0.5f, 0.5f);
			m_sp.setsca(m_sacx,m_sacy);
			m_sp.update(20);
		for(int i=0;i<m_icon.size;i++)
		{
			//设置金币
			m_reach.get(i).m_condition.caculatahievement();
			if(m_isactive)
				{
				
				m_dialog.get(i).paintLayer(batch);
			    m_back.get(i).paintLayer(batch);
				m_icon.get(i).paintLayer(batch);
			    m_name.get(i).paintLayer(batch);
			    m_rm.m_font.draw(batch,m_reach.get(i).m_info ,10+m_reach.get(i).m_x,m_reach.get(i).m_y+25);
			    // The dark cover is drawn over a row until its condition reports it reached.
			    if(!m_reach.get(i).m_condition.m_isreach)
			    	m_black.get(i).paintLayer(batch);
				}
		}
		// The tab sprite is drawn after the rows so it stays on top of them, and the arrows are
		// drawn last.
		m_sp.paintLayer(batch);
			drawdirection(batch);
		}
		
		public void setPosition(float x,float y)
		{
			// The sprite receives the position truncated to int, while x and y keep the float
			// values.
			this.x=x;
			this.y=y;
			m_sp.setPosition((int)this.x,(int)this.y);
		}
		
	
}
