/*
 * Two-choice dialog whose yes and no views call offlinePayTrue or offlinePayFalse on the listener
 * set with onfflinePayListener. Closing is left to dialogDissmess.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

/**
 * ClassName DialogOfflinePay
 */
public class DialogOfflinePay extends Dialog implements View.OnClickListener{
	private TextView tv_true;
	private TextView tv_false;
	private OfflinePayListener offlinePayListener;

	public DialogOfflinePay(Context context) {
		super(context, R.style.cancel_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_offline_pay);
		tv_true = (TextView)findViewById(R.id.offline_tv_true);
		tv_false = (TextView)findViewById(R.id.offline_tv_false);
		
		tv_true.setOnClickListener(this);
		tv_false.setOnClickListener(this);
	}
	
	/**
	 * Calls dismiss directly, with no isShowing check.
	 */
	public void dialogDissmess(){
		dismiss();
	}
	
	public void onfflinePayListener(OfflinePayListener offlinePayListener) {
		this.offlinePayListener = offlinePayListener;
	}

	@Override
	public void onClick(View v) {
		// No null check here, so the listener must be set before either view is tapped; ids that
		// match neither case are ignored.
		switch (v.getId()) {
		case R.id.offline_tv_true:
			offlinePayListener.offlinePayTrue();
			break;
		case R.id.offline_tv_false:
			offlinePayListener.offlinePayFalse();
			break;
		}
		
	}
	
	public interface OfflinePayListener {
		void offlinePayTrue();
		void offlinePayFalse();
	}
}
