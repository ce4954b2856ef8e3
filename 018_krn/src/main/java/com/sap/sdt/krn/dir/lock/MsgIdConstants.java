package com.sap.sdt.krn.dir.lock;

/**
 * This interface is used as provider of the message catalog. It provides prefix  
 * and Ids.<br>
 *  
 */
public interface MsgIdConstants {
    /**
     * $Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/dir/lock/MsgIdConstants.java#1 $
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/dir/lock/MsgIdConstants.java#1 $";
    
    /**
     * Message id prefix.<br> 
     * The message ids end with a unique number.
     */
    public static final String MSG_PREFIX = "msg.";

    /**
     * Messages from the (abstract) kernel directory locking package.
     */
    public static final String PKRNDIRLOCK = MSG_PREFIX + "krn.dir.lock.";
    /**
     * L001 is logged when a lock is set, and L002 when a lock is removed.
     */
    public static final String MKRNDIRLOCK_L001 = PKRNDIRLOCK + "L001";
    public static final String MKRNDIRLOCK_L002 = PKRNDIRLOCK + "L002";
    /**
     * E001 means already locked and E002 means unlock not allowed. E003 and E004 are file failures
     * with and without a cause. E005 means the id class could not be created, and E006 means the
     * class key is missing.
     */
    public static final String MKRNDIRLOCK_E001 = PKRNDIRLOCK + "E001";
    public static final String MKRNDIRLOCK_E002 = PKRNDIRLOCK + "E002";
    public static final String MKRNDIRLOCK_E003 = PKRNDIRLOCK + "E003";
    public static final String MKRNDIRLOCK_E004 = PKRNDIRLOCK + "E004";
    public static final String MKRNDIRLOCK_E005 = PKRNDIRLOCK + "E005";
    public static final String MKRNDIRLOCK_E006 = PKRNDIRLOCK + "E006";
}
