package com.sap.sdt.exec.remote;

import com.sap.sdt.util.vers.VersionIF;

/**
 * This is the interface of a command identifying a specific service command.
 * The command call provides the possibility to give some parameters with the
 * command parameterization.
 */
public interface ExecServiceComandIF {

	/**
	 * Get the name of the command. This identifies a specific command of the
	 * protocol family.
	 * 
	 * @return the name of the command
	 */
	public String getName();

	/**
	 * Is true if the caller of this command has to provide the server
	 * password/key. If this is true you can assume, that the password/key is
	 * correct. If it is not correct an exception will be thrown.
	 * 
	 * @return true if the caller has to provide the server password/key
	 */
	public boolean isKeyProtected();

	/**
	 * @return the version since that this command is known.
	 */
	public VersionIF getSince();
}
