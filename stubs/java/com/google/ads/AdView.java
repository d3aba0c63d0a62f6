// Stand-in for the ad SDK's AdView: a grey 320x50 dp banner given a blank ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener mListener;

	private final Runnable mDeliver = new Runnable() {
		public void run() {
			mListener.onReceiveAd(AdView.this);
		}
	};

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		setBackgroundColor(0xFF444444);
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		// Ignores the request and always reports a received ad, never a failure.
		post(mDeliver);
	}

	public void destroy() {
		removeCallbacks(mDeliver);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (320 * density), (int) (50 * density));
	}
}
