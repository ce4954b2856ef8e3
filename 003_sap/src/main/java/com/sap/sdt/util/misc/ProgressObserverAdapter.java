/*
 * Bridges the generic progress observer interface onto an execution progress observer: each call
 * is traced at debug level and then forwarded, with progress text passed on as progress details.
 */
package com.sap.sdt.util.misc;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.usecaseexec.context.SDTExecutionProgressObserverIF;

public class ProgressObserverAdapter implements ProgressObserverIF 
{
	  private static final TracerIF trc = TracerAdmin.getTracer();

	  private final SDTExecutionProgressObserverIF observer;

	  /**
	   * Rejects null at construction so the forwarding methods never need a null check.
	   */
	  public ProgressObserverAdapter(SDTExecutionProgressObserverIF observer) {
	    if (observer == null) {
	      throw new IllegalArgumentException("observer is null");
	    }

	    this.observer = observer;
	  }

	  public void setProgress(int current, int total) {
	    trc.debug(getClass(), "Set progress to {0}/{1}", Integer.valueOf(current), Integer.valueOf(total));
	    this.observer.setProgress(current, total);
	  }

	  public void setProgressText(String message) {
	    trc.debug(getClass(), "Set progress to {0}", message);
	    this.observer.setProgressDetails(message);
	  }
	}
