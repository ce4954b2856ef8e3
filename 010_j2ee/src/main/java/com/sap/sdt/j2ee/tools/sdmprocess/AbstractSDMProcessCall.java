package com.sap.sdt.j2ee.tools.sdmprocess;

import com.sap.sdt.j2ee.tools.deploy.LogMonitorIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF;
import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.util.ArrayList;

/**
 * <code>AbstractSDMProcessCall</code> defines all the operations possible with SDMProcess.
 * Each operation runs SDMProcess as a separate Java process with an action type.
 */
public abstract class AbstractSDMProcessCall extends DefaultProcessAdapter
    implements
        SDMProcessCallIF,
        MsgIdConstants,
        SDMProcessTraceIF,
        DeploymentListenerIF
{
    
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmprocess/AbstractSDMProcessCall.java#1 $";

    /**
     * These values are the action names passed to runJavaProcess, so changing one changes what the
     * process receives. getSduInfo also uses its action value as the base of its log name.
     */
    public static final String ACTION_AUTO_INSTALL         = "ACTION_AUTO_INSTALL";
    public static final String ACTION_AUTO_UPDATE          = "ACTION_AUTO_UDPATE";
    public static final String ACTION_SET_INTEGRATED_MODE  = "ACTION_SET_INTEGRATED_MODE";
    public static final String ACTION_SET_STANDALONE_MODE  = "ACTION_SET_STANDALONE_MODE";
    public static final String ACTION_REGISTER_FOR_JSTARTUP= "ACTION_REGISTER_FOR_JSTARTUP";
    public static final String ACTION_START                = "ACTION_START";
    public static final String ACTION_STOP                 = "ACTION_STOP";
    public static final String ACTION_GET_TARGET_CONFIG    = "ACTION_GET_TARGET_CONFIG";
    public static final String ACTION_SAVE_TARGET_CONFIG   = "ACTION_SAVE_TARGET_CONFIG";
    public static final String ACTION_GET_SUBSTVARS        = "ACTION_GET_SUBSTVARS";
    public static final String ACTION_ADD_SUBSTVARS        = "ACTION_ADD_SUBSTVARS";
    public static final String ACTION_REGISTER_SECSTORE    = "ACTION_REGISTER_SECSTORE";
    public static final String ACTION_REGISTER_TARGET      = "ACTION_REGISTER_TARGET";
    public static final String ACTION_DEPLOY_ARCHIVE       = "ACTION_DEPLOY_ARCHIVE";
    public static final String ACTION_DEPLOY_LIST          = "ACTION_DEPLOY_LIST";
    public static final String ACTION_UNDEPLOY_ARCHIVE     = "ACTION_UNDEPLOY_ARCHIVE";
    public static final String ACTION_UNDEPLOY_LIST        = "ACTION_UNDEPLOY_LIST";
    public static final String ACTION_SYSTEM_COMPONENT_STATE = "ACTION_SYSTEM_COMPONENT_STATE";
    public static final String ACTION_ENGINE_START_STOP    = "ACTION_ENGINE_START_STOP";
    public static final String ACTION_GET_SDU_INFO         = "ACTION_GET_SDU_INFO";
    public static final String ACTION_PING                 = "ACTION_PING";
    /**
     * This action carries milliseconds, although updateSdmTimeout takes seconds.
     */
    public static final String ACTION_SDM_TIMEOUT          = "ACTION_SDM_TIMEOUT";
    
    
    /**
     * The fields below hold the arguments of the latest operation on this instance, and every call
     * overwrites them. Nothing synchronizes them, so one instance should run one operation at a
     * time.
     */
    protected String actionType;
    
    protected SDMProperties sdmProps;
    protected LoggerIF log;
    /**
     * The tracer is obtained once per instance, at construction.
     */
    protected TracerIF trc = TracerAdmin.getTracer();
    
    protected String logFile;
    
    private String sdmAdminPort;
    private String sdmGuiPort;
    private String sdmHttpPort;
    
    private String msHost;
    private String msPort;
    
    private String targetConfigFile;
    private String substVarsFile;
    
    private String sid;
    private String secStoreDataFile;
    private String secStoreKeyFile;
    private String secStoreLibDir;
    
    private String serverType;
    private String targetName;
    
    private String archiveLocation;
    private String listLocation;
    
    private String componentName;
    private String componentVendor;
    
    
    private String logId;
    
    /**
     * The properties are not checked for null. setLogFile, deployArchive, deployList and
     * getSduInfo dereference them.
     */
    public AbstractSDMProcessCall(SDMProperties aSdmProps) {
        sdmProps = aSdmProps;
    }
    
    /**
     * Wants SDMProcess to install itself using the automatic installation feature.
     *
     * @param aSdmAdminPort the port SDMProcess will listen on for its administration
     * @param aSdmGuiPort the port SDMProcess' GUI will listen on
     * @param aSdmHttpPort the port to which the internal HTTP server will listen on
     * @exception SDMProcessException if SDMProcess was not able to install.
     */
    public void autoInstall(
        String aSdmAdminPort,
        String aSdmGuiPort, 
        String aSdmHttpPort
    ) throws SDMProcessException {
        
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "autoInstall", 
            new String[]{
                aSdmAdminPort,
                aSdmGuiPort,
                aSdmHttpPort
            }
        );
        // The ports are kept so autoUpdate can trace them and subclasses can read them through the
        // getters.
        sdmAdminPort = aSdmAdminPort;
        sdmGuiPort = aSdmGuiPort;
        sdmHttpPort = aSdmHttpPort;
        
        // Set the action type
        actionType = ACTION_AUTO_INSTALL;
        
        trc.debug(
            getClass(),
            "Installing SDM with admin port {0}, GUI port {1} and HTTP port {2}",
            new String[]{
                aSdmAdminPort,
                aSdmGuiPort,
                aSdmHttpPort
            }
        );

        try {
            // Every action except getSduInfo passes the log file first. The rest of the list is
            // positional and specific to each action.
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aSdmAdminPort);
            params.add(aSdmGuiPort);
            params.add(aSdmHttpPort);
                            
            // Any ProcessAdapterException from runJavaProcess is traced and wrapped below. The
            // action counts as successful only when this call returns normally.
            runJavaProcess(ACTION_AUTO_INSTALL, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            // Message 002 takes the method name plus the arguments joined by ", ". Message 005
            // takes only the method name. Both carry logFile, so a failure can be matched to its
            // log.
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "autoInstall", 
                    aSdmAdminPort + ", " + aSdmGuiPort + ", " + aSdmHttpPort
                },
                logFile,
                pae
            );
        }
        // Reached only when the process call returned normally.
        trc.exiting(
            getClass()
        );
    }
    
    /**
     * SDM Process can update itself, so we only need to activate the auto update process.
     *
     * @exception SDMProcessException if SDMProcess was not able to update itself.
     */
    public void autoUpdate()
        throws SDMProcessException {
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "autoUpdate", 
            new String[]{
                sdmAdminPort,
                sdmGuiPort,
                sdmHttpPort
            }
        );
        
        // Set the action type
        actionType = ACTION_AUTO_UPDATE;
        
        // The ports traced here come from an earlier autoInstall, stopSdm or pingSdm on this
        // instance, and are null if none of them ran. Only the log file is passed to the process.
        trc.debug(
            getClass(),
            "Updating SDM with admin port {0}, GUI port {1} and HTTP port {2}",
            new String[]{
                sdmAdminPort,
                sdmGuiPort,
                sdmHttpPort
            }
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
                            
            runJavaProcess(ACTION_AUTO_UPDATE, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.005",
                new String[]{
                    "autoUpdate"
                },
                logFile,
                pae
            );
        }
        trc.exiting(
            getClass()
        );            
    }
    
    /**
     * Tells SDMProcess to go to integrated mode.
     * This method is to be called when a SDMProcess
     * has an associated guard and, instead, is in standalone mode. 
     *
     * @exception SDMProcessException if SDMProcess does not manage to switch to integrated mode.
     */
    public void setIntegratedMode()
        throws SDMProcessException {

        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "setIntegratedMode"
        );
        
        // Set the action type
        actionType = ACTION_SET_INTEGRATED_MODE;
        
        trc.debug(
            getClass(),
            "Setting SDM to integrated mode"
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
                                
            runJavaProcess(ACTION_SET_INTEGRATED_MODE, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.005",
                new String[]{
                    "setIntegratedMode"
                },
                logFile,
                pae
            );
        }
        trc.exiting(
            getClass()
        );              
    }
    
    /**
     * Tells SDMProcess to go to standalone mode.
     * This method is to be called when SDMProcess been previously associated with a guard and, instead, is in integrated mode. 
     *
     * @exception SDMProcessException if SDMProcess does not manage to switch to standalone mode.
     */
    public void setStandaloneMode()
        throws SDMProcessException {

        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "setStandaloneMode"
        );
        
        // Set the action type
        actionType = ACTION_SET_STANDALONE_MODE;
        
        trc.debug(
            getClass(),
            "Setting SDM to standalone mode"
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
                                
            runJavaProcess(ACTION_SET_STANDALONE_MODE, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.005",
                new String[]{
                    "setStandaloneMode"
                },
                logFile,
                pae
            );
        }                
    }
    
    /**
     * Wants SDMProcess to register itself with the startup framework.
     *
     * @param aMsHost Host where the master server can be contacted
     * @param aMsPort Master server port used to communicate with jStartup
     * @exception SDMProcessException if SDMProcess does not register itself.
     */
    public void registerForJStartup(String aMsHost, String aMsPort)
        throws SDMProcessException {
            
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "registerForJStartup", 
            new String[]{
                aMsHost,
                aMsPort
            }
        );
        // Stored before the process runs, so getMsHost and getMsPort return this call's values.
        msHost = aMsHost;
        msPort = aMsPort;
        
        // Set the action type
        actionType = ACTION_REGISTER_FOR_JSTARTUP;
        
        trc.debug(
            getClass(),
            "Registering SDM for Startup Framework on host {0} and port {1}",
            aMsHost,
            aMsPort
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aMsHost);
            params.add(aMsPort);
                            
            runJavaProcess(ACTION_REGISTER_FOR_JSTARTUP, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "registerForJStartup",
                    aMsHost + ", " + aMsPort
                },
                logFile,
                pae
            );
        }
        trc.exiting(
            getClass()
        );          
    }
    
    
    /**
     * Start SDMProcess.
     *
     * @exception SDMProcessException if the SDM Server is not started
     */
    public void startSdm()
        throws SDMProcessException {

        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "startSdm"
        );
        
        // Set the action type
        actionType = ACTION_START;
        
        trc.debug(
            getClass(),
            "Starting SDM"
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
                            
            runJavaProcess(ACTION_START, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.005",
                new String[]{
                    "startSDM"
                },
                logFile,
                pae
            );
        }
        trc.exiting(
            getClass()
        );          
    }
    
    
    /**
     * Stop SDMProcess by sending a command on its port.
     *
     * @exception SDMProcessException if the SDM Server is not stopped
     */
    public void stopSdm(String aSdmGuiPort)
        throws SDMProcessException {

        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "stopSdm", 
            new String[]{
                aSdmGuiPort
            }
        );
        // Stored so that getSdmGuiPort returns the port of this stop request.
        sdmGuiPort = aSdmGuiPort;
        
        // Set the action type
        actionType = ACTION_STOP;
        
        trc.debug(
            getClass(),
            "Stopping SDM server on port {0}",
            aSdmGuiPort
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aSdmGuiPort);
                            
            runJavaProcess(ACTION_STOP, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "stopSDM",
                    aSdmGuiPort
                },
                logFile,
                pae
            );
        }
        trc.exiting(
            getClass()
        );  
    }
    
    /**
     * Ask SDMProcess to store its internal target configuration.
     *
     * @param aTargetConfigFile is the file SDMProcess should put its target configuration
     * @exception SDMProcessException if SDMProcess could not save its target configuration.
     */
    public void getTargetConfig(String aTargetConfigFile) 
        throws SDMProcessException {
            
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "getTargetConfig", 
            new String[]{
                aTargetConfigFile
            }
        );
        // getTargetConfig and saveTargetConfig pass identical parameters. Only the action name
        // tells the process which way the file is used.
        targetConfigFile = aTargetConfigFile;
        
        // Set the action type
        actionType = ACTION_GET_TARGET_CONFIG;
        
        trc.debug(
            getClass(),
            "Getting target config in {0}",
            aTargetConfigFile
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aTargetConfigFile);
                            
            runJavaProcess(ACTION_GET_TARGET_CONFIG, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "getTargetConfig", 
                    aTargetConfigFile
                },
                logFile,
                pae
            );
        }
        
        trc.exiting(
            getClass()
        );
    }
    
    
    /**
     * Ask SDMProcess to save its target configuration.
     *
     * @param aTargetConfigFile is the file holding the target configuration
     * @exception SDMProcessException if SDMProcess could not save its target configuration.
     */
    public void saveTargetConfig(String aTargetConfigFile) 
        throws SDMProcessException {
            
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "saveTargetConfig", 
            new String[]{
                aTargetConfigFile
            }
        );
        targetConfigFile = aTargetConfigFile;
        
        // Set the action type
        actionType = ACTION_SAVE_TARGET_CONFIG;
        
        trc.debug(
            getClass(),
            "Saving target configuration in {0}",
            aTargetConfigFile
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aTargetConfigFile);
                            
            runJavaProcess(ACTION_SAVE_TARGET_CONFIG, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "saveTargetConfig", 
                    aTargetConfigFile
                },
                logFile,
                pae
            );
        }
        
        trc.exiting(
            getClass()
        );      
    }   
    
    /**
     * Ask SDMProcess to put its substitution variables table in <code>aSubstvarsFile</code>
     *
     * @param aSubstvarsFile file in which SDMProcess will put its substitution variables table
     */
    public void getSubstVars(String aSubstvarsFile) 
        throws SDMProcessException {
        
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "getSubstvars", 
            new String[]{
                aSubstvarsFile
            }
        );
        substVarsFile = aSubstvarsFile;
        
        // Set the action type
        actionType = ACTION_GET_SUBSTVARS;
        
        trc.debug(
            getClass(),
            "Getting substitution variables into {0}",
            aSubstvarsFile
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aSubstvarsFile);
                            
            runJavaProcess(ACTION_GET_SUBSTVARS, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "getSubstVars", 
                    aSubstvarsFile
                },
                logFile,
                pae
            );
        }
        
        trc.exiting(
            getClass()
        );          
    }
    
    /**
     * Ask SDMProcess to add substitution variables from <code>aSubstvarsFile</code>
     *
     * @param aSubstvarsFile file which SDMProcess will use to populate its substitution variables table
     */
    public void addSubstVars(String aSubstvarsFile) 
        throws SDMProcessException {
            
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "addSubstVars", 
            new String[]{
                aSubstvarsFile
            }
        );
        // addSubstVars and getSubstVars pass identical parameters. Only the action name tells the
        // process whether to read the file or fill it.
        substVarsFile = aSubstvarsFile;
        
        // Set the action type
        actionType = ACTION_ADD_SUBSTVARS;
        
        trc.debug(
            getClass(),
            "Adding substitution variables from {0}",
            aSubstvarsFile
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aSubstvarsFile);
                            
            runJavaProcess(ACTION_ADD_SUBSTVARS, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "addSubstVars", 
                    aSubstvarsFile
                },
                logFile,
                pae
            );
        }  
        
        trc.exiting(
            getClass()
        );  
    }
    
    /**
     * Ask SDMProcess to register itself with an existing secure store.
     *
     * @param aSid SID of this server instance
     * @param aSecStoreDataFile Path to the secure store data file 
     * @param aSecStoreKeyFile Path to the secure store key file
     * @param aSecStoreLibDir library directory containing secure store API
     * @exception SDMProcessException if SDMProcess could not register itself to the secure store.
     */
    public void registerSecureStore(
        String aSid,
        String aSecStoreDataFile,
        String aSecStoreKeyFile, 
        String aSecStoreLibDir
    ) 
        throws SDMProcessException {
        
        trc.entering(
            getClass(),
            "registerSecureStore", 
            new String[]{
                aSid,
                aSecStoreDataFile,
                aSecStoreKeyFile, 
                aSecStoreLibDir
            }
        );
        // Stored before running, so the secure store getters return this call's values.
        sid = aSid;
        secStoreDataFile = aSecStoreDataFile;
        secStoreKeyFile = aSecStoreKeyFile; 
        secStoreLibDir = aSecStoreLibDir;
        
        // Set the action type
        actionType = ACTION_REGISTER_SECSTORE;
        
        trc.debug(
            getClass(),
            "Registering SDM with the secure store for {0}",
            aSid
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aSid);
            params.add(aSecStoreDataFile);
            params.add(aSecStoreKeyFile);
            params.add(aSecStoreLibDir);
                            
            runJavaProcess(ACTION_REGISTER_SECSTORE, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "registerSecureStore", 
                    aSid
                },
                logFile,
                pae
            );
        }             
        
        trc.exiting(
            getClass()
        );  
    }
    
    /**
     * Ask SDMProcess to register a new target.
     *
     * @param aServerType is the server type 
     * @param aTargetName is the server name
     * @exception SDMProcessException if SDMProcess could not register the new target.
     */
    public void registerTarget(
        String aServerType,
        String aTargetName
    )
        throws SDMProcessException {
            
        trc.entering(
            getClass(),
            "registerTarget", 
            new String[]{
                aServerType, 
                aTargetName
            }
        );
        serverType = aServerType;
        targetName = aTargetName;
        
        // Set the action type
        actionType = ACTION_REGISTER_TARGET;        
        trc.debug(
            getClass(),
            "Registering target {0} with server type {1}",
            aTargetName,
            aServerType
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aServerType);
            params.add(aTargetName);
                            
            runJavaProcess(ACTION_REGISTER_TARGET, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "registerTarget", 
                    aServerType + ", " + aTargetName
                },
                logFile,
                pae
            );
        }    
        
        trc.exiting(
            getClass()
        );  
    }
    
    /**
     * Ask SDMProcess to deploy the archive in the specified location.
     *
     * @param aArchiveLocation is the archive to deploy
     * @exception SDMProcessException if SDMProcess could not deploy the archive
     */
    public void deployArchive(String aArchiveLocation)
        throws SDMProcessException {
            
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "deployArchive", 
            new String[]{
                aArchiveLocation
            }
        );
        archiveLocation = aArchiveLocation;
        
        // Set the action type
        actionType = ACTION_DEPLOY_ARCHIVE;
        
        trc.debug(
            getClass(),
            "Deploying archive {0}",
            aArchiveLocation
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aArchiveLocation);
            // The update-versions setting from the properties is the third parameter. deployList
            // passes it too; undeployArchive and undeployList do not.
            params.add(sdmProps.getUpdateVersions());
                            
            runJavaProcess(ACTION_DEPLOY_ARCHIVE, params);

        }

        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "deployArchive", 
                    aArchiveLocation
                },
                logFile,
                pae
            );
        }

        trc.exiting(
           getClass()
        );  
    }
    
    /**
     * Ask SDMProcess to deploy the archives in the specified location.
     * The log file is monitored while the deployment runs.
     *
     * @param aListLocation is the file that lists all the archives to deploy
     * @exception SDMProcessException if SDMProcess could not deploy the list of archives
     */
    public void deployList(String aListLocation)
        throws SDMProcessException {
            
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "deployList", 
            new String[]{
                aListLocation
            }
        );
        // listLocation is shared with undeployList, so getListLocation returns the value of
        // whichever ran last.
        listLocation = aListLocation;
        
        // Set the action type
        actionType = ACTION_DEPLOY_LIST;
        
        trc.debug(
            getClass(),
            "Deploying list {0}",
            aListLocation
        );
        // The monitor is started before the process runs and stopped in finally. It therefore
        // watches the log file for the whole deployment and is stopped whether the process
        // succeeds or fails.
        LogMonitorIF logMonior = null;
        try {
            try {
                logMonior = createLogMonitor(logFile);
                logMonior.startMonitor(); 
            } catch (SDMLogMonitorException e) {
                // Failures of the log monitor are traced as errors and not rethrown, so the
                // deployment still runs and the caller sees no exception from them.
                trc.catching(
                        getClass(),e
                    );
                trc.error(
                    getClass(),
                    e
                    );
            }

            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aListLocation);
            params.add(sdmProps.getUpdateVersions());
                            
            runJavaProcess(ACTION_DEPLOY_LIST, params);
            
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    "deployList", 
                    aListLocation
                },
                logFile,
                pae
            );
        }finally{
            // The monitor stays null when createLogMonitor throws, so there is nothing to stop.
            if(logMonior != null){
                logMonior.stopMonitor();
            }

        }
        trc.exiting(getClass());  
        
    }
    
    /**
     * Ask SDMProcess to undeploy a given component (usually an archive).
     *
     * @param aComponentName is the name of the java component to undeploy
     * @param aComponentVendor is the name of the vendor of the java component
     * @exception SDMProcessException if SDMProcess could not undeploy the component
     */
    public void undeployArchive(String aComponentName, String aComponentVendor)
        throws SDMProcessException {
            
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "undeployArchive", 
            new String[]{
                aComponentName, 
                aComponentVendor
            }
        );
        // Name and vendor are both kept, and the process receives them in that order. The trace
        // below shows them as vendor/name.
        componentName = aComponentName;
        componentVendor = aComponentVendor;
        
        // Set the action type
        actionType = ACTION_UNDEPLOY_ARCHIVE;
        
        trc.debug(
            getClass(),
            "Undeploying component {0}/{1}",
            aComponentVendor,
            aComponentName
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aComponentName);
            params.add(aComponentVendor);
                            
            runJavaProcess(ACTION_UNDEPLOY_ARCHIVE, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            // The first error argument is the action constant rather than the method name.
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    ACTION_UNDEPLOY_ARCHIVE,
                    aComponentName + ", " + aComponentVendor
                },
                logFile,
                pae
            );
        }        
        trc.exiting(
            getClass()
        );  
    }
    
    /**
     * Ask SDMProcess to undeploy the archives in the specified location.
     *
     * @param aListLocation is the file that lists all the archives to undeploy
     * @exception SDMProcessException if SDMProcess could not undeploy the list of archives
     */
    public void undeployList(String aListLocation)
        throws SDMProcessException {
            
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "undeployList", 
            new String[]{
                aListLocation
            }
        );
        listLocation = aListLocation;
        
        // Set the action type
        actionType = ACTION_UNDEPLOY_LIST;
        
        trc.debug(
            getClass(),
            "Undeploying list {0}",
            aListLocation
        );
        
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            params.add(aListLocation);
                            
            runJavaProcess(ACTION_UNDEPLOY_LIST, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.002",
                new String[]{
                    ACTION_UNDEPLOY_LIST,
                    aListLocation
                },
                logFile,
                pae
            );
        } 

        trc.exiting(
            getClass()
        );          
    }
    
    
    
    
    /**
     * Asks SDMProcess to change the system component state.
     *
     * @exception SDMProcessException if SDMProcess could not change the system component state
     */
    public void systemComponentState(String aMode)
        throws SDMProcessException {
 
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "systemComponentState"
        );
 
        // Set the action type
        actionType = ACTION_SYSTEM_COMPONENT_STATE;
 
        trc.debug(
            getClass(),
            "Changing system component state"
        );
 
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            // The mode is passed through unchanged and not stored in a field, so no getter exposes
            // it.
            params.add(aMode);
 
            runJavaProcess(ACTION_SYSTEM_COMPONENT_STATE, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
 
            trc.throwing(
                getClass(),
                pae
            );
 
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.005",
                new String[]{
                    "systemComponentState"
                },
                logFile,
                pae
            );
        }
        trc.exiting(
            getClass()
        );
    }
    
    /**
     * Asks SDMProcess to start or stop the engine.
     *
     * @exception SDMProcessException if SDMProcess could not execute the engine start stop
     */
    public void engineStartStop(String aMode)
        throws SDMProcessException {
 
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "engineStartStop"
        );
 
        // Set the action type
        actionType = ACTION_ENGINE_START_STOP;
 
        trc.debug(
            getClass(),
            "Executing engine start stop"
        );
 
        try {
            ArrayList params = new ArrayList();
            params.add(logFile);
            // As in systemComponentState, the mode is passed through unchanged and not kept in a
            // field.
            params.add(aMode);
 
            runJavaProcess(ACTION_ENGINE_START_STOP, params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
 
            trc.throwing(
                getClass(),
                pae
            );
 
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.005",
                new String[]{
                    "engineStartStop"
                },
                logFile,
                pae
            );
        }
        trc.exiting(
            getClass()
        );
    }
    
    
    /**
     * Ask SDMProcess to retrieve all the informations about all the component
     * deployed into the system.
     * This information is retrieved at the specific location
     * @exception SDMProcessException if SDMProcess could not complete the get SDU info
     */
    public void getSduInfo(String aFileLocation)
        throws SDMProcessException {
            
        // Set global variables and input parameters for tracing
        trc.entering(
            getClass(),
            "getSduInfo"
        );
        
        // Set the action type
        actionType = ACTION_GET_SDU_INFO;
        
        trc.debug(
            getClass(),
            "Executing get SDU info"
        );
        
        // If the argument has no separator, the whole argument is the file name and the output
        // goes to the jump work directory.
        String outputDir = sdmProps.getJumpWorkDir();
        String outputFilename = aFileLocation;
        // Both slash kinds become the platform separator, so either style can be split. A null
        // argument throws NullPointerException here.
        aFileLocation = aFileLocation.replace('/',File.separatorChar );
        aFileLocation = aFileLocation.replace('\\',File.separatorChar);
        if(aFileLocation.indexOf(File.separator) != -1){
        	// lastIndexOf means only the final component becomes the file name. "a/b/c.xml" gives
        	// directory "a/b" in platform separators and file "c.xml". "/c.xml" gives an empty
        	// directory.
        	outputDir = aFileLocation.substring(0 , aFileLocation.lastIndexOf(File.separator));
        	outputFilename = aFileLocation.substring(aFileLocation.lastIndexOf(File.separator)+1);
        }
        
        
        try {
            ArrayList params = new ArrayList();
            // Unlike every other action, the first parameter here is the fixed relative name
            // "ACTION_GET_SDU_INFO.LOG", not logFile.
            params.add(actionType + ".LOG");
            params.add(outputFilename);
            params.add(outputDir);
            
            runJavaProcess(ACTION_GET_SDU_INFO, params);
            // The same list is reused for postProcess, in this order: action name, file name,
            // directory, and the absolute path of the finished process' stdout file. postProcess
            // runs only if runJavaProcess returned normally. An SDMProcessException it throws
            // passes through without tracing.
            params.clear();
            params.add(ACTION_GET_SDU_INFO);
            params.add(outputFilename);
            params.add(outputDir);
            params.add(getStdoutFile().getAbsolutePath());

            postProcess(params);
        }
        catch (ProcessAdapterException pae) {
            trc.catching(
                getClass(),
                pae
            );
            
            trc.throwing(
                getClass(),
                pae
            );
            
            throw new SDMProcessException(
                "msg.j2ee.tools.sdmprocess.005",
                new String[]{
                    "getSduInfo"
                },
                logFile,
                pae
            );
        }
        trc.exiting(getClass());
    }
    
    
    /**
     * Ping sdm server process by sending a command on its port.
     *
     * @exception SDMProcessException if the SDM Server is not running
     */
    public void pingSdm(String aSdmGuiPort)
        throws SDMProcessException{
 
            // Set global variables and input parameters for tracing
            trc.entering(
                    getClass(),
                    "pingSdm",
                    new String[]{
                            aSdmGuiPort
                        }
            );
            // Stored so that getSdmGuiPort returns the port of this ping. stopSdm does the same.
            sdmGuiPort = aSdmGuiPort;
 
            // Set the action type
            actionType=ACTION_PING;
 
            trc.debug(
                    getClass(),
                    "Pinging SDM server on port {0}",
                    aSdmGuiPort
            );
 
            try {
                    ArrayList params = new ArrayList();
                    params.add(logFile);
                    params.add(aSdmGuiPort);
 
                    runJavaProcess(ACTION_PING,params);
            }
            catch(ProcessAdapterException pae){
                trc.catching(
                        getClass(),
                        pae
                    );
 
                trc.throwing(
                        getClass(),
                        pae
                    );
 
                    throw new SDMProcessException(
                            "msg.j2ee.tools.sdmprocess.002",
                            new String[]{
                                    "pingSDM",
                                    aSdmGuiPort
                                },
                          logFile,
                          pae
                    );
            }
            trc.exiting(
                    getClass()
            );
    }
 
    /**
     * Calls sdm to update the timeout value.(seconds)
     */
    public void updateSdmTimeout(int aTimeout)
        throws SDMProcessException{
 
        // Set global variables and input parameters for tracing
        trc.entering(
                getClass(),
                "updateSdmTimeout",
                new String[]{
                        String.valueOf(aTimeout)
                    }
        );
 
        // Set the action type
        actionType = ACTION_SDM_TIMEOUT;
 
        trc.debug(
                getClass(),
                "Setting SDM server timeout to {0}",
                String.valueOf(aTimeout)
        );
 
        try {
                ArrayList params = new ArrayList();
                params.add(logFile);
                // Callers pass seconds but the process receives milliseconds, so 30 becomes
                // "30000". The product is computed in int, so values above 2147483 seconds wrap
                // around before they are turned into text.
                params.add(String.valueOf(aTimeout*1000));
 
                runJavaProcess(ACTION_SDM_TIMEOUT,params);
        }
        catch(ProcessAdapterException pae){
            trc.catching(
                    getClass(),
                    pae
                );
 
            trc.throwing(
                    getClass(),
                    pae
                );
 
                throw new SDMProcessException(
                        "msg.j2ee.tools.sdmprocess.002",
                        new String[]{
                                "updateSdmTimeout",
                                String.valueOf(aTimeout)
                            },
                      logFile,
                      pae
                );
        }
        trc.exiting(
                getClass()
        );
    }
 
    /**
     * Builds a per-phase, unique, absolute log file name from the given one and the current log
     * id. setLogId has to be called first for the id to take effect.
     */
    public void setLogFile(String logFile) {
 
        // The name must contain a '.', otherwise lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException. The log id goes in before the last dot: "deploy.log"
        // with id "_01" becomes "deploy_01.log". A null id inserts the text "null".
        String fileName =
            logFile.substring(0, logFile.lastIndexOf("."));
        String phaseOrientedName =
            fileName + getLogId() + logFile.substring(logFile.lastIndexOf("."));
 
        File f = new File(phaseOrientedName);
        // A relative name is prefixed by plain string concatenation, so the log directory from
        // sdmProps has to end with a separator to form a proper path.
        if (!f.isAbsolute())
            f = new File(sdmProps.getJumpLogDir() + phaseOrientedName);
        // Once set, logFile always holds an absolute path. Before setLogFile is called it is null,
        // and every operation passes that null as its first parameter.
        this.logFile = SapLoggingAdmin.getUniqueFile(f).getAbsolutePath();
    }
 
    /**
     * The logger is also handed to log monitors created after this call.
     */
    @Override
    public void setLogger(LoggerIF log) {
        this.log = log;
    }
    @Override
    public LoggerIF getLogger() {
        return log;
    }
 
    public String getLogId() {
        return logId;
    }
 
    /**
     * Affects only later setLogFile calls. A log file name that is already built stays as it is.
     */
    public void setLogId(String logId) {
        this.logId = logId;
    }
    
    /**
     * gets the componentName.
     *
     * @return String
     */
    protected String getComponentName() {
        return componentName;
    }

    /**
     * gets the componentVendor.
     *
     * @return String
     */
    protected String getComponentVendor() {
        return componentVendor;
    }

    /**
     * gets the sdmAdminPort.
     *
     * @return String
     */
    protected String getSdmAdminPort() {
        return sdmAdminPort;
    }

    /**
     * gets the sdmGuiPort.
     *
     * @return String
     */
    protected String getSdmGuiPort() {
        return sdmGuiPort;
    }

    /**
     * gets the sdmHttpPort.
     *
     * @return String
     */
    protected String getSdmHttpPort() {
        return sdmHttpPort;
    }
    
    /**
     * gets the archive location.
     *
     * @return String
     */
    protected String getArchiveLocation() {
        return archiveLocation;
    }
    
    /**
     * gets the list location.
     *
     * @return String
     */
    protected String getListLocation() {
        return listLocation;
    }

    /**
     * gets the msHost.
     *
     * @return String
     */
    protected String getMsHost() {
        return msHost;
    }

    /**
     * gets the msPort.
     *
     * @return String
     */
    protected String getMsPort() {
        return msPort;
    }
    
    /**
     * gets the SID.
     *
     * @return String
     */
    protected String getSid() {
        return sid;
    }

    /**
     * gets the secStoreDataFile.
     *
     * @return String
     */
    protected String getSecStoreDataFile() {
        return secStoreDataFile;
    }

    /**
     * gets the secStoreKeyFile.
     *
     * @return String
     */
    protected String getSecStoreKeyFile() {
        return secStoreKeyFile;
    }

    /**
     * gets the secStoreLibDir.
     *
     * @return String
     */
    protected String getSecStoreLibDir() {
        return secStoreLibDir;
    }

    /**
     * gets the substvarsFile.
     *
     * @return String
     */
    protected String getSubstVarsFile() {
        return substVarsFile;
    }

    /**
     * gets the targetConfigFile.
     *
     * @return String
     */
    protected String getTargetConfigFile() {
        return targetConfigFile;
    }

    /**
     * gets the serverType.
     *
     * @return String
     */
    protected String getServerType() {
        return serverType;
    }

    /**
     * gets the targetName.
     *
     * @return String
     */
    protected String getTargetName() {
        return targetName;
    }
    
    
    // Handles the result of an action after the Java process has finished.
    protected abstract void postProcess(ArrayList params) throws SDMProcessException;
    
    
    


	public void deploymentActionPerformed(DeploymentEvent event) {
		trc.info(getClass(), "Deployment action received: "+event.getActionType());
		// Events are traced and then handed on to sdmProps unchanged.
		sdmProps.deploymentActionPerformed(event);
	}

	protected LogMonitorIF createLogMonitor(String fileName) throws SDMLogMonitorException
    {
        // This instance is passed to the monitor. It implements DeploymentListenerIF, whose events
        // deploymentActionPerformed forwards to sdmProps.
        LogMonitorIF logMonitor =
            new SDMLogMonitor(fileName, this, "MonitorThread");
        // The monitor gets the logger that is current at this moment. setLogger has to be called
        // before deployList for the monitor to have one.
        logMonitor.setLogger(log);
        return logMonitor;
    }

    
}
