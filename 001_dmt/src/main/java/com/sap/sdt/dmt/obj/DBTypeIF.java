package com.sap.sdt.dmt.obj;

/**
 * Contains the attributes to be specified for a database type.
 *<p>
 * The type can be specified using a native type (for example INTEGER for
 * Oracle) or using a SQL type name.
 *
 *@see         com.sap.sdt.dmt.obj.DBType
 *@see         com.sap.sdt.dmt.obj.DBField
 */
public interface DBTypeIF {
                      
    /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBTypeIF.java#1 $";

	/**
	 * Represents an undefined maximum length for a data type.
	 *
	 */
    public static final int UNDEF_MAX_LENGTH = -1;


    /**
     * The SQL type name if set, otherwise the native type name; null when neither is set.
     */
    public String getTypeName();
    
    /**
     * The native name specified for the type.
     *
     */
    public String getNativeTypeName ();
    
    public String getNativeTypePattern ();
    
    public String getSqlTypeName ();
    
    public boolean isSizeAllowed();
    
    public boolean isSizeRequired();
    
    public boolean isDecimalAllowed();
    
    public boolean isDecimalRequired();
    
    /**
     * UNDEF_MAX_LENGTH when no maximum was given.
     */
    public int getMaxLength();

}
