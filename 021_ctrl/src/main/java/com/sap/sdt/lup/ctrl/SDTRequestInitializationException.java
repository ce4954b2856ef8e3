package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

/**
 * <CODE>SDTRequestInitializationException</CODE> is thrown if errors occur while preparing a
 * <CODE>SDTRequest</CODE>'s execution.
 */
public class SDTRequestInitializationException extends HandlerExecutionException {

    /**
     * Constructs a new <CODE>SDTRequestInitializationException</CODE>.
     * 
     * @param req that should be initialized.
     * @param operation that should be executed.
     * @param exc that occured while initializing the <CODE>SDTRequest</CODE>.
     */
    public SDTRequestInitializationException(SDTRequestIF req,
                                             SDTRequestOperation operation,
                                             Throwable exc) {
        // A Throwable that is not already a DiagException is wrapped in a JavaException, so the
        // constructor below can attach it as a child.
        this(req, operation, (exc instanceof DiagException) ? (DiagException)exc : new JavaException(exc));
    }


    /**
     * Constructs a new <CODE>SDTRequestInitializationException</CODE>.
     * 
     * @param req that should be initialized.
     * @param operation that should be executed.
     * @param req_init_exception that occured while initializing the <CODE>SDTRequest</CODE>.
     */
    public SDTRequestInitializationException(SDTRequestIF req,
                                             SDTRequestOperation operation,
                                             DiagException req_init_exception) {
        // The message arguments are request ID, operation, hostname and instance number. A null
        // req or operation fails while building them.
        super("msg.lup.ctrl.E019",
              new String[] {
                  req.getId(), operation.toString(), req.getHostname(), req.getInstanceNumber()});
        addChild(req_init_exception);
    }

}
