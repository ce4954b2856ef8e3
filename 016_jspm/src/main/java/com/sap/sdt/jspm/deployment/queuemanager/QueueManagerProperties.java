/*
 * Mutable holder of the QueueManager settings: the data model, logger and tracer come from
 * CommonManagerProperties, and this class adds the file cleaner and the usage detector. Both start
 * null and stay null until their setters are called, and the getters return whatever was set.
 */
package com.sap.sdt.jspm.deployment.queuemanager;

import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.jspm.deployment.CommonManagerProperties;
import com.sap.sdt.jspm.tools.FileCleaner;

/**
 * The property settings for <code>QueueManager</code>.
 */
public class QueueManagerProperties
    extends CommonManagerProperties
    implements QueueManagerPropertiesIF {

    /** Cleaner of old log and trace files. */
    private FileCleaner fileCleaner;

    /** Detector of the usages. */
    private UsageDetectorIF usageDetector;

    public FileCleaner getFileCleaner() {
        return fileCleaner;
    }

    public void setFileCleaner(FileCleaner fileCleaner) {
        this.fileCleaner = fileCleaner;
    }

    public UsageDetectorIF getUsageDetector() {
        return usageDetector;
    }

    public void setUsageDetector(UsageDetectorIF usageDetector) {
        this.usageDetector = usageDetector;
    }
}
