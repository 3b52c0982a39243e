/*
 * Forwards container switching controls and container status queries straight to the platform
 * device policy manager, keeping no state of its own.
 */
package com.bravodex.devicemanager;

public class ContainerPolicy {
    private android.app.admin.DevicePolicyManager mManager;

    /**
     * Built only through the package factory, which supplies the shared manager.
     */
    protected ContainerPolicy(android.app.admin.DevicePolicyManager manager) {
        mManager = manager;
    }
    
    public void switchContainer() {
        mManager.switchContainer();
    }
    
    public void disableSwitching() {
        mManager.disableSwitching();
    }
    
    public void enableSwitching() {
        mManager.enableSwitching();
    }

    public boolean isInSecureContainer() {
        return mManager.isInSecureContainer();
    }
    
    public boolean isInFgContainer()
    {
    	return mManager.isInFgContainer();
    }
}
