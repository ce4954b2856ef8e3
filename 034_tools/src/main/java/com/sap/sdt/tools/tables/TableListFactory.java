/*
 * Builds TableListIF instances and the Table and Index objects inside them. The get overloads
 * create a TableList bound to the TABLE_LIST and INDEX_LIST variables and load it from a file or a
 * variable handler, with an optional filter given as an object or a name. getFromRunHandler reads
 * the same two variables using different column names, checks that the required columns exist, and
 * assembles the tables and indexes itself. The getTable, getIndexList and getIndex helpers each
 * build one object and differ in which properties they set.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.DefaultTableRowFilter;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableRowFilterIF;

import java.io.File;

  public class TableListFactory implements TableConstantsIF {
  
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableListFactory.java#1 $";
  
    /**
     * Loads every table from the file; TableList.load covers the failure cases.
     */
    public static TableListIF get (File file) throws TableLoadException {

      TableList tableList = new TableList (file, "TABLE_LIST", "INDEX_LIST");

      tableList.load ();

      return tableList;
    }
        
    /**
     * The name is parsed first, so an unknown name fails with NoSuchTableFilterException before
     * the file is touched.
     */
    public static TableListIF get(File file, String filterName) 
      throws TableLoadException, NoSuchTableFilterException {

      TableFilterIF filter = TableFilter.parseTableFilter (filterName);

      return get(file, filter);
    }
  
    public static TableListIF get(File file, TableFilterIF filter) 
      throws TableLoadException {
        
      TableList tableList = new TableList (file, "TABLE_LIST", "INDEX_LIST");
  
      tableList.load (filter);
        
      return tableList;
    }
  
    /**
     * The resulting list has no config file set.
     */
    public static TableListIF get(LocalVariableHandlerIF varHandler)
          throws TableLoadException {

      TableList tableList = new TableList("TABLE_LIST", "INDEX_LIST");

      tableList.load(varHandler);

      return tableList;
    }

    
    /**
     * Columns are found by name: TABNAME and DEST_TABNAME always, SHD_TABNAME and COPY_ACTION only
     * when withShadowTables, and in the index table TABNAME and IDXNAME, with SHD_IDXNAME
     * optional. A missing required column throws TableLoadException carrying that column's name.
     */
    public static TableListIF getFromRunHandler (LocalVariableHandlerIF varHandler, 
                                                        boolean withShadowTables)
      throws TableLoadException {

      TableList tableList = new TableList("TABLE_LIST", "INDEX_LIST");

      String tabVarName = "TABLE_LIST",
             idxVarName;
      
      StringTable table = null, 
                  indexes = null;
      
      try {
        
        table = new StringTableValue(varHandler, tabVarName).getStringTable ();
      
      } catch (VarException varEx) {
        // The VarException is both the cause and an added child of the thrown exception.
        TableLoadException tlEx = new TableLoadException (varHandler, tabVarName, varEx);
        tlEx.addChild (varEx);
        throw tlEx;
      }
      
      idxVarName = "INDEX_LIST";
        
      try {
        
        indexes = new StringTableValue(varHandler, idxVarName).getStringTable ();
      
      } catch (VarException varEx) {
        TableLoadException tlEx =  new TableLoadException (varHandler, idxVarName, varEx);
        tlEx.addChild (varEx);
        throw tlEx;
      }
        
        
      // A negative index means the column is absent, which is how the checks below treat it.
      int orgInx         = table.getColumnIndex("TABNAME"),
          destInx        = table.getColumnIndex("DEST_TABNAME"),
          shdTableInx    = table.getColumnIndex("SHD_TABNAME"),
          copyActionsInx = table.getColumnIndex("COPY_ACTION");
      
      String orgName, shadowName, destinationName;
      
      // The columns are checked in this order, so only the first missing one is reported.
      if (orgInx < 0) {
        throw new TableLoadException (varHandler, "TABNAME", 
                                            new DiagException ());
      } else if (destInx < 0) {
        throw new TableLoadException (varHandler, "DEST_TABNAME", 
                                            new DiagException ());
      } else if (withShadowTables && shdTableInx < 0) {
        throw new TableLoadException (varHandler, "SHD_TABNAME", 
                                            new DiagException ());
      } else if (withShadowTables && copyActionsInx < 0) {
        throw new TableLoadException (varHandler, "COPY_ACTION", 
                                            new DiagException ());
      }
      
      CopyAction action;
      
      int idxTabInx = indexes.getColumnIndex("TABNAME"),
          idxOrgInx = indexes.getColumnIndex("IDXNAME"),
          idxShdInx = indexes.getColumnIndex("SHD_IDXNAME");
      
      if (idxTabInx < 0) {
        throw new TableLoadException(varHandler, "TABNAME", 
            new DiagException());
      } else if (idxOrgInx < 0) {
        throw new TableLoadException(varHandler, "IDXNAME", 
            new DiagException());
      }

      
      StringTable.StringRowIterator rowIt = table.stringRowIterator(),
                              idxRowIt;
      
      StringTableRowIF row, idxRow;
      
      String orgIndex, shdIndex;
      
      TableRowFilterIF idxFilter;
      
      TableIF tab;
      
      IndexListIF indexList;
      
      while (rowIt.hasNext()) {
        
        row = rowIt.next();
        
        orgName         = row.getString(orgInx);
        destinationName = row.getString(destInx);
        
        // Without shadow tables, every table gets a null shadow name and CopyAction.NONE.
        shadowName      = null;
        action          = CopyAction.NONE;
        
        if (withShadowTables) {

          shadowName = row.getString(shdTableInx);
      
          try {
            // An unparsable COPY_ACTION value aborts the whole load and names the bad value.
            action     = CopyAction.parseCopyAction(row.getString(copyActionsInx));
          } catch  (NoSuchCopyActionException e) {
            throw new TableLoadException (varHandler, row.getString (copyActionsInx), e);
          }
        }
        
        // Selects the index rows whose TABNAME equals this table's original name; a table with
        // three such rows gets three indexes.
        idxFilter = new DefaultTableRowFilter("TABNAME", orgName);
        idxRowIt = indexes.select(idxFilter).stringRowIterator();

        indexList = TableListFactory.getIndexList();

        try {

          while (idxRowIt.hasNext()) {
            idxRow = idxRowIt.next();

            orgIndex = idxRow.getString(idxOrgInx);
            shdIndex = null;

            // SHD_IDXNAME is optional, so without that column each index's shadow name stays null.
            if (idxShdInx != -1) {
              shdIndex = idxRow.getString(idxShdInx);
            }

            indexList.add(TableListFactory.getIndex(orgName, orgIndex,
                    shdIndex));
          }

          // Uses the five-argument overload, which takes name, then destination, then shadow.
          tab = getTable(orgName, destinationName, shadowName, action, 
              indexList);
        
          // Goes through TableList.add, so a table equal to an earlier one replaces it.
          tableList.add(tab);
        
        } catch (InvalidTableNameException e) {
          // An invalid table or index name aborts the load and names the table.
          throw new TableLoadException (varHandler, orgName, e);
        }
      }
      return tableList;
    }
    
    public static TableListIF get(LocalVariableHandlerIF varHandler,
        TableFilterIF filter) throws TableLoadException {

      TableList tableList = new TableList("TABLE_LIST", "INDEX_LIST");

      tableList.load(varHandler, filter);

      return tableList;
    }
    
    /**
     * Returns an empty list with no config file, to be filled through add.
     */
    public static TableListIF get () {
      TableList result = new TableList ("TABLE_LIST", "INDEX_LIST");
      return result;
    }
  
    /**
     * Sets only the name and the archive entry.
     */
    public static TableIF getTable(String name, String configFileName)
          throws InvalidTableNameException {

      Table table = new Table(name);

      table.setArchiveEntry(configFileName);

      return table;
    }
  
  
    /**
     * Takes the shadow name before the destination, unlike the five-argument overload, and always
     * marks the table as a shadow table.
     */
    public static TableIF getTable (String name, 
                                String shadowName, 
                                String destinationName, 
                                String backupName, 
                                String scaArchive, 
                                String archive, 
                                String archiveEntry, 
                                CopyAction copyAction, 
                                IndexListIF indexList)
      throws InvalidTableNameException {
      
      Table table = new Table (name);

      table.setShadowName (shadowName);
      table.setDestinationTableName (destinationName);
      table.setBackupTableName (backupName);
      table.setIsShadowTable (true);
      table.setArchive (archive);
      table.setArchiveEntry (archiveEntry);
      table.setIndexList (indexList);
      table.setScaArchivePath(scaArchive);
      table.setCopyAction (copyAction);
    
      return table;
    }
  
    /**
     * Sets the destination, switch action and indexes; the shadow name and copy action are left
     * unset.
     */
    public static TableIF getTable(String name, String destinationName,
        SwitchAction switchAction, IndexListIF indexList)
        throws InvalidTableNameException {

      Table table = new Table(name);

      table.setDestinationTableName(destinationName);
      table.setSwitchAction(switchAction);
      table.setIndexList(indexList);

      return table;
    }

    /**
     * Leaves the shadow-table flag unset, unlike the nine-argument overload.
     */
    public static TableIF getTable (String name, 
                                String destinationName, 
                                String shadowTableName, 
                                CopyAction copyAction, 
                                IndexListIF indexList)
      throws InvalidTableNameException {
      
      Table table = new Table (name);

      table.setDestinationTableName (destinationName);
      table.setShadowName (shadowTableName);
      table.setCopyAction (copyAction);
      table.setIndexList (indexList);

      return table;
    }
  
    public static IndexListIF getIndexList () {
      IndexList indexList = new IndexList ();
      return indexList;
    }
  
    /**
     * shadowName is null when getFromRunHandler finds no SHD_IDXNAME column.
     */
    public static IndexIF getIndex (String tableName, String name, String shadowName)
      throws InvalidTableNameException {
      
      Index index = new Index (tableName, name);
      index.setShadowName (shadowName);
      return index;
    }

  }
