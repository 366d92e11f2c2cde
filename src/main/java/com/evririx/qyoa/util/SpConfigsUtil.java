/*
 * Keeps app settings in one private SharedPreferences file behind a lazily created singleton, with
 * string and boolean accessors, a fixed-key agreement flag, key removal and storage of whole
 * objects. An object is stored by Java-serializing it to bytes, Base64-encoding those bytes and
 * saving the text as a string, and reading reverses that chain. Every accessor reads the static
 * preferences field that only the constructor sets, so getInstance has to run first. The context
 * comes from the application class, not from the caller.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evririx.qyoa.LitheOApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SpConfigsUtil {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile SpConfigsUtil instance;
    /**
     * Shared by all accessors and null until the first getInstance call builds the singleton.
     */
    private static SharedPreferences sp;

    private SpConfigsUtil(Context context) {
        // The field is static but is set only once, from the constructor.
        sp = context.getSharedPreferences("litheOAConfig", Context.MODE_PRIVATE);
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed the outer check from each building one.
     */
    public static SpConfigsUtil getInstance() {
        if (instance == null) {
            synchronized (SpConfigsUtil.class) {
                if (instance == null) {
                    instance = new SpConfigsUtil(LitheOApplication.getContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String value) {
        return sp.getString(key, value);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean value) {
        return sp.getBoolean(key, value);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Saves with commit, so this call blocks until the value is on disk, while the other setters
     * here use apply. If the object cannot be serialized, the IOException is printed and the key
     * keeps its previous value.
     */
    public void setObject(String key, Object object) {
        //创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            //创建对象输出流，并封装字节流
            out = new ObjectOutputStream(baos);
            //将对象写入字节流
            out.writeObject(object);
            //将字节流编码成base64的字符窜
            String oAuth_Base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, oAuth_Base64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Both streams are closed on every path, and a failure while closing is only
                // printed, so a value already committed stays saved.
                baos.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得对象
     * @param key
     * @return
     * @param <T>
     */
    public <T> T getObject(String key, Class<T> clz) {
        // Returns null when the key is absent, or when reading fails with an IOException or
        // ClassNotFoundException, which are printed rather than thrown.
        if (sp.contains(key)) {
            String oAuth_Base64 = sp.getString(key, null);
            //读取字节
            byte[] base64 = Base64.decode(oAuth_Base64, Base64.DEFAULT);
            //封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream bis = null;
            try {
                Object object;
                //再次封装
                bis = new ObjectInputStream(bais);
                //读取对象
                object = bis.readObject();
                return (T) object;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return null;
    }

    /**
     * 获取同意协议状态
     * @return
     */
    public boolean getAgreeProtocol() {
        return sp.getBoolean("AGREE_PROTOCOL", false);
    }

    /**
     * 设置同意协议状态
     * @param agree
     */
    public void setAgreeProtocol(boolean agree) {
        // apply updates the in-memory map at once and writes to disk later, so getAgreeProtocol in
        // this process sees the new value right away.
        sp.edit().putBoolean("AGREE_PROTOCOL", agree).apply();
    }

    /**
     * 移除保存
     * @param key
     */
    public void removeSaveData(String key) {
        // Also removes values written by setObject, since they are plain string entries under the
        // same key.
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }
}
