/*
 * Callbacks for version checks: the upgrade dialog, messages, handing a URL to a browser, and
 * download notification progress by status and byte counts.
 */
package com.raltalix.cctsjd.member.interfaces;

import com.raltalix.cctsjd.member.common.EnumBaseThings;

public interface IVsersion_V {
    void showVersionDialog(String title, String message, String verionNumber, String verionUrl);
    void showUpgradeVersion(String toast);
    void showVersionToast(String toast);
    void intentExplorerDownload(String url);
    void showNotification(EnumBaseThings.downloadNotifiStatus status, long downloadedSize, long totalSize);
}
