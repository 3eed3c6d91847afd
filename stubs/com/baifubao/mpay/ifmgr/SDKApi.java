// Stand-in for the Baidu pay and sign-in SDK, a billing and sign-in service that is not rebuilt here.
// It signs nobody in and takes no payment: it answers "not signed in" and "cancelled", and keeps
// each request, so that only a test's own call can answer otherwise.
package com.baifubao.mpay.ifmgr;

import android.app.Activity;

public class SDKApi {
	public static final int LOGIN_FAILED = 2183;
	public static final int PAY_CANCELLED = 1003;

	/** The last sign-in request's time and callback. */
	public static String loginTime;
	public static ILoginCallbackEx loginCallback;
	/** The last payment request's signed parameters and callback. */
	public static String payParams;
	public static IPayResultCallback payCallback;

	public static void init(Activity activity, int orientation, String appid) {
	}

	public static void loginUIEx(Activity activity, String appid, String time, String sign,
			ILoginCallbackEx callback, boolean autoLogin, boolean showUI) {
		loginTime = time;
		loginCallback = callback;
		callback.onCallBack(LOGIN_FAILED, null, null);
	}

	public static void startPay(Activity activity, String paramUrl, IPayResultCallback callback) {
		payParams = paramUrl;
		payCallback = callback;
		callback.onPayResult(PAY_CANCELLED, null, null);
	}
}
