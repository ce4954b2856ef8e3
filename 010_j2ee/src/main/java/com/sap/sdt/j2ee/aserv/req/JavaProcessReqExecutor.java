package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.execute.JavaExtProcessOperationBuilder;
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
 * This class holds the execution description of a generic java process request. 
 */
public class JavaProcessReqExecutor extends AbstractReqExecutor implements ReqConstantsIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/JavaProcessReqExecutor.java#1 $";

  /**
   * Creates a new process request executor instance.
   */
  public JavaProcessReqExecutor () {
    super ();
  }

  /**
   * Resolves the macros of the task element, then builds and executes the java process.
   * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#executeRequest(com.sap.sdt.ucp.aserv.ctrl.ReqDescIF, com.sap.sdt.ucp.phases.PhaseContextIF)
   */
  protected void executeRequest (ReqDescIF reqDesc, PhaseContextIF ctx) throws ExecutionFailedException,
                                                                       ExecutionAbortedException {
    try {
      TaskReqDesc desc = (TaskReqDesc) reqDesc;
      MacroProviderIF macroHandler = new MacroHandler(ctx.getDataModel());
      XMLElementProcessorIF xmlProcessor = ParserAdmin.getNewElementProcessor(macroHandler);
      // Macros are resolved against the data model current at execution time, not at description
      // time.
      XMLElementIF taskElem = xmlProcessor.process(desc.getTaskElem ());
      Map info = ctx.getOperationInfoProvider().getInfo();
      // Both entries are put into the map returned by getInfo before the operation is built, so
      // the builder receives them in info.
      info.put("LOG_ID_SUFFIX", "");
      info.put("LOG_DIR", ctx.getFileSystem().getLogDir());
      JavaExtProcessOperationBuilder builder = new JavaExtProcessOperationBuilder();
      OperationIF process=builder.buildOperation(taskElem, macroHandler, info);
      // The logger is set before execute so that the process writes to the phase logger.
      process.setLogger(ctx.getLogger());
      process.execute();
    }
    catch(DiagException diagEx) {
      // Any DiagException, from macro processing, building or running, aborts the execution.
      ExecutionAbortedException ex=new ExecutionAbortedException(getServiceName());
      ex.addChild(diagEx);
      throw ex;
    }
  }
  
  /**
   * Gets the name of the concrete request service. This is the name of one of the possible types of
   * requests. The request executor and the request description builder is derived from this service
   * name
   * @return The name of the request service.
   */
  public String getServiceName () {
    return "java";
  }
}
