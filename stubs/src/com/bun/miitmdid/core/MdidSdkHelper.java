// Stand-in for the device identifier SDK's MdidSdkHelper, which asks the phone maker's identifier
// service for the OAID; no device service is here. By default it answers as a supported device,
// with identifiers made once per run. A test may set errorCode to answer as an unsupported one.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String OAID = UUID.randomUUID().toString();
    private static final String VAID = UUID.randomUUID().toString();
    private static final String AAID = UUID.randomUUID().toString();

    /**
     * 0 answers as a supported device; another code is returned with no supplier given.
     */
    public static int errorCode = 0;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (errorCode != 0) {
            listener.OnSupport(false, null);
            return errorCode;
        }
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return OAID;
            }

            @Override
            public String getVAID() {
                return VAID;
            }

            @Override
            public String getAAID() {
                return AAID;
            }
        });
        return 0;
    }
}
