/*
 * Wraps one named SharedPreferences file in a lazily created, process-wide singleton with typed
 * getters and setters. Every put commits synchronously, so a later get in the same process sees
 * the value. Each getter takes an optional default as a vararg, and only the first argument
 * counts.
 */
package com.lorsano.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private static final String PREFS_NAME = "LORSANO";
    private static PreferenceStore instance;
    private SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so the singleton
                    // does not hold on to an Activity.
                    instance = new PreferenceStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * With a default, a missing value, a value CommonUtil.isBlank reports blank, or one equal to
     * the default all return the default; for example, a stored "" with default "x" gives "x".
     * Without a default, missing or blank values give "".
     */
    public String getString(String key, String... defValue) {
    	
    	if(defValue.length > 0) {	
    		String value = prefs.getString(key, defValue[0]);
    		if (CommonUtil.isBlank(value) || value.equals(defValue[0])) {
                return defValue[0];
           }
           return value;
    	} else {
    		String result = prefs.getString(key, "");
    		if (CommonUtil.isBlank(result)) {
                return "";
            }
            return result;
    	}
    	  
    }

    /**
     * The Boolean is unboxed for the editor, so a null value throws NullPointerException; the same
     * holds for putInt, putLong and a null default passed to the typed getters.
     */
    public void putBoolean(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public Boolean getBoolean(String key, Boolean... defValue) {
        if(defValue.length > 0) {
        	return prefs.getBoolean(key, defValue[0]);
        }
        return prefs.getBoolean(key, false);
    }
    

    public void putInt(String key, Integer value) {
        prefs.edit().putInt(key, value).commit();
    }

    public Integer getInt(String key, Integer... defValue) {if(defValue.length > 0) {
    	return prefs.getInt(key, defValue[0]);
    }
    return prefs.getInt(key, 0);
    }

    public void putLong(String key, Long value) {
        prefs.edit().putLong(key, value).commit();
    }

    
    public Long getLong(String key, Long... defValue) {
    	if(defValue.length > 0) {
    		
    		return prefs.getLong(key, defValue[0]);
    	}
    	return prefs.getLong(key, 0);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

}
