package com.sap.sdt.jspm.deployment.queuemanager;

/**
 * This class is used as a wrapper for mutual parameters that are related to Inbox type of Queue.
 * 
 *
 */
public class InboxCreateQueueOptions extends BasicCreateQueueOptions {
    /**
     * Both flags default to false, so an inbox queue whose options never call these setters gets
     * false for each.
     */
    private boolean errorOnMultiple;

    private boolean ignoreInvalidFiles;

    public boolean isErrorOnMultiple() {
        return errorOnMultiple;
    }

    public void setErrorOnMultiple( boolean errorOnMultiple ) {
        this.errorOnMultiple = errorOnMultiple;
    }

    public boolean isIgnoreInvalidFiles() {
        return ignoreInvalidFiles;
    }
    
    public void setIgnoreInvalidFiles( boolean ignoreInvalidFiles ) {
        this.ignoreInvalidFiles = ignoreInvalidFiles;
    }
}
