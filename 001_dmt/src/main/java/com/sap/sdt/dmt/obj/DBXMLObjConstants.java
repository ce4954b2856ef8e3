package com.sap.sdt.dmt.obj;

/**
 *Interface declares all the data content constants that are used for reading and writing data
 * from/to the Schema XML document.  
 *
 */
public interface DBXMLObjConstants {
         
         /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
         public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBXMLObjConstants.java#1 $";
    
    // XML content
    /** Boolean value TRUE */
    public static final String XML_TRUE = Boolean.TRUE.toString();
    /** Boolean value FALSE */
    public static final String XML_FALSE = Boolean.FALSE.toString();
    
    
    // XML attributes
    public static final String ATTR_NAME           = "name";
    /**
     * XML names are case-sensitive, so documents must use these attribute names exactly as
     * written.
     */
    public static final String ATTR_TYPE           = "type";
    public static final String ATTR_NATIVE_TYPE    = "native";
    public static final String ATTR_LENGTH         = "length";
    public static final String ATTR_NULLABLE       = "nullable";
    public static final String ATTR_DECIMALS       = "decimals";
    public static final String ATTR_UNIQUE         = "unique";
    public static final String ATTR_PRIMARY        = "primary";
    
    // XML tags
    public static final String TAG_TABLE           = "Table";
    /**
     * Element names are matched exactly as well; each tag has a CODE_ constant below.
     */
    public static final String TAG_INDEX           = "Index";
    public static final String TAG_VIEW            = "View";
    public static final String TAG_FIELD           = "Field";
    public static final String TAG_FIELD_VALUE     = "FieldValue";
    public static final String TAG_SCHEMA          = "Schema";
    public static final String TAG_TABLE_REF       = "TableRef";
    public static final String TAG_INDEX_REF       = "IndexRef";
    public static final String TAG_FIELD_REF       = "FieldRef";
    public static final String TAG_ROW             = "Row";
    public static final String TAG_PK_REF          = "PKRef";
    public static final String TAG_PK_TABLE_REF    = "PKTableRef";
    public static final String TAG_PK_FIELD_REF    = "PKFieldRef";
    public static final String TAG_PLATFORM_IDENT  = "PlatformIdentifier";
    public static final String TAG_PLATFORM        = "DatabasePlatform";
    /**
     * CODE_TABLE, CODE_INDEX and CODE_VIEW equal the type codes 0, 1 and 2 that DBSchema.getKey
     * maps to table, index and view keys. The tag codes run from 0 to 15 in an order that differs
     * from this list, and CODE_LAST (16) lies one past the highest.
     */
    public static final String TAG_VENDOR_NAME     = "VendorName";
    
    // tag codes
    /** tag code for invalid tag */
    public static final int   CODE_UNKNOWN        = -1;
    
    /** smallest tag code */
    public static final int   CODE_FIRST          = 0;
    
    /** Table tag code */ 
    public static final int   CODE_TABLE          = CODE_FIRST + 0;
    /** Index tag code */
    public static final int   CODE_INDEX          = CODE_FIRST + 1;
    /** View tag code */
    public static final int   CODE_VIEW           = CODE_FIRST + 2;
    /** Field tag code */
    public static final int   CODE_FIELD          = CODE_FIRST + 3;
    /** Schema tag code */
    public static final int   CODE_SCHEMA         = CODE_FIRST + 4;
    /** TableRef tag code */
    public static final int   CODE_TABLE_REF      = CODE_FIRST + 5;
    /** IndexRef tag code */
    public static final int   CODE_INDEX_REF      = CODE_FIRST + 6;
    /** FieldRef tag code */
    public static final int   CODE_FIELD_REF      = CODE_FIRST + 7;
    /** Platform tag code */
    public static final int   CODE_PLATFORM       = CODE_FIRST + 8;
    /** VendorName tag code */
    public static final int   CODE_VENDOR_NAME    = CODE_FIRST + 9;
    /** PlatformIdentifier tag code */
    public static final int   CODE_PLATFORM_IDENT = CODE_FIRST + 10;
    
    /** Row tag code */
    public static final int   CODE_ROW            = CODE_FIRST + 11;
    /** PKRefTag code */
    public static final int   CODE_PK_REF         = CODE_FIRST + 12;
    /** PKTableRef tag code */
    public static final int   CODE_PK_TABLE_REF   = CODE_FIRST + 13;
    /** PKFieldRef tag code */
    public static final int   CODE_PK_FIELD_REF   = CODE_FIRST + 14;
    /** FieldValue tag code */
    public static final int   CODE_FIELD_VALUE    = CODE_FIRST + 15;
    
    /** largest tag code */
    public static final int   CODE_LAST           = CODE_FIRST + 16;

    // short names of the tag codes, as DBXMLTags and the converters use them
    public static final int   FLD = CODE_FIELD, FLDREF = CODE_FIELD_REF, FLDVAL = CODE_FIELD_VALUE,
        IDX = CODE_INDEX, IDXREF = CODE_INDEX_REF, SCHEMA = CODE_SCHEMA, TABLE = CODE_TABLE,
        ROW = CODE_ROW, TABLEREF = CODE_TABLE_REF, VIEW = CODE_VIEW, DBPLATFORM = CODE_PLATFORM,
        VENDOR = CODE_VENDOR_NAME, PLATFORMID = CODE_PLATFORM_IDENT, PKREF = CODE_PK_REF,
        PKTABLEREF = CODE_PK_TABLE_REF, PKFLDREF = CODE_PK_FIELD_REF;
}
