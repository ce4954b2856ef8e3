/*
 * Checked diagnostic exception for deploy info operations; each constructor hands its message ID,
 * optional message parameters and optional cause unchanged to the matching DiagException
 * constructor.
 */
package com.sap.sdt.j2ee.tools.deployinfo;

import com.sap.sdt.util.diag.DiagException;

/**
 * Represents a deploy info exception.
 */
public class DeployInfoException extends DiagException {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deployinfo/DeployInfoException.java#1 $";

	public DeployInfoException() { super(); }
	

	public DeployInfoException(final String msgID , final String[] msgParams)
	{ super(msgID, msgParams); }


	public DeployInfoException(final String msgID, final Throwable t)
	{ super(msgID, t); }
	
	public DeployInfoException(final String msgID , final String[] msgParams, final Throwable t)
	{ super(msgID, msgParams, t); }


}
