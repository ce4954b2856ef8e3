package com.sap.sdt.lup.handler;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.StatusMessageIF;

/** Interface for communicating information about request processing and status to its observer. */
public interface SDTRequestStatusMessageObserverIF {

	/** 
	 * Notifies the request observer about a current status message.
	 * 
	 * @param request The executed request.
	 * @param statusMessage A status message describing the status of the currently executed step.
	 */
	public void notify(SDTRequestIF request, StatusMessageIF statusMessage);
	
	/** 
	 * Sets detailed information about the request status.
	 * 
	 * @param request The executed request.
	 * @param statusDetail A status message describing the status in detail.
	 */
	public void setStatusDetail(SDTRequestIF request, StatusMessageIF statusDetail);
}
