/*
 * Letter shop screen: it shows the shared role's letter count and one buy button labelled from the
 * letter row of BaseActivity's PAYCODE table, and a click calls order with that row's code in
 * column 0. dealPay adds LETTERS_PER_ORDER letters to the role and refreshes the count, while
 * dealPayFail leaves both alone.
 */
package com.game.mylove.bd;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

/** 情书商店 */
public class Shop2Activity extends BaseActivity {
	/** PAYCODE中"购买情书"一行 */
	static final String[] LETTER_PAYCODE = PAYCODE[3];
	/** 每次购买得到的情书 */
	public static final int LETTERS_PER_ORDER = 10;

	MyLoveApplication application;
	TextView letters;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop2activity);
		application = (MyLoveApplication) getApplication();

		letters = (TextView) findViewById(R.id.letters);
		letters.setText("" + application.getRole().getLetterCount());

		Button buybutton = (Button) findViewById(R.id.shopbuybutton);
		// Column 1 followed by column 2 in brackets, e.g. 购买情书(200) as the shop test expects.
		buybutton.setText(LETTER_PAYCODE[1] + "(" + LETTER_PAYCODE[2] + ")");
		buybutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				order(LETTER_PAYCODE[0]);
			}});

		init(this);
	}

	@Override
	public void dealPay(String code) {
		application.getRole().addLetter(LETTERS_PER_ORDER);
		letters.setText("" + application.getRole().getLetterCount());
	}

	@Override
	public void dealPayFail(String code, String msg) {
		//未付款，不加情书
	}

	public void backToHome(View f) {
		finish();
	}
}
