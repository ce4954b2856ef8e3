/*
 * Pairs an original table with its shadow table and derives the names for the rename and drop
 * statements of a table switch. The original table's name and destination name give the original
 * and backup names. The shadow table's name and destination name give the shadow and destination
 * names. Optional maps translate index names between the two tables.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.obj.DBTableInfoIF;

import java.util.Map;

public class DBTableSwitchInfo {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBTableSwitchInfo.java#1 $";


    private DBTableInfoIF orgTable = null;
    private DBTableInfoIF shdTable = null;
    private Map orgIndexMap = null;
    private Map shdIndexMap = null;

    /**
     * Leaves both index maps null, so the index name lookups below return null.
     */
    public DBTableSwitchInfo(DBTableInfoIF _orgTable,
                              DBTableInfoIF _shdTable) {
        orgTable = _orgTable;
        shdTable = _shdTable;
    }

    public DBTableSwitchInfo(DBTableInfoIF _orgTable,
                             DBTableInfoIF _shdTable,
                             Map _orgIndexMap,
                             Map _shdIndexMap) {
        orgTable = _orgTable;
        shdTable = _shdTable;
        orgIndexMap = _orgIndexMap;
        shdIndexMap = _shdIndexMap;
    }

    public DBTableInfoIF getOrgTableInfo() {
        return orgTable;
    }

    public String getOriginalTableName() {
        if (orgTable == null) return null;
        else return orgTable.getName();
    }

    /**
     * The backup name is the original table's destination name, the target when the original is
     * renamed aside.
     */
    public String getBackupTableName() {
        if (orgTable == null) return null;
        else return orgTable.getDestinationName();
    }

    public String getDestinationTableName() {
        if (shdTable == null) return null;
        else return shdTable.getDestinationName();
    }


    public DBTableInfoIF getShdTableInfo() {
        return shdTable;
    }

    public String getShadowTableName() {
        if (shdTable == null) return null;
        else return shdTable.getName();
    }

    /**
     * shdIndexMap is keyed by shadow index name and yields the original name; a missing key also
     * gives null.
     */
    public String getOrgIndexName(String shdIndexName) {
        if(shdIndexMap == null) return null;
        return (String) shdIndexMap.get(shdIndexName);
    }

    /**
     * The reverse lookup: orgIndexMap is keyed by original index name and yields the shadow name.
     */
    public String getShdIndexName(String orgIndexName){
        if (orgIndexMap == null) return null;
        return (String)orgIndexMap.get(orgIndexName);
    }

    /**
     * Renames the shadow table to the shadow table's destination name.
     */
    public DBStatementIF getRenameShadowTableStatement() {
        return DBStatementFactory.getRenameTableStatement(getShadowTableName(),
            getDestinationTableName());
    }

    /**
     * Renames the original table to its backup name, the original table's destination name.
     */
    public DBStatementIF getRenameOriginalTableStatement() {
        return DBStatementFactory.getRenameTableStatement(getOriginalTableName(),
            getBackupTableName());
    }

    public DBStatementIF getDropShadowTableStatementStatement() {
        return DBStatementFactory.getDropTableStatement(shdTable.getName());
    }

    public DBStatementIF getDropOriginalTableStatement() {
        return DBStatementFactory.getDropTableStatement(getOriginalTableName());
    }

    public DBStatementIF getDropBackupTableStatementText() {
        return DBStatementFactory.getDropTableStatement(getBackupTableName());
    }


}
