/*
 * Base for support package detectors: keeps the given logger in its superclass and carries a flag
 * telling subclasses whether invalid files are to be ignored.
 */
package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;

/**
 * Common superclass for specific support package detectors.
 *
 */

public class AbstractNonDeployableSPDetector extends AbstractLoggingEnabled {
    /**
     * Stays false until setIgnoreInvalidFiles is called.
     */
    private boolean ignoreInvalidFiles;

    public AbstractNonDeployableSPDetector(LoggerIF log) {
        super(log);

    }

    public void setIgnoreInvalidFiles(boolean ignoreInvalidFiles) {
        this.ignoreInvalidFiles = ignoreInvalidFiles;
    }

    public boolean isIgnoreInvalidFiles() {
        return ignoreInvalidFiles;
    }
}
