/*
 * Shows billing result texts as short toasts. It is bound to the main looper, so messages run on
 * the UI thread; only the three finish codes with a non-null obj show anything.
 */
package com.ralrino.projectl8.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * MM计费结果的显示
 * @ClassName: IAPHandler
 * @Description: 在UI线程上以Toast显示IAPListener发来的结果文字
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;

	private Activity context;

	public IAPHandler(Activity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
		case BILL_FINISH:
		case QUERY_FINISH:
			if (msg.obj != null) {
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
