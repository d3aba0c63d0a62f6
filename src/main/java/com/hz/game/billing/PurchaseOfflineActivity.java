/*
 * Abstract activity that binds the Play billing service (API 3) when created, prices the
 * subclass's SKUs once connected, and later launches purchases and grants them. After binding,
 * onServiceConnected stores mService and runs queryPrices, which reports through
 * queryInventoryStarted, setSkuPrice and queryInventoryFinished. buyItem starts the store's buy
 * screen under mRequestCode. onActivityResult checks the returned purchase's RSA signature against
 * the subclass's key, consumes the purchase, then calls logPurchase and buyItemFinished. Every
 * call into mService goes through checkBillingSupported first, so a missing or disconnected
 * service counts as billing unavailable.
 */
package com.hz.game.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;
import com.hz.game.pirate.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

public abstract class PurchaseOfflineActivity extends Activity {

	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE = "inapp";
	private static final String RESPONSE_CODE = "RESPONSE_CODE";

	/**
	 * Base64 X.509 key, decoded anew on every verification; bad Base64 throws
	 * IllegalArgumentException and a bad key throws GeneralSecurityException, and both are caught
	 * there, so nothing is granted.
	 */
	private final String mBase64EncodedPublicKey;
	/**
	 * Only results carrying this code are handled here; any other code goes to the superclass.
	 */
	private final int mRequestCode;

	/**
	 * Null until connected and again after a disconnect.
	 */
	private IInAppBillingService mService;
	/**
	 * Records whether bindService succeeded, so onDestroy unbinds only a binding that was made.
	 */
	private boolean mBound;

	private final ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder binder) {
			mService = IInAppBillingService.Stub.asInterface(binder);
			// Android calls this again after every reconnect, so the inventory callbacks can
			// repeat.
			queryPrices();
		}

		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	public PurchaseOfflineActivity(String base64EncodedPublicKey, int requestCode) {
		mBase64EncodedPublicKey = base64EncodedPublicKey;
		mRequestCode = requestCode;
	}

	protected abstract void logPurchase(String itemId, String orderId);

	protected abstract void buyItemFinished(String sku, String orderId, String developerPayload);

	protected abstract ArrayList<String> getSkuListForPrice();

	protected abstract void setSkuPrice(String sku, String price);

	protected abstract void queryInventoryStarted();

	protected abstract void queryInventoryFinished(boolean isSuccess);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		mBound = bindService(intent.setPackage("com.android.vending"), mConnection, BIND_AUTO_CREATE);
		// With no binding, no connection callback will come, so prices are queried now; mService
		// is null, and the query ends with queryInventoryFinished(false).
		if (!mBound) {
			queryPrices();
		}
	}

	@Override
	protected void onDestroy() {
		if (mBound) {
			unbindService(mConnection);
		}
		super.onDestroy();
	}

	private void checkBillingSupported() throws IllegalStateCheckException, RemoteException {
		// Zero is the billing API's OK answer; any other answer, or no service, throws.
		if (mService == null || mService.isBillingSupported(API_VERSION, getPackageName(), ITEM_TYPE) != 0) {
			throw new IllegalStateCheckException("Billing unavailable");
		}
	}

	private void queryPrices() {
		queryInventoryStarted();
		try {
			checkBillingSupported();
			ArrayList<String> skus = getSkuListForPrice();
			// A null list skips the store and still reports success.
			if (skus != null) {
				Bundle query = new Bundle();
				query.putStringArrayList("ITEM_ID_LIST", skus);
				Bundle details = mService.getSkuDetails(API_VERSION, getPackageName(), ITEM_TYPE, query);
				// A bundle without RESPONSE_CODE reads 0 here and passes.
				if (details.getInt(RESPONSE_CODE) != 0) {
					throw new IllegalStateCheckException("Store error");
				}
				// The store lists only SKUs it knows. Asking for a, b and c when it prices a and c
				// calls setSkuPrice twice.
				for (String detail : details.getStringArrayList("DETAILS_LIST")) {
					JSONObject item = new JSONObject(detail);
					setSkuPrice(item.getString("productId"), item.getString("price"));
				}
			}
			queryInventoryFinished(true);
		} catch (IllegalStateCheckException | RemoteException | JSONException e) {
			queryInventoryFinished(false);
		}
	}

	public void buyItem(final String sku) {
		// The body runs on the UI thread, so callers may use any thread, and the dialog is shown
		// from the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					checkBillingSupported();
					Bundle buy = mService.getBuyIntent(API_VERSION, getPackageName(), sku, ITEM_TYPE, "");
					// A nonzero answer, such as a user cancel, is dropped without a dialog.
					if (buy.getInt(RESPONSE_CODE) == 0) {
						PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
						startIntentSenderForResult(buyIntent.getIntentSender(), mRequestCode, new Intent(), 0, 0, 0);
					}
				} catch (IllegalStateCheckException e) {
					new AlertDialog.Builder(PurchaseOfflineActivity.this)
							.setTitle(R.string.billing_not_supported_title)
							.setMessage(R.string.billing_not_supported_message)
							.setPositiveButton(android.R.string.ok, null).show();
				} catch (RemoteException | IntentSender.SendIntentException e) {
					// Nothing bought.
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		// A missing RESPONSE_CODE extra reads as 0 and is treated as success.
		if (resultCode != RESULT_OK || data.getIntExtra(RESPONSE_CODE, 0) != 0) {
			return;
		}
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		if (purchaseData == null || signature == null) {
			return;
		}
		try {
			// The signature is checked over the exact bytes received, before parsing. Data signed
			// as other text fails here, and no callback runs.
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mBase64EncodedPublicKey, Base64.DEFAULT))));
			verifier.update(purchaseData.getBytes());
			if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
				return;
			}
			JSONObject purchase = new JSONObject(purchaseData);
			// mService is checked again because onServiceDisconnected may have cleared it while
			// the buy screen was open.
			checkBillingSupported();
			// The code returned by the consume call is not read, so logPurchase and
			// buyItemFinished run whatever it is.
			mService.consumePurchase(API_VERSION, getPackageName(), purchase.getString("purchaseToken"));
			String sku = purchase.getString("productId");
			// orderId and developerPayload become empty strings when absent; a missing productId
			// or purchaseToken throws JSONException.
			String orderId = purchase.optString("orderId");
			logPurchase(sku, orderId);
			buyItemFinished(sku, orderId, purchase.optString("developerPayload"));
		} catch (GeneralSecurityException | IllegalArgumentException | IllegalStateCheckException
				| RemoteException | JSONException e) {
			// Not verified or not consumed: nothing is granted.
		}
	}
}
