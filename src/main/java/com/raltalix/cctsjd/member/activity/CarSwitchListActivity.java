/*
 * Lets a driver choose one car from a list and hands the chosen car number back to the caller.
 * onCreate builds the views, shows a loading dialog, reads the current "carNo" from the intent and
 * creates the presenter. The presenter answers through showSelectCarList, showSelectCarToast or
 * onRequestSucceed, and each of these closes the dialog. The back button and a successful
 * selection both finish with result code SELECT_CAR_NO and a "carNo" extra; back returns the
 * number that was passed in.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.custonview.AppsEmptyView;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.member.interfaces.ICarSwitchList_P;
import com.raltalix.cctsjd.member.interfaces.ICarSwitchList_V;
import com.raltalix.cctsjd.member.presenter.CarSwitchListPresenter;
import com.raltalix.cctsjd.order.adapter.SelectCarNoListAdapter;

import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverRelCarListCBBean;

import java.util.List;

public class CarSwitchListActivity extends TccBaseActivity implements View.OnClickListener, ICarSwitchList_V, EcLoadingDialog.AppsLoadingDialogListener {
   private ListView lv_car_list;
   private AppsEmptyView emv_content;
   private TextView tv_confirm;
   private EcLoadingDialog loadingDialog;
   /**
    * The same result code is used for both exits, so callers read the "carNo" extra rather than
    * the code.
    */
   public static final int SELECT_CAR_NO = 201;
   private SelectCarNoListAdapter selectCarNoListAdapter;
   private ICarSwitchList_P iCarSwitchList_p;
   /**
    * Stays null when the starting intent has no "carNo" extra.
    */
   private String carNo = null;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_car_switch_list);
      initView();
      carNo = getIntent().getStringExtra("carNo");
      iCarSwitchList_p = new CarSwitchListPresenter(this);
   }

   private void initView() {
      ((ImageView) getView(R.id.car_switch_img_return)).setOnClickListener(this);

      emv_content = (AppsEmptyView) getView(R.id.car_switch_emv_content);
      lv_car_list = (ListView) getView(R.id.car_switch_lv_content);
      tv_confirm = (TextView) getView(R.id.car_switch_tv_confirm);
      tv_confirm.setOnClickListener(this);
      // The dialog is shown as soon as the views exist and stays up until the presenter reports
      // back.
      loadingDialog = new EcLoadingDialog(this, R.style.LoadingDialog, this);
      loadingDialog.loadingShow(DateUtils.getString(this, R.string.str_loading));
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.car_switch_img_return: {
            Intent intent = new Intent();
            intent.putExtra("carNo", carNo);
            setResult(SELECT_CAR_NO, intent);
            finish();
         }
         break;

         case R.id.car_switch_tv_confirm: {
            // Confirm is ignored until the list has arrived and the adapter exists.
            if (selectCarNoListAdapter == null) {
               break;
            }
            // getIsChBox holds the selected car id. With a selection, carNo becomes the number of
            // the row with that id, and keeps its earlier value if no row matches. With no
            // selection it becomes "". An empty list leaves it unchanged.
            for (QueryDriverRelCarListCBBean.RlBean rlBean : selectCarNoListAdapter.getlist()) {
               if (!CommonUtils.isEmptyOrNullString(selectCarNoListAdapter.getIsChBox())) {
                  if (rlBean.getCarId().equals(selectCarNoListAdapter.getIsChBox())) {
                     carNo = rlBean.getCarNo();
                  }
               } else {
                  carNo = "";
               }
            }
            iCarSwitchList_p.driverSelectCar(selectCarNoListAdapter.getIsChBox(), carNo);
         }
         break;
      }
   }

   @Override
   public void showSelectCarList(List<QueryDriverRelCarListCBBean.RlBean> rls) {
      onCancelLoadingDialog();
      // Only the first list builds the adapter; later calls leave the shown list as it is.
      if (selectCarNoListAdapter == null) {
         selectCarNoListAdapter = new SelectCarNoListAdapter(rls, this);
         lv_car_list.setAdapter(selectCarNoListAdapter);
      }
   }

   @Override
   public void showSelectCarToast(String message) {
      onCancelLoadingDialog();
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onRequestSucceed(String carNo) {
      onCancelLoadingDialog();
      Intent intent = new Intent();
      intent.putExtra("carNo", carNo);
      setResult(SELECT_CAR_NO, intent);
      finish();

   }

   @Override
   public void onCancelLoadingDialog() {
      if (loadingDialog != null) {
         loadingDialog.loadingDismiss();
      }
   }
}
