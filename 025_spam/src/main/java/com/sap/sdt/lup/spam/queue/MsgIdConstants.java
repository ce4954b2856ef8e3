package com.sap.sdt.lup.spam.queue;

/**
 * Class containing standardizing message constants for the LUPSPAM team.
 * 
 * 
 */
public interface MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/queue/MsgIdConstants.java#1 $";
	
	/**
	 * application-wide message ID prefix, used to prevent duplicate
	 * message id's in components provided by different development teams
	 * Part of the generic infrastructure (DIAG message API) 
	 */
	public static final String MSG_PREFIX 		= "msg.";

	/** Dependency prefix for queue related messages */
	public static final String PSPAMQUEUE 			= MSG_PREFIX + "spam.queue.";
	/**
	 * Takes two parameters: the status value that was not recognised and the comma-separated list
	 * of valid values.
	 */
	public static final String MSPAMQUEUE_E011		= PSPAMQUEUE + "E011"; 		// Unknown queue status value
}
