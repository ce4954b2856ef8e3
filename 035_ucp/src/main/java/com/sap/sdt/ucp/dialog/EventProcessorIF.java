/*
 * Declares a single callback that takes an event and may throw SendException.
 */
package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.event.EventIF;

public interface EventProcessorIF
{
	public void process(EventIF event)
		throws SendException;
}
