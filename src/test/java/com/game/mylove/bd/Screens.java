/*
 * Test helpers that start activities through Robolectric from real intents and act on views as
 * taps would. Each action ends by running the main looper until idle, so posted work such as
 * dialogs, toasts and started activities is there for the next assertion. launch and next return
 * whichever activity class the intent names, cast to the caller's type.
 */
package com.game.mylove.bd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Starts screens as Android does and works their views as a player would. */
class Screens {

	/** The app as the launcher starts it: the manifest's MAIN/LAUNCHER intent. */
	static DicActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher activity comes from the manifest, so the DicActivity return type holds only
		// while that activity is DicActivity.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			// The intent must name an explicit component; a wrong T fails with a
			// ClassCastException only where the caller uses the result.
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup runs the create, start, resume and visible steps of a real launch.
			T activity = Robolectric.buildActivity(screen, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			// A missing class becomes a test failure instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	/** The screen that the given one started last, started. */
	static <T extends Activity> T next(Activity from) {
		// getNextStartedActivity takes the intent off Robolectric's record, so a second call sees
		// the one after it.
		return start(shadowOf(from).getNextStartedActivity());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static void clickButton(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		// Matching is case-insensitive and by substring, so title texts can match too; only the
		// first Button among them is clicked.
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button) {
				click(view);
				return;
			}
		}
		throw new AssertionError("no button " + word);
	}

	static View row(DicActivity dic, int list, int position) {
		// getChildAt counts laid-out children, which match adapter positions only while the list
		// sits at its top.
		return ((ListView) dic.findViewById(list)).getChildAt(position);
	}

	/** Clicks a view of the dialog shown last. */
	static void clickInDialog(int id) {
		// The dialog created last, whether or not it is still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(id));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
