/*
 * Abstract base of purchase-result callbacks, every hook empty by default.
 */
package RaldaRa;

public abstract class buylisten {

	public void fails(){
		
	};
	public void success(){
		
	};
	public void save(){
		
	};
	public void back(){
		
	};
}
