// Stand-in for the device's OAID provider (a phone service, not rebuilt here): it answers with an
// anonymous id made once per process, and says no id is supported when no listener is given.
package com.bun.miitmdid.core;

import android.content.Context;

import java.util.UUID;

public class MdidSdkHelper {
    public static final int INIT_OK = 0;
    public static final int INIT_ERROR_NO_LISTENER = 1008615;

    public interface IdSupplier {
        boolean isSupported();
        String getOAID();
        String getVAID();
        String getAAID();
    }

    public interface IIdentifierListener {
        void OnSupport(boolean isSupport, IdSupplier supplier);
    }

    private static final String OAID = UUID.randomUUID().toString();

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener == null) {
            return INIT_ERROR_NO_LISTENER;
        }
        final String pkg = context.getPackageName();
        listener.OnSupport(true, new IdSupplier() {
            public boolean isSupported() { return true; }
            public String getOAID() { return OAID; }
            public String getVAID() { return UUID.nameUUIDFromBytes((OAID + pkg).getBytes()).toString(); }
            public String getAAID() { return UUID.nameUUIDFromBytes(pkg.getBytes()).toString(); }
        });
        return INIT_OK;
    }
}
