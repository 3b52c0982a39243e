/*
 * Exercises the device-manager facade through the policy objects it hands out, checking each
 * setter's return value and what the matching getter then reports. The service behind it keeps its
 * state in static fields that survive from test to test in one JVM. Tests therefore normalize the
 * state first, look only at the newest entries, or call wipeData to start over. Install and
 * uninstall results also arrive as handler messages, which are recorded in messages and checked
 * once the main looper is idled.
 */
package com.bravodex.devicemanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DevicePolicyManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final DevicePolicyManager dpm = DevicePolicyManager.getInstance(RuntimeEnvironment.getApplication());
    private final ApplicationPolicy apps = dpm.getApplicationPolicy();
    private final PeripheralPolicy p = dpm.getPeripheralPolicy();
    private final List<String> messages = new ArrayList<>();
    /**
     * Records each message as what:obj, where what is 1 for success and 0 for failure and obj is
     * the package name.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), m -> messages.add(m.what + ":" + m.obj));

    private String install(String app) throws Exception {
        // The empty file is all the install needs, and the handler receives the file name without
        // .apk, which is why the bare name is returned.
        assertTrue(apps.installApplication(tmp.newFile(app + ".apk").getPath(), false, handler));
        return app;
    }

    @Test public void containerSwitchesOnlyWhileSwitchingIsEnabled() {
        ContainerPolicy c = dpm.getContainerPolicy();
        c.enableSwitching();
        // Switching is enabled and a secure start is undone first, since an earlier test may have
        // left either state behind.
        if (c.isInSecureContainer()) c.switchContainer();
        c.switchContainer();
        assertTrue(c.isInSecureContainer() && !c.isInFgContainer());
        c.disableSwitching();
        c.switchContainer();
        assertTrue(c.isInSecureContainer());
        c.enableSwitching();
        c.switchContainer();
        assertTrue(c.isInFgContainer() && !c.isInSecureContainer());
    }

    @Test public void telephoneAndSms() {
        TelephonyPolicy t = dpm.getTelephonyPolicy();
        assertTrue(t.enableTelephone(false) && t.enableSms(true) && !t.isTelephoneEnabled() && t.isSmsEnabled());
        assertTrue(t.enableTelephone(true) && t.enableSms(false) && t.isTelephoneEnabled() && !t.isSmsEnabled());
    }

    @Test public void installAndUninstallReportToTheHandler() throws Exception {
        assertFalse(apps.installApplication(tmp.getRoot() + "/com.absent.apk", false, handler));
        String app = install("com.example.mail");
        assertTrue(apps.uninstallApplication(app, false, handler));
        assertFalse(apps.uninstallApplication(app, false, handler));
        // Messages wait on the paused main looper until it is idled, so messages stays empty up to
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("0:com.absent", "1:" + app, "1:" + app, "0:" + app), messages);
    }

    @Test public void forbiddenListKeepsAnAppFromUninstall() throws Exception {
        String app = install("com.example.vpn");
        assertTrue(apps.forbidenUninstallAppInsert(app, handler) && !apps.forbidenUninstallAppInsert(app, handler));
        assertTrue(apps.forbidenUninstallAppQuery().contains(app) && !apps.uninstallApplication(app, false, handler));
        assertTrue(apps.forbidenUninstallAppRemove(app, handler) && !apps.forbidenUninstallAppRemove(app, handler));
        assertTrue(apps.uninstallApplication(app, false, handler));
    }

    @Test public void peripheralsAndMobileDataAreSwitchedOneByOne() {
        for (int i = 0; i < 6; i++) {
            boolean[] v = {true, true, true, true, true, true};
            // Each pass turns exactly one switch off; for example, i = 2 gives {true, true, false,
            // true, true, true}, so a setter writing the wrong flag shows up as a mismatch.
            v[i] = false;
            assertTrue(p.enableBluetooth(v[0]) && p.setWifiInBackground(v[1]) && p.enableUsb(v[2]) && p.enableCamera(v[3])
                    && p.enableRecord(v[4]) && p.openDataConnectivity(v[5]));
            assertArrayEquals(v, new boolean[] {p.isBluetoothEnabled(), p.isWifiOpen(), p.isUsbEnabled(), p.isCameraEnabled(),
                    p.isRecordEnabled(), p.isDataConnectivityOpen()});
        }
    }

    @Test public void apnsAreCreatedListedReadAndChosen() {
        ContentValues values = new ContentValues();
        assertFalse(p.createApn(values));
        values.put("name", "corporate");
        assertTrue(p.createApn(values));
        // APNs from earlier tests may remain, so the newest is taken as the highest id, since ids
        // only grow; id + 1 then surely does not exist.
        int id = Collections.max(p.getApnList());
        assertTrue(p.getApn(id).getAsString("name").equals("corporate") && p.setCurrentApn(id) && !p.setCurrentApn(id + 1));
        assertTrue(p.getApn(id + 1) == null && p.getCurrentApn() == id);
    }

    @Test public void wipeDataRestoresTheFirstState() throws Exception {
        TelephonyPolicy t = dpm.getTelephonyPolicy();
        install("com.example.notes");
        t.enableTelephone(false);
        p.wipeData(false, 0);
        assertTrue(t.isTelephoneEnabled() && dpm.getDeviceInfo().getRunningApplication().isEmpty());
    }

    @Test public void location() {
        LocationPolicy l = dpm.getLocationPolicy();
        assertTrue(l.enableLocationService(false) && !l.isLocationServiceEnabled() && l.enableLocationService(true) && l.isLocationServiceEnabled());
    }

    @Test public void screenPasswordAndShutdownReachTheDevice() {
        SecurityPolicy s = dpm.getSecurityPolicy();
        // The empty password is refused and logs nothing, so the expected log below has a single
        // password set entry.
        assertTrue(s.setSreenLock() && s.setSreenUnlock() && s.setPassword("s3cret") && !s.setPassword("") && s.setPasswordPolicy(2));
        s.shutdown(false);
        s.shutdown(true);
        assertEquals(Arrays.asList("screen locked", "screen unlocked", "password set", "password policy 2", "shutdown", "reboot"),
                ShadowLog.getLogsForTag("DevicePolicyManager").stream().map(l -> l.msg).collect(Collectors.toList()));
    }

    @Test public void iptablesCommandsAreKeptAsRules() {
        SecurityPolicy s = dpm.getSecurityPolicy();
        s.executeShellToSetIptables("iptables -P INPUT DROP");
        // Rules from earlier tests may precede these two, so only the end of the newline-joined
        // list is checked.
        assertTrue(s.executeShellToSetIptables("iptables -F").endsWith("iptables -P INPUT DROP\niptables -F"));
    }

    @Test public void deviceInfoRunningAppsPowerTrafficAndKillProcess() throws Exception {
        DeviceInfo info = dpm.getDeviceInfo();
        assertEquals(Arrays.asList(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE), info.getDeviceInfo());
        // Wiping first restarts the uid counter at 10000 and empties the running list, so the new
        // app is the only entry and gets uid 10000.
        p.wipeData(false, 0);
        String app = install("com.example.maps");
        // Robolectric's clock is simulated, so the sleep advances elapsed time by exactly 5000 ms,
        // the power usage checked below.
        SystemClock.sleep(5000);
        assertArrayEquals(new String[] {app, "10000"}, info.getRunningApplication().get(0));
        assertArrayEquals(new String[] {app, "5000"}, info.getAppPowerUsage().get(0));
        assertTrue(info.getAppTrafficInfo(10000)[0].equals(app) && info.getAppTrafficInfo(-1) == null);
        assertTrue(dpm.getSecurityPolicy().killProcess(app) && !dpm.getSecurityPolicy().killProcess(app));
        assertTrue(info.getRunningApplication().isEmpty());
    }
}
