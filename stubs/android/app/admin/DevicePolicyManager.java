/*
 * A stand-in for the device vendor's DevicePolicyManager, which the build puts in place of the
 * stock class for the tests. It keeps the device's state in memory.
 */
package android.app.admin;

import android.content.ContentValues;
import android.content.Context;
import android.net.TrafficStats;
import android.os.*;
import android.util.Log;

import java.io.File;
import java.util.*;
import java.util.stream.Collectors;

public class DevicePolicyManager {
    private static final String TAG = "DevicePolicyManager";
    // Static: Robolectric's shadow takes the constructor over, and every handle reaches one service.
    private static boolean telephone, sms, bluetooth, wifi, usb, camera, record, data, location;
    private static boolean switching, secure;
    private static int nextUid, nextApnId, currentApn;
    private static Map<String, Integer> installed;
    private static Map<String, Long> running;
    private static List<String> forbidden, rules;
    private static TreeMap<Integer, ContentValues> apns;

    static { firstState(); }

    // SystemServiceRegistry calls it for getSystemService(Context.DEVICE_POLICY_SERVICE).
    public DevicePolicyManager(Context context, IDevicePolicyManager service) {
    }

    // Not named reset(): Robolectric would run its shadow's static reset() in its place.
    private static void firstState() {
        telephone = sms = bluetooth = wifi = usb = camera = record = data = location = switching = true;
        secure = false;
        nextUid = 10000; nextApnId = 1; currentApn = -1;
        installed = new LinkedHashMap<>(); running = new LinkedHashMap<>(); apns = new TreeMap<>();
        forbidden = new ArrayList<>(); rules = new ArrayList<>();
    }

    private static boolean send(Handler handler, boolean ok, String packageName) {
        if (handler != null) handler.sendMessage(Message.obtain(handler, ok ? 1 : 0, packageName));
        return ok;
    }

    public void switchContainer() { if (switching) secure = !secure; }
    public void disableSwitching() { switching = false; }
    public void enableSwitching() { switching = true; }
    public boolean isInSecureContainer() { return secure; }
    public boolean isInFgContainer() { return !secure; }

    public boolean enableTelephone(boolean enabled) { telephone = enabled; return true; }
    public boolean isTelephoneEnabled() { return telephone; }
    public boolean enableSms(boolean enabled) { sms = enabled; return true; }
    public boolean isSmsEnabled() { return sms; }
    public boolean enableBluetooth(boolean enabled) { bluetooth = enabled; return true; }
    public boolean isBluetoothEnabled() { return bluetooth; }
    public boolean setWifiInBackground(boolean enabled) { wifi = enabled; return true; }
    public boolean isWifiOpen() { return wifi; }
    public boolean enableUsb(boolean enabled) { usb = enabled; return true; }
    public boolean isUsbEnabled() { return usb; }
    public boolean enableCamera(boolean enabled) { camera = enabled; return true; }
    public boolean isCameraEnabled() { return camera; }
    public boolean enableRecord(boolean enabled) { record = enabled; return true; }
    public boolean isRecordEnabled() { return record; }
    public boolean openDataConnectivity(boolean open) { data = open; return true; }
    public boolean isDataConnectivityOpen() { return data; }
    public boolean enableLocationService(boolean enabled) { location = enabled; return true; }
    public boolean isLocationServiceEnabled() { return location; }

    public boolean installApplication(String apkFilePath, boolean installOnSDCard, Handler handler) {
        File apk = new File(apkFilePath);
        // The file's contents are never read: the package is named after the file with .apk
        // stripped, unlike an Android package install, which takes the name from the APK's
        // manifest.
        String packageName = apk.getName().replaceFirst("\\.apk$", "");
        if (!apk.isFile()) return send(handler, false, packageName);
        installed.computeIfAbsent(packageName, p -> nextUid++);
        running.put(packageName, SystemClock.elapsedRealtime());
        return send(handler, true, packageName);
    }

    public boolean uninstallApplication(String packageName, boolean keepDataAndCache, Handler handler) {
        if (!installed.containsKey(packageName) || forbidden.contains(packageName)) return send(handler, false, packageName);
        installed.remove(packageName);
        running.remove(packageName);
        return send(handler, true, packageName);
    }

    public boolean forbidenUninstallAppInsert(String packageName, Handler handler) {
        return send(handler, !forbidden.contains(packageName) && forbidden.add(packageName), packageName);
    }

    public boolean forbidenUninstallAppRemove(String packageName, Handler handler) {
        return send(handler, forbidden.remove(packageName), packageName);
    }

    public List<String> forbidenUninstallAppQuery() { return new ArrayList<>(forbidden); }

    public boolean createApn(ContentValues values) {
        if (values == null || values.size() == 0) return false;
        apns.put(nextApnId++, new ContentValues(values));
        return true;
    }

    public List<Integer> getApnList() { return new ArrayList<>(apns.keySet()); }
    public ContentValues getApn(int apnId) { return apns.containsKey(apnId) ? new ContentValues(apns.get(apnId)) : null; }
    public int getCurrentApn() { return currentApn; }

    public boolean setCurrentApn(int apnId) {
        if (!apns.containsKey(apnId)) return false;
        currentApn = apnId;
        return true;
    }

    public void wipeData2(boolean wipeTwoSystem, int flags) { firstState(); }

    public Boolean setSreenLock() { Log.i(TAG, "screen locked"); return Boolean.TRUE; }
    public Boolean setSreenUnlock() { Log.i(TAG, "screen unlocked"); return Boolean.TRUE; }

    public Boolean setPassword(String password) {
        if (password == null || password.isEmpty()) return Boolean.FALSE;
        Log.i(TAG, "password set");
        return Boolean.TRUE;
    }

    public Boolean setPasswordPolicy(int policy) { Log.i(TAG, "password policy " + policy); return Boolean.TRUE; }
    public void shutdown(boolean isReboot) { Log.i(TAG, isReboot ? "reboot" : "shutdown"); }

    // Runs nothing here: keeps the command among the rules and returns them all, one a line.
    public String executeShellToSetIptables(String shellCommand) {
        rules.add(shellCommand);
        return String.join("\n", rules);
    }

    public boolean killProcess(String processName) { return running.remove(processName) != null; }

    public List<String> getDeviceInfo() { return Arrays.asList(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE); }

    public List<String[]> getRunningApplication() {
        return running.keySet().stream().map(p -> new String[] {p, "" + installed.get(p)}).collect(Collectors.toList());
    }

    // No battery to measure: each running app's time since it started.
    public List<String[]> getAppPowerUsage() {
        long now = SystemClock.elapsedRealtime();
        return running.entrySet().stream().map(e -> new String[] {e.getKey(), "" + (now - e.getValue())}).collect(Collectors.toList());
    }

    public String[] getAppTrafficInfo(int uid) {
        for (Map.Entry<String, Integer> e : installed.entrySet()) {
            if (e.getValue() == uid) return new String[] {e.getKey(), "" + TrafficStats.getUidRxBytes(uid), "" + TrafficStats.getUidTxBytes(uid)};
        }
        return null;
    }
}
