/*
 * Builds Weex pages for the app's screens in two ways and broadcasts events to open pages. The
 * fragment factories put appId, token, userId, a JSON-encoded userType list and, for most pages,
 * driverType into a string map. They serialise that map with fastjson and store it, with the page
 * path, in a SimpleWeexFragment's argument Bundle. The to* methods wrap the same map in a PUSH
 * RouterModel and pass it to ErosRouterAdapter, which needs the caller's Context. The nested
 * PageInstanceManager maps page paths to Weex instance ids; sendMessage and sendTypeMessage send
 * their event map through it to every registered id the Weex SDK can still resolve, so a page must
 * register its id before it can receive them.
 */
package com.raltalix.cctsjd.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.eros.framework.fragment.AbstractWeexFragment;
import com.eros.framework.manager.impl.GlobalEventManager;
import com.eros.framework.model.RouterModel;
import com.raltalix.cctsjd.app.base.SimpleWeexFragment;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Eros业务工具类
 */

public class ErosUtils {

    /**
     * 类型 -- 接受站点
     */
    public static final int TYPE_1010 = 1010;
    /**
     * 类型 -- 拒绝站点
     */
    public static final int TYPE_1011 = 1011;

    /**
     * Page script paths; each path is used either as both the instance key and the render URL of a
     * fragment, or as both the route and the URL of a pushed page, so editing one changes which
     * script that screen loads.
     */
    private static final String URL_CHARTERED_BUS = "/pages/project/components/v4.2/Receipt/index.js";//包车接单
    private static final String URL_CHARTERED_BUS_ORDER = "/pages/project/components/v4.2/Order/index.js";//包车订单
    private static final String URL_CUSTOM_MADE_BUS_RECEIPT = "/pages/project/components/v4.0/Receipt/index.js";//定制公交接单--订单详情
    private static final String URL_MY_SCHOOL_BUS_ORDER_LIST = "/pages/project/components/v4.0/Order/index.js";//定制公交订单接单
    private static final String URL_QUERY_PROGRESS = "/pages/project/AdminSocietyCars/verifyCode/index.js";//正在审核进度查询
    private static final String URL_JOINAPP_LICATION = "/pages/project/AdminSocietyCars/admin/index.js";//加入车队
    private static final String URL_CLOCK = "/pages/project/components/v4.6/Clock/index.js";//司机打卡
    private static final String URL_CAR_MANAGERS = "/pages/project/components/v4.0/My/index.js";//车队管理
    private static final String URL_CAR_MANAGER = "/pages/project/myDriver/vehicleInformation/index.js";//车辆信息
    private static final String URL_MY_TASK = "/pages/project/components/v4.7/MyTask/index.js"; //我的跑活


    /**
     * 司机打卡跳转
     */
    public static AbstractWeexFragment newClockInstance(String appId, String token, String userId,
                                                        List<Integer> userType, JSCallback jsCallback) {
        // Every value in the map must be a String, so the userType list is JSON-encoded on its own
        // first; a list of 1 and 3 is stored as the text [1,3] and ends up as a string nested
        // inside the rengerPageParams JSON.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));

        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        // The same path goes under both instance_key and rengerPageUrl, and the whole param map
        // goes under rengerPageParams as one JSON object string; setArguments attaches these to
        // the fragment before it is returned to the caller.
        Bundle bundle = new Bundle();
        bundle.putString("instance_key", URL_CLOCK); //打开的页面
        bundle.putString("rengerPageUrl", URL_CLOCK); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * 我的跑活
     */
    public static AbstractWeexFragment toNewMyTask(String appId, String token, String userId,
                                                   List<Integer> userType, JSCallback jsCallback) {
        // Same argument layout as the clock fragment, only pointing at the task page; like the
        // clock page, no driverType key is sent.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));

        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instance_key", URL_MY_TASK); //打开的页面
        bundle.putString("rengerPageUrl", URL_MY_TASK); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 定制公交传receipt
     */
    public static AbstractWeexFragment newCustomMadeBusReceiptInstance(String appId, String token, String userId,
                                                                       List<Integer> userType, String driverType, JSCallback jsCallback) {

        // Unlike the clock and task pages, this map carries a fifth key, driverType, passed
        // through as given.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);

        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instance_key", URL_CUSTOM_MADE_BUS_RECEIPT); //打开的页面
        bundle.putString("rengerPageUrl", URL_CUSTOM_MADE_BUS_RECEIPT); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * 定制公交接单（我的订单列表）
     */
    public static AbstractWeexFragment newMySchoolBusOrderListInstance(String appId, String token, String userId,
                                                                       List<Integer> userType, String driverType, JSCallback jsCallback) {

        // Same five keys as the receipt page; only the page path in the Bundle differs.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);

        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instance_key", URL_MY_SCHOOL_BUS_ORDER_LIST); //打开的页面
        bundle.putString("rengerPageUrl", URL_MY_SCHOOL_BUS_ORDER_LIST); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 车辆管理跳转
     */
    public static void toCarManager(Context context, String appId, String token, String userId,
                                    List<Integer> userType, String driverType, JSCallback jsCallback) {
        // Instead of returning a fragment, this opens the page through the router: the param map
        // goes into a PUSH RouterModel, which is serialised to JSON and passed with the same path
        // and jsCallback to ErosRouterAdapter.open.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);
        RouterModel model = new RouterModel(URL_CAR_MANAGERS, "PUSH", page1Params, null, false, null, true);
        ErosRouterAdapter.getInstance().open(context, URL_CAR_MANAGERS, JSON.toJSONString(model), jsCallback);
    }

    /**
     * Same routing as toCarManager, but to the URL_CAR_MANAGER path rather than URL_CAR_MANAGERS.
     */
    public static void toOtherCarManager(Context context, String appId, String token, String userId,
                                         List<Integer> userType, String driverType, JSCallback jsCallback) {
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);
        RouterModel model = new RouterModel(URL_CAR_MANAGER, "PUSH", page1Params, null, false, null, true);
        ErosRouterAdapter.getInstance().open(context, URL_CAR_MANAGER, JSON.toJSONString(model), jsCallback);
    }

    /**
     * 常规公交传receipt
     */
    public static AbstractWeexFragment newRegularBusInstance(String appId, String token, String userId,
                                                             List<Integer> userType, String driverType, JSCallback jsCallback) {

        // Receipt page for the regular bus line, built exactly like the custom bus receipt
        // fragment.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);

        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        Bundle bundle = new Bundle();
        // URL_REGULAR_BUS is declared further down the class; as a compile-time String constant it
        // already holds its value when this runs.
        bundle.putString("instance_key", URL_REGULAR_BUS); //打开的页面
        bundle.putString("rengerPageUrl", URL_REGULAR_BUS); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Regular bus order and receipt paths, read by the two regular bus factories around them.
     */
    private static final String URL_REGULAR_BUS_ORDER = "/pages/project/components/v4.1/Order/index.js";//常规公交订单
    private static final String URL_REGULAR_BUS = "/pages/project/components/v4.1/Receipt/index.js";//常规公交接单

    /**
     * 常规公交传Order
     */
    public static AbstractWeexFragment newBusOrderInstance(String appId, String token, String userId,
                                                           List<Integer> userType, String driverType, JSCallback jsCallback) {

        // Order page counterpart of newRegularBusInstance, with the same five keys.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);

        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instance_key", URL_REGULAR_BUS_ORDER); //打开的页面
        bundle.putString("rengerPageUrl", URL_REGULAR_BUS_ORDER); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 包车传Receipt
     */
    public static AbstractWeexFragment newCharteredBusInstance(String appId, String token, String userId,
                                                               List<Integer> userType, String driverType, JSCallback jsCallback) {
        // Chartered receipt page; same five keys as the other receipt pages.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);
        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instance_key", URL_CHARTERED_BUS); //打开的页面
        bundle.putString("rengerPageUrl", URL_CHARTERED_BUS); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 包车传Order
     */
    public static AbstractWeexFragment newCharteredBusOrderInstance(String appId, String token, String userId,
                                                                    List<Integer> userType, String driverType, JSCallback jsCallback) {

        // Chartered order page; only the path in the Bundle differs from the receipt factory
        // above.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);

        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instance_key", URL_CHARTERED_BUS_ORDER); //打开的页面
        bundle.putString("rengerPageUrl", URL_CHARTERED_BUS_ORDER); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * 正在查询进度跳转
     */
    public static void toQueryProgressInstance(Context context, String appId, String token, String userId,
                                               List<Integer> userType, String driverType, JSCallback jsCallback) {
        // Pushes the review progress page through the router, built the same way as toCarManager.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);

        RouterModel model = new RouterModel(URL_QUERY_PROGRESS, "PUSH", page1Params, null, false, null, true);
        ErosRouterAdapter.getInstance().open(context, URL_QUERY_PROGRESS, JSON.toJSONString(model), jsCallback);
    }

    /**
     * 申请加入车队
     */
    public static void toJoinApplicationInstance(Context context, String appId, String token, String userId,
                                                 List<Integer> userType, String driverType, JSCallback jsCallback) {
        // Pushes the join page through the router with the same five keys and PUSH model.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);

        RouterModel model = new RouterModel(URL_JOINAPP_LICATION, "PUSH", page1Params, null, false, null, true);
        ErosRouterAdapter.getInstance().open(context, URL_JOINAPP_LICATION, JSON.toJSONString(model), jsCallback);
    }

    /**
     * 物流订单
     */
    public static AbstractWeexFragment newLogisticsOrderInstance(String appId, String token, String userId, List<Integer> userType, JSCallback jsCallback) {
        // Logistics order page; like the clock page, the map has no driverType key.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instance_key", URL_LOGISTICS_ORDER); //打开的页面
        bundle.putString("rengerPageUrl", URL_LOGISTICS_ORDER); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Logistics order paths; URL_BUS_LOGISTICS_ORDER serves the bus variant below.
     */
    private static final String URL_LOGISTICS_ORDER = "/pages/project/logistics/order.js";
    private static final String URL_BUS_LOGISTICS_ORDER = "/pages/project/logistics/sporder.js";

    /**
     * 公交物流订单
     */
    public static AbstractWeexFragment newBusLogisticsOrderInstance(String appId, String token, String userId,
                                                                    List<Integer> userType, String driverType, JSCallback jsCallback) {

        // Bus variant of the logistics order fragment, which adds driverType.
        Map<String, String> page1Params = new HashMap<String, String>();//传递一个param的js
        page1Params.put("appId", appId);
        page1Params.put("token", token);
        page1Params.put("userId", userId);
        page1Params.put("userType", JSON.toJSONString(userType));
        page1Params.put("driverType", driverType);
        //打开weex高级页面
        SimpleWeexFragment fragment = new SimpleWeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instance_key", URL_BUS_LOGISTICS_ORDER); //打开的页面
        bundle.putString("rengerPageUrl", URL_BUS_LOGISTICS_ORDER); //打开的页面
        bundle.putString("rengerPageParams", JSON.toJSONString(page1Params)); //传递的param
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 解析JSON消息并发送给全部页面
     */
    public static void sendMessage(String str) {
        // Parses str as a JSON object into a map and sends it to every registered page; a parse
        // error or any exception while sending is only printed, so a malformed string sends
        // nothing. For example, the text {"type":1010} reaches each page as a map with type 1010.
        try {
            HashMap<String, Object> msg = JSON.parseObject(str, new
                    TypeReference<HashMap<String, Object>>() {
                    });
            PageInstanceManager.getInstance().sendEventToAllInstance(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-key event with no JSON step; sendTypeMessage(TYPE_1011) sends a map whose type
     * entry is the Integer 1011.
     */
    public static void sendTypeMessage(int type) {
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("type", type);
        PageInstanceManager.getInstance().sendEventToAllInstance(msg);
    }

    /**
     * Process-wide registry from page path to the Weex instance ids showing that page; one path
     * can hold several ids.
     */
    public static class PageInstanceManager {

        /**
         * Created on first use by getInstance and then kept for the life of the process.
         */
        private static PageInstanceManager instance;

        /**
         * Ids are kept in registration order per path; a path keeps its empty list after its last
         * id is removed, until unregister(pageUrl) drops the key.
         */
        private Map<String, List<String>> instances = new HashMap<>();

        private PageInstanceManager() {

        }

        /**
         * Double-checked creation: the outer check skips the lock once the instance exists, and
         * the inner check stops a second caller that waited on the lock from building another one.
         */
        public static PageInstanceManager getInstance() {
            if (instance == null) {
                synchronized (PageInstanceManager.class) {
                    if (instance == null) {
                        instance = new PageInstanceManager();
                    }
                }
            }
            return instance;
        }

        /**
         * 注册页面instanceId
         *
         * @param pageUrl    页面地址
         * @param instanceId 页面InstanceID
         */
        public void register(@NonNull String pageUrl, @NonNull String instanceId) {
            // The list is created on the first registration for a path; duplicates are not
            // checked, so an id registered twice is stored twice and receives every message twice.
            List<String> strings = instances.get(pageUrl);
            if (strings == null) {
                strings = new ArrayList<>();
                instances.put(pageUrl, strings);
            }
            strings.add(instanceId);
        }

        /**
         * 反注册
         *
         * @param pageUrl
         * @param instanceId
         */
        public void unregister(@NonNull String pageUrl, @NonNull String instanceId) {
            List<String> strings = instances.get(pageUrl);
            if (strings != null) {
                // The index advances only when nothing was removed, because remove shifts the next
                // element into position ind; this drops every copy of the id, so a, b, a minus a
                // leaves b.
                for (int ind = 0; ind < strings.size(); ) {
                    if (strings.get(ind).equals(instanceId)) {
                        strings.remove(ind);
                    } else {
                        ind++;
                    }
                }
            }
        }

        /**
         * 反注册
         *
         * @param pageUrl
         */
        public void unregister(@NonNull String pageUrl) {
            // Drops the path and all of its ids at once.
            instances.remove(pageUrl);
        }

        /**
         * 给全部页面发送消息
         *
         * @param msg
         */
        public void sendEventToAllInstance(@NonNull Map<String, Object> msg) {
            // No path may be added or removed while this loop runs, or the HashMap key iterator
            // throws ConcurrentModificationException.
            Iterator<String> it = instances.keySet().iterator();
            while (it.hasNext()) {
                String pageUrl = it.next();
                sendEventToInstance(pageUrl, msg);
            }
        }

        /**
         * 给指定页面发送消息
         *
         * @param pageUrl
         * @param msg
         */
        public void sendEventToInstance(@NonNull String pageUrl, @NonNull Map<String, Object> msg) {
            // Ids are resolved through WXSDKManager at send time; an id with no live instance is
            // skipped but stays in the list, and an unknown path sends nothing.
            List<String> strings = instances.get(pageUrl);
            if (strings != null) {
                for (int ind = 0; ind < strings.size(); ind++) {
                    String string = strings.get(ind);
                    WXSDKInstance wxsdkInstance = WXSDKManager.getInstance().getSDKInstance
                            (string);
                    if (wxsdkInstance != null) {
                        GlobalEventManager.pushMessage(wxsdkInstance, msg);
                    }
                }
            }
        }

    }

}
