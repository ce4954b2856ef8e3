package com.sap.sdt.exec.remote;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This is a service protocol for a specific protocol version.
 */
public interface ExecServiceProtocolIF {

	/**
	 * Handles the different commands of a specific service command at version
	 * specific level. The return is an XMLElement which's name represents the
	 * name of the called command.
	 * 
	 * The semantic of the result of this is, that <i>null</i> is interpreted as
	 * acknowledge. If the result of a called method return null, that is
	 * interpreted as if the call was OK and everything was fine.
	 * 
	 * @param command
	 *            the name of the command
	 * @param commandEl
	 *            the details of the commandcall
	 * @return <code>null</code> or something that has a protocol specific
	 *         meaning, but normaly everytime only the name of the command. (in
	 *         Tag Form C: <br>
	 *         <code>&lt;commandname/&gt;</code>
	 */
	public XMLElementIF handleCommand(ExecServiceComandIF command,
			XMLElementIF commandEl);

	/**
	 * Return the protocol version.
	 * 
	 * @return the protocol version
	 */
	public String getVersion();
}
