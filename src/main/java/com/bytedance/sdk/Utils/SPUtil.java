/*
 * Wraps one named SharedPreferences store, opened through the activity held by ContextBean, with
 * typed getters and one put overload per value type. Every write opens its own editor and commits
 * it synchronously, so the value is on disk when put, remove or clear returns. Each write is a
 * separate commit. Getters return the supplied default when the key is absent.
 */
package com.bytedance.sdk.Utils;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SPUtil{
    /**
     * Set once by the constructor and used by every other method.
     */
    private SharedPreferences sharedPreferences ;

    /**
     * The store is opened only when ContextBean has an activity and the name is non-empty;
     * otherwise the error is logged and no store is assigned.
     */
    public SPUtil(String name, int mode) {
        Activity activity = ContextBean.getInstance().getActivity();
        if(activity==null|| name.isEmpty()){
            MyLog.e(MessageInfo.SPUTIL_ERRORR.getMessage());
            return;
        }
        sharedPreferences=activity.getSharedPreferences(name,mode );
    }
    public boolean contains(String key){
        return sharedPreferences.contains(key);
    }
    public Map<String, ?> getAll(){
        return sharedPreferences.getAll();
    }
    public void remove(String key){
        // Removing a key that is not present still commits and leaves the store unchanged.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        edit.commit();
    }
    public void clear(){
        // Deletes every key in this named store only; other stores are untouched.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.commit();
    }

    public void put(String key,Boolean values){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, values);
        edit.commit();
    }
    /**
     * Reading a key that was stored under another type throws ClassCastException instead of
     * returning the default.
     */
    public boolean getBoolean(String key, boolean defValues){
        return sharedPreferences.getBoolean(key,defValues);
    }

    public void put(String key,float values){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(key, values);
        edit.commit();
    }
    public float getFloat(String key, float defValues){
        return sharedPreferences.getFloat(key,defValues);
    }

    public void put(String key,int values){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, values);
        edit.commit();
    }
    public int getInt(String key, int defValues){
        return sharedPreferences.getInt(key,defValues);
    }

    public void put(String key,long values){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, values);
        edit.commit();
    }
    public long getLong(String key, long defValues){
        return sharedPreferences.getLong(key,defValues);
    }

    public void put(String key,String values){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, values);
        edit.commit();
    }
    public String getString(String key, String defValues){
        return sharedPreferences.getString(key,defValues);
    }

    public void put(String key,Set<String> values){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The whole set is stored under one key, and a later put replaces it rather than merging.
        edit.putStringSet(key, values);
        edit.commit();
    }
    public Set<String> getStringSet(String key, Set<String> defValues){
        return sharedPreferences.getStringSet(key,defValues);
    }




}
