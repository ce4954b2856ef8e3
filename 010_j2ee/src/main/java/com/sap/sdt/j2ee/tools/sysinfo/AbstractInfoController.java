package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.sysinfo.FileRetriever;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.tools.sysinfo.InfoRetrieverFactory;
import com.sap.sdt.tools.sysinfo.InfoRetrieverIF;
import com.sap.sdt.tools.sysinfo.InfoRetrieverResult;
import com.sap.sdt.tools.sysinfo.ProfileDataRetriever;
import com.sap.sdt.tools.sysinfo.PropertiesRetriever;
import com.sap.sdt.tools.sysinfo.XmlInfoRetriever;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.DetectVariableInfo;
import com.sap.sdt.util.validate.ValidateableIF;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.validate.VariableInfo;

import java.io.FilenameFilter;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Base class for classes implementing <code>InfoControllerIF</code>.<br>
 *
 */
public abstract class AbstractInfoController extends Object implements InfoTraceIF, MsgIdConstants {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/AbstractInfoController.java#1 $";

    /**
     * Each retriever stays null until its set*Data method runs. Until then, the matching private
     * getter throws InfoControllerException with its own message id instead of returning null.
     */
    private XmlInfoRetriever xmlInfoRetriever = null;
    private FileRetriever fileRetriever = null;
    private ProfileDataRetriever profileDataRetriever = null;
    private PropertiesRetriever propertiesRetriever = null;

    private VariableUpdater updater = null;

    private ValidatorContainer validatorContainer = null;
    /** logger - the traces are send to it */
    private LoggerIF log = new NullLogger();
    private String logId;

    /** The data model for the current controller */
    protected J2EEDataModelIF j2eeModel = null;

    protected JumpDataModelIF jumpModel = null;


    /**
     * Constructs a new <code>AbstractInfoController</code> with specified datamodel.
     *
     * @param dataModel the datamodel used in this controller.
     */
    public AbstractInfoController(DataModelIF dataModel) {
        // The updater wraps whichever model is passed, even one that is neither a JumpDataModelIF
        // nor a J2EEDataModelIF.
        this.updater = new VariableUpdater(dataModel);

        // A model implementing both interfaces is stored only as jumpModel here. j2eeModel stays
        // null unless the two-argument constructor sets it.
        if (dataModel instanceof JumpDataModelIF) {
            this.jumpModel = (JumpDataModelIF) dataModel;
        } else if (dataModel instanceof J2EEDataModelIF) {
            this.j2eeModel = (J2EEDataModelIF) dataModel;
        }
    }
    /**
     * Constructs a new <code>AbstractInfoController</code> with specified datamodels.
     *
     * @param model the datamodel used in this controller.
     * @param j2eeModel the J2EE datamodel for the controller.
     */
    public AbstractInfoController(JumpDataModelIF model,J2EEDataModelIF j2eeModel) {
        this(model);
        this.j2eeModel = j2eeModel;
    }

    /**
     * Sets the XML retriever to read the system info from the specified servlet.
     */
    public void setSystemInfoServletData(URL servletUrl, Authenticator authenticator) throws InfoRetrieverException {
        this.xmlInfoRetriever = InfoRetrieverFactory.createXmlInfoRetriever(servletUrl, authenticator);
        // The retriever receives the logger current at this call. A later setLogger does not reach
        // retrievers already created, so set the logger before any set*Data method.
        this.xmlInfoRetriever.setLogger(this.log);
    }

    /**
     * Sets the XML retriever to read the system info from the specified path.
     */
    public void setXMLData(String path) throws InfoRetrieverException {
        this.xmlInfoRetriever = InfoRetrieverFactory.createXmlInfoRetriever(path);
        this.xmlInfoRetriever.setLogger(this.log);
    }

    /**
     * Sets the <code>ProfileDataRetriever</code> to use to obtain the values from the specified resource.
     *
     * @param pathToFile the path to the property file.
     * @param executableDirectory the path for th eprofs utility (sapwlreader or similar).
     * @throws InfoRetrieverException if expressions cannot be retrieved.
     */
    public void setProfileReaderData(String pathToFile, String executableDirectory) throws InfoRetrieverException {
        this.profileDataRetriever = InfoRetrieverFactory.createProfileDataRetriever(pathToFile, executableDirectory);
        this.profileDataRetriever.setLogger(this.log);
    }

    public void setPropertiesReaderData(String pathToFile) throws InfoRetrieverException {
        this.propertiesRetriever = InfoRetrieverFactory.createPropertiesRetriever(pathToFile);
        this.propertiesRetriever.setLogger(this.log);
    }

    /**
     * Getter for the <code>ProfileDataRetriever</code> property.
     *
     * @return the current profile data retriever.
     * @throws InfoControllerException if no profile data is set to the retriever.
     */
    private ProfileDataRetriever getProfileDataRetriever() throws InfoControllerException {
        if (this.profileDataRetriever == null) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0025");
        }
        return this.profileDataRetriever;
    }
    /**
     * Getter for the <code>PropertiesRetriever</code> property.
     *
     * @return the current retriever.
     * @throws InfoControllerException if no data is set to the retriever.
     */
    private PropertiesRetriever getPropertiesRetriever() throws InfoControllerException {
        if (this.propertiesRetriever == null) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0061");
        }
        return this.propertiesRetriever;
    }


    /**
     * Initialize the <code>FileRetriever</code> with specified directory
     */
    public void setFileRetrieverData(String dir) throws InfoRetrieverException {
        this.fileRetriever = InfoRetrieverFactory.createFileRetriever(dir);
        this.fileRetriever.setLogger(this.log);
    }

    /** Tries to detect the profile file using <code>FilenameFilter</code>.<br>
     * If the profile is found, updates <i>varName</i> with it's path.<br>
     *
     * @param filter the filter used to filter a profile file.
     *
     * @return <code>true</code> - if a profile file is found, <code>false</code> if not.
     */
    protected boolean updateProfileVariable(FilenameFilter filter,String varName)
    throws InfoRetrieverException, InfoControllerException {
        // A null path means no profile matched; the variable is then left untouched and nothing is
        // logged.
        String filePath = this.getFileRetriever().getValueForExpression(filter);
        if (filePath != null) {
            this.initVariable(varName, filePath, false);
            this.log.info(this.getClass(), "msg.j2ee.tools.sysInfo.0059", varName, filePath);
            return true;
        }

        return false;
    }
    /**
     * Gets all the profile files matched by specified filter.<br>
     *
     * @param filter the filter used to filter a profile file.
     *
     * @return array of profile file paths.
     */
    protected String[] getProfilePaths(FilenameFilter filter) throws InfoRetrieverException, InfoControllerException {
        return this.getFileRetriever().getFileList(filter);
    }
    /**
     * Gets the profile file matched by specified filter.<br>
     *
     * @param filter the filter used to filter a profile file.
     *
     * @return the path to the profile file associated with the filter.
     */
    protected String getProfilePath(FilenameFilter filter) throws InfoRetrieverException, InfoControllerException {
        return this.getFileRetriever().getValueForExpression(filter);
    }

    /**
     * Getter for the <code>XmlInfoRetriever</code> property.
     *
     * @return the xmlRetriever
     *         throws InfoControllerException if no retriever is set.
     */
    private XmlInfoRetriever getXmlInfoRetriever() throws InfoControllerException {
        if (this.xmlInfoRetriever == null) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0001");
        }
        return this.xmlInfoRetriever;
    }

    /**
     * Getter for the <code>FileRetriever</code> property.
     *
     * @return the current FileRetriever. throws InfoControllerException if no FileRetriever is set.
     */
    private FileRetriever getFileRetriever() throws InfoControllerException {
        if (this.fileRetriever == null) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0024");
        }
        return this.fileRetriever;
    }

    /**
     * Detects the values for specified variables using the retriever of the given type. For profile retrievers all
     * variables are detected in one call; otherwise the path of each variable is evaluated separately.
     * 
     * @param retrieverType 1 for XML, 2 for profile, 3 for properties.
     * @param vars the <code>DetectVariableInfo</code> objects to detect.
     * @return the detected and not detected variables.
     * @throws InfoControllerException if a variable has no name or a value cannot be retrieved.
     */

    protected InfoRetrieverResult detectVariables(int retrieverType, Set vars) throws InfoControllerException {

        InfoRetrieverResult result = new InfoRetrieverResult();
        Set<DetectVariableInfo> detectedVars = new HashSet<DetectVariableInfo>();
        Set<DetectVariableInfo> notDetected = new HashSet<DetectVariableInfo>();
        result.setDetectedVariables(detectedVars);
        result.setNotDetectedVariables(notDetected);

        String key = null;
        String value = null;
        DetectVariableInfo info = null;
        // Type 2 (profile) hands the whole set to the retriever in one call, and the retriever
        // fills detectedVars and notDetected itself. Variable names are not checked for emptiness
        // on this path.
        if (retrieverType == 2) {
            try {
                getRetrieverForType(retrieverType).getValuesForExpressions(vars,detectedVars,notDetected);
            } catch (InfoRetrieverException e) {
                // The reported paths come from getVaules; for example, paths a and b give "a,b,".
                throw new InfoControllerException("msg.j2ee.tools.sysInfo.0009", new String[] { this.getVaules(vars),
                    this.getRetrieverForType(retrieverType).getClass().getName() }, e);
            }

        } else {
            // iterate & fill-in the variables
            for (Iterator iter = vars.iterator(); iter.hasNext();) {

                info = (DetectVariableInfo) iter.next();
                key = info.getName();
                // A null or empty name aborts the whole detection. Variables already sorted are
                // lost with the unreturned result.
                if (key == null || key.length() == 0) {
                    throw new InfoControllerException("msg.j2ee.tools.sysInfo.0002", key);
                }
                value = getVariableValue(retrieverType, info.getPath());

                // The value is trimmed before it is stored, so " 42 " is saved as "42". A blank
                // value counts as not detected.
                if (value != null && ((value = value.trim()).length() > 0)) {
                    info.setValue(value);
                    this.log.info(this.getClass(), "msg.j2ee.tools.sysInfo.0059", info.getName(), value);
                    detectedVars.add(info);
                } else {
                    // # we have no value from here - report warning and add
                    // the variable to the variables being not detected
                    this.log.warning(this.getClass(), "msg.j2ee.tools.sysInfo.0013", new String[] { key, retrieverType + "", value });
                    notDetected.add(info);
                }
            }
        }
        return result;
    }
    /**
     * Creates a <code>String</code> for all variables.
     * 
     * @param vars the array of <code>DetectVariableInfo</code> to convert.
     * @return comma-separated representation of the variables.
     */
    protected String getVaules(Set vars) {
        // Every path is followed by a comma, including the last one. An empty set gives an empty
        // string.
        StringBuffer buff = new StringBuffer();
        for (Iterator iter = vars.iterator(); iter.hasNext();) {
            buff.append(((DetectVariableInfo) iter.next()).getPath());
            buff.append(",");
        }

        return buff.toString();
    }

    /**
     * Gets the value for the variable using the provided accessPath (usually - xpath)<br>
     *
     * @param retrieverType type of the retriever - xml, profile, ...
     * @param accessPath access path to the mark up(i.e. xpath for xml) where the value of is.
     *
     * @return value of the variable.
     *
     * @throws InfoControllerException if an error occurred and value cannot be got.
     */
    protected String getVariableValue(int retrieverType, String accessPath) throws InfoControllerException {
        try {
            return this.getRetrieverForType(retrieverType).getValueForExpression(accessPath);
        } catch (InfoRetrieverException e) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0009", new String[] {
                accessPath,
                this.getRetrieverForType(retrieverType).getClass().getName() }, e);
        }
    }

    /**
     * Gets the retriever for the specified type. Ex.: XML, or Profile retriever.<br>
     *
     * @param retrieverType the type of retriever to get
     *
     * @return retriever of the specified type.
     *
     * @throws InfoControllerException if type is unknown.
     */
    private InfoRetrieverIF getRetrieverForType(int retrieverType) throws InfoControllerException {

        // 1 - XML, 2 - profile, 3 - properties
        switch (retrieverType) {
            case 1:
                return this.getXmlInfoRetriever();
            case 2:
                return this.getProfileDataRetriever();
            case 3:
                return this.getPropertiesRetriever();
            // Any other type code fails with its own message id, distinct from the ids used for a
            // retriever that was never set.
            default:
                throw new InfoControllerException("msg.j2ee.tools.sysInfo.0004");
        }

    }


    /**
     * Sets a new <code>DataModelIF</code> to this controller.
     *
     * @param model the new model for the controller.
     */
    public void setDataModel(J2EEDataModelIF model) {
        // Only the updater changes; the jumpModel and j2eeModel fields keep the models given to
        // the constructor.
        this.updater = new VariableUpdater(model);
    }

    /**
     * Checks the parameters specified. If none of them is <code>null</code> or sero-valued, the method exists.
     * 
     * @throws InfoControllerException if any of the parameters is <code>null</code> or not set.
     */
    protected void checkParameters(String[] names, String[] params) throws InfoControllerException {
        String param = null;
        // names is indexed in step with params, so it must be at least as long as params. The
        // first null or empty parameter ends the check with an exception.
        for (int i = 0; i < params.length; i++) {
            param = params[i];

            if (param == null || param.length() == 0) {
                throw new InfoControllerException("msg.j2ee.tools.sysInfo.0010",names[i], param);
            }
        }
    }
    /**
     * Checks the variables specified. If any of them is not assigner, <code>InfoControllerException</code> is thrown.
     * 
     * @param vars the parameter names to check.
     * @throws InfoControllerException if any of the parameters is <code>null</code> or not set.
     */
    protected void checkVariables(String[] vars) throws InfoControllerException {
        for (int i = 0; i < vars.length; i++) {

            // Stops at the first unassigned variable, so only that one is reported.
            if (!variableAssigned(vars[i])) {
                throw new InfoControllerException("msg.j2ee.tools.sysInfo.0023", vars[i]);
            }
        }
    }
    /**
     * Composes <code>URL</code> object form the specified string. If throws the <code>InfoControllerException</code> if:
     * <li>string is <code>null</code> or zero-length
     * <li>it is not correctly formed
     * 
     * @throws InfoControllerException if url is not correctly foemd or is <code>null</code> or zero-length string.
     * @return the <code>URL</code> object for this string.
     */
    protected URL composeUrl(String url) throws InfoControllerException {
        // Null and empty strings are rejected with the same message id as a malformed URL, before
        // java.net.URL is tried.
        if (url == null || url.length() == 0) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0011", url);
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0011", new String[] { url }, e);
        }
    }

    protected void reportUnknownVariable(String var) throws InfoControllerException {
        // Never returns normally; throwing the exception is the only outcome.
        throw new InfoControllerException("msg.j2ee.tools.sysInfo.0012", var);
    }

    /**
     * Returns the Logger for the object.
     */
    public LoggerIF getLogger() {
        return this.log;
    }

    /**
     * Configures the log for this object.
     */
    public void setLogger(LoggerIF logger) {
        this.log = logger;
    }
    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * Creates a password authenticator on base of the given userName and password.
     *
     * @param userName authentication userName.
     * @param password authentication password.
     * @return the created password authenticator.
     */
    protected Authenticator createPasswordAuthenticator(final String userName, final String password) {
        final String user = userName;
        final String passw = password;
        // The password is never traced; only a fixed mask appears in the message.
        trc.debug(this.getClass(), "Creating password authenticator with userName: {0} and password: {1}", user, "******");

        return new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                    // The password is read only when authentication is requested. A null password
                    // therefore fails at that point, not when the authenticator is created. Each
                    // request gets a fresh char array.
                    return new PasswordAuthentication(user, passw.toCharArray());
            }
        };
    }


    protected String getVariableValue(String varName) throws InfoControllerException {
        try {
            return this.updater.getStringValue(varName);
        } catch (DiagException e) {
            // Any DiagException is mapped to null, so an unknown variable and a failed lookup both
            // look like an absent value.
            return null;
        }
    }
    protected void updateVariables(Set vars) throws InfoControllerException {
        this.updater.updateVariables(vars);
    }

    protected void updateVariable(VariableInfo var) throws InfoControllerException {
        this.updater.updateVariable(var);
    }
    protected void updateVariable(String name, String value,boolean isSecure) throws InfoControllerException {
        this.updater.updateVariable(name, value,isSecure);
    }


    public void initVariable(String name, String value, boolean isSecure) throws InfoControllerException {
            this.updater.initVariable(name, value, isSecure);
    }

    /**
     * Saves the data model. Does nothing by default.
     * 
     * @throws InfoControllerException if the data model cannot be saved.
     */
    protected void saveDataModel() throws InfoControllerException {
    }


    public void setValidatorContainer(ValidatorContainer vContainer) {
        this.validatorContainer = vContainer;
    }
    public ValidatorContainer getValidatorContainer() {
        return this.validatorContainer;
    }

    protected void validate(Collection anns) throws ValidationFailureException {

        // if there is no validator container we just return
        if (this.getValidatorContainer() == null) {
            // Without a validator container, no element is checked or removed; only a warning is
            // logged.
            this.log.warning(this.getClass(), "msg.j2ee.tools.sysInfo.0029");
            return;
        }
        // obtain validation processor
        ValidationProcessor processor = new ValidationProcessor();

        for (Iterator iter = anns.iterator(); iter.hasNext();) {
            ValidateableIF element = (ValidateableIF) iter.next();

            // On ValidationException the element is removed through the iterator, so anns must
            // support Iterator.remove. The remaining elements are still validated.
            try {
                List validators = this.getValidatorContainer().getValidatorsForName(element.getValidateableName());
                if (validators != null) {
                    // Elements with no validators registered stay in the collection, unlike
                    // elements whose validation throws ValidationException.
                    processor.validate(element, validators);
                } else {
                    trc.warning(this.getClass(),"There is no validators assigned to the field with name: {0}!",element.getValidateableName());
                }
            } catch (ValidationException e) {
                // report validation not performed
                this.log.error(this.getClass(), e);

                // remove it so not to show wrong value to the user
                iter.remove();
            }
        }
    }

    public boolean variableAssigned(String varName) throws InfoControllerException {
        return this.updater.variableAssigned(varName);
    }

    protected DataModelIF getDataModel() throws InfoControllerException {
        DataModelIF model = this.updater.getModel();
        // A missing model becomes an exception, so this method never returns null.
        if (model == null) {
            throw new InfoControllerException("msg.j2ee.tools.sysInfo.0030");
        }
        return model;
    }

}
