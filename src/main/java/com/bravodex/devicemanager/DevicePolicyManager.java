/*
 * Serves as the package's entry point: it looks up the platform device policy service and hands
 * that instance to each policy wrapper it creates. The manager sits in a static field shared by
 * every instance, while each getter builds a fresh, stateless wrapper around it.
 */
package com.bravodex.devicemanager;

import android.content.Context;

public class DevicePolicyManager {
    private static android.app.admin.DevicePolicyManager mManager = null;

    private DevicePolicyManager(Context context) {
        // Only the first non-null lookup is kept and later contexts are ignored; a null result
        // leaves the field null, so the next getInstance call tries again.
        if (mManager == null) {
            mManager = (android.app.admin.DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        }
    }

    public static  DevicePolicyManager getInstance(Context context) {
        return new DevicePolicyManager(context);
    }

    public ContainerPolicy getContainerPolicy() {
        return new ContainerPolicy(mManager);
    }

    public TelephonyPolicy getTelephonyPolicy() {
        return new TelephonyPolicy(mManager);
    }

    public ApplicationPolicy getApplicationPolicy() {
        return new ApplicationPolicy(mManager);
    }

    public PeripheralPolicy getPeripheralPolicy() {
        return new PeripheralPolicy(mManager);
    }

    public LocationPolicy getLocationPolicy() {
        return new LocationPolicy(mManager);
    }

    public SecurityPolicy getSecurityPolicy() {
        return new SecurityPolicy(mManager);
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(mManager);
    }
}
