/*
 * Mutable log entry whose fields are filled one by one through setters and read through the
 * LogItemIF accessors. Most getters return Object, but the backing fields are String, Date or
 * Integer. SDTLogTextFilter casts the date-time, location and severity values to String, and that
 * works because they are stored as String here. Argument objects and arguments are never stored,
 * and index stays null until a setIndex overload is called.
 */
package com.sap.sdt.engine.corext.logs;

import java.io.Serializable;
import java.util.Date;

/**
 * This class represents a formatted log item.
 */
public class FormattedLogItem implements LogItemIF, Serializable {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/corext/logs/FormattedLogItem.java#1 $";
    public Object getApplication() {
        return application;
    }

    /**
     * Arguments are not kept by this class, so this method and getArgs always return null.
     */
    public Object getArgObjs() {
        return null;
    }

    public Object getArgs() {
        return null;
    }

    public Object getCategory() {
        return category;
    }

    /**
     * Returns the Date given to setDate; the date/time text filter searches the String from
     * getDateTime instead.
     */
    public Object getDate() {
        return date;
    }

    public Object getDateTime() {
        return dateTime;
    }

    public Object getGroupIndent() {
        return groupIndent;
    }

    public Object getGroupLevel() {
        return groupLevel;
    }

    public Object getLocation() {
        return location;
    }

    /**
     * Returned as String, so SDTLogTextFilter can search it without a cast; it is null if never
     * set, which the filter treats as no match.
     */
    public String getMessage() {
        return message;
    }

    public void setApplication( String application ) {
        this.application = application;
    }

    public void setCategory( String category ) { 
        this.category = category;
    }
    
    public void setDate( Date date ) {
        this.date = date;
    }
    
    public void setDateTime( String dateTime ) {
        this.dateTime = dateTime;
    }
    
    public void setGroupIndent( Integer groupIndent ) {
        this.groupIndent = groupIndent;
    }
    
    public void setGroupLevel( Integer groupLevel ) {
        this.groupLevel = groupLevel;
    }
    
    /**
     * Sets the same index field as setIndex(Object); a caller holding an Integer reference gets
     * this overload at compile time.
     */
    public void setIndex( Integer index ) {
        this.index = index;
    }
    
    public void setLocation( String location ) {
        this.location = location;
    }
    
    public void setMessage( String message ) { 
        this.message = message;
    }

    public void setMessageCode( String messageCode ) {
        this.messageCode = messageCode;
    }
    
    public void setMessageId( String messageId ) {
        this.messageId = messageId;
    }
    
    public void setMessageType( Integer messageType ) {
        this.messageType = messageType;
    }
    
    public void setSession( String session ) {
        this.session = session;
    }
    
    public void setSeverity( String severity ) {
        this.severity = severity;
    }
    
    public void setSourceName( String sourceName ) { 
        this.sourceName = sourceName;
    }
    
    public void setThread( String thread ) { 
        this.thread = thread;
    }
    
    public void setTime( Date time ) { 
        this.time = time;
    }
    
    public void setTransaction( String transaction ) {
        this.transaction = transaction;
    }
    
    public void setUser( String user ) { 
        this.user = user;
    }

    public Object getMessageCode() {
        return messageCode;
    }

    public String getMessageID() {
        return messageId;
    }

    public Object getMessageType() {
        return messageType;
    }

    public Object getSession() {
        return session;
    }

    /**
     * Severity is stored as String, so the text filter's cast to String succeeds, and
     * SDTLogSeverityFilter compares it with case-sensitive equals.
     */
    public Object getSeverity() {
        return severity;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Object getThread() {
        return thread;
    }

    public Object getTime() {
        return time;
    }

    public Object getTransaction() {
        return transaction;
    }

    public Object getUser() {
        return user;
    }

    public Object getIndex() {
        return index;
    }

    /**
     * Casts the argument, so anything other than an Integer or null throws ClassCastException.
     */
    public void setIndex( Object ind ) {
        index = (Integer) ind;
    }

    private String application = null;
    private String category = null;
    private Date date = null;
    private String dateTime = null;
    private Integer groupIndent = null; 
    private Integer groupLevel = null;
    private String location = null;
    private String message = null;
    private String messageCode = null;
    private String messageId = null; 
    private Integer messageType = null;
    private String session = null;
    private String severity = null;
    private String sourceName = null;
    private String thread = null;
    private String transaction = null;
    private Date time = null;
    private String user = null;
    /**
     * Unlike the other fields it has no initializer, but as an object field it still starts as
     * null.
     */
    private Integer index;
}
