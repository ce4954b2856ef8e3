/*
 * Shared string constants for statement templates: the parameter names connect and commit, the
 * values SHADOW and ORIGINAL, and the element names that statements may contain, split into
 * general elements and platform specific ones such as the table space.
 */
package com.sap.sdt.dmt.db.adm;

public interface DBTemplateConstantsIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBTemplateConstantsIF.java#1 $";

    public static final String PARAM_CONNECT = "connect";
    public static final String PARAM_COMMIT = "commit";
    
    public static final String VALUE_SHADOW = "SHADOW";
    public static final String VALUE_ORIGINAL = "ORIGINAL";
    
    //statement element names
    //usual elements
    public static final String STMT_ELEM_SCHEMA = "SCHEMA";
    public static final String STMT_ELEM_SHD_SCHEMA = "SHD_SCHEMA";
    public static final String STMT_ELEM_TABNAME = "TABNAME";
    public static final String STMT_ELEM_DEST_TABNAME = "DEST_TABNAME";
    public static final String STMT_ELEM_SHD_TABNAME = "SHD_TABNAME";
    public static final String STMT_ELEM_IDXNAME = "IDXNAME";
    public static final String STMT_ELEM_SHD_IDXNAME = "SHD_IDXNAME";
    public static final String STMT_ELEM_PASSWORD = "PASSWORD";
    public static final String STMT_ELEM_ASP = "ASP";
    
    //platform specific elements
    public static final String STMT_ELEM_TABLESPACE = "TABLE_SPACE";
}
