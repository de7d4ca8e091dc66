/*
 * Keeps the process-wide application instance, set in onCreate, and sends Google Analytics screen
 * views through one tracker that is created lazily on the first trackScreen call.
 */
package sapporo.sparty.vn;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class SapporoApplication extends Application {
	static Tracker mTracker = null;
	static SapporoApplication mInstance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static SapporoApplication getInstance() {
		// Returns null until Application.onCreate has run.
		return mInstance;
	}

	public void trackScreen(String screenName) {
		// The tracker is static, so it is built once and reused by later calls.
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// Replace with actual tracker GA property ID
			mTracker = analytics.newTracker("UA-XXXXXXXX-X");
		}

		// Set screen name.
		mTracker.setScreenName(screenName);

		// Send a screen view.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
