/*
 * Lazily creates one process-wide wrapper around a private SharedPreferences file, offering string
 * and boolean reads and writes, a presence check, single-key removal and full clearing. Every
 * write goes through commit, so each call blocks until the file is written, and storeData returns
 * whether that write succeeded.
 */
package com.evririx.qyoa.util.finger_verify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evririx.qyoa.LitheOApplication;

public class FingerSpUtils {

    private volatile static FingerSpUtils instance;
    private SharedPreferences preferences;
    final String dataKeyName = "data";
    final String IVKeyName = "IV";

    private FingerSpUtils(Context context){
        preferences = context.getSharedPreferences("spFingerName", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two racing threads from each building
     * one.
     */
    public static FingerSpUtils getInstance(){

        if (instance==null){

            synchronized (FingerSpUtils.class){

                if (instance==null){

                    instance=new FingerSpUtils(LitheOApplication.getContext());

                }
            }
        }

        return instance;
    }

    public String getData(String key){

        return preferences.getString(key,"");
    }

    public boolean storeData(String key,String data){

        SharedPreferences.Editor editor=preferences.edit();

        editor.putString(key,data);

        return editor.commit();

    }


    public boolean containsKey(String key){

        // A missing key and a key stored as an empty string both count as absent, because getData
        // falls back to "".
        return !TextUtils.isEmpty(getData(key));
    }

    public void setStatus(String key,boolean status){

        SharedPreferences.Editor editor=preferences.edit();

        editor.putBoolean(key,status);

        editor.commit();
    }

    public boolean getStatus(String key){

        return preferences.getBoolean(key,false);
    }

    public void clearAll(){

        preferences.edit().clear().commit();

    }

    public void removeData(String dataKeyName){

        preferences.edit().remove(dataKeyName).commit();

    }

}
