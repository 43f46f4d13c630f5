package com.google.analytics.tracking.android;

import android.app.Activity;

/**
 * Stand-in for Google Analytics v2's EasyTracker, which no registry serves: it only counts the
 * screens that are started and not yet stopped, and sends nothing anywhere.
 */
public class EasyTracker {

	private static final EasyTracker INSTANCE = new EasyTracker();
	private int activas;

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
		activas++;
	}

	public void activityStop(Activity activity) {
		activas--;
	}
}
