/*
 * Wraps a platform AlertDialog whose window is filled with a custom layout holding a message text
 * and yes/no text views. The constructor shows the dialog at once and then looks up the views, so
 * the setters change a dialog that is already visible, and dismiss closes it.
 */
package com.raltalix.cctsjd.custonview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

public class AlertDilogBuilder {
	AlertDialog ad;
	Context context;
	TextView messageView;
	TextView buttonYes;
	TextView buttonNo;
	public AlertDilogBuilder(Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context).create();
		// The dialog is shown before the window content is replaced, so the custom layout set
		// below is the body that stays on screen.
		if (!ad.isShowing()) {
			ad.show();
		}
		Window window = ad.getWindow();
		window.setContentView(R.layout.alertdialog_builder_view);
		// The views come from the window after show, so every setter depends on the constructor
		// having found them.
		messageView = (TextView)window.findViewById(R.id.alertdilog_builder_text);
		buttonYes = (TextView)window.findViewById(R.id.alertdilog_button_yes);
		buttonNo = (TextView)window.findViewById(R.id.alertdilog_button_no);
	}
	
	public void setMessage(int rid) {
		messageView.setText(rid);
	}
	public void setMessage(String message) {
		messageView.setText(message);
	}
	public void setPositiveButton(String text,android.view.View.OnClickListener listener) {
		buttonYes.setText(text);
		buttonYes.setOnClickListener(listener);
	}
	public void setNegativeButton(String text,android.view.View.OnClickListener listener) {
		buttonNo.setText(text);
		buttonNo.setOnClickListener(listener);
	}
	public void dismiss() {
		ad.dismiss();
	}
}
