package com.sap.sdt.exec.remote;

/**
 * Interface for providing a command context of a protocol family for the
 * handling of the commands.
 * 
 * Every protocol family has to provide a CommandProvider to
 * identify the valid commands of its different versions.
 */
public interface CommandProviderIF {
	/**
	 * Identifies the command for a valid command name and provides the
	 * associated command object
	 * 
	 * @param commandName
	 *            the commandName
	 * @return an ExecServiceCommandIF object.
	 */
	ExecServiceComandIF parse(String commandName);
}
