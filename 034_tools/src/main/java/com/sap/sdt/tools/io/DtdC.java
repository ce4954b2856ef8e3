package com.sap.sdt.tools.io;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

/**
 * Map used to map XML tags into integer numbers and back
 *  
 */
public class DtdC extends  SIMapper implements IOXMLConstantsIF {

    // --------------------------------------- public constants

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/DtdC.java#1 $";

    /**
     * Shared instance built when the class is loaded. The constructor is private.
     */
    public static DtdC m = new DtdC();

     // --------------------------------------- constructors

    /**
     * Constructs the class, consisting of constant strings and their numerical
     * representations
     */
    private DtdC() {
        // Only extract and description are mapped. close() follows the last add, and TAG_UNKNOWN
        // and CODE_UNKNOWN are handed to the map.
        map = new SIMap(CODE_LAST, TAG_UNKNOWN, CODE_UNKNOWN);
        map.add(TAG_EXTRACT, CODE_EXTRACT);
        map.add(TAG_DESCRIPTION,CODE_DESCRIPTION);
        map.close();
        mapIsInitialized = true;
    }

    protected SIMap getMap() {
        return map;
    }

    // ---------------------------------------  private data members

    private SIMap map = null;

    private boolean mapIsInitialized = false;

} // end of class
