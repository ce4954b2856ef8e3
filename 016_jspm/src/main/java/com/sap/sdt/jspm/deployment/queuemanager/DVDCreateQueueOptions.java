package com.sap.sdt.jspm.deployment.queuemanager;

/**
 * This class is used as a wrapper for mutual parameters that are related to DVD type of Queue.
 * 
 *
 */
public class DVDCreateQueueOptions extends BasicCreateQueueOptions {

    /**
     * Null until set. Nothing here checks that the path exists.
     */
    private String locationPath;

    public String getLocationPath() {
        return locationPath;
    }

    public void setLocationPath( String locationPath ) {
        this.locationPath = locationPath;
    }

}
