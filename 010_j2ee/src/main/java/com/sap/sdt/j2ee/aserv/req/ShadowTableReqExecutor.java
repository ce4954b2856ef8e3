package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.tables.InvalidTableNameException;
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
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Executes all shadow table requests. All shadow tables
 * of the requests are added to the internal <code>switchTableList</code>,
 * which is loaded from and saved to the table list file named
 * in the root element of the jump data model.
 * On finalize, a clean table list and a reset table list are
 * created from it.
 */
public class ShadowTableReqExecutor extends AbstractReqExecutor  implements ReqConstantsIF, MsgIdConstants {
    /*
     Internal version id
    */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/ShadowTableReqExecutor.java#1 $";
   /**
    * All tables entries which describs a SWITCH of tables.
    */
   protected TableListIF switchTableList = null;

   /**
    * Extracts the table archives (ddic sda archives) for the given
    * table list
    * @param ctx
    * @param desc
    * @throws ExecutionFailedException
    */
   protected void extractTableArchives(PhaseContextIF ctx, ShadowTableReqDesc desc) throws ExecutionFailedException {

        // Extraction runs before the tables are added in executeRequest. A failed extraction
        // therefore leaves switchTableList unchanged for that request. All three failure types are
        // wrapped the same way, with the cause attached as a child.
        TableArchivesExtractor extractor = new TableArchivesExtractor(ctx);

        try {
            extractor.extractTableArchives(desc);
        } catch (ExtractOperationException e) {
            ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
            ex.addChild(e);
            throw ex;

        } catch (FsOperationException e) {
            ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
            ex.addChild(e);
            throw ex;
        } catch (DataModelException e) {
            ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
            ex.addChild(e);
            throw ex;

        }
   }

   /**
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#executeRequest(ReqDescIF, PhaseContextIF)
    *
    */
   protected void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx) throws ExecutionFailedException, ExecutionAbortedException {
      try {
         // Unlike the rename executor, this cast is unchecked. A description of another type fails
         // with ClassCastException, which is not caught by the DiagException handler.
         ShadowTableReqDesc desc = (ShadowTableReqDesc)reqDesc;

        extractTableArchives(ctx, desc);

         TableListIF applTableList = desc.getShadowTableList();

         // The list is saved after every request, not only in finalize. The table list file
         // therefore holds all requests processed so far in this run.
         switchTableList.add(applTableList);
         switchTableList.save();
         log.info(getClass(), "msg.j2ee.aserv.req.0014", "" + applTableList.size());
      }
      catch (DiagException diagEx) {
         ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
         ex.addChild(diagEx);
         throw ex;
      }


   }


   /**
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#getServiceName()
    */
   public String getServiceName() {
      return SHADOW_TABLE_SERVICE;
   }


   /**
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#initialize(PhaseContextIF, boolean)
    */
   public boolean initialize(PhaseContextIF ctx,
           boolean restart) throws ExecutionFailedException, ExecutionAbortedException {


      // Create the ddicarchives  directory if it does not exist.
      // This directory is used for unpacking the sda archives....
      File ddicDir = ctx.getFileSystem().getDdicArchivesDir();
      // The directory must exist before any request extracts archives into it. The result of
      // mkdirs is not checked.
      if (!ddicDir.exists()) {
          ddicDir.mkdirs();
      }

       try {
        // The backup must come before the restore. The backup is only written while no .bak file
        // exists, so it keeps the list as it was before the first run. On restart, restoring it
        // drops the entries that an interrupted run had added.
        backupConfigList(ctx);

        if (restart) {
                // In the restart case, restore the config list
                restoreConfigList(ctx);
        }

        } catch (FsOperationException e) {
            ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
            ex.addChild(e);
            throw ex;
        }


        // delete old clean and reset file if they exist
        File cleanFile = ctx.getConfigFile(CLEAN_TABLE_FILE_NAME);
        // The clean and reset files are rebuilt from switchTableList in finalize. If this runs
        // after RenameTableReqExecutor.finalize, the drop entries written there are lost.
        if (cleanFile.exists()) {
           cleanFile.delete();
        }

        File resetFile = ctx.getConfigFile(RESET_TABLE_FILE_NAME);
        if (resetFile.exists()) {
           resetFile.delete();
        }



        String fileName = ctx.getJumpDataModel().getRootJumpElement().getTableListName();

        File configFile = ctx.getConfigFile(fileName);

        try {
            // The list is loaded only after the restore, so a restart works on the restored
            // content.
            switchTableList = TableListFactory.get(configFile);
        } catch (TableLoadException e) {
            ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
            ex.addChild(e);
            throw ex;
        }


      return true;
   }

   /**
    * Get the file which contains the backup of the
    * original shadowTableList. This file is used to restore
    * the file in restart mode.
    * @param ctx
    * @return
    */
    private File getBackupTableListFile(PhaseContextIF ctx) {
        String fileName = ctx.getJumpDataModel().getRootJumpElement().getTableListName();
        // The backup name is the table list name plus ".bak". For example, "Tables.xml" gives
        // "Tables.xml.bak" in the same config directory.
        String backFile = fileName + ".bak";
        File backupTableList = ctx.getConfigFile(backFile);

        return backupTableList;
    }

    /**
     * Creates a copy of the table list to <code>.bak</code>
     * @param ctx
     * @throws FsOperationException
     * @throws ExecutionAbortedException
     */
    private void backupConfigList(PhaseContextIF ctx) throws FsOperationException, ExecutionAbortedException {

        String fileName = ctx.getJumpDataModel().getRootJumpElement().getTableListName();
        File backupTableList = getBackupTableListFile(ctx);
        File tableList = ctx.getConfigFile(fileName);

        // A missing table list aborts the run instead of failing it, and no backup is made.
        if(!tableList.exists()) {
            throw new ExecutionAbortedException(getServiceName());
        }

        if (!backupTableList.exists()) {
            // The back up file is not available, so make a copy of the original
            // table list.
            CopyOperation copyOperation = new CopyOperation();

            copyOperation.setOverwrite(true);
            copyOperation.setLogger(ctx.getLogger());
            copyOperation.setFromFile(tableList.getAbsolutePath());
            copyOperation.setToFile(backupTableList.getAbsolutePath());

            log.info(getClass(), "msg.j2ee.aserv.req.0043", new String[]{tableList.getAbsolutePath(),
              backupTableList.getAbsolutePath()});

            copyOperation.execute();

        }

    }

    /**
     * Restores the table list by copying the the
     * backup file to the table list name used in
     * the jump data model.
     * @param ctx
     * @throws FsOperationException
     * @throws ExecutionAbortedException
     */
    private void restoreConfigList(PhaseContextIF ctx) throws FsOperationException, ExecutionAbortedException {

        String fileName = ctx.getJumpDataModel().getRootJumpElement().getTableListName();
        File backupTableList = getBackupTableListFile(ctx);
        File tableList = ctx.getConfigFile(fileName);


        // Restoring also requires the table list to exist. If the backup is missing, the current
        // list is left as it is.
        if(!tableList.exists()) {
            throw new ExecutionAbortedException(getServiceName());
        }

        if (backupTableList.exists()) {
                // The back up file is available, it is used to restore
                // the original table list

            CopyOperation copyOperation = new CopyOperation();

            copyOperation.setOverwrite(true);
            copyOperation.setLogger(ctx.getLogger());
            copyOperation.setFromFile(backupTableList.getAbsolutePath());
            copyOperation.setToFile(tableList.getAbsolutePath());

            log.info(getClass(), "msg.j2ee.aserv.req.0042", new String[]{tableList.getAbsolutePath(),
                backupTableList.getAbsolutePath()});

            copyOperation.execute();

        }

    }

  /**
  * Create a TableListIF containing all tables which shall be dropped
  * @return clean table list
   */
   protected TableListIF getCleanTableList() throws InvalidTableNameException {
      // One clean entry is created per switched table, named after its backup table. Other entries
      // are not merged into it, because the file was deleted in initialize.
      TableListIF cleanTableList = TableListFactory.get();

      TableIteratorIF tableIterator = switchTableList.tableIterator();

      while (tableIterator.hasNext()) {
      TableIF table = tableIterator.next();

         // the backup table of each switched table is added to the clean list
         TableIF cleanTable = TableListFactory.getTable(table.getBackupTableName(), null);
         cleanTableList.add(cleanTable);
      }

      return cleanTableList;
   }

   /**
    * Create a TableListIF containing all tables which shall be  reseted
    * @return reseted table list
     */
   protected TableListIF getResetTableList() throws InvalidTableNameException {
      // One reset entry is created per switched table, named after its shadow table.
      TableListIF resetTableList = TableListFactory.get();

      TableIteratorIF tableIterator = switchTableList.tableIterator();

      while (tableIterator.hasNext()) {
      TableIF table = tableIterator.next();

         // the shadow table of each switched table is added to the reset list
         TableIF resetTable = TableListFactory.getTable(table.getShadowName(), null);
         resetTableList.add(resetTable);
      }

      return resetTableList;
   }


   /**
    * On finalize, save all processed table objects.
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#finalize(PhaseContextIF)
    */
   @Override
   public boolean finalize(PhaseContextIF ctx) throws ExecutionFailedException, ExecutionAbortedException {

      // Both derived lists are built before anything is saved, so an InvalidTableNameException
      // writes no file. The switch list is saved first. A failed clean or reset save leaves the
      // files that were already written in place.
      try {
         TableListIF cleanTableList = getCleanTableList();
         TableListIF resetTableList = getResetTableList();

         switchTableList.save();
         cleanTableList.save(ctx.getConfigFile(ReqConstantsIF.CLEAN_TABLE_FILE_NAME));
         resetTableList.save(ctx.getConfigFile(ReqConstantsIF.RESET_TABLE_FILE_NAME));
            // This returns true directly; super.finalize is not called here.
            return true;
        }
        catch (TableSaveException e) {
            ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
            ex.addChild(e);
            throw ex;
        }
        catch (InvalidTableNameException e) {
            ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
            ex.addChild(e);
            throw ex;
        }

   }

}
