package com.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in driver, as stored at sign-in. */
public class LoginPreferences {
    private final SharedPreferences preferences;

    public LoginPreferences(Context context) {
        preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public String getDriverId() {
        return preferences.getString("DriverId", "");
    }

    /** The id of this login, which the web service checks on every call. */
    public String getDriverRegLoginLogsID() {
        return preferences.getString("DriverRegLoginLogsID", "");
    }
}
