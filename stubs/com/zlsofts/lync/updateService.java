// Stand-in for the update SDK's service (com.zlsofts.lync.updateService): a plain service that
// does nothing.
package com.zlsofts.lync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class updateService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
