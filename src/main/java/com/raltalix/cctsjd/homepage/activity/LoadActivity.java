/*
 * Splash screen that finishes at once if an existing instance was only brought to the front;
 * otherwise it sets its loading images, records whether the stored login data is complete, and
 * then starts the inherited image step. The two overridden hooks from StartPageActivity route
 * onward. The guide path always opens DriverTypeActivity. The main path first sets up the Getui
 * and JPush push clients, then opens DriverTypeActivity when no driver type is stored, otherwise
 * MainActivity. Every route finishes this activity so it does not stay in the back stack.
 */
package com.raltalix.cctsjd.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.energyfly.core.Base.AppBase;
import com.raltalix.startpage.activity.StartPageActivity;

public class LoadActivity extends StartPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 已有实例被带到前台时直接结束，避免重复启动
            finish();
            return;
        }
        img_default.setImageResource(R.drawable.loading);
        img_icon.setImageResource(R.drawable.tcc_icon);

        // loginStatus runs before intiImageVIew, so the inherited isFirstStart flag already holds
        // the login check when that call starts.
        loginStatus();

        intiImageVIew();
    }

    private void loginStatus() {
        // Assumes a first start and clears the flag only when user id, token, client id and
        // registration id are all non-empty; for example, an empty token with the other three set
        // leaves it true.
        isFirstStart = true;

        if (!(CommonUtils.isEmptyOrNullString(TccApplication.mInstance
                .getUserId_2())
                || CommonUtils.isEmptyOrNullString(TccApplication.mInstance
                .getToken())
                || CommonUtils.isEmptyOrNullString(TccApplication.mInstance.getClientId())
                || CommonUtils.isEmptyOrNullString(TccApplication.mInstance.getRegistrationId()))
                )
            isFirstStart = false;
    }

    @Override
    public void guidePageIntent() {
        super.guidePageIntent();
        openActivity(DriverTypeActivity.class);
        finish();
    }

    @Override
    public void mainIntent() {
        super.mainIntent();
        TccApplication.getInstance().getEros().initGetui();

        TccApplication.getInstance().getEros().registerGetui();
        // A non-empty JPush registration ID is copied into AppBase; an empty one means JPush has
        // no ID yet, so it is initialised instead.
        if(!TextUtils.isEmpty(JPushInterface.getRegistrationID(TccApplication.mInstance))) {
            AppBase.getInstance().setRegistrationId(JPushInterface.getRegistrationID(TccApplication.mInstance));
        } else {
            JPushInterface.init(TccApplication.mInstance);
        }

        // With no stored driver type the user is sent to DriverTypeActivity, the same screen the
        // guide path opens; any stored type goes straight to MainActivity.
        if (DriverInfoDao.getInstance().getDriverType() == null) {
            openActivity(DriverTypeActivity.class);
            finish();
        } else {
            openActivity(MainActivity.class);
            finish();
        }
    }

}
