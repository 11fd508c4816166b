/*
 * Gets device ids through MdidSdkHelper. CallFromReflect starts the helper with this object as its
 * listener. OnSupport stores the OAID and passes the AppIdsUpdater a text block that holds the
 * OAID, VAID and AAID.
 */
package com.plugin.deviceid;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the device's OAID provider for its ids and hands them to the AppIdsUpdater.
 */
public class OaidHelper implements MdidSdkHelper.IIdentifierListener {
    private static final String TAG = "OaidHelper";

    private final AppIdsUpdater _listener;
    /**
     * Null until OnSupport receives a supported supplier.
     */
    private String oaid = null;

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }

    public OaidHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    /**
     * Returns the OAID, or the provider's error code when it gave none.
     */
    public String CallFromReflect(Context cxt) {
        // The OAID is returned only if OnSupport has already stored it by the time InitSdk
        // returns. Otherwise the caller gets InitSdk's result code as a decimal string.
        int code = MdidSdkHelper.InitSdk(cxt, true, this);
        Log.d(TAG, "CallFromReflect() code " + code);
        return oaid != null ? oaid : String.valueOf(code);
    }

    @Override
    public void OnSupport(boolean isSupport, MdidSdkHelper.IdSupplier supplier) {
        // With no supplier or no support, oaid stays as it was and the updater is not called.
        if (supplier == null || !isSupport) {
            Log.d(TAG, "OnSupport() ids not supported");
            return;
        }
        oaid = supplier.getOAID();
        // A support line, then one line per id. A null id becomes the text "null" through string
        // concatenation.
        String ids = "support: " + isSupport
                + "\nOAID: " + oaid
                + "\nVAID: " + supplier.getVAID()
                + "\nAAID: " + supplier.getAAID() + "\n";
        if (_listener != null) {
            _listener.OnIdsAvalid(ids);
        }
    }
}
