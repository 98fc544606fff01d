/*
 * Stand-in for the billing SDK (mm.purchasesdk.Purchase), which no package registry serves and no
 * billing service answers here. Every order is answered unpaid (ORDER_UNPAID), unless a test's own
 * call to setPaidForTest(true) makes the next orders succeed with code 102 and their order data.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_UNPAID = 401;

	private static Purchase instance = null;
	private boolean paid = false;
	private String appId = null;
	private int orders = 0;

	public static synchronized Purchase getInstance() {
		if (instance == null)
			instance = new Purchase();
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "billing initialized";
		case ORDER_OK:
			return "order paid";
		case ORDER_UNPAID:
			return "order not paid";
		default:
			return "billing code " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	/** Only a test calls this: no player's run can set an order paid. */
	public void setPaidForTest(boolean paid) {
		this.paid = paid;
	}

	public String order(Context context, String paycode, OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(ORDER_UNPAID, null);
			return null;
		}
		String orderId = appId + "-" + (++orders);
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("OrderId", orderId);
		info.put("Paycode", paycode);
		info.put("TradeID", "trade-" + orders);
		listener.onBillingFinish(ORDER_OK, info);
		return orderId;
	}
}
