// Stand-in for the billing SDK (org.spsdk.SDKMain). Nothing is ever bought: every purchase
// answers smsFail, posted to the main looper. Only a test's own setPaidForTest(true) makes it
// answer smsOK.
package org.spsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SDKMain {
	private static boolean s_paid;

	private SDKMain() {
	}

	public static SDKMain getInstance(Activity activity, int mode) {
		return new SDKMain();
	}

	/** For tests only: makes purchases answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paid) {
		s_paid = paid;
	}

	public void showMore() {
		Log.i("SDKMain", "showMore");
	}

	public void showSmsGUI(final SmsData data, final SmsListener listener) {
		final boolean paid = s_paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (paid)
					listener.smsOK(data);
				else
					listener.smsFail(data);
			}
		});
	}
}
