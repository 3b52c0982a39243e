/*
 * Forwards screen lock, password, firewall shell command, shutdown and process-kill requests to
 * the platform device policy manager.
 */
package com.bravodex.devicemanager;

public class SecurityPolicy {
    private android.app.admin.DevicePolicyManager mManager;

    protected SecurityPolicy(android.app.admin.DevicePolicyManager manager) {
        mManager = manager;
    }

    /**
     * The lock, unlock and password methods return a boxed Boolean rather than boolean.
     */
    public Boolean setSreenLock(){
        return mManager.setSreenLock();
    }

    public Boolean setSreenUnlock(){
        return mManager.setSreenUnlock();
    }

    public Boolean setPassword(String password) {
        return mManager.setPassword(password);
    }

    public Boolean setPasswordPolicy(int policy) {
        return mManager.setPasswordPolicy(policy);
    }
    
    /**
     * The command string and the returned output pass through here without any checking.
     */
    public String executeShellToSetIptables(String shellCommand){
    	return mManager.executeShellToSetIptables(shellCommand);
    }
    
    public void shutdown(Boolean isReboot){
    	mManager.shutdown(isReboot);
    }

    public boolean killProcess(String processName){
    	return mManager.killProcess(processName);
    }
}
