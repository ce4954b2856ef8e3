package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.InvalidTableNameException;
import com.sap.sdt.tools.tables.SwitchAction;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableIteratorIF;
import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.tables.TableLoadException;
import com.sap.sdt.tools.tables.TableSaveException;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;

import java.io.File;

/**
 * Concrete implementation of a AbstractReqExecutor which
 * executes a RenameTableReqDesc
 */
public class RenameTableReqExecutor extends AbstractReqExecutor  implements ReqConstantsIF {

   /*
    Internal version id
   */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/RenameTableReqExecutor.java#1 $";

   /**
    * All tables entries which describs a SWITCH of tables.
    */
   public TableListIF renameTableList = null;

   /**
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#executeRequest(ReqDescIF, PhaseContextIF)
    *
    */
   protected void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx) throws ExecutionFailedException, ExecutionAbortedException {
   // Only RenameTableReqDesc requests are handled; any other description is skipped without adding
   // entries and without a log message.
   TableListIF applTableList = null;
   RenameTableReqDesc desc = null;

       // Only request descriptions of type RenameTableReqDesc are handled
      if(reqDesc instanceof RenameTableReqDesc) {
          desc = (RenameTableReqDesc) reqDesc;

             // Collect all tables of all applications
             // which use the rename request.
          applTableList = desc.getRenameTableList();

          // initialize must have run first, because renameTableList stays null until initialize
          // creates it. The entries of every request are collected in memory and are only written
          // to disk in finalize.
          renameTableList.add(applTableList);
          log.info(getClass(), "msg.j2ee.aserv.req.0048", "" + applTableList.size());
      }

   }


   /**
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#getServiceName()
    */
   public String getServiceName() {
      return RENAME_TABLE_SERVICE;
   }


   /**
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#initialize(PhaseContextIF)
    */
   public boolean initialize(PhaseContextIF ctx) throws ExecutionFailedException, ExecutionAbortedException {
   // Each run starts from an empty list. A rename file left from an earlier run is deleted rather
   // than loaded, so its entries are not carried over.
   File renameTableFileName = ctx.getConfigFile(RENAME_TABLE_FILE_NAME);

      if (renameTableFileName.exists()) {
           // Remove a list left over from an earlier run
         log.info(getClass(), "msg.j2ee.aserv.req.0045", renameTableFileName.getAbsolutePath());
         renameTableFileName.delete();
      }

      renameTableList = TableListFactory.get();

      return true;
   }

  /**
  * Create a TableListIF containing all tables which shall be dropped
  * @param cleanTablesFile the file to load before the new clean table entries are added
  * @return extended clean table list
   */
  protected TableListIF getCleanTableList(File cleanTablesFile) throws InvalidTableNameException, TableLoadException {
  // An existing clean table file is loaded and extended, so entries already written there are
  // kept. If the file is missing, the absence is logged and the list starts empty.
  TableListIF cleanTableList = null;

     if(!cleanTablesFile.exists()) {
        log.info(getClass(), "msg.j2ee.aserv.req.0054", cleanTablesFile.getAbsolutePath());
        cleanTableList = TableListFactory.get();
     }
     else {
            // Load the existing file so that it is extended
            cleanTableList = TableListFactory.get(cleanTablesFile);
     }

     TableIteratorIF tableIterator = renameTableList.tableIterator();

     while (tableIterator.hasNext()) {
     TableIF table = tableIterator.next();

        // drop actions in rename table list shall be added to clean table list
        // but only for the destination table name
       if (table.getSwitchAction() != null && table.getSwitchAction() == SwitchAction.DROP) {
          // Only DROP entries are taken over, and each one keeps only its destination table name.
          // None of the other data of the rename entry goes into the clean list.
          TableIF cleanTable = TableListFactory.getTable(table.getDestinationTableName(), null);

          cleanTableList.add(cleanTable);
       }
     }

     return cleanTableList;
      }

   /**
    * On finalize, save all processed table objects.
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#finalize(PhaseContextIF)
    */
   @Override
   public boolean finalize(PhaseContextIF ctx) throws ExecutionFailedException, ExecutionAbortedException {
      // The rename list is saved before the clean list is built. If loading or saving the clean
      // list fails, the rename file has already been written. Every failure is wrapped the same
      // way, with the original exception attached as a child.
      try {
         renameTableList.save(ctx.getConfigFile(RENAME_TABLE_FILE_NAME));

            // Create a clean table list from rename table list
         File cleanTableListFile = ctx.getConfigFile(ReqConstantsIF.CLEAN_TABLE_FILE_NAME);
         TableListIF cleanTableList = getCleanTableList(cleanTableListFile);

         cleanTableList.save(cleanTableListFile);

         // This logs the constant file name, not the resolved absolute path.
         log.info(getClass(), "msg.j2ee.aserv.req.0049", RENAME_TABLE_FILE_NAME);
      }
      catch (TableSaveException e){
         ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
         ex.addChild(e);
         throw ex;
      }
      catch (InvalidTableNameException e){
         ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
         ex.addChild(e);
         throw ex;
      }
      catch (TableLoadException e){
         ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
         ex.addChild(e);
         throw ex;
      }
      // super.finalize is reached only when both saves succeeded.
      return super.finalize(ctx);
   }

}
