package com.sap.sdt.j2ee.tools.jspmsync;

import java.util.Map;

/**
 * definition of an entity containing synchronization information.
 * 
 * 
 */
public interface JSPMSynchronizationEntityIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jspmsync/JSPMSynchronizationEntityIF.java#1 $";
    
    // list of known keys to be registered and to be repoted to the synchronization framework
    public static final String PROPERTY_SID = "SID";
    public static final String PROPERTY_INSTANCE = "INS";
    /**
     * getEntity and setEntity share these map keys. Renaming one breaks the round trip between
     * them.
     */
    public static final String PROPERTY_HB_LAST = "HB_LAST";
    public static final String PROPERTY_HB_INTERVAL = "HB_INTERVAL";
    public static final String PROPERTY_DEFERRED = "DEFERRED";
    
    /**
     * JSPMSynchronizationEntity's two-argument constructor uses the literal 10000, not this
     * constant, so the two must change together.
     */
    public static final int DEFAULT_HB_INTERVAL = 10000;

    /**
     * initializes the entity from a map.
     */
    public void setEntity(Map map);

    /**
     * returns the map representation of the entity.
     */
    public Map getEntity();

}
