package com.sap.sdt.util.misc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * TimeStamp class.
 */
public class TimeStamp 
{
	/**
	* RCS info string.
	*/
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/TimeStamp.java#2 $";

    // ---------------------------------------------------------------------------
    // constructors
    // ---------------------------------------------------------------------------

    /**
     * Creates a TimeStamp with the current date, local timezone.
     */
    public TimeStamp()
        {
        // Current time of the system clock; time zone only matters when formatting.
        milliSecs = new Date().getTime();
        }

    /**
     * Creates a TimeStamp with the date, local timezone.
     *
     * @param _date The date where the time stamp should be set on.
     */
    public TimeStamp( Date _date )
        {
        // _date must not be null.
        milliSecs = _date.getTime();
        }

    /**
     * Creates a TimeStamp, local timezone.
     *
     * @param _milliSecs The time since 1.1.1970 in milliseconds
     */
    public TimeStamp( long _milliSecs )
        {
        milliSecs = _milliSecs;
        }

    // ---------------------------------------------------------------------------
    // get set
    // ---------------------------------------------------------------------------

    /**
     * Sets the TimeStamp with milliSecs.
     *
     * @param _milliSecs The time since 1.1.1970 in milliseconds
     */
    public void set( long _milliSecs )
        {
        milliSecs = _milliSecs;
        }

    /**
     * Sets the TimeStamp with a Date.
     *
     * @param _date The date where the time stamp should be set on.
     */
    public void set( Date _date )
        {
        milliSecs = _date.getTime();
        }

    /**
     * Gets the time in milliseconds.
     *
     * @return the time in milliseconds since the epoch ( 00:00:00 GMT, January 1, 1970 ).
     */
    public long getTime()
        {
        return milliSecs;
        }

    /**
     * Gets the date representation of this TimeStamp.
     *
     * @return the date representation of this TimeStamp.
     */
    public Date getDate()
        {
        return new Date( milliSecs );
        }

    /**
     * Valuestore for the date that this TimeStamp holds ( in milliseconds )
     */
    private long milliSecs = 0;

    /**
     * The latest and the earliest time stamp, the starting values when looking for the
     * earliest or the latest of a set of times.
     */
    static final public TimeStamp MAX_VALUE = new TimeStamp( Long.MAX_VALUE );
    static final public TimeStamp MIN_VALUE = new TimeStamp( Long.MIN_VALUE );

    // ---------------------------------------------------------------------------
    // toString Methods
    // ---------------------------------------------------------------------------

    /**
     * Returns a string representation of the TimeStamp.
	 * In format YYYYMMDDHHMMSS.
     *
     * @return the string representation of the TimeStamp.
     */
    public String toString()
        {
        // Compact form YYYYMMDDHHMMSS, no separators and no milliseconds, in the default time
        // zone.
        return toString( new Date( milliSecs ) );
        }

    /**
     * Returns a string representation of the TimeStamp.
	 * In format YYYY/MM/DD HH:MM:SS.
     *
     * @return the string representation of the TimeStamp.
     */
     public String toStringFormat()
        {
        return toStringFormat( new Date( milliSecs ) );
        }

    /**
     * Returns a string representation of the TimeStamp including milliseconds.
	 * In format YYYY/MM/DD HH:MM:SS.MMMM, which parseString reads back.
     *
     * @return the string representation of the TimeStamp.
     */
     public String toMilliString()
        {
        return toFormatString( new Date( milliSecs ), true, true, seps[0], seps[1], seps[2], seps[3] );
        }

    /**
     * Returns a string representation of the TimeStamp.
     * in format YYYY/MM/DD HH:MM:SS.
     *
     * @param  milliSecs MilliSeconds that are represented by the requested String.
     * @return the string representation of the TimeStamp.
     */
    static public String toString( long milliSecs )
        {
        // This static overload produces the separated form, not the compact form of
        // toString(Date).
        return toStringFormat( new Date( milliSecs ) );
        }

    /**
     * Returns a string representation of the TimeStamp.
     * in format YYYYMMDDHHMMSS.
     *
     * @param  date Date that is represented by the requested String.
     * @return the string representation of the TimeStamp.
     */
    static public String toString( Date date )
        {
        // The separator characters are ignored because withSeps is false.
        return toFormatString( date, false, false, ' ', ' ', ' ', ' ' );
        }

    /**
     * Returns a string representation of the TimeStamp.
     * in format YYYY/MM/DD HH:MM:SS.
     *
     * @param  milliSecs MilliSeconds that are represented by the requested String.
     * @return the string representation of the TimeStamp.
     */
    static public String toStringFormat( long milliSecs )
        {
        return toStringFormat( new Date( milliSecs ) );
        }

    /**
     * Returns a string representation of the TimeStamp.
     * in format YYYY/MM/DD HH:MM:SS.
     *
     * @param  date Date that is represented by the requested String.
     * @return the string representation of the TimeStamp.
     */
    static public String toStringFormat( Date date )
        {
        // Neither public format includes milliseconds, as withMS is always false here.
        return toFormatString( date, true, false, seps[0], seps[1], seps[2], seps[3] );
        }

    /**
     * Separators, used to write a date.
     * first:  between year, month and day.
     * second: between date and time.
     * third:  between hour and minute and between minute and second.
     * fourth: before millisec.
     */
    static private char[] seps = { '/', ' ', ':', '.' };

    /**
     * Returns a string representation of the TimeStamp according to given parameters.
     *
     * @param  date        Date that is represented by the requested String.
     * @param  withSeps    if this is true the given separators are written
     * @param  withMS      including milliseconds?
     * @param  sepJMD      seperator, that appears between Year, Month and day
     * @param  sepDH       seperator, that appears between day and hour
     * @param  sepHMS      seperator, that appears between hours, minutes and seconds
     * @param  sepMS       seperator, that appears before milliseconds
     * @return the string representation of the TimeStamp.
     */
    static private String toFormatString( Date date, boolean withSeps, boolean withMS, char sepJMD, char sepDH, char sepHMS, char  sepMS)
        {
        // Fields are taken in the default time zone and calendar, so the same milliseconds can
        // print differently on another host.
        Calendar c = new GregorianCalendar (  );
        c.setTime ( date );

        StringBuffer time = new StringBuffer (  );
        int val = 0;

        // The year is not padded, so years below 1000 give fewer than four digits.
        time.append ( c.get ( Calendar.YEAR ) ) ;

        if ( withSeps ) time.append ( sepJMD ) ; // seps[0]

        val = c.get ( Calendar.MONTH )+1; // Month is zero based
        // Each remaining field is padded to two digits so the positions stay fixed for
        // parseString.
        if ( val < 10 ) time.append ( 0 );
        time.append ( val ) ;

        if ( withSeps ) time.append (sepJMD) ; // seps[0]

        val = c.get ( Calendar.DAY_OF_MONTH );
        if ( val < 10 ) time.append ( 0 );
        time.append ( val ) ;

        if ( withSeps ) time.append (sepDH) ; // seps[1]

        val = c.get ( Calendar.HOUR_OF_DAY );
        if ( val < 10 ) time.append ( 0 );
        time.append ( val ) ;
        if ( withSeps ) time.append (sepHMS ) ; // seps[2]

        val = c.get ( Calendar.MINUTE );
        if ( val < 10 ) time.append ( 0 );
        time.append ( val ) ;

        if ( withSeps ) time.append (sepHMS ) ; // seps[2]

        val = c.get ( Calendar.SECOND );
        if ( val < 10 ) time.append ( 0 );
        time.append ( val ) ;

        if( withMS )
            {
            val = c.get ( Calendar.MILLISECOND );

            if ( withSeps ) time.append (sepMS ) ; // seps [3]

            // MILLISECOND is 0 to 999, so this always adds a zero and the field is four digits,
            // e.g. 5 gives "0005", matching the four digits parseString reads.
            if ( val < 1000 ) time.append ( 0 );
            if ( val < 100 )  time.append ( 0 );
            if ( val < 10 )   time.append ( 0 );
            time.append(val);
            }

        return time.toString (  ) ;
        }

    // ---------------------------------------------------------------------------
    // Static construction
    // ---------------------------------------------------------------------------

    /**
     * Creates a Date represented by this string.
     * <p>
     * The string must be in the format "yyyy/mm/dd hh:mm:ss.mmmm" in local
     * time zone, but can be followed by informations that are cut.
     *
     * @param     in   A string to be parsed as a time stamp.
     * @return    null or the new Date
     */
    static public Date parseString( String in )
        {
        // Null or empty input yields null.
        final int len = ( in == null ) ? 0 : in.length();
        if ( in == null || len <= 0 )
            return null;

        String digits = "0123456789";
        int inx = 0;

        // Skips any leading non-digits; input without a digit yields null.
        for ( ; ( inx < len ) && digits.indexOf( in.charAt( inx ) ) < 0 ; ++inx )
          ;

        if ( inx >= len )
            return null;

        // A '/' anywhere selects the separated layout, in which exactly one character of any kind
        // is skipped after each field.
        int sepp = 0 ;
        if ( in.indexOf( seps[0] ) >= 0 )
            sepp = 1;

        // At least 14 characters are needed for the compact layout, 19 for "yyyy/mm/dd hh:mm:ss".
        if ( len - inx < ( 14 + 5 * sepp ) )
            return null;
        try
            {
            // get year
            int year  = Integer.parseInt( in.substring( inx, inx+=4 ) ) ;
            inx      += sepp;

            // get month
            int month = Integer.parseInt( in.substring( inx, inx+=2 ) ) - 1 ; // Month is zero based
            inx      += sepp;

            // get day of month
            int day   = Integer.parseInt( in.substring( inx, inx+=2 ) ) ;
            inx      += sepp;

            // get hour of day
            int hour  = Integer.parseInt( in.substring( inx, inx+=2 ) ) ;
            inx      += sepp;

            // get minutes
            int min   = Integer.parseInt( in.substring( inx, inx+=2 ) ) ;
            inx      += sepp;

            // get seconds
            int sec   = Integer.parseInt( in.substring( inx, inx+=2 ) ) ;
            inx      += sepp;

            int ms    = 0;
            // Milliseconds are optional and read as four characters; if they do not parse, ms
            // stays 0.
            if ( in.length() - inx >= 4 )
                try
                    {
                    // get milliseconds
                    ms = Integer.parseInt( in.substring ( inx, inx+=4));
                    }
                catch ( NumberFormatException ex )
                    {}
            // get current Time; its milliseconds are cleared, so that only the parsed ones count
            Calendar c = new GregorianCalendar (  );
            c.set ( Calendar.MILLISECOND, 0 );

            // set YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND.   Month value is 0_based. e.g.., 0 for January.
            c.set ( year, month, day, hour, min, sec );

            // rolls only the MILLISECOND field, without changing larger fields.
            // Negative values are possible
            c.roll( Calendar.MILLISECOND, ms );

            // GregorianCalendar is lenient by default, so out-of-range fields such as month 13
            // roll into the next year instead of failing.
            return c.getTime();
            }
        catch ( NumberFormatException e )
            {}

        return null;
        }

     /**
     * Creates a TimeStamp represented by this string with a given pattern format.
     * <p>
     * The string must be in the format given by the pattern in local
     * time zone.
     *
     * @param  pattern          the pattern describing the date and time format.
     * @param  in               A string to be parsed as a time stamp.
     * @return Date or null on parsing errors
     */
    static public Date parseString( String pattern, String in )
        {
        Date date = null;

        // The pattern is read by SimpleDateFormat in the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat( pattern );

        try
            {
            // DateFormat.parse need not consume the whole string, so trailing text after a match
            // is ignored.
            date = format.parse( in );
            }

        catch ( ParseException error )
            {
            // do nothing
            }

        return date;
        }
    }
