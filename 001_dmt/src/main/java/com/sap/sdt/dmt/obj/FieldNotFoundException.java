package com.sap.sdt.dmt.obj;

/**
 * Exception raised when index refers to non existing field
 */
class FieldNotFoundException extends Exception {
    /**
     * RCS information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/FieldNotFoundException.java#1 $" ;

    /**
     * Constructor for FieldNotFoundException
     */
    FieldNotFoundException(String _tableName, String _fieldName) {
        // Only the two names are stored. No message text is passed to Exception, so callers read
        // the names through the getters.
        tableName = _tableName ;
        fieldName = _fieldName ;
    }

    /**
     * Table name used for index
     */
    private String tableName = null ;

    /**
     * Gets table name used for index
     */
    public String getTableName() {
        return tableName ;
    }

    /**
     * Field name referenced by index
     */
    private String fieldName = null ;

    /**
     * Gets field name referenced by index
     */
    public String getFieldName() {
        return fieldName ;
    }
}
