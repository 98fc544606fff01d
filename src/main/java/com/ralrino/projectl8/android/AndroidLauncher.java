/*
 * Starts the game on Android and turns the game's notify messages into dialogs, toasts and
 * purchase orders on the UI thread. onCreate builds the game, registers the device through setNet
 * with the id from getImei, then sets up billing with one IAPListener shared by every order. order
 * records payType before ordering, and payNext grants the item for that recorded type and then
 * clears it, so only one purchase is tracked at a time.
 */
package com.ralrino.projectl8.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ralrino.projectl8.RalriNoMain;

import java.util.UUID;

import mm.purchasesdk.Purchase;

/**
 * Android启动类
 * @ClassName: AndroidLauncher
 * @Description: 启动游戏，处理游戏发来的消息（退出确认、昵称输入、提示、计费），快速注册设备
 */
public class AndroidLauncher extends AndroidApplication {
	// 计费参数
	private static final String APPID = "300008800001";
	private static final String APPKEY = "A1BA13C7DCAF8846544503BE9A28BE30";
	private static final String PAYCODE_VIT = "30000880000101";
	private static final String PAYCODE_SUPER = "30000880000102";

	public static AndroidLauncher instance = null;
	public RalriNoMain game = null;
	private IAPListener iapListener;
	private String payType = null; // 正在购买的物品 buyvit / buysuper

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		game = new RalriNoMain() {
			@Override
			public void notify(Object obj, final String msg) {
				// A null message is dropped here because handleNotify calls msg.equals on it.
				if (msg == null) {
					return;
				}
				// 网络回调和输入在其他线程，界面操作转到UI线程
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						handleNotify(msg);
					}
				});
			}
		};
		initialize(game, cfg);

		// 快速注册
		game.setNet(getImei());

		// 初始化计费
		iapListener = new IAPListener(this, new IAPHandler(this));
		Purchase purchase = Purchase.getInstance();
		purchase.setAppInfo(APPID, APPKEY);
		purchase.init(this, iapListener);
	}

	/**
	 * Messages matching no branch are ignored; "buyvit" and "buysuper" are also stored as the
	 * payType values that payNext compares against.
	 */
	private void handleNotify(String msg) {
		if (msg.equals("SYSTEM_EXIT")) {
			showExitDialog();
		} else if (msg.equals("RANK_NAME")) {
			showNameDialog();
		} else if (msg.equals("RANK_NAME_REPEAT")) {
			showNotice("昵称无效或已被使用，请换一个");
		} else if (msg.equals("NET_FAILED")) {
			showNotice("网络连接失败，请检查网络");
		} else if (msg.equals("NET_INFO")) {
			showNotice("获取网络信息失败");
		} else if (msg.equals("REGIST_EXCEPTION")) {
			showNotice("快速注册异常");
		} else if (msg.equals("buyvit")) {
			order(msg, PAYCODE_VIT);
		} else if (msg.equals("buysuper")) {
			order(msg, PAYCODE_SUPER);
		}
	}

	private void showExitDialog() {
		// Not cancelable, so back or an outside touch cannot dismiss it: the player must choose
		// exit (gameExit) or cancel (backCancelNotify).
		new AlertDialog.Builder(this)
			.setTitle("退出游戏")
			.setMessage("确定要退出游戏吗？")
			.setCancelable(false)
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					game.gameExit();
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					game.backCancelNotify();
				}
			})
			.show();
	}

	private void showNameDialog() {
		final EditText edit = new EditText(this);
		edit.setSingleLine(true);
		new AlertDialog.Builder(this)
			.setTitle("请输入昵称")
			.setView(edit)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The text is trimmed, but an empty entry is still passed to setUserName; the
					// cancel button tells the game nothing.
					game.setUserName(edit.getText().toString().trim());
				}
			})
			.setNegativeButton("取消", null)
			.show();
	}

	private void showNotice(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	private void order(String type, String paycode) {
		// Set before ordering so payNext knows which item to grant; a second order placed before
		// the first completes replaces it.
		payType = type;
		Purchase.getInstance().order(this, paycode, iapListener);
	}

	/**
	 * 支付成功，发放所购买的物品
	 */
	public void payNext() {
		if ("buyvit".equals(payType)) {
			game.MainData.setVitRecover();
		} else if ("buysuper".equals(payType)) {
			game.MainData.setGiftgetFlag();
		}
		// Cleared so that a repeated payNext grants nothing until the next order.
		payType = null;
	}

	/**
	 * 设备号：ANDROID_ID，没有时用本机保存的随机号
	 */
	private String getImei() {
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// With no ANDROID_ID, the first run stores a random UUID under "id" in the private
		// "device" preferences, and later runs read that same value back, so the id stays fixed
		// for the install.
		if (id == null || id.length() == 0) {
			SharedPreferences sp = getSharedPreferences("device", MODE_PRIVATE);
			id = sp.getString("id", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				sp.edit().putString("id", id).apply();
			}
		}
		return id;
	}
}
