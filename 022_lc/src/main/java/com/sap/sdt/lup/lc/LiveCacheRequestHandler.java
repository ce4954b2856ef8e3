/*
 * Drives an LC database update request through its lifecycle phases: initialize, then extract,
 * check, execute and postExecute, each with an init step and revoke hooks. The phases share state
 * held in fields, so they must run in order on one instance. initialize loads credentials, trace
 * and tmpon settings and the parameter file. initExtract loads the instance profile that extract
 * needs, and extract unpacks archives into a temp directory that check and execute scan for the
 * target software. Database work goes through DBMOperator commands and a host control session
 * whose long-running operations are polled until finished, and every phase reports progress
 * against a fixed step total.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.hostctrl.SAPHostControlInterface;
import com.sap.sdt.hostctrl.types.GetDatabaseStatusResponse;
import com.sap.sdt.hostctrl.types.OperationResult;
import com.sap.sdt.hostctrl.types.ResponseMessage;
import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.event.SDTEventNotFiredException;
import com.sap.sdt.lup.event.SDTEventWaitFailedException;
import com.sap.sdt.lup.handler.NoSuchRequestHandlerPropertyException;
import com.sap.sdt.lup.handler.PropertiesNotRefreshableException;
import com.sap.sdt.lup.handler.SDTRequestHandlerPropertiesIF;
import com.sap.sdt.lup.hostctrl.SAPHostControlFactory;
import com.sap.sdt.lup.hostctrl.SAPHostControlLocateException;
import com.sap.sdt.lup.hostctrl.SAPHostControlOperationException;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.extract.NotAllFilesExtractedException;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.InstanceProfileNotFoundException;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * LiveCacheRequestHandler for the LUP
 * 
 */
public class LiveCacheRequestHandler extends AbstractLiveCacheRequestHandler
	implements LiveCacheRequestHandlerIF, LiveCacheConstantsIF 
{
	/**
	 * Logged at the start of initialize, so the log shows which handler version processed the
	 * request.
	 */
	final static VersionIF VERSION = VersionFactory.createVersion("2.03");
	
	/**
	 * Optional properties file, resolved against the file system's config directory in initialize
	 * and again in canRevokeExecute. It can supply trace.level, tmpon, revoke.level and fallback
	 * user and password values.
	 */
	String propFileName = "LC.properties";		
	/**
	 * Mandatory XML parameter file in the same config directory. initialize fails if the file is
	 * missing or its root type attribute is not "BYD". check parses it again to get the database
	 * parameters it applies.
	 */
	String paramFileName = "LCParameters.xml";	
	
	/**
	 * Set by initialize and read again by check, so check depends on initialize having run on this
	 * handler instance.
	 */
	File paramFile;
	
    /**
     * The handler properties kept from initialize. initExtract, initCheck and initExecute refresh
     * them and re-read the credentials before a patch request proceeds.
     */
    private SDTRequestHandlerPropertiesIF localProp;
	/**
	 * Filled by initExtract. extract takes the executable directory from it, so initExtract must
	 * run before extract on the same instance.
	 */
	private InstanceProfileIF localInstanceProfile;
	
	/**
	 * Credentials and target coordinates shared by every phase. The user and password pairs come
	 * from initialize and the later refreshes. SID, host and instance number come from the request
	 * unless isConfigured already reports them as set.
	 */
	private LogonParameter localLogonParams;
	
	/**
	 * Holds the value returned by setProfileDir during initialize.
	 */
	private String context;
	
	private OcsApiConnectorFactory connFactory = null;
	private OcsApiWsConnector conn = null;

	/**
	 * Taken from trace.level and zero by default. Any value above zero turns on extra logging in
	 * the software scan and the ability check, and the value is also handed to DatabaseSoftware
	 * and DatabaseInstance.
	 */
	private int traceLevel = 0;		
	/**
	 * Taken from tmpon and zero by default. With 5, check accepts a request whose getOneDB is
	 * false. With 10, failed version and LCA version comparisons in checkUpAbility only log, and
	 * execute skips the database update and start steps.
	 */
	private int tmpon = 0;		
	
	
    /** {@inheritDoc} */
	public void initialize(SDTRequestHandlerPropertiesIF prop) throws LiveCacheInitializationFailedException 
	{		 
	     // One try covers the whole setup, so any DiagException raised by configuration,
	     // credential lookup or XML parsing is logged and rethrown as
	     // LiveCacheInitializationFailedException. The softer steps, such as reading
	     // LC.properties, log their own failures and carry on.
	     try {

			LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'initialize(MinimalFileSystemIF,SDTRequestHandlerPropertiesIF)'");
			log.info(getClass(), "msg.lup.lc.L200", "");
			log.info(getClass(), "msg.lup.lc.L002", "  Initialization Start");

			log.info(getClass(), "msg.lup.lc.L001", VERSION.getVersionString());
			
			// Kept so the later init phases can call refresh on the same properties object.
			localProp = prop;
				
			log.info(getClass(), "msg.lup.lc.L200", "Factory manager configuration");
			// A configuration failure only produces warnings and initialization continues. Any
			// factory settings applied before the failure keep their values.
			try {
				configure(log);
			} catch (BootStrappingConfigurationException bsce) {
				log.warning(bsce.getClass(), bsce.getMessage());
				log.info(getClass(), "msg.lup.lc.L200", "BootStrappingConfigurationException" );
			}				
			
			context = setProfileDir(getFileSystem());
			
			
			
			// Trace level and TMPON
			// ----------------------
			Properties effProps = new Properties();
			// A missing LC.properties is not an error. effProps stays empty, traceLevel and tmpon
			// stay 0, and credentials must then come from the handler properties alone.
			File propFile = new File( getFileSystem().getConfigDir(), propFileName );
			
			if (propFile.exists() ) {
				// The inner try handles a failed read, or the IllegalArgumentException that
				// Properties.load raises on a malformed escape, and always closes the stream. The
				// outer try catches a failed open or an IOException from close. Every failure path
				// clears effProps, so keys from a partly loaded file are never used.
				try {
					InputStream in = new FileInputStream( propFile );
					try {
						effProps.load(in);
						log.info(getClass(), "msg.lup.lc.L003", propFile.getAbsolutePath() );
						
					} catch (IOException ioe) {
						log.warning(ioe.getClass(), ioe.getMessage());
						log.warning(getClass(), "msg.lup.lc.E001", propFile.getAbsolutePath() );
						effProps.clear();
					} catch (IllegalArgumentException iae) {
						log.warning(iae.getClass(), iae.getMessage());
						log.warning(getClass(), "msg.lup.lc.E001", propFile.getAbsolutePath() );
						effProps.clear();
					} finally {
						in.close();
					}
				} catch (IOException ioe) {
					log.warning(ioe.getClass(), ioe.getMessage());
					log.warning(getClass(), "msg.lup.lc.E001", propFile.getAbsolutePath() );
					effProps.clear();
				}
			}
			
			// The value must be an integer, otherwise Integer.parseInt throws
			// NumberFormatException, which nothing here catches. Example: trace.level=1 sets
			// traceLevel to 1 and enables the per-entry scan trace and the OS and type comparison
			// logging.
			if (effProps.containsKey( "trace.level" )) {				
				log.info(getClass(), "msg.lup.lc.L200", "TRACE activated on level "+ effProps.getProperty( "trace.level" ) );
				traceLevel = Integer.parseInt(effProps.getProperty( "trace.level" ) );
			}
			
			// Same integer rule as trace.level. Example: tmpon=10 makes execute show "Database
			// Update Skipped" instead of calling the host control service.
			if (effProps.containsKey( "tmpon" )) {				
				log.info(getClass(), "msg.lup.lc.L200", "TMPON activated on level "+ effProps.getProperty( "tmpon" ) );
				tmpon = Integer.parseInt(effProps.getProperty( "tmpon" ) );
			}

			
		
			// A new holder is created on each call, so re-running initialize drops earlier
			// credentials and any SID or host filled in by an init phase.
			localLogonParams = new LogonParameter();
						
			// getLogon builds the keys from the prefix, here abap.user and abap.password, and
			// looks in the handler properties before LC.properties. The abap., os. and dbadmin.
			// pairs are required: a missing one raises NoLogonCredentialsException out of
			// initialize.
			Logon logon = getLogon(prop, effProps, "abap.");
		
			localLogonParams.setLogonUserName( logon.user );
			localLogonParams.setLogonPassword( logon.password );
			
			// The os. pair later opens the host control session in check and execute.
			logon = getLogon(prop, effProps, "os.");
			localLogonParams.setOsUserName( logon.user );
			localLogonParams.setOsPassword( logon.password );
			
			// The dbadmin. pair is used for every DBMOperator and for the host control operations
			// on the LC system.
			logon = getLogon(prop, effProps, "dbadmin.");
			localLogonParams.setDbmUserName( logon.user );
			localLogonParams.setDbmPassword( logon.password );
			
			// The maxdbadmin. pair is optional. When it is absent the exception is caught, the
			// MaxDbm fields stay unset, and execute stops and starts the OLTP database with the
			// dbadmin pair, because hasMaxDbmCredentials then reports false.
			try {
				logon = getLogon(prop, effProps, "maxdbadmin.");
				localLogonParams.setMaxDbmUserName( logon.user );
				localLogonParams.setMaxDbmPassword( logon.password );
				log.info(getClass(), "msg.lup.lc.L200", "Property for maxdbadmin used." );
			
			} catch (NoLogonCredentialsException e) {
				log.info(getClass(), "msg.lup.lc.L200", "Property for maxdbadmin not used." );
			}
				
			// Gives the logon holder access to the handler file system.
			localLogonParams.setHandlerFs( getFileSystem() );			
			
			
			
			
			
			// read parameter file (XML)
			// -------------------------
			paramFile = new File( getFileSystem().getConfigDir(), paramFileName );
			// Unlike LC.properties, the parameter file must exist. Its absence is logged and ends
			// initialize.
			if (! paramFile.exists() ) {
				String msg = "The LC parameter file '" + paramFile.getAbsolutePath() + "' does not exist.";
				log.error(getClass(), "msg.lup.lc.L200" , msg );
				throw new LiveCacheInitializationFailedException(getClass(), msg);
			}
			log.info(getClass(), "msg.lup.lc.L200" , "LC parameter file: "+paramFile.getAbsolutePath() );
			
			// Parsed here only to check the root type attribute. check parses the file again to
			// build the DatabaseParameterList.
			XMLElementIF rootElemParamFile = XMLAdmin.createXMLElement(paramFile);
			String type = rootElemParamFile.getAttrString("type");
			// "BYD" is the only accepted type. Any other value is logged and ends initialize.
			if (! type.equals("BYD") ) {
				String msg = "LC parameter file type '"+type+"' unknown!";
				log.error(getClass(), "msg.lup.lc.L200" , msg );
				throw new LiveCacheInitializationFailedException(getClass(), msg );
			}
			log.info(getClass(), "msg.lup.lc.L200" , "LC parameter file identified as '"+type+"'." );
			
			
			log.info(getClass(), "msg.lup.lc.L002", "  Initialization End" );

				
		} catch (DiagException e) {
			log.error(getClass(), e);
			throw new LiveCacheInitializationFailedException(getClass(), e);
	    }
	}
	
	
	
    /** {@inheritDoc} */
	public void initExtract(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException {
		
		// The observer is told there are 2 steps, and this method reports step 1 once every check
		// below has passed.
		int total = 2;
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'initExtract(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Extraction Initialization Start");

		// Logs the request type, id and version, then the ABAP system coordinates, so later
		// failures can be matched to the request.
		log.info(getClass(), "msg.lup.lc.L005", new Object[] {request.getType(), request.getId(), request.getVersion()});
		log.info(getClass(), "msg.lup.lc.L006", new Object[] {request.getSystemId(), request.getHostname(), request.getInstanceNumber()});
		

		// INITIALIZE
		// ----------
		getProgressInfoObserver().initalize(request , total);		
			
		
		// refresh password
		// ----------------
		if (request.getType().equals( "liveCachePatchRequest")) {
			// Only patch requests refresh credentials. Because the two-argument getLogon passes an
			// empty Properties, values are re-read only from the handler properties: LC.properties
			// fallbacks and the maxdbadmin pair are not consulted again. A properties object that
			// cannot be refreshed ends the phase.
			try {
				localProp.refresh();
				Logon logon = getLogon(localProp, "abap.");
				localLogonParams.setLogonUserName( logon.user );
				localLogonParams.setLogonPassword( logon.password );
				
				logon = getLogon(localProp, "os.");
				localLogonParams.setOsUserName( logon.user );
				localLogonParams.setOsPassword( logon.password );
				
				logon = getLogon(localProp,"dbadmin.");
				localLogonParams.setDbmUserName( logon.user );
				localLogonParams.setDbmPassword( logon.password );
								
				log.info(getClass(), "msg.lup.lc.L200" , "Basis logon information refreshed" );
				
			} catch (PropertiesNotRefreshableException e) {
				log.error(getClass(), "msg.lup.lc.L200" , "PropertiesNotRefreshableException" );	
				log.error(getClass(), "msg.lup.lc.L200" , e.getMessage() );	
				throw new LiveCacheInitializationFailedException(getClass(), "SDTRequestHandlerPropertiesIF are not refreshable!" );
			 
			} catch (DiagException e) {
				log.error(getClass(), e);
				throw new LiveCacheInitializationFailedException(getClass(), e);
		    }
		}	
				
					
				
		// TEST MODE !!
		// ------------
		log.info(getClass(), "msg.lup.lc.L200" , "Complete the logon information from request data" );
		// If isConfigured reports the logon data as complete, the request's SID, host and instance
		// number are not applied, so preset values take precedence over the request.
		if (localLogonParams.isConfigured()) {
			log.info(getClass(), "msg.lup.lc.L200" , "Logon Information already complete (test mode)" );
		
		} else {
			localLogonParams.setSid( request.getSystemId());
			localLogonParams.setHostName( request.getHostname());
			localLogonParams.setInstanceNumber( request.getInstanceNumber());
		}
				
		
		
		// get PROFILE DATA
		// ----------------	

		log.info(getClass(), "msg.lup.lc.L100", "Get Instance Profile of system", request.getSystemId() );
		try {
			// Read through the profile factory that configure set up. The result stays in
			// localInstanceProfile for extract.
			localInstanceProfile =  getInstanceProfile(request);
			
			log.info(getClass(), "msg.lup.lc.L200", "Profile parameters stored" );
			log.info(getClass(), "msg.lup.lc.L100", "Profile Data: hostname=",           localInstanceProfile.getHostname());	
			log.info(getClass(), "msg.lup.lc.L100", "Profile Data: executableDir=",      localInstanceProfile.getExecutableDir().getAbsolutePath());
			log.info(getClass(), "msg.lup.lc.L100", "Profile Data: j2ee/dbdriver=",      localInstanceProfile.getParameter("j2ee/dbdriver" ));	

			
			
			// Only upgrade requests copy the driver named by j2ee/dbdriver into the temp JDBC
			// subdirectory. getJdbcLocation later expects sapdbc.jar in that same subdirectory, so
			// for patch requests the file has to be there already.
			if (request.getType().equals("liveCacheUpgradeRequest")) {
				
				log.info(getClass(), "msg.lup.lc.L200", "Provide local copy of the JDBC driver" );
									
				File jdbcInstanceLocation = new File( localInstanceProfile.getParameter("j2ee/dbdriver" ) );
				// A configured path that does not exist on this host ends the phase before any
				// copy starts.
				if (! jdbcInstanceLocation.exists() ) {
				    log.error(getClass(), "msg.lup.lc.L200" , "JDBC driver:"+ jdbcInstanceLocation.getAbsolutePath()  );
					String msg = "The JDBC driver is not available as configured in the instance profile: "+ localInstanceProfile.getParameter("j2ee/dbdriver" );
					log.error(getClass(), "msg.lup.lc.L200" , msg );
					throw new LiveCacheInitializationFailedException(getClass(), msg );
				}
				
				// getTempDir only builds the path, so the subdirectory is created here on first
				// use.
				File tempDir = getTempDir( "JDBC" );
				if (!tempDir.exists() ) {
					tempDir.mkdirs();
					log.info(getClass(), "msg.lup.lc.L200" , "Subdirectory created: "+ tempDir.getAbsolutePath() );
				}			
				
				CopyOperation op = new CopyOperation();
				op.setFromFile(  localInstanceProfile.getParameter("j2ee/dbdriver" ) );
 				op.setToFile(   tempDir.getAbsolutePath() );
				// Overwrite lets a repeated run of this phase replace a driver copied earlier.
				op.setOverwrite( true );
				op.setLogger(log);
				op.execute();
			}
           
        } catch (InstanceProfileNotFoundException ipnfe) {
            log.error(getClass(), "msg.lup.lc.L200", "EXCEPTION: InstanceProfileNotFoundException");
            log.error(getClass(), "msg.lup.lc.L100", "EXCEPTION: ", ipnfe.getMessage());
            // Profile and copy failures are each logged and rethrown as an initialization failure.
            // This stops the phase before the archive checks below.
            throw new LiveCacheInitializationFailedException(ipnfe);
        
        } catch (NoSuchProfileParameterException nsppe) {
            log.error(getClass(), "msg.lup.lc.L200", "EXCEPTION: NoSuchProfileParameterException");
            log.error(getClass(), "msg.lup.lc.L100", "EXCEPTION: ", nsppe.getMessage());
            throw new LiveCacheInitializationFailedException(nsppe);
        
        } catch (FsOperationException e) {
            log.error(getClass(), "msg.lup.lc.L200", "EXCEPTION: FsOperationException");
            log.error(getClass(), "msg.lup.lc.L100", "EXCEPTION: ", e.getMessage());
            throw new LiveCacheInitializationFailedException(e);
		}
         
	    

		
		// get REQUEST DATA
		// ----------------
		log.info(getClass(), "msg.lup.lc.L100", "Report deserialized REQUEST XML content", request.getCaption() );
			
		log.info(getClass(), "msg.lup.lc.L014", request.getLcSystemId(), request.getLcHostname() );
		log.info(getClass(), "msg.lup.lc.L018", Boolean.valueOf(request.getOneDB()) );
				
		// Logs each associated instance by host and instance number. These are the same instances
		// whose stop events execute later waits for.
		List<InstanceInfoIF> assocInstances = request.getAssociatedInstances();
		Iterator<InstanceInfoIF> it = assocInstances.iterator();
		while (it.hasNext()) {
			InstanceInfoIF assocInstance = it.next();
			log.info(getClass(), "msg.lup.lc.L015", assocInstance.getHostname(), assocInstance.getInstanceNumber() );
		}
			
		// Walks every support package of every software component, logging name and levels. For
		// patch requests it also verifies that each package archive exists.
		SoftwareComponent[] softComps = request.getSoftwareComponents();
		
		for (int i=0; i < softComps.length; i++) {
			log.info(getClass(), "msg.lup.lc.L100",  "softComp name                =", softComps[i].getName() );
			log.info(getClass(), "msg.lup.lc.L100",  "softComp version             =", softComps[i].getVersion() );

			List  supportPackages = softComps[i].getSupportPackages();
			for (int j=0; j < supportPackages.size(); j++) {
				SupportPackage supportPackage = (SupportPackage)supportPackages.get(j);

				log.info(getClass(), "msg.lup.lc.L100",  "supportPackage name          =", supportPackage.getName() );
				log.info(getClass(), "msg.lup.lc.L100",  "supportPackage sp-level      =", supportPackage.getSPLevel() );
				log.info(getClass(), "msg.lup.lc.L100",  "supportPackage sp-patchlevel =", supportPackage.getSPPatchLevel() );
				
				// Archive existence is enforced only for patch requests, and the first missing
				// archive ends the phase. For other types the check is skipped and only that fact
				// is logged.
				if (request.getType().equals( "liveCachePatchRequest")) {
				
					log.info(getClass(), "msg.lup.lc.L100", "supportPackage archive-name  =", supportPackage.getArchive().getPath() );
					
					File archiveFile = new File( supportPackage.getArchive().getPath() );
					if (!archiveFile.exists() ) { 
						log.error(getClass(), "msg.lup.lc.E002", supportPackage.getArchive());
						// The first exception carries the archive text and is logged, then wrapped
						// inside the one that is thrown.
						LiveCacheInitializationFailedException e = new LiveCacheInitializationFailedException(getClass(), "The archive does not exist:" + supportPackage.getArchive());
						log.error(getClass(), e);
						throw new LiveCacheInitializationFailedException(getClass(), e);
					} else {
						log.info(getClass(), "msg.lup.lc.L200" , "Archive file EXISTS");
					}
					
				} else {
					log.info(getClass(), "msg.lup.lc.L200" , "Archive file existance check ignored in initExtract phase for request type: "+ request.getType() );
				}
			}
		}

		
				
		// Step 1 of 2 is reported only after every check above has passed.
		getProgressInfoObserver().update(request , 1);		


       	log.info(getClass(), "msg.lup.lc.L002", "  Extraction Initialization End" );
	}
	

	
    /** {@inheritDoc} */
	public void extract(LiveCachePatchRequestIF request) throws LiveCacheExtractionFailedException {
		// processed goes up once per extracted package and once at the end, against the total of 2
		// set below. With one package the reported values are 1 and then 2.
		int total = 2;
		int processed = 0;
		
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'extract(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Extraction Start");
		
		// Same request logging as initExtract, so each phase's log can be read on its own.
		log.info(getClass(), "msg.lup.lc.L005", new Object[] {request.getType(), request.getId(), request.getVersion()});
		log.info(getClass(), "msg.lup.lc.L006", new Object[] {request.getSystemId(), request.getHostname(), request.getInstanceNumber()});
		
		log.info(getClass(), "msg.lup.lc.L014", request.getLcSystemId(), request.getLcHostname() );
		log.info(getClass(), "msg.lup.lc.L018", Boolean.valueOf(request.getOneDB()) );
				
		List<InstanceInfoIF> assocInstances = request.getAssociatedInstances();
		Iterator<InstanceInfoIF> it = assocInstances.iterator();
		while (it.hasNext()) {
			InstanceInfoIF assocInstance = it.next();
			log.info(getClass(), "msg.lup.lc.L015", assocInstance.getHostname(), assocInstance.getInstanceNumber() );
		}
			
		
		// INITIALIZE
		// ----------		
		getProgressInfoObserver().initalize(request , total);		
		// Status text shown to the caller before the LC temp directory is prepared.
		notify(request, new StatusMessage("Prepare Extraction" ));

				
		// All archives unpack into one shared LC temp directory. check and execute later scan it
		// by name prefix, and revokeExtract deletes it.
		File tempDir = getTempDir( "LC" );
		if (!tempDir.exists() ) {
			tempDir.mkdirs();
			log.info(getClass(), "msg.lup.lc.L200" , "Subdirectory created: "+ tempDir.getAbsolutePath() );
		}
				
		try {			
			// The executable directory comes from the profile loaded by initExtract and is passed
			// to each extraction as EXE_DIR.
			File exeDir  = localInstanceProfile.getExecutableDir();
			log.info(getClass(), "msg.lup.lc.L100", "Exedirectory defined: ", exeDir.getAbsolutePath() );
	
		
		SoftwareComponent[] softComps = request.getSoftwareComponents();
		
		for (int i=0; i < softComps.length; i++) {
			List  supportPackages = softComps[i].getSupportPackages();
			for (int j=0; j < supportPackages.size(); j++) {
				SupportPackage supportPackage = (SupportPackage)supportPackages.get(j);

				String archivePath = supportPackage.getArchive().getPath();
				log.info(getClass(), "msg.lup.lc.L100", "ARCHIVE to extract =", archivePath );
						

				// A new info map is built for each archive. EXE_DIR gives the extraction the
				// instance executable directory, and LOG_ID_SUFFIX is set to the empty string.
				Map<String,String>info = new HashMap<String,String>();
				info.put( "EXE_DIR", exeDir.getAbsolutePath() );
				info.put( "LOG_ID_SUFFIX", "" );
				log.info(getClass(), "msg.lup.lc.L100", "map exeDir     =", info.get( "EXE_DIR" ));

				// ArchiveFileFactory chooses the archive implementation from the path, and the
				// destination is the shared LC temp directory.
				ArchiveIF archive = ArchiveFileFactory.getArchive( archivePath );
				archive.setDstDir( tempDir.getAbsolutePath() );
				log.info(getClass(), "msg.lup.lc.L100", "archive dstDir =", archive.getDstDir() );
				log.info(getClass(), "msg.lup.lc.L100", "archive name   =", archive.getName() );
				log.info(getClass(), "msg.lup.lc.L100", "archive path   =", archive.getPath() );
				
				
				ExtractOperation op = new ExtractOperation(archive);
				op.setInfo( info );
				op.setLogger(log);
				
				log.info(getClass(), "msg.lup.lc.L100", "op name        =", op.getOperationName() );	
				log.info(getClass(), "msg.lup.lc.L100", "op archivename =", op.getArchive().getName() );
				log.info(getClass(), "msg.lup.lc.L100", "op archivepath =", op.getArchive().getPath() );
				// Existence is only logged here. initExtract enforced it for patch requests, and
				// for other types a missing file surfaces as an error from execute.
				File archiveFile = new File( op.getArchive().getPath() );
				if (archiveFile.exists() ) {
					log.info(getClass(), "msg.lup.lc.L200" , "Archive file EXISTS");
				}
				
				// Progress is reported before the extraction, so the count shows which archive is
				// being worked on.
				processed++;
				getProgressInfoObserver().update(request , processed);
			   
				notify(request, new StatusMessage("Extract Database Software" ));
				
				try {
					log.info(getClass(), "msg.lup.lc.L200" , "Archive file EXTRACTION start");
					LiveCacheTraceIF.trc.debug(getClass(), "Extract the archive "+ archive.getName() );					
					op.execute();
					log.info(getClass(), "msg.lup.lc.L200" , "Archive file EXTRACTION end");					
				}  
				catch(ExtractOperationException eEx) 
				{
					// An extraction error is tolerated only when it has child exceptions and the
					// first child is a NotAllFilesExtractedException, in which case the loop moves
					// on to the next archive. In every other case the error is rethrown and ends
					// the method.
					if (!eEx.hasChilds()) 
					{
						throw eEx;
					}
					
					log.info(getClass(), "msg.lup.lc.L100", "EX", eEx.getMessage());						
					if (!(eEx.getChilds().next() instanceof NotAllFilesExtractedException)) 
					{
						throw eEx;
					}
				}
			}
		}

		} catch (DiagException e) {
			// Any DiagException from profile access or extraction becomes an extraction failure.
			// Archives already unpacked stay in the temp directory.
			throw new LiveCacheExtractionFailedException(e);
		}


		// FINALIZE
		// --------		
		processed++;
		getProgressInfoObserver().update(request , processed);		
	    getProgressInfoObserver().complete(request);
        
       	log.info(getClass(), "msg.lup.lc.L002", "  Extraction End" );	
	}
	

	
    /** {@inheritDoc} */
	public boolean canRevokeExtract(LiveCachePatchRequestIF request) throws LiveCacheCanRevokeFailedException {
		// Revoking the extraction is always allowed, whatever the request.
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'canRevokeExtract(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002",  "  Can Revoke Extract always true");
		return true;		
	}
	

	
    /** {@inheritDoc} */
	public void initRevokeExtract(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException {
		
		// The single step set here is the one revokeExtract reports with increment.
		int total = 1;
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'initRevokeExtract(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Revoke Extraction Initialization Start");			

		getProgressInfoObserver().initalize(request , total);
		
		log.info(getClass(), "msg.lup.lc.L002", "  Revoke Extraction Initialization End");			
	}
	
	
	
    /** {@inheritDoc} */
	public void revokeExtract(LiveCachePatchRequestIF request) throws LiveCacheRevokeFailedException {
		
		try {
			LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'revokeExtract(LiveCacheRequestIF)'");
			log.info(getClass(), "msg.lup.lc.L200", "");
			log.info(getClass(), "msg.lup.lc.L002", "  Revoke Extraction Start");

			log.info(getClass(), "msg.lup.lc.L005", new Object[] {request.getType(), request.getId(), request.getVersion()});
			log.info(getClass(), "msg.lup.lc.L006", new Object[] {request.getSystemId(), request.getHostname(), request.getInstanceNumber()});
			
			log.info(getClass(), "msg.lup.lc.L014", request.getLcSystemId(), request.getLcHostname() );
			log.info(getClass(), "msg.lup.lc.L018", Boolean.valueOf(request.getOneDB()) );
					
			List<InstanceInfoIF> assocInstances = request.getAssociatedInstances();
			Iterator<InstanceInfoIF> it = assocInstances.iterator();
			while (it.hasNext()) {
				InstanceInfoIF assocInstance = it.next();
				log.info(getClass(), "msg.lup.lc.L015", assocInstance.getHostname(), assocInstance.getInstanceNumber() );
			}
			
			
			// Deletes the whole LC temp directory that extract filled. A DiagException from the
			// deletion becomes a revoke failure tagged with the request id.
			SdtFile tempDirLC = new SdtFile( getTempDir( "LC" ));
			tempDirLC.deleteE();
			log.info(getClass(), "msg.lup.lc.L200", "tempDirLC deleted");
			
			// The status text passed here is the message key string itself.
			notify(request, new StatusMessage("msg.lup.lc.L005" ));
			// Completes the single step that initRevokeExtract announced.
			getProgressInfoObserver().increment(request);
					
		} catch (DiagException e) {
			throw new LiveCacheRevokeFailedException(request.getId(), e);
			
		} finally {
	       	// Logged in finally, so the exit trace appears even when the deletion fails.
	       	LiveCacheTraceIF.trc.debug(getClass(), "Exiting method 'revokeExtract(LiveCacheRequestIF)'");
	    }	
	}

	
	
    /** {@inheritDoc} */
	public void initCheck(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException {
		
		// check calls initalize again with its own total of 4, so the total of 1 set here applies
		// only until check starts.
		int total = 1;
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'initCheck(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Check Initialization Start");

		
		// refresh password
		// ----------------
		if (request.getType().equals( "liveCachePatchRequest")) {
			// Same patch-only credential refresh as in initExtract, again reading only the
			// refreshed handler properties.
			try {
				localProp.refresh();
				Logon logon = getLogon(localProp, "abap.");
				localLogonParams.setLogonUserName( logon.user );
				localLogonParams.setLogonPassword( logon.password );
				
				logon = getLogon(localProp, "os.");
				localLogonParams.setOsUserName( logon.user );
				localLogonParams.setOsPassword( logon.password );
				
				logon = getLogon(localProp,"dbadmin.");
				localLogonParams.setDbmUserName( logon.user );
				localLogonParams.setDbmPassword( logon.password );
								
				log.info(getClass(), "msg.lup.lc.L200" , "Basis logon information refreshed" );
				
			} catch (PropertiesNotRefreshableException e) {
				log.error(getClass(), "msg.lup.lc.L200" , "PropertiesNotRefreshableException" );	
				log.error(getClass(), "msg.lup.lc.L200" , e.getMessage() );	
				throw new LiveCacheInitializationFailedException(getClass(), "SDTRequestHandlerPropertiesIF are not refreshable!" );
			 
			} catch (DiagException e) {
				log.error(getClass(), e);
				throw new LiveCacheInitializationFailedException(getClass(), e);
		    }
		}	
		
		
	
		// TEST MODE !!
		// ------------
		log.info(getClass(), "msg.lup.lc.L200" , "Complete the logon information from request data" );
		// The same completion rule as initExtract: preset logon data wins over the request.
		if (localLogonParams.isConfigured()) {
			log.info(getClass(), "msg.lup.lc.L200" , "Logon Information already complete" );
					
		} else {
			localLogonParams.setSid( request.getSystemId());
			localLogonParams.setHostName( request.getHostname());
			localLogonParams.setInstanceNumber( request.getInstanceNumber());
		}

	
		// INITIALIZE
		// ----------
		getProgressInfoObserver().initalize(request , total);		

		
		log.info(getClass(), "msg.lup.lc.L002", "  Check Initialization End");
	}

	
	
    /** {@inheritDoc} */
	public void check(LiveCachePatchRequestIF request) throws LiveCacheCheckFailedException {
		// Four steps, each reported as it finishes: software scan, database preconditions and
		// parameter update, host agent checks, and the ability check.
		int total = 4;
		int processed = 0;
		
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'check(LiveCacheRequestIF)'");
		
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Check Start");
			
		log.info(getClass(), "msg.lup.lc.L005", new Object[] {request.getType(), request.getId(), request.getVersion()});
		log.info(getClass(), "msg.lup.lc.L006", new Object[] {request.getSystemId(), request.getHostname(), request.getInstanceNumber()});
	
		log.info(getClass(), "msg.lup.lc.L014", request.getLcSystemId(), request.getLcHostname() );
		log.info(getClass(), "msg.lup.lc.L018", Boolean.valueOf(request.getOneDB()) );
				
		List<InstanceInfoIF> assocInstances = request.getAssociatedInstances();
		Iterator<InstanceInfoIF> it = assocInstances.iterator();
		while (it.hasNext()) {
			InstanceInfoIF assocInstance = it.next();
			log.info(getClass(), "msg.lup.lc.L015", assocInstance.getHostname(), assocInstance.getInstanceNumber() );
		}	
		
		
		// INITIALIZE
		// ----------
		getProgressInfoObserver().initalize(request , total);
		notify(request, new StatusMessage("Check extracted database software" ));


			
		
		// SCAN EXTRACTED DATABASE SOFTWARE IN TMP DIR
		// ---------------------------------------------
		File tempDir = getTempDir( "LC" );
		log.info(getClass(), "msg.lup.lc.L100", "tempDir=", tempDir.getAbsolutePath() );		

		// The DatabaseSoftware filled by the scan supplies the target versions, OS triple and
		// software type that the later checks compare.
		DatabaseSoftware dbSoftware = new DatabaseSoftware( log , traceLevel );
		// Fails when the LC temp directory is missing or holds no entry that fits the request, for
		// example if extract has not run.
		if ( !scanAndSetExtractedDbSoftware(dbSoftware, request, tempDir) ) 
		{
			log.error(getClass(), "msg.lup.lc.L200",  "Extracted Database Software not found");
			throw new LiveCacheCheckFailedException(getClass(), "Extracted Database Software not found");
		}

		processed++;
		getProgressInfoObserver().update(request , processed);
	
		
		
		// LIVECACHE DATA EXISTENCE CHECK 
		// ------------------------------
		notify(request, new StatusMessage("Check database instance preconditions" ));
		// A request whose getOneDB is false fails here unless tmpon is 5. The message shows both
		// the ABAP and the LC system IDs and hosts so the mismatch can be traced.
		if (!request.getOneDB() && tmpon != 5) 
		{
			LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), 
			    "This system has no OneDB, update precondition NOT fulfilled! Either incorrect SLD data or missing OneDB migration lead to this error. "+			    
			    "The system IDs differ: "+
			    "sid="+      request.getSystemId()     +" host="+   request.getHostname()+   " vs. " +	   
				"lcsid="+    request.getLcSystemId()   +" lchost="+request.getLcHostname() );			
			log.error(getClass(), e);
			throw e; 		
		}
		
		if (tmpon == 5) {
			log.info(getClass(), "msg.lup.lc.L200", "Non-OneDB allowed due to tmpon activation value=" +tmpon);
  	   	}
		

		// getJdbcLocation throws when temp/JDBC/sapdbc.jar is absent, so upgrade requests rely on
		// the copy made in initExtract.
		File jdbcLocation = getJdbcLocation();		
		log.info(getClass(), "msg.lup.lc.L200", "JDBC driver location: "+ jdbcLocation.getAbsolutePath() );
		DBMOperator dbm= new DBMOperator( log , request.getLcSystemId(), request.getLcHostname(), 
				                         localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(), jdbcLocation.getAbsolutePath());
		// db_state checks the DBM connection. A reply containing "RTEError" fails the check with a
		// hint to verify the dbadmin credentials.
		String resState = dbm.execute("db_state");
		if (resState.contains("RTEError")) 
		{
		   	String msg = " -> Check SDT configuration of dbadmin.user and dbadmin.password";
		   	log.error(getClass(), "msg.lup.lc.L200", resState +msg );
			throw new LiveCacheCheckFailedException(getClass(), resState + msg );		    
		}
		
		// Shares the DBMOperator with the parameter update. Its LCA versions are filled in later
		// from the package list.
		DatabaseInstance dbInstance = new DatabaseInstance( log , dbm, request.getLcSystemId(), request.getLcHostname(), traceLevel);	
        try
        {
		    // The parameter file is read again here, so check needs the paramFile set by
		    // initialize.
		    XMLElementIF rootElem = XMLAdmin.createXMLElement(paramFile);
		    DatabaseParameterList databaseParameterList = new DatabaseParameterList(rootElem, log);
		    // Passes the parameter list, the software VersionFA and the request. Any reply other
		    // than exactly "OK" fails the check with that reply as the message.
		    String result = dbm.updateDbParameter(databaseParameterList, dbSoftware.getVersionFA(), request);
			if (!result.equals("OK")) 
			{
		    	log.error(getClass(), "msg.lup.lc.L200", result);
			    throw new LiveCacheCheckFailedException(getClass(), result );		    
			}
			
            // The limit is raised to 98 only when the reply contains both "ON" and "90". Any other
            // setting is left as it is, and the reply to the change command is not evaluated.
            result =  dbm.execute("auto_extend show");
			if (result.contains( "ON" ) && result.contains( "90" )) // if auto-extend is defined as expected change the limit to 98
			{
				result =  dbm.execute("auto_extend ON 98");
			}
		
        } catch (DiagException e) {
        	log.error(getClass(), e);
        	throw new LiveCacheCheckFailedException(getClass(), e);
        }
		
		processed++;
		getProgressInfoObserver().update(request , processed);
       
		
		
		
		// SAPHOSTAGENT CHECK OPERATIONS
		// -----------------------------
		notify(request, new StatusMessage("SAPHostAgent Check Operations" ));
		try{
	
			//
			// create saphostcontrol
			//
			log.info(getClass(), "msg.lup.lc.L200",  "SAPHostControl creation");
			// The session targets request.getHostname with the os. credentials, even though the
			// operations below address the LC system and host. A locate failure is mapped further
			// down.
			SAPHostControlInterface hostCtrl = SAPHostControlFactory.getSAPHostControl( 
					request.getHostname(), 
					localLogonParams.getOsUserName(), localLogonParams.getOsPassword() );		
			log.info(getClass(), "msg.lup.lc.L200",  "SAPHostControl creation successful");		 
		
			try
			{				
				//
				// getDatabaseStatus
				//
				log.info(getClass(), "msg.lup.lc.L200",">>> SAPHostControl getDatabaseStatus <<<");	
				
				// Status is requested for the LC system with the dbadmin pair. The three empty
				// strings fill the remaining property arguments, which the package list call below
				// sets to Execute, GETPACKAGELIST and an empty value.
				GetDatabaseStatusResponse sr = SAPHostControlFactory.getDatabaseStatus(log, hostCtrl, 1000,
																			SAPHostControlFactory.getProperties(log, 
																				request.getLcSystemId(), request.getLcHostname(), 
																				localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(), "", "", "" ));	
		
				log.info(getClass(), "msg.lup.lc.L200",">>> SAPHostControl getDatabaseStatus successful <<<");	
				SAPHostControlFactory.logGetDatabaseStatusResponse( sr, log, SAPHostControlFactory.class );
				log.info(getClass(), "msg.lup.lc.L200",">>> SAPHostControl getDatabaseStatus result end <<<");
				// Any status text not containing "RUNNING" fails the check.
				if (!sr.getStatus().contains("RUNNING")) 
				{
					LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), "Database " + 
									request.getLcSystemId() + " on host " + 
									request.getLcHostname() + " is NOT ONLINE.");
					log.error(getClass(), e);
					throw e;
				}
				
				log.info(getClass(), "msg.lup.lc.L200",">>> DB is online");
								
				
				//
				// liveDatabaseUpdate GETPACKAGELIST
				// 
				
				log.info(getClass(), "msg.lup.lc.L200",">>> SAPHostControl liveDatabaseUpdate GETPACKAGELIST <<<");

				OperationResult or = SAPHostControlFactory.liveDatabaseUpdate( 
										log, hostCtrl, 1000, SAPHostControlFactory.getProperties(
											log,	request.getLcSystemId(), request.getLcHostname(), 
												localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(),
												"Execute", "GETPACKAGELIST", "" ) );	
		
				log.info(getClass(), "msg.lup.lc.L200",">>> SAPHostControl liveDatabaseUpdate GETPACKAGELIST successful <<<");	
				SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
				log.info(getClass(), "msg.lup.lc.L200",">>> SAPHostControl liveDatabaseUpdate GETPACKAGELIST result end <<<");
				// Every message is checked. A package-list message containing "Error!" fails at
				// once with a host agent hint. One naming "APO LC APPS" and the LC SID is passed
				// to setLcaVersions, and a rejected value also fails.
				ResponseMessage[] messages = or.getMOperationResults();
				for (int i=0; i<messages.length; i++) 
				{
				   	if (messages[i].getMMessageKey().equals( "SDB_GET_PACKAGELIST" ) && messages[i].getMMessageValue().contains("Error!" )) 
					{
						LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), messages[i].getMMessageValue() +
							" -> SAPDBCTRL Error occured: Path to sdbregview executable not set -> Update SAPHostAgent to the latest available version to solve this error");						
						log.error(getClass(), e);
						throw e;	    
					   

					} else if (messages[i].getMMessageKey().equals( "SDB_GET_PACKAGELIST" )	&& 
							   messages[i].getMMessageValue().contains("APO LC APPS") && 
							   messages[i].getMMessageValue().contains(request.getLcSystemId())) 				
					{
						log.info(SAPHostControlFactory.class,"Message "+String.valueOf(i)+" matches:" + messages[i].getMMessageValue() );		
					
						if (! dbInstance.setLcaVersions( messages[i].getMMessageValue() )) 
						{
				          	LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), "Determination of APO LC APPS version failed");
				           	log.error(getClass(), e);
				           	throw e;
				        }
					    dbInstance.logData();
					}	    
				}
				
				// Fails when, after the whole list, the instance still reports no LCA version.
				if (dbInstance.isLcaConfigured() == false) 
				{
					LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), "APO LC APPS version not found in packagelist of host " +
					                                        request.getLcHostname() + " for DB instance " + request.getLcSystemId());
					log.error(getClass(), e);
					throw e;
				}


				
				//
				// liveDatabaseUpdate GETINSTANCEDATA
				// 
				log.info(getClass(), "msg.lup.lc.L200",">>> SAPHostControl liveDatabaseUpdate GETINSTANCEDATA <<<");
				or = SAPHostControlFactory.liveDatabaseUpdate(  log, hostCtrl, 1000, SAPHostControlFactory.getProperties(
										log,	request.getLcSystemId(), request.getLcHostname(), 
												localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(),
												"Execute", "GETINSTANCEDATA", "" ) );
				
				log.info(getClass(), "msg.lup.lc.L200",">>> SAPHostControl liveDatabaseUpdate GETINSTANCEDATA successful <<<");	
				SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
				log.info(getClass(), "msg.lup.lc.L200",">>> SAPHostControl liveDatabaseUpdate GETINSTANCEDATA result end <<<");
				// Only the first message decides the clear case: key SDB_CHECK_UPDATEABLE with the
				// exact value "no instance data found". Any other reply, such as data left from an
				// earlier run, goes to evalShcGetInstanceDataOutput.
				messages = or.getMOperationResults();

				// is the message "no instance data found" returned?
				if (messages[0].getMMessageKey().equals( "SDB_CHECK_UPDATEABLE" ) && messages[0].getMMessageValue().equals( "no instance data found" )) 
				{
					log.info(getClass(), "msg.lup.lc.L200",">>> Instancedata clear -> database instance ready for update");		
				} else {
					try {
						evalShcGetInstanceDataOutput(messages, dbSoftware, dbInstance, request);
					} 
					catch (LiveCacheCheckFailedException e)
					{
						log.error(getClass(), e);
						throw e;	    
					}
				}
				
			} 
			//
		    // SAPHostControlOperationExceptions
			//
			catch (SAPHostControlOperationException shcoe ) {
				// The helper always throws, turning operation errors into check failures that
				// carry a hint.
				handleSAPHostControlOperationException(shcoe, request ); 		    		
			}
		} 
		
		//
		// SAPHostControlLocateException
		//
		catch (SAPHostControlLocateException shcle) 
		{
			// A locate failure means no session could be opened at all. It is logged and wrapped
			// as a check failure.
			log.error(getClass(), "msg.lup.lc.L200",  "SAPHostControlLocateException" );
			log.error(getClass(), "msg.lup.lc.L200",   shcle.getMessage() );	
			throw new LiveCacheCheckFailedException(getClass(), shcle);
		}	
        
		// Step 3 of 4: the instance is running, its LCA version is known and its instance data is
		// acceptable.
		processed++;
		getProgressInfoObserver().update(request , processed);


		
		
		// CHECK ABILITY
        // -------------
		notify(request, new StatusMessage("Check Ability for " +  request.getType() ));
		
		try{		
			// checkUpAbility throws on every failed comparison, so the only value it returns is
			// true.
			boolean upAbility = checkUpAbility(dbSoftware, dbInstance, request);
			if(upAbility)
				log.info(getClass(), "msg.lup.lc.L200",  "ABILITY for request execution is given with available SOFTWARE DATA");

		} catch (LiveCacheCheckFailedException e){
			log.info(getClass(), "msg.lup.lc.L200",  "ABILITY for request execution is NOT given with available SOFTWARE DATA");						
			log.error(getClass(), e);
			throw e;		    
		}

        processed++;
		getProgressInfoObserver().update(request , processed);       
		
	
		// FINALIZE
		// --------
		getProgressInfoObserver().complete(request);
		
        
    	log.info(getClass(), "msg.lup.lc.L002", "  Check End");
	}
	
	
	
    /** {@inheritDoc} */
	public boolean canRevokeCheck(LiveCachePatchRequestIF request) throws LiveCacheCanRevokeFailedException {
	
		// Revoking the check is always allowed.
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'canRevokeCheck(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Can Revoke Check always true");

		return true;
		
	}
	
	
	
    /** {@inheritDoc} */
	public void initRevokeCheck(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException {
		// One step, reported by revokeCheck through increment.
		int total = 1;
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'initRevokeCheck(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Revoke Check Initialization Start");	

		getProgressInfoObserver().initalize(request , total);
		
		log.info(getClass(), "msg.lup.lc.L002", "  Revoke Check Initialization End");	
	}
	
	
    /** {@inheritDoc} */
	public void revokeCheck(LiveCachePatchRequestIF request) throws LiveCacheRevokeFailedException {
		
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'revokeCheck(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Revoke Check Start");	

		
		// Nothing is undone here; the method only reports its single step.
		notify(request, new StatusMessage("msg.lup.lc.L005" ));
		getProgressInfoObserver().increment(request);
	
		log.info(getClass(), "msg.lup.lc.L002", "  Revoke Check End");	
	}

	
	
    /** {@inheritDoc} */
	public void initExecute(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException {
		
		// Prepares execute by refreshing credentials, completing the logon data and registering
		// events. execute re-initializes progress with its own total of 5.
		int total = 1;
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'initExecute(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Execute Initialization Start");	

		
		// refresh password
		// ----------------
		if (request.getType().equals( "liveCachePatchRequest")) {
			// Same patch-only refresh as the other init phases, so a password changed in the
			// handler properties since initialize is picked up before execute.
			try {
				localProp.refresh();
				Logon logon = getLogon(localProp, "abap.");
				localLogonParams.setLogonUserName( logon.user );
				localLogonParams.setLogonPassword( logon.password );
				
				logon = getLogon(localProp, "os.");
				localLogonParams.setOsUserName( logon.user );
				localLogonParams.setOsPassword( logon.password );
				
				logon = getLogon(localProp,"dbadmin.");
				localLogonParams.setDbmUserName( logon.user );
				localLogonParams.setDbmPassword( logon.password );
								
				log.info(getClass(), "msg.lup.lc.L200" , "Basis logon information refreshed" );
				
			} catch (PropertiesNotRefreshableException e) {
				log.error(getClass(), "msg.lup.lc.L200" , "PropertiesNotRefreshableException" );	
				log.error(getClass(), "msg.lup.lc.L200" , e.getMessage() );	
				throw new LiveCacheInitializationFailedException(getClass(), "SDTRequestHandlerPropertiesIF are not refreshable!" );
			 
			} catch (DiagException e) {
				log.error(getClass(), e);
				throw new LiveCacheInitializationFailedException(getClass(), e);
		    }
		}	
						
		// TEST MODE !!
		// ------------
		log.info(getClass(), "msg.lup.lc.L200" , "Complete the logon information from request data" );
		// Preset logon data again takes precedence over the request values.
		if (localLogonParams.isConfigured()) {
			log.info(getClass(), "msg.lup.lc.L200" , "Logon Information already complete" );
		} else {
			localLogonParams.setSid( request.getSystemId());
			localLogonParams.setHostName( request.getHostname());
			localLogonParams.setInstanceNumber( request.getInstanceNumber());
		}


		// Register event
		// --------------	 
	
		if (request.getType().equals( "liveCachePatchRequest")) {		
			
			// For patch requests, one patched event is registered per associated instance. execute
			// fires events built by the same getPatchedEvent at its end, so host and instance
			// number must match between the two calls.
			log.info(getClass(), "msg.lup.lc.L200" , "EVENT - register patchedEvent" );
			for (InstanceInfoIF associatedInstance : request.getAssociatedInstances()) {
				
				getExecutionRuntime().registerFired(request, getPatchedEvent(associatedInstance) );
				
			}										
		}
		
		
		// INITIALIZE
		// ----------
		getProgressInfoObserver().initalize(request , total);

		log.info(getClass(), "msg.lup.lc.L002", "  Execute Initialization End");	

	}

    /** {@inheritDoc} */
	public void execute(LiveCachePatchRequestIF request) throws LiveCacheExecutionFailedException {

		// Set once the OLTP database has been stopped, so the same run also starts it again after
		// the LC database is up.
		boolean oltpCare = false;
		
		try {
			// Five steps on the normal path: locate, update started, update finished, versions
			// verified, finalize. On the tmpon 10 path the count reaches only 3 of 5 before
			// complete is called.
			int total = 5;
			int processed = 0;
		
			LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'execute(LiveCacheRequestIF)'");
			log.info(getClass(), "msg.lup.lc.L200", "");
			log.info(getClass(), "msg.lup.lc.L002", "  Execute Start");

			log.info(getClass(), "msg.lup.lc.L005", new Object[] {request.getType(), request.getId(), request.getVersion()});
			log.info(getClass(), "msg.lup.lc.L006", new Object[] {request.getSystemId(), request.getHostname(), request.getInstanceNumber()});
			
			log.info(getClass(), "msg.lup.lc.L014", request.getLcSystemId(), request.getLcHostname() );
			log.info(getClass(), "msg.lup.lc.L018", Boolean.valueOf(request.getOneDB()) );
					
			List<InstanceInfoIF> assocInstances = request.getAssociatedInstances();
			Iterator<InstanceInfoIF> it = assocInstances.iterator();
			while (it.hasNext()) {
				InstanceInfoIF assocInstance = it.next();
				log.info(getClass(), "msg.lup.lc.L015", assocInstance.getHostname(), assocInstance.getInstanceNumber() );
			}
			
			
			
			// INITIALIZE
			// ----------
			getProgressInfoObserver().initalize(request , total);
			notify(request, new StatusMessage("Locate Database Software and Database Instance" ));
	
				
			File tempDir = getTempDir( "LC" );

			log.info(getClass(), "msg.lup.lc.L100", "tempDir=", tempDir.getAbsolutePath() );		

			// Same scan as check. The full path of the software found here is what the UPDATE
			// operation installs.
			DatabaseSoftware dbSoftware = new DatabaseSoftware( log, traceLevel );
			if ( !scanAndSetExtractedDbSoftware(dbSoftware, request, tempDir) ) 
			{
				LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), "Extracted Database Software not found");
				log.error(getClass(), e);
				throw e;
			}
			
			File jdbcLocation = getJdbcLocation();		
			log.info(getClass(), "msg.lup.lc.L200", "JDBC driver location: "+ jdbcLocation.getAbsolutePath() );
			DBMOperator dbm= new DBMOperator( log , request.getLcSystemId(), request.getLcHostname(), 
					                         localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(), jdbcLocation.getAbsolutePath());
			// Unlike check, the "RTEError" reply itself becomes the failure message, without a
			// credential hint.
			String resState = dbm.execute("db_state");
			if (resState.contains("RTEError")) 
			{
			   	log.error(getClass(), "msg.lup.lc.L200", resState);
				throw new LiveCacheCheckFailedException(getClass(), resState);		    
			}

			DatabaseInstance dbInstance = new DatabaseInstance( log , dbm, request.getLcSystemId(), request.getLcHostname(), traceLevel);

			
			
			// Step 1 of 5: extracted software, JDBC driver and DBM connection all located.
			processed++;
			getProgressInfoObserver().update(request , processed);
					
			

			// DELAY UNTIL ALL APPROPRIATE INSTANCES STOPPED
			// ---------------------------------------------
			if (request.getType().equals("liveCachePatchRequest")) {
		
				// For patch requests the update waits until every associated instance has reported
				// its stopped event. An event that never fires is only logged.
				notify(request, new StatusMessage("Wait for associated instances shutdown" ));
				log.info(getClass(), "msg.lup.lc.L200" , "EVENT - wait until all associated instances are down" );
				waitForAllInstancesStopped(request);
			}

					
			// DATABASE UPDATE EXECUTION
			// -------------------------	
			if (tmpon == 10)
			{
				// With tmpon 10 no host control call is made. Two status messages are each shown
				// for 5 seconds, and an interrupt only cuts that pause short.
				log.info(getClass(), "msg.lup.lc.L200", "Database Update requested to be SKIPPED (see preceding messages)");
				
				notify(request, new StatusMessage("Database Update Skipped" ));
				try {							
					log.info(getClass(), "msg.lup.lc.L200",  "Database Update Skipped - Message Display...");
					Thread.sleep(5000);							
				} catch (InterruptedException ie) {
					log.info(getClass(), "msg.lup.lc.L200",  "Database Update Skipped - Message Display End");			 	
				}
				
				processed++;
			    getProgressInfoObserver().update(request , processed);
			
			    notify(request, new StatusMessage("Start Database Skipped" ));
				try {							
					log.info(getClass(), "msg.lup.lc.L200",  "Start Database Skipped - Message Display...");
					Thread.sleep(5000);							
				} catch (InterruptedException ie) {
					log.info(getClass(), "msg.lup.lc.L200",  "Start Database Skipped - Message Display End");			 	
				}				
			}
			else
			{									
				// The second step is reported before the session is opened, so it marks the start
				// of the update work.
				notify(request, new StatusMessage("Database Update Execution" ));			
				processed++;
			    getProgressInfoObserver().update(request , processed);
						
				try {
				//
				// create saphostcontrol
				//
				log.info(getClass(), "msg.lup.lc.L200",  "SAPHostControl creation");
				// Opened on the request host with the os. credentials. Stop, update, package list
				// and start operations for both databases all go through this one session.
				SAPHostControlInterface hostCtrl = SAPHostControlFactory.getSAPHostControl( 
						request.getHostname(), 
						localLogonParams.getOsUserName(), localLogonParams.getOsPassword() );		
				log.info(getClass(), "msg.lup.lc.L200",  "SAPHostControl creation successful");		 
			
				
				try {							
			
					OperationResult or;
					String opID;
					ResponseMessage[] messages;			 
					boolean opWait;
					
					//
					// stopDatabase for MaxDB OLTP System only
					//
					if (!request.getOneDB())
					{
						// Stops the OLTP database, addressed by request.getSystemId and
						// getHostname instead of the LC values, with the O-FORCE option. It is
						// only stopped when getOneDB is false.
						oltpCare = true;
												
						log.info(getClass(), "msg.lup.lc.L200",   "MaxDB OLTP database shutdown necessary" );
						log.info(getClass(), "msg.lup.lc.L200",   ">>> SAPHostControl stopDatabase <<<");		   
					
						// The maxdbadmin pair is used when initialize found it; otherwise the
						// dbadmin pair is used for the OLTP database as well.
						if (localLogonParams.hasMaxDbmCredentials()) 
						{							
							or = SAPHostControlFactory.stopDatabase( log, hostCtrl,
									SAPHostControlFactory.getProperties(log, request.getSystemId(), request.getHostname(), 
													localLogonParams.getMaxDbmUserName(), localLogonParams.getMaxDbmPassword(), "", "", "" ), 
									SAPHostControlFactory.getOperationOptions(log, 0, "O-FORCE" ));
						}  
						else 
						{
							or = SAPHostControlFactory.stopDatabase( log, hostCtrl, 
									SAPHostControlFactory.getProperties(log, request.getSystemId(), request.getHostname(), 
													localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(), "", "", "" ), 
									SAPHostControlFactory.getOperationOptions(log, 0, "O-FORCE" ));
						}
						
						log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl stopDatabase Operation started <<<");					    
						SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
						// The operation runs asynchronously, and its ID is what the loop below
						// polls.
						opID = or.getMOperationID();
						log.info(getClass(), "msg.lup.lc.L100",   ">>> SAPHostControl stopDatabase Operation ID = ", opID);	
						
						
			
						// Polls every 5 seconds until isOperationFinished returns true, then
						// fetches and logs the final result. There is no upper bound on the wait,
						// and an interrupt only logs and polls again.
						opWait = true;
						while (opWait) 
						{
							if (hostCtrl.isOperationFinished(opID)) 
							{
								opWait = false;						
								or = SAPHostControlFactory.getOperationResults(log, hostCtrl, -1, opID);
								SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
							} 
							else 
							{
								try {							
									log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl stopDatabase Operation running...");
									Thread.sleep(5000);
								} catch (InterruptedException ie) {													
									log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl stopDatabase Interrupted.");			 	
								}						
							}
						}
						log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl stopDatabase finished <<<");
																			
					}
					else
					{
						log.info(getClass(), "msg.lup.lc.L200",   "MaxDB OLTP database shutdown NOT necessary" );
						log.info(getClass(), "msg.lup.lc.L200",    "Request Hostname   ="+request.getHostname());
						log.info(getClass(), "msg.lup.lc.L200",    "Request LcHostname ="+request.getLcHostname());					
					}
					//
					// liveDatabaseUpdate UPDATE
					//
					log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl liveDatabaseUpdate UPDATE <<<");
	
					// Starts the update of the LC system asynchronously, passing the extracted
					// software's full path as the third property value. The returned operation ID
					// is polled below.
					or = SAPHostControlFactory.liveDatabaseUpdate( 
																log, hostCtrl, 0, SAPHostControlFactory.getProperties(
																log, request.getLcSystemId(), request.getLcHostname(), 
																localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(),
																"Execute", "UPDATE", dbSoftware.getFullPath() ) );										   
					log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl liveDatabaseUpdate UPDATE successfully started <<<");
					SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
					opID = or.getMOperationID();
					log.info(getClass(), "msg.lup.lc.L100",   ">>> SAPHostControl liveDatabaseUpdate UPDATE Operation ID = ", opID);	
						
					opWait = true;
					while (opWait) 
					{
						if (hostCtrl.isOperationFinished(opID)) 
						{
							log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl liveDatabaseUpdate UPDATE finished");
							opWait = false;
							// A failure while fetching the final result is logged together with
							// the start reply and rethrown. It then reaches
							// handleSAPHostControlOperationException through the outer catch.
							try {
								or = SAPHostControlFactory.getOperationResults(log, hostCtrl, -1, opID);
								SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
							} catch (SAPHostControlOperationException shcoe ) {
								log.error(getClass(), "msg.lup.lc.L200",   "SAPHostControlOperationException" );
								log.error(getClass(), "msg.lup.lc.L200",   shcoe.getMessage() );	
								SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );		    		
							   throw shcoe;
							}
						} 
						else 
						{
							try {							
								log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl liveDatabaseUpdate UPDATE running...");
								Thread.sleep(5000);
							} 
							catch (InterruptedException ie) 
							{													
								log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl liveDatabaseUpdate UPDATE Interrupted.");			 	
							}						
						}
					}
		
					log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl liveDatabaseUpdate UPDATE finished <<<");
					
					// Step 3 of 5: the update operation reported that it finished.
					processed++;
				    getProgressInfoObserver().update(request , processed);
								
					
					
					// extra checks
					// check: db version
					notify(request, new StatusMessage("Check Achievement of Target Versions" ));						
					log.info(getClass(), "msg.lup.lc.L200",  "dbInstance: get current instance version");	
					// The instance object is initialized again after the update, before its
					// versions are compared with the software.
					dbInstance.initialize();
					
					// check: db lca version
					log.info(getClass(), "msg.lup.lc.L200",  "dbInstance: get current instance LCA version");	
			
					log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl liveDatabaseUpdate GETPACKAGELIST <<<");		
					
					// The same package-list evaluation as in check, now run against the updated
					// instance to get its current LCA version.
					or = SAPHostControlFactory.liveDatabaseUpdate( 
																log, hostCtrl, 1000, SAPHostControlFactory.getProperties(
																log, request.getLcSystemId(), request.getLcHostname(), 
																localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(),
																"Execute", "GETPACKAGELIST", "" ) );										
					log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl liveDatabaseUpdate GETPACKAGELIST successful <<<");	
					SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
					log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl liveDatabaseUpdate GETPACKAGELIST result end <<<");
					messages = or.getMOperationResults();
					for (int i=0; i<messages.length; i++) 
					{
						if (messages[i].getMMessageKey().equals( "SDB_GET_PACKAGELIST" ) && messages[i].getMMessageValue().contains("Error!" )) 
						{
							log.error(getClass(), "msg.lup.lc.L200",   "SAPDBCTRL Error occured: Path to sdbregview executable not set -> Update SAPHostAgent to the latest available version to solve this error" );
							throw new LiveCacheCheckFailedException(getClass(), messages[i].getMMessageValue() +
										" -> SAPDBCTRL Error occured: Path to sdbregview executable not set -> Update SAPHostAgent to the latest available version to solve this error");							
						}  
						else if (messages[i].getMMessageKey().equals( "SDB_GET_PACKAGELIST" ) && 
								 messages[i].getMMessageValue().contains("APO LC APPS")	&&
								 messages[i].getMMessageValue().contains(request.getLcSystemId())) 				
						{
							log.info(SAPHostControlFactory.class,"Message "+String.valueOf(i)+" matches:" + messages[i].getMMessageValue() );		

							if (!dbInstance.setLcaVersions(messages[i].getMMessageValue())) 
							{
								log.error(getClass(), "msg.lup.lc.L200",   ">>> EVAL: Determination of APO LC APPS version failed" );
								LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), "Determination of APO LC APPS version failed");
								log.error(getClass(), e);
								throw e;
							}
							dbInstance.logData();
						}
					}
						
					if (!dbInstance.isLcaConfigured()) 
					{
						log.error(getClass(), "msg.lup.lc.L200",   ">>> EVAL: APO LC APPS version not found in packagelist of host " + request.getLcHostname() + " for DB instance " + request.getLcSystemId() );
						LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), "APO LC APPS version not found in packagelist of host " + request.getLcHostname() + " for DB instance " + request.getLcSystemId());
						log.error(getClass(), e);
						throw e;
					}
		
					// The target counts as reached only if the instance's VersionFA, LCA release
					// and LCA build all equal the software's. A mismatch fails the run even though
					// the update operation reported finished.
					boolean updFinalCheck = true;
					if (!dbSoftware.getVersionFA().equals(dbInstance.getVersionFA()) ) 
					{
						updFinalCheck = false;
					}
					if (!dbSoftware.getLcaRelease().equals(dbInstance.getLcaRelease()) ) 
					{
						 updFinalCheck = false;
					}
					if (!dbSoftware.getLcaBuild().equals(dbInstance.getLcaBuild()) ) 
					{
						 updFinalCheck = false;
					}
								
					if (updFinalCheck) 
					{
						 log.info(getClass(), "msg.lup.lc.L200",  "dbInstance: target version successfully reached");
					} 
					else 
					{
						log.error(getClass(), "msg.lup.lc.L200",   "SAP liveCache target version not reached, this indicates an unnoticed update operation failure -> Check SDBUPD logfile under /sapdb/data/wrk" );
						throw new LiveCacheCheckFailedException(getClass(), "SAP liveCache target version not reached, this indicates an unnoticed update operation failure -> Check SDBUPD logfile under /sapdb/data/wrk");		    
					}
					
					// Step 4 of 5: the target versions were reached.
					processed++;
				    getProgressInfoObserver().update(request , processed);
							

					// start database
					notify(request, new StatusMessage("Start Database" ));				
					log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl startDatabase <<<");					    				
					
					// Starts the LC database with the O-SERVICE option and dbadmin credentials,
					// then polls it to completion like the other operations.
					or = SAPHostControlFactory.startDatabase( log, hostCtrl, SAPHostControlFactory.getProperties(
							log, request.getLcSystemId(), request.getLcHostname(), 
							localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(), "", "", "" ),  SAPHostControlFactory.getOperationOptions(log, 0,"O-SERVICE" ));
	


					log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl startDatabase Operation started <<<");					    
					SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
					opID = or.getMOperationID();
					log.info(getClass(), "msg.lup.lc.L100",    ">>> SAPHostControl startDatabase Operation ID = ", opID);	
					
					opWait = true;
					while (opWait) 
					{
						if (hostCtrl.isOperationFinished(opID)) 
						{
							opWait = false;						
							or = SAPHostControlFactory.getOperationResults(log, hostCtrl, -1, opID);
							SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
						} 
						else 
						{
							try {							
								log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl startDatabase Operation running...");
								Thread.sleep(5000);
						    } catch (InterruptedException ie) {													
								 log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl startDatabase Interrupted.");			 	
						  }						
						}
					}
					log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl startDatabase finished <<<");
					
					//
					// startDatabase for MaxDB OLTP System only
					//
					if (oltpCare)
					{
						// The OLTP database stopped earlier is started last, using the same
						// credential choice as the stop.
						log.info(getClass(), "msg.lup.lc.L200",   "MaxDB OLTP database start necessary" );
						log.info(getClass(), "msg.lup.lc.L200",   ">>> SAPHostControl startDatabase <<<");					    								
						if (localLogonParams.hasMaxDbmCredentials()) 
						{
						   or = SAPHostControlFactory.startDatabase( log, hostCtrl, 
								SAPHostControlFactory.getProperties(log, request.getSystemId(), request.getHostname(), 
												localLogonParams.getMaxDbmUserName(), localLogonParams.getMaxDbmPassword(), "", "", "" ), 
												SAPHostControlFactory.getOperationOptions(log, 0,"O-SERVICE" ));
						} 
						else 
						{
						   or = SAPHostControlFactory.startDatabase( log, hostCtrl, 
								SAPHostControlFactory.getProperties(log, request.getSystemId(), request.getHostname(), 
												localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(), "", "", "" ), 
												SAPHostControlFactory.getOperationOptions(log, 0,"O-SERVICE" ));
						}
						
						log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl startDatabase Operation started <<<");					    
						SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
						opID = or.getMOperationID();
						log.info(getClass(), "msg.lup.lc.L100",   ">>> SAPHostControl startDatabase Operation ID = ", opID);	
				
						opWait = true;
						while (opWait) 
						{
							if (hostCtrl.isOperationFinished(opID)) 
							{
								opWait = false;						
								or = SAPHostControlFactory.getOperationResults(log, hostCtrl, -1, opID);
								SAPHostControlFactory.logOperationResult( or, log, SAPHostControlFactory.class );
							} 
							else 
							{
								try {							
									log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl startDatabase Operation running...");
									Thread.sleep(5000);
								} catch (InterruptedException ie) {													
									log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl startDatabase Interrupted.");			 	
								}						
							}
						}
						log.info(getClass(), "msg.lup.lc.L200",  ">>> SAPHostControl startDatabase finished <<<");																	
					}				
				} catch (RemoteException re) {
					log.error(getClass(), "msg.lup.lc.L200",   "RemoteException" );
					throw new LiveCacheCheckFailedException(getClass(), "RemoteException: " + re.getMessage());
				} catch (SAPHostControlOperationException shcoe ) {
			    	// The helper always throws, so operation errors end execute with a hint
			    	// attached.
			    	handleSAPHostControlOperationException(shcoe, request );			    	
				}
					 
			} catch (SAPHostControlLocateException shcle) {			 	
			  		   	// A session that cannot be located fails the run before any database has
			  		   	// been stopped.
			  		   	log.error(getClass(), "msg.lup.lc.L200",  "EX", shcle.getMessage() );			   	 
			  		   	throw new LiveCacheCheckFailedException(getClass(), shcle);
					   	
			}
		}     
		
		// Fire event
		// ----------	 

		if (request.getType().equals( "liveCachePatchRequest")) 
		{	
			// Fires one patched event per associated instance, matching the registrations made in
			// initExecute. This also happens on the tmpon 10 skip path.
			log.info(getClass(), "msg.lup.lc.L200" , "EVENT - fire that LC patch is complete" );
			for (InstanceInfoIF associatedInstance : request.getAssociatedInstances()) {
								
				getExecutionRuntime().fire(request, getPatchedEvent(associatedInstance));
			}															
		}			
		
		// FINALIZE
		// --------
		processed++;
		getProgressInfoObserver().update(request , processed);
	    getProgressInfoObserver().complete(request);

        
    	log.info(getClass(), "msg.lup.lc.L002", "  Execute End" );
		} catch (DiagException e) {
			// Any DiagException raised in execute becomes an execution failure tagged with the
			// request id.
			throw new LiveCacheExecutionFailedException(request.getId(), e);
		}
	}


	
    /** {@inheritDoc} */
	public boolean canRevokeExecute(LiveCachePatchRequestIF request, boolean completed) throws LiveCacheCanRevokeFailedException {
		
		// LC.properties is re-read on every call instead of reusing initialize's copy, so a
		// revoke.level added later takes effect. The completed flag is not consulted. Example:
		// revoke.level=1 allows the revoke, while 0, a negative value or no key refuses it.
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'canRevokeExecute(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  Can Revoke Execute");	

		// Loaded with the same clear-on-any-failure rules as in initialize.
		Properties effProps = new Properties();
		File propFile = new File( getFileSystem().getConfigDir(), propFileName );
		
		if (propFile.exists() ) {
			try {
				InputStream in = new FileInputStream( propFile );
				try {
					effProps.load(in);
					log.info(getClass(), "msg.lup.lc.L003", propFile.getAbsolutePath() );
				} catch (IOException ioe) {
					log.warning(ioe.getClass(), ioe.getMessage());
					log.warning(getClass(), "msg.lup.lc.E001", propFile.getAbsolutePath() );
					effProps.clear();
				} catch (IllegalArgumentException iae) {
					log.warning(iae.getClass(), iae.getMessage());
					log.warning(getClass(), "msg.lup.lc.E001", propFile.getAbsolutePath() );
					effProps.clear();
				} finally {
					in.close();
				}
			} catch (IOException ioe) {
				log.warning(ioe.getClass(), ioe.getMessage());
				log.warning(getClass(), "msg.lup.lc.E001", propFile.getAbsolutePath() );
				effProps.clear();
			}
		}
		
		if (effProps.containsKey( "revoke.level" )) {				
			log.info( getClass(), "msg.lup.lc.L200",  "REVOKE activated on level "+ effProps.getProperty( "revoke.level" ) );
			// Must be an integer; otherwise Integer.parseInt throws NumberFormatException out of
			// this method.
			int revokeLevel = Integer.parseInt(effProps.getProperty( "revoke.level" ) );
			if (revokeLevel > 0) {
				log.info(getClass(), "msg.lup.lc.L002", "  Revoke allowed due to manual setting!");	
				return true;
			} 
		}

		log.info(getClass(), "msg.lup.lc.L002", "  No Revoke allowed!");	
		return false;	
	}
	
	
	
    /** {@inheritDoc} */
	public void initRevokeExecute(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException {		
		// not implemented
	}
	

	
    /** {@inheritDoc} */
	public void revokeExecute(LiveCachePatchRequestIF request, boolean completed) throws LiveCacheRevokeFailedException {
		// not implemented
	}

	
	
    /** {@inheritDoc} */
	public void initPostExecute(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException {
		// Completes the logon data and sets the single step that postExecute reports.
		int total = 1;
		LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'initPostExecute(LiveCacheRequestIF)'");
		log.info(getClass(), "msg.lup.lc.L200", "");
		log.info(getClass(), "msg.lup.lc.L002", "  PostExecute Initialization Start");	

		
		log.info(getClass(), "msg.lup.lc.L200" , "Complete the logon information from request data" );
		if (localLogonParams.isConfigured()) {
			log.info(getClass(), "msg.lup.lc.L200" , "Logon Information already complete" );
		} else {
			localLogonParams.setSid( request.getSystemId());
			localLogonParams.setHostName( request.getHostname());
			localLogonParams.setInstanceNumber( request.getInstanceNumber());
		}

		
		// INITIALIZE
		// ----------
		getProgressInfoObserver().initalize(request , total);

		log.info(getClass(), "msg.lup.lc.L002", "  PostExecute Initialization End");	
	}

	
	
    /** {@inheritDoc} */
	public void postExecute(LiveCachePatchRequestIF request)  throws LiveCachePostExecutionFailedException {
		
		// A single step: the method only checks that the LC database still answers db_state
		// through the JDBC driver. An "RTEError" reply fails with a generic message.
		try {
			int total = 1;
			int processed = 0;
		
			LiveCacheTraceIF.trc.debug(getClass(), "Entering method 'postExecute(LiveCacheRequestIF)'");
			log.info(getClass(), "msg.lup.lc.L200", "");
			log.info(getClass(), "msg.lup.lc.L002", "  PostExecute Start");	

			log.info(getClass(), "msg.lup.lc.L005", new Object[] {request.getType(), request.getId(), request.getVersion()});
			log.info(getClass(), "msg.lup.lc.L006", new Object[] {request.getSystemId(), request.getHostname(), request.getInstanceNumber()});
			
			log.info(getClass(), "msg.lup.lc.L014", request.getLcSystemId(), request.getLcHostname() );
			log.info(getClass(), "msg.lup.lc.L018", Boolean.valueOf(request.getOneDB()) );
					
			List<InstanceInfoIF> assocInstances = request.getAssociatedInstances();
			Iterator<InstanceInfoIF> it = assocInstances.iterator();
			while (it.hasNext()) {
				InstanceInfoIF assocInstance = it.next();
				log.info(getClass(), "msg.lup.lc.L015", assocInstance.getHostname(), assocInstance.getInstanceNumber() );
			}		
			
			// INITIALIZE
			// ----------
			getProgressInfoObserver().initalize(request , total);
			
			// The status text announces a parameter adaptation, but this method only runs the
			// db_state probe below.
			notify(request, new StatusMessage("Adapt Database Parameters" ));
		
			
			File jdbcLocation = getJdbcLocation();		
			log.info(getClass(), "msg.lup.lc.L200", "JDBC driver location: "+ jdbcLocation.getAbsolutePath() );
							
			DBMOperator dbm= new DBMOperator(log, request.getLcSystemId(), request.getLcHostname(), 
                                             localLogonParams.getDbmUserName(), localLogonParams.getDbmPassword(),
                                             jdbcLocation.getAbsolutePath());
										
			String resState = dbm.execute("db_state");
			if (resState.contains("RTEError")) 
			{
				log.error(getClass(), "msg.lup.lc.L200",  "DBMOperator exception occured!");
				throw new LiveCacheCheckFailedException(getClass(), "DBMOperator exception occured!");
			}
			

			processed++;
			getProgressInfoObserver().update(request , processed);
			getProgressInfoObserver().complete(request);
	    
			log.info(getClass(), "msg.lup.lc.L002", "  PostExecute End" );	
			
		} catch (DiagException e) {
			// Any DiagException raised here becomes a post-execution failure tagged with the
			// request id.
			throw new LiveCachePostExecutionFailedException(request.getId(), e);
		}
	}

	
    /** {@inheritDoc} */
	public boolean canRevokePostExecute(LiveCachePatchRequestIF request, boolean completed) throws LiveCacheCanRevokeFailedException {
		// Revoking post-execution is always allowed, whatever the completed flag says.
		return true;
	}

	
	
    /** {@inheritDoc} */
	public void initRevokePostExecute(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException {
		// not implemented
	}


	
    /** {@inheritDoc} */
	public void revokePostExecute(LiveCachePatchRequestIF request, boolean completed) throws LiveCacheRevokeFailedException{
		// not implemented
	}

	


	
	// ##############################################
	// LOCAL METHODS
	// ##############################################


    /** {@inheritDoc} */
	public void configure(LoggerIF log) throws BootStrappingConfigurationException {
		// Points the process work and log directories at the handler's temp and log directories.
		// It then configures the utility factories with the lib directory and a guessed OS code.
		// getInstanceProfile relies on the profile factory set up here.
		ProcessFactory.setWorkDir(getFileSystem().getTempDir().getAbsolutePath());
		ProcessFactory.setLogDir (getFileSystem().getLogDir().getAbsolutePath());
        UtilFactoryManager.configure(log, getFileSystem().getLibDir(), OSCode.guessOsCode());		
        log.info(getClass(), "msg.lup.lc.L200" , "Factory Managers configured successfully" );		
        log.info(getClass(), "msg.lup.lc.L100" , "libDir=", getFileSystem().getLibDir().getAbsolutePath() );	
		log.info(getClass(), "msg.lup.lc.L100" , "OSCode=", OSCode.guessOsCode().toString() );
	}
		
	
	
	/**
	 * Immutable user and password pair returned by getLogon. The enclosing class reads its fields
	 * directly.
	 */
	private static class Logon {
		private final String user;
		private final String password;
		Logon(String user, String password) {
			this.user = user;
			this.password = password;
		}
	}
	
	
	/**
	 * The user comes from the handler properties when they contain userKey, otherwise from
	 * effProps. With no user at all, NoLogonCredentialsException names userKey. The password is
	 * looked up in the same source that supplied the user, because both branches test userKey. A
	 * null password raises the exception naming passwordKey.
	 */
	private Logon getLogon(SDTRequestHandlerPropertiesIF prop, Properties effProps, String userKey, String passwordKey)
		throws NoLogonCredentialsException, NoSuchRequestHandlerPropertyException
	{
		String userValue = null;
		String passwordValue = null;
		
		// Only key names are logged here, never the values.
		log.info(getClass(), "msg.lup.lc.L200" , "userKey=" + userKey );
		log.info(getClass(), "msg.lup.lc.L200" , "userPassword=" + passwordKey );
		
		if (prop.hasProperty(userKey)) {
			userValue = prop.getProperty(userKey);
		} else if (effProps.containsKey(userKey)) {
			userValue = effProps.getProperty(userKey);
		} else {
			userValue = null;
		}
		if (userValue == null) {
			throw new NoLogonCredentialsException (userKey);
		}
		
		if (prop.hasProperty(userKey)) {
			passwordValue = prop.getProperty(passwordKey);
		} else if (effProps.containsKey(userKey)) {
			passwordValue = effProps.getProperty(passwordKey);
		} else {
			passwordValue = null;
		}
		if (passwordValue == null) {
			throw new NoLogonCredentialsException (passwordKey);
		}
		
		return new Logon (userValue, passwordValue);
	}
	
	
	/**
	 * Builds the keys from the prefix. Example: "os." looks up os.user and os.password.
	 */
	private Logon getLogon(SDTRequestHandlerPropertiesIF prop, Properties effProps, String prefix)
		throws NoLogonCredentialsException, NoSuchRequestHandlerPropertyException
	{
		return getLogon (prop, effProps, prefix + "user", prefix + "password");
	}
	
	
	/**
	 * An empty Properties serves as the fallback, so only the handler properties count. The
	 * refresh paths in the init phases use this form.
	 */
	private Logon getLogon(SDTRequestHandlerPropertiesIF prop, String prefix)
	    throws NoLogonCredentialsException, NoSuchRequestHandlerPropertyException
	{
	    Properties dummyProp = new Properties();
	    return getLogon (prop, dummyProp, prefix + "user", prefix + "password");
	}

	
	/**
	 * Locates the profile from the request's SID, host and instance number and the directory
	 * returned by getProfileDir. It needs the profile factory configured by configure.
	 */
	protected final InstanceProfileIF getInstanceProfile(SDTRequestIF req)
		throws InstanceProfileNotFoundException
	{
		String sid          = req.getSystemId();
		File profileDir     = getProfileDir();	
		log.info(getClass(), "msg.lup.lc.L100" , "Profile Directory=", profileDir.getAbsolutePath() );	
		
		
		String  hostname       = req.getHostname();
		String  instanceNumber = req.getInstanceNumber();
		return UtilFactoryManager.getProfileFactory().getInstanceProfile(log, sid, profileDir, hostname, instanceNumber);
	}

	
	/**
	 * Only builds the path under the file system temp directory; callers create it when needed.
	 * Example: "LC" gives the LC subdirectory that extract fills.
	 */
	private File getTempDir(String subDirName) {
		return new File( getFileSystem().getTempDir(), subDirName );
	}
	
	
	/**
	 * A fixed location: sapdbc.jar in the JDBC temp subdirectory, where initExtract copies the
	 * driver for upgrade requests. check, execute and postExecute all fail early when the file is
	 * absent.
	 */
	private File getJdbcLocation() throws LiveCacheCheckFailedException {
		File jdbcLocation = new File( new File(getFileSystem().getTempDir(), "JDBC"), "sapdbc.jar" );
		if (jdbcLocation.exists()) {
			return jdbcLocation;
		}
		log.error(getClass(), "msg.lup.lc.L200" ,  "Missing JDBC driver, manual provision of file "+ jdbcLocation.getAbsolutePath() +" necessary! (on DB2 systems)" );
		throw new LiveCacheCheckFailedException(getClass(), "Missing JDBC driver, manual provision of file "+ jdbcLocation.getAbsolutePath() +" necessary! (on DB2 systems)");
	}

	
	/**
	 * The event is identified by host and instance number, so registering in initExecute and
	 * firing in execute refer to the same event.
	 */
	private SDTEventIF getPatchedEvent(InstanceInfoIF associatedInstance) {
		
		return SDTEventFactory.getLiveCachePatchedEvent(associatedInstance.getHostname(), associatedInstance.getInstanceNumber());
	}
 
	
	/**
	 * Waits for each associated instance in list order. SDTEventNotFiredException is logged and
	 * the loop moves to the next instance, while SDTEventWaitFailedException propagates to the
	 * caller.
	 */
	private void waitForAllInstancesStopped(LiveCachePatchRequestIF request) throws SDTEventWaitFailedException {
		for (InstanceInfoIF instance : request.getAssociatedInstances()) {
			try {
				waitFor(request, SDTEventFactory.getInstanceStoppedEvent(instance.getHostname(), instance.getInstanceNumber()));
			}
		    catch(SDTEventNotFiredException e) 
		    {
				log.info(getClass(), e.getLogMessage());
			}
		}
	}
	
	
	
	/**
	 * Returns true at the first directory entry whose name starts with the chosen prefix and that
	 * dbSoftware.initialize accepts. Returns false when tempDir does not exist or no entry is
	 * accepted.
	 */
	private boolean scanAndSetExtractedDbSoftware( DatabaseSoftware dbSoftware, LiveCachePatchRequestIF request, File tempDir ) {
		String scanPrefix = null;
		int spotted = 0;
		
	    SoftwareComponent[] softComps = request.getSoftwareComponents();
		// Checked before any package is examined, so a run without extraction fails here.
		if(!tempDir.exists()) return false;

        for (int i = 0; i < softComps.length; ++i)
        {
            List supportPackages = softComps[i].getSupportPackages();
            for (int j = 0; j < supportPackages.size(); ++j)
            {
                SupportPackage supportPackage = (SupportPackage)supportPackages.get(j);
                // For a component named LIVECACHE, version "4.0" selects "apo" and any other
                // version "lca". A package name starting with MAX then overrides this with
                // "maxdb". scanPrefix is not reset between packages, so a package of another
                // component reuses the last prefix chosen.
                if (softComps[i].getName().equals("LIVECACHE")) 
                {
                    log.info(getClass(), "msg.lup.lc.L100" , "softComp Version", softComps[i].getVersion().toString());
                    if (softComps[i].getVersion().equals("4.0")) 
                    {
                        scanPrefix = "apo";
                        log.info(getClass(), "msg.lup.lc.L200" , "apo prefix user due to (older) softComp version 4.0");      
                    } 
                    else // newer versions use the normal lca string
                    {
                        scanPrefix = "lca"; 
                        log.info(getClass(), "msg.lup.lc.L200" , "normal prefix");
                    }
                }
                if (supportPackage.getName().toString().startsWith( "MAX" )) 
                { 
                    scanPrefix = "maxdb"; 
                }
                log.info(getClass(), "msg.lup.lc.L100" , "Extraction directory will be scanned for prefix", scanPrefix);
                if( scanPrefix != null ) 
                {
                    // Entries are tested in the order File.list returns them, and that order is
                    // unspecified. With several fitting entries, whichever comes first and
                    // initializes wins.
                    String tempDirList[] = tempDir.list();
                    for (int k = 0; k < tempDirList.length; ++k)
                    {    
                        String tempDirListItem = tempDirList[k].toString();
                        if (traceLevel > 0)
                        {
                            log.info(getClass(), "msg.lup.lc.L100", "tempDirListItem=", tempDirListItem ); // Trace
                        }
                        if (tempDirListItem.startsWith(scanPrefix)) 
                        {
                            spotted++;
                            log.info(getClass(), "msg.lup.lc.L100" , "Found fitting database software:", tempDirListItem );
                            try 
                            { 
                                // On success the method returns at once, so later entries and
                                // packages are never looked at.
                                dbSoftware.initialize(scanPrefix, supportPackage.getName(), tempDir.getAbsolutePath(), tempDirListItem );
                                return true;
                            }
                            catch (DeserializationException de) 
                            { 
                                log.error(getClass(), "msg.lup.lc.L100", "EX", de.getMessage());
                                log.error(getClass(), "msg.lup.lc.L200" , "Exception during deserialization of database software");
                            }
                        }
                    } // for(k..)
                    // Reached only when no entry was accepted. spotted above zero means names
                    // matched the prefix but none of them initialized.
                    if (spotted == 0) {
	                    log.error(getClass(), "msg.lup.lc.L200" , "No fitting database software found");
                    } else {
	                    log.info(getClass(), "msg.lup.lc.L100" , "Number of fitting database software pathes:", Integer.valueOf(spotted));
                    }
                } 
                else // scanPrefix == null (error)
                {
                	// scanPrefix is still null here only when neither this package nor any earlier
                	// one was under a LIVECACHE component or had a name starting with MAX.
                	log.error(getClass(), "msg.lup.lc.L100" , "Request support package has an unknown prefix:", supportPackage.getName());
                }
            } // for(j..)
        }
        return false;	
    }
	
	
	/**
	 * Called when GETINSTANCEDATA returned data. Each block is headed by an SDB_CHECK_UPDATEABLE
	 * message containing INSTANCE and the LC SID. The method finds the block's TARGET_RELEASE and
	 * APO_TARGET_RELEASE lines and accepts leftover data only if it targets the software now
	 * extracted, so an interrupted update can resume. If no block names the LC SID, the data is
	 * taken to belong to other instances and accepted.
	 */
	private void evalShcGetInstanceDataOutput( ResponseMessage[] messages, DatabaseSoftware dbSoftware, DatabaseInstance dbInstance, 
			                                   LiveCachePatchRequestIF request ) throws LiveCacheCheckFailedException {
		boolean found = false;	
		// Indices into messages, where 0 means not found.
		int target_release = 0;
		int apo_target_release = 0;
		
		for (int i = 0; i < messages.length; i++)
		{
			if (   	messages[i].getMMessageKey().equals("SDB_CHECK_UPDATEABLE") 
				&& messages[i].getMMessageValue().contains("INSTANCE") 
				&& messages[i].getMMessageValue().contains(request.getLcSystemId())) 
			{
				found = true;
			    log.info(SAPHostControlFactory.class,"Message "+String.valueOf(i)+" matches instance:" + messages[i].getMMessageValue());		
			    // Scans from the matching message up to the next block of another instance. For
			    // each key it keeps the last index seen.
			    for (int j = i; j < messages.length; j++)
			    {
			    	// j starts at i, so the header itself is scanned; the j > i guard keeps the
			    	// header from ending its own scan. Example: 0 INSTANCE with the LC SID, 1
			    	// TARGET_RELEASE, 2 APO_TARGET_RELEASE, 3 INSTANCE of another SID gives
			    	// target_release 1 and apo_target_release 2, and the scan stops at 3.
			    	if (   j > i
			    		&& messages[j].getMMessageKey().equals("SDB_CHECK_UPDATEABLE")
			    		&& messages[j].getMMessageValue().contains("INSTANCE")
			    		&& !messages[j].getMMessageValue().contains(request.getLcSystemId()) )
			    	{
			    		break;
			    	}
			       	if (   messages[j].getMMessageKey().equals("SDB_CHECK_UPDATEABLE") 
			   		    && messages[j].getMMessageValue().startsWith("TARGET_RELEASE") ) 
			       	{
			       		log.info(SAPHostControlFactory.class,"Message "+String.valueOf(j)+" check TARGET_RELEASE:" + messages[j].getMMessageValue());		
			       		target_release = j;
			        }
			    	// APO_TARGET_RELEASE does not start with TARGET_RELEASE, so the two tests
			    	// never match the same message. If a line repeats within a block, its last
			    	// index is kept.
			    	if (   messages[j].getMMessageKey().equals("SDB_CHECK_UPDATEABLE") 
			   	       && messages[j].getMMessageValue().startsWith("APO_TARGET_RELEASE") ) 
			   	    {
			   		    log.info(SAPHostControlFactory.class,"Message "+String.valueOf(j)+" check APO_TARGET_RELEASE:" + messages[j].getMMessageValue());		
			   		    apo_target_release = j;
			   	    }
			    }
			    // Both release lines must be present in the block, otherwise the instance data is
			    // treated as corrupted and the check fails.
			    if ( target_release == 0 || apo_target_release == 0)
			    {
			    	LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), "Instancedata corrupted -> No TARGET_RELEASE and/or APO_TARGET_RELEASE found");
	    		    log.error(getClass(), e);
		         	throw e;
			    }
			    // Accepted when the target line contains the software VersionFA and the APO line
			    // contains either the software LcaVersionFA or "NO". Anything else means the
			    // leftover data points to different software, and the check fails.
			    if (      (!messages[target_release].getMMessageValue().contains(dbSoftware.getVersionFA()))
			    	   || (   !messages[apo_target_release].getMMessageValue().contains(dbSoftware.getLcaVersionFA())
			    		   && !messages[apo_target_release].getMMessageValue().contains("NO") ))
				{
			    	LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), "Instancedata NOT clear: Abortive state with IMPROPER target release data > Database Instance NOT ready for update");
		    		log.error(getClass(), e);
		         	throw e;
			    }
			    log.info(getClass(), "msg.lup.lc.L200", ">>> EVAL: Instancedata NOT clear BUT data OK -> RESUME broken database instance update");
			    // "NO" is accepted, but logged as a warning because it shows an earlier update
			    // attempt with a package of another type.
			    if(messages[apo_target_release].getMMessageValue().contains("NO"))
			    {
			    	log.warning(getClass(), "msg.lup.lc.L200", ">>> APO_TARGET_RELEASE empty -> There was an earlier attempt to update database type LVC with a MaxDB software package");
			    }
			}
		}
		if (!found) 
		{
			// The data names only other instances, so this instance counts as free to update.
			log.info(getClass(), "msg.lup.lc.L200", ">>> Instancedata filled but "+request.getLcSystemId() + " not contained -> OK");
		}
	}
	
	
	/**
	 * Runs four comparisons in order: database version, LCA version, OS triple and software type.
	 * It throws LiveCacheCheckFailedException at the first one that fails, so it either returns
	 * true or throws. tmpon 10 turns a failed version or LCA version comparison into a log entry,
	 * but it does not relax the OS or type comparison.
	 */
	private boolean checkUpAbility(DatabaseSoftware dbSoftware, DatabaseInstance dbInstance, LiveCachePatchRequestIF request) 
		throws LiveCacheCheckFailedException {
		
		// Holds the text of the latest failure; a later assignment replaces an earlier one.
		String msg = "Message undefined";
        // Counts the identical cases for patch requests, one for VersionFA and one for the LCA
        // build. A value of 2 means the software equals the instance.
        Integer ck = 0;
		boolean upAbilityVersion    = false;          // <- only when Version ability check passed
		boolean upAbilityLcaVersion = false;          // <- only when LCA Version ability check passed
		boolean upAbilityType       = false;          // <- only when Software Type (LCA) ability check passed
		boolean upAbilityOs         = false;          // <- only when OS ability check passed
		boolean upAbility           = false;          // <- only when Version + LCA Version + Software Type (LCA) + OS ability check passed
		
		// type
		log.info(getClass(), "msg.lup.lc.L100",     "Compare versions for request type:", request.getType() );				
		log.info(getClass(), "msg.lup.lc.L100",     "Database Instance Version =",        dbInstance.getVersionFA() );
		log.info(getClass(), "msg.lup.lc.L100",     "Database Software Version =",        dbSoftware.getVersionFA() ); 
		
		// patch request
		if (request.getType().equals( "liveCachePatchRequest" )) {		
			
			// Major Release
			if (dbSoftware.getVers1().equals(dbInstance.getVers1()) & (dbSoftware.getVers2().equals(dbInstance.getVers2()))) { // Major Release (Vers.Release) identical
				// For patch requests the first two version parts must be equal. A VersionFA that
				// compares greater or equal then passes, and equality also adds to ck. A lower
				// value leaves the minor-too-low message.
				log.info(getClass(), "msg.lup.lc.L200", "OK: Major Release identical");
				
			    // String compareTo is lexicographic, comparing character by character. A part
			    // written 10 therefore sorts below 9 unless the version strings pad their parts to
			    // equal width.
			    if (dbSoftware.getVersionFA().compareTo(dbInstance.getVersionFA()) > 0 ) { // Minor Release (SP/Build) higher
			    	log.info(getClass(), "msg.lup.lc.L200", "OK: Minor Release higher");
					upAbilityVersion = true;
				}
			    if (dbSoftware.getVersionFA().compareTo(dbInstance.getVersionFA()) == 0 ) { // Minor Release (SP/Build) identical
			    	log.info(getClass(), "msg.lup.lc.L200", "CK: Minor Release identical");
					upAbilityVersion = true;
					ck++;
				}
				// Minor Release
			    if (!upAbilityVersion ) {
				   	msg = "The Minor Version (SP/Build) of this Database Software " + 
				   	      dbSoftware.getVersionFA() + " is too low to fullfill the request type " + request.getType() +  
			   		      " for the Database Instance " + dbInstance.getVersionFA();
				}
				
			} else {
			   	// Differing major parts always refuse a patch, and both tests run, so the later
			   	// message wins. Example: software 7.8 against instance 7.9 gives too low. Software
			   	// 8.1 against instance 7.9 first sets too high (8 > 7), then too low (1 < 9). Both
			   	// parts must parse as integers.
			   	if (Integer.parseInt(dbSoftware.getVers1()) > Integer.parseInt(dbInstance.getVers1()) || Integer.parseInt(dbSoftware.getVers2()) > Integer.parseInt(dbInstance.getVers2()))  {
				   	msg = "The Major Version of this Database Software " + dbSoftware.getVersionFA() + " is too high to fullfill the request type " + request.getType() +  
			   		      " for the Database Instance " + dbInstance.getVersionFA();
			   	}
			   	if (Integer.parseInt(dbSoftware.getVers1()) < Integer.parseInt(dbInstance.getVers1()) || Integer.parseInt(dbSoftware.getVers2()) < Integer.parseInt(dbInstance.getVers2())) {
				   	msg = "The Major Version of this Database Software " + dbSoftware.getVersionFA() + " is too low to fullfill the request type " + request.getType() +  
			   		      " for the Database Instance " + dbInstance.getVersionFA();
			   	}
			}
			
		// upgrade request
		} else if (request.getType().equals( "liveCacheUpgradeRequest" )) {
			
			// Upgrade requests pass whenever the software VersionFA does not compare lower than
			// the instance's, with the same lexicographic caveat as above.
			if      (dbSoftware.getVersionFA().compareTo(dbInstance.getVersionFA()) > 0) { // Upgrades higher db version as SOFTWARE > INSTANCE
				upAbilityVersion = true;							
				log.info( getClass(), "msg.lup.lc.L200", "Database Software version " + dbSoftware.getVersionFA() + " sufficient to upgrade Database Instance version " + dbInstance.getVersionFA());				
			}
			else if (dbSoftware.getVersionFA().compareTo(dbInstance.getVersionFA()) == 0) { // Upgrades equal db version as SOFTWARE >= INSTANCE
				upAbilityVersion = true;							
				log.info( getClass(), "msg.lup.lc.L200", "Database Software version " + dbSoftware.getVersionFA() + " equals Database Instance version " + dbInstance.getVersionFA());
				log.info( getClass(), "msg.lup.lc.L200", "Update/Upgrade to equal database version allowed by definition");		// for patch-like updates of the database	    
			}
			else
			{
				// A request type that is neither patch nor upgrade sets no message and no flag, so
				// it fails below with "Message undefined" unless tmpon is 10.
				msg= "Database Software version " + dbSoftware.getVersionFA() + " insufficient to upgrade Database Instance version " + dbInstance.getVersionFA();	
			}			
		}			
		
		if (!upAbilityVersion) 
		{
			// tmpon 10 turns the failure into log entries and lets the check continue, which
			// matches execute skipping the update itself.
			if (tmpon == 10)
			{   
				log.info( getClass(), "msg.lup.lc.L200",  msg );
				log.info( getClass(), "msg.lup.lc.L200",  "But SKIP of Instance Update manually requested in configuration file " + propFileName + " with parameter tmpon = " + tmpon );				    	   		
				upAbilityVersion = true;
			}
			else
			{
				log.error(getClass(), "msg.lup.lc.L200", msg );
				LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), msg);
				log.error(getClass(), e);
				throw e;
			}
		}
		else 
		{
			log.info(getClass(), "msg.lup.lc.L200", "INSTANCE vs. SOFTWARE: Version OK");	
		}
		
		// type
		log.info(getClass(), "msg.lup.lc.L100",     "Compare LCA versions for request type:", request.getType() );
		log.info(getClass(), "msg.lup.lc.L100",     "Database Instance LCA Version=",         dbInstance.getLcaVersionFA() );			
		log.info(getClass(), "msg.lup.lc.L100",     "Database Software LCA Version=",         dbSoftware.getLcaVersionFA() );	
		log.info(getClass(), "msg.lup.lc.L100",     "Database Instance LCA Version=",         dbInstance.getLcaVersionFB() );			
		log.info(getClass(), "msg.lup.lc.L100",     "Database Software LCA Version=",         dbSoftware.getLcaVersionFB() );				

			// patch request
		if (request.getType().equals( "liveCachePatchRequest")) {		
			
			// Major Release				

			if (dbSoftware.getLcaRelease().equals(dbInstance.getLcaRelease()) ) { // Major Release (Vers.Release) identical
				// For patch requests the LCA release must be equal. The build is then compared as
				// an integer: 15 against 12 passes, 12 against 12 passes and adds to ck, and 10
				// against 12 fails.
				log.info(getClass(), "msg.lup.lc.L200", "OK: Major LCA Release identical");
				
				if (Integer.parseInt(dbSoftware.getLcaBuild()) > Integer.parseInt(dbInstance.getLcaBuild()) ) { // Minor Release (SP/Build) higher
				    log.info(getClass(), "msg.lup.lc.L200", "OK: Minor LCA Release higher");
					upAbilityLcaVersion = true;
				}
				if (dbSoftware.getLcaBuild().equals(dbInstance.getLcaBuild()) ) { // Minor Release (SP/Build) identical
					log.info(getClass(), "msg.lup.lc.L200", "CK: Minor LCA Release identical");
					upAbilityLcaVersion = true;
					ck++;
				}
				// Minor Release
				if (!upAbilityLcaVersion ) {
					msg = "The Minor LCA Version (Build) of this Database Software " + 
			    	   	  dbSoftware.getLcaVersionFA() + " is too low to fullfill the request type " + request.getType() +  
			    		  " for the Database Instance " + dbInstance.getLcaVersionFA();
				}
								
			} else {
				// Differing LCA releases always refuse a patch. The numeric comparison only picks
				// between the too-high and too-low texts.
				if (Integer.parseInt(dbSoftware.getLcaRelease()) > Integer.parseInt(dbInstance.getLcaRelease())) {
					msg = "The Major LCA Version of this Database Software " + 
						   dbSoftware.getLcaVersionFA() + " is too high to fullfill the request type " + request.getType() +  
					       " for the Database Instance " + dbInstance.getLcaVersionFA();
				}
				if (Integer.parseInt(dbSoftware.getLcaRelease()) < Integer.parseInt(dbInstance.getLcaRelease())) {
					msg = "The Major LCA Version of this Database Software " + 
						   dbSoftware.getLcaVersionFA() + " is too low to fullfill the request type " + request.getType() +  
					       " for the Database Instance " + dbInstance.getLcaVersionFA();
				}
					
			}
				
		// upgrade request
		} else if (request.getType().equals("liveCacheUpgradeRequest" )) {
				
			// Upgrade requests compare the LcaVersionFB strings. A higher release only logs that
			// an export and import is needed and does not block the upgrade.
			if (dbSoftware.getLcaVersionFB().compareTo(dbInstance.getLcaVersionFB()) > 0) { // Upgrades higher LCA db version
				upAbilityLcaVersion = true;							
				log.info( getClass(), "msg.lup.lc.L200", "Database Software LCA version " + dbSoftware.getLcaVersionFB() + " sufficient to upgrade Database Instance LCA version " + dbInstance.getLcaVersionFB());				
				
				if ( dbSoftware.getLcaRelease().compareTo(dbInstance.getLcaRelease()) > 0 ) { // check if the LCA release differs for export/import necessity
					log.info( getClass(), "msg.lup.lc.L200", "EXPORT / IMPORT necessary");					
				}
			}
			else if (dbSoftware.getLcaVersionFB().compareTo(dbInstance.getLcaVersionFB()) == 0) { // Upgrades equal LCA db version
				upAbilityLcaVersion = true;							
				log.info( getClass(), "msg.lup.lc.L200", "Database Software LCA version " + dbSoftware.getLcaVersionFB() + " equals Database Instance LCA version " + dbInstance.getLcaVersionFB());
				log.info( getClass(), "msg.lup.lc.L200", "Update/Upgrade to equal database LCA version allowed by definition");		// for patch-like updates of the database		    
			}
			else
			{
			  msg = "Database Software LCA version " + dbSoftware.getLcaVersionFB() + " insufficient to upgrade Database Instance LCA version " + dbInstance.getLcaVersionFB();	
			}			
		}			
		
		if (!upAbilityLcaVersion) 
		{
			// Same tmpon 10 override as for the database version.
			if (tmpon == 10)
			{   
				log.info( getClass(), "msg.lup.lc.L200",  msg );
				log.info( getClass(), "msg.lup.lc.L200",  "But SKIP of Instance Update manually requested in configuration file " + propFileName + " with parameter tmpon = " + tmpon );				    	   		
				upAbilityLcaVersion = true;
			}
			else
			{
				log.error(getClass(), "msg.lup.lc.L200", msg );
				LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), msg);
				log.error(getClass(), e);
				throw e;
			}
		}
		else 
		{
			log.info(getClass(), "msg.lup.lc.L200", "INSTANCE vs. SOFTWARE: LCA Version OK");	
		}
		
		// check OS
		if (traceLevel > 0) {
			log.info(getClass(), "msg.lup.lc.L100",     "Compare OS for request type:", request.getType() );				
			log.info(getClass(), "msg.lup.lc.L100",     "Software OS    :", dbSoftware.getOs() );
			log.info(getClass(), "msg.lup.lc.L100",     "Software BIT   :", dbSoftware.getBit() );
			log.info(getClass(), "msg.lup.lc.L100",     "Software PROC  :", dbSoftware.getProc() );
			log.info(getClass(), "msg.lup.lc.L200",     "-------vs-------");
			log.info(getClass(), "msg.lup.lc.L100",     "Instance OS    :", dbInstance.getOs() );
			log.info(getClass(), "msg.lup.lc.L100",     "Instance BIT   :", dbInstance.getBit() );
			log.info(getClass(), "msg.lup.lc.L100",     "Instance PROC  :", dbInstance.getProc() );
		}
		
		// OS, bit width and processor strings must all be equal. No tmpon value relaxes this.
		if (dbSoftware.getOs().equals(dbInstance.getOs()) 
			& ((dbSoftware.getBit().equals(dbInstance.getBit())) & (dbSoftware.getProc().equals(dbInstance.getProc())))) {
			upAbilityOs = true;		
		} else {
			
			msg = "The Operating System Type of this Database Software " + 
				  dbSoftware.getOs() + "/" + dbSoftware.getBit() + "/" + dbSoftware.getProc() + " does not fit to the Database Instance " +  
				  dbInstance.getOs() + "/" + dbInstance.getBit() + "/" + dbInstance.getProc();
		}
		
		if (!upAbilityOs) 
		{
			log.error(getClass(), "msg.lup.lc.L200", msg );
			LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), msg);
			log.error(getClass(), e);
			throw e;
		}
		else 
		{
			log.info(getClass(), "msg.lup.lc.L200", "INSTANCE vs. SOFTWARE: Operating System OK");	
		}
		
		// check Software Type
		if (traceLevel > 0) 
		{
			log.info(getClass(), "msg.lup.lc.L100",     "Compare TYPES for request type:", request.getType() );				
			log.info(getClass(), "msg.lup.lc.L100",     "Software SWTYPE:", dbSoftware.getSwType() );
			log.info(getClass(), "msg.lup.lc.L200",     "-------vs-------");
			log.info(getClass(), "msg.lup.lc.L100",     "Instance TYPE  :", dbInstance.getType() );
			log.info(getClass(), "msg.lup.lc.L100",     "Instance SWTYPE:", dbInstance.getSwType() );
		}
			
		// Software and instance must report the same software type. No tmpon value relaxes this
		// either.
		if (dbSoftware.getSwType().equals(dbInstance.getSwType())){			
			upAbilityType = true;		
		} 
		else 
		{			
			msg = "The Software Type of this Database Software " + 
				  dbSoftware.getSwType() + " does not fit to the Database Instance " + 
				  dbInstance.getSwType();
		}
		
		if (!upAbilityType) 
		{
			log.error(getClass(), "msg.lup.lc.L200", msg );
			LiveCacheCheckFailedException e = new LiveCacheCheckFailedException(getClass(), msg);
			log.error(getClass(), e);
			throw e;
		}
		else 
		{
			log.info(getClass(), "msg.lup.lc.L200", "INSTANCE vs. SOFTWARE: Software Type OK");	
		}
		
		// Reached only for patch requests where both VersionFA and LCA build are identical. It is
		// logged as nothing to do, and the run is still allowed.
		if (ck == 2) {
			msg = 	"Database Instance version " + dbInstance.getVersionFA()   + "/" + dbInstance.getLcaVersionFA() + " equals " +
		  			"Target Database Software version " + dbSoftware.getVersionFA() + "/" + dbSoftware.getLcaVersionFA() +
		  			", nothing to do for request type " +  request.getType();
	    	log.info(getClass(), "msg.lup.lc.L200", "CK" + String.valueOf(ck) + ": " + msg);

	    	msg = 	"Patch Update to equal database version allowed by definition";
	    		// for patch-like updates of the database and LCA version version
	    	log.info(getClass(), "msg.lup.lc.L200", "CK" + String.valueOf(ck) + ": " + msg);
		} 
		// Every flag is true whenever this line is reached, since each false flag has already led
		// to a throw or been overridden.
		if (upAbilityVersion && upAbilityLcaVersion && upAbilityOs && upAbilityType)
		{
			upAbility = true;
		}
		return upAbility;
	}
	
	
	/**
	 * Always throws a check failure. The first matching substring, tested in order, adds a hint
	 * about an outdated host agent, wrong credentials or an agent that is not running. A message
	 * matching none of them is passed on unchanged.
	 */
	private void handleSAPHostControlOperationException( SAPHostControlOperationException shcoe, LiveCachePatchRequestIF request )
		throws LiveCacheCheckFailedException 
	{    		
		log.error(getClass(), "msg.lup.lc.L200", "SAPHostControlOperationException");		    	
    	if (shcoe.getMessage().contains("Function not implemented")) 
    	{				    		
    		log.error(getClass(), "msg.lup.lc.L200", shcoe.getMessage() +" -> SAPHostAgent function not implemented: This indicates an outdated SAPHostAgent version on host "+request.getLcHostname());
			throw new LiveCacheCheckFailedException(getClass(), shcoe.getMessage() +" -> SAPHostAgent function not implemented: This indicates an outdated SAPHostAgent version on host "+request.getLcHostname());	    	
    	} 
    	else if (shcoe.getMessage().contains("Invalid Credentials")) 
    	{				    		
    		log.error(getClass(), "msg.lup.lc.L200", shcoe.getMessage() +" -> Check SDT Configuration of sapadm.user and sapadm.password");
    		throw new LiveCacheCheckFailedException(getClass(), shcoe.getMessage() +" -> Check SDT Configuration of sapadm.user and sapadm.password");		    		
    	} 
    	else if (shcoe.getMessage().contains("Connection refused")) 
    	{
    		log.error(getClass(), "msg.lup.lc.L200", shcoe.getMessage() +" -> SAPHostAgent is NOT running on host "+request.getLcHostname());
    		throw new LiveCacheCheckFailedException(getClass(), shcoe.getMessage() +" -> SAPHostAgent is NOT running on host "+request.getLcHostname());
    	} 
    	else 
    	{
    		throw new LiveCacheCheckFailedException(getClass(),shcoe.getMessage());		    	
    	}
	}
    
	/**
	 * Stand-alone manual test. It builds a DBMOperator with fixed connection values and a logger
	 * that discards output, then prints the db_enum reply. It loads LC.properties from a fixed
	 * path with the same clear-on-failure rules as initialize, then sleeps once. Any exception is
	 * printed and not rethrown.
	 */
	public static void main2( final String[] args ) {
		
		try {
			
		    LoggerIF log = new NullLogger();

		    String sid      = "LUP";
		    String hostname = "lchost.example";
		    String dbmUser  ="control";
		    String dbmPass  = "<DBM_PASSWORD>";
		    String jdbcPath = "C:\\usr\\sap\\LUP\\SYS\\global\\SDT\\tmp\\JDBC\\sapdbc.jar";
		   
		    System.out.println("DBMOperator initialization");
		    DBMOperator dbm= new DBMOperator( log , sid, hostname, dbmUser, dbmPass, jdbcPath);
		   
		    System.out.println("DatabaseInstance creation" );

		    String resVersion = dbm.execute("db_enum");
		    System.out.println(resVersion);

		    Properties  effProps = new Properties();
		    File propFile = new File( "C:\\usr\\sap\\LUP\\SYS\\global\\SDT\\plugin\\LC\\config", "LC.properties" );
		    System.out.println("Read file LC.properties");
		   
		    if (propFile.exists() ) {
		    	try {
		    		InputStream in = new FileInputStream( propFile );
		    		System.out.println("exists");
		    		
		    		try {
   					    effProps.load(in);
   				    } catch (IOException ioe) {
   					    effProps.clear();
   				    } catch (IllegalArgumentException iae) {
   					    effProps.clear();
   			    	} finally {
					    in.close();
					}
		    	} catch (IOException ioe) {
		    		effProps.clear();
				}
			}
		    
		    
		    // The bound of 1 means a single 5-second pause with i equal to 0.
		    for (int i=0; i<1; i++) {
		    	System.out.println ("Wait 5000..." + i);
		    	Thread.sleep (5000);
		    }
		
		    System.out.println("Finish");
			
		} catch (Exception e) {
			e.printStackTrace();			
		}
				
    }

	
	/**
	 * Second manual test. It requires the parameter file in a fixed config directory and throws
	 * FileNotFoundException otherwise, logs to a file, and parses the XML without keeping the
	 * result, so only a parse error shows. It then constructs a DatabaseInstance with trace level
	 * 1 over a new DBMOperator.
	 */
	public static void main(final String[] args) {
		
		try {
			
				    
		    String paramFileName = "LCParameters.xml";	
		    String loggerFileName = "Logger.log";
		    String configDir = "C:\\_dev\\lup\\";
		   
		    
		    String sid      = "LUP";
		    String hostname = "lchost.example";
		    String dbmUser  ="control";
		    String dbmPass  = "<DBM_PASSWORD>";
		    String jdbcPath = "C:\\usr\\sap\\LUP\\SYS\\global\\SDT\\tmp\\JDBC\\sapdbc.jar";
		   
		    System.out.println("1");
		    File paramFile = new File( configDir, paramFileName );
		    File loggerFile = new File (configDir, loggerFileName);
		    System.out.println("1");
			if (! paramFile.exists() ) {
				throw new FileNotFoundException("The LC parameter file '" + paramFile.getAbsolutePath() + "' does not exist.");
			}
			
			LoggerIF logger = LoggerAdmin.getLogger("/LC", loggerFile);
				
			logger.info(logger.getClass(), "msg.lup.lc.L200" , "Alex" );
			
			XMLAdmin.createXMLElement(paramFile);
			
			
			DBMOperator dbm= new DBMOperator( logger , sid, hostname, dbmUser, dbmPass, jdbcPath);
			// The instance is not kept; only the construction and any exception it throws matter
			// here.
			new DatabaseInstance( logger , dbm, sid, hostname, 1);
		
			
			 	  System.out.println("ok");
			     
			    		    
		} catch (Exception e) {
			e.printStackTrace();	
		}
			
    }
					  
}
