/*
 * Wraps one event with per-request firing state, a set of waiting requests and an optional cancel
 * exception. The firing map holds one Boolean per request id: addFiring inserts false only when
 * the id is absent, setFired and unsetFired overwrite it, and wasFired reads it back. A non-null
 * cancel exception marks the event as canceled until it is set back to null. getFiring and
 * getFiringReqIds both read the map's keys, so they list every request registered as firing.
 */
package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An <code>ManagedSDTEvent</code> contains extended information about an <code>SDTEvent</code>, especially
 * which <code>SDTRequests</code> are registered as firing, which were fired, which are waiting and
 * if the event has to be cancelled.
 */
class ManagedSDTEvent{
	
	private SDTEventIF event;
	private DiagException diagEx;
	private Map<String, Boolean> firingList;
	private Set<SDTRequestIF> waitingList;
	
	public SDTEventIF getEvent(){
		return event;
	}
	
	public void setFired(String requestId){
		firingList.put(requestId, new Boolean(true));
	}
	
	public void unsetFired(String requestId){
		firingList.put(requestId, new Boolean(false));
	}
	
	public boolean wasFired(String requestId){
		Boolean value = firingList.get(requestId);
		// requestId must already be a key, put there by addFiring or setFired; otherwise the
		// lookup yields null and unboxing throws a NullPointerException.
		return value.booleanValue();
	}
	
	ManagedSDTEvent(SDTEventIF event){
		this.event = event;
		this.diagEx = null;
		firingList = new HashMap<String, Boolean>();
		waitingList = new HashSet<SDTRequestIF>();
	}
		
	public DiagException getCanceled(){
		return diagEx;
	}
	
	public void setCanceled(DiagException diagEx){
		this.diagEx = diagEx;
	}
	
	public boolean hasCanceled(){
		return diagEx != null;
	}

	public void addFiring(String reqId){
		// Only inserts when absent, so registering the same request again keeps an already
		// recorded fired state of true.
		if(!firingList.containsKey(reqId)){
			firingList.put(reqId, new Boolean(false));
		}
	}
	
	public void removeFiring(String reqId){
		firingList.remove(reqId);
	}

	public boolean hasFiring(){
		return !firingList.isEmpty();
	}
	
	public boolean containsFiring(String reqId){
		return firingList.containsKey(reqId);
	}
	
	public String[] getFiring(){
		String[] result = new String[firingList.size()];
		result = firingList.keySet().toArray(result);
		return result;
	}

	/**
	 * Joins the keys in map iteration order with ", ", so ids A and B give "A, B"; an empty map
	 * gives an empty string.
	 */
	public String getFiringReqIds(){
		StringBuffer b = new StringBuffer();
		for(Iterator<String> it = firingList.keySet().iterator(); it.hasNext(); ){
			String reqId = it.next();
			if(b.length() > 0) b.append(", ");
			b.append(reqId);
		}
		return b.toString();
	}
	
	public void addWaiting(SDTRequestIF request){
		waitingList.add(request);
	}
	
	public void removeAllWaiting(){
		waitingList.clear();
	}
	
}
