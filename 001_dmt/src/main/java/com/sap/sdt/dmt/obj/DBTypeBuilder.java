/*
 * Builds a DBType step by step: each setter creates one on first use and then forwards its value
 * to it, and getType hands out that instance. A newType call replaces the instance, so later
 * setters fill a fresh type while earlier results keep their values. DBType's setters are
 * package-private, so code outside this package sets type attributes through this builder.
 */
package com.sap.sdt.dmt.obj;

/**
 * Builds a {@link com.sap.sdt.dmt.obj.DBTypeIF} instance, creating
 * a new type on demand when the first attribute is set.
 *
 * @see         com.sap.sdt.dmt.obj.DBTypeIF
 * @see         com.sap.sdt.dmt.obj.DBField
 */
public class DBTypeBuilder {
                  
         /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
         public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBTypeBuilder.java#1 $";
    
    /**
     * Null until newType or the first setter runs, so getType returns null before then.
     */
    private DBType dbType = null;

    public void newType() {
        dbType = new DBType();
    }
    
    /**
     * The returned object is still shared with the builder, so setters called afterwards change it
     * until newType is called.
     */
    public DBTypeIF getType() {
        return dbType;
    }

    public void setNativeTypeName(String nativeTypeName) {
        if (dbType==null) newType();
        dbType.setNativeTypeName(nativeTypeName);
    } 
    
    public void setNativeTypePattern(String nativeTypePattern) {
        if (dbType==null) newType();
        dbType.setNativeTypePattern(nativeTypePattern);
    }  

    public void setSqlTypeName(String sqlTypeName) {
        if (dbType==null) newType();
        dbType.setSqlTypeName(sqlTypeName);
    }
    
    public void setSizeAllowed(boolean isSizeAllowed) {
        if (dbType==null) newType();
        dbType.setSizeAllowed(isSizeAllowed);
    }
    
    public void setSizeRequired(boolean isSizeRequired) {
        if (dbType==null) newType();
        dbType.setSizeRequired(isSizeRequired);
    }
    
    public void setDecimalAllowed(boolean isDecimalAllowed) {
        if (dbType==null) newType();
        dbType.setDecimalAllowed(isDecimalAllowed);
    }
    
    private boolean isDecimalRequired = false;
    public void setDecimalRequired(boolean isDecimalRequired) {
        if (dbType==null) newType();
        dbType.setDecimalRequired(isDecimalRequired);
    }
    
    /**
     * Without this call the type keeps UNDEF_MAX_LENGTH (-1).
     */
    public void setMaxLength(int maxLength) {
        if (dbType==null) newType();
        dbType.setMaxLength(maxLength);
    }
}
