/*
 * Runs online data migration controllers and also acts as the resource provider they pull data
 * from. For each resource request it opens a socket to the host and port given by "mte.host" and
 * "mte.port", sends an export command, and returns the reply's result bytes as a stream. When the
 * "model" property is "rm", each received result is also written to disk-backed temporary storage.
 * In "rm" mode controllers read from that storage instead of the socket, and terminate destroys
 * the storage.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.ResourceProvider;
import com.sap.sdt.jmt.command.Command;
import com.sap.sdt.jmt.command.CommandProcessor;
import com.sap.sdt.jmt.command.ErrorCommand;
import com.sap.sdt.jmt.command.MigrateDataCommand;
import com.sap.sdt.jmt.migrationtool.JMTLogger;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.sdt.jmt.model.JMTDataModel;
import com.sap.sdt.jmt.ts.HDDTemporaryStorageImpl;
import com.sap.sdt.jmt.ts.StorageException;
import com.sap.sdt.jmt.ts.TemporaryStorage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

/**
 * This class implements the executer for <code>OnlineDataMigrationController</code>. 
 * 
 */
public class OnlineDataMigrationExecuter extends AbstractMigrationControllerExecuter implements ResourceProvider {

	/**
	 * RCS Info
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/OnlineDataMigrationExecuter.java#1 $";
	/**
	 * Value of the required "model" property; only request reads it, to decide whether replies are
	 * saved, and it is separate from getMode().
	 */
	private String model;
	/**
	 * Disk-backed storage configured from the "temporary.storage." properties; request writes to
	 * it, controllers read from it in "rm" mode, and terminate destroys it.
	 */
	private TemporaryStorage tempStorage;
	private InetAddress serverAddress;
	private int port;
	/**
	 * One connection slot shared by every request call; initializeConnection overwrites these
	 * fields and closeConnection closes them.
	 */
	private Socket socket = null;
	private InputStream in = null;
    private OutputStream out = null;
    /**
     * Handed unchanged to every controller this executer runs.
     */
    private ConfigurationHandler onlineCfgHandler;
    
    /**
     * Constructor
     * 
     * @param modeParams - the parameters
     * @param mode
     * @param executionSlot
     * @param startInDowntime - indicates if it should be started in downtime
     * @param onlineCfgHandler - the online ConfigurationHandler
     * @param jmtLogger
     * @param jmtModel
     * @param sourceCfgHandlerFactory
     * @param targetCfgHandlerFactory
     * @param isRestart
     */
	public OnlineDataMigrationExecuter(Properties modeParams,
			                           String mode,
			                           String executionSlot,
			                           boolean startInDowntime,
			                           ConfigurationHandler onlineCfgHandler,
			                           JMTLogger jmtLogger,
			                           JMTDataModel jmtModel,
			                           ConfigurationHandlerFactory sourceCfgHandlerFactory,
			                           ConfigurationHandlerFactory targetCfgHandlerFactory,
			                           boolean isRestart) {

		super(modeParams,
			  mode,
			  executionSlot,
			  startInDowntime,
			  jmtLogger,
			  jmtModel,
			  sourceCfgHandlerFactory,
			  targetCfgHandlerFactory,
			  isRestart);
		
		model = MigrationToolUtils.getRequiredString(modeParams, "model");
		this.onlineCfgHandler = onlineCfgHandler;
		Properties tss = MigrationToolUtils.getProperties(modeParams, "temporary.storage.");
		tempStorage = new HDDTemporaryStorageImpl(tss);
		
        // Lookup failures are logged, not thrown, so the executer is still built; if the host
        // cannot be resolved, port is never read and stays 0 and serverAddress stays null. A
        // missing "mte.host" makes getByName resolve the loopback address.
        try {
            serverAddress = InetAddress.getByName(modeParams.getProperty("mte.host"));
            getJMTLogger().infoT("Obtained server address");
            port = MigrationToolUtils.getRequiredInteger(modeParams, "mte.port");
        } catch (IOException ioe) {
            getJMTLogger().errorT("id_004", new Object[] { ioe.getMessage()}, ioe);
        } 
	}

	protected void executeController(MigrationController controller) throws MigrationException {
		// Mode "request.online.data" sets requestOnly and keeps this socket provider; mode "rm"
		// switches to temporary storage; any other mode uses the socket provider with requestOnly
		// false.
		boolean requestOnly = getMode().equals("request.online.data");

		ResourceProvider resProvider = this;
		
		if(getMode().equals("rm") && !requestOnly)	
			resProvider = tempStorage;
		
		OnlineDataMigrationController odController = (OnlineDataMigrationController) controller;
		   
		odController.migrateOnlineData(getMigrationContext(),
				                       onlineCfgHandler, 
				                       resProvider,
				                       requestOnly);
		
	}

	/**
	 * Each call opens a new socket, sends one export command, reads one reply, and closes the
	 * connection in finally. An ErrorCommand or an I/O failure is logged, no result is stored, and
	 * StorageException is thrown.
	 */
	public DataInputStream request(String sourceMCName, String query) throws StorageException {
	    byte[] result = null;
        try {
	        initializeConnection(serverAddress, port);
	        getJMTLogger().traceT("Connection initialized.");
	        byte[] message = CommandProcessor.getExportCommand(sourceMCName, query, getJMTLogger().getLocation(), getJMTLogger().getCategory());
			getJMTLogger().traceT("Sending data: " + (new String(message.toString())));
	        MigrationToolUtils.sendData(out, message);
	        byte[] commandData = MigrationToolUtils.receiveData(in);
			getJMTLogger().traceT("Command received: " + (commandData == null? "null" : new String(commandData.toString())));
			Command command = CommandProcessor.getCommand(commandData, getJMTLogger().getLocation(), getJMTLogger().getCategory());

			// An ErrorCommand, or a reply of any other command type, leaves result null, which
			// leads to the StorageException below.
			if(command instanceof ErrorCommand) {
				getJMTLogger().errorT("id_020", new Object[] {((ErrorCommand)command).getMessage()});
			} else if(command instanceof MigrateDataCommand) {
				result = ((MigrateDataCommand)command).getResult();
				if(result == null)
					getJMTLogger().traceT("The result is null.");
				else
					getJMTLogger().traceT("The result is: " + (new String(result.toString())));
				// The result is saved under the controller name and query it was requested with.
				if(model.equals("rm")) {
				    tempStorage.storeResources(sourceMCName, query, result);
				}
			}
        } catch (IOException e) {
            getJMTLogger().errorT("id_014", new Object[] {e.getMessage()}, e);
        } finally {
            closeConnection();
        }
        
        // The exception carries no cause; the reason for the failure appears only in the log
        // entries written above.
        if (result == null) {
            throw new StorageException();
        }
        // The bytes are already in memory and the connection is closed, so the returned stream
        // holds no network resources.
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(result));
        return dis;
	}
	
    /**
     * Input, output and socket are closed in that order, each in its own try, so a failure closing
     * one does not stop the rest from being closed.
     */
    private void closeConnection() {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ioe) {
				getJMTLogger().traceT("Connection initialized.");
            }
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException ioe) {
				getJMTLogger().traceT("Connection initialized.");
            }

        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ioe) {
				getJMTLogger().errorT(ioe);
            }
        }

    }
	
    /**
     * A failure to connect throws IOException, which request catches and logs before closing
     * whatever was opened.
     */
    private void initializeConnection(InetAddress host, int port) throws IOException {
        socket = new Socket(host, port);
        in  = socket.getInputStream();
        out = socket.getOutputStream();
    }	

	/**
	 * A failure to destroy the storage is logged and not rethrown, so termination always completes
	 * normally.
	 */
	public void terminate() {		
		try {
			tempStorage.destroy();
		} catch (StorageException se) {
			getJMTLogger().errorT("id_009", new Object[]{se.getMessage()}, se);
		}
	}
}
