/*
 * Asks the device-identifier SDK for the OAID, VAID and AAID, stores them in static fields shared
 * across the app, and passes a text summary to an AppIdsUpdater. getDeviceIds starts the SDK and
 * marks isSupport false for four listed return codes. The SDK's OnSupport callback later
 * overwrites isSupport with its own flag, so whichever write runs last wins.
 */
package org.cocos2dx.javascript.Utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper {
    /**
     * Stays null until OnSupport receives a supplier, while vaid and aaid start as empty strings.
     */
    public static String oaid;
    public static String vaid = "";
    public static String aaid = "";
    public static boolean isSupport = true ;
    
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid( @NonNull String ids);
    }

    public void getDeviceIds(Context cxt) {
        int errCode = initSdk(cxt);
        switch (errCode) {
            // 判断不支持的机型
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                isSupport = false ;
                break;
            default:
                break;
        }
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {

                // With no supplier the listener receives an empty string, and the static ids keep
                // whatever values they held before.
                if (_supplier == null ) {
                    if (_listener != null)
                        _listener.OnIdsAvalid("");

                    return;
                }
                oaid = _supplier.getOAID();
                vaid = _supplier.getVAID();
                aaid = _supplier.getAAID();

                MiitHelper.isSupport = isSupport;
                String idstext = "support: " + MiitHelper.isSupport + "\n";
                idstext += ("OAID: " + oaid + "\n");
                idstext += ("VAID: " + vaid + "\n");
                idstext += ("AAID: " + aaid + "\n");

                if (_listener != null)
                   _listener.OnIdsAvalid(idstext);
            }
        });
    }
}
