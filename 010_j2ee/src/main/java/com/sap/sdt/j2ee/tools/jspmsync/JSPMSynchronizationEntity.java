/*
 * Keeps one instance's synchronization state (sid, instance number, last heartbeat time, heartbeat
 * interval, deferred flag) and converts the changeable part to and from a Map. getEntity writes
 * only the heartbeat time, interval and deferred flag under the interface's keys, and setEntity
 * reads those same three back. The sid and instance are therefore fixed at construction and never
 * pass through the map.
 */
package com.sap.sdt.j2ee.tools.jspmsync;

import java.util.HashMap;
import java.util.Map;

/**
 * implementation of the syncronization information about an entity.
 * 
 * 
 */
public class JSPMSynchronizationEntity implements JSPMSynchronizationEntityIF {

	// the significant ID of the entity
	private String sid = null;
	
	// the inst no
	private String jInstance = null;
	
	// time of last registered heart-beat
	private long lastHeartBeat = 0;
	
	// declared/configured interval between heart beats
	private int heartBeatInterval = 0;
	
	// is the status of this entity deferred?
	private boolean deferred = false;

    public JSPMSynchronizationEntity(String sid, String jinst) {
        // Uses an interval of 10000, the same value as DEFAULT_HB_INTERVAL, and starts the entity
        // as not deferred.
        this(sid, jinst, 10000, false);
    }
    
    public JSPMSynchronizationEntity(String sid, String jinst, int hbInterval, boolean deferred) {
        super();
        this.sid = sid;
        this.jInstance = jinst;
        this.heartBeatInterval = hbInterval;
        this.deferred = deferred;
        // Counts construction as the first heartbeat, so a new entity never reports a last
        // heartbeat of 0.
        this.lastHeartBeat = System.currentTimeMillis();
    }
    
    public boolean isDeferred() {
        return deferred;
    }
    
    public void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    public long getLastHeartBeat() {
        return lastHeartBeat;
    }
    
    public void setLastHeartBeat(long lastHearbeat) {
        this.lastHeartBeat = lastHearbeat;
    }

	public int getHeartBeatInterval() {
		return heartBeatInterval;
	}

	public void setHeartBeatInterval(int heartBeatInterval) {
		this.heartBeatInterval = heartBeatInterval;
	}

	public String getJInstance() {
		return jInstance;
	}

	public String getSid() {
		return sid;
	}

	public Map getEntity() {
		HashMap hm = new HashMap();
        hm.put(JSPMSynchronizationEntityIF.PROPERTY_HB_LAST, new Long(getLastHeartBeat()));
        hm.put(JSPMSynchronizationEntityIF.PROPERTY_HB_INTERVAL, new Integer(getHeartBeatInterval()));
        hm.put(JSPMSynchronizationEntityIF.PROPERTY_DEFERRED, new Boolean(isDeferred()));
		return hm;
	}

	public void setEntity(Map entity) {
        try {
            // A missing key or a value of another boxed type makes the cast or the unboxing throw
            // out of this method. Setters that ran before the failing line keep their new values.
            setLastHeartBeat(((Long) entity.get(JSPMSynchronizationEntityIF.PROPERTY_HB_LAST)).longValue());
            setHeartBeatInterval(((Integer) entity.get(JSPMSynchronizationEntityIF.PROPERTY_HB_INTERVAL)).intValue());
            setDeferred(((Boolean) entity.get(JSPMSynchronizationEntityIF.PROPERTY_DEFERRED)).booleanValue());
        } catch (NumberFormatException nfe) {
            // ignore if no valid value present
        }
	}

}
