/*
 * Process-wide singleton that collects activities, skipping any already held, and on finishAll
 * finishes each held one and then forgets them all; every method locks, so adds and finishes do
 * not interleave.
 */
package com.mimelor.lovemoney.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps activities so that they can be finished together. */
public final class ActivityUtil {
	private static ActivityUtil instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityUtil getInstance() {
		if(instance == null) {
			instance = new ActivityUtil();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		if(!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void finishAll() {
		for(Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
