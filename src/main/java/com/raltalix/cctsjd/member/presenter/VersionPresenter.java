/*
 * Checks the server for a newer client version, then downloads and installs the APK, reporting
 * each stage to the IVsersion_V view. initData sends a ClientUpgradeInput to the application's
 * Scheduler under "poseidon" and "clientUpgrade". When a newer version comes back, it shows the
 * version label and a dialog with the description, version, update time and download URL.
 * openDowload is the second step: it takes that URL and version name, starts a download through
 * InstallUtils, shows progress as notifications and installs the file once it is complete.
 */
package com.raltalix.cctsjd.member.presenter;

import android.content.Context;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.member.common.EnumBaseThings;
import com.raltalix.cctsjd.member.interfaces.IVersion_P;
import com.raltalix.cctsjd.member.interfaces.IVsersion_V;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.maning.updatelibrary.InstallUtils;

import raltalix.beans.callbackbeans.poseidon.ClientUpgradeCBBean;
import raltalix.beans.inputbeans.poseidon.ClientUpgradeInput;

public class VersionPresenter implements IVersion_P {
    private IVsersion_V iVsersion_v;
    public VersionPresenter(IVsersion_V iVsersion_v) {
       this.iVsersion_v=iVsersion_v;
    }
    @Override
    public void initData() {

        final ClientUpgradeInput input = new ClientUpgradeInput();
        input.setCallback(new ModulesCallback<ClientUpgradeCBBean>(ClientUpgradeCBBean.class) {
            @Override
            public void onSuccess(ClientUpgradeCBBean clientUpgradeCBBean) {
                switch (clientUpgradeCBBean.getRc()) {
                    case 0:
                        // Versions are compared by deleting the dots and parsing the rest as an
                        // integer, so "1.2.3" becomes 123 and "1.3.0" becomes 130, and 123 < 130
                        // offers the upgrade. Any character other than a digit left after the dots
                        // are removed makes Integer.valueOf throw NumberFormatException.
                        if (Integer.valueOf(GloableUtils.getVersion(TccApplication.mInstance).replace(".", "")) < Integer.valueOf(clientUpgradeCBBean.getRm().getCurrentVersion().replace(".", ""))) {
                            iVsersion_v.showUpgradeVersion("最新版本："+clientUpgradeCBBean.getRm().getCurrentVersion());
                            // The description arrives with literal backslash-r backslash-n pairs,
                            // and replace swaps each pair for a real newline before the dialog
                            // shows it.
                            iVsersion_v.showVersionDialog(clientUpgradeCBBean.getRm().getDescribe().replace("\\r\\n", "\n"),clientUpgradeCBBean.getRm().getCurrentVersion(),clientUpgradeCBBean.getRm().getUpdateTime(),clientUpgradeCBBean.getRm().getDowloadUrl());
                        }

                        break;

                    // Code 1010019, like any code other than 0, leads to no view call.
                    case 1010019:
                        break;
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        TccApplication.getInstance().Scheduler("poseidon", "clientUpgrade", input);
    }

    @Override
    public void openDowload(String apkUrl, final String versionName, final Context mContext) {
        // mContext and versionName are final because the anonymous callbacks below capture them.
        InstallUtils.with(mContext)
                //必须-下载地址
                .setApkUrl(apkUrl)
                //非必须-下载保存的文件名
                .setApkName("tcc_"+versionName)
                //非必须-下载回调
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        // The two counts are 0 here and in every other non-progress state; only
                        // DOWNLOADING passes real byte values.
                        iVsersion_v.showNotification(EnumBaseThings.downloadNotifiStatus.START_DOWNLOAD,0,0);
                    }

                    @Override
                    public void onComplete(String path) {

                            iVsersion_v.showNotification(EnumBaseThings.downloadNotifiStatus.DOWNLOAD_COMPLETE,0,0);
                            // Installation starts only after a complete download, using the saved
                            // path that InstallUtils passes to onComplete.
                            InstallUtils.installAPK(mContext, path, new InstallUtils.InstallCallBack() {
                                @Override
                                public void onSuccess() {
                                    iVsersion_v.showVersionToast("正在安装程序");
                                }

                                @Override
                                public void onFail(Exception e) {
                                    iVsersion_v.showVersionToast("安装失败:" + e.toString());

                                    // After the failure toast with the exception text, the same
                                    // version name used for the file name goes to the view's
                                    // intentExplorerDownload.
                                    iVsersion_v.intentExplorerDownload(versionName);

                                }
                            });

                    }

                    @Override
                    public void onLoading(long total, long current) {
                            // The arguments go in the order current, then total, which is the
                            // reverse of this callback's own parameters.
                            iVsersion_v.showNotification(EnumBaseThings.downloadNotifiStatus.DOWNLOADING,current,total);

                    }

                    @Override
                    public void onFail(Exception e) {
                        //下载失败
                        iVsersion_v.showNotification(EnumBaseThings.downloadNotifiStatus.DOWNLOAD_ERROR,0,0);

                    }

                    @Override
                    public void cancle() {
                    // Cancellation is reported with the DOWNLOAD_COMPLETE status and zero counts.
                    iVsersion_v.showNotification(EnumBaseThings.downloadNotifiStatus.DOWNLOAD_COMPLETE,0,0);

                    }
                })
                //开始下载
                .startDownload();

    }
}
