/*
 * Shows one scanned student's details and lets the driver scan further student QR codes for the
 * same order. onCreate takes the order's student list and a type index from the launching intent
 * and hands them to QrCodeSucceedPresenter, which later fills the screen through showStudentInfo
 * and showStudentToast. A new scan result is matched against that list before the presenter
 * confirms the ride. Leaving the screen by the return image or the back key always goes through
 * intentResult, which returns the presenter's list and student type to the caller.
 */
package com.raltalix.cctsjd.order.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.order.interfaces.IQrCodeSucceed;
import com.raltalix.cctsjd.order.presenter.QrCodeSucceedPresenter;
import com.znq.zbarcode.CaptureActivity;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdCBBean;

import java.io.Serializable;
import java.util.List;

public class QrCodeSucceedActivity extends TccBaseActivity implements View.OnClickListener, IQrCodeSucceed {

    private TextView tv_name;
    private TextView tv_station;
    private TextView tv_addre;
    private TextView but_qrcode;
    private QrCodeSucceedPresenter qrCodeSucceedPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvivity_student_qrcode_succeed);
        initView();

        qrCodeSucceedPresenter = new QrCodeSucceedPresenter(this);
        // The unchecked cast accepts whatever list was put under "qrBeans"; if the extra is absent
        // the presenter gets null, and the scan check below then skips matching entirely.
        qrCodeSucceedPresenter.setListBeen((List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean>) getIntent().getSerializableExtra("qrBeans"));
        // A missing "currIndex" defaults to 0, while missing string extras arrive as null.
        qrCodeSucceedPresenter.initData(
                getIntent().getIntExtra("currIndex", 0),
                getIntent().getStringExtra("schoolBusId"),
                getIntent().getStringExtra("carId"),
                getIntent().getStringExtra("studentId"));
    }

    private void initView() {
        ((ImageView) getView(R.id.qrcode_succeed_img_return)).setOnClickListener(this);
        tv_name = (TextView) getView(R.id.qrcode_succeed_tv_name);
        tv_station = (TextView) getView(R.id.qrcode_succeed_tv_station);
        tv_addre = (TextView) getView(R.id.qrcode_succeed_tv_addre);
        but_qrcode = (TextView) getView(R.id.qrcode_succeed_but_qrcode);
        but_qrcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qrcode_succeed_img_return:
                intentResult();
                break;
            case R.id.qrcode_succeed_but_qrcode:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("cartureType","SchoolBus");
                // The request code 0x6F must match the case handled in onActivityResult, otherwise
                // the scan result is ignored.
                startActivityForResult(intent, 0x6F);
                break;
        }
    }

    /**
     * Sends back the presenter's current list and its student type under "currIndex" with result
     * code 0x70, then finishes, so the caller sees the same keys it passed in.
     */
    private void intentResult() {
        Intent intent1 = new Intent();
        intent1.putExtra("qrBeans", (Serializable) qrCodeSucceedPresenter.getListBeen());
        intent1.putExtra("currIndex", qrCodeSucceedPresenter.getStudentType());
        setResult(0x70, intent1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x6F:
                String scanResult;
                // resultCode is never checked, so only the presence of data and a non-empty
                // "extra_string" decide whether a scan counts.
                if (data == null) {
                    Toast.makeText(this, "二维码没有扫描到学生", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    Bundle bundle = data.getExtras();
                    scanResult = bundle.getString("extra_string");
                    if (CommonUtils.isEmptyOrNullString(scanResult)) {
                        Toast.makeText(this, "二维码没有扫描到学生", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Only student types 2 and 3 are checked, and the two branches differ only in the
                // toast text; any other type ignores a valid scan silently.
                switch (qrCodeSucceedPresenter.getStudentType()) {
                    case 2:
                        if (qrCodeSucceedPresenter.getListBeen() != null) {
                            for (PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean listBean : qrCodeSucceedPresenter.getListBeen()) {
                                // A linear search in list order; the first entry whose student ID
                                // equals the scanned text is confirmed, and the return keeps the
                                // no-match toast from showing.
                                if (listBean.getStudentId().equals(scanResult)) {
                                    qrCodeSucceedPresenter.studentAffirmRide(listBean.getStudentId());
                                    return;
                                }
                            }
                            // Reached only when the whole list was searched without a match; when
                            // the list is null no toast appears.
                            Toast.makeText(this, "该二维码不是当前订单的回家学生", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 3:
                        if (qrCodeSucceedPresenter.getListBeen() != null) {
                            for (PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean listBean : qrCodeSucceedPresenter.getListBeen()) {
                                if (listBean.getStudentId().equals(scanResult)) {
                                    qrCodeSucceedPresenter.studentAffirmRide(listBean.getStudentId());
                                    return;
                                }
                            }
                            Toast.makeText(this, "该二维码不是当前订单的返校学生", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void showStudentToast(String result) {
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStudentInfo(String name, String station, String address) {
        tv_name.setText(name);
        tv_station.setText(station);
        tv_addre.setText(address);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    intentResult();
                    return false;
                }
                break;
        }
        return false;
    }
}
