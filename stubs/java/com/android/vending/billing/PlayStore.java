// Stand-in for the Play Store's billing service: prices its catalogue, never sells.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlayStore extends IInAppBillingService.Stub {
	private final HashMap<String, String> mPrices = new HashMap<String, String>();

	public void addItem(String sku, String price) {
		mPrices.put(sku, price);
	}

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return 0;
	}

	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
			if (mPrices.containsKey(sku)) {
				// No RESPONSE_CODE is put in the answer, unlike the real service; a caller's
				// getInt reads it as 0.
				details.add(new JSONObject(Map.of("productId", sku, "price", mPrices.get(sku))).toString());
			}
		}
		Bundle answer = new Bundle();
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle answer = new Bundle();
		// Never returns a BUY_INTENT, so no purchase can start.
		answer.putInt("RESPONSE_CODE", 1); // USER_CANCELED
		return answer;
	}

	public int consumePurchase(int apiVersion, String packageName, String token) {
		return 8; // ITEM_NOT_OWNED
	}
}
