package com.sap.sdt.j630.sysinfo;

import com.sap.sdt.j2ee.J2eeVariableNamesIF;
import com.sap.sdt.j2ee.model.ComputerSystem;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.tools.sysinfo.AbstractInfoController;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.j2ee.tools.sysinfo.InstanceDetector;
import com.sap.sdt.j2ee.tools.sysinfo.InstanceRecorder;
import com.sap.sdt.j2ee.tools.sysinfo.KernelDetectionProperties;
import com.sap.sdt.j2ee.tools.sysinfo.ProfileDetector;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.sapcontrolws.SapSystemInstance;
import com.sap.sdt.tools.sysinfo.CentralInstanceRoleDetector;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.tools.sysinfo.InfoRetrieverResult;
import com.sap.sdt.tools.sysinfo.InstanceInfoRetriever;
import com.sap.sdt.tools.sysinfo.RequiredKernelFunctionNotSupportedException;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.ucp.model.SystemPropertiesIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.DetectVariableInfo;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.net.Authenticator;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of InfoControllerIF interface.
 * It detects information about the system from the system info servlet,
 * XML result files, profiles and properties files and stores it
 * in the J2EE data model.
 */
public class InfoController extends AbstractInfoController
        implements InfoControllerIF, J2eeVariableNamesIF, MsgIdConstants {

    /**
     * Version-control identifier string, kept as a constant so it is present in the compiled
     * class.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sysinfo/InfoController.java#1 $";

    // Names of variables that have to be calculated from data, received from the server.
    private final static String DIALOG_INSTANCES_VAR_NAME =  "DIALOG/INSTANCES/DATA";

    /**
     * Stay null unless the six-argument constructor is used; determineServletParams checks all
     * four before it builds the servlet URL.
     */
    private String host = null;
    private String port = null;
    private String userName = null;
    private String password = null;

    /**
     * Maps each variable name to its DetectVariableInfo; it is filled once by the constructor and
     * only read afterwards.
     */
    private Map varInfos = null;

    /**
     * Constructor.
     * @param j2eeModel J2ee Data Model.
     * @param jumpModel - is needed by base class AbstractInfoController.
     */
    public InfoController(J2EEDataModelIF j2eeModel, JumpDataModelIF jumpModel) {
        // The base constructor takes the models in the reverse order of this constructor's
        // parameters.
        super(jumpModel, j2eeModel);
        // Initialize variables map.
        initializeVariables(); 
    }

    /**
     * Constructor.
     * @param j2eeModel J2ee Data Model.
     * @param jumpModel - is needed by base class AbstractInfoController.
     * @param host host address of J2EE server.
     * @param port port of J2EE server.
     * @param userName user name for access to J2EE server.
     * @param password password for access to J2EE server.
     */
    public InfoController(J2EEDataModelIF j2eeModel, JumpDataModelIF jumpModel,
                          String host, String port, String userName, String password) {
        // Delegating first means varInfos is already filled before the connection data is stored.
        this(j2eeModel, jumpModel);
        this.host = host;
        this.port = port;
        this.userName = userName;
        this.password = password;
    }

    /**
     * Adds new variable info to varTable.
     * @param name variable name.
     * @param path variable path is StandardSystemInfo.xml that accords to observing data variable.
     * @param compound is true if it is compound variable (calculated) and false if the variable is simple.
     */
    private void addVarInfo(String name, String path, boolean compound) {
        // A repeated name replaces the earlier entry, because this is a plain HashMap put.
        varInfos.put(name, new DetectVariableInfo(name, path, compound));
    }
    
    /**
     * Initializes varInfos for calculating necessary information.
     */
    private void initializeVariables() {
    	// Paths are XPath expressions evaluated against the system info XML; an index such as [1]
    	// selects the first matching node.
    	varInfos = new HashMap();
       
        addVarInfo("/J2EE/DBSystem/SystemHome",                      "SAP_J2EE/DB_INSTANCE/HOST/NAME/@value", false);
        addVarInfo("/J2EE/DBSystem/DBTypeForSAP",                    "SAP_J2EE/DB_INSTANCE/TYPE/@value", false);
        addVarInfo("/J2EE/DBSystem/DBName",                          "SAP_J2EE/DB_INSTANCE/NAME/@value", false);
        // Taken from the first server node only; other server nodes are assumed to carry the same
        // property.
        addVarInfo("/J2EE/DBSystem/JDBCDriverClasspath",             "SAP_J2EE/CENTRAL_INSTANCE/SERVER[1]/SYSTEM_PROPERTIES/property[@name='rdbms.driverLocation'][1]/@value", false);
        
        addVarInfo("/J2EE/StandardSystem/SAPSystemName",             "SAP_J2EE/SID/@value", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/JDKHomeDirectory",    "SAP_J2EE/CENTRAL_INSTANCE/SERVER[1]/SYSTEM_PROPERTIES/property[@name='java.home'][1]/@value", false);
        // A count() expression yields a number as text, not a node value.
        addVarInfo("/J2EE/StandardSystem/CentralInstance/ServerNodesCount",    "count(SAP_J2EE/CENTRAL_INSTANCE/SERVER)", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/GlobalDirectory",     "SAP_J2EE/CENTRAL_INSTANCE/SERVER[1]/SYSTEM_PROPERTIES/property[@name='sys.global.dir'][1]/@value", false);
        addVarInfo("/J2EE/SAPGlobalHost",                            "SAP_J2EE/SCS_INSTANCE/HOST/NAME/@value", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/J2EEEngineInstanceHost/HostName",       "SAP_J2EE/CENTRAL_INSTANCE/HOST/NAME/@value", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/RootDirectory",                         "SAP_J2EE/CENTRAL_INSTANCE/INSTANCE_DIR/@value", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/OSLibsDirectory",                       "SAP_J2EE/CENTRAL_INSTANCE/SERVER[1]/SYSTEM_PROPERTIES/property[@name='application.home'][1]/@value", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/DispatcherNode/HttpPort/PortNumber",    "SAP_J2EE/CENTRAL_INSTANCE/DISPATCHER/HTTP_PORT/@value", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/DispatcherNode/P4Port/PortNumber",      "SAP_J2EE/CENTRAL_INSTANCE/DISPATCHER/P4_PORT/@value", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/DispatcherNode/TelnetPort/PortNumber",  "SAP_J2EE/CENTRAL_INSTANCE/DISPATCHER/TELNET_PORT/@value", false);
        addVarInfo("/J2EE/StandardSystem/ServiceInstance/MessagePort/PortNumber",    "SAP_J2EE/SCS_INSTANCE/MESSAGE_SERVER/PORT/@value", false);
        addVarInfo("/J2EE/StandardSystem/ServiceInstance/EnqueuePort/PortNumber",    "SAP_J2EE/SCS_INSTANCE/ENQUEUE_SERVER/PORT/@value", false);
        addVarInfo("/J2EE/StandardSystem/J2EEEngineSDM/GuiPort/PortNumber",          "SAP_J2EE/CENTRAL_INSTANCE/SDM/PORT/@value", false);
        
        // Compound entry with no path: it is never detected directly but built in
        // calculateIndirectVariables.
        addVarInfo(DIALOG_INSTANCES_VAR_NAME, null, true);
    }
    
    /**
     * Determines params by the servlet SystemInfoServlet.
     * @param keys names of the variables to detect.
     * @throws InfoRetrieverException if it is impossible to calculate variables.
     * @throws InfoControllerException if something is wrong.
     */
    public void determineServletParams(Set keys)
        throws InfoRetrieverException, InfoControllerException {
        
        trc.entering(getClass(), "determineServletParams");
        // Make the required checks.
        checkParameters(new String[] { "host", "port", "userName", "password" },
                        new String[] { host, port,  userName, password });
        setSystemInfoServletData(getServerUrl(), getAuthenticator());
        
        // Must run before getVariableSet; it removes compound keys from the caller's set so that
        // only entries with a path reach detectVariables.
        Set indirectVars = extractIndirectVariables(keys);
        InfoRetrieverResult result = detectVariables(1, getVariableSet(keys));
        
        // Nothing is written to the model unless every detected value passes validation.
        if (result.containsDetectedVariables()) {
            try {
                validate(result.getDetectedVariables());
            } catch (ValidationFailureException e) {
                throw new InfoControllerException("msg.j2ee.tools.sysInfo.0028", e);
            }
            updateVariables(result.getDetectedVariables());
        }

        if (!indirectVars.isEmpty()) {
            // Reads further values through retriever 1, which still holds the servlet data set
            // above.
            calculateIndirectVariables(indirectVars, result);
        }
        
        // Saved even when no variables were detected.
        saveDataModel();
        
        trc.exiting(getClass());
    }

    /**
     * Determines params from an XML result file.
     * @param filePath path to the XML file.
     * @param varsInfos variables to detect.
     * @throws InfoRetrieverException if it is impossible to calculate variables.
     * @throws InfoControllerException if something is wrong.
     */
    public void determineXMLParams(String filePath, Set varsInfos)
        throws InfoRetrieverException, InfoControllerException {
        
        trc.entering(getClass(), "determineXMLParams");
        setXMLData(filePath);
        InfoRetrieverResult result = detectVariables(1, varsInfos);
        // Unlike determineProperties, any undetected variable is fatal here, whether mandatory or
        // not.
        if (result.containsNotDetectedVariables()) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0060",
                                              new String[] { filePath, result.getNotDetectedVariableNames() });
        }
        
        if (result.containsDetectedVariables()) {
            try {
                validate(result.getDetectedVariables());
            } catch (ValidationFailureException e) {
                throw new InfoControllerException("msg.j2ee.tools.sysInfo.0057", e);
            }
            updateVariables(result.getDetectedVariables());
        }
        
        // Runs even when the result is empty; nothing is left undetected at this point.
        saveDataModel();
        
        trc.exiting(getClass());
    }

    /**
     * Extracts compound variables from the passed Set of keys and returns set of extracted keys.
     * After the execution passed keys will contain only simple variables.
     * 
     * @param keys Set of keys, where the method will try to find compound variables.
     */
    private Set extractIndirectVariables(Set keys) {
        Set extractedKeys = new HashSet();
        String key = null;
        
        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
            key = (String) iterator.next();
            // Unknown keys stay in the set; getVariableSet reports them afterwards.
            if (varInfos.containsKey(key) && ((DetectVariableInfo) varInfos.get(key)).isCompoundVariable()) {
                extractedKeys.add(key);
            }
        }
        // Mutates the caller's set; after this it holds only simple or unknown keys.
        keys.removeAll(extractedKeys);
        
        return extractedKeys;
    }

    /**
     * Calculates set of compound variables.
     * 
     * @param indirectVariables set of compound variables that have to be calculated.
     * @param result - entity, that incapsulates the result of variable detection
     * @throws InfoControllerException if something is wrong.
     */
    private void calculateIndirectVariables(Set indirectVariables, InfoRetrieverResult result) throws InfoControllerException {
        
        // Fills information about dialog instances.
        if (indirectVariables.contains(DIALOG_INSTANCES_VAR_NAME)) {
            int retriever = 1;
            // Source 1 is the same source used by the servlet and XML paths. A non-numeric value
            // makes parseInt throw NumberFormatException, which is not caught here.
            int count = Integer.parseInt(getVariableValue(retriever, "count(SAP_J2EE/DIALOG_INSTANCE)"));
            if (count > 0) {
                String name = null;
                String hostName = null;
                String serversCount = null;
                String dispatcherNodeID = null;
                String systemID = null;
                int length = 0;
                
                J2EEEngineClusterIF cluster = j2eeModel.getRootJ2EEElement().getStandardSystem();
                
                // XPath positions are 1-based, so the loop runs from 1 to count inclusive.
                for (int i = 1; i <= count; ++i) {
                    name = getVariableValue(retriever, "SAP_J2EE/DIALOG_INSTANCE[" + i + "]/NAME/@value");
                    hostName = getVariableValue(retriever, "SAP_J2EE/DIALOG_INSTANCE[" + i + "]/HOST/NAME/@value");
                    serversCount = getVariableValue(retriever, "count(SAP_J2EE/DIALOG_INSTANCE[" + i + "]/SERVER)");
                    dispatcherNodeID = getVariableValue(retriever, "SAP_J2EE/DIALOG_INSTANCE[" + i + "]/DISPATCHER/NODE_ID/@value");
                    // The system ID is the node ID without its last seven digits.
                    length = dispatcherNodeID.length();
                    // Example: "107654321" (9 chars) gives "10"; "30000000" (8 chars) gives "3",
                    // padded below to "03"; "5012345" (7 chars) gives "00".
                    if (length <= 7) {
                        systemID = "00";
                    } else {
                        systemID = dispatcherNodeID.substring(0, length - 7);
                    }
                    // Keeps the ID two characters wide; longer prefixes are left unchanged.
                    if (systemID.length() == 1) {
                        systemID  = "0" + systemID;
                    }
                    try {
                        cluster.addInstance(name, systemID, new ComputerSystem(hostName), serversCount, false);
                    } catch (DiagException e) {
                        throw new InfoControllerException("msg.j2ee.tools.sysInfo.0033", e);
                    }
                }
            }
        }
    }
    
    /**
     * @return URL of system info servlet (http://host:port/sap/monitoring/SystemInfoServlet).
     * @throws InfoControllerException if URL can not be composed.
     */
    private URL getServerUrl() throws InfoControllerException {
        // Plain HTTP; host and port are inserted exactly as given.
        return composeUrl("http://" + host + ":" + port + "/sap/monitoring/SystemInfoServlet");
    }
    
    /**
     * @return authenticator for user name and password.
     */
    private Authenticator getAuthenticator() {
        return createPasswordAuthenticator(userName, password);
    }
    
    /**
     * Converts set of string keys to set of wrapped variables.
     * 
     * @param keys set of keys to convert.
     * @return set of converted variables.
     * @throws InfoControllerException if key can not be converted to variable
     *                                  (it means that key does not represent any variable).
     */
    private Set getVariableSet(Set keys) throws InfoControllerException {
        Set set = new HashSet();
        String element = null;
        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            element = (String)iter.next();
            if (!varInfos.containsKey(element)) {
                reportUnknownVariable(element);
            }
            set.add(varInfos.get(element));
        }
        return set;
    }

    /**
     * Determines params by profile.
     * @param filePath
     * @param varInfos
     * @throws InfoRetrieverException
     * @throws InfoControllerException
     */
    public void determineProfileParams(String filePath, Set varInfos) throws InfoRetrieverException, InfoControllerException {
        trc.entering(getClass(), "determineProfileParams");
        // Source type 2 is the one used for profiles.
        determineProperties(filePath, varInfos, 2);
        trc.exiting(getClass());
    }
    /**
     * Reads some basic info about java server from properties.
     * @param filePath
     * @param varInfos
     * @throws InfoRetrieverException
     * @throws InfoControllerException
     */
    public void readProperties(String filePath, Set varInfos) throws InfoRetrieverException, InfoControllerException {
        trc.entering(getClass(), "readProperties");
        // Source type 3 is the one used for properties files.
        determineProperties(filePath, varInfos, 3);
        trc.exiting(getClass());
    }
    
    /**
     * Determines infos about server from the given file and updates the data model.
     * @param filePath
     * @param varInfos
     * @param sourceInfoType
     * @throws InfoRetrieverException
     * @throws InfoControllerException
     */
    private void determineProperties(String filePath, Set varInfos, int sourceInfoType) throws InfoRetrieverException, InfoControllerException {
        trc.entering(getClass(), "determineProperties");
        
        getLogger().info(this.getClass(), MSG_SYSINFO_630_001, filePath);
        // Both readers are prepared with the same file; sourceInfoType decides which of them
        // detectVariables uses. The executable directory is read from whatever the model currently
        // holds.
        setProfileReaderData(filePath, j2eeModel.getRootJ2EEElement().getStandardSystem().getExecutableDirectoryAsString());
        setPropertiesReaderData(filePath);
    	InfoRetrieverResult result = detectVariables(sourceInfoType, varInfos);
    	if (result.containsNotDetectedVariables()) {
    	    // Missing optional variables only produce a warning; missing mandatory ones abort
    	    // before anything is validated or stored.
    	    if (result.containsNotDetectedMandatoryVariables()) {
    	        throw new InfoControllerException("msg.j2ee.tools.sysInfo.0041",
    	                new String[] {filePath, result.getNotDetectedVariableNames() });
    		    
    	    }
    	    getLogger().warning(this.getClass(), OPTIONAL_VARIABLES_WERE_NOT_DETECTED,
    	            result.getNotDetectedVariableNames(), filePath);
    	}
    	
        try {
            // Validates even an empty result, unlike the servlet and XML paths.
            validate(result.getDetectedVariables());
        } catch (ValidationFailureException e) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0027", new String[] {filePath}, e);
        }
    	
        // The model is updated but not saved here.
        updateVariables(result.getDetectedVariables());
        trc.exiting(getClass());
    }
    
    public void determineExeDirs(SystemPropertiesIF systemProps) throws InfoRetrieverException, InfoControllerException {
        ExeDirLocator locator = new ExeDirLocator(j2eeModel);
        SdtFile exeDir;
        try {
            exeDir = locator.determineExeDir(systemProps);
            // The executable directory is determined first because the ctrun directory below is
            // derived from it.
            j2eeModel.getRootJ2EEElement().getStandardSystem().setExecutableDirectory(exeDir);
        } catch (DiagException e) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0051", e);
        }
        // exeDir is always assigned here, because the catch block always throws.
        getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.0052", exeDir.getNativePath());
            
        SdtFile ctRunDir;
        try {
            ctRunDir = locator.determineCtRunDir(exeDir);
            j2eeModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().setCtRunDirectory(ctRunDir);
        } catch (DiagException e) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0054", e);
        }
        getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.0053", ctRunDir.getNativePath());
        // Saved only after both directories succeed; if the second one fails, the first stays set
        // in memory but is not saved.
        saveDataModel();
    }
    
    public void determineMultipleKernels(SdtFile pathToSysDir, KernelDetectionProperties props) throws InfoControllerException {
        ExeDirLocator locator = new ExeDirLocator(j2eeModel);
        // The locator logs through this controller's logger and log ID.
        locator.setLogger(getLogger());
        locator.setLogId(getLogId());
        J2EEEngineClusterIF cluster = j2eeModel.getRootJ2EEElement().getStandardSystem();
        locator.determineMultipleKernels(pathToSysDir, cluster, jumpModel, props);
        saveDataModel();
    }

    /**
     * Determines the IGS installations of the system and stores them in the data model.
     *
     * @param pathToSysDir
     */
    public void determineMultipleIgs(SdtFile pathToSysDir, KernelDetectionProperties props) throws InfoControllerException {
        ExeDirLocator locator = new ExeDirLocator(j2eeModel);
        locator.setLogger(getLogger());
        locator.setLogId(getLogId());
        J2EEEngineClusterIF cluster = j2eeModel.getRootJ2EEElement().getStandardSystem();
        // Same sequence as determineMultipleKernels, but for the IGS installations.
        locator.determineMultipleIgs(pathToSysDir, cluster, jumpModel, props);
        saveDataModel();
    }

    /**
     * Determines the start profiles of all instances.
     */
    public void determineProfiles() throws DiagException {
        String sidDir = j2eeModel.getRootJ2EEElement().getStandardSystem().getSapSIDDirectoryAsString();
        
        SDT.check(j2eeModel != null, "j2eeModel != null", "j2eeModel is null");
    
        InstanceInfoRetriever instanceRetriever = new InstanceInfoRetriever(jumpModel.getFileSystem().getLibDir(), jumpModel.getFileSystem().getLogDir(), getLogger());
        InstanceDetector instanceDetector = new InstanceDetector(instanceRetriever, sidDir, getLogger());
        try {
            List<SapSystemInstance> retrievedInstances = instanceDetector.detectInstances();
            CentralInstanceRoleDetector roleDetector = new CentralInstanceRoleDetector(getLogger());
            // Roles are detected on the same list that is recorded next.
            roleDetector.detectCentralInstance(retrievedInstances, instanceRetriever.getInitialInstanceHostName(), instanceRetriever.getInitialInstanceNR());
            InstanceRecorder recorder = new InstanceRecorder(j2eeModel, getLogger());
            recorder.populateInstanceProfileData(retrievedInstances);
        } catch (RequiredKernelFunctionNotSupportedException kernelException) {
            // fall back on profile detection
            ProfileDetector profileDetector = new ProfileDetector(j2eeModel);
            profileDetector.setLogger(getLogger());
            profileDetector.setLogId(getLogId());
            profileDetector.determineProfiles(j2eeModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getProfileDirectoryAsString(), j2eeModel.getRootJ2EEElement().getStandardSystem().getSapSystemName());
            saveDataModel();

        }
    }
}
