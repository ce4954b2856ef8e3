/*
 * Builds the J2EE phase context. On construction it checks the package release once. It then
 * switches to a variable handler for a J2EE namespace under the parent context, loads the J2EE
 * data model and adds that model to the inherited jump data model. The data model and the
 * secure-store key are static, so all contexts in the JVM share them. The model is rebuilt on each
 * construction unless the cache variable is true. Encrypted properties come from a JUpgrade store
 * beside the configured secure-store file. A needed key is derived, read from a variable or asked
 * for in a dialog.
 */
package com.sap.sdt.j2ee;

import com.sap.sdt.j2ee.cfg.J2eeOperationInfoProvider;
import com.sap.sdt.j2ee.model.J2EEDataModel;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.LoadException;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.NameSpace;
import com.sap.sdt.tools.var.NameSpaceGroup;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.phases.PhaseContext;
import com.sap.sdt.ucp.phases.PhaseContextException;
import com.sap.sdt.ucp.tools.VariableTemplateProcessor;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;
import com.sap.sdt.util.secstore.KeyRequiredException;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;
import com.sap.sdt.util.secstore.SecureStoreException;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

import java.io.File;

/**
 * The Phase context of a build process for J2ee Engine
 *
 */
public class J2eePhaseContext extends PhaseContext implements
        J2eePhaseContextIF, J2eeVariableNamesIF, MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/J2eePhaseContext.java#1 $";
	/**
	 * Shared by all instances once set; it is filled lazily by getSecStoreKey and never cleared
	 * here.
	 */
	private transient static String secStoreKey = null;
    /**
     * Set only after PackageInfo.initialize returns, so a failed release check is repeated by the
     * next constructor.
     */
    private static boolean initialized = false;
    /**
     * One model per JVM, replaced by initializeJ2eeDataModel unless caching is on and a model
     * already exists.
     */
    private static J2EEDataModelIF j2EEDataModel;
    private final static String DATA_MODEL_CACHE_VARIABLE = "/J2EE/DataModel/Cache";

    /**
     * Per-instance store, set only when an existing JUpgrade data file was opened; once set, later
     * calls reuse it.
     */
    private EncryptedPropertiesIF secProp;

    /**
     * Constructor. It initializes the J2EE data model.
     *
     * @param context
     *            The PhaseContext that starts the build.
     * @param action
     *            The action that starts the raising.
     * @throws IllegalPackageReleaseException
     *             thrown if the current package.xml does not meet the
     *             requirements.
     */
    public J2eePhaseContext(ContextIF context, ActionIF action)
            throws VariableHandlerException, PhaseContextException,
            SecureStoreException, DataModelException,
            IllegalPackageReleaseException {
        super(context, action);
        // Runs the package release check before any variable or model work.
        initialize();

        NameSpace parent = context.getVariableHandler().getNameSpace();
        // Obtains the J2EE namespace below the parent context's namespace, whose handler becomes
        // this context's own.
        NameSpace myself = context.getVariableAdmin().getNameSpace(parent,
                "J2EE");
        VariableHandlerIF j2eeVarHandler = context.getVariableAdmin()
                .getVariableHandlerE(myself);

        // Must come before hasToCacheDataModel and getEncryptedProperties, because both read
        // variables through getVariableHandler().
        setVariableHandler(j2eeVarHandler);

        boolean cache = hasToCacheDataModel();

        // The model directory is the context's variables directory, and the context name is the
        // string form of the J2EE namespace.
        initializeJ2eeDataModel(context.getFileSystem().getVariablesDir()
                .getAbsolutePath(), getEncryptedProperties(), j2eeVarHandler
                .getNameSpace().toString(), cache);
        try {
            // A DataModelException from adding is swallowed, so construction still succeeds and
            // getJ2EEDataModel still returns the model.
            super.getJumpDataModel().add(j2EEDataModel);
        } catch (DataModelException e) {
            // ignored
        }
    }

    /**
     * @return true if the data model should be cached
     *         (path DATA_MODEL_CACHE_VARIABLE is true)
     */
    private boolean hasToCacheDataModel() {
        VariableIF varCache = getVariableHandler().getVariable(DATA_MODEL_CACHE_VARIABLE);
        // An absent variable means no caching; a present one is cast to BooleanVariable without a
        // type check.
        if (varCache == null)
            return false;
        else
            return ((BooleanVariable)varCache).isTrue();
    }

    /**
     * Initializes j2EEDataModel, if needed.
     *
     * @param modelDirectory
     * @param properties
     * @param contextName
     */
    public synchronized static void initializeJ2eeDataModel(String modelDirectory,
            EncryptedPropertiesIF properties, String contextName, boolean cacheDataModel) throws LoadException {
        // Example: a first context with cache true builds and loads a model, a second with cache
        // true keeps it, and one with cache false reloads from modelDirectory. The encrypted
        // properties are set on the model even when it is kept, so it holds the latest caller's
        // store.
        if (j2EEDataModel == null || !cacheDataModel) {
            j2EEDataModel = new J2EEDataModel(modelDirectory, properties,
                    contextName);
            j2EEDataModel.load();            
        }
        ((J2EEDataModel)j2EEDataModel).setEncryptedProperties(properties);
    }

    public VariableHandlerIF getVariableHandler(String prefix) {
        // Groups this context's J2EE namespace with the given prefix and asks the variable admin
        // for a handler over that group.
        NameSpaceGroup group = new NameSpaceGroup(getVariableHandler()
                .getNameSpace(), prefix);
        return getVariableAdmin().getVariableHandler(group);
    }

    public J2EEDataModelIF getJ2EEDataModel() {
        // Returns the static shared model, which a later constructor may have replaced.
        return j2EEDataModel;
    }

    public EncryptedPropertiesIF getEncryptedProperties()
            throws SecureStoreException {
        VariableHandlerIF vh = getVariableHandler();
        // Without the SecFile variable, or with any of the four values null, no store is opened
        // and null is returned.
        if (vh
                .handlesVariable("/J2EE/StandardSystem/J2EEEngineSCS/SecFile")) {
            Object releaseObject = vh.getVariable("/J2EE/StandardSystem/Version").getValue();
            Object sidObject = vh.getVariable("/J2EE/StandardSystem/SAPSystemName").getValue();
            Object secFileObject = vh.getVariable("/J2EE/StandardSystem/J2EEEngineSCS/SecFile").getValue();
            Object secLibObject = vh.getVariable("/J2EE/StandardSystem/J2EEEngineSCS/LibDir").getValue();
            if (releaseObject != null && sidObject != null && secFileObject != null && secLibObject != null) {
                try {
                    return getEncryptedProperties(releaseObject.toString(),
                            sidObject.toString(), secFileObject.toString(), secLibObject.toString());
                } catch (DiagException e) {
                    // Diagnostic failures from the private overload are rethrown as
                    // SecureStoreException.
                    throw new SecureStoreException(e);
                }
            } else
                return null;
        }
        return null;
    }

    private EncryptedPropertiesIF getEncryptedProperties(String release,
            String sid, String dataFileName, String libDirName)
            throws DialogCancelledException, DialogExecutionException,
            SecureStoreException, LoadingException, SDTFileNotFoundException {
    	
        // Base name for both store files; the configured data file only supplies their directory.
        String fileName = "JUpgrade";
        
        if (secProp == null) {
            SecStoreFactoryIF factory = J2eeFactoryManager
                    .getSecStoreFactory(release);
            // Use JUpgrade-specific file names for the security store
            File dataFile = new File(dataFileName);
            // Example: SecFile /x/sec/SecStore.properties yields /x/sec/JUpgrade.properties and
            // /x/sec/JUpgrade.key.
            File upgradeDataFile = new File(dataFile.getParentFile(), fileName + ".properties");
            dataFileName = upgradeDataFile.getAbsolutePath();
            File upgradeKeyFile = new File(dataFile.getParentFile(), fileName + ".key");
            String keyFileName = upgradeKeyFile.getAbsolutePath();
            			
            // With no JUpgrade data file, a new store is created and returned directly without
            // being kept in secProp, so the next call checks the file again.
            if (!upgradeDataFile.exists()) {            	
                try {
                    return factory.createEncryptedProperties(sid,
                            dataFileName, keyFileName, libDirName);
                } catch (KeyRequiredException e) {
                    // If the factory needs a key, the call is repeated with the key from
                    // getSecStoreKey, which may open a dialog.
                    String key = getSecStoreKey();
                    return factory.createEncryptedProperties(sid,
                            dataFileName, keyFileName, libDirName, key);
                }
            } else {
                try {
                    // An existing store is opened and kept in secProp for later calls.
                    secProp = factory.getEncryptedProperties(sid,
                            dataFileName, keyFileName, libDirName);
                } catch (KeyRequiredException e) {
                    String key = getSecStoreKey();
                    secProp = factory.getEncryptedProperties(sid,
                            dataFileName, keyFileName, libDirName, key);
                }
            }
        }
        return secProp;
    }

    private String getSecStoreKey() throws DialogCancelledException,
            DialogExecutionException {
        // Key sources in order: the static cache, a key derived from system name, release and
        // host, the /J2EE/KeyPhrase variable, then the SecStoreKeyInput dialog, whose answer is
        // read from the local variable SEC_STORE_KEY.
        if (secStoreKey == null) {
            secStoreKey = generateSecStoreKey();
            if (secStoreKey == null) {
                secStoreKey = getVariableValue("/J2EE/KeyPhrase");
                if (secStoreKey == null) {
                    LocalVariableHandlerIF vh = getVariableAdmin()
                            .getLocalVariableHandler();
                    LoggerIF log = new NullLogger();
                    DialogExecutor de = new DialogExecutor("SecStoreKeyInput",
                            getDialogFactory(), log, vh);
                    // A dialog exception propagates with secStoreKey still null, so the next call
                    // tries all sources again.
                    de.execute();
                    secStoreKey = vh.getVariable("SEC_STORE_KEY").getValue()
                            .toString();
                }
            }
        }
        return secStoreKey;
    }

    private String generateSecStoreKey() {
        VariableHandlerIF vh = getVariableHandler();
        String sid = null, release = null;
        // Each part is read only if the handler knows its variable; if either is missing, null is
        // returned and the caller falls back.
        if (vh.handlesVariable("/J2EE/StandardSystem/SAPSystemName"))
            sid = vh.getVariable("/J2EE/StandardSystem/SAPSystemName")
                    .getValue().toString();
        if (vh.handlesVariable("/J2EE/StandardSystem/Version"))
            release = vh.getVariable("/J2EE/StandardSystem/Version")
                    .getValue().toString();
        if (sid != null && release != null) {
            // Example: system name ABC, release 7.31 and host h1 give ABC&^7.31&^h1.
            return sid
                    + "&^"
                    + release
                    + "&^" + VariableTemplateProcessor.getHostName();
        }
        return null;
    }

    public OperationInfoProviderIF getOperationInfoProvider() {
        // A new provider bound to this context is built on every call.
        return new J2eeOperationInfoProvider(this);
    }

    /**
     * Checks if the release in package.xml is suitable.
     *
     * @throws IllegalPackageReleaseException
     *             if the packgae.xml is not suited.
     */
    private static void initialize() throws IllegalPackageReleaseException {
        if (initialized) {
            return;
        }

        PackageInfo.initialize();

        initialized = true;
    }

    /**
     * Determines a custom setting from the data model.
     *
     * @param path
     *            The data model path of the setting whose value should be determined.
     * @return The value of the setting or null.
     */
    @Override
    public Boolean getDataModelCustomOption(String path) {
        Boolean value = null;

        try {
            Object descendantValue = this.getJ2EEDataModel().getDescendantValue(path);
            // Only Boolean values count; other types, a null value or a DataModelException all
            // fall through to the superclass lookup.
            if ((descendantValue != null) && (descendantValue instanceof Boolean)) {
                value = (Boolean)descendantValue;
            }
        } catch (DataModelException e) {
        }

        if (value == null) {
            value = super.getDataModelCustomOption(path);
        }

        return value;
    }
    
    /**
     * Determines the location of the JVM that is used for the central instance.
     *
     * @return The JVM directory or null.
     */
    public File getJvmLocation() {
        J2EEEngineClusterIF cluster = this.getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
        // Null when the model has no standard system or that system has no central instance;
        // otherwise the bin directory under the central instance's JDK home.
        if ((cluster != null) && (cluster.getCentralInstance() != null)) {
            return new File(cluster.getCentralInstance().getJdkHomeDirectory(), "bin");
        }
        
        return null;
    }
}
