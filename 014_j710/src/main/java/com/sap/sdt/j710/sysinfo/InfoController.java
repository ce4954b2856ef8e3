package com.sap.sdt.j710.sysinfo;

import com.sap.sdt.j2ee.J2eeVariableNamesIF;
import com.sap.sdt.j2ee.model.ComputerSystem;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.tools.sysinfo.AbstractInfoController;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.j2ee.tools.sysinfo.KernelDetectionProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.tools.sysinfo.InfoRetrieverResult;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.ucp.model.SystemPropertiesIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.DetectVariableInfo;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.net.Authenticator;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is an implementation of InfoController used to read info files for
 * J2EE Engine 7.1.0.
 *
 */
public class InfoController extends AbstractInfoController implements
        InfoControllerIF, J2eeVariableNamesIF, MsgIdConstants {

    /**
     * Release control string.
     */
    public static final String RCSINFO 
        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/InfoController.java#1 $";

    /**
     * Variable name that describes the dialog instances (indirect variable).
     */
    private static final String DIALOG_INSTANCES_VAR_NAME = "DIALOG/INSTANCES/DATA";

    /**
     * Host on which the Java system exists.
     */
    private String host = null;

    /**
     * Port of the Java system.
     */
    private String port = null;

    /**
     * User name used during the http-request.
     */
    private String userName = null;

    /**
     * Password for the http authentication.
     */
    private String password = null;

    /**
     * Contains the informations from a set of variable to all needed
     * information necessary to detect them.
     *
     * Key = name of the variable.
     * Value = information needed to detect a variable.
     */
    private Map varInfos = null;

    /**
     * Creates a new InfoController for the given J2EE and jump model.
     * The InfoController will retrieve information from files only.
     *
     * @param j2eeModel J2EEDataModelIF used to access the information data model.
     * @param jumpModel JumpDataModelIF used to access the jump data model.
     */
    public InfoController(J2EEDataModelIF j2eeModel, JumpDataModelIF jumpModel) {
        // The superclass takes the two models in the reverse order of this constructor's
        // parameters. varInfos is filled right after, so every other method can rely on it being
        // non-null.
        super(jumpModel, j2eeModel);
        initializeVariables();
    }

    /**
     * Creates a new InfoController for the given J2EE and jump model.
     * The InfoController can also retrieve information from the system info
     * servlet of a running instance.
     *
     * @param model J2EEDataModelIF used to access the information data model.
     * @param jumpModel JumpDataModelIF used to access the jump data model.
     * @param host Host which hosts the Java system for which the info files
     *         should be read.
     * @param port Port which is assigned to the Java system on which the info files
     *         should be read.
     * @param userName Used in the http request to authenticate the information
     *         retrieval from a running system.
     * @param password Used in the http request to authenticate the information
     *         retrieval from a running system.
     *
     * @see InfoController#determineServletParams
     */
    public InfoController(J2EEDataModelIF model, JumpDataModelIF jumpModel,
            String host, String port, String userName, String password) {
        // Delegating first builds varInfos. Host, port, user name and password are set only here,
        // so determineServletParams can work only on instances made through this constructor.
        this(model, jumpModel);
        this.host = host;
        this.port = port;
        this.userName = userName;
        this.password = password;
    }

    /**
     * Creates and adds information for a variable. Depending on the type of the
     * variable there are two differents ways to get informations.
     *
     * @param name Name of the variable.
     * @param path Path of the variable in a XML document.
     * @param compound Whether the variable is a compound (indirect) variable.
     */
    private void addVarInfo(String name, String path, boolean compound) {
        // A later call with the same name replaces the earlier entry.
        varInfos.put(name, new DetectVariableInfo(name, path, compound));
    }

    /**
     * Maps model variable names to XPath expressions over the system info XML. Properties are read
     * from SERVER[1], the first server node only. The [1] after a property filter takes the first
     * match when a name appears more than once.
     */
    private void initializeVariables() {
        varInfos = new HashMap();
        /* DB System */
        addVarInfo("/J2EE/DBSystem/SystemHome",
                "SAP_J2EE/DB_INSTANCE/HOST/NAME/@value", false);
        addVarInfo("/J2EE/DBSystem/DBTypeForSAP",
                "SAP_J2EE/DB_INSTANCE/TYPE/@value", false);
        addVarInfo("/J2EE/DBSystem/DBName",
                "SAP_J2EE/DB_INSTANCE/NAME/@value", false);
        // key: rdbms.driverLocation
        addVarInfo("/J2EE/DBSystem/JDBCDriverClasspath",
                "SAP_J2EE/CENTRAL_INSTANCE/SERVER[1]/SYSTEM_PROPERTIES/property[@name='rdbms.driverLocation'][1]/@value",
                false);

        /* Standard System */
        addVarInfo("/J2EE/StandardSystem/SAPSystemName", "SAP_J2EE/SID/@value", false);
        // key: java.home
        addVarInfo("/J2EE/StandardSystem/CentralInstance/JDKHomeDirectory",
                "SAP_J2EE/CENTRAL_INSTANCE/SERVER[1]/SYSTEM_PROPERTIES/property[@name='java.home'][1]/@value",
                false);
        // A count() expression, so the detected value is the number of SERVER elements rather than
        // a node value.
        addVarInfo("/J2EE/StandardSystem/CentralInstance/ServerNodesCount",
                "count(SAP_J2EE/CENTRAL_INSTANCE/SERVER)", false);
        // key: sys.global.dir
        addVarInfo("/J2EE/StandardSystem/CentralInstance/GlobalDirectory",
                "SAP_J2EE/CENTRAL_INSTANCE/SERVER[1]/SYSTEM_PROPERTIES/property[@name='sys.global.dir'][1]/@value",
                false);
        addVarInfo("/J2EE/SAPGlobalHost",
                "SAP_J2EE/SCS_INSTANCE/HOST/NAME/@value", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/J2EEEngineInstanceHost/HostName",
                "SAP_J2EE/CENTRAL_INSTANCE/HOST/NAME/@value", false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/RootDirectory",
                "SAP_J2EE/CENTRAL_INSTANCE/INSTANCE_DIR/@value", false);
            // key: application.home
        addVarInfo("/J2EE/StandardSystem/CentralInstance/OSLibsDirectory",
                "SAP_J2EE/CENTRAL_INSTANCE/SERVER[1]/SYSTEM_PROPERTIES/property[@name='application.home'][1]/@value",
                false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/DispatcherNode/HttpPort/PortNumber",
                "SAP_J2EE/CENTRAL_INSTANCE/DISPATCHER/HTTP_PORT/@value",
                false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/DispatcherNode/P4Port/PortNumber",
                "SAP_J2EE/CENTRAL_INSTANCE/DISPATCHER/P4_PORT/@value",
                false);
        addVarInfo("/J2EE/StandardSystem/CentralInstance/DispatcherNode/TelnetPort/PortNumber",
                "SAP_J2EE/CENTRAL_INSTANCE/DISPATCHER/TELNET_PORT/@value",
                false);
        addVarInfo("/J2EE/StandardSystem/ServiceInstance/MessagePort/PortNumber",
                "SAP_J2EE/SCS_INSTANCE/MESSAGE_SERVER/PORT/@value",
                false);
        addVarInfo("/J2EE/StandardSystem/ServiceInstance/EnqueuePort/PortNumber",
                "SAP_J2EE/SCS_INSTANCE/ENQUEUE_SERVER/PORT/@value",
                false);

        addVarInfo("/J2EE/StandardSystem/J2EEEngineSDM/GuiPort/PortNumber",
                "SAP_J2EE/CENTRAL_INSTANCE/SDM/PORT/@value", false);

        /* Dialog Instances */
        // compound variable
        addVarInfo(DIALOG_INSTANCES_VAR_NAME, null, true);
    }

    /**
     * @see com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF#determineServletParams(Set)
     * @throws InfoRetrieverException
     * @throws com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException
     */
    public void determineServletParams(Set keys) throws InfoRetrieverException,
            InfoControllerException {
        trc.entering(getClass(), "determineServletParams");
        /* Preconditions */
        checkParameters(new String[] { "host", "port", "userName", "password" },
                new String[] { host, port, userName, password });
        /* Retrieving them instance info data */
        setSystemInfoServletData(getServerUrl(), getAuthenticator());
        // Removes compound variables from the caller's set, so keys must be mutable and is smaller
        // afterwards. This has to run before getVariableSet, or the compound entry with its null
        // path would be handed to detection.
        Set indirectVars = extractIndirectVariables(keys);

        InfoRetrieverResult result = detectVariables(1,
                getVariableSet(keys));
        // Validation comes before updateVariables, so data that fails validation never reaches the
        // model. Unlike determineXMLParams, undetected variables do not fail this call.
        if (result.containsDetectedVariables()) {
            /* Validation of the retrieved data */
            try {
                validate(result.getDetectedVariables());
            } catch (ValidationFailureException e) {
                throw new InfoControllerException(
                        "msg.j2ee.tools.sysInfo.0028", e);
            }

            updateVariables(result.getDetectedVariables());
        }
        // Indirect variables are computed even when no direct variable was detected, because they
        // query the loaded data themselves.
        if (!indirectVars.isEmpty()) {
            calculateIndirectVariables(indirectVars, result);
        }
        /* Persisting the models */
        saveDataModel();

        trc.exiting(getClass());
    }

    /**
     * This method uses retrieval of the specified info file path as sources
     * for info retrieval and validates the found info.
     *
     * @param filePath file path used as source for the info retrieval
     * @param varsInfos Set of the variable information objects needed to retrieve
     *            and validate the specific variable information
     * @throws InfoRetrieverException Thrown if some exception occurs during the
     *             info retrieval process.
     * @throws com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException Thrown if some exception occurs during the
     *             info validation process, or if a variable was not
     *             detected.
     */
    public void determineXMLParams(String filePath, Set varsInfos)
            throws InfoRetrieverException, InfoControllerException {
        trc.entering(getClass(), "determineXMLParams");
        setXMLData(filePath);

        InfoRetrieverResult result = detectVariables(
                1, varsInfos);
        // Any undetected variable fails the whole call before validation. In that case the model
        // is neither updated nor saved.
        if (result.containsNotDetectedVariables()) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0060",
                    new String[] { filePath,
                            result.getNotDetectedVariableNames() });
        }
        if (result.containsDetectedVariables()) {
            try {
                validate(result.getDetectedVariables());
            } catch (ValidationFailureException e) {
                throw new InfoControllerException(
                        "msg.j2ee.tools.sysInfo.0057", e);
            }
            updateVariables(result.getDetectedVariables());
        }

        saveDataModel();
        trc.exiting(getClass());
    }

    /**
     * Extracts the variables that are indirect
     */
    private Set extractIndirectVariables(Set keys) {
        // Only names that are known in varInfos and marked compound are moved. Unknown names stay
        // in keys, and getVariableSet deals with them.
        Set extractedKeys = new HashSet();
        String key = null;
        for (Iterator it = keys.iterator(); it.hasNext();) {
            key = (String) it.next();
            if (varInfos.containsKey(key)
                    && ((DetectVariableInfo) varInfos.get(key)).isCompoundVariable()) {
                extractedKeys.add(key);
            }
        }

        keys.removeAll(extractedKeys);
        return extractedKeys;
    }

    /**
     * Uses the detected variables to calculate the needed informations
     */
    private void calculateIndirectVariables(Set indirectVariables,
            InfoRetrieverResult result) throws InfoControllerException {
        // Only the dialog instance variable is handled. Any other compound name in the set is
        // skipped.
        if (indirectVariables.contains(DIALOG_INSTANCES_VAR_NAME)) {
            int retriever = 1;
            // Uses the same retriever, 1, that detectVariables was given, so it reads the data
            // already loaded. parseInt throws NumberFormatException if the count is not a number.
            int count = Integer.parseInt(getVariableValue(retriever,
                    "count(SAP_J2EE/DIALOG_INSTANCE)"));
            // With zero dialog instances nothing is added to the cluster.
            if (count > 0) {
                String name = null;
                String hostName = null;
                String serversCount = null;
                String dispatcherNodeID = null;
                int length = 0; // length of the node id
                J2EEEngineClusterIF cluster = j2eeModel.getRootJ2EEElement().getStandardSystem();
                // XPath positions start at 1, so i runs from 1 to count inclusive.
                for (int i = 1; i <= count; i++) {
                    name = getVariableValue(retriever,
                            "SAP_J2EE/DIALOG_INSTANCE[" + i + "]/NAME/@value");
                    hostName = getVariableValue(retriever,
                            "SAP_J2EE/DIALOG_INSTANCE[" + i + "]/HOST/NAME/@value");
                    serversCount = getVariableValue(retriever,
                            "count(SAP_J2EE/DIALOG_INSTANCE[" + i + "]/SERVER)");
                    dispatcherNodeID = getVariableValue(retriever,
                            "SAP_J2EE/DIALOG_INSTANCE[" + i + "]/DISPATCHER/NODE_ID/@value");
                    length = dispatcherNodeID.length();
                    // The system ID is the node ID without its last seven characters, padded to
                    // two digits. For example, "812345678" gives "81", "81234567" gives "8" and
                    // then "08", and seven characters or fewer give "00".
                    String systemID = length <= 7 ? "00"
                            : dispatcherNodeID.substring(0, length - 7);
                    if (systemID.length() == 1) {
                        systemID = "0" + systemID;
                    }
                    try {
                        // A DiagException for one instance ends the loop. Instances added before
                        // it are not removed here.
                        cluster.addInstance(
                                name,
                                systemID,
                                new ComputerSystem(hostName),
                                serversCount,
                                false);
                    } catch (DiagException e) {
                        throw new InfoControllerException(
                                "msg.j2ee.tools.sysInfo.0033", e);
                    }
                }
            }
        }
    }

    /**
     * Builds the URL of the system info servlet from host and port.
     */
    private URL getServerUrl() throws InfoControllerException {
        return composeUrl("http://" + host + ":" + port
                + "/sap/monitoring/SystemInfoServlet");
    }

    /**
     * Creates the authenticator for the servlet request from user name and
     * password.
     */
    private Authenticator getAuthenticator() {
        return createPasswordAuthenticator(userName, password);
    }

    /**
     * Transforms a set of variable names to a set of variableInfo objects that
     * will be used in the info retrieval.
     *
     * @return Set of variableInfo objects.
     * @param keys Variable names
     * @throws com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException if the name of the variable is unknown.
     */
    private Set getVariableSet(Set keys) throws InfoControllerException {
        // Compound names are expected to be gone from keys already; see extractIndirectVariables.
        Set set = new HashSet();
        String element = null;
        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            element = (String) iter.next();
            if (!varInfos.containsKey(element)) {
                reportUnknownVariable(element);
            }
            set.add(varInfos.get(element));
        }
        return set;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF#determineProfileParams(String,
     *      Set)
     * @throws InfoRetrieverException
     * @throws com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException
     */
    public void determineProfileParams(String filePath, Set varInfos)
            throws InfoRetrieverException, InfoControllerException {
        trc.entering(getClass(), "determineProfileParams");
        // Same path as readProperties; only the retriever type passed along differs, 2 here and 3
        // there.
        determineProperties(filePath, varInfos, 2);
        trc.exiting(getClass());
    }

    /**
     * @see com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF#readProperties(String,
     *      Set)
     * @throws InfoRetrieverException
     * @throws com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException
     */
    public void readProperties(String filePath, Set varInfos)
            throws InfoRetrieverException, InfoControllerException {
        trc.entering(getClass(), "readProperties");
        determineProperties(filePath, varInfos,
                3);
        trc.exiting(getClass());
    }

    /**
     * This method uses the profile or the properties file as source for the
     * info retrieval and validates the found info depending on the type
     * describing the sources. The names of the keys are used as variable names.
     *
     * @param filePath file path of the profile or the properties file
     * @param varInfos Set of the variable information objects needed to retrieve
     *            and validate the specific variable information
     * @param retrieverType Type of the info retriever (profile or properties)
     * @throws InfoRetrieverException Thrown if some exception occurs during the
     *             info retrieval process.
     * @throws com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException Thrown if some exception occurs during the
     *             info validation process, or if a mandatory variable was not
     *             detected.
     */
    private void determineProperties(String filePath, Set varInfos,
            int retrieverType) throws InfoRetrieverException,
            InfoControllerException {

        final String METHOD_NAME = "determineProperties";
        trc.entering(getClass(), METHOD_NAME);
        getLogger().info(getClass(), "msg.j710.sysinfo.001", filePath);

        String exeDirPath = null;
        SdtFile exeDir = j2eeModel.getRootJ2EEElement().getStandardSystem().getExecutableDirectory();

        // exeDirPath stays null when no executable directory is set or it is not a directory, and
        // is passed on as null.
        if (exeDir != null && exeDir.isDirectory()) {
            exeDirPath = exeDir.getNativePath();
        }
        trc.debug(getClass(), "exeDirPath = {0}", exeDirPath);
        /* setting of the needed informations */
        setProfileReaderData(filePath, exeDirPath);
        setPropertiesReaderData(filePath);

        /* Retrieving them instance info data */
        InfoRetrieverResult result = detectVariables(retrieverType, varInfos);

        /* check the non detected variables */
        if (result.containsNotDetectedVariables()) {
            // Only missing mandatory variables fail the call. Missing optional ones are logged as
            // a warning and processing continues.
            if (result.containsNotDetectedMandatoryVariables()) {
                throw new InfoControllerException(
                        "msg.j2ee.tools.sysInfo.0041", new String[] { filePath,
                                result.getNotDetectedVariableNames() });
            }
            getLogger().warning(
                    getClass(),
                    "msg.j710.sysinfo.002",
                    result.getNotDetectedVariableNames(),
                    filePath);
        }

        /* Validation of whatever data was found */
        try {
            // Runs even when nothing was detected. Unlike the other determine methods, this one
            // updates the model but does not save it.
            validate(result.getDetectedVariables());
        } catch (ValidationFailureException e) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0027",
                    new String[] { filePath }, e);
        }

        updateVariables(result.getDetectedVariables());

        trc.exiting(getClass());
    }

    public void determineExeDirs(SystemPropertiesIF systemProps)
            throws InfoRetrieverException, InfoControllerException {

        ExeDirLocator locator = new ExeDirLocator(j2eeModel);
        SdtFile exeDir;

        /* find exe dir */
        try {
            // The exe dir is stored in the model before the ct run dir is derived from it. If the
            // second lookup fails, the first value stays set in memory, but saveDataModel is not
            // reached.
            exeDir = locator.determineExeDir(systemProps);
            j2eeModel.getRootJ2EEElement().getStandardSystem().setExecutableDirectory(exeDir);
        }
        catch (DiagException e) {
            throw new InfoControllerException(
                    "msg.j2ee.tools.sysInfo.0051", e);
        }
        getLogger().info(
                getClass(),
                "msg.j2ee.tools.sysInfo.0052",
                exeDir.getNativePath());

        /* find ctrun dir */
        SdtFile ctRunDir;
        try {
            // Depends on exeDir, so it must follow the exe dir lookup.
            ctRunDir = locator.determineCtRunDir(exeDir);
            j2eeModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().setCtRunDirectory(ctRunDir);
        }
        catch (DiagException e) {
            throw new InfoControllerException(
                    "msg.j2ee.tools.sysInfo.0054", e);
        }
        getLogger().info(
                getClass(),
                "msg.j2ee.tools.sysInfo.0053",
                ctRunDir.getNativePath());

        saveDataModel();
    }

    public void determineMultipleKernels(SdtFile pathToSysDir,
            KernelDetectionProperties props) throws InfoControllerException {

        ExeDirLocator locator = new ExeDirLocator(j2eeModel);
        // The locator gets this controller's logger and log ID, so its messages go to the same
        // log.
        locator.setLogger(getLogger());
        locator.setLogId(getLogId());

        J2EEEngineClusterIF cluster = j2eeModel.getRootJ2EEElement().getStandardSystem();

        // saveDataModel runs only if the locator returns normally.
        locator.determineMultipleKernels(pathToSysDir,
                cluster, jumpModel, props);

        saveDataModel();
    }

    public void determineMultipleIgs(SdtFile pathToSysDir,
            KernelDetectionProperties props) throws InfoControllerException {

        ExeDirLocator locator = new ExeDirLocator(j2eeModel);
        locator.setLogger(getLogger());
        locator.setLogId(getLogId());

        J2EEEngineClusterIF cluster = j2eeModel.getRootJ2EEElement().getStandardSystem();

        // saveDataModel runs only if the locator returns normally.
        locator.determineMultipleIgs(pathToSysDir, cluster, jumpModel, props);

        saveDataModel();
    }
}
