package com.pribefen.android.utils;

import java.util.Calendar;

public class YFTimeUtils {

    /**
     * Whether a stored time (milliseconds as text) falls in the current year, month and calendar
     * field, e.g. today for Calendar.DATE. Unreadable text is never equal.
     */
    public static boolean isEquals(String storedTime, int calendarField) {
        try {
            Calendar stored = Calendar.getInstance();
            stored.setTimeInMillis(Long.parseLong(storedTime));
            Calendar now = Calendar.getInstance();
            return stored.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && stored.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && stored.get(calendarField) == now.get(calendarField);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
