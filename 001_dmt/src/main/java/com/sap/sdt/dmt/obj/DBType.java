package com.sap.sdt.dmt.obj;

/**
 * Denotes the type of a database column in the XML representation.
 * The type of a column can either be specified using a native type
 * (for example INTEGER for Oracle) or using a SQL Types.*. type (for example
 * if the type must be transformed to a native type).
 * <p>
 * It stores a type name, to be specified by the underlying platform.
 * Possibilities include:
 * <p>
 * <b>SQL type names</b> (SQL Types) 
 * <br>
 * Format '<code>SqlType.&lt;string&gt;</code>'
 * <br>
 * <b>Native type names</b>
 * <br>
 * Format '<code>NativeType.&lt;string&gt;</code>'
 *
 * @see         com.sap.sdt.dmt.obj.DBField
 * @see         com.sap.sdt.dmt.obj.DBTypeIF
 */
class DBType implements DBTypeIF {
                    
         /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
        public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBType.java#1 $";

    /*------------------------------------------------------------------
     * accessor
     *------------------------------------------------------------------
     */
    public String getTypeName() {
        // The SQL type name wins when both names are set; the result is null when neither is.
        if (getSqlTypeName()!=null)
            return getSqlTypeName();
        else
            return getNativeTypeName();
    }
    
    private String nativeTypeName = null;
    public String getNativeTypeName() {
        return nativeTypeName;
    }

    /**
     * Setters are package-private; outside this package, types are filled through DBTypeBuilder.
     */
    void setNativeTypeName(String nativeTypeName) {
        this.nativeTypeName = nativeTypeName;
    } 
    
    private String nativeTypePattern = null;
    public String getNativeTypePattern() {
        return nativeTypePattern;
    }
    
    void setNativeTypePattern(String nativeTypePattern) {
        this.nativeTypePattern = nativeTypePattern;
    }  

    private String sqlTypeName = null;
    public String getSqlTypeName() {
        return sqlTypeName;
    }
    
    void setSqlTypeName(String sqlTypeName) {
        this.sqlTypeName = sqlTypeName;
    }
    
    /**
     * The size and decimal flags all start false.
     */
    private boolean isSizeAllowed = false;
    public boolean isSizeAllowed() {
        return isSizeAllowed;
    }
    
    void setSizeAllowed(boolean isSizeAllowed) {
        this.isSizeAllowed = isSizeAllowed;
    }
    
    private boolean isSizeRequired = false;
    public boolean isSizeRequired() {
        return isSizeRequired;
    }
    
    void setSizeRequired(boolean isSizeRequired) {
        this.isSizeRequired = isSizeRequired;
    }
    
    private boolean isDecimalAllowed = false;
    public boolean isDecimalAllowed() {
        return isDecimalAllowed;
    } 
    
    void setDecimalAllowed(boolean isDecimalAllowed) {
        this.isDecimalAllowed = isDecimalAllowed;
    }
    
    private boolean isDecimalRequired = false;
    public boolean isDecimalRequired() {
        return isDecimalRequired;
    }
    
    void setDecimalRequired(boolean isDecimalRequired) {
        this.isDecimalRequired = isDecimalRequired;
    }
    
    /**
     * Starts at UNDEF_MAX_LENGTH (-1) until a length is set.
     */
    private int maxLength = DBTypeIF.UNDEF_MAX_LENGTH;
    public int getMaxLength() {
        return maxLength;
    }
    
    void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
