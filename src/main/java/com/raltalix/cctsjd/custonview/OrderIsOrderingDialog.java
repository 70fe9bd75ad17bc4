/*
 * Two-option dialog in which one view asks the listener to open order info and the other asks it
 * to cancel; both views are wired in onCreate. With no listener set the clicks are no-ops, and the
 * dialog stays open until dismissDialogs is called.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

/**
 * ClassName OrderIsOrderingDialog 订单弹出框
 */
public class OrderIsOrderingDialog extends Dialog implements View.OnClickListener{
	private TextView cancel_true;
	private TextView cancel_false;
	private IsOrderingListener orderListener;
	
	public OrderIsOrderingDialog(Context context) {
		super(context, R.style.cancel_dialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_is_order_ing);
		// cancel_true holds the order-info view and cancel_false holds the cancel view.
		cancel_true = (TextView)findViewById(R.id.is_ordering_tv_orderinfo);
		cancel_false = (TextView)findViewById(R.id.is_ordering_tv_cancel);
		cancel_true.setOnClickListener(this);
		cancel_false.setOnClickListener(this);
	}
	
	public void dismissDialogs(){
		// Dismisses only while showing, so repeated calls do nothing.
		if (isShowing()) {
			dismiss();
		}
	}
	
	public void setIsOrderingListener(IsOrderingListener orderListener) {
		this.orderListener = orderListener;
	}

	public interface  IsOrderingListener{
		void toOrderInfo();
		void cancelDialog();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.is_ordering_tv_orderinfo:
			// Null-checked, so clicks that arrive before setIsOrderingListener is called are
			// dropped.
			if (orderListener != null) {
				orderListener.toOrderInfo();
			}
			break;
		case R.id.is_ordering_tv_cancel:
			if (orderListener != null) {
				orderListener.cancelDialog();
			}
			break;
		}
	}
}
