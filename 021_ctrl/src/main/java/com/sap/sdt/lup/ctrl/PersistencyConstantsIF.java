/*
 * File names for the persisted request list and its status, events and statistics in XML, plus the
 * statistics as HTML.
 */
package com.sap.sdt.lup.ctrl;

public interface PersistencyConstantsIF {
    
    public static final String REQUEST_LIST_FILE = "SDTRequestList.xml";
    public static final String REQUEST_LIST_STATUS_FILE = "SDTRequestListStatus.xml";
    public static final String REQUEST_LIST_EVENT_FILE = "SDTRequestListEvents.xml";
    public static final String REQUEST_LIST_STATISTICS_XML_FILE = "SDTRequestListStatistics.xml";
    public static final String REQUEST_LIST_STATISTICS_HTML_FILE = "SDTRequestListStatistics.html";
}
