package com.sap.sdt.server.core.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Class holding the server date set to current date time.
 * Usage: 
 * <br>&nbsp;<code>Dater.getDateTime();
 * <br>&nbsp;<code>Dater.format(&lt;date&gt;);
 */
public class Dater
{
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/util/Dater.java#2 $";

    /**
     * One formatter is shared by all callers, so setTimeZone changes the output of every later
     * format() call. DateFormat instances are not thread-safe.
     */
    private static DateFormat dateTF = DateFormat.
        getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);

    /** Get current date in string format */
    public static String getDateTime()
    {
        return format(new Date());
    }

    /** Get date in string format */
    public static String format(Date date)
    {
        return dateTF.format(date);
    }

    /** Get user time zone ID from the system property "user.timezone" */
    public static String getUserTimeZoneID() {

        // This returns null if the property is unset or reading it throws, for example a
        // SecurityException.
        try {

            return System.getProperty("user.timezone");

        } catch (Exception e) {

            return null;
        }
    }

    /** 
     * Set a given time zone
     * @param tzID a time zone
     * @return true if time zone is valid otherwise false.
     */
    public static boolean setTimeZone(String tzID) {

        TimeZone tz = TimeZone.getTimeZone(tzID);

        if (tz != null && !("GMT".equals(tz.getID()) && !"GMT".equals(tzID))) {

            dateTF.setTimeZone(tz);
            return true;
        }
        else {

            return false;
        }
    }

    /** Get time zone ID */
    public static String getTimeZoneID() {

        TimeZone tz = dateTF.getTimeZone();

        if (tz != null) {

            return tz.getID();
        }
        else {

            // no timezone is allowed
            return null;
        }
    }

    /**
     * Just some command line interface (main) to print out mainly available time zone ids and locale ids.
     * Run with '-' as first argument e.g. 'java com.sap.sdt.server.core.util.Dater -'.
     */
    public static void main(String[] args) {

        // parse command line 
        if (args.length > 0) {
            
            // Any first argument starting with '-' lists the zones and locales and exits. Any
            // other argument is used as a time zone id.
            if (args[0].startsWith("-")) {

                // print available time zone ids
                System.out.println("Available time zone ids:");

                String[] ids = TimeZone.getAvailableIDs();
                for (int i = 0; i < ids.length; i++) {

                    // Each id is set in turn, so the shared formatter ends up on the last listed
                    // zone.
                    setTimeZone(ids[i]);
                    System.out.println("  - " + ids[i] + " : " + Dater.getDateTime());
                }

                // print available locale ids
                System.out.println("\nAvailable locale ids:");

                Locale[] locales = DateFormat.getAvailableLocales();
                for (int i = 0; i < locales.length; i++) {

                    System.out.println("  - " + locales[i]);
                }
                System.out.println("\nDefault locale id: " + Locale.getDefault());

                // Exiting here skips the final date printout below.
                System.exit(0);
            }
            else {

                // set given time zone id
                if (!setTimeZone(args[0])) {

                    System.err.println("Dater: invalid time zone " + args[0]);
                    System.exit(1);
                }
            }
        }
        else {

            // check user time zone id with default
            if (setTimeZone(getUserTimeZoneID())) {
            
                System.out.println("UserTimeZoneID: " + getUserTimeZoneID());
            }
            else {

                System.out.println("DefaultTimeZoneID: " + TimeZone.getDefault().getID());
            }
        }
        
        // print date/time
        System.out.println(Dater.getDateTime());
    }
}
