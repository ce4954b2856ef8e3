package com.sap.sdt.j700.bootstrap;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Each id is this prefix plus three digits, for example M005 = "msg.bootstrap.700.005". The
 * implementing classes pass these ids to the logger and to BootstrapException. Each number must
 * name only one message, so a new id needs an unused number.
 */
interface MsgIdConstants extends MsgIdRegistry
{
    /*******************************************************************************************
     ***** BEGIN RCS IGNORE *****
     ******************************************************************************************/
    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/bootstrap/MsgIdConstants.java#1 $";
    /******************************************************************************************
     ***** END RCS IGNORE *****
     *******************************************************************************************/

	/*
	 * Message id prefix
	 * =================
	 */
	
	/** @see #M001 */
	String BOOTSTRAP700 = "msg.bootstrap.700."; //$NON-NLS-1$

	/*
	 * Message ids
	 * ===========
	 */

	String M001 = BOOTSTRAP700 + "001";

	String M002 = BOOTSTRAP700 + "002";

    /** @see com.sap.sdt.j700.bootstrap.AbstractBootstrapCallDetails#getClassPath */
	String M003 = BOOTSTRAP700 + "003";

	String M004 = BOOTSTRAP700 + "004";

    /** @see BootstrapTools#deleteOldFiles */
	String M005 = BOOTSTRAP700 + "005";

    /** @see BootstrapTools#setResynchMode */
	String M006 = BOOTSTRAP700 + "006";

    /** @see BootstrapTools#restoreResynchMode */
	String M007 = BOOTSTRAP700 + "007";

    /** @see BootstrapCallDetails#setup */
	String M008 = BOOTSTRAP700 + "008";

    /** @see BootstrapTools#expandInstancePrefix */
    String M010 = BOOTSTRAP700 + "010";

    /** @see BootstrapTools#deleteOldFiles */
    String M011 = BOOTSTRAP700 + "011";

    /** @see BootstrapTools#setResynchMode */
    String M012 = BOOTSTRAP700 + "012";

    /** @see BootstrapTools#restoreResynchMode */
    String M013 = BOOTSTRAP700 + "013";

    /** @see BootstrapJLaunch#generateBootstrapJlaunch */
    String M014 = BOOTSTRAP700 + "014";

    /** @see BootstrapJLaunch#generateBootstrapJlaunch */
    String M015 = BOOTSTRAP700 + "015";

    /** @see BootstrapJLaunch#generateBootstrapJlaunch */
    String M016 = BOOTSTRAP700 + "016";

    /** @see BootstrapJLaunch#setup */
    String M017 = BOOTSTRAP700 + "017";
}
