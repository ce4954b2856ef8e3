/*
 * Message IDs: the E constants key the persistency exceptions, and the L constants key info
 * messages that SDTPersistency logs.
 */
package com.sap.sdt.util.persist;

public interface MsgIdConstants
{
	public static final String MPERSIST_E001= "msg.lup.ctrl.persist.E001";   
	public static final String MPERSIST_E002= "msg.com.sap.sdt.lup.ctrl.persist.002";   
	public static final String MPERSIST_E003= "msg.com.sap.sdt.lup.ctrl.persist.003";   
	public static final String MPERSIST_E004= "msg.com.sap.sdt.lup.ctrl.persist.004";   
		
	/**
	 * loadXMLElement logs L001 or L002 after recovering a new_ file, depending on whether the old
	 * file existed, and L003 after deleting an invalid new_ file.
	 */
	public static final String MPERSIST_L001= "msg.com.sap.sdt.lup.ctrl.persist.005";   
	public static final String MPERSIST_L002= "msg.com.sap.sdt.lup.ctrl.persist.006";   
	public static final String MPERSIST_L003= "msg.com.sap.sdt.lup.ctrl.persist.007";   

}
