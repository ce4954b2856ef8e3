/*
 * Runs a dialog service request by getting the predefined dialog for the request's name and root
 * element, processing it in the user mode of the root jump element, and saving variables only
 * after the user confirms. Diagnostic errors are wrapped in an ExecutionAbortedException named
 * after the service.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Request executor for dialog service requests
 * 
 *  */
public class DialogReqExecutor extends AbstractReqExecutor implements
    ReqConstantsIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DialogReqExecutor.java#1 $";

  /**
   * Executes a predefined dialog, stores its result and signals the dialogs
   * confirmation state.
   */
  protected void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx)
      throws ExecutionFailedException, ExecutionAbortedException {
    try {
      // Requests of any other type are ignored without error.
      if (reqDesc instanceof DialogReqDesc) {
        DialogReqDesc desc = (DialogReqDesc) reqDesc;
        DialogIF dialog = ctx.getDialogFactory().getPredefinedDialog(
            desc.getDialogName(), ctx.getVariableHandler(),
            desc.getRootElem(), null);
        dialog.process(ctx.getJumpDataModel().getRootJumpElement()
            .getUserMode());
        // Throwing here skips the save below, so values from an unconfirmed dialog are not
        // persisted by this method.
        if (!dialog.isConfirmed()) {
          // the user cancelled the dialog
          throw new DialogCancelledException(dialog);
        }
        ctx.getVariableHandler().save();
      }
    } catch (DiagException diagEx) {
      // Unlike the deploy executor, which reports ExecutionFailedException, a dialog error aborts
      // execution.
      ExecutionAbortedException ex = new ExecutionAbortedException(getServiceName());
      ex.addChild(diagEx);
      throw ex;
    }
  }

  /**
   * Returns the service name of the service.
   */
  public String getServiceName() {
    return "dialog";
  }
}
