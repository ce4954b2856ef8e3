package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.tables.TableSaveException;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;

import java.io.File;

/**
 * This is the drop table task executor. The table informations of this class will be feed into
 * the DropTableList.xml file.
 */
public class DropTableReqExecutor extends AbstractReqExecutor implements ReqConstantsIF, MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DropTableReqExecutor.java#1 $";

  /**
   * The name of the file that contains all the tables that must get 
   * dropped.
   */
  public static final String DROP_TABLE_FILE_NAME = "DropTableList.xml";
  /**
   * List of tables that must get dropped. Every table that must get dropped 
   * must get added to this list.
   */
  public TableListIF dropTableList = null;

  /**
   * Creates a new instance of a drop table task executor. 
   * This executor maintains one table list, that is stored when
   * the executor gets finalized.
   */
  public DropTableReqExecutor () {
    super();
  }

  /**
   * Adds a new tables to the drop table list.
   * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#executeRequest(com.sap.sdt.ucp.aserv.ctrl.ReqDescIF,
   *      com.sap.sdt.ucp.phases.PhaseContextIF)
   */
  protected void executeRequest (ReqDescIF reqDesc, PhaseContextIF ctx) throws ExecutionFailedException,
                                                                       ExecutionAbortedException {
    DropTableReqDesc desc = (DropTableReqDesc) reqDesc;
    TableListIF applTableList = desc.getDropTableList ();

    // initialize must run before any request, because dropTableList stays null until then. Each
    // request's tables are appended to the one list that this executor keeps.
    dropTableList.add (applTableList);

    // The count logged is the number of tables in this request only, not the running total.
    log.info (this.getClass (), "msg.j2ee.aserv.req.0044", "" + applTableList.size ());
  }

  /**
   * Returns the service name "dropTable".
   * @see com.sap.sdt.ucp.aserv.ctrl.ReqExecutorIF#getServiceName()
   */
  public String getServiceName () {
    return "dropTable";
  }

  /**
   * Deletes an existing drop table file and creates a new empty table list.
   * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#initialize(com.sap.sdt.ucp.phases.PhaseContextIF)
   */
  public boolean initialize (PhaseContextIF ctx) throws ExecutionFailedException, ExecutionAbortedException {
    File dropTableFile = ctx.getConfigFile (DROP_TABLE_FILE_NAME);

    if (dropTableFile.exists ()) {
      log.info (this.getClass (), "msg.j2ee.aserv.req.0045", dropTableFile.getAbsolutePath ());
      // A file left by an earlier run is removed before collecting starts.
      dropTableFile.delete ();
    }
    // Every initialize starts from a new, empty list.
    dropTableList = TableListFactory.get ();

    return true;
  }

  /**
   * Writes the drop table info file.
   * @see com.sap.sdt.ucp.aserv.ctrl.ReqExecutorIF#finalize(com.sap.sdt.ucp.phases.PhaseContextIF)
   */
  public boolean finalize (PhaseContextIF ctx) throws ExecutionFailedException, ExecutionAbortedException {
    try {
      // The list is saved once, after all requests have run. This happens even when no request
      // added a table.
      dropTableList.save (ctx.getConfigFile (DROP_TABLE_FILE_NAME));
      log.info (this.getClass (), "msg.j2ee.aserv.req.0046", DROP_TABLE_FILE_NAME);
    }
    catch (TableSaveException e) {
      // A save failure becomes an ExecutionFailedException named after the service, with the save
      // exception attached as its child.
      ExecutionFailedException ex = new ExecutionFailedException (getServiceName ());
      ex.addChild (e);
      throw ex;
    }
    // The base finalize is reached only when the save succeeded.
    return super.finalize (ctx);
  }

}
