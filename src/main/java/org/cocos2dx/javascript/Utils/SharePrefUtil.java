/*
 * Thin wrappers that read and write single string, boolean, int and long values in one private
 * SharedPreferences file named by LINK_PREFS. Every put opens the file, edits one key and calls
 * apply. Every get returns the stored value, or the caller's default when the key is missing.
 */
package org.cocos2dx.javascript.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtil {
    public static String TAG = "[SharePrefUtil]";
    /**
     * Changing this name points all reads and writes at a different file, so values stored earlier
     * would no longer be found.
     */
    public static final String LINK_PREFS = "link_prefs";
    /**
     * Key names for callers to pass to the get and put methods; nothing inside this class uses
     * them.
     */
    public static final String IMEI = "imei";
    public static final String DEV_RANDOMNUM = "dev_randomNum";
    public static final String IMEI_IS_TRUE = "imeiIsTrue";


    public static void putStringData(Context context, String key, String value) {
        SharedPreferences sharedPreferences =context.getSharedPreferences(LINK_PREFS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory copy at once, so a following get sees the value, but it
        // writes to disk in the background and reports no failure.
        editor.apply();
    }

    public static String getStringData(Context context, String key, String defalt) {
        SharedPreferences sharedPreferences =context.getSharedPreferences(LINK_PREFS,
                Context.MODE_PRIVATE);
        // A key stored with another type, such as an int read here, makes SharedPreferences throw
        // ClassCastException instead of returning the default.
        return sharedPreferences.getString(key, defalt);
    }

    public static void putBooleanData(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences =context.getSharedPreferences(LINK_PREFS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defalt) {
        SharedPreferences sharedPreferences =context.getSharedPreferences(LINK_PREFS,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defalt);
    }

    public static void putIntData(Context context, String key, int value) {
        SharedPreferences sharedPreferences =context.getSharedPreferences(LINK_PREFS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntData(Context context, String key, int defalt) {
        SharedPreferences sharedPreferences =context.getSharedPreferences(LINK_PREFS,
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defalt);
    }

    public static long getLongData(Context mContext, String key, long defalt){
        SharedPreferences sharedPreferences =mContext.getSharedPreferences(LINK_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defalt);
    }

    public static void putLongData(Context context, String key ,long value){
        SharedPreferences sharedPreferences =context.getSharedPreferences(LINK_PREFS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key,value);
        editor.apply();
    }
}
