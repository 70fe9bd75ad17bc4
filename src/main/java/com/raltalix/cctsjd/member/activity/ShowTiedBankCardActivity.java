/*
 * Shows the driver's bound bank card: its number, its verification status, and a bank-specific
 * card image. The card data arrives as a serialized FindBankCardCBBean in the bank_info extra. It
 * is replaced whenever a SuccessEditBankCardEvent is posted on the EventBus, after which
 * handleData redraws the views. Tapping the card opens BankOperatorFragment with whatever bean the
 * field currently holds. The activity registers with the EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.raltalix.cctsjd.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.event.SuccessEditBankCardEvent;
import com.raltalix.cctsjd.utils.GloableUtils;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;

public class ShowTiedBankCardActivity extends TccBaseActivity implements View.OnClickListener{
    private ImageButton back;
    private TextView title,bank_card_num,result_for_checked;
    private String bankNum;

    private int bankCode,checkedStatus;
    /**
     * Card images in the same order as the bankCodes resource array: the code found at index i is
     * drawn with image i. The two must stay aligned, and bankCodes must not list a code past the
     * last image.
     */
    private int[] bankCodes,bankImags = new int[]{
            R.mipmap.cpbc_card,
            R.mipmap.construction_bank_card,
            R.mipmap.agriculture_bank_card,
            R.mipmap.industrial_and_commercial_bank_card,
            R.mipmap.china_bank_card,
            R.mipmap.communications_bank_card,
            R.mipmap.merchants_bank_card,
            R.mipmap.guiyang_bank_card,
            R.mipmap.guizhou_bank_card,
            R.mipmap.guizhou_popular_bank,
            R.mipmap.hunan_popular_bank};
    private FindBankCardCBBean findBankCardCBBean;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_show_tied_bank_card);
        EventBus.getDefault().register(this);
        findBankCardCBBean = ((FindBankCardCBBean) getIntent().getSerializableExtra("bank_info"));
        bankNum = findBankCardCBBean.getData().getAccountno();
        // Bank code and status arrive as strings and are parsed here; Integer.parseInt throws
        // NumberFormatException if either is not a plain integer.
        bankCode = Integer.parseInt(findBankCardCBBean.getData().getBankcode());
        checkedStatus = Integer.parseInt(findBankCardCBBean.getData().getUserStatus());

        bank_card_num = (TextView) findViewById(R.id.bank_card_num);
        result_for_checked = (TextView) findViewById(R.id.result_for_checked);
        findViewById(R.id.card).setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);
        // Must be loaded before handleData, which searches it for the card's bank code.
        bankCodes = getResources().getIntArray(R.array.bankCodes);
        initBackToolbar(back);
        initToolBar(title);
        handleData();
    }

    private void handleData() {
        // Starting at 0 means a bank code missing from the resource array falls back to the first
        // image. Example: if bankCodes[2] equals bankCode, position becomes 2 and
        // agriculture_bank_card is drawn.
        int position = 0;
        for (int i = 0; i < bankCodes.length; i++) {
            if (bankCodes[i] == bankCode){
                position = i;
                break;
            }
        }
        int bankPosition = bankCode;
        bank_card_num.setBackgroundResource(bankImags[position]);
        bank_card_num.setText(GloableUtils.formatCard(bankNum));
        result_for_checked.setText(GloableUtils.parseTieBankCardStatus(checkedStatus));
    }

    /**
     * EventBus delivers this on the main thread because of the method-name convention, so the
     * views are updated directly. The new bean also replaces the one that a card click hands to
     * BankOperatorFragment.
     */
    public void onEventMainThread(SuccessEditBankCardEvent event){
        findBankCardCBBean = event.getFindBankCardCBBean();
        bankNum = findBankCardCBBean.getData().getAccountno();
        bankCode = Integer.parseInt(findBankCardCBBean.getData().getBankcode());
        checkedStatus = Integer.parseInt(findBankCardCBBean.getData().getUserStatus());
        handleData();
    }

    public void initBackToolbar(ImageButton backIB) {
        backIB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initToolBar(final TextView title) {
        title.setText("银行卡");
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.card:
                BankOperatorFragment bankOperatorFragment = BankOperatorFragment.newInstance(findBankCardCBBean);
                bankOperatorFragment.show(getFragmentManager(),"bank");
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate and stops the bus from delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
