/*
 * Thin wrapper over SpXuitwo: setlevelaction passes the experience value straight through as the
 * action index.
 */
package TalbeTra;

import PAUI.SpXuitwo;

import com.belralix.SpriteXData;

//经验条, 经验0到10各对应一个动作
public class Exp extends SpXuitwo {

	public Exp(SpriteXData sxd) {
		super(sxd);
	}

	public void setlevelaction(int exp) {
		setAction(exp);
	}

	public void setPositon(int x, int y) {
		setPosition(x, y);
	}
}
