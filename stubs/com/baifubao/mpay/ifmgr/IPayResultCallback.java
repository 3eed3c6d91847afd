// Stand-in for the Baidu pay and sign-in SDK, a billing and sign-in service that is not rebuilt here.
package com.baifubao.mpay.ifmgr;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
