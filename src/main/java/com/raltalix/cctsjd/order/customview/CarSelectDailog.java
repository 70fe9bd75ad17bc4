/*
 * Shows a dialog listing the driver's cars and reports the chosen one. The car list is handed in
 * at construction and bound to a CarlistAdapter when Dialog runs onCreate on first show. Confirm
 * reads the adapter's selection, passes it to the ICarSelect listener and then closes the dialog,
 * while cancel only closes it. The listener set through setCarlistListener must be in place before
 * confirm is tapped, because onClick calls it without a check.
 */
package com.raltalix.cctsjd.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.order.adapter.CarlistAdapter;

import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverRelCarListCBBean;

import java.util.List;

/**
 * 切换车辆选择框
 */

public class CarSelectDailog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ListView lv_carlist;
    private CarlistAdapter carlistAdapter;
    private TextView tv_cancel, tv_confirm;
    private List<QueryDriverRelCarListCBBean.RlBean> carListCBBeans;
    private ICarSelect iCarSelect;


    /**
     * The list is kept by reference and is only bound to the adapter later, in initView.
     */
    public CarSelectDailog(Context context, List<QueryDriverRelCarListCBBean.RlBean> carlistadapters) {
        super(context, R.style.dialog_not_fullscreen);
        this.mContext = context;
        this.carListCBBeans = carlistadapters;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_switch_select);
        initView();
    }

    private void initView() {
        lv_carlist = (ListView) findViewById(R.id.car_switch_lv_carlist);
        tv_cancel = (TextView) findViewById(R.id.car_switch_tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.car_switch_tv_confirm);
        tv_confirm.setOnClickListener(this);
        carlistAdapter = new CarlistAdapter(carListCBBeans, mContext);

        lv_carlist.setAdapter(carlistAdapter);
        //设置listView的高度
        initListViewHeight();
    }

    /**
     * Sizes the list to one row height times the item count, capped at five rows, using the first
     * item measured without constraints. For example, with a 60px row, 3 cars give 180px and 8
     * cars give 300px, so anything past five rows scrolls inside the list.
     */
    private void initListViewHeight() {
        CarlistAdapter listAdapter = carlistAdapter;
        View listItem = listAdapter.getView(0, null, lv_carlist);
        listItem.measure(0, 0);
        int totalHeight = listItem.getMeasuredHeight();


        LinearLayout.LayoutParams params = null;
        int i = listAdapter.getCount();
        if (i <= 5) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight * i);
        } else if (i > 5) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight * 5);
        }
        lv_carlist.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.car_switch_tv_cancel:
                dismissCarListDialog();
                break;
            case R.id.car_switch_tv_confirm:
                // The adapter's getIsChBox value is passed on as the brandId argument.
                iCarSelect.carConfirm(carlistAdapter.getIsChBox());
                dismissCarListDialog();
                break;

        }
    }

    public void showCarListDialog() {
        if (this != null && !isShowing()) {
            show();
        }
    }

    public void dismissCarListDialog() {

        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 监听点击
     */
    public void setCarlistListener(ICarSelect iCarSelect) {
        this.iCarSelect = iCarSelect;
    }

    public interface ICarSelect {
        void carConfirm(String brandId);
    }
}
