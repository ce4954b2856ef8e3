/*
 * Pairs XML tag and attribute names with integer codes. DtdC maps TAG_EXTRACT to CODE_EXTRACT and
 * TAG_DESCRIPTION to CODE_DESCRIPTION, and gives CODE_UNKNOWN for any other tag.
 */
package com.sap.sdt.tools.io;

/**
 * Interface with constants used in XML parsing
 *  
 */
public interface IOXMLConstantsIF { 
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/IOXMLConstantsIF.java#1 $";

     public static final int   CODE_UNKNOWN         = -1;
     public static final int   CODE_FIRST           =  0;
     public static final int   CODE_EXTRACT         =  5;
     public static final int   CODE_DESCRIPTION     =  6;
     /**
      * DtdC passes CODE_LAST as the first SIMap constructor argument, together with TAG_UNKNOWN
      * and CODE_UNKNOWN.
      */
     public static final int   CODE_LAST            =  7; 

     public static final String TAG_UNKNOWN        = "unknown";
     /**
      * No code constant is paired with this tag here.
      */
     public static final String TAG_TASK           = "task";
     public static final String TAG_EXTRACT        = "extract";
     public static final String TAG_DESCRIPTION    = "description";

     public static final String ATTR_ARCHIVE_PATH  = "archive";
     public static final String ATTR_TARGET        = "target";
     

     public static final String XML_FILE_EXTENSION = "XML";
    
} // end of interface
