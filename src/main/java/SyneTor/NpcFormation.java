/*
 * Holds a group of NPCs that share an entry side and places each added NPC half its width beyond
 * the formation's x. It can also compute a shared velocity toward a random point in a target band.
 * The spawner sets direction and origin, calls caculationvol and then addNpc for each NPC. updata
 * later drops members that left through the top or the far side, or died. changeDirection
 * recomputes the velocity with an offset and pushes it into every member, replacing headings set
 * by Npc.caculationration. NpcFormationManage keeps its own separate list of the same NPCs.
 */
package SyneTor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import wrold.com.GameMain;

public class NpcFormation extends Actor{
	/*编队*/
	/*编队构造体*/
    private int m_FormationID = 0;
    private int m_Direction = 0;		//按编队方向来决定NPC可以行进的方向
    private int m_OfficeX = 0;
    private int m_OfficeY = 0;
    private int m_FormationX = 0;//控制NPC的运动方向，每个NPC都是按照此方向运动
    private int m_FormationY = 0;
    private int m_NpcCount = 0;
    public Array<Npc> m_npcvector = new Array<Npc>();
    
    /**
     * Target band for caculationvol: x from m_minX to m_maxX for leftward groups, shifted right by
     * m_maxX for rightward groups, and y from m_minY to m_maxY.
     */
    public int m_minX = 0;
    public int m_maxX = 400;

    public int m_minY = 80;
    public int m_maxY = 480;
    
    public Vector2 m_volspeed = new Vector2();
    
    public boolean m_isappear = false;
    
	public NpcFormation()
	{
		
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for(int i=0;i<m_npcvector.size;i++){
			m_npcvector.get(i).draw(batch, parentAlpha);
		}
	}
	
	public void updata(){
		
		//删除全部出界NPC
		removenpc();
		
	}
	
	public void removenpc(){
		// Leftward groups drop an NPC when y minus its full height reaches the screen height or
		// its right half passes x = 0. Rightward groups test the left half against the screen
		// width instead. Stepping i back after removeIndex rechecks the element that shifted into
		// the slot.
		for(int i=0;i<m_npcvector.size;i++){
			switch(m_Direction){
			case 0:
					if(m_npcvector.get(i).y - m_npcvector.get(i).getHeight() >= GameMain.s_height || 
					m_npcvector.get(i).x + m_npcvector.get(i).getWidth()/2 <= 0 ||
					m_npcvector.get(i).getIsdead()){
						m_npcvector.removeIndex(i);
						i--;
					}
				
				break;
			case 1:
					if(m_npcvector.get(i).y - m_npcvector.get(i).getHeight() >= GameMain.s_height 
					|| m_npcvector.get(i).x - m_npcvector.get(i).getWidth()/2 >= GameMain.s_width || m_npcvector.get(i).getIsdead()){
						m_npcvector.removeIndex(i);
						i--;
					}
				
				break;
			}
		}
	}
	
	/**
	 * @param x 出界X的补偿值
	 * @param y 出界Y的补偿值
	 */
	public void changeDirection(int x, int y){
		//先计算方向
		changecacuationvol(x, y);
		//移动所有NPC的方向速度
		for(int i=0;i<m_npcvector.size;i++){
			m_npcvector.get(i).setDirectionSpeed(m_volspeed);
		}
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
	
	public void setFormationID(int FormationID)
	{
		m_FormationID = FormationID;
	}
	
	public void setNpcCount(int NpcCount)
	{
		m_NpcCount = NpcCount;
	}
	
	public void setOfficeX(int officex)
	{
		m_OfficeX = officex;
	}
	
	public void setOfficeY(int officey)
	{
		m_OfficeY = officey;
	}
	
	public void setFormationX(int formationx)
	{
		m_FormationX = formationx;
	}
	
	public void setFormationY(int formationy)
	{
		m_FormationY = formationy;
	}
	
	public void setDirection(int drection)
	{
		m_Direction = drection;
	}
	
	/**计算方向及速度*/
	public void caculationvol(){
		
		// The velocity is the raw difference to the target, not normalised: a rightward group at
		// (0, 200) aiming at (600, 300) gets (600, 100). Directions other than 0 or 1 aim at (0,
		// 0).
		int randx = 0;
		int randy = 0;
		
		if(m_Direction == 0){	//右往左
			randx = MathUtils.random(m_minX, m_maxX);
		    randy = MathUtils.random(m_minY, m_maxY); 
		}
		else if(m_Direction == 1){	//左往右
			randx = MathUtils.random(m_minX + m_maxX, m_maxX + m_maxX);
		    randy = MathUtils.random(m_minY, m_maxY); 
		}
		
		//计算方向
		m_volspeed.x = randx - this.m_FormationX;
		m_volspeed.y = randy - this.m_FormationY;
	}
	
	/**计算改变边界后，方向及速度*/
	private void changecacuationvol(int x, int y){
		
		// The x offset moves the target band away from the entry side, left for direction 0 and
		// right for direction 1. The y offset raises only the lower y bound.
		int randx = 0;
		int randy = 0;
		
		if(m_Direction == 0){	//右往左
			randx = MathUtils.random(m_minX - x, m_maxX - x);
		    randy = MathUtils.random(m_minY + y, m_maxY ); 
		}
		else if(m_Direction == 1){	//左往右
			randx = MathUtils.random(m_minX + m_maxX + x, m_maxX + m_maxX + x);
		    randy = MathUtils.random(m_minY + y, m_maxY ); 
		}
		
		//计算方向
		m_volspeed.x = randx - this.m_FormationX;
		m_volspeed.y = randy - this.m_FormationY;
	}
	
	/*添加NPC*/
	public void addNpc(Npc npc,int count)
	{
		// A null NPC is ignored. The edge offset uses the first member's width, and every member
		// is placed at that same point.
		if(npc != null){
			m_npcvector.add(npc);
			if(m_Direction == 0){
				editeFromation(m_FormationX + m_npcvector.get(0).getWidth()/2, m_FormationY, count,npc);
			}
			else
				editeFromation(m_FormationX - m_npcvector.get(0).getWidth()/2, m_FormationY, count,npc);
		}
	}

	public int getNpcCount()
	{
		return m_NpcCount;
	}
	
	
	public int getFromationX()
	{
		return m_FormationX;
	}
	
	public int getFromationY()
	{
		return m_FormationY;
	}
	
	public int getFromationID()
	{
		return m_FormationID;
	}
	
	public int getDirection()
	{
		return m_Direction;
	}
	
	/**编队排列*/
	//摆放方式未做
	private void editeFromation(float positionx,float positiony,int count,Npc outnpc)
	{
		outnpc.setPosition(positionx, positiony);
	}
}
