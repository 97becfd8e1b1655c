/*
 * Holds one row's text, count and an id-based condition, plus the x and y where achievementicon
 * draws the text.
 */
package LorlaTec;

//达成条件
public class achievementreach {

    public int  m_id   =0;
    public float  m_x   =0;
    public float  m_y   =0;
    public int  m_count =0;
    public String      m_info   =null;
    public condition        m_condition=null;
    public achievementreach(String info,int id,int count)
    {
    	m_info = info;
    	m_count= count;
    	m_condition = new condition(id);
    }
}
