package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * This interface describes all message IDs used by this component
 *
 */

public interface MsgIdConstants extends MsgIdRegistry {

    /**
     * The RCS info of the last modification. This attribute should be set by
     * the rcs.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/MsgIdConstants.java#1 $";

    /** Prefix used for messages of the SDUProvider component. */
    String SDUPROVIDER_PREFIX = "msg.j2ee.tools.newsdu.";

    /**
     * Could not execute task '"+args[0]+"'
     */
    String MSG_SDUPROVIDER_001 = SDUPROVIDER_PREFIX + "001";

    /**
     * Error marking file as executed
     */
    String MSG_SDUPROVIDER_002 = SDUPROVIDER_PREFIX + "002";

    /**
     * Mandatory attributes not set
     */
    String MSG_SDUPROVIDER_003 = SDUPROVIDER_PREFIX + "003";

    /**
     * Adding source dir: {0}
     */
    String MSG_SDUPROVIDER_007 = SDUPROVIDER_PREFIX + "007";

    /**
     * Directory {0} does not exist
     */
    String MSG_SDUPROVIDER_009 = SDUPROVIDER_PREFIX + "009";

    /**
     * Exception during scanning the inbox
     */
    String MSG_SDUPROVIDER_010 = SDUPROVIDER_PREFIX + "010";

    /**
     * Source location {0} does not exist!
     */
    String MSG_SDUPROVIDER_012 = SDUPROVIDER_PREFIX + "012";

    /**
     * The parameter {0} must be defined.
     */
    String MSG_SDUPROVIDER_015 = SDUPROVIDER_PREFIX + "015";

    /**
     * Cannot create object '{0}'.
     */
    String MSG_SDUPROVIDER_016 = SDUPROVIDER_PREFIX + "016";

    /**
     * The parameter {0} cannot be changed at runtime.
     */
    String MSG_SDUPROVIDER_017 = SDUPROVIDER_PREFIX + "017";

    /**
     * Property '{0}' not defined!
     */
    String MSG_SDUPROVIDER_018 = SDUPROVIDER_PREFIX + "018";

    /**
     * Property '{0}' has wrong type!
     */
    String MSG_SDUPROVIDER_019 = SDUPROVIDER_PREFIX + "019";

    /**
     * {0} is undefined.
     */
    String MSG_SDUPROVIDER_020 = SDUPROVIDER_PREFIX + "020";

    /**
     * Enter new value for property '{0}':
     */
    String MSG_SDUPROVIDER_021 = SDUPROVIDER_PREFIX + "021";

    /**
     * ZIP task '"+args[0]+"' not executed
     */
    String MSG_SDUPROVIDER_023 = SDUPROVIDER_PREFIX + "023";

    /**
     * Transferring data
     */
    String MSG_SDUPROVIDER_024 = SDUPROVIDER_PREFIX + "024";

    /**
     * Stopping SAP J2EE Engine failed
     */
    String MSG_SDUPROVIDER_025 = SDUPROVIDER_PREFIX + "025";

    /**
     * The value of the {0} parameter is empty.
     */
    String MSG_SDUPROVIDER_026 = SDUPROVIDER_PREFIX + "026";

    /**
     * Invalid value '{0}' for property '{1}'!
     */
    String MSG_SDUPROVIDER_027 = SDUPROVIDER_PREFIX + "027";

    /**
     * Applying filter {0} to new units list.
     */
    String MSG_SDUPROVIDER_028 = SDUPROVIDER_PREFIX + "028";

    /**
     * Invalid DataUnitLocation: {0} ({1}).
     */
    String MSG_SDUPROVIDER_029 = SDUPROVIDER_PREFIX + "029";

    /**
     * Invalid name provided: {0}.
     */
    String MSG_SDUPROVIDER_030 = SDUPROVIDER_PREFIX + "030";

    /**
     * No files for building a operative SP found.
     */
    String MSG_SDUPROVIDER_031 = SDUPROVIDER_PREFIX + "031";

    /**
     * Invalid building of SP {0}/{1} with files {2}.
     */
    String MSG_SDUPROVIDER_032 = SDUPROVIDER_PREFIX + "032";
}
