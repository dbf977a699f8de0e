/*
 * Finds the carrier's EPS package on the device, binds to its service component and forwards JSON
 * requests over the resulting interface. The package is chosen once, in the constructor.
 * bindToService checks config, package, service class and system-app status in that order and
 * reports each failure by posting a code to the execution handler. Success is signaled later by
 * EpsServiceConnection. The binding methods are synchronized and the connection callbacks lock
 * this same object, so binder and bound change under one lock.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

/** Binder client for the EPS service */
public class EpsServiceBinder {
    private CarrierConfig carrierConfig;
    private EpsPackageInfo epsPackageInfo;
    private Context context;
    /**
     * Receives every status code that this class and EpsServiceConnection post.
     */
    Handler executionHandler;
    /**
     * Set by EpsServiceConnection once connected and cleared on unbind or disconnect; while it is
     * null, requests fail with code 5.
     */
    EpsService binder;
    private ServiceConnection serviceConnection = new EpsServiceConnection(this);
    /**
     * True from a successful bindService until unbindService runs; it decides whether
     * unbindFromService calls Context.unbindService.
     */
    private boolean bound;

    EpsServiceBinder(Context context, Handler executionHandler, CarrierConfig carrierConfig) {
        if (context == null) {
            throw new NullPointerException("context is marked non-null but is null");
        }
        if (executionHandler == null) {
            throw new NullPointerException("executionHandler is marked non-null but is null");
        }
        if (carrierConfig == null) {
            throw new NullPointerException("carrierConfig is marked non-null but is null");
        }
        this.context = context;
        this.executionHandler = executionHandler;
        this.carrierConfig = carrierConfig;
        this.epsPackageInfo = findEpsPackage();
    }

    /**
     * Returns the first listed package that getPackageInfo resolves and logs and skips missing
     * ones. An empty list or no match gives null, which bindToService reports as code 13.
     */
    private EpsPackageInfo findEpsPackage() {
        CarrierConfig carrierConfig = this.carrierConfig;
        if (carrierConfig == null) {
            return null;
        }
        PackageManager packageManager = this.context.getPackageManager();
        for (EpsPackageInfo packageInfo : carrierConfig.getEpsPackages()) {
            try {
                packageManager.getPackageInfo(packageInfo.getEpsPackageName(), 0);
                return packageInfo;
            } catch (PackageManager.NameNotFoundException e) {
                OdsaLog.e("Package:" + packageInfo.getEpsPackageName() + " does not not exist");
            }
        }
        return null;
    }

    public EpsPackageInfo getEpsPackageInfo() {
        return this.epsPackageInfo;
    }

    /**
     * Checks the exact service component, so a package that is installed without that class fails
     * here.
     */
    private boolean isEpsClassInstalled() {
        PackageManager packageManager = this.context.getPackageManager();
        try {
            packageManager.getServiceInfo(new ComponentName(this.epsPackageInfo.getEpsPackageName(), this.epsPackageInfo.getEpsClassName()), 131072);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isSystemApp() {
        ApplicationInfo appInfo;
        try {
            appInfo = this.context.getPackageManager().getApplicationInfo(this.epsPackageInfo.getEpsPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP
        return (appInfo.flags & 129) != 0;
    }

    private Intent buildServiceIntent() {
        Intent i = new Intent();
        i.setComponent(new ComponentName(this.epsPackageInfo.getEpsPackageName(), this.epsPackageInfo.getEpsClassName()));
        return i;
    }

    /**
     * Each failed check posts a code and returns without binding: 14 for a missing config, 13 for
     * a missing package or class, and 2 when the package is not a system app or bindService
     * returns false.
     */
    public synchronized void bindToService() {
        if (this.binder != null) {
            OdsaLog.e("Already bound to service");
            return;
        }
        if (this.carrierConfig == null) {
            OdsaLog.e("Invalid carrier config");
            this.executionHandler.sendEmptyMessage(14);
            return;
        }
        if (this.epsPackageInfo == null) {
            OdsaLog.e("No EPS Package exists on Device");
            this.executionHandler.sendEmptyMessage(13);
            return;
        }
        if (!isEpsClassInstalled()) {
            OdsaLog.e("Class '" + this.epsPackageInfo.getEpsClassName() + "' does not exist");
            this.executionHandler.sendEmptyMessage(13);
            return;
        }
        // MOCK mode skips the system-app requirement.
        if (!(this.carrierConfig.getCarrierMode() == CarrierMode.MOCK || isSystemApp())) {
            OdsaLog.e("Package '" + this.epsPackageInfo.getEpsPackageName() + "' is not a system app");
            this.executionHandler.sendEmptyMessage(2);
            return;
        }
        Intent i = buildServiceIntent();
        // In MOCK mode the intent also names the kind of execution, chosen by the handler's
        // concrete class; other handler types add no extra.
        if (this.carrierConfig.getCarrierMode() == CarrierMode.MOCK) {
            if (this.executionHandler instanceof StartSubscriptionExecution) {
                i.putExtra("serviceRequestType", "START_SUBSCRIPTION");
            } else if (this.executionHandler instanceof ServiceStatusExecution) {
                i.putExtra("serviceRequestType", "CHECK_SERVICE_STATUS");
            } else if (this.executionHandler instanceof EligibleOnlyExecution) {
                i.putExtra("serviceRequestType", "CHECK_ELIGIBLE_ONLY");
            }
        }
        OdsaLog.d("Binding to service...");
        // Flag 1 is Context.BIND_AUTO_CREATE. bound becomes true now, but binder stays null until
        // onServiceConnected, so a request sent before then posts code 5.
        if (!this.context.bindService(i, this.serviceConnection, 1)) {
            OdsaLog.e("Failed to bind to service");
            this.executionHandler.sendEmptyMessage(2);
        } else {
            this.bound = true;
        }
    }

    /**
     * Unbinds only while a binding is held or pending. After onServiceDisconnected the binding is
     * already released, so the connection is not unbound twice, which Context.unbindService rejects.
     */
    public synchronized void unbindFromService() {
        if (this.bound) {
            unbindService();
            this.binder = null;
        } else {
            OdsaLog.e("Already unbounded from service");
        }
    }

    /**
     * Both arguments are required. A missing binder or a RemoteException posts code 5,
     * MSG_REQUEST_FAILED, instead of throwing.
     */
    public synchronized void sendRequest(String requestJSON, EpsCallback epsCallback) {
        if (requestJSON == null) {
            throw new NullPointerException("requestJSON is marked non-null but is null");
        }
        if (epsCallback == null) {
            throw new NullPointerException("epsCallback is marked non-null but is null");
        }
        try {
            if (this.binder == null) {
                OdsaLog.e("Binder service is null (Request failed)");
                this.executionHandler.sendEmptyMessage(5);
            } else {
                this.binder.executeRequest(requestJSON, epsCallback);
            }
        } catch (RemoteException e) {
            OdsaLog.e("Remote exception occured (Request failed)" + Log.getStackTraceString(e));
            this.executionHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Clears bound before Context.unbindService and leaves binder alone; both callers set it to
     * null right after.
     */
    final void unbindService() {
        OdsaLog.d("Unbinding from service...");
        this.bound = false;
        this.context.unbindService(this.serviceConnection);
    }
}
