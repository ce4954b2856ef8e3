package com.sap.sdt.util.misc;

import java.util.Date;

/**
 * Represents a 'time difference', a difference between two Dates or times ( longs ).
 * 
 */
public class TimeDiff
{
	/**
	 * RCS info string.
	 */
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/TimeDiff.java#2 $";

    /**
     * Creates a TimeDiff using two date objects.
     *
     * @param stop   first date, the one which is later
     * @param start  second date, the one which is earlier
     */
    public TimeDiff( java.util.Date stop, java.util.Date start )
        {
        // Both dates must be non-null. The order gives the sign: a stop earlier than start yields
        // a negative difference.
        this( stop.getTime(), start.getTime() );
        }
    
    /**
     * Creates a TimeDiff using two time values.
     *
     * @param stop   first time in milliseconds
     * @param start  second time in milliseconds
     */
    public TimeDiff( long stop, long start )
        {
        this.stopMilli  = stop;
        this.startMilli = start;
        // Only the magnitude is stored, plus a sign flag, so splitting always works on a
        // non-negative value; equal times count as positive.
        if ( stopMilli >= startMilli )
            {
            timeDiff = stopMilli - startMilli ;
            positive = true ;
            }
        else
            {
            timeDiff = startMilli - stopMilli ;
            positive = false ;
            }
        }

    private long stopMilli  = 0;
    private long startMilli = 0;
    private long timeDiff   = 0;
    private boolean positive = true;

    /**
     * Returns the time difference in milliseconds.
     *
     * @return time difference in milliseconds
     */
    public long getTime()
        {
        // Restores the sign, e.g. stop 1000 and start 3500 give -2500.
        return positive ? timeDiff : -1l * timeDiff ;
        }

    /**
     * Returns the time difference as a string like 'dd,hh:mm:ss.mmm'.
     * A negative difference is prefixed with '-'.
     *
     *
     * @return String containing the time difference
     */
    public String toString( boolean withMilli )
        {
        // Always uses DAY as the largest unit, e.g. 90061001 ms with milliseconds gives
        // "1,01:01:01.001".
        return toStringFormatDots( positive ? timeDiff : -1l * timeDiff, DAY, withMilli );
        }

    /**
     * Indicates, that the unit is unknown, it cannot be determined with the information given.
     */
    final static private int UNKNOWN = -1;

    /**
     * Unit values double as indexes into the splitter result and are compared by order, so they
     * must stay consecutive from MILLI; MONTH and YEAR are clamped to DAY when formatting.
     */
    final static public int MILLI = 0;
    final static public int SEC   = 1;
    final static public int MIN   = 2;
    final static public int HOUR  = 3;
    final static public int DAY   = 4;
    final static public int MONTH = 5;
    final static public int YEAR  = 6;
    final static private int LAST = 7 ;

    /**
     * Returns the time difference as a string like 'dd,hh:mm:ss.mmm'.
     *
     * @param diff      time difference in milliseconds
     * @param max       maximum parts of the time difference (time unit), can be one of MILLI, SEC, MIN, HOUR, DAY, MONTH or YEAR
     * 					( see splitter for more informations )
     * @param withMilli if TRUE, the representation is with milliseconds, else without
     * @return          the time difference as a string in the form dd,hh:mm:ss.mmm
     */
    static public String toStringFormatDots( long diff, int max, boolean withMilli )
        {
        return toFormatString( diff, max, withMilli, sepsDots );
        }
    
    /**
     * Returns the time difference as a string like 'ddd hhh mmm sss mmm'.
     *
     * @param diff      time difference in milliseconds
     * @param max       maximum parts of the time difference (time unit), can be one of DAY, HOUR, MIN, SEC, MILLI, MONTH or YEAR,
     * 					( see splitter for more informations )
     * @param withMilli if TRUE, the representation is with milliseconds, else without
     * @return          the time difference as a string in the form ddd hhh mmm sss mmm
     */
    static public String toStringFormatDHMS( long diff, int max, boolean withMilli )
        {
        return toFormatString( diff, max, withMilli, sepsDHMS );
        }

	/**
     * Separators, used to write the time difference.
     * 
     * First: before millisec.
     * Second: before sec.
     * Third: before min.
     * Fourth: before hour.
     */
    static private String[] sepsDots = { ".", ":", ":", "," };
    /**
     * Same index roles as sepsDots: [0] before milliseconds and written only with them, [1] after
     * minutes, [2] after hours, [3] after days, e.g. "1d 01h 01m 01s 001".
     */
    static private String[] sepsDHMS = { "s ", "m ", "h ", "d " };
    
    /**
     * Returns the time difference as a string, separated by the given separators.
     *
     * @param diff      time difference in milliseconds
     * @param max       maximum parts of the time difference (time unit), can be one of DAY, HOUR, MIN, SEC or MILLI
     * @param withMilli if TRUE, the representation is with milliseconds, else without
     * @param seps      separators, that are used (in other order than above)
     * @return          the time difference as a string
     */
    static private String toFormatString( long diff, int max, boolean withMilli, String[] seps )
        {
        // Out-of-range units are clamped, so MONTH and YEAR format like DAY.
        if ( max < MILLI )
            max = MILLI;
        if ( max > DAY )
            max = DAY;
        long[] val = splitter( diff, max );

        StringBuffer time = new StringBuffer();
        // The sign comes from diff, because splitter returns magnitudes only.
        if ( diff < 0 )
			time.append( '-' ) ;
    

        // A zero day part is left out entirely, so 3661000 ms without milliseconds gives
        // "1:01:01".
        if ( (max >= DAY) && ( val[4] > 0 ) )
            {
            if ( (max > DAY) && ( val[4] < 10 ) )
				time.append( 0 );
            time.append( val[4] ) ;
			time.append(  seps[3] ) ;
            }
        if ( max >= HOUR )
            {
            // Hours get a leading zero only when a day part was written before them.
            if ( ( max > HOUR ) && ( val[4] > 0 ) && ( val[3] < 10 ) )
				time.append( 0 ) ;
            time.append( val[3] ) ;
			time.append(  seps[2] ) ;
            }
        if ( max >= MIN )
            {
            // A field is padded to two digits only when a larger unit precedes it; the largest
            // unit holds its whole total unpadded.
            if ( ( max > MIN ) && ( val[2] < 10 ) )
				time.append( 0 ) ;
            time.append( val[2] ) ;
			time.append(  seps[1] ) ;
            }
        if ( max >= SEC )
            {
            if ( max > SEC && ( val[1] < 10 ) )
				time.append( 0 ) ;
            time.append( val[1] ) ;
            }
        if ( withMilli )
            {
            time.append(  seps[0] ) ;
            // Milliseconds are padded to three digits, e.g. 7 gives "007"; with max MILLI the
            // whole diff is printed here.
            if ( val[0] < 100 )
				time.append( 0 ) ;
            if ( val[0] < 10 )
				time.append( 0 ) ;
            time.append( "" + val[0] );
            }

        return time.toString() ;
        }
            

    /**
     * Splits a long value ( time in milliseconds ) into its milli seconds, seconds, minutes, hours and days.
     * 
     * The sign of these values is always positive, the sign of the time difference can be get by using the property 'positive'.
     *
     * @return long[]   array containing millisec, sec, min, hour and days
     */
    static private long[] splitter( long diff, int max )
        {
        if ( max < MILLI )
            max = MILLI;
        if ( max > DAY )
            max = DAY;

        if ( diff < 0 )
            diff = -diff;

        // One slot per unit from MILLI up to max, so a unit constant is its own index.
        long parts[] = new long[ max + 1 - MILLI ];

        long sec  = diff / 1000;
        long min  = sec / 60;
        long hour = min / 60;
        long day  = hour / 24;

		// The largest requested unit keeps the undivided total, e.g. max MIN with 3725000 ms gives
		// 62 min, 5 s, 0 ms.
		if ( max == MILLI  )
            {
            parts[ 0 ] = diff;
            return parts;
            }
            
        parts[ 0 ] = diff % 1000;
        if ( max == SEC )
            {
            parts[ 1 ] = sec;
            return parts;
            }
            
        parts[ 1 ] = sec % 60;
        if ( max == MIN )
            {
            parts[ 2 ] = min;
            return parts;
            }
            
        parts[ 2 ] = min % 60;
        if ( max == HOUR )
            {
            parts[ 3 ] = hour;
            return parts;
            }
            
        parts[ 3 ] = hour % 24;
        parts[ 4 ] = day;

        return parts;
        }
        
    }
