/*
 * Contract for the request-list statistics collector, on top of the request statistics observer.
 * The record overloads log a named step from a start time, optionally marked as failed, either for
 * the whole list or for one request. The remaining methods persist, snapshot and archive what was
 * collected.
 */
package com.sap.sdt.lup.ctrl.stat;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.stat.SDTRequestStatisticsObserverIF;
import com.sap.sdt.trace.zip.FileZipperIF;
import com.sap.sdt.util.diag.FileZipperException;
import com.sap.sdt.util.stat.BasicStatisticsSaveException;
import com.sap.sdt.util.xml.XMLElementIF;

public interface SDTExecutionStatisticsIF extends SDTRequestStatisticsObserverIF
{
    long getCurrentTimeInMillis();

    void record(String recordName, long startTimeInMillis);
    void record(String recordName, long startTimeInMillis, boolean failed);
    
    void record(SDTRequestIF req, String recordName, long startTimeInMillis);
    void record(SDTRequestIF req, String recordName, long startTimeInMillis, boolean failed);
    
    /**
     * In SDTExecutionStatistics this is true only when a statistics file was set up from a data
     * directory.
     */
    boolean canSave();
    void save() throws BasicStatisticsSaveException;
    XMLElementIF reset();
    void zipFiles(FileZipperIF zipper) throws FileZipperException;
}
