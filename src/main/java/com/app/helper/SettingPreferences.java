package com.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings. */
public class SettingPreferences {
    private final SharedPreferences preferences;

    public SettingPreferences(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The chosen language code ("en", "hi", "gu"); "en" when none is stored. */
    public String getLanguage() {
        return preferences.getString("language", "en");
    }
}
