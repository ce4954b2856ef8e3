/*
 * Log item that wraps one raw line of text and exposes it only as the message. Every other
 * accessor returns null, except getIndex, which returns 0.
 */
package com.sap.sdt.engine.corext.logs;

import java.io.Serializable;

/**
 * This class represents a unformatted log item. This is a cointainer which
 * includes a single line of text retrieved from log file.
 */
public class UnformattedLogItem implements LogItemIF, Serializable {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/corext/logs/UnformattedLogItem.java#1 $";
    public UnformattedLogItem( String text ) {
        this.text = text;
    }
    public Object getApplication() {
        return null;
    }
    public Object getArgObjs() {
        return null;
    }
    public Object getArgs() {
        return null;
    }
    public Object getCategory() {
        return null;
    }
    public Object getDate() {
        return null;
    }
    public Object getDateTime() {
        return null;
    }
    public Object getGroupIndent() {
        return null;
    }
    public Object getGroupLevel() {
        return null;
    }
    public Object getLocation() {
        return null;
    }
    /**
     * This is the item's only data, so SDTLogTextFilter can match it only through the Message
     * filter, or the All filter when it reaches Message.
     */
    public String getMessage() {
        return text;
    }
    public Object getMessageCode() {
        return null;
    }
    public String getMessageID() {
        return null;
    }
    public Object getMessageType() {
        return null;
    }
    public Object getSession() {
        return null;
    }
    /**
     * A null severity means SDTLogSeverityFilter matches this item only when its own severity is
     * also null.
     */
    public Object getSeverity() {
        return null;
    }
    public String getSourceName() {
        return null;
    }
    public Object getThread() {
        return null;
    }
    public Object getTime() {
        return null;
    }
    public Object getTransaction() {
        return null;
    }
    public Object getUser() {
        return null;
    }
    /**
     * Builds a new Integer holding 0 on each call, so every unformatted item reports the same
     * index.
     */
    public Object getIndex() {
        return new Integer( 0 );
    }
    String text;
}
