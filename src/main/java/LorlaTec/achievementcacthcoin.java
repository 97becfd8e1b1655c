/*
 * Grants a one-time coin bonus when the shared counter count.m_allachvimentcount reaches one of
 * ten fixed thresholds, chosen by the tier index passed to the constructor. The first call to
 * caculatahievement that finds the threshold met adds the reward to allcoinnum.m_allcoincount,
 * sets m_isreach and returns true. Every later call returns false at once, so the reward is paid
 * only once.
 */
package LorlaTec;

import LanraLia.allcoinnum;

//捡金币成就
public class achievementcacthcoin {
     /**
      * The default -1, or any value outside 0 to 9, matches no case, so such an instance never
      * reaches.
      */
     public int     m_conditioncount=-1;
     public boolean m_isreach = false;
     public achievementcacthcoin(int count)
     {
    	 m_conditioncount = count;
     }
    //计算成就
     public boolean caculatahievement()
     {
    	 if(m_isreach)return false;
    	    switch (m_conditioncount) {
			case 0:
				{
					 if(count.m_allachvimentcount>=200)
					 {
						 m_isreach   = true;
						 allcoinnum.m_allcoincount+=200;
						 return true;
					 }
				}
				break;
			case 1:
			{
				 if(count.m_allachvimentcount>=400)
				 {
					 m_isreach = true;
					 allcoinnum.m_allcoincount+=400;
					 return true;
				 }
			}
			break;
			case 2:
			{
				 if(count.m_allachvimentcount>=800)
				 {
					 m_isreach = true;
					 allcoinnum.m_allcoincount+=800;
					 return true;
				 }
			}
			break;
			case 3:
			{
				 if(count.m_allachvimentcount>=2000)
				 {
					 m_isreach = true;
					 allcoinnum.m_allcoincount+=2000;
					 return true;
				 }
			}
			break;
			case 4:
			{
				 if(count.m_allachvimentcount>=3000)
				 {
					 m_isreach = true;
					 allcoinnum.m_allcoincount+=3000;
					 return true;
				 }
			}
			break;
			case 5:
			{
				 if(count.m_allachvimentcount>=5000)
				 {
					 m_isreach = true;
					 allcoinnum.m_allcoincount+=5000;
					 return true;
				 }
			}
			break;
			case 6:
			{
				 if(count.m_allachvimentcount>=8000)
				 {
					 m_isreach = true;
					 allcoinnum.m_allcoincount+=8000;
					 return true;
				 }
			}
			break;
			// From tier 7 on, the reward exceeds the threshold: 10000 collected grants 12000,
			// 12000 grants 15000, and 15000 grants 20000.
			case 7:
			{
				 if(count.m_allachvimentcount>=10000)
				 {
					 m_isreach = true;
					 allcoinnum.m_allcoincount+=12000;
					 return true;
				 }
			}
			break;
			case 8:
			{
				 if(count.m_allachvimentcount>=12000)
				 {
					 m_isreach = true;
					 allcoinnum.m_allcoincount+=15000;
					 return true;
				 }
			}
			break;
			case 9:
			{
				 if(count.m_allachvimentcount>=15000)
				 {
					 m_isreach = true;
					 allcoinnum.m_allcoincount+=20000;
					 return true;
				 }
			}
			break;
			
		}
    	 return false;
     }
}
