package com.sap.sdt.dmt.db.exe;

/**
 * Thrown when a field is missing in a table definition.
 */
public class InconsistentDefinitionException extends GenerationException implements MsgIdConstants {
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/InconsistentDefinitionException.java#1 $"; //$NON-NLS-1$

    /**
     * Standard constructor.
     */
    public InconsistentDefinitionException(String fieldName, String tableName) {
        // Arguments go field first, then table, the same order DBTableSwitchManager uses for E014
        // (column name, variable name).
        super("msg.dmt.db.exe.E014", new String[] { fieldName, tableName });
    }
}
