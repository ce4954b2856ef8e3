package com.sap.sdt.util.comp;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This class implements utilities for XML tags.
 */

public class XMLTags
implements XMLConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/XMLTags.java#2 $";

    /**
     * Returns the string for the tag with the given code.
     *
     * @param   code        tag code 
     * @return  tag for the given code, if none could be found
     *          <code>UNKNOWN_STR</code> is returned.
     */
    public static String getStr(int code)
    {
        // Must stay in step with getCode(String): each code returned there maps back to its tag
        // name here, and any other code gives UNKNOWN_STR.
        switch (code)
        {
          case CODE_PLATFORM_RANGE: return PLATFORM_RANGE;
          case CODE_VERSION_PAIR: return VERSION_PAIR;
          default: return UNKNOWN_STR;
        }
    }

    /**
     * Returns the code for the given XML element.
     *
     * @param   elem        element
     * @return  code for the element if there is one,
     *          <code>CODE_UNKNOWN</code> otherwise
     */    
    public static int getCode(XMLElementIF elem)
    {
        // Only the element name is compared; attributes such as os or db play no part.
        return getCode(elem.getName());
    }

    /**
     * Returns a the code for the given tag.
     *
     * @param   tag         tag to be analyzed
     * @return  code for the given tag if there is one,
     *          <code>CODE_UNKNOWN</code> otherwise
     */    
    public static int getCode(String tag)
    {
        // Calling equals on the constant makes a null tag yield CODE_UNKNOWN without an exception;
        // matching is case-sensitive.
        if (PLATFORM_RANGE.equals(tag)) { return CODE_PLATFORM_RANGE;}
        if (VERSION_PAIR.equals(tag)) { return CODE_VERSION_PAIR;}
        return CODE_UNKNOWN;
    }
};
