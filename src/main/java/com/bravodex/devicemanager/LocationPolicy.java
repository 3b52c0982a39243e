/*
 * Turns location service on or off and reports its state by forwarding both calls to the platform
 * device policy manager.
 */
package com.bravodex.devicemanager;

public class LocationPolicy {
    private android.app.admin.DevicePolicyManager mManager;

    protected LocationPolicy(android.app.admin.DevicePolicyManager manager) {
        mManager = manager;
    }

    public boolean enableLocationService(boolean enabled) {
        return mManager.enableLocationService(enabled);
    }

    public boolean isLocationServiceEnabled() {
        return mManager.isLocationServiceEnabled();
    }
}
