package com.sap.sdt.exec.remote;

import com.sap.sdt.exec.ExecutionProviderIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * Classes implementing this interface represent a family of protocols in
 * different versions. A specific connection is identified by its protocol
 * family and version.
 * 
 */
public interface ExecServiceProtocolFamilyIF {
	/**
	 * Returns the identifier of the protocol.
	 * 
	 * @return the identifier of the protocol
	 */
	public String getIdentifier();

	/**
	 * Creates the protocol for a specif version. If this version is not
	 * supported by this protocol family an exception will be thrown.
	 * 
	 * @param version
	 *            the version of the protocol you want to get
	 * @return a service protocol
	 * @throws ExecServiceRemoteException
	 *             if the version is not supported
	 */
	public ExecServiceProtocolIF createProtocol(String version,
			LoggerIF logger, ConnectionStorageIF connectionStorage)
			throws ExecServiceRemoteException;

	/**
	 * Get the commandprovider
	 * 
	 * @return the command provider
	 */
	public CommandProviderIF getCommandProvider();

	/**
	 * Returns the execution provider associated with this protocol family.
	 * 
	 * @return the execution provider
	 */
	public ExecutionProviderIF getExecProvider();
}
