package com.sap.sdt.util.misc;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 *  This class formats dates for display by the SDT.
 *  The date format is the local, medium date and time format.
 *  Its time zone can be changed.
 *
 */
public class Dater {
    /** This variable identifies the latest change of this class. */
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/Dater.java#1 $";

    /**
     * Returns the current date and time, formatted as by format().
     *
     * @return A dataTime string. 
     */
    public static String getDateTime() {
        return format(new Date());
    }

    /**
     * This formats the given date using the medium date and time format.
     *
     * @param date A date instance.
     * @return A dataTime string. 
     */
    public static String format(Date date) {
        return dateTF.format(date);
    }
    
    /**
     * Returns the time zone ID of the user's locale.
     * If the execution failed, null is returned.
     * 
     * @return the time zone ID of the SDT.
     */
    public static String getUserTimeZoneID() {
       try {
         // System.getProperty can throw SecurityException under a security manager. Then, as when
         // the property is unset, null is returned.
         return System.getProperty("user.timezone");
       } catch (Exception ex) {
         return null;
       }
    }	

    /**
     * Sets the time zone used for formatting dates.
     * 
     * @return true if the time zone has been set,
     *          false otherwise.
     */
    public static boolean setTimeZone(String tzID) {
        TimeZone tz = TimeZone.getTimeZone(tzID);
        if (tz != null) {
            // The format instance is shared by all callers, so the zone applies to every later
            // format() call.
            dateTF.setTimeZone(tz);
            return true;
        } else {
            return false;
        }
    }    

    /**
     * Returns the time zone ID used for formatting dates, etc.
     * 
     * @return ID of the time zone as returned by getTimeZone().getID(), 
     *         or null if there is none.
     */
    public static String getTimeZoneID() {
        TimeZone tz = dateTF.getTimeZone();
        if (tz != null) {
            return tz.getID();
        } else {
            return null;
        }
    }

    /**
     * Built once at class load with the default locale and zone.
     */
    private static DateFormat dateTF =
	    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
}
