/*
 * Fans out progress: observers registered here receive every progress count and text message sent
 * to this object, which is itself an observer and so can be registered under another sender.
 */
package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.MessageProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProgressSender implements ProgressProviderIF, ProgressObserverIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/ProgressSender.java#1 $";
	
	/**
	 * Used as a concurrent set, so iteration tolerates observers being added or removed while a
	 * notification is running.
	 */
	private Map<ProgressObserverIF,ProgressObserverIF> observers = new ConcurrentHashMap<ProgressObserverIF,ProgressObserverIF>();

	public void addProgressObserver(ProgressObserverIF observer) {
        if (observer == null) {
            throw new IllegalArgumentException("observer is null");
          }
          this.observers.put(observer, observer);
	}
    public void removeProgressObserver(ProgressObserverIF observer) {
    	this.observers.remove(observer);
    }
    public void setProgress(int current, int total) {
        for (ProgressObserverIF observer : this.observers.keySet()) {
        	observer.setProgress(current, total);
        }
    }
    public void setProgressText(String message) {
        for (ProgressObserverIF observer : this.observers.keySet()) {
        	observer.setProgressText(message);
        }
    }
	/**
	 * Resolves the message id and parameters to text, then broadcasts it like setProgressText.
	 */
	public void setProgressMessage(String msgId, String ... param) {
		setProgressText(MessageProvider.getMessage(msgId, param));
	}
}
