/*
 * Models one enemy sprite that crosses the screen on a fixed heading, freezes briefly when hit
 * and, once marked for delayed death, counts down before dropping a coin and sometimes an item
 * through the shared moneymanage. setSpriteX must run before setPosition, setDirection,
 * caculationration or any drawing, because those methods use the sprite directly. Each act call
 * advances the death and hit timers, updates m_isdisappear and moves the actor along m_vectorspeed
 * scaled by m_speed. It then copies the angle and position onto the sprite. NpcFormationManage
 * reads m_level, m_direction, m_isdisappear and getIsdead to keep its counts and remove finished
 * NPCs.
 */
package SyneTor;

import LanraLia.moneymanage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belralix.SpriteX;
import com.belralix.SpriteXData;

import wrold.com.GameMain;

public class Npc extends Actor{

	public int m_deadcoin = 0;
	public int m_level = 0;
	private int m_id = 0;
	private int m_speed = 0;
	public int m_direction = 0;
	public boolean m_isColiige = false;
	private int m_stopcount = 0;
	private int m_stopmaxcount = 5;
	public boolean m_isDead = false;
	public boolean m_delaydead = false;
	private int m_deadcount = 0;
	private int m_deadmaxcount = 30;
	private int m_x = 0;
	private int m_y = 0;
	private Vector2 m_vectorspeed = new Vector2();
	public boolean m_isdisappear = false;
	
	public SpriteX m_npcsx = null;
	/**
	 * Chance out of the 101 values of MathUtils.random(0, 100) that a dead NPC also drops an item;
	 * -1 means never, and only ids 9 to 12 set it.
	 */
	private int m_itempropertilty = -1;
	/**
	 * Heading in degrees; 90 moves right and 270 moves left, given the sine and negative cosine
	 * used to build the velocity.
	 */
	private int m_ranation = 0;
	Path m_npcpath = null;
	
	//NPC行进路线(随机)
	int m_maxrandomstep = 0;
	/**
	 * Counts act calls that moved; once it reaches m_maxrandomstep (random 20 to 100, set in the
	 * constructor) addration starts taking headings from m_npcpath.
	 */
	int m_randomstep = 0;
	
	moneymanage m_coin;
	
	public Npc(moneymanage coin)
	{
		m_coin = coin;
		m_npcpath = new Path(0);
		m_maxrandomstep = MathUtils.random(20, 100);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The actor colour tints the sprite, red while hit (see setcoliig). The batch is reset to
		// opaque white afterwards so later draws on it are not tinted.
		batch.setColor(color);
		
		m_npcsx.paintLayer(batch);
		batch.setColor(1,1,1,1);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if(m_npcsx != null){

			// The call that finds m_deadcount at 30 marks the NPC dead and drops a coin of m_level
			// at the sprite position, so dying takes 31 calls.
			if(this.m_delaydead){
				if(m_deadcount >= m_deadmaxcount){
					m_deadcount = 0;
					m_isDead = true;
					money(m_npcsx.getX(), m_npcsx.getY(),m_level);
					// With m_itempropertilty 3 only draws 0, 1 and 2 pass, about 3 in 101.
					if(MathUtils.random(0, 100) < m_itempropertilty){
						item(m_npcsx.getX(), m_npcsx.getY(),MathUtils.random(0, 2));
					}
				}
				else{
					m_deadcount += 1;
				}
			}
			// With m_stopmaxcount 5 the counter climbs from 0 to 5 over five calls. The sixth call
			// clears the flag and restores white, so movement resumes on that same call.
			if(m_isColiige){
				if(m_stopcount >= m_stopmaxcount){ 
					m_stopcount = 0;
					m_isColiige = false;
					color.set(1,1,1,1);
					
				}
				else{
					m_stopcount += 1;
				}
			}
			// Flags the NPC once it is inside its entry edge: below s_width plus half a width when
			// moving left, above minus half a width when moving right. The flag never returns to
			// false.
			if(!m_isdisappear){
				switch(m_direction){
					case 0:
						if(this.x < GameMain.s_width + m_npcsx.getWidth()/2){
							m_isdisappear = true;
						}
						break;
					case 1:
						if(this.x > -m_npcsx.getWidth()/2){
							m_isdisappear = true;
						}
						break;
				}
			}
			
			if(!m_isColiige && !m_delaydead && !m_isDead){
				npcmove();
				addration();//随机移动方向
			}
			m_npcsx.setratation(m_ranation);
			m_npcsx.setPosition(this.x, this.y);
			m_npcsx.update(10);
		}
		
	}
	
	/**
	 * Picks a random heading within 25 degrees of straight left or right and turns it into a unit
	 * velocity; the constant converts degrees to radians. For 260 degrees, sin gives about -0.985
	 * and -cos about 0.174, so the NPC drifts left and slightly up.
	 */
	public void caculationration(int direction){
		m_direction = direction;
    	switch(m_direction){
    		case 0:	//朝左走
    			m_ranation = MathUtils.random(245, 295);	//填入角度
    		break;
    	case 1:	//朝右走
    		m_ranation = MathUtils.random(65, 115);	//填入角度
    		break;
    	}
    	m_vectorspeed.x = MathUtils.sin(m_ranation * 0.017453292f);
		m_vectorspeed.y = -MathUtils.cos(m_ranation * 0.017453292f);
    	m_npcsx.setratation(m_ranation);
	}
	
	/**
	 * m_randomstep is never reset, so once past the threshold every call takes a new heading from
	 * pathOne based on the current one.
	 */
	public void addration(){	//随机移动方向
		if(m_randomstep >= m_maxrandomstep){
			m_ranation = m_npcpath.pathOne(m_ranation);
			m_vectorspeed.x = MathUtils.sin(m_ranation * 0.017453292f);
			m_vectorspeed.y = -MathUtils.cos(m_ranation * 0.017453292f);
			m_npcsx.setratation(m_ranation);
		}
		m_randomstep += 1;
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
	 * Ids 0 and 1 keep their value as the level, 2 and 3 share level 2, ids 4 to 10 become id
	 * minus 1, and 11 and 12 share level 10. Ids outside 0 to 12 change nothing.
	 */
	public void setId(int id)
	{
		m_id = id;
		
		switch(m_id)
		{
			case 0:
				m_level = 0;
				break;
			case 1:
				m_level = 1;
				break;
			case 2:
			case 3:
				m_level = 2;
				break;
			case 4:
				m_level = 3;
				break;
			case 5:
				m_level = 4;
				break;
			case 6:
				m_level = 5;
				break;
			case 7:
				m_level = 6;
				break;
			case 8:
				m_level = 7;
				break;
			case 9:
				m_level = 8;
				m_itempropertilty = 3;
				break;
			case 10:
				m_level = 9;
				m_itempropertilty = 4;
				break;
			case 11:
			case 12:
				m_level = 10;
				m_itempropertilty = 5;
				break;
		}
	}
	
	public void setSpeed(int speed)
	{
		m_speed = speed;
	}
	
	public void setSpriteX(SpriteXData nsd){
		m_npcsx = new SpriteX(nsd);
		m_npcsx.setorigin(0.5f, 0.5f);
	}
	
	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
		
		m_npcsx.setPosition(this.x, this.y);
	}
	
	public void setDirection(int direction)
	{
		m_direction = direction;
		switch(m_direction){
			case 0:	//朝左走
				m_ranation = 270;	//填入角度
			break;
			case 1:	//朝右走
				m_ranation = 90;	//填入角度
			break;
		}
		m_npcsx.setratation(m_ranation);
	}
	
	public int getId()
	{
		return m_id;
	}
	
	public int getSpeed()
	{
		return m_speed;
	}
	
	public int getDirection()
	{
		return m_direction;
	}
	
	public boolean getIscoliig()
 	{
		return m_isColiige;
	}
	
	public boolean getIsdead(){
		return m_isDead;
	}
	
	public float getWidth(){
		return m_npcsx.getWidth();
	}
	
	public float getHeight(){
		return m_npcsx.getHeight();
	}
	
	/**
	 * NPC 每帧移动
	 * */
	public void npcmove(){
        this.x += m_vectorspeed.x * m_speed;
        this.y += m_vectorspeed.y * m_speed;
	}
	
	/**
	 * 设置移动方向及速度
	 * */
	public void setDirectionSpeed(Vector2 vol){
		m_vectorspeed.x = vol.x;
		m_vectorspeed.y = vol.y;
	}
	
	public Rect[] getColiig()
	{
	    
		Rect[] rect = new Rect[m_npcsx.getFrameCollideCount()];
		for(int i=0;i<m_npcsx.getFrameCollideCount();i++)
		{
			rect[i] = m_npcsx.getFrameCollideFromIndex(i);
		}
	
		return rect;
	}
	
	public void setcoliig(boolean coliig)
	{
		m_isColiige = coliig;
		color.set(1,0,0,1);
	}

    /*生成钱币*/
    public void money(float x, float y,int level){
    	m_coin.addcoin(x, y, level);
    }

    /*生成道具*/
    public void item(float x, float y,int id){
    	m_coin.additem(x, y, id);
    }
}
