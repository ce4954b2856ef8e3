package com.sap.sdt.lup.service.slm;

import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.service.LupService;
import com.sap.sdt.lup.service.RestartInterventionHandler;
import com.sap.sdt.trace.LoggerIF;

/**
 * An instance of this class handles <code>RestartInterventions</code>. 
 * It inherits from <code>RestartInterventionHandler</code>. Takes care that  
 * a running SLM connection is disconnected 
 * before the super handler is called. 
 */
public class RestartInterventionHandlerWithSLM extends RestartInterventionHandler {
	
	private SLMAdapter adapter;
	
	/**
	 * @see RestartInterventionHandler
	*/
	public RestartInterventionHandlerWithSLM(LoggerIF log, LupService exeService, SLMAdapter adapter) {
        		super(log, exeService);
        		// Used on every handle call; with a null adapter, handle fails before the
        		// inherited handling runs.
        		this.adapter = adapter;		
	}

    /**
     * Disconnects a running SLM connection and calls on the 
     * super object <code>handle</code> afterwards. 
     * 
     * see <code>RestartInterventionHandler.handle</code>
     * @param msg intervention message
    */
    @Override
    public void handle(SDTInterventionIF msg) {
        // Disconnect runs first so the SLM connection is down before the inherited restart
        // handling starts.
        adapter.disconnectSLM("SDTServer selfpatch");
        super.handle(msg);
    }	
}
