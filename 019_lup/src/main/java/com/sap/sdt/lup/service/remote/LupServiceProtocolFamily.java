/*
 * Acts as the factory for LUP Service Mode protocol objects. It is built around a
 * LupExecutionProviderIF and reports the identifier "LupServiceProtocol". It creates the protocol
 * implementation for a requested version and supplies the command provider that parses command
 * names. Because LOWEST_VERSION and HIGHEST_VERSION are both "2.1", only one protocol version can
 * be created.
 */
package com.sap.sdt.lup.service.remote;

import com.sap.sdt.exec.remote.AbstractServiceProtocolFamily;
import com.sap.sdt.exec.remote.CommandProviderIF;
import com.sap.sdt.exec.remote.ConnectionStorageIF;
import com.sap.sdt.exec.remote.ExecServiceProtocolIF;
import com.sap.sdt.exec.remote.ExecServiceRemoteException;
import com.sap.sdt.lup.service.LupExecutionProviderIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * The protocol family of the LUP Service Mode. It provides access to all existing protocols/-versions
 */
public class LupServiceProtocolFamily extends AbstractServiceProtocolFamily{
    /** Increase always when a new protocol version is added */
    public static final String HIGHEST_VERSION = "2.1";
    /**
     * Adjust only when a protocol version is removed.
     **/
    public static final String LOWEST_VERSION  = "2.1";
    
    
    
    /**
     * Constructor
     * @param execProvider the execution provider
     */
    public LupServiceProtocolFamily(LupExecutionProviderIF execProvider){
        super(execProvider);
    }

    @Override
    public String getIdentifier(){
        return "LupServiceProtocol";
    }     
    
    @Override
    public ExecServiceProtocolIF createProtocol(String version, LoggerIF logger, ConnectionStorageIF storage) 
        throws ExecServiceRemoteException{
            // Only an exact string match with HIGHEST_VERSION is accepted; a request for "2.0" or
            // "2.1.0" throws, with the requested, highest and lowest version as message arguments.
            if(version.equals(HIGHEST_VERSION)){
                return new LupServiceProtocolV21((LupExecutionProviderIF)execProvider,logger,storage);
            }
            else{
                throw new ExecServiceRemoteException("msg.com.sap.sdt.lup.service.remote.002",
                        new String[]{version, HIGHEST_VERSION, LOWEST_VERSION});
            }
        }

    @Override
    public CommandProviderIF getCommandProvider(){
        // Returns the single shared provider, so every command name is resolved against the static
        // LupServiceCommand instances.
        return LupServiceCommand.LUP_SERVICE_COMMAND_PROVIDER;
    }
}
