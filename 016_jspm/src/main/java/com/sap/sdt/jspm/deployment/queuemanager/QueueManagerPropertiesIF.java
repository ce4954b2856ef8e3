package com.sap.sdt.jspm.deployment.queuemanager;

import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.jspm.deployment.CommonManagerPropertiesIF;
import com.sap.sdt.jspm.tools.FileCleaner;

/**
 * The property settings for <code>QueueManager</code>: the data model, logger and tracer plus the
 * file cleaner and the usage detector it uses.
 */
public interface QueueManagerPropertiesIF
    extends CommonManagerPropertiesIF {

    /**
     * Returns the cleaner archiving old log and trace files. Can be null.
     * @return the file cleaner
     */
    FileCleaner getFileCleaner();

    /**
     * Returns the detector of the usages. Can be null.
     * @return the usage detector
     */
    UsageDetectorIF getUsageDetector();
}
