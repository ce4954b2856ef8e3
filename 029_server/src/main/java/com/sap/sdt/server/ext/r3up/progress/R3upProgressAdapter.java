/*
 * Receives the tool's progress data messages whose type maps to feature type 3 and forwards them
 * to the registered R3upProgressObserverIF instances. handleDataMsg walks the sub-elements and
 * dispatches on their tag names. PhaseList elements replace the stored phase list, and Event
 * elements update the current phase name and notify every observer. Both paths share the stored
 * phase list, so a phase gets a real index only if a PhaseList containing it arrived before its
 * START_OF_PHASE event.
 */
package com.sap.sdt.server.ext.r3up.progress;

import com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter;
import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureMapper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.LinkedList;

public class R3upProgressAdapter extends AbstractToolAdapter 
	implements R3upFeatureConstants, R3upProgressConstants {
	
	public R3upProgressAdapter(
			LoggerIF logger,
			TracerIF tracer,
	        ToolManagerIF observer) {
	    	
	        super(logger, tracer, observer);
	    }

	public final boolean accept(Object msg) {
        // The cast is unchecked, so msg must be an XMLElementIF.
        XMLElementIF elem = (XMLElementIF)msg;
        String type = elem.getAttrStringNull("type");
        return R3upFeatureMapper.getFeatureType(type)==3;
    }
	
	@Override
	protected void handleDataMsg(Object msg) {
		XMLElementIF topElem = (XMLElementIF)msg;
		Iterator it = topElem.getSubElements();
    	while (it.hasNext()) {
    		XMLElementIF elem = (XMLElementIF)it.next();
    		
    		// Tags that map to MSG_PROGRESS_UNKNOWN match no case and are skipped without a log
    		// entry.
    		switch (R3upProgressMapper.getMsgType(elem.getName())) {
			case MSG_PROGRESS_EVENT:
				handleEvent(elem);
				break;
			case MSG_PROGRESS_PHASELIST:
				handlePhaselist(elem);
				break;
			}
    	}
	}
	
	private void handleEvent(XMLElementIF msg) {
		int currentIndex = -1;
		
		String eventName = msg.getAttrStringNull(R3upProgressMapper.getAttrName(ATTR_PROGRESS_NAME));
		String eventValue = msg.getAttrStringNull(R3upProgressMapper.getAttrName(ATTR_PROGRESS_VALUE));
		String eventText = msg.getContent();
		switch (R3upProgressMapper.getEventType(eventName)) {
			// The event value is the phase name. Its index is looked up before the observers are
			// told, and the element's text content becomes the phase status.
			case EVENT_START_OF_PHASE:
				curPhaseName = eventValue;
				
				currentIndex = getCurrentIndex();
				Iterator<R3upProgressObserverIF> it = observers.iterator();
				while (it.hasNext()) {
					R3upProgressObserverIF progressObserver = it.next();
		    		progressObserver.notifyStartOfPhase(curPhaseName, currentIndex);
		    		progressObserver.setPhaseStatus(eventText);
				}
				break;
			case EVENT_END_OF_PHASE:
				// The phase name is cleared; observers get no phase name with this event.
				curPhaseName = "";
				
				it = observers.iterator();
				while (it.hasNext()) {
		    		it.next().notifyEndOfPhase();
				}
				break;
			case EVENT_START_OF_SYNCWAIT:
				it = observers.iterator();
				while (it.hasNext()) {
		    		it.next().notifyStartOfWaiting();
				}
				break;
			case EVENT_END_OF_SYNCWAIT:
				it = observers.iterator();
				while (it.hasNext()) {
		    		it.next().notifyEndOfWaiting();
				}
				break;
			case EVENT_END_OF_UPGRADE:
				it = observers.iterator();
				while (it.hasNext()) {
		    		it.next().notifyEndOfUpgrade();
				}
				break;
			case EVENT_UPGRADE_RESET:
				it = observers.iterator();
				while (it.hasNext()) {
		    		it.next().notifyResetOfUpgrade();
				}
				break;
			// Unknown event names are logged, and no observer is notified.
			default:
	    		logger.error(getClass(), "Unknown event \"{0}\" received.", eventName);
	    		break;
    		}
	}
	
	private void handlePhaselist(XMLElementIF msg) {
		// The array is sized from the child count, so each child fills one slot in order; a child
		// without a value attribute leaves null in its slot.
		currentPhaseList = new String[msg.getNoOfSubElements()];
		int i = 0;
		Iterator it = msg.getSubElements();
    	while (it.hasNext()) {
    		XMLElementIF param = (XMLElementIF)it.next();
    		currentPhaseList[i] = param.getAttrStringNull(R3upProgressMapper.getAttrName(ATTR_PROGRESS_VALUE));
    		++i;
    	}
    	// Observers receive the array the adapter keeps, not a copy of it.
    	Iterator<R3upProgressObserverIF> it1 = observers.iterator();
    	while (it1.hasNext()) {
    		it1.next().setPhaseList(currentPhaseList);
    	}
	}

	/**
	 * Searches the phase list linearly for curPhaseName and returns its zero-based position. It
	 * returns -1 when no list has arrived or the name is absent. For example, with the list
	 * {A,B,C} and phase B the result is 1.
	 */
	private int getCurrentIndex() {
		int i = -1;
		if (currentPhaseList != null) {
		for (i = 0; i < currentPhaseList.length; i++) {
			if (curPhaseName.equals(currentPhaseList[i])) {
				break; // found
			}
		}
			if (i == currentPhaseList.length) { // not found
				i = -1;
			}
		}
	
		return i;
	}
	
	/**
	 * Observers are notified in the order in which they were added.
	 */
	public void addObserver(R3upProgressObserverIF observer) {
		observers.add(observer);
	}
	
	private LinkedList<R3upProgressObserverIF> observers = new LinkedList<R3upProgressObserverIF>();

	/**
	 * The latest phase list from the tool; it stays null until the first PhaseList message.
	 */
	private String[] currentPhaseList = null;
	private String curPhaseName = null;

}
