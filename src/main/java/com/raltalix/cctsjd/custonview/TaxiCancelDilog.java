/*
 * Shows a cancellation notice for a taxi order that the user cannot dismiss with Back. The
 * constructor creates and displays the dialog at once, swaps in a custom layout and keeps the
 * message, start address, end address, date and confirm views. Callers then fill those views
 * through the setters, which change the dialog already on screen, and close it through dismiss().
 */
package com.raltalix.cctsjd.custonview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

public class TaxiCancelDilog {
	Context context;
	TextView messageView;
	TextView buttonYes;
	AlertDialog ad;
	TextView vStartAddress, vEndAddress,vStartDate;
	public TaxiCancelDilog(
			Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context).create();
		// With cancel disabled, Back and outside touches do not close the dialog, so dismiss() is
		// the only way this class closes it.
		ad.setCancelable(false);
		ad.show();
		Window window = ad.getWindow();
		// The layout is set after show() because AlertDialog builds its own content when first
		// shown, which would replace a layout set earlier.
		window.setContentView(R.layout.cancel_taxi_alerrdilog_view);
		messageView = (TextView) window.findViewById(R.id.cancel_taxi_text);
		vStartAddress = (TextView)window.findViewById(R.id.cancel_taxistartaddress);
		vEndAddress = (TextView)window.findViewById(R.id.cancel_taxiendaddress);
		vStartDate = (TextView)window.findViewById(R.id.cancel_taxidate);
		buttonYes = (TextView) window.findViewById(R.id.cancel_taxi_yes);
	}
	/**
	 * Int overloads take a string resource ID, which the TextView looks up and shows.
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
	public void dismiss() {
		ad.dismiss();
	}
}
