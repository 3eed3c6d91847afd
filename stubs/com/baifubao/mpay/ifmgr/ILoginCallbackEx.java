// Stand-in for the Baidu pay and sign-in SDK, a billing and sign-in service that is not rebuilt here.
package com.baifubao.mpay.ifmgr;

public interface ILoginCallbackEx {
	void onCallBack(int code, String uid, String sign);
}
