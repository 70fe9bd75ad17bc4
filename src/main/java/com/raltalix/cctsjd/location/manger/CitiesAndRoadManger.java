/*
 * Keeps the user's selected city and located city, and keeps the locally stored open-city list in
 * step with the server. init loads saved state, registers for location updates and asks the server
 * whether the list changed. The reply reaches onOpenCities, which queues a download through the
 * handler, and onDownOpenCityList then stores the list on a background thread and records its
 * version. Queries and downloads go through the handler's one-thread executor, so they run one at
 * a time and off the calling thread. Location callbacks refresh mLocationModel from the local city
 * database.
 */
package com.raltalix.cctsjd.location.manger;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.raltalix.cctsjd.app.common.ZXBusAPI;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.model.ZXBusCityModel;
import com.raltalix.cctsjd.app.model.ZXBusGetOpenCityEvent;
import com.raltalix.cctsjd.app.model.ZXBusUpdateCityEvent;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.JSONHandlerUtil;
import com.raltalix.cctsjd.app.utils.ZXBusDownloadUtil;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.data.ZXBusAfinalDbUtil;
import com.raltalix.cctsjd.data.ZXBusPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 城市管理类
 */
public class CitiesAndRoadManger implements ZXBusDownloadUtil.onDownloadOpenCityListener, LocationManager.OnLicationListener, ZXBusAPI.OnUpdateListener {
    /**
     * Shared instance, created lazily in getInstance with a check, a class lock and a second
     * check.
     */
    private static CitiesAndRoadManger iInstance;
    private ZXBusPreferences preferences;
    public ZXBusCityModel mSelectedCityModel;//用户选择的城市
    public ZXBusCityModel mLocationModel;//定位的城市
    /**
     * Sent with the update query, replaced by the server's version once an update is offered, and
     * persisted only after a downloaded list is saved.
     */
    private int mOpenCitiesVersion;//开通城市的版本号
    public boolean isCityUpdateComplet = false;//城市是否更新完成
    public boolean isDownload = false;//是否正在下载城市
    public LatLonPoint latLonPoint;//定位的坐标
    public Boolean isFirstLocation = true;//是否第一次定位

    public static CitiesAndRoadManger getInstance() {
        if (iInstance == null) {
            synchronized (CitiesAndRoadManger.class) {
                if (iInstance == null) {
                    iInstance = new CitiesAndRoadManger();
                }
            }
        }
        return iInstance;
    }

    /**
     * Must run before the other methods, since it sets the preferences field they read; saved
     * cities are loaded before the update check starts.
     */
    public void init() {
        isFirstLocation = true;
        ZXBusAfinalDbUtil.getInstance().init(TccApplication.mInstance);
        ZXBusPreferences.getInstance().initShare(TccApplication.mInstance);
        preferences = ZXBusPreferences.getInstance();
        LocationManager.getInstance().setOnLocationListener(this);
        handler.sendEmptyMessage(5);
        initOpenCities();//初始化城市信息
        needUpdateOpenCities();//获取是否有城市更新
    }

    /**
     * 初始化选择的城市和定位的城市
     */
    public void initOpenCities() {
        // Restores the last saved position and both city models from stored JSON; if parsing
        // throws, both models are replaced with fresh empty ones.
        latLonPoint = preferences.getUserGps();//获取用户最新位置
        try {
            mSelectedCityModel = JSONHandlerUtil.jsonStr2CityModel(preferences.getCurCityInfoStr());
            mLocationModel = JSONHandlerUtil.jsonStr2CityModel(preferences.getLcCityInfoStr());
        } catch (Exception e) {
            mSelectedCityModel = new ZXBusCityModel();
            mLocationModel = new ZXBusCityModel();
        }

        // Set after the try, so the sort label and type apply whether the models were parsed or
        // freshly created.
        mSelectedCityModel.setSortLetters("选择的城市");
        mSelectedCityModel.setType(-123456);

        mLocationModel.setSortLetters("定位的城市");
        mLocationModel.setType(123456);
    }

    /**
     * 获取服务器是否有更新城市
     */
    public void needUpdateOpenCities() {
        Log.e("zxbuslog", "从服务器获取是否有更新城市");
        mOpenCitiesVersion = preferences.getOpenCitiesVersion();
        // When the stored app version code differs from the running one, version 0 is sent instead
        // of the saved version.
        if (!preferences.getOldVersionCode().equals(ZXBusUtil.getVersionCode())) {
            mOpenCitiesVersion = 0;
        }
        // Posted as message 3 so the query runs on the handler's executor, not on this thread.
        Message message = new Message();
        message.what = 3;
        message.arg1 = mOpenCitiesVersion;
        handler.sendMessage(message);
    }

    @Override
    public void onDownOpenCityList(final ZXBusGetOpenCityEvent event) {
        // Only a success status with a non-empty list is stored; any other result starts the
        // update check over.
        if (event.getStatus() == 0 && event.getOpenCityModels() != null && event.getOpenCityModels().size() > 0) {
            // isCityUpdateComplet becomes true only after both the list and its version have been
            // written.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ZXBusAfinalDbUtil.saveOpenCityInfo(event.getOpenCityModels());
                        preferences.saveOpenCitiesVersion(mOpenCitiesVersion);
                        isCityUpdateComplet = true;
                    } catch (Exception e) {
                        Log.e("zxbuslog", "保存城市失败", e);
                        // A failed save restarts the whole check rather than retrying the save
                        // alone.
                        needUpdateOpenCities();
                    }
                }
            }).start();
        } else {
            needUpdateOpenCities();
            Log.e("zxbuslog", "下载城市失败1");
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // One worker thread, so queries and downloads run in the order posted and never overlap.
        ExecutorService es = Executors.newFixedThreadPool(1);

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {//获取开通城市
                final int version = msg.arg1;
                es.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Passing iInstance as the listener sends the reply to onOpenCities; the
                        // download below reports to onDownOpenCityList the same way.
                        ZXBusAPI.needOpenCities(version, iInstance);
                    }
                });
            } else if (msg.what == 4) {//下载开通城市
                final String urlStr = (String) msg.obj;
                es.submit(new Runnable() {
                    @Override
                    public void run() {
                        ZXBusDownloadUtil.downloadOpenCity(urlStr, iInstance);
                    }
                });
            }
        }
    };

    /**
     * Refreshes the located city only when the reported ad code differs from the stored one; a
     * database match copies all its city fields, otherwise only the ad code and converted city
     * name come from the location.
     */
    public void updateLocationModel(AMapLocation location) {
        if (location != null) {
            if (mLocationModel == null) {
                mLocationModel = new ZXBusCityModel();
                mLocationModel.setSortLetters("定位的城市");
                mLocationModel.setType(123456);
            }
            String lcAdCode = location.getAdCode();
            if (!mLocationModel.getAdCode().equals(lcAdCode)) {
                ZXBusCityModel locationModel = ZXBusAfinalDbUtil.findCityModelByAdCode(location.getAdCode());
                if (locationModel != null) {
                    mLocationModel.setLatitude(locationModel.getLatitude());
                    mLocationModel.setLongitude(locationModel.getLongitude());
                    mLocationModel.setCityId(locationModel.getCityId());
                    mLocationModel.setAdCode(locationModel.getAdCode());
                    mLocationModel.setIsOpen(locationModel.getIsOpen());
                    mLocationModel.setProvinceId(locationModel.getProvinceId());
                    mLocationModel.setStationsVersion(locationModel.getStationsVersion());
                    mLocationModel.setCityName(locationModel.getCityName());
                    mLocationModel.setCityCode(locationModel.getCityCode());
                    mLocationModel.setGroupId(locationModel.getGroupId());
                } else {
                    // Empty city names and the literal "unknown" are skipped, leaving the previous
                    // located city unchanged.
                    if (!CommonUtils.isEmptyOrNullString(location.getCity()) && !location.getCity().equals("unknown")) {
                        mLocationModel.setAdCode(location.getAdCode());
                        mLocationModel.setCityName(ZXBusUtil.converCityName(location.getCity()));
                    }
                }
            }
        }
    }

    @Override
    public void onLocationClick(AMapLocation location) {
        updateLocationModel(location);
    }

    @Override
    public void onOpenCities(ZXBusUpdateCityEvent event) {
        Log.e("zxbuslog", "获取是否更新开通城市返回");
        if (event != null && event.getStatus() == 0) {
            // Return code 0 means an update exists: its URL is queued as message 4 and its version
            // kept for saving after the download.
            if (event.getReturnCode() == 0) {
                String dowUrl = event.getDowUrl();
                Log.e("zxbuslog", dowUrl);
                Message message = new Message();
                message.what = 4;
                message.obj = dowUrl;
                handler.sendMessage(message);
                mOpenCitiesVersion = event.getVersion();
            } else {
                Log.e("zxbuslog", "城市已经是最新的了,版本号：" + event.getVersion());
            }
        }
    }
}
