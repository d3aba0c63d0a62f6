/*
 * Robolectric tests that drive Shop, a small PurchaseOfflineActivity subclass that appends each
 * callback to mEvents, so a test can assert the exact order of calls. bindStore registers an
 * in-process PlayStore for the billing bind intent; without it, the bind fails. open sets the SKUs
 * Shop asks to price, then starts the activity. One RSA key pair per class both supplies Shop's
 * public key and signs fake purchase results.
 */
package com.hz.game.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.android.vending.billing.PlayStore;
import com.hz.game.pirate.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOfflineActivityTest {

	private static KeyPair sKeys;

	public static class Shop extends PurchaseOfflineActivity {
		static ArrayList<String> sSkus;
		String mEvents = "";

		public Shop() {
			// Request code 7 matches the onActivityResult calls in the tests below.
			super(Base64.encodeToString(sKeys.getPublic().getEncoded(), Base64.DEFAULT), 7);
		}

		protected void logPurchase(String itemId, String orderId) {
			mEvents += "log " + itemId + " " + orderId + ", ";
		}

		protected void buyItemFinished(String sku, String orderId, String developerPayload) {
			mEvents += "bought " + sku + " " + orderId + " " + developerPayload;
		}

		protected ArrayList<String> getSkuListForPrice() {
			return sSkus;
		}

		protected void setSkuPrice(String sku, String price) {
			mEvents += sku + " " + price + ", ";
		}

		protected void queryInventoryStarted() {
			mEvents += "started, ";
		}

		protected void queryInventoryFinished(boolean isSuccess) {
			mEvents += "finished " + isSuccess;
		}
	}

	@BeforeClass
	public static void makeKeys() throws Exception {
		sKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
	}

	public static PlayStore bindStore() {
		PlayStore store = new PlayStore();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(
				"com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), null, store);
		return store;
	}

	private static Shop open(String... skus) {
		// Giving no SKUs yields a null list, which skips the price query and still finishes true.
		Shop.sSkus = skus.length == 0 ? null : new ArrayList<String>(Arrays.asList(skus));
		return Robolectric.buildActivity(Shop.class).setup().get();
	}

	@Test
	public void theStandInPricesWhatItKnowsAndSellsNothing() {
		PlayStore store = bindStore();
		store.addItem("a", "$1");
		store.addItem("c", "$3");
		Shop shop = open("a", "b", "c");
		shop.buyItem("a");
		// b is unknown to the store, so it gets no price. buyItem adds nothing, because the store
		// answers every buy request with a nonzero code.
		assertEquals("started, a $1, c $3, finished true", shop.mEvents);
		assertEquals("started, finished true", open().mEvents);
	}

	@Test
	public void noStoreFailsInventoryAndBuyingSaysSo() {
		Shop shop = open("a");
		// Nothing was bound, so the query fails at once.
		assertEquals("started, finished false", shop.mEvents);

		shop.buyItem("a");
		// mService is null, so buyItem shows the billing-unavailable dialog.
		assertEquals(shop.getString(R.string.billing_not_supported_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	private static Intent purchase(String purchaseData, String signedData) throws Exception {
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(sKeys.getPrivate());
		// Signing signedData instead of purchaseData lets a test produce a signature that does not
		// match.
		signer.update(signedData.getBytes());
		return new Intent().putExtra("INAPP_PURCHASE_DATA", purchaseData)
				.putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(signer.sign(), Base64.DEFAULT));
	}

	@Test
	public void onlyAPaidPurchaseWithAValidSignatureIsGranted() throws Exception {
		bindStore();
		Shop shop = open();
		// Clears the inventory events from open, so only purchase callbacks are compared.
		shop.mEvents = "";
		String data = "{orderId: o, productId: a, purchaseToken: t, developerPayload: p}";
		// The signature covers other text, so verification fails; the second call is cancelled and
		// is ignored before verification.
		shop.onActivityResult(7, Activity.RESULT_OK, purchase(data, "other data"));
		shop.onActivityResult(7, Activity.RESULT_CANCELED, purchase(data, data));
		assertEquals("", shop.mEvents);

		shop.onActivityResult(7, Activity.RESULT_OK, purchase(data, data));
		// The purchase is granted even though the store's consume call answers a nonzero code.
		assertEquals("log a o, bought a o p", shop.mEvents);
	}
}
