/*
 * Produces a wandering heading: pathOne may nudge the given angle by a fixed random 1 to 4. It
 * keeps turning one way until enough turning accumulates, then reverses.
 */
package SyneTor;

import com.badlogic.gdx.math.MathUtils;

public class Path {
	private int m_currntstep=0;;//当前角色预计移动的距离
	private int m_maxstep=0;//最大移动距离
	private int m_currntrolation=0;//当前变化的角度
	private int m_maxrolation=360;//最大变化的角度
	private boolean m_changepath=false;//是否改变路线
	private int m_pathid=0;//路线ID
	private int m_addcount=1;
	public Path(int pathid)//路径构造函数
	{
		m_pathid=pathid;
		m_changepath=MathUtils.randomBoolean();
		m_addcount=MathUtils.random(1,4);
		switch (m_pathid) {
		case 0:
			setmaxstep(MathUtils.random(2,10));//最大移动距离 随机
			setmaxrolation(MathUtils.random(40,200));
			break;
		case 1://一字
			setmaxstep(2);//最大移动距离   直线 蛇形
			setmaxrolation(180);
			break;

		default:
			break;
		}
	}
	private void setmaxstep(int maxstep)//设置最大移动距离
	{
		m_maxstep=maxstep;
	}
	private void setmaxrolation(int maxrolation){//设置最大变化角度
		m_maxrolation=maxrolation;
	}
	private boolean stepadd(){//设置当前移动距离
		//boolean返回true表示这个步长已经走够了
		boolean temp=false;
		// With m_maxstep 2 this returns true on every third call: 0→1, 1→2, then reset.
		if (m_currntstep>=m_maxstep) {//如果当前移动距离大于最大移动距离
			m_currntstep=0;//归零继续增加
			temp=true;
		}else {
			m_currntstep++;//否则続加
			temp=false;
		}
		return temp;
	}
	
	private void rolationAdd(){//改变角度 一个小弧度
		// The limit is checked before adding, so with m_addcount 3 and a limit of 180, sixty turns
		// pass before the direction flips and a new 40–200 limit is drawn.
		if (m_currntrolation>=m_maxrolation) {
			m_currntrolation=0;
			m_maxrolation=MathUtils.random(40,200);
			m_changepath=!m_changepath;
		}
		m_currntrolation+=m_addcount;
		
	}
	public int pathOne(int rolation){//按路线改变角度
		if (stepadd()) {
			rolationAdd();
			if (m_changepath) {
				rolation-=m_addcount;
			}else {
				rolation+=m_addcount;
			}
		}
		return rolation;
	}
}
