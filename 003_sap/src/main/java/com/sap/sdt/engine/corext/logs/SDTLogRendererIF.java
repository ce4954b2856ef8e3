package com.sap.sdt.engine.corext.logs;

import java.util.List;

/**
 * Special Renderer of log view. Contains additional functionality which
 * is needed by the logs, like add rows etc.
 */
public interface SDTLogRendererIF extends SDTFileRendererIF {
    
    /**
     * For an UnformattedLogItem every getter except getMessage and getIndex returns null, so a
     * renderer of LogItemIF lists cannot assume filled columns.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/corext/logs/SDTLogRendererIF.java#1 $";
    /**
     * Adds new LogRow given as LogItemIF directly as text or new Row in case
     * of a table to the renderer.
     *
     * @param logItem specific log item / file row.
     */
    void addLogItem( LogItemIF logItem );
    
    /**
     * Sets the list of the LogItemIFs to be displayed by 
     * the map control. The new list replaces the one resulting from the old one 
     * for displaying.
     *
     * @param list of items of which the log file usually consists of.
     */
    void setLogItems( List list );
    
    /**
     * Clears the Items list for this Renderer.
     */
    void clear();
}
