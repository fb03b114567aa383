/*
 * Static helpers read and write strings and booleans under the key constants below. Each call
 * opens the same "BioSystems" file in private mode, so every screen sees the same values.
 */
package com.zalsavel.biosystems.exception;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's session, kept in one private preferences file.
 */
public class sharedPreference {

    private static final String PREF_NAME = "BioSystems";

    public static final String Userid = "Userid";
    public static final String UserName = "UserName";
    public static final String MobilePhone = "MobilePhone";
    public static final String firstname = "firstname";
    public static final String Login_Result = "Login_Result";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a read right after sees the new value.
        // The disk write happens later.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        // If the key is missing, defValue is returned. A key stored as a boolean makes this read
        // throw ClassCastException.
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void removeValue(Context context, String key) {
        // After removal, the read methods return the caller's default for this key.
        getPreferences(context).edit().remove(key).apply();
    }
}
