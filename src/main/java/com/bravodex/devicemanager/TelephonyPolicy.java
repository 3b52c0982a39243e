/*
 * Enables or disables voice calling and SMS and reports their state, each call forwarded directly
 * to the platform device policy manager.
 */
package com.bravodex.devicemanager;

public class TelephonyPolicy {
    private android.app.admin.DevicePolicyManager mManager;

    /**
     * Created by the package factory with the shared manager.
     */
    protected TelephonyPolicy(android.app.admin.DevicePolicyManager manager) {
        mManager = manager;
    }

    public boolean enableTelephone(boolean enabled) {
        return mManager.enableTelephone(enabled);
    }

    public boolean isTelephoneEnabled() {
        return mManager.isTelephoneEnabled();
    }

    public boolean enableSms(boolean enabled) {
        return mManager.enableSms(enabled);
    }

    public boolean isSmsEnabled() {
        return mManager.isSmsEnabled();
    }
}
