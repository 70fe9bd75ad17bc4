/*
 * Confirmation dialog whose confirm and cancel text views forward each click to the single
 * listener set with setGotOnBusListener. Neither click dismisses the dialog; the listener or the
 * caller must call closeDialogView. Clicks that arrive before a listener is set are ignored.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

/**
 * ClassName DailogGotOnBusView 确认上车弹窗
 */
public class DailogGotOnBusView extends Dialog implements View.OnClickListener{

    private IDailogGotOnBusView iDailogGotOnBusView;
    public DailogGotOnBusView(Context context) {
        super(context, R.style.cancel_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up here, so they exist only after the dialog has been shown and
        // onCreate has run.
        setContentView(R.layout.dialog_got_on_bus);

        TextView tvConfirm = (TextView) findViewById(R.id.dialog_gotonbus_tv_confirm);
        TextView tvCancel = (TextView) findViewById(R.id.dialog_gotonbus_tv_cancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.dialog_gotonbus_tv_confirm:
            // With no listener the click is dropped and the dialog stays open.
            if (null == iDailogGotOnBusView) {
                return;
            }
            iDailogGotOnBusView.onClickGotOnBusConfirm();
            break;
        case R.id.dialog_gotonbus_tv_cancel:
            if (null == iDailogGotOnBusView) {
                return;
            }
            iDailogGotOnBusView.onClickGotOnBuscancel();
            break;
        default:
            break;
        }
    }

    /**
     * The isShowing guard makes a call on a hidden dialog do nothing.
     */
    public void closeDialogView() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns both clicks into no-ops.
     */
    public void setGotOnBusListener(IDailogGotOnBusView iOrderBookingView) {
        this.iDailogGotOnBusView = iOrderBookingView;
    }

    public interface IDailogGotOnBusView {
        public void onClickGotOnBusConfirm();

        public void onClickGotOnBuscancel();
    }
}
