package com.app.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {
    /** Turns a "hh:mm a" time such as "02:05 PM" into "14:05"; an unreadable time stays as it is. */
    public static String getTime(String time) {
        try {
            return new SimpleDateFormat("HH:mm", Locale.ENGLISH)
                    .format(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
