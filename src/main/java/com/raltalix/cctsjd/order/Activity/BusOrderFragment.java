/*
 * Hosts four order-list pages in a ViewPager, with a row of four tab buttons, a sliding cursor
 * image under them and a badge on the fourth button. onCreateView builds the buttons, badge, pages
 * and cursor through initView, then registers with the tab-bar switch singleton and with EventBus.
 * onDestroyView unregisters from EventBus. Tab clicks, viewPageTabBarSwitch and the chartered-bus
 * event all just set the pager's current item. MyOnPageChangeListener then restyles the buttons
 * and slides the cursor, using currIndex to know the previous page. Logistics tip-count events
 * update the badge for bus drivers.
 */
package com.raltalix.cctsjd.order.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.MainFragmentManger;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.event.GoToCharteredBusOrderEvent;
import com.raltalix.cctsjd.event.TipsCountChangedEvent;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.order.common.BusinessTypeEnum;
import com.raltalix.cctsjd.order.interfaces.IOrderTabBarSwitch;
import com.raltalix.cctsjd.order.presenter.OrderSingleTabBarSwitch;
import com.raltalix.cctsjd.utils.ErosUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements IOrderTabBarSwitch so outside code can move the pager to a given page through
 * viewPageTabBarSwitch.
 */
public class BusOrderFragment extends Fragment implements IOrderTabBarSwitch {
    private View mView;

    private ViewPager vp_content;
    private Button but_regularbus, but_shcoolbus, but_charteredbus, but_smalllogustics;
    private ImageView img_cursor;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragmentArrayList;
    private MyOnPageChangeListener myOnPageChangeListener;
    /**
     * Cursor x-positions in pixels and the cursor width, all set by initCusor from a quarter of
     * the screen width; position_one and position_two hold the same value, and both are used as
     * the x of tab 1.
     */
    private int position_one, position_two, position_three, position_frou, bmpW;/*
                                                                                 * 各页卡游标位置
                                                                                 * ,
                                                                                 * 游标宽度
                                                                                 */
    private int currIndex = 0; // 当前页卡编号
    private int offset = 0; // 动画图片偏移量

    private QBadgeView qOrderListBadgeView;
    /**
     * Read once in onCreateView; only DRIVER_BUS lets tip-count events change the badge.
     */
    private DriverInfoEnum.driverType driverType_2;
    /**
     * Last logistics count received; it is kept across events of other types and reapplied to the
     * badge on each event.
     */
    private int logisticsOrderListCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order_list, container, false);
        driverType_2 = DriverInfoDao.getInstance().getDriverType();
        initView();
        // Hands this fragment to the OrderSingleTabBarSwitch singleton as its IOrderTabBarSwitch.
        OrderSingleTabBarSwitch.getInstance().initOrderTabBarSwitch(this);
        // Registered after initView so the event handlers find vp_content and the badge already
        // built; paired with the unregister in onDestroyView, so each new view registers once.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        vp_content = (ViewPager) mView.findViewById(R.id.order_list_vp_content);
        but_regularbus = (Button) mView.findViewById(R.id.order_list_but_regularbus);
        but_regularbus.setOnClickListener(new MyOnClickListener(0));
        but_shcoolbus = (Button) mView.findViewById(R.id.order_list_but_shcoolbus);
        but_shcoolbus.setOnClickListener(new MyOnClickListener(1));
        but_charteredbus = (Button) mView.findViewById(R.id.order_list_but_charteredbus);
        but_charteredbus.setOnClickListener(new MyOnClickListener(2));
        but_smalllogustics = (Button) mView.findViewById(R.id.order_list_but_smalllogustics);
        but_smalllogustics.setOnClickListener(new MyOnClickListener(3));
        // Badge pinned to the top-end corner of the fourth tab with zero offset, a 1-unit stroke
        // and no shadow; its number is set only in the tip-count handler.
        qOrderListBadgeView = new QBadgeView(getContext());
        qOrderListBadgeView.bindTarget(but_smalllogustics)
            .setBadgeGravity(Gravity.END | Gravity.TOP)
            .setGravityOffset(CommonUtils.dipToPxFloat(getContext(), 0), CommonUtils.dipToPxFloat(getContext(), 0), false)
            .setBadgeBackgroundColor(getResources().getColor(R.color.c_yellow_ff9a2b))
            .stroke(getResources().getColor(R.color.baise), 1, true)
            .setShowShadow(false);
        img_cursor = (ImageView) mView.findViewById(R.id.main_order_img_cursor);
        // initFragment must run before initViewPager, which hands fragmentManager and the page
        // list to the adapter.
        initFragment();
        initViewPager();
        initCusor(new DisplayMetrics());
    }

    private void initFragment() {
        fragmentArrayList = new ArrayList<Fragment>();
        // The driver type index is sent to every page as a string, with 2 and 3 swapped and other
        // values unchanged; for example, index 2 is sent as "3" and index 1 as "1".
        int driversType=DriverInfoDao.getInstance().getDriverType().getIndex();
        // 司机类型索引2与3互换后传给订单页面
        if(driversType==2)
            driversType=3;
        else if(driversType==3)
            driversType=2;
        String strSendObject=String.valueOf(driversType);
        // The order of adds fixes the tab indices: 0 regular bus, 1 school bus, 2 chartered bus, 3
        // logistics, matching the MyOnClickListener indices and the onPageSelected cases.
        fragmentArrayList.add(ErosUtils.newBusOrderInstance(TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(),
                TccApplication.getInstance().getUserId_2(), TccApplication.getInstance().getUserTypes(),strSendObject,null));
        fragmentArrayList.add(ErosUtils.newMySchoolBusOrderListInstance(TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(),
                TccApplication.getInstance().getUserId_2(), TccApplication.getInstance().getUserTypes(),strSendObject,null));
        fragmentArrayList.add(ErosUtils.newCharteredBusOrderInstance(TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(),
                TccApplication.getInstance().getUserId_2(), TccApplication.getInstance().getUserTypes(),strSendObject,null));
        fragmentArrayList.add(ErosUtils.newBusLogisticsOrderInstance(TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(),
                TccApplication.getInstance().getUserId_2(), TccApplication.getInstance().getUserTypes(),strSendObject,null));

        // The adapter gets the activity's fragment manager, not this fragment's child manager.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    private void initViewPager() {
        vp_content.setAdapter(new MainFragmentManger(fragmentManager, fragmentArrayList));
        // A limit of 3 keeps all four pages alive whichever one is shown, so switching tabs does
        // not rebuild pages.
        vp_content.setOffscreenPageLimit(3);
        // The page listener is attached only at the end of this method, so selecting page 0 here
        // raises no onPageSelected and tab 0 is styled by hand.
        vp_content.setCurrentItem(0);
        currIndex = 0;
        resetTextViewTextColor();
        but_regularbus.setSelected(true);
        but_regularbus.setTextColor(getResources().getColor(R.color.c_green_4fd2bf));
        myOnPageChangeListener = new MyOnPageChangeListener();
        vp_content.setOnPageChangeListener(myOnPageChangeListener);
    }

    /**
     * 初始化游标宽度与位置
     */
    private void initCusor(DisplayMetrics dm) {
        // Fills dm with the default display's metrics; the passed-in object is only scratch
        // storage.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Example: a 1080-pixel-wide screen gives bmpW 270 and positions 270, 270, 540 and 810,
        // while tab 0 sits at offset 0.
        bmpW = width / 4;
        setBmpW(img_cursor, bmpW);

        offset = 0;/* 动画图片偏移量 */
        position_one = (int) (width / 4.0);
        position_two = position_one * 1;
        position_three = position_one * 2;
        position_frou = position_one * 3;
    }

    /* 设置图片宽度 */
    private void setBmpW(ImageView iv, int bitmpw) {
        ViewGroup.LayoutParams para = iv.getLayoutParams();
        // Relies on the cursor already having layout params from the inflated layout; the new
        // width applies on the next layout pass.
        para.width = bitmpw;
        iv.setLayoutParams(para);
    }

    @Override
    public void viewPageTabBarSwitch(int position) {
        // Goes through the pager, so styling and cursor movement happen in onPageSelected just as
        // for a tab click.
        vp_content.setCurrentItem(position);
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Builds a horizontal TranslateAnimation from the cursor's x at the previous page
            // (currIndex) to the new page's x. Each case first clears all four buttons, then marks
            // the new one green and selected. Example on a 1080-pixel screen: moving from page 1
            // to page 3 animates from 270 to 810.
            Animation animation = null;
            switch (arg0) {
                case 0:
                    resetTextViewTextColor();
                    but_regularbus.setTextColor(getResources().getColor(R.color.c_green_4fd2bf));
                    but_regularbus.setSelected(true);
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_two, offset, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_three, offset, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_frou, offset, 0, 0);
                    }
                    break;
                case 1:
                    // This first start value is replaced by one of the branches below whenever
                    // currIndex is 0, 2 or 3.
                    animation = new TranslateAnimation(position_two, 0, 0, 0);
                    resetTextViewTextColor();
                    but_shcoolbus.setTextColor(getResources().getColor(R.color.c_green_4fd2bf));
                    but_shcoolbus.setSelected(true);
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_three, position_one, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_frou, position_one, 0, 0);
                    }
                    break;
                case 2:
                    animation = new TranslateAnimation(position_three, 0, 0, 0);
                    resetTextViewTextColor();
                    but_charteredbus.setTextColor(getResources().getColor(R.color.c_green_4fd2bf));
                    but_charteredbus.setSelected(true);
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_three, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_three, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_frou, position_three, 0, 0);
                    }
                    break;
                case 3:
                    animation = new TranslateAnimation(position_frou, 0, 0, 0);
                    resetTextViewTextColor();
                    but_smalllogustics.setTextColor(getResources().getColor(R.color.c_green_4fd2bf));
                    but_smalllogustics.setSelected(true);
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_frou, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_frou, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_three, position_frou, 0, 0);
                    }
                    break;
            }
            // currIndex is updated only after the switch, because the cases read it as the
            // previous page.
            currIndex = arg0;
            // fillAfter keeps the cursor at its end position instead of snapping back once the 300
            // ms animation ends.
            animation.setFillAfter(true);
            animation.setDuration(300);
            img_cursor.startAnimation(animation);
        }
    }

    /*
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Page index this listener selects; set once per button in initView.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vp_content.setCurrentItem(index);
        }
    };

    /* 重置所有文本的选中状态 */
    @SuppressLint("ResourceAsColor")
    private void resetTextViewTextColor() {
        // Turns all four buttons grey and unselected; callers then highlight exactly one.
        but_regularbus.setTextColor(getResources().getColor(R.color.color_edt_grey));
        but_shcoolbus.setTextColor(getResources().getColor(R.color.color_edt_grey));
        but_charteredbus.setTextColor(getResources().getColor(R.color.color_edt_grey));
        but_smalllogustics.setTextColor(getResources().getColor(R.color.color_edt_grey));
        but_regularbus.setSelected(false);
        but_shcoolbus.setSelected(false);
        but_charteredbus.setSelected(false);
        but_smalllogustics.setSelected(false);
    }

    public void onEventMainThread(GoToCharteredBusOrderEvent goToCharteredBusOrderEvent) {
        // Always selects page 2, which restyles the tabs through onPageSelected.
        vp_content.setCurrentItem(2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to every non-null fragment of this fragment's child
        // manager; a null list is skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    public void onEventMainThread(TipsCountChangedEvent tipsCountChangedEvent) {
        // Only LOGISTICS events change the stored count; events of other types still refresh the
        // badge with the last stored count.
        if (tipsCountChangedEvent.getType() == BusinessTypeEnum.LOGISTICS.getValue()) {
            logisticsOrderListCount = tipsCountChangedEvent.getCount();
        }
        // For drivers other than DRIVER_BUS the badge number never changes.
        switch (driverType_2) {
            case DRIVER_BUS:
                qOrderListBadgeView.setBadgeNumber(logisticsOrderListCount);
                break;
            default:
                break;
        }
    }
}
