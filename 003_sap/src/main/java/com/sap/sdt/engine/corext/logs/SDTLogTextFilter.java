/*
 * Case-insensitive substring filter over log items. setFilter picks the field to search by its
 * display name, setText sets the search string, and accept reports whether the item matches, with
 * the result inverted when filterIn is false. For the All filter, filterAll tries each
 * single-field filter in turn by switching the filter field and calling accept again, then
 * restores All, so one instance must not be shared between threads.
 */
package com.sap.sdt.engine.corext.logs;

/**
 * Class for Text filters.
 */
public class SDTLogTextFilter implements SDTLogItemsFilterIF, LogConstants {

    /**
     * Set the filter.
     * @param filter wich kind of filter.
     */
    public void setFilter( String filter ) {
        this.filter = filter;
    }
    
    /**
     * Set the Text to filter.
     * @param text to filter.
     */
    public void setText( String text ) {
        this.text = text;
    }
    
    /** 
     * @param logItem to filter.
     * @param filterIn whether matching items are accepted (true) or rejected (false).
     */
    public boolean accept( LogItemIF logItem, boolean filterIn ) {
        boolean accept = false;
        // getType maps the filter name to an index; an unknown name falls to default with accept
        // still false, so every item is rejected when filterIn is true and every item passes when
        // it is false.
        switch ( getType( filter ) ) {
            case FILTER_ON_DATE :
                accept =  compare( (String) logItem.getDateTime(), text );
                break;
            case FILTER_ON_LOCATION :
                accept =  compare( (String) logItem.getLocation(), text );
                break;
            case FILTER_ON_MESSAGE:
                accept =  compare( logItem.getMessage(), text );
                break;
            case FILTER_ON_SEVERITY:
                accept =  compare( (String) logItem.getSeverity(), text);
                break;
            case FILTER_ON_ALL:
                accept = filterAll( logItem );
                break;
            default:
                break;
        }
        if ( filterIn ) {
            return filterIn && accept;
        } else {
            return !accept;
        }
    }

    /**
     * Exact, case-sensitive match against the filters table; filter must not be null, since equals
     * is called on it.
     */
    private static int getType( String filter ) {
        int type = FILTER_ON_UNKNOWN;
        for ( int i = FILTER_ON_SEVERITY; i < FILTER_ON_LAST; i++ ) {
            if ( filter.equals( filters[ i ] ) ) {
                type = i;
                break;
            }
        }
        return type;
    }
    
    /**
     * Both sides are lowercased, so the text "ERR" matches the message "Disk error". A null field
     * never matches, empty text matches any non-null field because indexOf returns 0, and text
     * itself must not be null.
     */
    private boolean compare( String specFilter, String test ) {
        if ( specFilter == null ) {
            return false;
        }
        specFilter = specFilter.toLowerCase();
        test = test.toLowerCase();
        return ( specFilter.indexOf( test ) > -1 ) ? true : false ;
    }
    
    private boolean filterAll( LogItemIF item ) {
        boolean accept = false;
        for ( int i = 0; i < filters.length; i++ ) {
            // Skips the All entry by reference, so filterAll does not call itself; the loop stops
            // at the first field that matches.
            if ( filters[ i ] != filters[ FILTER_ON_ALL ] ) {
                setFilter( filters[ i ] );
                if ( accept( item, true ) ) {
                    setFilter( TEXT_FILTER_ON_ALL );
                    return true;
                }
            }
        }
        setFilter( TEXT_FILTER_ON_ALL );
        return accept;
    }
    
    private String filter = TEXT_FILTER_ON_ALL;
    private String text   = ""; 

    private final static int FILTER_ON_UNKNOWN    = -1;
    private final static int FILTER_ON_SEVERITY   = 0;
    private final static int FILTER_ON_MESSAGE    = 1;
    private final static int FILTER_ON_DATE       = 2;
    private final static int FILTER_ON_LOCATION   = 3;
    private final static int FILTER_ON_ALL        = 4;
    private final static int FILTER_ON_LAST       = 5;

    /**
     * Indexed by the FILTER_ON_ codes, so the constants and the table order must stay in step.
     */
    private static String filters[] = new String[ FILTER_ON_LAST ];
    static {
        filters[ FILTER_ON_SEVERITY ] = TEXT_FILTER_ON_SEVERITY;
        filters[ FILTER_ON_MESSAGE  ] = TEXT_FILTER_ON_MESSAGE;
        filters[ FILTER_ON_DATE     ] = TEXT_FILTER_ON_DATE;
        filters[ FILTER_ON_LOCATION ] = TEXT_FILTER_ON_LOCATION;
        filters[ FILTER_ON_ALL      ] = TEXT_FILTER_ON_ALL;
    }
}
