/*
 * Passes device, power, running-application and per-uid traffic queries to the platform device
 * policy manager and returns its lists and arrays untouched.
 */
package com.bravodex.devicemanager;

import java.util.List;

public class DeviceInfo {
    private android.app.admin.DevicePolicyManager mManager;

    protected DeviceInfo(android.app.admin.DevicePolicyManager manager) {
        mManager = manager;
    }

    public List<String> getDeviceInfo() {
        return mManager.getDeviceInfo();
    }

    public List<String[]> getAppPowerUsage() {
        return mManager.getAppPowerUsage();
    }
    
    public List<String[]> getRunningApplication() {
    	return mManager.getRunningApplication();
    }
    
    /**
     * The uid goes through unchecked; no range is enforced here.
     */
    public String[] getAppTrafficInfo(int uid) {
    	return mManager.getAppTrafficInfo(uid);
    }

}
