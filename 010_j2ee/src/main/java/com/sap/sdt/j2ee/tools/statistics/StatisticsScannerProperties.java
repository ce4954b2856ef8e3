package com.sap.sdt.j2ee.tools.statistics;

import com.sap.sdt.trace.LoggerIF;

/**
 * This type is part of factory pattern for creating different type of <code> StatisticsScannerIF </code>.
 */
public class StatisticsScannerProperties {
    private LoggerIF log;

    /**
     * Basic Constructor
     * 
     * @param log  a logger interface to the diagnostics system.
     */
    public StatisticsScannerProperties(LoggerIF log) {
        super();
        // Stored without a null check. AbstractStatisticsScanner still requires properties whose
        // logger is non-null.
        this.log = log;

    }

    /**
     * Getter for the <code>StatisticsScannerProperties</code> property.
     *
     * @return the log used in this properties.
     */
    public LoggerIF getLogger() {
        return this.log;
    }

}
