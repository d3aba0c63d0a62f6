/*
 * Activity that hosts the native "game" library and connects it to a banner ad, the moreexchange
 * catalog and interstitial calls, and the billing flow of its superclass. onCreate stores the
 * activity in sInstance, so the static helpers and the handler work only after onCreate has run.
 * Native code can call setAdViewVisibility from any thread; the request goes through a Handler,
 * which then places and shows or hides the banner. Billing callbacks inherited from the superclass
 * go straight to native methods, and banner arrival and window focus are reported the same way.
 */
package com.hz.game.pirate;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.hz.game.billing.PurchaseOfflineActivity;
import com.moreexchange.MoreExchange;
import com.moreexchange.util.RateUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class PirateDash extends PurchaseOfflineActivity implements AdListener {

	static {
		// Runs once when the class loads, before any instance exists, so the native methods below
		// can be linked before they are first called.
		System.loadLibrary("game");
	}

	private static final String ADMOB_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";

	private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	private static final int RC_REQUEST = 10001;

	// A game is going through these four different states: Cover, Start,
	// Pause, Result
	private static final int COVER = 0;
	/**
	 * These values arrive as the state argument of setAdViewVisibility and choose the banner
	 * placement in setupAdPosition.
	 */
	private static final int START = 1;
	private static final int PAUSE = 2;
	private static final int RESULT = 3;

	/**
	 * Only tags the messages posted by setAdViewVisibility so that handleMessage can recognise
	 * them.
	 */
	private static final int AD_VIEW_VISIBILITY_MESSAGE = 20130408;

	/**
	 * Set in onCreate; every static helper and the handler read it.
	 */
	private static PirateDash sInstance = null;

	private RelativeLayout mRelativeLayout;
	private AdView mAdView;

	/**
	 * The no-argument Handler binds to the Looper of the thread that loads the class, so view
	 * changes run on that thread whichever thread sent the message.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case AD_VIEW_VISIBILITY_MESSAGE:
				// Placement is updated only when the banner is shown; hiding keeps the previous
				// layout params.
				if (message.arg1 == View.VISIBLE) {
					sInstance.setupAdPosition(message.arg2);
				}
				// arg1 goes straight to setVisibility, so callers must pass View.VISIBLE,
				// INVISIBLE or GONE.
				sInstance.mRelativeLayout.setVisibility(message.arg1);
				break;
			default:
				break;
			}
		}

	};

	public static PirateDash getInstance() {
		return sInstance;
	}

	/**
	 * For example, setAdViewVisibility(View.VISIBLE, PAUSE) queues a message that places the
	 * banner bottom-centre and then makes the layout visible.
	 */
	public static void setAdViewVisibility(int visibility, int state) {
		handler.sendMessage(handler.obtainMessage(AD_VIEW_VISIBILITY_MESSAGE,
				visibility, state));
	}

	public static void rateGame() {
		RateUtil.Rate(sInstance);
	}

	public static void moreGame() {
		MoreExchange.showCatalog(sInstance);
	}

	public static void showAd() {
		MoreExchange.showInterstitial(sInstance);
	}

	public native void setShowAd(boolean showad);

	public native void saveWindowHasFocus(boolean hasFocus);

	public native boolean shouldShowAd();

	private native void nativeOnBuy(String key);

	private native String[] nativeGetSkuList();

	private native void nativeSetSkuPrice(String sku, String price);

	private native void nativeQueryInventoryStarted();

	private native void nativeQueryInventoryFinished(boolean isSuccess);

	@Override
	protected void logPurchase(String itemId, String orderId) {
	}

	public PirateDash() {
		// Gives the billing superclass its public key and the request code used for purchase
		// results.
		super(base64EncodedPublicKey, RC_REQUEST);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		sInstance = this;

		MoreExchange.register(getApplicationContext());

		setupAds();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Interval is 20 * 60 = 1200 when native code asks for ads, otherwise 1 * 60 * 60 = 3600.
		if (shouldShowAd()) {
			MoreExchange.setInterval(20 * 60);
		} else {
			MoreExchange.setInterval(1 * 60 * 60);
		}
	}

	@Override
	public void onDestroy() {
		// Needed because mAdView is assigned only inside setupAds.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, not only the first.
		CrashDumpUploader.getInstance().checkAndUpload(getApplicationContext());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		saveWindowHasFocus(hasFocus);
	}

	private void setupAds() {
		mRelativeLayout = new RelativeLayout(this);
		ViewGroup.LayoutParams fillParent = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// addContentView lays the ad container over the existing content instead of replacing it.
		this.addContentView(mRelativeLayout, fillParent);

		mAdView = new AdView(this, AdSize.BANNER, ADMOB_PUBLISHER_ID);
		mAdView.setAdListener(this);
		mRelativeLayout.addView(mAdView);

		// Starts hidden while the ad loads; only setAdViewVisibility shows it.
		mRelativeLayout.setVisibility(View.INVISIBLE);
		mAdView.loadAd(new AdRequest());
	}

	private void setupAdPosition(int state) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// COVER puts the banner bottom-left, the other three states bottom-centre; any other value
		// adds no rules, so RelativeLayout puts it top-left.
		switch (state) {
		case COVER:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case PAUSE:
		case START:
		case RESULT:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		default:
			break;
		}

		mAdView.setLayoutParams(layoutParams);
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// Tells native code that a banner has arrived.
		setShowAd(true);
	}

	@Override
	protected void buyItemFinished(String sku, String orderId,
			String developerPayload) {
		// Only the sku reaches native code; orderId and developerPayload are dropped.
		nativeOnBuy(sku);
	}

	@Override
	protected ArrayList<String> getSkuListForPrice() {
		String[] skulist = nativeGetSkuList();
		// An empty native list gives null; otherwise the array is copied into a new ArrayList.
		if (skulist.length == 0) {
			return null;
		} else {
			return new ArrayList<String>(Arrays.asList(skulist));
		}
	}

	@Override
	protected void setSkuPrice(String sku, String price) {
		nativeSetSkuPrice(sku, price);
	}

	@Override
	protected void queryInventoryStarted() {
		nativeQueryInventoryStarted();
	}

	@Override
	protected void queryInventoryFinished(boolean isSuccess) {
		nativeQueryInventoryFinished(isSuccess);
	}

}
