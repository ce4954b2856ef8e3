/*
 * Read-only view of one log entry, implemented by FormattedLogItem and UnformattedLogItem. Most
 * accessors return Object, so callers such as SDTLogTextFilter cast to String and rely on
 * implementations storing text values.
 */
package com.sap.sdt.engine.corext.logs;

/**
 * Interface for a single item of a log file.
 *
 */
public interface LogItemIF {
    Object getCategory();
    Object getSeverity();
    Object getTime();
    Object getDate();
    Object getUser();
    Object getThread();
    Object getLocation();
    Object getDateTime();
    String getMessage();
    String getMessageID();
    String getSourceName();
    Object getApplication();
    Object getArgObjs();
    Object getArgs();
    Object getTransaction();
    Object getSession();
    Object getMessageType();
    Object getMessageCode();
    Object getGroupLevel();
    Object getGroupIndent() ;
    Object getIndex();
}
