/*
 * Forwards every broadcast it receives, with its context and intent, to a new
 * InstallReferrerReceiver instance each time.
 */
package com.hz.game.pirate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.moreexchange.receiver.InstallReferrerReceiver;

public class ReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		new InstallReferrerReceiver().onReceive(context, intent);
	}
}
