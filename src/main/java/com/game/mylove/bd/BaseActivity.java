/*
 * Connects game screens to the payment SDK. init builds a progress dialog, fills a lookup map from
 * the PAYCODE table, initializes SDKApi and starts a login whose reply is checked against an MD5
 * signature. order looks up a pay code, builds a signed PayRequest and hands it to
 * SDKApi.startPay. The result callback checks the returned signature, then sends success to
 * dealPay and failure to dealPayFail, which subclasses implement. init must run before order,
 * because order depends on the map that init fills and on the SDK being initialized.
 */
package com.game.mylove.bd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.baifubao.mpay.ifmgr.ILoginCallbackEx;
import com.baifubao.mpay.ifmgr.IPayResultCallback;
import com.baifubao.mpay.ifmgr.SDKApi;
import com.baifubao.mpay.tools.PayRequest;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class BaseActivity extends Activity{

    /**
     * Each row is {pay code, item label, price}. loadPayCode reads columns 0 and 2, and the price
     * string must parse as an integer, or Integer.valueOf throws during init.
     */
    public static final String[][] PAYCODE = {
            {"2124807-20140117-A000005" ,"购买588888金币","1500"},
            {"2124807-20140117-A000004" ,"购买188888金币","800"} ,
            {"2124807-20140117-A000003" ,"购买28888金币","200"} ,
            {"2124807-20140117-A000002" ,"购买情书","200"} ,
            {"2124807-20140117-A000001" ,"新手礼包","400"}  ,
    };

    Context context;

    private ProgressDialog mProgressDialog;

    /**
     * Keyed by pay code. It stays empty until loadPayCode runs, so any lookup before init returns
     * null.
     */
    Map<String,PayCodeVO> paycodeMap = new HashMap<String,PayCodeVO>();

    public String curOrderId = "";
    /**
     * Holds the code from the latest order call, and is set even when that code is not in the map.
     */
    String curcode = "";

    /** * 是否显示抽奖* */
    boolean isshowchoujiang = false;

    /**
     * The steps run in a fixed order: the pay-code map is filled before the SDK is initialized,
     * and login starts only after SDKApi.init.
     */
    public void init(Context context){
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("请稍候...");

        this.context = context;
        // Reset on every init, so a reused activity starts with the flag off.
        isshowchoujiang = false;

        loadPayCode();

        SDKApi.init(this, 0, "YOUR_APP_ID");
        
        loginBaidu();
    }
    
    /**
     * The map keeps one value per key, so a repeated pay code overwrites the earlier entry. Every
     * entry is marked repeatable.
     */
    void loadPayCode(){
        for (int i = 0; i < PAYCODE.length; i++) {
        PayCodeVO paycode = new PayCodeVO();
        paycode.setPaycode(PAYCODE[i][0]);
        paycode.setPrice(Integer.valueOf(PAYCODE[i][2]));
        paycode.setIsrepeat(true);
        paycodeMap.put(paycode.getPaycode(),paycode);
        }
    }
    
    public PayCodeVO getPayCodeByCode(String paycode){
        return paycodeMap.get(paycode);
    }
    
    public void loginBaidu() {
    	
    	// Captured once and reused inside the callback, so the verification string is built from
    	// the same time value that was signed for the request.
    	final String time = System.currentTimeMillis() + "";
        String sign = Sign("YOUR_APP_ID", "YOUR_APP_KEY", time);
        sign = MD5(sign);//md5加密
        SDKApi.loginUIEx(BaseActivity.this, "YOUR_APP_ID",
        		time, sign, new ILoginCallbackEx() {
        @Override
        public void onCallBack(int code, String uid, String sign) {
	        // Only code 34950 triggers the signature check. Code 2183 shows a failure toast, and
	        // any other code gets no feedback.
	        if (code == 34950) {
	        	//登陆成功，校验返回的签名
	        	String unSignValue = Sign_Login_Callback_Ex("YOUR_APP_ID", "YOUR_APP_KEY", time, uid);
	        	String orderEnc = MD5(unSignValue);
	        	// The sign returned by the SDK is compared case-insensitively with the lowercase
	        	// hex MD5 of appid + appKey + time + uid.
	        	if (sign.equalsIgnoreCase(orderEnc)) {
	        		Toast.makeText(BaseActivity.this, "登陆成功！", Toast.LENGTH_LONG).show();
	        	} else {
	        		Toast.makeText(BaseActivity.this, "登陆失败！", Toast.LENGTH_LONG).show();
	        	}
	        } else if (code == 2183) {
	        	Toast.makeText(BaseActivity.this, "登陆失败！", Toast.LENGTH_LONG).show();
	        }
        	}},true, false);
        }
    
    // 签名原文：appid + appKey + 时间
    public String Sign(String appid, String appKey, String CurrentTime) {
    	// Plain concatenation with no separators: appid "A", key "K" and time "123" give "AK123",
    	// which loginBaidu then hashes with MD5.
    	StringBuilder sb = new StringBuilder();
    	sb.append(appid).append(appKey).append(CurrentTime);
    	String unSignValue = sb.toString();

    	return unSignValue; 
    }

    // 登陆回调的签名原文：appid + appKey + 时间 + token
    public String Sign_Login_Callback_Ex(String appid, String appKey, String CurrentTime, String token) {
    	// loginBaidu passes the callback's uid in the token position.
    	StringBuilder sb = new StringBuilder();
    	sb.append(appid).append(appKey).append(CurrentTime).append(token);
    	String unSignValue = sb.toString();
    	
    	return unSignValue;
    }

    // 登陆回调的签名原文：appid + appKey + 时间 + 用户名 + 用户ID
    public String Sign_Login_Callback(String appid, String appKey, String CurrentTime, String userName, long userID) {
    	// userID is appended as decimal text, so name "u" and id 7 after "AK123" give "AK123u7".
    	StringBuilder sb = new StringBuilder();
    	sb.append(appid)
    	.append(appKey)
    	.append(CurrentTime)
    	.append(userName)
    	.append(userID);
    	String unSignValue = sb.toString();
    	
    	return unSignValue;
    }

    /**
     * Returns the digest as 32 lowercase hex characters, or an empty string if no MD5 provider can
     * be obtained.
     */
    public static String MD5(String s) {
        MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

        char[] charArray = s.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++)
        {
            // Each char keeps only its low 8 bits, so this matches a one-byte-per-character
            // encoding only for chars up to U+00FF.
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = digest.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++)
        {
            // Masking turns the signed byte into 0..255. Values below 16 get a leading zero so
            // every byte yields two digits, e.g. 0x0a becomes "0a" rather than "a".
            int val = md5Bytes[i] & 0xff;
            if (val < 16)
            {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
    
    private void showProgressDialog() {
    	// Builds the dialog lazily from context when init has not already made one.
    	if (mProgressDialog == null) {
    		mProgressDialog = new ProgressDialog(context);
    		mProgressDialog.setIndeterminate(true);
    		mProgressDialog.setMessage("请稍候.....");
    		}

		// Skipping show while the dialog is visible keeps repeated calls from showing it again.
		if (! mProgressDialog.isShowing()) {
    		mProgressDialog.show();
    		}
		}
    
    public void dismissProgressDialog()
    {
    // The null check lets this be called before init without throwing.
    if (mProgressDialog != null && mProgressDialog.isShowing())
    {
    mProgressDialog.dismiss();
    }
    }
    
    public void order(final String code) {
    curcode = code;
    PayCodeVO paycode = getPayCodeByCode(code);
    // An unknown code returns here without starting a payment or calling either subclass hook.
    if(paycode == null){return;}

    PayRequest payRequest = new PayRequest();
    payRequest.addParam("notifyurl", "http://baidupay.iapppay.com:5081/");

    payRequest.addParam("appid", "YOUR_APP_ID");
    payRequest.addParam("waresid", 1);
    // Each order gets a fresh id from genExorderno, and the price comes from the third column of
    // the PAYCODE table.
    payRequest.addParam("exorderno", genExorderno());
    payRequest.addParam("price", paycode.getPrice());
    
    payRequest.addParam("cpprivateinfo", "123456");

    // The parameters are signed with the app key, and the resulting string is what startPay
    // receives.
    String paramUrl =  payRequest.genSignedUrlParamString("YOUR_APP_KEY");
    SDKApi.startPay(BaseActivity.this, paramUrl, new IPayResultCallback() {
                @Override
                public void onPayResult(int resultCode, String signvalue,
                        String resultInfo) {
                    switch (resultCode) {
                    case 1001:
                        Log.e("xx", "signValue = " + signvalue);
                        // A 1001 result counts as paid only when a signature is present and
                        // PayRequest.isLegalSign accepts it against resultInfo. Only then is
                        // dealPay called with the ordered code.
                        if (null!=signvalue) {
                            boolean  islegalsign = PayRequest.isLegalSign(signvalue, resultInfo, "YOUR_APP_KEY");

                            if(islegalsign){
                                Log.e("payexample", "islegalsign: " + String.valueOf(islegalsign));
                                Toast.makeText(BaseActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                                dealPay(code);
                            } else {
                                Toast.makeText(BaseActivity.this, "支付成功，但是验证签名失败", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Log.e("xx", "signValue is null ");
                            Toast.makeText(BaseActivity.this, "没有签名值", Toast.LENGTH_LONG).show();
                        } 
                        break;
                    // Codes 1003 and 1004 only show a toast and call neither dealPay nor
                    // dealPayFail.
                    case 1003:
                        Toast.makeText(BaseActivity.this, "取消支付", Toast.LENGTH_LONG).show();
                        Log.e("fang", "return cancel");
                        break;
                    case 1004:
                        Toast.makeText(BaseActivity.this, "支付处理中", Toast.LENGTH_LONG).show();
                        Log.e("fang", "return handling");
                        break;
                    // Any other result code is reported to the subclass through dealPayFail.
                    default:
                        Toast.makeText(BaseActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                        Log.e("fang", "return Error");
                        dealPayFail(code,"支付失败");
                        break;
                    }
                }
            });
        }
   
        /**
        * * 获取订单号*
        */
     public String genExorderno() {
        // The id is a random number from 0 to 999 followed by the current millisecond time, e.g.
        // 42 and 1000 give "421000". The random part has no fixed width.
        Random rand = new Random();
        rand.setSeed(System.currentTimeMillis());
        String exorderId = "" + rand.nextInt(1000) + System.currentTimeMillis();
        return exorderId;
     }
    
    /**
     * Subclasses receive the pay code passed to order. dealPay runs only after a verified 1001
     * result, and dealPayFail runs on any unlisted result code.
     */
    public abstract void dealPay(String code);
    public abstract void dealPayFail(String code,String msg);

    @Override
    protected void onPause() {
    // These lifecycle overrides only log to standard output after calling the superclass.
    super.onPause();
    System.out.println("baseactivity onPause");
    }

    @Override
    protected void onResume() {
    super.onResume();
    System.out.println("baseactivity onResume");
    }

    @Override
    protected void onDestroy() {
    super.onDestroy();
    System.out.println("baseactivity onDestroy");
    }

    /** * 是否显示抽奖* */
    public void setCanShowChoujiang(boolean b) {
        isshowchoujiang = b;
    }
}
