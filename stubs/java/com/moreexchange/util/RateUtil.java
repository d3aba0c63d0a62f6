// Stand-in for the cross-promotion SDK's RateUtil.
package com.moreexchange.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateUtil {
	public static void Rate(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
