/*
 * Builds the order hall screen, and its layout depends on the driver type read when the view is
 * created. Bus and truck drivers get location tracking and three pages (regular bus, custom bus,
 * chartered bus) under a tab bar with count badges. Other drivers get a single
 * OrderTheHallFragment with the tab bar hidden. EventBus events switch pages, lock or unlock tab
 * switching, and update the badge counts; the subscription lasts from onCreateView to
 * onDestroyView. Tab clicks move the pager, and the page listener keeps the tab highlight in step
 * with the pager.
 */
package com.raltalix.cctsjd.order.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.MainFragmentManger;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.ZXBusToastUtil;
import com.raltalix.cctsjd.custonview.AdvancedViewPager;
import com.raltalix.cctsjd.event.GoToCharteredBusReceiptEvent;
import com.raltalix.cctsjd.event.GoToCustomBusOrderEvent;
import com.raltalix.cctsjd.event.GoToRegularBusOrderEvent;
import com.raltalix.cctsjd.event.TabLimitEvent;
import com.raltalix.cctsjd.event.TipsCountChangedEvent;
import com.raltalix.cctsjd.location.manger.DriverLocationManger;
import com.raltalix.cctsjd.location.manger.LocationManager;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.order.common.BusinessTypeEnum;
import com.raltalix.cctsjd.utils.ErosUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import q.rorbin.badgeview.QBadgeView;

public class OrderTheHallContainerFragment extends Fragment implements View.OnClickListener{
    private AdvancedViewPager vpContainer;
    private TextView tvBus;
    private TextView tvCustomBus;
    private TextView tvCustomBusTips;
    private TextView tvCharteredBus;
    private View vMask;
    private TextView tvFindOrder;
    private RelativeLayout line_top_bar;
    private QBadgeView qBadgeViewBus;
    private QBadgeView qBadgeViewCustomBus;
    private QBadgeView qBadgeViewCharteredBus;

    /**
     * Read once in onCreateView, before initViewPager calls equals on it to choose the page set.
     */
    private DriverInfoEnum.driverType driverType_2;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_view_container,container,false);
        driverType_2 = DriverInfoDao.getInstance().getDriverType();
        initView(view);
        initViewPager();
        // Registered only after the views exist, so the event handlers never see unset view
        // fields.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView, so events stop reaching handlers that
        // touch this view's widgets.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void initView(View view) {
        line_top_bar = (RelativeLayout) view.findViewById(R.id.ordering_hall_line_top_bar);
        tvFindOrder = (TextView) view.findViewById(R.id.tv_find_order);
        tvBus = (TextView) view.findViewById(R.id.ordering_hall_but_regularbus);
        tvBus.setOnClickListener(this);
        tvCustomBus = (TextView) view.findViewById(R.id.ordering_hall_but_shcoolbus);
        tvCustomBus.setOnClickListener(this);
        tvCharteredBus = (TextView) view.findViewById(R.id.ordering_hall_but_charteredbus);
        tvCharteredBus.setOnClickListener(this);
        vpContainer = (AdvancedViewPager) view.findViewById(R.id.fragment_container);
        vMask = view.findViewById(R.id.v_mask);
        // Swallows clicks while the mask is shown
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        qBadgeViewBus = new QBadgeView(getActivity());
        // Offsets are converted from dp to pixels before they are passed in, and false is given as
        // the unit flag to match.
        qBadgeViewBus.bindTarget(tvBus)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(CommonUtils.dipToPxFloat(getActivity(),4), CommonUtils.dipToPxFloat(getActivity(),-3), false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.c_yellow_ff9a2b))
                .stroke(getResources().getColor(R.color.baise), 1, true)
                .setShowShadow(false)
        ;

        tvCustomBusTips = (TextView) view.findViewById(R.id.tv_custom_bus_tips);
        qBadgeViewCustomBus = new QBadgeView(getActivity());
        // This badge is bound to the separate tips view, not to the custom bus tab; the count
        // handler also shows or hides that view.
        qBadgeViewCustomBus.bindTarget(tvCustomBusTips)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setGravityOffset(0, 0, false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.c_yellow_ff9a2b))
                .stroke(getResources().getColor(R.color.baise), 1, true)
                .setShowShadow(false)
        ;

        qBadgeViewCharteredBus = new QBadgeView(getActivity());
        qBadgeViewCharteredBus.bindTarget(tvCharteredBus)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(CommonUtils.dipToPxFloat(getActivity(),6), CommonUtils.dipToPxFloat(getActivity(),-3), false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.c_yellow_ff9a2b))
                .stroke(getResources().getColor(R.color.baise), 1, true)
                .setShowShadow(false)
        ;
    }

    private void initViewPager() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        if (driverType_2.equals(DriverInfoEnum.driverType.DRIVER_BUS)||driverType_2.equals(DriverInfoEnum.driverType.DRIVER_TRUCK)) {

            // Location tracking is started only for bus and truck drivers; the argument is 10 *
            // 1000 = 10000.
            LocationManager.getInstance().init();
            LocationManager.getInstance().startLocation(10 * 1000);
            DriverLocationManger.getInstance().init();

            tvFindOrder.setVisibility(View.GONE);
            // Driver type indexes 2 and 3 both become 3, and other indexes pass through unchanged.
            // For example, index 2 gives the string "3".
            int typeValue = DriverInfoDao.getInstance().getDriverType().getIndex();

            if (typeValue == 2 || typeValue == 3) {
                typeValue = 3;
            }

            String type = String.valueOf(typeValue);
            // All three pages get the same app id, token, user id, user types and type string; the
            // page order here is the order used by tab positions 0, 1 and 2.
            fragmentArrayList.add(ErosUtils.newRegularBusInstance(TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(), TccApplication.getInstance().getUserId_2(), TccApplication.getInstance().getUserTypes(), type, null));
            fragmentArrayList.add(ErosUtils.newCustomMadeBusReceiptInstance(TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(), TccApplication.getInstance().getUserId_2(), TccApplication.getInstance().getUserTypes(), type, null));
            fragmentArrayList.add(ErosUtils.newCharteredBusInstance(TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(), TccApplication.getInstance().getUserId_2(), TccApplication.getInstance().getUserTypes(), type, null));

        } else {
            // With only one page, the tab bar is hidden and the find-order view is shown instead.
            line_top_bar.setVisibility(View.GONE);
            tvFindOrder.setVisibility(View.VISIBLE);

            fragmentArrayList.add(new OrderTheHallFragment());
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        vpContainer.setAdapter(new MainFragmentManger(getChildFragmentManager(), fragmentArrayList));
        // A limit of 2 keeps all three pages alive from any position, for example both 1 and 2
        // stay loaded while page 0 is shown.
        vpContainer.setOffscreenPageLimit(2);

        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 pick the first two tabs, and any other position highlights the
                // chartered bus tab.
                if (position == 0) {
                    tvBus.setTextColor(getResources().getColor(R.color.baise));
                    tvBus.setSelected(true);

                    tvCustomBus.setTextColor(getResources().getColor(R.color.color_font_new_green));
                    tvCustomBus.setSelected(false);

                    tvCharteredBus.setTextColor(getResources().getColor(R.color.color_font_new_green));
                    tvCharteredBus.setSelected(false);
                } else if (position == 1) {
                    tvBus.setTextColor(getResources().getColor(R.color.color_font_new_green));
                    tvBus.setSelected(false);

                    tvCustomBus.setTextColor(getResources().getColor(R.color.baise));
                    tvCustomBus.setSelected(true);

                    tvCharteredBus.setTextColor(getResources().getColor(R.color.color_font_new_green));
                    tvCharteredBus.setSelected(false);
                } else {
                    tvBus.setTextColor(getResources().getColor(R.color.color_font_new_green));
                    tvBus.setSelected(false);

                    tvCustomBus.setTextColor(getResources().getColor(R.color.color_font_new_green));
                    tvCustomBus.setSelected(false);

                    tvCharteredBus.setTextColor(getResources().getColor(R.color.baise));
                    tvCharteredBus.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // ViewPager does not call onPageSelected for the first page, so the first tab is
        // highlighted here by hand.
        tvBus.setTextColor(getResources().getColor(R.color.baise));
        tvBus.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ordering_hall_but_regularbus:
                // setCurrentItem fires onPageSelected when the page changes, and that listener
                // updates the tab colours.
                vpContainer.setCurrentItem(0);
                break;
            case R.id.ordering_hall_but_shcoolbus:
                vpContainer.setCurrentItem(1);
                break;
            case R.id.ordering_hall_but_charteredbus:
                vpContainer.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(TabLimitEvent event) {
        // A value of 1 shows the click-swallowing mask and stops swiping; any other value removes
        // both.
        if (event.getEnabled() == 1) {
            vMask.setVisibility(View.VISIBLE);
            vpContainer.setScrollable(false);
        } else {
            vMask.setVisibility(View.GONE);
            vpContainer.setScrollable(true);
        }
    }

    public void onEventMainThread(TipsCountChangedEvent event) {
        // The badge is chosen by business type value; a type matching none of the three is
        // ignored.
        if (event.getType() == BusinessTypeEnum.BUS.getValue()) {
            qBadgeViewBus.setBadgeNumber(event.getCount());
        } else if (event.getType() == BusinessTypeEnum.CUSTOM_BUS.getValue()) {
            // The tips view is shown only for a positive count, so a count of 0 hides the view as
            // well as the badge.
            if (event.getCount() > 0) {
                tvCustomBusTips.setVisibility(View.VISIBLE);
            } else {
                tvCustomBusTips.setVisibility(View.GONE);
            }
            qBadgeViewCustomBus.setBadgeNumber(event.getCount());
        } else if (event.getType() == BusinessTypeEnum.CHARTERED_BUS.getValue()) {
            qBadgeViewCharteredBus.setBadgeNumber(event.getCount());
        }
    }

    /**
     * Fragment has no key callback of its own, so this runs only when the host forwards it.
     * A back press more than 2000 ms after the last recorded one shows the toast and records the
     * time. A press within 2000 ms of it finishes every activity.
     * False is always returned, so the key is never consumed here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (
                keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN
                ) {
            // Worked example: a press at 10000 ms records 10000, and a second press at 11500 ms is
            // 1500 ms later, so the app exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ZXBusToastUtil.instance(getActivity()).showText(R.string.backcancel);
                exitTime = System.currentTimeMillis();
            } else {
                // Finishes every activity the manager tracks, then the host activity itself.
                TccActivityManager.getInstance().finishAllActivity();
                getActivity().finish();
            }
            return false;
        }
        return false;
    }

    /**
     * With a single page, ViewPager clamps the index, so these page events leave it on page 0.
     */
    public void onEventMainThread(GoToRegularBusOrderEvent event) {
        vpContainer.setCurrentItem(0);
    }

    public void onEventMainThread(GoToCharteredBusReceiptEvent event) {
        vpContainer.setCurrentItem(2);
    }

    public void onEventMainThread(GoToCustomBusOrderEvent event) {
        vpContainer.setCurrentItem(1);
    }
}
