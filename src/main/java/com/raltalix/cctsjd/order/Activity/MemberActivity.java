/*
 * Hosts a single MemberFragment in a ViewPager and closes itself when a CloseOersonalCenterModel
 * event is posted. It registers with the default EventBus in onCreate and unregisters in
 * onDestroy, so it only hears the close event while it exists.
 */
package com.raltalix.cctsjd.order.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.MainFragmentManger;
import com.raltalix.cctsjd.homepage.models.CloseOersonalCenterModel;
import com.raltalix.cctsjd.member.activity.MemberFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MemberActivity extends TccBaseActivity {
    private ViewPager vp_content;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragmentArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_content);
        initView();
        EventBus.getDefault().register(this);
    }


    private void initView() {
        vp_content = (ViewPager) getView(R.id.viewpager_content_vp_content);
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new MemberFragment());
        fragmentManager = getSupportFragmentManager();
        vp_content.setAdapter(new MainFragmentManger(fragmentManager, fragmentArrayList));
        vp_content.setOffscreenPageLimit(3);
        vp_content.setCurrentItem(0);
    }

    /**
     * greenrobot EventBus finds this method by its name and calls it on the main thread for each
     * posted CloseOersonalCenterModel.
     */
    public void onEventMainThread(CloseOersonalCenterModel event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops holding this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
