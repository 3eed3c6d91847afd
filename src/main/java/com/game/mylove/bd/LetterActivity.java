/*
 * Shows one entry of BaseData.diclist, picked by the int extra "dicid", by copying its title and
 * content into the letter layout.
 */
package com.game.mylove.bd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.game.vo.BaseData;
import com.game.vo.DicVO;

/** 阅读一条宝典 */
public class LetterActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letteractivity);

		// A missing extra gives 0, and no entry in diclist has that id, so both texts stay as laid
		// out.
		int dicid = getIntent().getIntExtra("dicid", 0);
		for (DicVO dic : BaseData.diclist) {
			if (dic.getId() == dicid) {
				((TextView) findViewById(R.id.lettertitle)).setText(dic.getTitle());
				((TextView) findViewById(R.id.lettercontent)).setText(dic.getContent());
			}
		}
	}

	public void backToHome(View f) {
		finish();
	}
}
