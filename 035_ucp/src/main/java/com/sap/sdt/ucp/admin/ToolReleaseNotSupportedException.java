package com.sap.sdt.ucp.admin;

/**
 * This exception is to be thrown if the version of the patch tool (SDT-Version)
 * is lower than the requested version on the master (repository release information)
 * 
 */
public class ToolReleaseNotSupportedException extends ContextException {

	/** RCS information<br>
	 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ToolReleaseNotSupportedException.java#1 $
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ToolReleaseNotSupportedException.java#1 $";

	/**
	 * Constructor for ToolReleaseNotSupportedException.
	 * @param toolRelease Release of the tool.
	 * @param reqRelease Requested release.
	 */
	public ToolReleaseNotSupportedException(String toolRelease, String reqRelease) {
		// The arguments are handed over in the order tool release, then requested release.
		// Swapping the constructor parameters swaps them in the message.
		super("msg.admin.E011", new String[] {toolRelease, reqRelease});	//$NON-NLS-1$
	}


}
