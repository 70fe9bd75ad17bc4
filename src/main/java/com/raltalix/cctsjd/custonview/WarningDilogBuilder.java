/*
 * Shows a warning with one message and one confirm button. The constructor creates and displays
 * the dialog and installs a custom layout, the setters fill the visible views, and dismiss()
 * closes it.
 */
package com.raltalix.cctsjd.custonview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

public class WarningDilogBuilder {
	Context context;
	TextView messageView;
	TextView buttonYes;
	AlertDialog ad;

	public WarningDilogBuilder(
			Context context) {
		this.context = context;
		// Cancelable keeps its default here, so Back can close this dialog without going through
		// dismiss().
		ad = new AlertDialog.Builder(context).create();
		ad.show();
		Window window = ad.getWindow();
		// Set after show() so the alert's own content, built on first show, does not overwrite
		// this layout.
		window.setContentView(R.layout.warning_dilog_view);
		messageView = (TextView) window.findViewById(R.id.warning_builder_text);
		buttonYes = (TextView) window.findViewById(R.id.warning_button_yes);
	}
	public void setMessage(int text) {
		messageView.setText(text);
	}
	public void setMessage(String text) {
		messageView.setText(text);
	}

	public void setPositiveButton(String text,
			final View.OnClickListener listener) {
		buttonYes.setText(text);
		buttonYes.setOnClickListener(listener);
	}
	public void dismiss() {
		ad.dismiss();
	}
}
