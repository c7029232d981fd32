package com.google.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * STAND-IN for Google Play billing, which is not rebuilt here. It holds the host's catalogue of
 * products and prices; a purchase goes to the payer, who answers unpaid unless a test puts its
 * own payer in place.
 */
public class BillingStandIn {

	/** A paid purchase: its JSON as the store writes it, and the store's signature of it. */
	public static class Purchase {
		public final String originalJson;
		public final String signature;

		public Purchase(String originalJson, String signature) {
			this.originalJson = originalJson;
			this.signature = signature;
		}
	}

	/** The person at the pay sheet: a Purchase when paid, null when not. */
	public interface Payer {
		Purchase pay(String productId, String payload);
	}

	public interface PurchaseListener {
		void onPurchased(Purchase purchase);

		void onCancelled();

		void onError(String message);
	}

	/** Nobody pays here. */
	public static Payer payer = new Payer() {

		@Override
		public Purchase pay(String productId, String payload) {
			return null;
		}
	};

	private static final HashMap<String, String> sCatalogue = new HashMap<String, String>();
	private static boolean sConnected;

	public static void connect(Context context) {
		sConnected = true;
	}

	/** The host's catalogue: a product that can be bought, with its price. */
	public static void addProduct(String productId, String price) {
		sCatalogue.put(productId, price);
	}

	/** The prices of the known ids among productIds. */
	public static HashMap<String, String> queryPrices(List<String> productIds) {
		HashMap<String, String> prices = new HashMap<String, String>();
		for (String id : productIds) {
			if (sConnected && sCatalogue.containsKey(id)) {
				prices.put(id, sCatalogue.get(id));
			}
		}
		return prices;
	}

	public static void buy(Activity act, String productId, String payload, PurchaseListener listener) {
		if (!sConnected) {
			listener.onError("billing is not connected");
		} else if (!sCatalogue.containsKey(productId)) {
			listener.onError("item unavailable: " + productId);
		} else {
			Purchase purchase = payer.pay(productId, payload);
			if (purchase == null) {
				listener.onCancelled();
			} else {
				listener.onPurchased(purchase);
			}
		}
	}

}
