// Stand-in for the billing SDK's purchase entry (org.spsdk.SmsData): the fields the game sets.
package org.spsdk;

public class SmsData {
	public String id;
	public String tip;
	public int price;
	public boolean useJuziUI;
}
