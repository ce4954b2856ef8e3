/*
 * Holds one sync point reported by the tool: the event, its status, and the type, which is set
 * when the tool will fire it and get when it will wait.
 */
package com.sap.sdt.server.ext.r3up.unit;

public class SyncPoint {
    private String event;
    private String status;
    private String type;
    
    public SyncPoint(String argEvent, String argStatus, String argType) {
        event = argEvent;
        status = argStatus;
        type = argType;
    }
    
    public String getEvent() {
        return event;
    }
    
    public String getStatus() {
        return status;
    }
    
    public String getType() {
        return type;
    }    
}
