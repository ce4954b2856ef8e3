package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.execute.OsExtProcessOperationBuilder;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLElementProcessorIF;

import java.util.Map;

/**
 *
 * Executor for OsProcess-Tasks.
 * <br>
 */
public class OsProcessReqExecutor extends AbstractReqExecutor implements
    ReqConstantsIF {

  public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/OsProcessReqExecutor.java#1 $";

  /**
   * executes a OsProcessReqDesc. <br>
   * It creates a task parsing the request element and uses the ExtProcess
   * operation to execute it. Diagnosis exceptions are reported as an
   * ExecutionAbortedException.
   * 
   * @param reqDesc the request description containing the XML-Element for the
   *        task
   */
  protected void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx)
      throws ExecutionFailedException, ExecutionAbortedException {
    try {
      // Only TaskReqDesc is accepted; any other type fails with ClassCastException, which the
      // DiagException handler below does not catch.
      TaskReqDesc desc = (TaskReqDesc) reqDesc;
      MacroProviderIF macroHandler = new MacroHandler(ctx.getDataModel());
      XMLElementProcessorIF xmlProcessor = ParserAdmin
          .getNewElementProcessor(macroHandler);
      // Macros in the task element are expanded against the data model before the operation is
      // built from it.
      XMLElementIF taskElem = xmlProcessor.process(desc.getTaskElem());
      Map info = ctx.getOperationInfoProvider().getInfo();
      // The operation builder gets an empty log suffix and the log directory through this info
      // map.
      info.put("LOG_ID_SUFFIX", "");
      info.put("LOG_DIR", ctx.getFileSystem()
          .getLogDir());
      OsExtProcessOperationBuilder builder = new OsExtProcessOperationBuilder();
      OperationIF process = builder.buildOperation(taskElem, macroHandler,
          info);
      // The logger is set before execute so the process run reports through the phase logger.
      process.setLogger(ctx.getLogger());
      process.execute();
    } catch (DiagException diagEx) {
      // A failure here aborts the service, whereas the migrate executor reports failures as
      // ExecutionFailedException.
      ExecutionAbortedException ex = new ExecutionAbortedException(
          getServiceName());
      ex.addChild(diagEx);
      throw ex;
    }
  }

  /**
   * returns the name of the service
   * 
   * @return String the name of the service
   */
  public String getServiceName() {
    return "process";
  }
}
