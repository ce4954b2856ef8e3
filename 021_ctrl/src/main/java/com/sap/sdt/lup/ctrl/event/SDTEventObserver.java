/*
 * Delivers published events to registered listeners and keeps one list of listeners per listener
 * interface. addEventListener files a listener under each of the three listener interfaces it
 * implements, so a listener implementing two of them sits in two lists. informListeners maps the
 * event's type to one interface, looks up that list and calls the matching callback on each
 * listener in registration order, on the caller's thread. Events of any other type are ignored.
 */
package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.lup.ctrl.event.listeners.InstanceRestartListenerIF;
import com.sap.sdt.lup.ctrl.event.listeners.SLMDeploymentListenerIF;
import com.sap.sdt.lup.ctrl.event.listeners.SendMailListenersIF;
import com.sap.sdt.lup.event.InstanceStartedEvent;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.event.SLMDeploymentEndedEvent;
import com.sap.sdt.lup.event.SLMDeploymentStartedEvent;
import com.sap.sdt.lup.event.SendMailEvent;
import com.sap.sdt.lup.event.StoppingInstanceEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The event observer
 */
public class SDTEventObserver implements SDTEventObserverIF {

	/**
	 * Keys are the listener interface classes. Each value list keeps insertion order and holds the
	 * same listener more than once if it was added repeatedly.
	 */
	private Map<Class,List<SDTEventListenerIF>> listenerMap = new HashMap<Class,List<SDTEventListenerIF>>();

	/**
	 * Get all listeners for the given event object and inform them.
	 * @param event the event object
	 */
	private void invokeListeners(SDTEventIF event) {
		Class listenerClass = getListenerClass(event);
		
		// Unknown event types, and interfaces that never had a listener added, end delivery
		// quietly. A list emptied by removals stays in the map and simply yields no calls.
		if ( (listenerClass == null) || ( !listenerMap.containsKey(listenerClass) ) )
			return;

		List liv= listenerMap.get(listenerClass);
		
		// Each cast below holds because addEventListener files a listener under an interface only
		// when it implements it, and each event type here maps to exactly that interface in
		// getListenerClass.
		if ((event instanceof InstanceStartedEvent)) {
			InstanceStartedEvent startEvent = (InstanceStartedEvent) event;
			for (int i=0; i < liv.size(); i++) {
				InstanceRestartListenerIF restartListener = (InstanceRestartListenerIF) liv.get(i);
				restartListener.instanceStarted(startEvent.getInstanceHostname(), startEvent.getInstanceNumber());
			}
		}

		if ((event instanceof StoppingInstanceEvent)) {
			StoppingInstanceEvent stoppingEvent = (StoppingInstanceEvent) event;
			for (int i=0; i < liv.size(); i++) {
				InstanceRestartListenerIF restartListener = (InstanceRestartListenerIF) liv.get(i);
				restartListener.stoppingInstance(stoppingEvent.getInstanceHostname(), stoppingEvent.getInstanceNumber());
			}
		}
		
		if ((event instanceof SLMDeploymentStartedEvent)) {
			SLMDeploymentStartedEvent deployStartedEvent = (SLMDeploymentStartedEvent) event;
			for (int i=0; i < liv.size(); i++) {
				SLMDeploymentListenerIF slmDeploymentListener = (SLMDeploymentListenerIF) liv.get(i);
				slmDeploymentListener.slmDeploymentStarted(deployStartedEvent.getHostName(),
										deployStartedEvent.getInstance());
			}
		}
		
		if ((event instanceof SLMDeploymentEndedEvent)) {
			SLMDeploymentEndedEvent deployEndedEvent = (SLMDeploymentEndedEvent) event;
			for (int i=0; i < liv.size(); i++) {
				SLMDeploymentListenerIF slmDeploymentListener = (SLMDeploymentListenerIF) liv.get(i);
				slmDeploymentListener.slmDeploymentEnded(deployEndedEvent.getHostName(),
										deployEndedEvent.getInstance());
			}
		}

		if ((event instanceof SendMailEvent)) {
			SendMailEvent sendmailEvent = (SendMailEvent) event;
			for (int i=0; i < liv.size(); i++) {
				SendMailListenersIF sendMailListener = (SendMailListenersIF) liv.get(i);
				sendMailListener.sendMail(sendmailEvent.getMessageText());
			}
		}
	}
	
	/**
	 * get the Class of the SDTEventListenerIF for the given event
	 * 
	 * @param event the event object
	 * @return the class of the SDTEventListenerIF 
	 */
	private Class getListenerClass(SDTEventIF event) {
		// Start and stop events share one interface, so a restart listener receives both kinds
		// through its two callbacks.
		if ( (event instanceof StoppingInstanceEvent) || (event instanceof InstanceStartedEvent) ) {
			return InstanceRestartListenerIF.class;
		}
		
		if ( (event instanceof SLMDeploymentStartedEvent) || (event instanceof SLMDeploymentEndedEvent) ) {
			return SLMDeploymentListenerIF.class;
		}
		
		if ( (event instanceof SendMailEvent) ) {
			return SendMailListenersIF.class;
		}
		
		return null;
	}
	
	/**
	 * Collects each of the three listener interfaces the listener implements, or returns null when
	 * it implements none, which addEventListener turns into a ListenerDefinitionException.
	 */
	private Class[] getConcreteListenerClasses(SDTEventListenerIF listener) {
		List liClasses = new ArrayList();
		
		if (listener instanceof InstanceRestartListenerIF)
			liClasses.add(InstanceRestartListenerIF.class);
		
		if (listener instanceof SLMDeploymentListenerIF) {
			liClasses.add(SLMDeploymentListenerIF.class);
		}
		
		if (listener instanceof SendMailListenersIF) {
			liClasses.add(SendMailListenersIF.class);
		}
		
		if (liClasses.isEmpty())
			return null;
		
		Class[] res = new Class[liClasses.size()];
		for (int i=0; i < liClasses.size(); i++)
			res[i] = (Class)liClasses.get(i);
		
		return res;
	}
	
	/**
	 * Informs all registered listeners about the event by calling callback methods.
	 * @param event the event to publish.
	 */
	public void informListeners(SDTEventIF event) {
		// Delivery is synchronous, so an exception thrown by a listener reaches the caller and the
		// remaining listeners in that list are not called.
		invokeListeners(event);
	}

	/**
	 * Add listener to internal list
	 * 
	 * @param listener the SDTEventListenerIF to add to internal list of listeners
	 * @throws ListenerDefinitionException
	 */
	public void addEventListener(SDTEventListenerIF listener)
			throws ListenerDefinitionException {
		
		Class[] listenerClasses = getConcreteListenerClasses(listener);
		if (listenerClasses == null)
			throw new ListenerDefinitionException(listener.getClass());
			
		// Example: a listener implementing both InstanceRestartListenerIF and SendMailListenersIF
		// is appended to two lists, and either list is created on first use.
		for (int i=0; i< listenerClasses.length; i++) {
			if (listenerMap.containsKey(listenerClasses[i])) {
				List<SDTEventListenerIF> listeners = listenerMap.get(listenerClasses[i]);
				listeners.add(listener);
			}
			else {
				List<SDTEventListenerIF> listeners = new ArrayList<SDTEventListenerIF>();
				listeners.add(listener);
				listenerMap.put(listenerClasses[i], listeners);
			}
		}
	}

	/**
	 * Remove listener from internal list.
	 * @param listener the listener in the internal list
	 */
	public void removeEventListener(SDTEventListenerIF listener) {
		Class[] listenerClasses = getConcreteListenerClasses(listener);
			
		for (int i=0; i< listenerClasses.length; i++) {
			if (listenerMap.containsKey(listenerClasses[i])) {
				List<SDTEventListenerIF> listeners = listenerMap.get(listenerClasses[i]);
				// List.remove drops only the first occurrence, so a listener added twice must be
				// removed twice before it stops receiving events.
				listeners.remove(listener);
			}
		}
	}

}
