package com.braneria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.hawk.Storage;

/**
 * Hawk's storage: each value Hawk has already converted (and encrypted) to a string is kept in
 * the SharedPreferences file of the given name.
 */
public class PreferenceStorage implements Storage {

    private final SharedPreferences preferences;

    public PreferenceStorage(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public <T> boolean put(String key, T value) {
        return preferences.edit().putString(key, String.valueOf(value)).commit();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String key) {
        return (T) preferences.getString(key, null);
    }

    @Override
    public boolean delete(String key) {
        return preferences.edit().remove(key).commit();
    }

    @Override
    public boolean deleteAll() {
        return preferences.edit().clear().commit();
    }

    @Override
    public long count() {
        return preferences.getAll().size();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
