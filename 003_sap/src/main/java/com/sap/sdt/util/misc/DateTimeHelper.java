/*
 * Formats points in time with one fixed pattern, creating a new SimpleDateFormat on each call. The
 * long overload wraps the time in a Date and delegates to the Date form.
 */
package com.sap.sdt.util.misc;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats points in time as fixed-pattern strings for traces, messages and names,
 * e.g. "2008-03-27 14:05:09". Unlike Dater, the format does not depend on the locale.
 */
public class DateTimeHelper {

    /** The pattern of the strings returned. */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats the given date in the local time zone.
     * @param date the date to format
     * @return the date as string, see DATE_TIME_PATTERN
     */
    public static String getAsString(Date date) {
        // A new format per call, because SimpleDateFormat is not thread safe.
        return new SimpleDateFormat(DATE_TIME_PATTERN).format(date);
    }

    /**
     * Formats the given time.
     * @param time milliseconds since 1970-01-01 00:00:00 GMT, as returned by
     *             System.currentTimeMillis() or File.lastModified()
     * @return the time as string, see DATE_TIME_PATTERN
     */
    public static String getAsString(long time) {
        // The long is read as milliseconds since the epoch and shown in the default time zone, so
        // the same value gives different text on machines in different zones.
        return getAsString(new Date(time));
    }
}
