/*
 * Builds SQL statement text for table and index maintenance from the names given: deleting
 * content, copying, dropping and renaming. Its templates are listed through a raw List.
 */
package com.sap.sdt.dmt.db.adm;

import java.util.List;

/////////////////////////////////////

public interface StatementTemplateProviderIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/StatementTemplateProviderIF.java#1 $";

    List getTemplateList();

    String getStmtDeleteContent(String tblName);
    String getStmtCopyTable(String schemaId, String sourceTbl, String targetTbl);
    String getStmtDropTable(String name);
    String getStmtRenameTable(String oldName, String newName);
    String getStmtDropIndex(String tbl, String indName);
    /**
     * Only this method declares DBStatementNotProvidedException, so an implementation may refuse
     * index renames instead of returning text.
     */
    String getStmtRenameIndex(String tbl, String oldName, String newName)
        throws DBStatementNotProvidedException;
}
