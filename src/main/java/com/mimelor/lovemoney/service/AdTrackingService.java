/*
 * Stand-in: the real service reports ad impressions and clicks to the ad network,
 * an outside ad service that is not rebuilt here. This one takes its start and stops itself.
 */
package com.mimelor.lovemoney.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdTrackingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	// The project's strings stay hidden: the text is returned as given.
	public static String subSequence(String encoded, int key) {
		return encoded;
	}
}
