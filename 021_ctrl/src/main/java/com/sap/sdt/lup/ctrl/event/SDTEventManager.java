package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.lup.ctrl.CriticalNotifySectionIF;
import com.sap.sdt.lup.ctrl.CriticalWaitSectionIF;
import com.sap.sdt.lup.event.SDTEvent;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.event.SDTEventNotRegisteredException;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.persist.SDTPersistency;
import com.sap.sdt.util.persist.SDTPersistencyIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds, per request list, the events requests registered as firing, with their fired, waiting and
 * canceled state. It can persist this state as XML in a data directory.
 */
public final class SDTEventManager extends AbstractLoggingEnabled implements SDTEventManagerIF{

private String reqListId;

/* Maps event names to the managed events. */
private Map<String, ManagedSDTEvent> eventMap; 

/* Maps request ids to the events registered as fired by the request. */
private Map<String, List<ManagedSDTEvent>> fireMap;

/* The file where the SDTRequestEvents are stored. */
private File eventFile;

SDTEventManager(LoggerIF log, String reqListId){
	super(log);
	this.reqListId = reqListId;
	// TreeMaps keep names and ids sorted, so serialize writes the events in name order.
	eventMap = new TreeMap<String, ManagedSDTEvent>();
	fireMap = new TreeMap<String, List<ManagedSDTEvent>>();
	this.persist = new SDTPersistency(log);
}

SDTEventManager(LoggerIF log, String reqListId, File dataDir) throws SDTEventLoadException{
	this(log, reqListId);
	// Without dataDir, eventFile stays null and canSave is false.
	eventFile = new File(dataDir, "SDTRequestListEvents.xml");
	/* Loads the saved state, if there is one. */
	if(persist.exists(eventFile)) load();
}

/* ======================================= Event Persistency Facility ============================= */

/* True if the state has changed since the last load or save. */
private boolean hasChanges = false;

private SDTPersistencyIF persist;

private static final String ELEM_EVENT_LIST = "SDTEventList";
private static final String ATT_REQ_LIST_ID = "requestListId";
private static final String ELEM_EVENT = "SDTEvent";
private static final String ATT_FIRED = "fired";
private static final String ATT_REQ_ID = "requestId";

private void deserialize(XMLElementIF rootElem) throws DeserializationException{

	try{
		/* Root element is "SDTEventList" */
		if(!ELEM_EVENT_LIST.equals(rootElem.getName())) throw new WrongSyntaxException(rootElem.getName(), ELEM_EVENT_LIST);

		/* must be the same as the currently loaded one. */
		String s = rootElem.getAttrString(ATT_REQ_LIST_ID);
		// A file from another request list is rejected, not merged.
		if(!reqListId.equals(s)) throw new WrongRequestListIdException(eventFile, s, reqListId);

		/* Iterate the SDTEvent List */
		for(Iterator it = rootElem.getSubElements(); it.hasNext(); ){

			XMLElementIF subElem = (XMLElementIF)it.next();            
			/* Each subElement is one SDTEvent. */
			/* Check the subelement, throw an exception */
			if(!ELEM_EVENT.equals(subElem.getName())) throw new WrongSyntaxException(subElem.getName(), ELEM_EVENT);

			/* The element's content is the event's name */
			String eventName = subElem.getContent();
			/* The subelement's attributes include the SDTRequest id */
			String requestId = subElem.getAttrStringNull(ATT_REQ_ID);

			/* Entries without a request id are assigned to "OLD". */
			if(requestId == null) requestId = "OLD";

			/* The subelement's attributes include whether the event was fired. */
			boolean fired = SDTBool.getBoolean(subElem.getAttrString(ATT_FIRED));
			
			/* The (event, requestId) pair is put into the map with its fired flag. */
			addFiring(new SDTEvent(eventName), requestId, fired);
		}
	} catch(DiagException e){
		throw new DeserializationException(getClass(), e);
	}
}

private XMLElementIF serialize(){

	XMLElementIF rootElem = XMLAdmin.createXMLElement();

	rootElem.setName(ELEM_EVENT_LIST);
	rootElem.setAttr(ATT_REQ_LIST_ID, reqListId);

	/* Iterate all events */
	for(Iterator<ManagedSDTEvent> it = eventMap.values().iterator(); it.hasNext(); ){

		ManagedSDTEvent me = it.next();

		/* for each SDTRequest registered as firing */
		String[] reqIds = me.getFiring();
		for(int i=0; i < reqIds.length; i++){
			XMLElementIF subElem = XMLAdmin.createXMLElement();
			subElem.setName(ELEM_EVENT);
			subElem.setContent(me.getEvent().getName());
			subElem.setAttr(ATT_REQ_ID, reqIds[i]);
			// One element per (event, request) pair, so an event registered by two requests is
			// written twice with the same content.
			subElem.setAttr(ATT_FIRED, Boolean.toString(me.wasFired(reqIds[i])));
			
			rootElem.add(subElem);
		}
	}

	return rootElem;
}

private void load() throws SDTEventLoadException{
	try{
		XMLElementIF rootElem = persist.loadXMLElement(eventFile); 
		deserialize(rootElem);
		// Loading only rebuilds the saved state, so nothing is left to save afterwards.
		hasChanges = false;
		log.info(getClass(), MsgIdConstants.MEVENT_L007, reqListId, eventFile.getAbsolutePath());
	}catch(DiagException e){
		throw new SDTEventLoadException(eventFile, e);
	}
}

public boolean canSave(){
	return eventFile != null;
}

public void save() throws SDTEventSaveException{
	
	try{
		/* This is true if there was a change of the current state since the last save. */
		if(hasChanges){
			XMLElementIF rootElem = serialize();
			persist.save(rootElem, eventFile);
			hasChanges = false;
			log.info(getClass(), MsgIdConstants.MEVENT_L008, reqListId, eventFile.getAbsolutePath());
		}
	} catch(DiagException e){
		throw new SDTEventSaveException(eventFile, e);
	}
	
}

/**
 * Clears the current state of this EventManager and deletes the save file, if there is one.
 */
public void reset(){
	
	/* The events have to be cleared ... */
	eventMap.clear();
	
	if(canSave()){
		if(eventFile.exists()){
			eventFile.delete();
		}
	}
	/* ... with respect to the current state. */
	fireMap.clear();
	hasChanges = false;

	log.info(getClass(), MsgIdConstants.MEVENT_L009, reqListId);
}

/* ======================================= Event Register Facility ============================= */

List<ManagedSDTEvent> getManagedEvents(String reqId){
	// Returns the stored list itself when present, so the caller sees later additions. An unknown
	// id gets a fresh empty list that is not stored.
	if (fireMap.containsKey(reqId)) {
		return fireMap.get(reqId);
	} else {
		return new ArrayList<ManagedSDTEvent>();
	}
}

private boolean contains(String eventName){
	return eventMap.containsKey(eventName);
}

/**
 * Unknown names throw SDTEventNotManagedException instead of returning null.
 */
private ManagedSDTEvent get(String eventName) throws SDTEventNotManagedException{
	if(!contains(eventName)) throw new SDTEventNotManagedException(eventName);
	return eventMap.get(eventName);
}

private void put(ManagedSDTEvent me){
	eventMap.put(me.getEvent().getName(), me);
}

public void setFired(SDTRequestIF request, SDTEventIF event) throws SDTEventNotManagedException{
	ManagedSDTEvent me = get(event.getName());
	me.setFired(request.getId());
    hasChanges = true;
}

public boolean wasFired(SDTRequestIF request, SDTEventIF event) throws SDTEventNotManagedException{
	ManagedSDTEvent me = get(event.getName());
	String myReqId = request.getId();
	/* One firing by another request is sufficient. */
	String[] reqIds = me.getFiring();
	// The caller's own firing never counts. Example: with A fired and B not fired, request A gets
	// false and request B gets true.
	for(int i=0; i < reqIds.length; i++){
		if(!myReqId.equals(reqIds[i]) && me.wasFired(reqIds[i])){
			return true;
		}
	}
	return false;
}

public void clear() throws SDTEventSaveException{
	// With no events, nothing changes and nothing is saved. Otherwise the emptied state is
	// written, giving an SDTEventList with no events.
	if(eventMap.size() > 0){
		eventMap.clear();
		fireMap.clear();
		hasChanges = true;
		if(canSave()) save();
	}
}

public void clearCanceled(){
	
	// Lifts cancellation on all events; fired states are kept.
	for(Iterator<ManagedSDTEvent> it = eventMap.values().iterator(); it.hasNext(); ){
		ManagedSDTEvent me = it.next();
		me.setCanceled(null);
	}
}

public boolean manages(SDTEventIF event){
	return contains(event.getName());
}

public void addFiring(SDTEventIF event, SDTRequestIF request){
	addFiring(event, request.getId(), false);
}

/**
 * Registering does not set hasChanges; only setFired, clear and clear(reqId) make save write
 * anything.
 */
private void addFiring(SDTEventIF event, String reqId, boolean fired){
	ManagedSDTEvent me;
	if(contains(event.getName())){
		try{
			me = get(event.getName());
		} catch(SDTEventNotManagedException e){
            /* Can never happen. */
            me = null;
		}
	} else{
		me = new ManagedSDTEvent(event);
		put(me);
	}
	me.addFiring(reqId);
	
	if(fired) me.setFired(reqId);
    put(me);

	
	List<ManagedSDTEvent> meList;
	if(fireMap.containsKey(reqId)){
		meList = fireMap.get(reqId);
	} else{
		meList = new ArrayList<ManagedSDTEvent>();
	}
	// Appended on every call, even when the list already holds this event, so a repeated
	// registration lists it again.
	meList.add(me);
	fireMap.put(reqId, meList);
}

public void checkFiring(SDTEventIF event, SDTRequestIF request) throws SDTEventNotRegisteredException{
	
	ManagedSDTEvent me;
	try{
		me = get(event.getName());
	} catch(SDTEventNotManagedException e){
		// An unknown event and an unregistered request both throw SDTEventNotRegisteredException;
		// in the second case the message also names the registered ids.
		throw new SDTEventNotRegisteredException(event);
	}
	if(!me.containsFiring(request.getId())){
		throw new SDTEventNotRegisteredException(event, me.getFiringReqIds(), request.getId());
	}
}

public String[] getFiring(SDTEventIF event) throws SDTEventNotManagedException{
	return get(event.getName()).getFiring();
}

/* ======================================= Event Waitlist Facility ============================= */

public void addWaiting(SDTEventIF event, SDTRequestIF request) throws SDTEventNotManagedException{
	ManagedSDTEvent me = get(event.getName());
	me.addWaiting(request);
}

public void removeAllWaiting(SDTEventIF event) throws SDTEventNotManagedException{
	ManagedSDTEvent me = get(event.getName());
	me.removeAllWaiting();
}

/* ======================================= Event Critical Section Facility ============================= */

public CriticalWaitSectionIF getCriticalSection(SDTRequestIF request, SDTEventIF event){
		// A new section on every call, bound to this request and event.
		return new SDTEventCriticalSection(log, request, this, event);
}

public void notifyAllWaiters(SDTRequestIF request, DiagException diagEx) throws SDTEventNotifyException{
	// Cancels every event the request registered as firing with diagEx, so their waiters throw it
	// from checkCanceled until it is cleared.
	try{
		/* Generate a Stop Section for the request */
		CriticalNotifySectionIF critSect = new SDTEventCriticalStopSection(log, request, this, diagEx);
		/* Notify while holding the section's synchronization object. */
		Object sync = critSect.getSyncObject();
		synchronized(sync){
			critSect.doNotifyAll();
		}
	} catch(DiagException e){
		throw new SDTEventNotifyException(request.getId(), e);
	}
}

/* ======================================= Clearance Facility ============================= */

/**
 * Resets the fired and canceled state of all events registered for the request and saves if possible.
 */
public void clear(String reqId) throws SDTEventSaveException{
	
	if(fireMap.containsKey(reqId)){
		
		List<ManagedSDTEvent> meList = fireMap.get(reqId);

		for(Iterator<ManagedSDTEvent> it = meList.iterator(); it.hasNext(); ){
			ManagedSDTEvent me = it.next();
			// Only the request's own fired flag is reset, and only that marks a change. The
			// canceled state is lifted in any case.
			if(me.wasFired(reqId)){
				me.unsetFired(reqId);
				hasChanges = true;
			}	
		    me.setCanceled(null);
		}

		// save writes only if a fired flag was reset.
		if(canSave()) save();
	}

}

/* ======================================= Exception Checking Facility ============================= */

void checkCanceled(SDTEventIF event) throws DiagException{
	
	ManagedSDTEvent me = get(event.getName());

	// The stored exception instance itself is thrown, the same one for every waiter of the event.
	if(me.hasCanceled()){
		throw me.getCanceled();
	}
}

}
