/*
 * Translates XML element names to the integer tag codes of DBXMLObjConstants, ignoring case, and
 * checks that an element carries the code a reader expects. The first static block fills an array
 * of tag names indexed by code. The second block must stay below it, because static initializers
 * run in textual order, and it builds the upper-cased name to code map from that array. getCode
 * looks names up in this map, and checkType builds on getCode.
 */
package com.sap.sdt.dmt.obj;

import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Locale;

/**
 * Class for mapping of xml tags to constants
 */
public class DBXMLTags implements DBXMLObjConstants {
    /**
     * RCS information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBXMLTags.java#1 $" ;

    /**
     * Array of xml tag names indexed by their constants
     */
    private static String[] xmlTags = null ;

    /**
     * Static initializer
     */
    static {
        // Every tag constant is used as an array index, so each must lie between 0 and 15.
        xmlTags = new String[16] ;
        xmlTags[FLD] = "Field" ;
        xmlTags[FLDREF] = "FieldRef" ;
        xmlTags[FLDVAL] = "FieldValue" ;
        xmlTags[IDX] = "Index" ;
        xmlTags[IDXREF] = "IndexRef" ;
        xmlTags[SCHEMA] ="Schema" ;
        xmlTags[TABLE] = "Table" ;
        xmlTags[ROW] = "Row" ;
        xmlTags[TABLEREF] = "TableRef" ;
        xmlTags[VIEW] = "View" ;
        xmlTags[DBPLATFORM] = "DatabasePlatform" ;
        xmlTags[VENDOR] = "VendorName" ;
        xmlTags[PLATFORMID] = "PlatformIdentifier" ;
        xmlTags[PKREF] = "PKRef" ;
        xmlTags[PKTABLEREF] = "PKTableRef" ;
        xmlTags[PKFLDREF] = "PKFieldRef" ;
	}
    

    /**
     * Map of xml constants
     */
    private static HashMap xmlTagMap = null ;
    static {
        xmlTagMap = new HashMap() ;
        for (int code=0; code<xmlTags.length; code++) {
            if ( xmlTags[code] != null ) {
                // Keys are upper-cased with a fixed locale, so a lookup of "fieldref" or
                // "FieldRef" finds the FieldRef code whatever the default locale is.
                xmlTagMap.put(xmlTags[code].toUpperCase(Locale.ENGLISH),new Integer(code)) ;
            }
        }
    }

    /**
     * Gets the code for a xml element
     */
    public static int getCode (XMLElementIF elem) throws UnexpectedTagException {
        int     code ;
        Integer codeInt = (Integer) xmlTagMap.get(elem.getName().toUpperCase(Locale.ENGLISH)) ;
        code = codeInt != null ? codeInt.intValue() : -1 ;
        return code ;
    }

    /**
     * Checks for type and throws exception when not matching
     */
    public static int checkType(XMLElementIF elem, int expected)
                             throws UnexpectedTagException {
        int type = getCode(elem) ;
        // An unknown name makes getCode return -1, which can never equal a valid array index, so
        // unknown tags throw here as well.
        if ( type != expected )
            throw new UnexpectedTagException(elem) ;
        return type ;
    }
}
