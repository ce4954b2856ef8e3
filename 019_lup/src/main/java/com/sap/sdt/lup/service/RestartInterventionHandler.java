package com.sap.sdt.lup.service;

import com.sap.sdt.lup.LupTraceIF;
import com.sap.sdt.lup.intervention.SDTInterventionHandlerIF;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;

/**
 * This class handles interventions of type SDT_SERVER_PATCH. It stores the session password
 * and shuts down the server so that a self-patch can be performed.
 */
public class RestartInterventionHandler extends AbstractLoggingEnabled implements SDTInterventionHandlerIF {
    /**
     * Passed to the server shutdown in handle().
     */
    private LupService exeService;

    /**
     * Creates an instance.
     * 
     * @param log
     *            The logging instance this handler logs to.
     * @param exeService
     *            The service passed to the server shutdown.
     */
    public RestartInterventionHandler(LoggerIF log, LupService exeService) {
        super(log);
        this.exeService = exeService;
    }

    /**
     * Returns an array of handled intervention types.
     */
    public String[] getHandledInterventionTypes() {
        // Only SDT_SERVER_PATCH interventions are routed to this handler.
        return new String[] { "SDT_SERVER_PATCH" };
    }

    /**
     * Handles the intervention by shutting down the server with return code 42.
     * 
     * @param msg
     *            The intervention that has to be handled.
     */
    public void handle(SDTInterventionIF msg) {
        // store the session password so it can be used later
        try {
            // A failed store is only logged; the shutdown below still happens.
            SDTServerAdmin.getInstance().getSecurityAdmin().storeSessionPassword();
        } catch (IOException ioEx) {
            this.log.error(this.getClass(), new JavaException(ioEx));
        }

        // Same id as MsgIdConstants.MSRV_L002.
        this.log.info(this.getClass(), "msg.lup.service.L002");

        // Return code 42 tells the calling script that a self-patch is required.
        LupTraceIF.trc.debug(this.getClass(), "Shutting down the server with code 42 to tell the script that self-patch is required.");
        // Kept last, so the password is stored and the message logged before the server goes down.
        SDTServerAdmin.getInstance().shutdown(this.exeService, 42);
    }

}
