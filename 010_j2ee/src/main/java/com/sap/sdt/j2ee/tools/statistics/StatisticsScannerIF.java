package com.sap.sdt.j2ee.tools.statistics;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.List;

/**
 * This interface is used for retrieving statistical information from J2EE node.
 * <p>
 * Returns the assessment based on the analyzed data in HTML format.
 * 
 * 
 */
public interface StatisticsScannerIF extends LoggingEnabledIF {
    /**
     * Creates a HTML block tag containing the assessment based on the data gathered form the log files.
     * 
     * @param type area of interest
     * @return <code>XMLElementIF</code> representing the html assessment. E.g. if log files with garbage collector
     *         analysis are provided the goodness and a recommendation is given
     */
    public XMLElementIF createEvaluation(int type);

    /**
     * Scans files specified in parameter <code>files</code> and sets the data for later processing. If more that one
     * log file is passed, the results are summarized.
     * 
     * @param files files in text format to scan for data
     * 
     * @throws StatisticsScannerException on error
     */
    public void scan(List<File> files) throws StatisticsScannerException;

    /**
     * Designates whether data must be out-putted in a good-browsable way (false) or all details must be shown
     * 
     * @param wantDetails - <code> true </code> - if the degenerated data should be presented as well.
     */
    public void setWantDetails(boolean wantDetails);
}
