package com.sap.sdt.exec.remote.protocol;

import com.sap.sdt.exec.remote.CommandProviderIF;
import com.sap.sdt.exec.remote.ExecServiceComandIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates the commands that the CMD service can receive from the client. 
 */
public class ExecServiceCommand implements ExecServiceComandIF {
	
	/** All created commands, used to look up a command by its name */
	protected static List<ExecServiceCommand> commands = new ArrayList<ExecServiceCommand>();
	
	/**
	 * commands is declared above these constants, so the list exists before any constructor adds
	 * to it; declared below them, commands.add would throw NullPointerException. The three status
	 * queries are the only commands that do not require the key.
	 */
	public static ExecServiceCommand GET_STATUS = new ExecServiceCommand("CmdGetStatus", false);	
	public static ExecServiceCommand GET_PROGRESS = new ExecServiceCommand("CmdGetProgress", false);
	public static ExecServiceCommand GET_STATISTICS = new ExecServiceCommand("CmdGetStatistics", false);
	
	/**
	 * The one-argument constructor makes this command and all later ones key protected.
	 */
	public static ExecServiceCommand SHUTDOWN = new ExecServiceCommand("CmdShutdown");
	public static ExecServiceCommand INIT = new ExecServiceCommand("CmdInit");
	
	public static ExecServiceCommand EXTRACT = new ExecServiceCommand("CmdExtract");
	public static ExecServiceCommand CONFIGURE = new ExecServiceCommand("CmdConfigure");
	public static ExecServiceCommand CHECK = new ExecServiceCommand("CmdCheck");
	public static ExecServiceCommand PRE_EXECUTE = new ExecServiceCommand("CmdPreExecute");
	public static ExecServiceCommand EXECUTE = new ExecServiceCommand("CmdExecute");
	public static ExecServiceCommand POST_EXECUTE = new ExecServiceCommand("CmdPostExecute");
	
	public static ExecServiceCommand REVOKE_POST_EXECUTE = new ExecServiceCommand("CmdRevokePostExecute");
	public static ExecServiceCommand REVOKE_EXECUTE = new ExecServiceCommand("CmdRevokeExecute");
	public static ExecServiceCommand REVOKE_PRE_EXECUTE = new ExecServiceCommand("CmdRevokePreExecute");
	public static ExecServiceCommand REVOKE_CHECK = new ExecServiceCommand("CmdRevokeCheck");
	public static ExecServiceCommand REVOKE_CONFIGURE = new ExecServiceCommand("CmdRevokeConfigure");
	public static ExecServiceCommand REVOKE_EXTRACT = new ExecServiceCommand("CmdRevokeExtract");
	public static ExecServiceCommand RESUME = new ExecServiceCommand("CmdResume");

	public static ExecServiceCommand PING = new ExecServiceCommand("CmdPing");

	public static ExecServiceCommand CONFIRM = new ExecServiceCommand("CmdConfirm");
	public static ExecServiceCommand REJECT = new ExecServiceCommand("CmdReject");

	public static ExecServiceCommand RESET = new ExecServiceCommand("CmdReset");
	/** acknowledge an intervention */
	public static ExecServiceCommand ACKNOWLEDGE = new ExecServiceCommand("CmdAcknowledge");

	/** check whether a revoke can be done */
	public static ExecServiceCommand CAN_REVOKE_ALL = new ExecServiceCommand("CmdCanRevokeAll");

	/** Command provider responsible for CMD connections*/
	public static CommandProviderIF EXEC_SERVICE_COMMAND_PROVIDER = new Provider();
	
	/** The command name */
	private String name;
	
	/** The version when this command was introduced */
	private VersionIF since;
	
	/**
	 * True if the command may only be processed with the key.
	 */
	private boolean keyProtected;
	
	public final int type = 1;
	
	/**  
	 * Protected constructor
	 * 
	 * @param name The command name
	 * @param since The version when this command was introduced
	 * @param keyProtected true if the command needs the key, otherwise false
	 */
	protected ExecServiceCommand(String name, VersionIF since, boolean keyProtected){
		this.name=name;
		this.since=since;
		this.keyProtected = keyProtected;
		// Every instance, including one built by a subclass, is registered for name lookup. Names
		// are not checked for duplicates, so the first registered match wins.
		commands.add(this);
	}
	
	/**
	 * Private constructor using default version; the command is key protected
	 * 
	 * @param name The command name
	 */
	private ExecServiceCommand(String name){
		// Commands built this way are dated to ExecServiceProtocolFamily.LOWEST_VERSION.
		this(name, VersionFactory.createVersion(ExecServiceProtocolFamily.LOWEST_VERSION), true);
	}
	
	/**
	 * Private constructor using default version
	 * 
	 * @param name The command name
	 * @param keyProtected true if the command needs the key, otherwise false
	 */
	private ExecServiceCommand(String name, boolean keyProtected){
		this(name, VersionFactory.createVersion(ExecServiceProtocolFamily.LOWEST_VERSION), keyProtected);
	}
	
	/**
	 * @return The command name
	 */
	public String getName(){
		return this.name;
	}
	
	/**
	 * @return The version when this command was introduced
	 */
	public VersionIF getSince(){
		return this.since;
	}
	
	public boolean isKeyProtected(){
		return keyProtected;
	}
	
	/**
	 * Parses the command name
	 * 
	 * @param name The text of the command name
	 * @return The command which matches with <code>name</code>, or null if none matches
	 */
	public static ExecServiceCommand parseExecServiceCommand(String name){
		// Linear, case-sensitive search in registration order; a null name matches nothing and
		// yields null.
		for( int i = 0; i < commands.size(); i++ ) {
			if( commands.get( i ).getName().equals( name ) ) {
				return commands.get( i );
			}
		}
		return null;
	}
	
	/**
	 * Returns the wire name, for example "CmdPing".
	 */
	@Override
	public String toString(){
		return name;
	}

	/**
	 * Command Provider to extract an ExecServiceCommand<br/>
	 * from the command name String received via the connection.
	 */
	private static class Provider implements CommandProviderIF {
		/**
		 * Returns null for an unknown name.
		 */
		public ExecServiceComandIF parse(String s) {
			return parseExecServiceCommand(s);
		}	
	}
}
