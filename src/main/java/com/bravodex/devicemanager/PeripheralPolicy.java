/*
 * Controls Bluetooth, Wi-Fi, USB, camera, recording and mobile data, wipes the device and manages
 * APN entries, each method forwarding to the platform device policy manager and returning its
 * result unchanged.
 */
package com.bravodex.devicemanager;

import android.content.ContentValues;

import java.util.List;

public class PeripheralPolicy {
    private android.app.admin.DevicePolicyManager mManager;

    protected PeripheralPolicy(android.app.admin.DevicePolicyManager manager) {
        mManager = manager;
    }

    public boolean enableBluetooth(boolean enabled) {
        return mManager.enableBluetooth(enabled);
    }

    public boolean isBluetoothEnabled() {
        return mManager.isBluetoothEnabled();
    }
    public boolean setWifiInBackground(boolean enabled)
    {
    	return mManager.setWifiInBackground(enabled);
    }
    public boolean isWifiOpen()
    {
    	return mManager.isWifiOpen();
    }
    public boolean enableUsb(boolean enabled) {
        return mManager.enableUsb(enabled);
    }

    public boolean isUsbEnabled() {
        return mManager.isUsbEnabled();
    }

    public boolean enableCamera(boolean enabled) {
        return mManager.enableCamera(enabled);
    }

    public boolean isCameraEnabled() {
        return mManager.isCameraEnabled();
    }

    public boolean enableRecord(boolean enabled) {
        return mManager.enableRecord(enabled);
    }

    public boolean isRecordEnabled() {
        return mManager.isRecordEnabled();
    }

    /**
     * Delegates to the manager's wipeData2, not wipeData, passing both arguments unchanged.
     */
    public void wipeData(boolean wipeTwoSystem, int flags) {
        mManager.wipeData2(wipeTwoSystem, flags);
    }
    
    /**
     * Mobile data uses an open/isOpen pair; the flag goes through as given.
     */
    public boolean openDataConnectivity(boolean open) {
        return mManager.openDataConnectivity(open);
    }

    public boolean isDataConnectivityOpen() {
        return mManager.isDataConnectivityOpen();
    }

    /**
     * APN data travels as ContentValues; the manager decides which keys it accepts.
     */
    public boolean createApn(ContentValues values) {
        return mManager.createApn(values);
    }

    /**
     * getApnList, getApn, getCurrentApn and setCurrentApn all identify APN entries by the same int
     * id form.
     */
    public List<Integer> getApnList() {
        return mManager.getApnList();
    }

    public ContentValues getApn(int apnId) {
        return mManager.getApn(apnId);
    }

    public int getCurrentApn() {
        return mManager.getCurrentApn();
    }

    public boolean setCurrentApn(int apnId) {
        return mManager.setCurrentApn(apnId);
    }
}
