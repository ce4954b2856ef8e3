/*
 * Extends DbInfoIF with one factory, createHandler, which returns a VariableHandlerIF for a schema
 * id and an alter-only flag, or fails with VendorInfoSaveFailedException.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.db.dmtif.DbInfoIF;
import com.sap.sdt.tools.var.VariableHandlerIF;

public interface DBVendorInfoIF extends DbInfoIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBVendorInfoIF.java#1 $";

    VariableHandlerIF createHandler(String schemaId, boolean onlyAlterMode)
        throws VendorInfoSaveFailedException;
}
