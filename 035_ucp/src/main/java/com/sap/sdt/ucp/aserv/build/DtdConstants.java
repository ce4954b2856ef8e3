package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

/**
 * This class defines the tags of the dtd.
 */
public class DtdConstants extends SIMapper implements XmlConstantsIF {
	
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/DtdConstants.java#1 $";

    /**
     * The one shared instance; the private constructor prevents others.
     */
    public static DtdConstants constants = new DtdConstants();

    /**
     * Private Constructor to support unique constants.
     */
    private DtdConstants() {
        super();
        map = new SIMap(10, "unknown", -1);
        // The builders hard-code these IDs in switch statements (0, 1, 2 and 5); renumbering
        // requires changing them too.
        map.add(0, "applicationPackage");
        map.add(1, "requestList");
        // "request" is registered under both 2 and 3. RequestBuilder handles only 2, so a lookup
        // yielding 3 would fall into its default branch.
        map.add(2, "request");
        map.add(3, "request");
        map.add(4, "componentInfo");
        map.add(5, "description");
        map.add(6, "name");
        map.add(7, "vendor");
        map.add(8, "type");
        map.add(9, "file");
        map.close();
    }
    
    /**
     * Get the map of well known tags
     */
    protected SIMap getMap() {
        return map;
    }

    /**
     * The map of well known tags
     */
    private SIMap map = null;
}
