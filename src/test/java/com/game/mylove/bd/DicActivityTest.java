/*
 * Robolectric tests that start the app from its launcher intent and drive the dictionary screen as
 * a player would: tier buttons, the unlock and give dialogs, and opening an entry. Each test gets
 * a fresh application, so it starts with START_LETTERS letters and every entry locked, and builds
 * its own state, often through unlockFirst. Assertions check both the screen text and the shared
 * role and girls in MyLoveApplication.
 */
package com.game.mylove.bd;

import static com.game.mylove.bd.Screens.*;
import static org.junit.Assert.*;

import android.view.View;

import com.game.vo.BaseData;
import com.game.vo.DicVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DicActivityTest {
	DicActivity dic;
	MyLoveApplication application;
	/** The cheapest tier-1 entry, first in its list. */
	DicVO first = BaseData.diclist.get(0);

	@Before
	public void launchApp() {
		dic = launch();
		application = (MyLoveApplication) dic.getApplication();
	}

	/** Unlocks the first tier-1 entry through its unlock button and the dialog's 确定. */
	void unlockFirst() {
		// The unlock button of row 0 opens a dialog whose rightbtn confirms; with 3 letters and a
		// cost of 2 this leaves 1.
		click(row(dic, R.id.dicListView1, 0).findViewById(R.id.dicunlockButton));
		clickInDialog(R.id.rightbtn);
	}

	@Test
	public void startShowsTierOneAndTheLetters() {
		assertEquals("恋爱宝典初级", text(dic, R.id.titlestext));
		assertEquals("" + MyLoveApplication.START_LETTERS, text(dic, R.id.letters));
		assertEquals(View.VISIBLE, dic.findViewById(R.id.dicListView1).getVisibility());
		System.out.println("DicActivity: " + text(dic, R.id.titlestext) + ", 情书 " + text(dic, R.id.letters));
		// row returns null past the last laid-out child, which ends the loop.
		for (int i = 0; row(dic, R.id.dicListView1, i) != null; i++) {
			System.out.println("  " + text(row(dic, R.id.dicListView1, i), R.id.dicnameView));
		}
		// A locked row shows its cost, e.g. 初次见面(2本情书).
		assertEquals(first.getTitle() + "(" + first.getNeedletter() + "本情书)",
				text(row(dic, R.id.dicListView1, 0), R.id.dicnameView));
	}

	@Test
	public void tierButtonsShowOneListEachAndTheTitle() {
		// shown[i] is the index of the list that words[i] should make visible; ending on 初级 checks
		// that going back restores list 1.
		int[] lists = {R.id.dicListView1, R.id.dicListView2, R.id.dicListView3};
		String[] words = {"中级", "高级", "初级"};
		int[] shown = {1, 2, 0};
		for (int i = 0; i < words.length; i++) {
			clickButton(dic, words[i]);
			assertEquals("恋爱宝典" + words[i], text(dic, R.id.titlestext));
			for (int j = 0; j < lists.length; j++) {
				assertEquals(j == shown[i] ? View.VISIBLE : View.INVISIBLE, dic.findViewById(lists[j]).getVisibility());
			}
		}
	}

	@Test
	public void unlockSpendsLettersOnceAndNeedsEnough() {
		click(row(dic, R.id.dicListView1, 0).findViewById(R.id.dicunlockButton));
		// alertbtn closes the unlock dialog without spending letters, so the count stays at 3.
		clickInDialog(R.id.alertbtn);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("" + MyLoveApplication.START_LETTERS, text(dic, R.id.letters));

		unlockFirst();
		// 3 - 2 = 1 letter left.
		int left = MyLoveApplication.START_LETTERS - first.getNeedletter();
		assertEquals("" + left, text(dic, R.id.letters));
		assertEquals(left, application.getRole().getLetterCount());
		assertEquals(first.getTitle() + "(已解锁)", text(row(dic, R.id.dicListView1, 0), R.id.dicnameView));
		// Confirming on the latest dialog again must only toast and must not charge a second time.
		clickInDialog(R.id.rightbtn);
		assertEquals("此宝典已解锁。", toast());
		assertEquals(left, application.getRole().getLetterCount());

		DicVO second = BaseData.diclist.get(1);
		// Entry 2 costs 3, more than the 1 left, so the next unlock must fail.
		assertTrue(second.getNeedletter() > left);
		// Tapping the background of a locked row also opens the unlock dialog.
		click(row(dic, R.id.dicListView1, 1).findViewById(R.id.dicitembg));
		clickInDialog(R.id.rightbtn);
		assertEquals("情书不足。", toast());
		assertEquals(left, application.getRole().getLetterCount());
		// Status 0 means the entry is still locked after the failed attempt.
		assertEquals(0, application.getRole().getRoleDicById(second.getId()).getStatus());
	}

	@Test
	public void giveAddsFavourToTheGirlOnce() {
		unlockFirst();
		// The send button of the unlocked row opens a dialog whose rightbtn gives the entry to
		// girl 1.
		click(row(dic, R.id.dicListView1, 0).findViewById(R.id.dicsendbutton));
		clickInDialog(R.id.rightbtn);
		// Entry 1 adds 5 favour, so girl 1 goes from 0 to 5.
		assertEquals("使用成功，好感度增加" + first.getAddFavor(), toast());
		assertEquals(first.getAddFavor(), application.getGirl(1).getFavor());
		assertEquals(first.getTitle() + "(已赠送)", text(row(dic, R.id.dicListView1, 0), R.id.dicnameView));

		// A second confirm only toasts and leaves favour at 5.
		clickInDialog(R.id.rightbtn);
		assertEquals("此宝典已赠送。", toast());
		assertEquals(first.getAddFavor(), application.getGirl(1).getFavor());
	}

	@Test
	public void tapOnAnUnlockedRowOpensTheLetter() {
		unlockFirst();
		click(row(dic, R.id.dicListView1, 0).findViewById(R.id.dicitembg));
		// next starts the intent that DicActivity recorded, so the letter screen really runs its
		// onCreate.
		LetterActivity letter = next(dic);
		assertEquals(first.getId(), letter.getIntent().getIntExtra("dicid", 0));
		assertEquals(first.getTitle(), text(letter, R.id.lettertitle));
		assertEquals(first.getContent(), text(letter, R.id.lettercontent));
	}

	@Test
	public void backFinishesTheScreen() {
		// The button is found by its text 返回, so renaming that label breaks this test.
		clickButton(dic, "返回");
		assertTrue(dic.isFinishing());
	}
}
