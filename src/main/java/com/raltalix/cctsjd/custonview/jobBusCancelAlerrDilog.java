/*
 * Shows a cancellation notice for a bus job with start and end addresses, start and end time,
 * passenger count and a bus-type image. The constructor creates and displays the dialog, installs
 * a custom layout and looks up each view. Setters then fill the visible dialog, and
 * setEndVisibility can hide the end-time row. dismiss() closes the dialog, and because cancelable
 * keeps its default, Back can also close it.
 */
package com.raltalix.cctsjd.custonview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

public class jobBusCancelAlerrDilog {
	private Context context;
	private AlertDialog ad;
	private TextView messageView;
	private TextView buttonYes;
	private TextView vStartAddress, vEndAddress, vStartDate,vEndTime,vNumberPeople;
	private ImageView imgBusType;
	private LinearLayout lv_endTime;
	private TextView buttonNo;

	public jobBusCancelAlerrDilog(Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context).create();
		ad.show();
		Window window = ad.getWindow();
		// Placed after show() because AlertDialog sets up its own content the first time it is
		// shown, which would replace a layout set before.
		window.setContentView(R.layout.cancel_alerrdilog_view);
		messageView = (TextView) window.findViewById(R.id.cancel_builder_text);
		vStartAddress = (TextView) window
				.findViewById(R.id.cancel_startaddress);
		vEndAddress = (TextView) window.findViewById(R.id.cancel_endaddress);
		vStartDate = (TextView) window.findViewById(R.id.cancel_startdate);
		vNumberPeople = (TextView) window.findViewById(R.id.cancel_number_people);
		imgBusType = (ImageView) window.findViewById(R.id.cancel_bustype);
		buttonYes = (TextView) window.findViewById(R.id.cancel_button_yes);
		vEndTime = (TextView) window.findViewById(R.id.cancel_endTime);
		lv_endTime=(LinearLayout) window.findViewById(R.id.lv_endTime);
	}
	// 1 shows the end time row, any other value hides it
	public void setEndVisibility(int visibility){
		if(visibility==1){
			lv_endTime.setVisibility(View.VISIBLE);
		}else{
			// GONE also frees the row's space, so the rows below move up, unlike INVISIBLE.
			lv_endTime.setVisibility(View.GONE);
		}
	}
	/**
	 * Int overloads throughout take string resource IDs that the TextView resolves.
	 */
	public void setMessage(int text) {
		messageView.setText(text);
	}

	public void setMessage(String text) {
		messageView.setText(text);
	}

	public void setStartAddress(int text) {
		vStartAddress.setText(text);
	}

	public void setStartAddress(String text) {
		vStartAddress.setText(text);
	}

	public void setEndAddress(int text) {
		vEndAddress.setText(text);
	}

	public void setEndAddress(String text) {
		vEndAddress.setText(text);
	}

	public void setStartDate(int text) {
		vStartDate.setText(text);
	}

	public void setStartDate(String text) {
		vStartDate.setText(text);
	}
	public void setEndDate(int text) {
		vEndTime.setText(text);
	}

	public void setEndDate(String text) {
		vEndTime.setText(text);
	}
	/**
	 * The int argument is read as a string resource ID, so passing a raw head count, for example
	 * 3, looks up resource 3 and does not show the digit.
	 */
	public void setNumberPeople(int text) {
		vNumberPeople.setText(text);
	}

	public void setNumberPeople(String text) {
		vNumberPeople.setText(text);
	}
	/**
	 * Takes a drawable resource ID; the Drawable overload sets an image that is already loaded.
	 */
	public void setImgBusType(int resId) {
		imgBusType.setImageResource(resId);
	}
	public void setImgBusType(Drawable resId){
		imgBusType.setImageDrawable(resId);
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
