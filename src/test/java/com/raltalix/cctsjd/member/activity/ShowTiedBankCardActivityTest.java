/*
 * Follows a bound bank card for a taxi driver. The "me" page opens the card as the server holds
 * it, and the show screen masks the number and shows the review state and the bank's artwork.
 * Editing goes through the card's operator dialog to EditBankInfoActivity. After a successful
 * edit, the open show screen refreshes to the new number under review. Reopening from the "me"
 * page then shows the card face as an uploaded server file and refuses another edit while the card
 * is under review.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.order.Activity.MemberActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;

/** N8 show the bound card, edit it (local ID images uploaded first), the show screen refreshes. */
@RunWith(RobolectricTestRunner.class)
public class ShowTiedBankCardActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** The "me" page's bank-card row opens the card as the server has it. */
    private static Intent cardFromMe() {
        // Each call starts a fresh "me" page, so the second call sees the card as it stands after
        // the edit.
        MemberActivity host = start(new Intent(TccApplication.getInstance(), MemberActivity.class));
        host.findViewById(R.id.bank_block).performClick();
        return waitForStarted(host);
    }

    /** Taps the card and then the operator dialog's edit entry. */
    private static void edit(ShowTiedBankCardActivity card) {
        click(card, R.id.card);
        // The operator dialog is a DialogFragment added under the tag "bank". Its edit entry is
        // found on that fragment's dialog.
        DialogFragment operator = (DialogFragment) card.getFragmentManager().findFragmentByTag("bank");
        operator.getDialog().findViewById(R.id.edit_bank).performClick();
        idle();
    }

    @Test
    public void editsTheCardAndTheShowScreenRefreshes() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        ShowTiedBankCardActivity card = start(cardFromMe());
        // The number is shown as its first four and last four digits, with the middle masked; the
        // later 9999 ending comes from the edited number 6222020200112239999.
        assertEquals("6222 **** **** 3001", text(card, R.id.bank_card_num));
        assertEquals("审核通过", text(card, R.id.result_for_checked));
        // The background's resource id shows which bank's card face was picked.
        assertEquals(R.mipmap.agriculture_bank_card,
                shadowOf(card.findViewById(R.id.bank_card_num).getBackground()).getCreatedFromResId());

        edit(card);
        Intent editing = waitForStarted(card);
        // Before the edit, the card face is not an http url. The check after the edit expects it
        // to have become a server file url.
        assertFalse(((FindBankCardCBBean) editing.getSerializableExtra("bank_info")).getData().getCardFaceUrl().contains("http"));
        final EditBankInfoActivity edit = start(editing);
        assertEquals("张师傅", text(edit, R.id.name));
        assertEquals("中国农业银行", text(edit, R.id.choosed_bank));
        assertEquals("已上传", text(edit, R.id.car_picture));
        // With the number cleared, submit fails on the empty-number check.
        type(edit, R.id.bank_card_num, "");
        click(edit, R.id.submit_btn);
        waitForShownToast("银行卡号不能为空");
        type(edit, R.id.bank_card_num, "6222020200112239999");
        click(edit, R.id.submit_btn);
        waitForShownToast("修改成功");
        // A successful edit finishes the edit screen and starts a show screen whose card still
        // carries the holder's name.
        assertTrue(edit.isFinishing());
        assertEquals("张师傅", ((FindBankCardCBBean) waitForStarted(edit).getSerializableExtra("bank_info")).getData().getAccountName());
        // The original show screen also updates in place to the review state and the new number.
        assertEquals("审核中", text(card, R.id.result_for_checked));
        assertEquals("6222 **** **** 9999", text(card, R.id.bank_card_num));

        // the stand-in keeps the edited card under review, its ID images now uploaded files
        Intent stored = cardFromMe();
        String uploaded = ((FindBankCardCBBean) stored.getSerializableExtra("bank_info")).getData().getCardFaceUrl();
        // The stored card face now points under the test server's files/u path.
        assertTrue(uploaded.startsWith(app.server.baseUrl() + "files/u"));
        ShowTiedBankCardActivity again = start(stored);
        assertEquals("6222 **** **** 9999", text(again, R.id.bank_card_num));
        assertEquals("审核中", text(again, R.id.result_for_checked));
        edit(again);
        // A card under review cannot be edited: the edit entry brings up a notice dialog instead
        // of starting a screen.
        waitForDialog("银行卡正在审核中，暂不能修改");
    }
}
