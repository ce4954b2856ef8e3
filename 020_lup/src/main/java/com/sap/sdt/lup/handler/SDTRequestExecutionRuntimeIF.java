package com.sap.sdt.lup.handler;

import com.sap.sdt.lup.event.SDTEventHandlerIF;
import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.lup.progress.SDTProgressInfoObserverIF;
import com.sap.sdt.lup.stat.SDTRequestStatisticsObserverIF;

/** This is the interface required by a request handler to execute operations on behalf of the request. 
 * It combines all event and monitoring interfaces required by the request handler to fulfill the request.  
 */
public interface SDTRequestExecutionRuntimeIF
		extends SDTEventHandlerIF,
				SDTInterventionObserverIF,
				SDTRequestStatusMessageObserverIF,
				SDTProgressInfoObserverIF,
				SDTRequestStatisticsObserverIF,
				SDTHttpProviderIF {	
}
