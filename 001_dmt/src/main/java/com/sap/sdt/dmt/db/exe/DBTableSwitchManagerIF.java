package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;

/**
 * Interface for the manager component for replacing shadow tables with
 * original tables.
 */
public interface DBTableSwitchManagerIF {
    /** RCS Id*/
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBTableSwitchManagerIF.java#1 $"; //$NON-NLS-1$

    /**
     * Switches all modified tables according to the variable definitions.
     * @param varHandler the variable handler to use
     * @throws DBSwitchException if the switch fails
     */
    void switchAll(LocalVariableHandlerIF varHandler) throws DBSwitchException;

    /**
     * Switches all modified tables according to the given table list and index definitions.
     * @param tableList a list of TableIF objects
     * @throws DBSwitchException if the switch fails
     */
    void switchAll(TableListIF tableList) throws DBSwitchException;
}
