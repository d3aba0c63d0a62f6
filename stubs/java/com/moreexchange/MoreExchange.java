// Stand-in for the cross-promotion SDK, showing placeholder dialogs.
package com.moreexchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;

public class MoreExchange {
	private static long sIntervalMillis;
	private static Long sLastShown;

	public static void register(Context context) {
	}

	public static void setInterval(int seconds) {
		sIntervalMillis = seconds * 1000L;
	}

	public static void showCatalog(Activity activity) {
		show(activity, "More games");
	}

	public static void showInterstitial(Activity activity) {
		long now = SystemClock.elapsedRealtime();
		if (sLastShown == null || now - sLastShown >= sIntervalMillis) {
			sLastShown = now;
			show(activity, "Ad");
		}
	}

	private static void show(final Activity activity, final String title) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title).show();
			}
		});
	}
}
