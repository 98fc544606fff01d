/*
 * Receives the purchase SDK's callbacks and turns the init, billing and query results into text.
 * Each result is posted as a Message to the supplied IAPHandler under its own what code (10000,
 * 10001, 10002) so the handler side can react. A successful billing also asks the running
 * AndroidLauncher to go on with its next payment through payNext(). The four apply/download hooks
 * do nothing, and unsubscribe results are only printed, never posted.
 */
package com.ralrino.projectl8.android;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * MM的回调接口
 * @ClassName: IAPListener
 */
public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	/**
	 * The context must be an AndroidLauncher, or the cast throws ClassCastException; the later
	 * field's null initializer runs before this constructor body, so the assignment made here is
	 * kept.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (AndroidLauncher) context;
		this.iapHandler = iapHandler;
	}
	
	private AndroidLauncher context = null;

	@Override
	public void onAfterApply() {
	}
	
	@Override
	public void onAfterDownload() {
	}
	
	@Override
	public void onBeforeApply() {
	}
	
	@Override
	public void onBeforeDownload() {
	}
	
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10000);
		String result = "" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}
	
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "";
		Message message = iapHandler.obtainMessage(10001);
		switch (code) {
		case 102:
		case 104:
		case 1001:
			// Codes 102, 104 and 1001 are handled as success: payNext runs on the static instance
			// before the result text is built, even when arg1 is null.
			AndroidLauncher.instance.payNext();
			if (arg1 != null) {
				//剩余时间
				String paytime = (String)arg1.get("LeftDay");
				if (paytime != null && paytime.trim().length() != 0) {
					// Each present, non-blank field is appended in a fixed order with its own
					// prefix, e.g. LeftDay "30" and OrderId "A1" give "30,OrderIDA1"; without
					// LeftDay the text starts with a comma.
					result = result + paytime;
				}
				//订单ID
				String myorderid = (String)arg1.get("OrderId");
				if (myorderid != null && myorderid.trim().length() != 0) {
					result = result + ",OrderID" + myorderid;
				}
				//计费代码
				String paycode = (String)arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result = result + ",Paycode:" + paycode ;
				}
				//tradeID
				String tradeID = (String)arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result = result + ",tradeID:" + tradeID;
				}
				//订单类型 OrdertType
				String ordertype = (String)arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) {
					result = result + ",ORDERTYPE:" + ordertype;
				}
			}
			break;
		default:
			// Any other code is posted as the SDK's reason text for that code.
			result = result + Purchase.getReason(code);
			break;
		}
		System.out.println(result);
		message.obj = result;
		message.sendToTarget();
	}
	
	
	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10002);
		String result = "";
		switch (code) {

		case 101:
			//剩余时间
			String leftday = (String)arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result = result + leftday;
			}
			//订单ID
			String myorderid = (String)arg1.get("OrderId");
			if (myorderid != null && myorderid.trim().length() != 0) {
				result = result + ",OrderID" + myorderid;
			}
			//计费代码
			String paycode = (String)arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result = result + ",Paycode:" + paycode ;
			}
			break;
			
		default:
			result = result + Purchase.getReason(code);
			break;
		}
		System.out.println(result);
		message.obj = result;
		message.sendToTarget();
	}
	//退订回调
	@Override
	public void onUnsubscribeFinish(int code) {
		
		String result = "";
		result = result + Purchase.getReason(code);
		System.out.println(result);

	}

}
