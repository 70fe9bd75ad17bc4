/*
 * Walks the bank-card binding screen for driver 13800000002: the details the server fills in,
 * every submit check in order, the bank chooser, and the two photo rows. It then checks a
 * successful binding and its effect elsewhere. submitSays taps submit and waits for the toast.
 * photosReturned feeds a photo screen's result back without running that screen. After binding,
 * the wallet blocks withdrawal. With the server stopped, a new binding screen reports that it
 * could not load the driver.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.idle;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.type;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static com.raltalix.cctsjd.AppTestSupport.waitForDialog;
import static com.raltalix.cctsjd.AppTestSupport.waitForStarted;
import static com.raltalix.cctsjd.AppTestSupport.waitForShownToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** N7 bind a bank card: the driver's details, the bank choice, the photos, each submit check, the binding. */
@RunWith(RobolectricTestRunner.class)
public class TiedBankCardActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Waits for the toast instead of reading it once, so checks answered some time after the tap
     * are covered too.
     */
    private static void submitSays(TiedBankCardActivity screen, String toast) {
        click(screen, R.id.submit_btn);
        waitForShownToast(toast);
    }

    /** The photo screen that the row opens hands back the uploaded urls, as it does after its own upload (N9). */
    private void photosReturned(TiedBankCardActivity screen, int row, String screenClass, String key1, String key2) {
        click(screen, row);
        // The row must start the named screen for a result. Both extras then receive the same file
        // url on the test server, sent back to that same request with RESULT_OK.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(screenClass, request.intent.getComponent().getClassName());
        String url = app.server.baseUrl() + "files/photo.png";
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(key1, url).putExtra(key2, url));
        idle();
    }

    @Test
    public void bindsACardAfterEachCheck() {
        loggedIn(R.id.type_choice_lin_taxi, "13800000002");
        final TiedBankCardActivity screen = start(new Intent(TccApplication.getInstance(), TiedBankCardActivity.class));
        // The details arrive from the server after start, so the test polls until the phone field
        // is filled.
        waitFor(() -> text(screen, R.id.phone).equals("13800000002"));
        assertEquals("李师傅", text(screen, R.id.name));
        assertEquals("520101198001010002", text(screen, R.id.id_num));

        type(screen, R.id.phone, "");
        submitSays(screen, "手机号码不能为空");
        // A ten-digit number starting with 2 fails the phone format check.
        type(screen, R.id.phone, "2380000000");
        submitSays(screen, "请输入正确的手机号码");
        type(screen, R.id.phone, "13800000002");
        submitSays(screen, "银行卡号不能为空");
        type(screen, R.id.bank_card_num, "6222020200112233002");
        submitSays(screen, "请选择银行");

        click(screen, R.id.select_bank);
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        ChooseBankActivity banks = start(choose.intent);
        ListView list = banks.findViewById(R.id.bank_list);
        // The chooser lists 11 banks. Here the tap at position 3 returns code 4, and the binding
        // screen then shows the bank for that code.
        assertEquals(11, list.getAdapter().getCount());
        shadowOf(list).performItemClick(3);
        assertTrue(banks.isFinishing());
        assertEquals(4, shadowOf(banks).getResultIntent().getIntExtra("code", 0));
        // The chooser's result code and intent are handed back to the binding screen by hand,
        // matched to the original request.
        shadowOf(screen).receiveResult(choose.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        idle();
        assertEquals("中国工商银行", text(screen, R.id.choosed_bank));

        // The photo checks come after the bank check: ID photos first, then the licence and car
        // photos.
        submitSays(screen, "请上传证件照片");
        photosReturned(screen, R.id.upload_id_picture, UploadIdPictureActivity.class.getName(), "front", "back");
        assertEquals("已上传", text(screen, R.id.id_picture));
        submitSays(screen, "请上行驶证照片和车辆照片");
        photosReturned(screen, R.id.upload_car_picture, UploadCarPictureActivity.class.getName(), "license", "car");

        submitSays(screen, "提交成功，请等待审核");
        // Success finishes the binding screen and opens the show screen with the new card under
        // review.
        Intent shown = waitForStarted(screen);
        assertTrue(screen.isFinishing());
        ShowTiedBankCardActivity card = start(shown);
        assertEquals("审核中", text(card, R.id.result_for_checked));
        assertEquals("6222 **** **** 3002", text(card, R.id.bank_card_num));

        // the stand-in keeps the card, under review
        MyWalletActivity wallet = start(new Intent(TccApplication.getInstance(), MyWalletActivity.class));
        // A card still under review blocks withdrawal from the wallet.
        click(wallet, R.id.deposit_block);
        waitForDialog("您绑定的银行卡正在审核中，暂不能提现");

        // With the server stopped, a new binding screen cannot load the driver's details and says
        // so.
        app.server.stop();
        start(new Intent(TccApplication.getInstance(), TiedBankCardActivity.class));
        waitForShownToast("加载司机信息失败");
    }
}
