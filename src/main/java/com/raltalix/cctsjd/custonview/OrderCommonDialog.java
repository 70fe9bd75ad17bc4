/*
 * Yes/no dialog with a content text, where the content and both button labels can be set by string
 * or resource id once the dialog has been shown. Clicks go to a CancelOrderListener when one is
 * set and otherwise do nothing. Neither button closes the dialog; dismissDialogs does.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

/**
 * ClassName OrderCommonDialog 自定义弹窗
 * 
 */
public class OrderCommonDialog extends Dialog implements View.OnClickListener{

	private TextView cancel_true;
	private TextView cancel_false;
	private TextView cancel_content;
	private CancelOrderListener orderListener;

	public OrderCommonDialog(Context context) {
		super(context, R.style.cancel_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cancel_order);
		cancel_true = (TextView)findViewById(R.id.cancel_true);
		cancel_false = (TextView)findViewById(R.id.cancel_false);
		cancel_content = (TextView)findViewById(R.id.cancel_content);
		cancel_true.setOnClickListener(this);
		cancel_false.setOnClickListener(this);
	}
	
	/**
	 * Like the other setters, this needs onCreate to have run, which means the dialog must have
	 * been shown, because the views are found there.
	 */
	public void setDialogContent(int rid){
		cancel_content.setText(rid);
	}
	
	public void setDialogContent(String message){
		cancel_content.setText(message);
	}
	
	public void setDialogTrue(String message){
		cancel_true.setText(message);
	}

	public void setDialogTrue(int rid){
		cancel_true.setText(rid);
	}
	
	public void setDialogFalse(String message){
		cancel_false.setText(message);
	}
	
	public void setDialogFalse(int rid){
		cancel_false.setText(rid);
	}
	
	public void dismissDialogs(){
		// Only dismisses a dialog that is showing.
		if (isShowing()) {
			dismiss();
		}
	}
	
	public void setOrderListener(CancelOrderListener orderListener) {
		this.orderListener = orderListener;
	}

	public interface  CancelOrderListener{
		void cancelTrue();
		void cancelFalse();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_true:
			// Null-checked, so clicks that arrive before setOrderListener is called are dropped.
			if (orderListener != null) {
				orderListener.cancelTrue();
			}
			break;
			case R.id.cancel_false:
			if (orderListener != null) {
				orderListener.cancelFalse();
			}
			break;
		}
	}
}
