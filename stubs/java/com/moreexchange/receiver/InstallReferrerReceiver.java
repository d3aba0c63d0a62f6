// Stand-in for the cross-promotion SDK's referrer receiver.
package com.moreexchange.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.getSharedPreferences("moreexchange", Context.MODE_PRIVATE).edit()
				.putString("referrer", intent.getStringExtra("referrer")).apply();
	}
}
