package com.sap.sdt.exec.remote.protocol;

import com.sap.sdt.exec.ExecutionProviderIF;
import com.sap.sdt.exec.remote.AbstractServiceProtocolFamily;
import com.sap.sdt.exec.remote.CommandProviderIF;
import com.sap.sdt.exec.remote.ConnectionStorageIF;
import com.sap.sdt.exec.remote.ExecServiceProtocolIF;
import com.sap.sdt.trace.LoggerIF;

public class ExecServiceProtocolFamily extends AbstractServiceProtocolFamily {

	/**
	 * Both bounds are "2.1", so this is the only version the family describes; it is also the
	 * default since-version of every ExecServiceCommand.
	 */
	public static final String LOWEST_VERSION = "2.1";
	public static final String HIGHEST_VERSION = "2.1"; 
	
	
	/**
	 * execProvider is passed on to every protocol handler this family creates.
	 */
	public ExecServiceProtocolFamily( ExecutionProviderIF execProvider ) {
		super( execProvider );
	}

	/**
	 * @return The string "ExecServiceProtocol".
	 */
	public String getIdentifier() {
		return "ExecServiceProtocol";
	}

	/**
	 * Creates a new ExecService Protocol handler.<br/>
	 * 
	 * @param version The protocol version
	 * @return The new ExecService Protocol handler
	 */
	public ExecServiceProtocolIF createProtocol( String version, LoggerIF tracer, ConnectionStorageIF storage ){
		// the version is not checked against LOWEST_VERSION or HIGHEST_VERSION
		return new ExecServiceProtocolV21( execProvider, tracer, storage );
	}

	/**
	 * @return The command provider responsible for CMD connections
	 * @see ExecServiceCommand#EXEC_SERVICE_COMMAND_PROVIDER
	 */
	public CommandProviderIF getCommandProvider(){
		// Every family instance returns the same shared static provider.
		return ExecServiceCommand.EXEC_SERVICE_COMMAND_PROVIDER;
	}

		
}
