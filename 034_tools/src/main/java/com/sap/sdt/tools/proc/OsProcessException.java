package com.sap.sdt.tools.proc;

/**
 * Base class for all exceptions that are thrown if any problem occurs
 * with a process that is started out of java.
 */
public class OsProcessException
	extends ProcessException
	implements MsgIdConstants
{
	// Gets the RCS info about this file.
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/OsProcessException.java#1 $";

	/**
	 * The constructor
	 *
	 * @param _msgID	MessageID
	 * @param _msgParams	The arguments to a message
	 */
	protected OsProcessException(String _msgID, String[] _msgParams)
	{
		super(_msgID, _msgParams );
	}

	/**
	 * The constructor
	 *
	 * @param _msgID	MessageID
	 * @param _msgParam	The argument to the message
	 */
	protected OsProcessException(String _msgID, String _msgParam)
	{
		// A single parameter is wrapped into a one-element array.
		super(_msgID, new String[] {_msgParam} );
	}

	protected OsProcessException(String _msgID, String[] _msgParams, OsProcessIF process)
	{
		super(_msgID, _msgParams);
		// The process must not be null. Its name, state and exec path are attached as an
		// MPROC_E015 child.
		addProcessInfo(process);
	}

	protected OsProcessException(String _msgID, String _msgParam, OsProcessIF process)
	{
		super(_msgID, new String[] {_msgParam});
		addProcessInfo(process);
	}
	
	protected void addProcessInfo(OsProcessIF process) {
		String[] args = { process.getExecutableName(), 
				process.getStateStr(), process.getExecPath() };
		
		// The two-argument constructor is used, so building the child does not call addProcessInfo
		// again.
		OsProcessException ex = new OsProcessException(MPROC_E015,args);
		addChild(ex);
	}
}
