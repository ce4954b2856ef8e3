package com.sap.sdt.j2ee.tools.statistics;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * This class is used for scanning log files of SAP J2EE nodes and giving information about different statistical values
 * containing in those logs, such as: longest run time for a thread or class latency.
 * 
 */
public abstract class AbstractStatisticsScanner implements StatisticsScannerIF {
    private LoggerIF log;

    private StatisticsScannerProperties scannerProps;
    /** The tracer for this component */
    private TracerIF trc = TracerAdmin.getTracer();

    /**
     * Constructor with scanner properties.
     *
     * @param scannerProps the properties of the scanner.
     */
    protected AbstractStatisticsScanner(StatisticsScannerProperties scannerProps) {
        // Both checks run before any field is set, so a scanner is never constructed without
        // properties and an initial logger.
        SDT.check(scannerProps != null, "props!= null");
        SDT.check(scannerProps.getLogger() != null, "props.getLogger()!= null");
        this.scannerProps = scannerProps;
        setLogger(scannerProps.getLogger());

    }

    /** {@inheritDoc} */
    public LoggerIF getLogger() {

        // After setLogger(null), the logger from the properties is returned instead. getLogger
        // therefore stays non-null as long as the properties logger is.
        if (log == null) {
            if (this.getScannerProperties() != null) {
                return this.getScannerProperties().getLogger();
            }
        }

        return log;
    }

    /** {@inheritDoc} */
    public void setLogger(LoggerIF logger) {
        this.log = logger;

    }

    /**
     * Getter for the <code>AbstractStatisticsScanner</code> property.
     *
     * @return this scanners's properties.
     */
    protected StatisticsScannerProperties getScannerProperties() {
        return this.scannerProps;
    }

    /**
     * Return the <code>TracerIF</code> for this stats scanner.
     *
     * @return the <code>TracerIF</code> for this stats scanner.
     */
    protected TracerIF getTracer() {
        return this.trc;
    }
}
