// Stand-in for the billing SDK's purchase callbacks (org.spsdk.SmsListener).
package org.spsdk;

public interface SmsListener {
	void smsOK(SmsData data);

	void smsFail(SmsData data);

	void smsCancel(SmsData data);
}
