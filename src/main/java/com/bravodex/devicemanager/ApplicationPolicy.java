/*
 * Exposes application install, uninstall and uninstall-block operations by forwarding each call
 * unchanged to the platform device policy manager it is given, returning that manager's result as
 * is.
 */
package com.bravodex.devicemanager;

import android.os.Handler;

import java.util.List;

public class ApplicationPolicy {
    private android.app.admin.DevicePolicyManager mManager;

    /**
     * Protected, so instances come from the package's factory, which passes in the shared platform
     * manager.
     */
    protected ApplicationPolicy(android.app.admin.DevicePolicyManager manager) {
        mManager = manager;
    }

    public boolean installApplication(String apkFilePath, boolean installOnSDCard, Handler handler) {
        return mManager.installApplication(apkFilePath, installOnSDCard, handler);
    }

    public boolean uninstallApplication(String packageName, boolean keepDataAndCache, Handler handler) {
        return mManager.uninstallApplication(packageName, keepDataAndCache, handler);
    }

    /**
     * Insert, Remove and Query all go to the same manager and nothing is cached here, so each
     * query returns the manager's current answer.
     */
    public boolean forbidenUninstallAppInsert(String packageName, Handler handler) {
        return mManager.forbidenUninstallAppInsert(packageName, handler);
    }

    public boolean forbidenUninstallAppRemove(String packageName, Handler handler) {
        return mManager.forbidenUninstallAppRemove(packageName, handler);
    }

    public List<String> forbidenUninstallAppQuery() {
        return mManager.forbidenUninstallAppQuery();
    }
}
