/*
 * Writes and reads string values by key in the private SharedPreferences file named main, which
 * both methods open by that same name.
 */
package com.talnelio.jsglzn.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    public static void putString(String key, String value, Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences( "main" , Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(key, value);
        // commit writes synchronously, blocking the calling thread until the value is saved.
        mEditor.commit();
    }

    public static String getString(String key, String def, Context context){
        SharedPreferences mSharedPreferences = context.getSharedPreferences( "main" , Context.MODE_PRIVATE);
        // Returns def when the key has never been stored.
        return mSharedPreferences.getString(key, def);
    }
}
