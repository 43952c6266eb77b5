/*
 * Wraps Android SharedPreferences so each call names its own file, key and value, and opens that
 * file in MODE_PRIVATE from the stored context on every call. Booleans and strings go straight to
 * the SharedPreferences getters and setters. A Serializable object is turned into bytes with Java
 * serialization and then into Base64 text, so it fits in a string entry; readObject reverses those
 * steps. Writes use commit, which blocks until the change is saved, and its boolean result is
 * ignored.
 */
package com.cymevio.igas.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences的工具类
 */
public class SharedPreferencesHelper{

    /**
     * Context used to open every preferences file; it is held for the helper's whole lifetime.
     */
    Context context;

    public SharedPreferencesHelper(Context context){
        this.context = context;
    }

    /**
     * 保存对象到本地磁盘
     *
     * @param fileName  保存对象的SharedPreference的文件名
     * @param key       键
     * @param object    值, 可以使序列化对象
     */
    public void saveObject(String fileName, String key, Serializable object) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A serialization failure, such as a field that isn't Serializable, is printed and
        // swallowed before putString runs, so any old entry under key stays as it was.
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64.DEFAULT inserts line breaks into long output; readObject decodes with the
            // same flag, so the two calls must stay matched.
            String base64Str = new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, base64Str);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 从本地读取序列化对象
     *
     * @param fileName  保存对象的SharedPreference的文件名
     * @param key       键
     * @return          值：读取到的对象
     */
    public Serializable readObject(String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key falls back to the empty default, which the next check maps to null before
        // any stream is built.
        String productBase64 = sp.getString(key, "");
        //读取字节
        if("".equals(productBase64)){
            return null;
        }
        // Decodes with Base64.DEFAULT to match saveObject.
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        //封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        // Corrupt bytes, or a stored class the app can no longer load, are printed here and end in
        // the null return at the bottom.
        try {
            //再次封装
            ObjectInputStream bis = new ObjectInputStream(bais);
            try {
                //读取对象
                Serializable seri = (Serializable) bis.readObject();
                return seri;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取保存在Preferences中的Boolean值
     *
     * @param filePreferences       SharedPreferences文件名
     * @param key                   从SharedPreferences读取的Key
     * @param defaultValue          从SharedPreferences读取不到时的默认值
     */
    public boolean getBoolean(String filePreferences, String key, boolean defaultValue ) {
        SharedPreferences preferences = context.getSharedPreferences(filePreferences, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 获取保存在Preferences中的String值
     *
     * @param filePreferences    SharedPrefernces的文件名
     * @param key                 从SharedPreferences读取的Key
     * @param defaultValue        从SharedPreferences读取不到时的默认值
     */
    public String getString(String filePreferences, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(filePreferences, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    /**
     * 保存Boolean到Preference中
     *
     * @param fileName      SharedPrefernces的文件名
     * @param key           保存的Key
     * @param value         保存的value值
     */
    public void putBoolean(String fileName, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Each put opens a fresh editor and commits only this one key.
        sharedPreferences.edit().putBoolean(key,value).commit();
    }

    /**
     * 保存String到Preference中
     *
     * @param fileName        SharedPrefernces的文件名
     * @param key             保存的Key
     * @param value           保存的值
     */
    public void putString(String fileName, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key,value).commit();
    }
}
