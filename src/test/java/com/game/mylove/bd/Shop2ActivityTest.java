/*
 * Tests the letter shop with SDKApi, which records the last login and payment request with its
 * callback and answers them at once as failed and cancelled. Each test then calls the saved
 * callback itself to play a later answer and checks the letter count in both the role and the
 * screen. The shop is opened from the dictionary, so it runs with the intent DicActivity builds.
 */
package com.game.mylove.bd;

import static com.game.mylove.bd.Screens.*;
import static org.junit.Assert.*;

import com.baifubao.mpay.ifmgr.SDKApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Shop2ActivityTest {
	Shop2Activity shop;
	MyLoveApplication application;

	/** Opens the shop as the player does: 购买情书 in the unlock dialog of a locked entry. */
	@Before
	public void openShopFromTheDictionary() {
		DicActivity dic = launch();
		click(row(dic, R.id.dicListView1, 1).findViewById(R.id.dicitembg));
		// Row 1 is locked, so its background opens the unlock dialog; leftbtn there starts the
		// shop, which next then runs.
		clickInDialog(R.id.leftbtn);
		shop = next(dic);
		application = (MyLoveApplication) shop.getApplication();
	}

	void assertLetters(int count) {
		assertEquals(count, application.getRole().getLetterCount());
		assertEquals("" + count, text(shop, R.id.letters));
	}

	/** Orders the letter row; the stand-in keeps the signed request and answers cancelled. */
	void order() {
		click(shop.findViewById(R.id.shopbuybutton));
		assertEquals("取消支付", toast());
		assertLetters(MyLoveApplication.START_LETTERS);
	}

	@Test
	public void paidOrderWithALegalSignAddsLetters() {
		// The dictionary's intent carries flag 2.
		assertEquals(2, shop.getIntent().getIntExtra("flag", 0));
		assertEquals("购买情书(200)", text(shop, R.id.shopbuybutton));
		// The first answer is a cancel, so letters stay at 3.
		order();
		// The & on both sides keep price=2000 or price=20 from matching.
		assertTrue(SDKApi.payParams.contains("&price=200&"));
		// payParams is the signed parameter string followed by &sign= and its hex MD5, so the
		// split gives the content and the sign.
		String[] signed = SDKApi.payParams.split("&sign=");
		// Code 1001 with the untouched content and sign is expected to toast 支付成功 and add 10
		// letters: 3 becomes 13.
		SDKApi.payCallback.onPayResult(1001, signed[1], signed[0]);
		assertEquals("支付成功", toast());
		assertLetters(MyLoveApplication.START_LETTERS + Shop2Activity.LETTERS_PER_ORDER);
	}

	@Test
	public void badSignOrFailureAddsNoLetters() {
		order();
		String[] signed = SDKApi.payParams.split("&sign=");
		// Changing the price after signing makes the MD5 no longer match, so letters stay at 3
		// even with code 1001.
		SDKApi.payCallback.onPayResult(1001, signed[1], signed[0].replace("price=200", "price=1"));
		assertEquals("支付成功，但是验证签名失败", toast());
		assertLetters(MyLoveApplication.START_LETTERS);

		// Code 1002 with no sign toasts 支付失败 and adds nothing.
		SDKApi.payCallback.onPayResult(1002, null, null);
		assertEquals("支付失败", toast());
		assertLetters(MyLoveApplication.START_LETTERS);
	}

	@Test
	public void signInChecksTheAnswersSign() {
		// Opening the shop already made a login request, which SDKApi answered at once as failed.
		assertEquals("登陆失败！", toast());
		String uid = "10001";
		// The expected sign is the MD5 of the shop's callback string built from the app id, key,
		// recorded request time and uid.
		String sign = BaseActivity.MD5(shop.Sign_Login_Callback_Ex("YOUR_APP_ID", "YOUR_APP_KEY", SDKApi.loginTime, uid));
		SDKApi.loginCallback.onCallBack(34950, uid, sign);
		assertEquals("登陆成功！", toast());
		// The same sign with another uid must be rejected.
		SDKApi.loginCallback.onCallBack(34950, "10002", sign);
		assertEquals("登陆失败！", toast());
	}
}
