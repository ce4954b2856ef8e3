/*
 * Defines the fixed set of named commands an SLM can send to a LUP in Service Mode, each built
 * once as a static instance tagged with a version created from LOWEST_VERSION, and resolves
 * incoming command names back to those instances. The nested Provider exposes that lookup through
 * CommandProviderIF, and the protocol family hands out the shared LUP_SERVICE_COMMAND_PROVIDER so
 * the protocol can map a received name to a command before dispatching it.
 */
package com.sap.sdt.lup.service.remote;

import com.sap.sdt.exec.remote.CommandProviderIF;
import com.sap.sdt.exec.remote.ExecServiceComandIF;
import com.sap.sdt.exec.remote.protocol.ExecServiceCommand;
import com.sap.sdt.util.vers.VersionFactory;

/**
 * This class represents the commands which can be send from an SLM to a LUP which is running 
 * in Service Mode.
 */
public class LupServiceCommand extends ExecServiceCommand {

    
    /**
     * Commands built with the one-argument constructor are key protected; GET_LUP_SERVICE_INFO is
     * the only one created with false.
     */
    public static LupServiceCommand SET_MAIL_RECIPIENT        = new LupServiceCommand("CmdSetMailRecipient");

    public static LupServiceCommand LIST_FILES                = new LupServiceCommand("CmdListFiles");
  
    public static LupServiceCommand DELETE_FILES              = new LupServiceCommand("CmdDeleteFiles");
 
    public static LupServiceCommand CHECK_OPEN_REQ_LIST       = new LupServiceCommand("CmdCheckOpenReqList");
    
    public static LupServiceCommand CHECK_DISK_SPACE          = new LupServiceCommand("CmdCheckDiskSpaceProps");
    
    public static LupServiceCommand GET_LUP_SERVICE_INFO      = new LupServiceCommand("CmdGetLupServiceInfo", false);
    
    public static LupServiceCommand STORE_TXT_TO_FILE         = new LupServiceCommand("CmdStoreTxtToFile", true);
    
    public static LupServiceCommand CLEAN_UP                  = new LupServiceCommand("CmdCleanup", true);
    
    
    public static CommandProviderIF LUP_SERVICE_COMMAND_PROVIDER = new Provider();

    
    
    /**
     * Passes true as the key-protection flag, so this form is equivalent to the two-argument
     * constructor with true.
     */
    private LupServiceCommand(String name){
        super(name, VersionFactory.createVersion(LupServiceProtocolFamily.LOWEST_VERSION), true);
    }

    private LupServiceCommand(String name, boolean keyProtected){
        super(name, VersionFactory.createVersion(LupServiceProtocolFamily.LOWEST_VERSION), keyProtected);
    }

    
    
    /**
     * Scans the inherited commands list in order and returns the first entry whose name equals the
     * argument exactly and case-sensitively, or null when none matches; for example "CmdCleanup"
     * yields CLEAN_UP while "cmdcleanup" yields null.
     */
    public static ExecServiceComandIF parseLupServiceCommand(String name){
        for(int i = 0; i < commands.size();++i){
            if(commands.get(i).getName().equals(name)){
                return (ExecServiceComandIF)commands.get(i);
            }
        }
        return null;
    }
    
    
    
    private static class Provider implements CommandProviderIF{
        public ExecServiceComandIF parse(String cmdString){
            return parseLupServiceCommand(cmdString);
        }
    }
}
