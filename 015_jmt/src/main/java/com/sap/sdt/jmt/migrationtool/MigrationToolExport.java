/*
 * Runs a socket server that answers export, lock, unlock and stop commands for an online
 * migration. main loads a parameter file and hands it to startTool, which sets up logging, builds
 * a name-to-descriptor table of online data migration controllers with loadMCClasses, opens a
 * configuration handler, then serves one connection at a time. Each request is decoded by
 * CommandProcessor. Export requests run the named controller through exportResults and send its
 * bytes back, while lock and unlock requests open or close configurations on the shared
 * cfgHandler. The controller table and cfgHandler must be set up in startTool before any command
 * is served.
 */
package com.sap.sdt.jmt.migrationtool;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.localization.LocalizableTextFormatter;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.MigrationResourceAccessor;
import com.sap.sdt.jmt.MigrationToolResourceAccessor;
import com.sap.sdt.jmt.command.Command;
import com.sap.sdt.jmt.command.CommandProcessor;
import com.sap.sdt.jmt.command.ExportCommand;
import com.sap.sdt.jmt.command.LockCommand;
import com.sap.sdt.jmt.descriptor.MigrationControllerElement;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationController;
import com.sap.sdt.jmt.mc.OnlineExportContext;
import com.sap.sdt.jmt.mc.OnlineExportContextImpl;
import com.sap.sdt.jmt.mc.OnlineExportMigrationController;
import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.sdt.jmt.version.J2EEEngineVersion;
import com.sap.sdt.jmt.version.Versions;
import com.sap.sdt.jmt.version.VersionsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public class MigrationToolExport
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/migrationtool/MigrationToolExport.java#1 $";

	private Properties paramsProps;
	/**
	 * Maps a controller name to its MigrationControllerElement descriptor; filled once by
	 * loadMCClasses and read by exportResults and getAllConfigurationsToLock.
	 */
	private Hashtable migrationControllers;
	
	private String logLocation;
	private Location mteLocation;
	private Category mteCategory;
	private MigrationToolResourceAccessor mteResAccessor;
	
	private String secStoreFSFilePath;
	private String secStoreFSKeyFilePath;
	private String systemName;
	
	private String logProperties;
	private Properties logProps;
	
	/**
	 * Shared by export and lock/unlock requests; configurations opened by lockConfigurations stay
	 * open on it until an unlock command closes them.
	 */
	private ConfigurationHandler cfgHandler;
	
	
	/**
	 * Only stores the parameters; nothing is read from them until startTool runs.
	 */
	public MigrationToolExport(Properties tempStorageProps)
	{
		this.paramsProps = tempStorageProps;
	}

	public void startTool(PrintWriter jmt_error)
	{
		//read Log parameters
		logLocation	= MigrationToolUtils.getRequiredString(paramsProps, "log.location"); 
		logProperties = MigrationToolUtils.getRequiredString(paramsProps, "log.properties"); 
		
		//load the Log.properties in the Properties log
		logProps = new Properties();
		try {
			// A failed load is reported to jmt_error but is not fatal, so logging then starts with
			// empty properties.
			logProps.load(new FileInputStream(logProperties));
		} catch (IOException ioe) {
			jmt_error.println("Cannot load log propertis file " + logProperties + " - "+ ioe.getMessage());
		}
		
		//creat the Logging factory
		LoggingFactory.createFactory(logLocation, logProps);
		// The factory must exist before the category and location are fetched, and the resource
		// accessor needs both before any logInfo or logError call can format a message.
		mteCategory = LoggingFactory.getFactory().getCategory("MTE");
		mteLocation = LoggingFactory.getFactory().getLocation( getClass().getPackage().getName() );		
		mteResAccessor = new MigrationToolResourceAccessor();
		mteResAccessor.init(mteCategory, mteLocation);
		
		
		//read the MigrationControllers from the controllers file
		try {
			// Only online data controllers end up in the table; a failure here exits with its own
			// status, separate from the handler failure below.
			migrationControllers = loadMCClasses(
					MigrationToolUtils.loadMigrationControllers(
							MigrationToolUtils.getRequiredString(paramsProps, "controllers.file.name")));
		} catch (Exception ex) {
			logError("id_003", new Object[]{ ex.getMessage() });
			logExceptionTrace(ex);	
			System.exit(199);
		}
		
		//read other important variables
		int port	= MigrationToolUtils.getRequiredInteger(paramsProps, "mte.port");
		systemName = MigrationToolUtils.getRequiredString(paramsProps, "system.name");
		secStoreFSFilePath = MigrationToolUtils.getRequiredString(paramsProps, "secstore.path");
		secStoreFSKeyFilePath = MigrationToolUtils.getRequiredString(paramsProps, "secstore.keyfile.path");
		ServerSocket ssock;
		Socket socket = null;
		InputStream in = null;
		OutputStream out = null;
		
		//get ready for loading configurations
		try {
			// The handler is built from the system name and the secure store files. Every later
			// export and lock command depends on it, so a failure stops the process.
			cfgHandler =
				new P4PropertiesFactory(systemName, secStoreFSFilePath, secStoreFSKeyFilePath).getCfgHandler();
		}catch(Exception e) {
			logError("id_001", new Object[]{ e.getMessage() });
			logExceptionTrace(e);	
			System.exit(198);
		}
		
		try {
			logInfo("id_018");
			ssock = new ServerSocket(port);
			boolean stopFlag = false;
			// Connections are served one after another on this thread. The loop ends only after a
			// BYE command, or when an exception escapes to the outer catches.
			while (!stopFlag) {
				Socket sock = ssock.accept();
				try {
				logInfo("id_019");
				in = sock.getInputStream();
				out = sock.getOutputStream();
				// One request is read per connection and turned into a Command, or null when
				// CommandProcessor does not recognise the bytes.
				byte[] data = MigrationToolUtils.receiveData(in);
				mteLocation.infoT("Received data: " + new String(data.toString()));
				Command command = CommandProcessor.getCommand(data, mteLocation, mteCategory);
				if (command != null) {
					mteLocation.infoT("Command constructed: " + command.getCommandId());
					if (command.getCommandId() == 0) {
						// Id 0 is handled as an export. A null result means the controller name is
						// not in the table or its class entry was neither an instance nor a class
						// name, and the client then gets an error command instead of data.
						byte[] result = exportResults(((ExportCommand)command).getSourceMCName(), ((ExportCommand)command).getQuery());
						if (result == null) {
							mteLocation.infoT("result = null !!!");
							MigrationToolUtils.sendData(out,
									CommandProcessor.getErrorCommand("Could not find requested controller!", mteLocation, mteCategory));							
						}
						else {
							mteLocation.infoT("Result: " + new String(result.toString()));
							MigrationToolUtils.sendData(out,
									CommandProcessor.getMigrateDataCommand(result, mteLocation, mteCategory));
						}
						
						// The export branch closes the streams and the socket itself once the
						// reply has been sent.
						in.close();
						out.close();
						sock.close();
						logInfo("id_021");
					}
					else if (command.getCommandId() == 4) {
						mteLocation.infoT("BYE command received");
						// Setting the flag ends the loop after this iteration; no reply is sent to
						// the client.
						stopFlag = true;
					}
					else if (command.getCommandId() == 5) {
						mteLocation.infoT("LOCK_CONFIGURATION_COMMAND command received");
						try {
							//lock all configurations
							lockConfigurations(((LockCommand)command).getSourceVersion(), command);
						} catch (ConfigurationException ex) {
							logError("id_022", new Object[]{ ex.getMessage() });
							logExceptionTrace(ex);	
						}
					}
					else if (command.getCommandId() == 6) {
						mteLocation.infoT("UNLOCK_CONFIGURATION_COMMAND command received");
						try {
							// Unlock failures are likewise only logged, and the loop continues
							// with the next connection.
							unlockConfigurations();
						} catch (ConfigurationException ex) {
							logError("id_023", new Object[]{ ex.getMessage() });
							logExceptionTrace(ex);	
						}
					}
				}
				else {
					mteLocation.infoT("Unknown command");
					MigrationToolUtils.sendData(out,
							CommandProcessor.getErrorCommand("UNKNOWN COMMAND !!!", mteLocation, mteCategory));
				}
				} catch (IOException ioe) {
					logError("id_024", new Object[]{ ioe.getMessage() });
					logExceptionTrace(ioe);
				} catch (MigrationException me) {
					// Critical errors are rethrown to the outer catch, which exits the process;
					// other errors are logged and the next connection is accepted.
					if (me.isCritical()) {
						throw me;
					}
					logError("id_025", new Object[]{ me.getMessage() });
					logExceptionTrace(me);
				}
			}
		}
		catch (IOException ioe) {
			logError("id_024", new Object[]{ ioe.getMessage() });
			logExceptionTrace(ioe);
		}
		catch (MigrationException me)  {
			logError("id_025", new Object[]{ me.getMessage() });
			logExceptionTrace(me);
			if (me.isCritical()) {
				System.exit(201);
			}
		}
		finally { //close the streams of the last connection
			// in and out refer to the last accepted connection, since each loop iteration
			// overwrites them.
			if (in != null) {
				try
				{
					in.close();
				 }
				 catch (IOException ioe)
				 {
					 logExceptionTrace(ioe);
				 }
			}
			if (out != null) {
				try
				{
					out.close();
				 }
				 catch (IOException ioe)
				 {
					 logExceptionTrace(ioe);	
				 }
			}
			if (socket != null) {
				try
				{
					socket.close();
				 }
				 catch (IOException ioe)
				 {
					 logExceptionTrace(ioe);	
				 }
			}
		}
	}
	
	/**
	 * Resolves the controller named in the export command, runs its export into an in-memory
	 * buffer and returns the bytes, or null when the name is unknown or its class entry cannot be
	 * used. The controller is initialized with empty properties and terminated after the export,
	 * so each request runs a full lifecycle. The source versions always hold the single fixed
	 * version created below.
	 */
	private byte[] exportResults(String sourceMCName, String query) throws MigrationException {
		
		//take the correct MigrationController class
		MigrationControllerElement migController = (MigrationControllerElement) migrationControllers.get(sourceMCName);
		if (migController == null) {
			return null;
		}
		Object obj = migController.getClassName();
	    MigrationController mc = null;
	    if (obj != null && obj instanceof MigrationController) {
	      mc = (MigrationController) obj;
	    }
	    else if (obj != null && obj instanceof String) {
	    	// A class name is loaded from the descriptor's classpath directory on each request,
	    	// because loadMCClasses stores the descriptor rather than the controller instance.
	    	mc = MigrationToolUtils.getMigrationController(migController.getClasspathDir(), (String)obj);
	    }
	    else {
	    	return null;
	    }
		
		OnlineExportMigrationController oemc = (OnlineExportMigrationController) mc;
		
		Properties exportProperties = new Properties();
		
		oemc.initialize(exportProperties);
				
		Versions sourceVersions = createVersions("6.30");
		
		// The category and location are per controller, named after the controller and its
		// package, so its output is logged apart from the tool's own MTE category.
		Category cat = LoggingFactory.getFactory().getCategory(mc.getName());
		Location loc = LoggingFactory.getFactory().getLocation(mc.getClass().getPackage().getName());
		
		MigrationResourceAccessor accessor = ResourceAccessorFactory.createResourceAccessor(migController.getResourceAccessorClassname(),
                cat,
                loc,
                null);
		
        OnlineExportContext ctx = new OnlineExportContextImpl(sourceVersions, cat , loc, accessor);
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();		
        DataOutputStream dos = new DataOutputStream(baos);
		
		//get results
		oemc.exportResource(ctx,query,cfgHandler, dos);
		// The bytes are taken before closing. Closing a ByteArrayOutputStream does not discard its
		// buffer, and a close failure is only logged.
		byte[] result =  baos.toByteArray();
		
		try {
			dos.close();
			baos.close();
		}
		catch (IOException ioe) {
			logExceptionTrace(ioe);
		}
        
		oemc.terminate();
		return result;
	}
	
	/**
	 * Keeps descriptors whose controller type is online.data.mc and whose class entry yields a
	 * controller, keyed by that controller's getName(). A controller is instantiated only to read
	 * its name. If two descriptors report the same name, the later one replaces the earlier.
	 */
	private Hashtable loadMCClasses(ArrayList migrationControllerDescs) {
		Hashtable classes = new Hashtable();
		for (int i = 0; i < migrationControllerDescs.size(); i++) {
			MigrationControllerElement migController = (MigrationControllerElement) migrationControllerDescs.get(i);
			if ( migController.getControllerType().equals("online.data.mc") ) {
		        Object obj = migController.getClassName();
		        MigrationController controller = null;
		        if (obj != null && obj instanceof MigrationController) {
		        	controller =  (MigrationController)obj;
		        }
		        else if (obj != null && obj instanceof String) {
		        	controller = MigrationToolUtils.getMigrationController(migController.getClasspathDir(), (String)obj);
		        }
		        if (controller != null) {
		        	classes.put(controller.getName(), migController);
		        }
			}
		}
		
		return classes;
	}
	
	/**
	 * Collects the configuration paths of every known controller that is an engine data or online
	 * export controller, adds the configuration root mapped for sourceVersion, then removes paths
	 * nested under others. After sorting, an entry is kept only if it does not start with the last
	 * kept entry. For a/b, a/b/c and a/d the result is a/b and a/d, since locking a/b already
	 * covers a/b/c.
	 */
	private ArrayList getAllConfigurationsToLock(String sourceVersion) {
		ArrayList all = new ArrayList();
		Enumeration elements = migrationControllers.elements();
		Object migController = null;
		EngineDataMigrationController engineDataMC = null;
		OnlineExportMigrationController onlineExportMC = null;
		String[] usedConfigs = null;
		while (elements.hasMoreElements()) {
			migController = elements.nextElement();
			Object obj = ((MigrationControllerElement) migController).getClassName();
			if (obj instanceof String) {
				// Class names are turned into controller instances here so the instanceof checks
				// below can see the controller type; a controller of neither type contributes no
				// paths.
				obj = MigrationToolUtils.getMigrationController(((MigrationControllerElement) migController).getClasspathDir(), (String) obj);
			}
			migController = obj;
			if (migController instanceof EngineDataMigrationController) {
				engineDataMC = (EngineDataMigrationController)migController;
				usedConfigs = engineDataMC.getConfigurationPaths();
				if (usedConfigs != null) {
					for (int i = 0; i < usedConfigs.length; i++) {
						all.add(usedConfigs[i]);
					}
				}				
			}
			else if (migController instanceof OnlineExportMigrationController) {
				onlineExportMC = (OnlineExportMigrationController)migController;
				usedConfigs = onlineExportMC.getConfigurationPaths();
				if (usedConfigs != null) {
					for (int i = 0; i < usedConfigs.length; i++) {
						all.add(usedConfigs[i]);
					}
				}				
			}
		}
		//last add the root configuration of the source version
		all.add( com.sap.sdt.serviceframework630.api.Versions.versionToCfgRoot.getProperty(sourceVersion) );
		//drop configurations that start with an already kept path
		ArrayList result = new ArrayList();
		if (all.size() > 0) {
			Object[] array = all.toArray();
			//sort the array
			Arrays.sort(array);
			result.add(array[0]);
			String last;
			for (int i = 1; i < array.length; i++) {
				last = (String) result.get(result.size()-1);
				if ( ((String)array[i]).indexOf(last) != 0) {
					result.add(array[i]);
				}
			}
		}
		return result;
	}
	
	/**
	 * @param sourceVersion
	 * @param command lock command carrying the configurations to be locked in addition to
	 * the CFG Roots <br>
	 * 			it can be a list of locks (configurations) - just get it as one argument
	 * 			and a StringTokenizer split it before setting the configurations locks
	 */
	private void lockConfigurations(String sourceVersion, Command command) throws ConfigurationException {
		LockCommand lockCommand =  (LockCommand)command;
		ArrayList confs = new ArrayList(11);
		String mtiConfs = lockCommand.getLockConfigurations();
		// The extra configurations arrive as one string separated by @. An empty string yields no
		// tokens, so only the computed paths are locked.
		StringTokenizer tokenizer = new StringTokenizer(mtiConfs, "@");
		while (tokenizer.hasMoreTokens()) {
			confs.add(tokenizer.nextToken());
		}
		// The paths from the command are appended after the sorting and nesting filter, so they
		// are not checked against the computed list.
		ArrayList configurations = getAllConfigurationsToLock(sourceVersion);
		//add the specific one to the list
		configurations.addAll(confs);
		//lock all these configurations
		for (int i = 0; i < configurations.size(); i++) {
			// Each path is opened on the shared cfgHandler and stays open until
			// unlockConfigurations. An exception on one path leaves the earlier ones open and
			// skips the rest.
			cfgHandler.openConfiguration((String)configurations.get(i), 1);
			logInfo("id_026", new Object[]{(String)configurations.get(i)});
		}
	}
	
	private void unlockConfigurations() throws ConfigurationException {
		// Releases the configurations opened by lockConfigurations in one call rather than path by
		// path.
		cfgHandler.closeAllConfigurations();
	}
	
	/**
	 * @return the paramsProps
	 */
	public Properties getParamsProps() {
		return paramsProps;
	}
	/**
	 * @param paramsProps the paramsProps to set
	 */
	public void setParamsProps(Properties paramsProps) {
		this.paramsProps = paramsProps;
	}
	
	/**
	 *	Creates a Versions object holding a single J2EE engine version for the given version string.
	 *   
	 *  @param versionString - the version
	 *  @return the versions, keyed by the version string
	 */
	private Versions createVersions(String versionString) {
		HashMap versionsMap = new HashMap(1);
		versionsMap.put(versionString, new J2EEEngineVersion(versionString));
		return new VersionsImpl(versionsMap);
	}

	
	/**
	 * Expects exactly one argument, the parameter file. Messages go to ../JMT.out relative to the
	 * working directory, opened for append with auto-flush so output is written before a later
	 * System.exit. Exit status 4 means wrong arguments, 2 an unreadable parameter file, and 3 any
	 * Throwable escaping startTool.
	 */
	public static void main(String[] args)
	{
		PrintWriter jmt_error = null;
		try 
		{
			if (args.length == 1) 
			{
				File err = new File ("../JMT.out");
				if (!err.exists())
					err.createNewFile();
			
				jmt_error = new PrintWriter(new BufferedWriter(new FileWriter(err, true)), true);	
				jmt_error.println("Start JMT export framework args.lenght="+args.length+" "+args[0]);
				
				String propsFilename = args[0];
				Properties tempStorageProps = new Properties();
				try {
					tempStorageProps.load(new BufferedInputStream( new FileInputStream(propsFilename) ));
				} catch (IOException ioe) {
					jmt_error.println("Could not load MTE properties file " + propsFilename + " - "+ ioe.getMessage());
					System.exit(2); 
				}
				new MigrationToolExport(tempStorageProps).startTool(jmt_error);
			}
			else {
				System.err.println("Usage: java MigrationToolExport <prop-file-name>");
				System.exit(4); 
			}	
		}
		catch (Throwable e)
		{
			if (jmt_error != null) {
				jmt_error.println("Error executing Migration Tool Export");
				e.printStackTrace(jmt_error);
			} else {
				System.err.println("Error executing Migration Tool Export");
				e.printStackTrace();
			}
			System.exit(3);
		}				
	}
	
	// logging helpers
	
	private void logInfo(String message, Object[] params) {
		// Message ids are resolved through mteResAccessor, so these helpers must not be called
		// before startTool has initialized it.
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mteResAccessor, message, params);
		mteCategory.infoT(mteLocation, formatter.toString());
	}
	
	private void logInfo(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mteResAccessor, message);
		mteCategory.infoT(mteLocation, formatter.toString());
	}
	
	private void logError(String message, Object[] params) {
		// Errors are written both to the MTE category and to the location trace, while info
		// messages go only to the category.
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mteResAccessor, message,	params);
		mteCategory.errorT(mteLocation, formatter.toString());
		mteLocation.errorT(formatter.toString());
	}
	
	private void logError(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mteResAccessor, message);
		mteCategory.errorT(mteLocation, formatter.toString());
		mteLocation.errorT(formatter.toString());
	}
	
	private void logExceptionTrace(Exception ex) {
		// The stack trace is always printed to standard error. It is also logged only when the
		// category and location exist, which is not yet the case before startTool sets up logging.
		ex.printStackTrace();
		if ( mteCategory != null && mteLocation != null) {
			LogUtilsImpl.getImpl().logExceptionTrace(mteCategory, mteLocation, ex);
		}
	}
}
