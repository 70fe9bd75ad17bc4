/*
 * Shows a cancellation notice for a bus order that the user cannot dismiss with Back. The
 * constructor creates and displays the dialog, installs a custom layout and keeps the message,
 * address, date and confirm views. The setters then fill the dialog already on screen, and
 * busCancelDismiss() closes it.
 */
package com.raltalix.cctsjd.custonview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

public class busCancelDilog {
	private AlertDialog ad;
	private TextView messageView;
	private TextView buttonYes;
	private TextView vStartAddress, vEndAddress,vStartDate;
	public busCancelDilog(
			Context context) {
		ad = new AlertDialog.Builder(context).create();
		// Back and outside touches are ignored, so the dialog stays up until busCancelDismiss() is
		// called.
		ad.setCancelable(false);
		ad.show();
		Window window = ad.getWindow();
		// The layout must follow show(), since AlertDialog installs its default content on first
		// show.
		window.setContentView(R.layout.dialog_rebus_order_canceled);
		messageView = (TextView) window.findViewById(R.id.cancel_job_text);
		vStartAddress = (TextView)window.findViewById(R.id.cancel_jobstartaddress);
		vEndAddress = (TextView)window.findViewById(R.id.cancel_jobendaddress);
		vStartDate = (TextView)window.findViewById(R.id.cancel_jobdate);
		buttonYes = (TextView) window.findViewById(R.id.cancel_job_yes);
	}
	/**
	 * The int form is a string resource ID, not literal text.
	 */
	public void setMessage(int text) {
		messageView.setText(text);
	}
	public void setMessage(String text) {
		messageView.setText(text);
	}
	public void setStartAddress(int text){
		vStartAddress.setText(text);
	}
	public void setStartAddress(String text){
		vStartAddress.setText(text);
	}
	public void setEndAddress(int text){
		vEndAddress.setText(text);
	}
	public void setEndAddress(String text){
		vEndAddress.setText(text);
	}
	public void setStartDate(int text){
		vStartDate.setText(text);
	}
	public void setStartDate(String text){
		vStartDate.setText(text);
	}
	public void setPositiveButton(String text,
			final View.OnClickListener listener) {
		buttonYes.setText(text);
		buttonYes.setOnClickListener(listener);
	}
	/**
	 * This is the only close path this class offers, because cancel is disabled in the
	 * constructor.
	 */
	public void busCancelDismiss() {
		ad.dismiss();
	}
}
