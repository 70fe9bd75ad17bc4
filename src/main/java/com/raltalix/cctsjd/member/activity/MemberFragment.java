/*
 * Personal-centre screen: it builds a menu whose rows depend on the driver type, keeps a
 * wallet-balance label refreshed and routes taps to settings, wallet, bank-card, vehicle,
 * offline-map or collection-code screens. Balance and bank-card lookups go through TccApplication
 * with ModulesCallback objects, and the callbacks update the shared views and the common loading
 * spinner. The wallet and bank-card taps first fetch bank-card data and pick a screen or dialog
 * from its numeric result code. The fragment registers with EventBus while its view exists, so
 * QueryBalanceEvent posts trigger a balance refresh.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseFragment;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.custonview.AlertDilogBuilder;
import com.raltalix.cctsjd.event.QueryBalanceEvent;
import com.raltalix.cctsjd.homepage.models.CloseOersonalCenterModel;
import com.raltalix.cctsjd.idcardcamera.global.Constant;
import com.raltalix.cctsjd.idcardcamera.utils.FileUtils;
import com.raltalix.cctsjd.member.interfaces.IMember;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.presenter.MemberPresenter;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.offlinemap.OfflineMapActivity;
import com.raltalix.cctsjd.utils.ErosUtils;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;
import raltalix.beans.callbackbeans.hera.QueryMemberBalanceCBBean;
import raltalix.beans.inputbeans.hera.FindBankCardInput;
import raltalix.beans.inputbeans.hera.QueryMemberBalanceInput;

/**
 * 个人中心
 */
public class MemberFragment extends TccBaseFragment implements View.OnClickListener, IMember {
    private Context mContext;
    private View view;
    /**
     * Created after initView in onCreateView and used by logoutDialog to call loginOutDriver; the
     * fragment is passed in as the IMember view, so the presenter reports back through memberToast
     * and logoutSucceed.
     */
    private MemberPresenter memberPresenter;
    private LinearLayout setting;
    private TextView userName;
    private LinearLayout lin_back;
    /**
     * Wallet-balance label that every balance callback writes, either a formatted amount or
     * "¥0.00" on failure.
     */
    private TextView my_money_value;
    private RelativeLayout bank_block;
    private  String resultCode;
    /**
     * Wallet row; queryMemberBalanceForMyWallet makes it unclickable while its request is in
     * flight.
     */
    private RelativeLayout rel_money;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_member_view, container, false);
        mContext = getActivity();
        // initView runs before the presenter exists, so nothing it calls may use memberPresenter.
        initView(view);
        memberPresenter = new MemberPresenter(this);
        return view;
    }

    public void initView(View view) {
        lin_back = (LinearLayout) view.findViewById(R.id.member_lin_back);
        lin_back.setOnClickListener(this);
        // Registered once per view creation and unregistered in onDestroyView; registering again
        // without that unregister would make EventBus reject the duplicate registration.
        EventBus.getDefault().register(this);
        my_money_value = (TextView) view.findViewById(R.id.my_money_value);
        setting = (LinearLayout) view.findViewById(R.id.setting);
        setting.setOnClickListener(this);
        userName = (TextView) view.findViewById(R.id.user_phone);
        userName.setText(TccApplication.getInstance().getUserName());
        RelativeLayout rel_car = (RelativeLayout) view.findViewById(R.id.member_rel_car);
        rel_car.setOnClickListener(this);
        RelativeLayout line_offlin_map = (RelativeLayout) view.findViewById(R.id.line_offlin_map);
        line_offlin_map.setOnClickListener(this);
        rel_money = (RelativeLayout) view.findViewById(R.id.member_rel_money);
        rel_money.setOnClickListener(this);
        bank_block = (RelativeLayout) view.findViewById(R.id.bank_block);
        bank_block.setOnClickListener(this);
        RelativeLayout rel_toll = (RelativeLayout) view.findViewById(R.id.member_rel_collection_code);
        // Driver type picks the visible rows. Bus drivers lose only the collection-code row. Truck
        // drivers lose wallet, bank card, offline map and collection code, and the back row is
        // forced visible. Any other type, including null, loses the collection code. The
        // collection-code row is hidden in every branch, and only the bus branch gives it a click
        // listener.
        if (DriverInfoDao.getInstance().getDriverType() != null && DriverInfoDao.getInstance().getDriverType().equals(DriverInfoEnum.driverType.DRIVER_BUS)) {
            //公交司机屏蔽收费码
            rel_toll.setVisibility(View.GONE);
            rel_toll.setOnClickListener(this);
        } else if (DriverInfoDao.getInstance().getDriverType() != null && DriverInfoDao.getInstance().getDriverType().equals(DriverInfoEnum.driverType.DRIVER_TRUCK)) {
            //道路暨快司机屏蔽我的钱包，银行卡，离线地图，收费码
            rel_money.setVisibility(View.GONE);
            bank_block.setVisibility(View.GONE);
            line_offlin_map.setVisibility(View.GONE);
            rel_toll.setVisibility(View.GONE);
            lin_back.setVisibility(View.VISIBLE);
        } else {
            rel_toll.setVisibility(View.GONE);
        }
        // The first balance query is skipped for truck drivers, whose wallet row is hidden, and
        // when the driver type is null.
        if (DriverInfoDao.getInstance().getDriverType() != null &&
                !DriverInfoDao.getInstance().getDriverType().equals(DriverInfoEnum.driverType.DRIVER_TRUCK)) {
            queryMemberBalance();
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryMemberBalance();
        }
    }

    /**
     * EventBus delivers this on the main thread by method-name convention, so the callback chain
     * may touch views directly.
     */
    public void onEventMainThread(QueryBalanceEvent event) {
        queryMemberBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is also requested after returning from wallet or
        // bank screens.
        queryMemberBalance();
    }


    /**
     * 查询余额
     */
    public void queryMemberBalance() {

        // No spinner is shown here, but both outcomes still dismiss it so a spinner started
        // elsewhere does not stay up.
        ModulesCallback callback = new ModulesCallback<QueryMemberBalanceCBBean>(QueryMemberBalanceCBBean.class) {

            @Override
            public void onSuccess(QueryMemberBalanceCBBean callbackBean) {

                if (callbackBean.getRc() == 0) {

                    // Amounts are in cents: available balance plus the not-yet-cleared amount. For
                    // example 12345 + 55 = 12400, shown as "¥124.00".
                    final float totalMoney = callbackBean.getData().getBlance() + callbackBean.getData().getUnclearingamt();

                    my_money_value.setText(String.format("¥%.2f", totalMoney / 100f));

                } else {

                    // A non-zero rc shows zero rather than keeping the old value.
                    my_money_value.setText("¥0.00");
                }

                dismissCommmonLoading();

            }

            @Override
            public void onError(int rc, String desc) {
                my_money_value.setText("¥0.00");
                dismissCommmonLoading();

            }
        };
        QueryMemberBalanceInput input = new QueryMemberBalanceInput(callback);
        ((TccApplication)(TccApplication.getInstance())).queryMemberBalance(input);

    }

    /**
     * Shows the spinner and disables the wallet row so a second tap cannot start a parallel
     * request until a callback re-enables it.
     */
    public void queryMemberBalanceForMyWallet() {
        showCommmonLoading();
        rel_money.setClickable(false);

        ModulesCallback callback = new ModulesCallback<QueryMemberBalanceCBBean>(QueryMemberBalanceCBBean.class) {

            @Override
            public void onSuccess(QueryMemberBalanceCBBean callbackBean) {
                rel_money.setClickable(true);

                if (callbackBean.getRc() == 0) {

                    // Result code 666000000 opens the wallet directly. Any other code falls
                    // through to the bank-card check, which dismisses the spinner itself. parseInt
                    // throws NumberFormatException on a null or non-numeric code.
                    if (Integer.parseInt(callbackBean.getData().getResultCode())==666000000) {
                        dismissCommmonLoading();
                        Intent i = new Intent(mContext, MyWalletActivity.class);
                        startActivity(i);
                        return;
                    }

                    checkTieBankCardForMyWallet();
                } else {

                    ToastUtil.showToast("信息加载失败");
                }

            }

            @Override
            public void onError(int rc, String desc) {

                // Only rc -10003 gets its own toast; every error resets the label and re-enables
                // the row.
                if(rc==-10003){
                    ToastUtil.showToast("请求超时");
                }
                dismissCommmonLoading();
                my_money_value.setText("¥0.00");
                rel_money.setClickable(true);

            }
        };
        QueryMemberBalanceInput input = new QueryMemberBalanceInput(callback);
        ((TccApplication)(TccApplication.getInstance())).queryMemberBalance(input);

    }






    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //侧滑菜单
            case R.id.member_lin_back:
                // Closing the side panel is left to whichever EventBus subscriber handles
                // CloseOersonalCenterModel.
                EventBus.getDefault().post(new CloseOersonalCenterModel());
                break;
            //系统设置
            case R.id.setting:
                Intent intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            //钱包
            case R.id.member_rel_money:

                // Goes straight to the bank-card lookup, which can lead to the wallet, a review
                // dialog, card binding or document upload.
                checkTieBankCardForMyWallet();//个人中心跳转查询需要多一个状态
                break;
            case R.id.bank_block:

                checkTieBankCard();
                break;
            //车辆管理
            case R.id.member_rel_car:
                // 车辆管理模块

                if (DriverInfoDao.getInstance().getDriverType() == null) {
                    break;
                }
                // Index 2 goes to the other car-manager entry with type "3". Otherwise index 3 is
                // sent as "1" and any other index unchanged, e.g. index 1 -> "1" and index 3 ->
                // "1".
                int driverAccountType= DriverInfoDao.getInstance().getDriverType().getIndex();
                if (driverAccountType==2) {
                    //道路
                    String m = String.valueOf(3);
                    ErosUtils.toOtherCarManager(getContext(), TccApplication.getInstance().getAppId(),TccApplication.getInstance().getToken(),
                            TccApplication.getInstance().getUserId_2(),TccApplication.getInstance().getUserTypes(),m,null);
                } else {
                    // 其他
                    String account = String.valueOf(driverAccountType == 3 ? 1 : driverAccountType);

                    ErosUtils.toCarManager(getContext(), TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(), TccApplication.getInstance().getUserId_2(), TccApplication.getInstance().getUserTypes(), account,null);
                }
                break;
            case R.id.member_rel_collection_code:
                startActivity(new Intent(mContext, CollectionCodeActivity.class));

                break;
            case R.id.line_offlin_map:

                startActivity(new Intent(mContext, OfflineMapActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * One-button notice that only closes itself.
     */
    private void showSureDialog(String content) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(R.layout.dialog_sure);

        AlertDialog dialog = builder.create();
        dialog.show();

        // Views from setView exist only once the dialog has been shown, so the lookup has to come
        // after dialog.show().
        TextView tvContent = (TextView) dialog.getWindow().findViewById(R.id.tv_content);

        tvContent.setText(content);

        dialog.getWindow().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is captured by the inner class, which needs it to be effectively final.
                dialog.dismiss();
            }
        });

    }

    private void startMyWalletActivity() {
        Intent i = new Intent(mContext, MyWalletActivity.class);
        startActivity(i);
    }

    private void checkTieBankCardForMyWallet() {
        // The spinner is dismissed first, so each branch below only chooses what to open or show.
        ModulesCallback callback = new ModulesCallback<FindBankCardCBBean>(FindBankCardCBBean.class) {
            @Override
            public void onSuccess(FindBankCardCBBean body) {
                dismissCommmonLoading();

                if (body.getRc() == 0) {

                    // A non-empty image value without "http" is taken as Base64 image data and
                    // swapped for a local file path from generateImage; if the file cannot be
                    // written the field becomes null. The "front1"/"back1" names keep these files
                    // apart from the "front2"/"back2" ones written by checkTieBankCard.
                    if(body.getData().getCardFaceUrl()!=null&&!body.getData().getCardFaceUrl().isEmpty()){//正面
                        if(!body.getData().getCardFaceUrl().contains("http")){
                            String url = generateImage(body.getData().getCardFaceUrl(), "front1");
                            body.getData().setCardFaceUrl(url);
                        }
                    }
                    if(body.getData().getCardBackUrl()!=null&&!body.getData().getCardBackUrl().isEmpty()) {//反面
                        if (!body.getData().getCardBackUrl().contains("http")) {
                            String url = generateImage(body.getData().getCardBackUrl(), "back1");
                            body.getData().setCardBackUrl(url);
                        }
                    }

                    // Code 666000000: isViewBalance 1 opens the wallet at once; otherwise
                    // userStatus chooses: 3 shows a dialog leading to the card details, 0 opens
                    // the wallet, and any other status shows an under-review notice.
                    if (Integer.parseInt(body.getData().getResultCode())==666000000){
                        if (body.getData().getIsViewBalance() == 1) {
                            startMyWalletActivity();
                            return;
                        }

                        int userState = Integer.parseInt(body.getData().getUserStatus());
                        switch (userState) {
                            case 3:
                                //审核不通过，跳转到显示银行卡信息界面
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setView(R.layout.dialog_sure);
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                final TextView tvContent = (TextView) dialog.getWindow().findViewById(R.id.tv_content);
                                final TextView tvSure = (TextView) dialog.getWindow().findViewById(R.id.tv_sure);
                                tvSure.setText("去查看");
                                tvContent.setText("您绑定的银行卡审核不通过，请前去查看原因并修改银行卡信息");
                                dialog.getWindow().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(getActivity(), ShowTiedBankCardActivity.class);
                                        // The whole response, with image fields already replaced
                                        // by local paths, goes to the next screen under
                                        // "bank_info".
                                        i.putExtra("bank_info", body);
                                        startActivity(i);
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            case 0:
                                startMyWalletActivity();
                                break;
                            default:
                                showSureDialog("您绑定的银行卡正在审核中，暂不能查看钱包余额");
                                break;
                        }

                        return;
                    }
                    // Code 666001001 prompts the user to bind a card and opens
                    // TiedBankCardActivity on confirm.
                    if (Integer.parseInt(body.getData().getResultCode())==666001001){
                        //绑定银行卡
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                        builder.setView(R.layout.dialog_sure);

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        TextView tvContent = (TextView) dialog.getWindow().findViewById(R.id.tv_content);

                        tvContent.setText("为了保证订单金额能结算给您，请先绑定银行卡");
                        TextView tvSure=(TextView) dialog.getWindow().findViewById(R.id.tv_sure);
                        tvSure.setText("去绑卡");

                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), TiedBankCardActivity.class));
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    // Code 666001002 asks for licence and vehicle photos and passes the card data
                    // to EditBankInfoActivity.
                    if (Integer.parseInt(body.getData().getResultCode())==666001002){
                        //需上传司机信息与车辆信息
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                        builder.setView(R.layout.dialog_sure);

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        TextView tvContent = (TextView) dialog.getWindow().findViewById(R.id.tv_content);

                        tvContent.setText("需上传行驶证与车辆照片后才能查看钱包余额");
                        final TextView tvSure = (TextView) dialog.getWindow().findViewById(R.id.tv_sure);
                        tvSure.setText("去上传");

                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //EditBankInfoActivity
                                Intent i = new Intent(getActivity(), EditBankInfoActivity.class);
                                i.putExtra("bank_info", body);
                                startActivity(i);
                                dialog.dismiss();
                            }
                        });
                        // Any other result code with rc 0 does nothing visible, and the spinner is
                        // already gone.
                        return;
                    }

                } else {
                    ToastUtil.showToast("获取信息失败");
                }
            }

            @Override
            public void onError(int rc, String desc) {
                dismissCommmonLoading();
                ToastUtil.showToast("获取信息失败");
            }
        };
        FindBankCardInput input = new FindBankCardInput(callback);
        ((TccApplication)(TccApplication.getInstance())).findBankCard(input);
    }

    /**
     * Writes the Base64 data to a file and returns its path, or null if the directory or the file
     * cannot be made. With s = "back2" the path is Constant.DIR_ROOT + "TCCSJD.back2.jpg", so a
     * later call with the same s overwrites the earlier file.
     */
    private String generateImage(String base64, String s) {
        if (FileUtils.createOrExistsDir(Constant.DIR_ROOT)) {
            StringBuffer buffer = new StringBuffer();
            buffer = buffer.append(Constant.DIR_ROOT).append("TCCSJD").append(".").append(s + ".jpg");
            if (GloableUtils.generateImage(base64, buffer.toString())) {
                return buffer.toString();
            }
        }
        return null;
    }


    /**
     * Bank-card row handler. Codes 666001002 and 666000000 both open the card-details screen after
     * local image conversion, 666001001 opens card binding, and other codes do nothing.
     */
    private void checkTieBankCard() {
        ModulesCallback callback = new ModulesCallback<FindBankCardCBBean>(FindBankCardCBBean.class) {
            @Override
            public void onSuccess(FindBankCardCBBean body) {
                dismissCommmonLoading();

                if (body.getRc() == 0) {
                    if (Integer.parseInt(body.getData().getResultCode())==666001002||Integer.parseInt(body.getData().getResultCode())==666000000){
                        if(body.getData().getCardFaceUrl()!=null&&!body.getData().getCardFaceUrl().isEmpty()){//正面
                            if(!body.getData().getCardFaceUrl().contains("http")){
                                String url = generateImage(body.getData().getCardFaceUrl(), "front2");
                                body.getData().setCardFaceUrl(url);
                            }
                        }
                        if(body.getData().getCardBackUrl()!=null&&!body.getData().getCardBackUrl().isEmpty()) {//反面
                            if (!body.getData().getCardBackUrl().contains("http")) {
                                String url = generateImage(body.getData().getCardBackUrl(), "back2");
                                body.getData().setCardBackUrl(url);
                            }
                        }

                        Intent i = new Intent(getActivity(), ShowTiedBankCardActivity.class);
                        i.putExtra("bank_info", body);
                        startActivity(i);
                        return;

                    }
                    if (Integer.parseInt(body.getData().getResultCode())==666001001){

                        startActivity(new Intent(getActivity(), TiedBankCardActivity.class));

                        return;
                    }

                } else {
                    ToastUtil.showToast("获取信息失败");
                }
            }

            @Override
            public void onError(int rc, String desc) {
                dismissCommmonLoading();
                ToastUtil.showToast("获取信息失败");
            }
        };
        FindBankCardInput input = new FindBankCardInput(callback);
        ((TccApplication)(TccApplication.getInstance())).findBankCard(input);

    }


    /**
     * Confirmation before logging out; on confirm the presenter call is reported back through
     * logoutSucceed or memberToast.
     */
    private void logoutDialog() {

        final AlertDilogBuilder builder = new AlertDilogBuilder(mContext);
        builder.setMessage("您确定要退出吗？");
        builder.setPositiveButton("确定",

                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Posting to a main-thread Handler runs the spinner and the logout request
                        // in a later message, after the click handler has dismissed the dialog.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                showCommmonLoading();
                                memberPresenter.loginOutDriver();
                            }
                        });
                        builder.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new View.OnClickListener() {
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any spinner still showing when the fragment stops, because a request whose
        // callback never arrives would otherwise leave it up.
        dismissCommmonLoading();
    }

    @Override
    public void memberToast(String msg) {
        // Presenter messages also end any loading state started by logoutDialog.
        dismissCommmonLoading();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 退出成功
     */
    @Override
    public void logoutSucceed() {
        dismissCommmonLoading();
        Intent intent = new Intent();
        intent.setClass(mContext, DriverTypeActivity.class);
        // CLEAR_TOP removes activities above an existing DriverTypeActivity in the task so the
        // user lands back on driver-type selection.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        TccActivityManager.getInstance().popNonTabMainActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so events are not delivered to a fragment without
        // a view.
        EventBus.getDefault().unregister(this);
    }
}
