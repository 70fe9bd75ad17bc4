/*
 * Exercises the second bus-registration screen in two ways. Started bare, it must reject each
 * empty licence field in turn and then the missing phone. Started with the extras the first step
 * hands on, its submit must surface three different server answers. secondStep builds those
 * extras, and RegisterNextActivityTest.fillLicences fills all six licence fields before each
 * submit.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** D10 second step: the licence checks, the phone handed on, the server's registration codes. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBusActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void checksEachLicenceThenShowsTheRegistrationAnswer() {
        RegisterBusActivity bus = AppTestSupport.start(new Intent(TccApplication.getInstance(), RegisterBusActivity.class));
        int[] fields = {R.id.edit_certifi, R.id.edit_operation, R.id.edit_bus_schedule, R.id.edit_record, R.id.edit_second_record, R.id.edit_bus_license};
        String[] toasts = {"从业资格证不能为空", "营运证不能为空", "客运路线牌不能为空", "车辆技术等级不能为空", "二级维护不能为空", "公司准入证不能为空"};
        // Each pass submits while field i is still empty, expects that field's toast, then fills
        // the field. This proves the checks run in field order, and after six passes every licence
        // is filled.
        for (int i = 0; i < fields.length; i++) {
            click(bus, R.id.tv_register_submit);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(bus, fields[i], "X-1");
        }
        // The bare intent carries no phone extra, so once the licences are filled the phone check
        // is the one that fails.
        click(bus, R.id.tv_register_submit);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());

        // Three server outcomes follow: a plate the server does not know, a phone that already has
        // an account (the taxi test account), and a new phone with the known plate, for which the
        // code is refused.
        bus = AppTestSupport.start(secondStep(RegisterNextActivityTest.NEW_PHONE, "贵Z00000"));
        RegisterNextActivityTest.fillLicences(bus);
        click(bus, R.id.tv_register_submit);
        waitForToast("没有该车牌号码！");
        bus = AppTestSupport.start(secondStep(AppTestSupport.TAXI, "贵A80002"));
        RegisterNextActivityTest.fillLicences(bus);
        click(bus, R.id.tv_register_submit);
        waitForToast("此账户已注册，请直接登录");
        bus = AppTestSupport.start(secondStep(RegisterNextActivityTest.NEW_PHONE, "贵A80002"));
        RegisterNextActivityTest.fillLicences(bus);
        click(bus, R.id.tv_register_submit);
        waitForToast("验证码已失效");
    }

    /** The intent RegisterNextActivity starts this screen with. */
    private static Intent secondStep(String phone, String busNo) {
        // Code, password and both licence numbers are fixed; only the phone and the plate vary
        // between the cases.
        return new Intent(TccApplication.getInstance(), RegisterBusActivity.class).putExtra("phone", phone).putExtra("code", "123456")
                .putExtra("pwd", "abc123").putExtra("busNo", busNo).putExtra("driveLicense", "VLC012").putExtra("drivingLicense", "DLC012");
    }
}
