/*
 * Centred dialog sized in dp: the constructor sets the layout, then scales width and height by the
 * display density before writing them back to the window.
 */
package com.game.mylove2.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** 自定义对话框：宽高以dp计 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int width, int height, int layout, int style) {
		super(context, style);
		setContentView(layout);
		float density = context.getResources().getDisplayMetrics().density;
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// E.g. 300 dp at density 2.0 becomes 600 px; the cast drops any fraction.
		params.width = (int) (width * density);
		params.height = (int) (height * density);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}
}
