/*
 * Shows a selectable list of bank names with icons and hands the chosen bank back to the caller
 * that started this screen for a result. Names and numeric codes come from two resource arrays
 * loaded in initDataList, which must run before the adapter is built. The caller's "position"
 * extra decides which row starts highlighted. Tapping a row returns its name, position and
 * matching code via setResult, then finishes. The back button finishes without a result.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.member.adapter.BankListAdapter;

public class ChooseBankActivity extends TccBaseActivity implements View.OnClickListener {

    private TextView title;
    private ImageButton back;
    private BankListAdapter adapter;
    private ListView bankList;
    private String[] names;
    private int[] codes;
    /**
     * Drawable ids given to the adapter together with names; the adapter receives both arrays, and
     * position i in one goes with position i in the other.
     */
    private int[] icons = new int[]{R.mipmap.cpbc_icon,
            R.mipmap.construction_bank, R.mipmap.agriculture_bank, R.mipmap.industrial_and_commercial_bank, R.mipmap.china_bank_icon, R.mipmap.communications_bank, R.mipmap.merchants_bank,R.mipmap.guiyang_bank, R.mipmap.guizhou_bank, R.mipmap.guizhou_popular_bank_icon, R.mipmap.hunan_popular_bank_icon
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank);

        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);

        bankList = (ListView) findViewById(R.id.bank_list);
        // Must run before the adapter is created, or names would still be null when passed to it.
        initDataList();
        adapter = new BankListAdapter(this, names, icons);
        // Highlights the row picked last time; with no "position" extra the first bank (index 0)
        // starts selected.
        adapter.setSelectedPosition(getIntent().getIntExtra("position", 0));
        bankList.setAdapter(adapter);
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates the highlight before finishing so the list redraws with the new
                // selection.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("bank_name", adapter.getItem(position).toString());
                intent.putExtra("position", position);
                // Looks up the code at the same index as the tapped name, so the bankCodes array
                // must stay in the same order as bankList.
                intent.putExtra("code", codes[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Finishing without setResult makes the caller receive RESULT_CANCELED and keep its earlier
     * choice.
     */
    public void initBackToolbar(ImageButton imageButton) {
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    protected void initToolBar(TextView title) {
        title.setText("选择银行");
    }

    private void initDataList() {
        names = getResources().getStringArray(R.array.bankList);
        codes = getResources().getIntArray(R.array.bankCodes);
    }
}
