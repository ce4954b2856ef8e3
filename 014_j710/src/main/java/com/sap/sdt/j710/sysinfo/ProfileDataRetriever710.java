package com.sap.sdt.j710.sysinfo;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlFactoryIF;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlManagerIF;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlProperties;
import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverProperties;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.tools.sysinfo.ProfileDataRetriever;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.validate.DetectVariableInfo;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * This class is used to get part of the application server parameters value
 * against required keys.
 * 
 */
public class ProfileDataRetriever710 extends ProfileDataRetriever {
    /**
     * RCS identifier for this class: $Id:
     * //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710
     * /java/com/sap/sdt/j710/sysinfo/ProfileDataRetriever710.java#1 $
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/ProfileDataRetriever710.java#1 $";
    
    /**
     * Empty parameter name used to query all parameters from SAP Control, and
     * value set for keys that SAP Control returns without a value.
     */
    private static final String EMPTY_VALUE = ""; 
    /**
     * Version key passed to J2eeFactoryManager to pick the SAP Control factory in the one-argument
     * constructor.
     */
    private static final String SAP_CONTROL_VERSION = "710"; 
    private ProfileDataRetrieverProperties retrieverProp = null;
    private String execDir = null;
    private SAPControlManagerIF sapControlManager = null;
    private static final String NEW_LINE = "\n";
    private static final String EQUAL_DELIMETER = "=";
    
    
    /**
     * ProfileDataRetriever710 constructor
     * 
     * @param prop
     *            properties describing the profile, instance and directories
     */
    public ProfileDataRetriever710(
            ProfileDataRetrieverProperties prop) {
        
        // The profile path goes to the superclass. The executable directory is also kept in
        // execDir.
        super(prop.getPathToProfile());

        super.setExecDir(prop.getExecutableDir().toString());
        retrieverProp = prop;
        
        SAPControlFactoryIF sapControlManagerFactory = J2eeFactoryManager.getSAPControlFactory(
                SAP_CONTROL_VERSION);
        SAPControlProperties controlProps = new SAPControlProperties();
        controlProps.setInstanceNumber(retrieverProp.getInstanceNumber());
        controlProps.setExeDir(retrieverProp.getExecutableDir());
        controlProps.setLogDir(retrieverProp.getLogDir());
        sapControlManager = sapControlManagerFactory
                .createSAPControlManager(controlProps);
        // Only the manager created here gets the caller's logger. A manager passed to the other
        // constructor is used as it is.
        sapControlManager.setLogger(prop.getLogger());
        this.execDir = retrieverProp.getExecutableDir().toString();
    }
    
    /**
     * ProfileDataRetriever710 constructor
     * 
     * @param prop
     *            properties describing the profile, instance and directories
     * @param sapControlManager
     *            SAP Control manager used to query the parameters
     */
    public ProfileDataRetriever710(
            ProfileDataRetrieverProperties prop, 
            SAPControlManagerIF sapControlManager) {

        super(prop.getPathToProfile());
        
        super.setExecDir(prop.getExecutableDir().toString());
        retrieverProp = prop;
        
        this.execDir = retrieverProp.getExecutableDir().toString();
        // The given manager is used as it is. No logger or properties are set on it here.
        this.sapControlManager = sapControlManager;
    }

    /**
     * Return the value corresponding to the passed key. We are replacing
     * appearance of '\:' with ':' in ProfileDataRetriever implementation.
     * Expects the key as a String.
     * 
     * @param expression
     *                full string which is used as key in profile. Eg, 
     *                SDTFINDME ne_frontend/system
     * @return value corresponding to the passed key
     * @exception InfoRetrieverException
     *                    if SAP Control fails to return the value
     */
    @Override
    public String getValueForExpression(Object expression) 
	    throws InfoRetrieverException 
    {
		// Backslash-escaped colons are unescaped in the returned value, e.g. "host\:3200" becomes
		// "host:3200". The expression must be a String, or the cast throws ClassCastException.
		return StringHelper.replace(getValue((String)expression),
				"\\:", ":");
	}

    
    /**
     * Return the value corresponding to a set of passed keys. Places the values
     * corresponding to keys found in vi elements' in detected, and places
     * the keys not found in non detected.
     * Expects the keys as part of DetectVariableInfo value objects.
     * 
     * @param expressions a Set of DetectVariableInfo
     * @param detected a Set of DetectVariableInfo, to which DetectVariableInfo 
     *        objects, corresponding to keys whose values are returned by SAP Control,  
     *        are added.  
     * @param notDetected a Set of DetectVariableInfo objects, to which DetectVariableInfo 
     *        objects, corresponding to keys whose values are NOT returned by SAP Control,  
     *        are added.
     * @exception InfoRetrieverException
     *                    if a DetectVariableInfo has a blank name or SAP Control
     *                    fails to return the values
     */
    public void getValuesForExpressions(
            Set expressions, 
            Set detected,
            Set notDetected) 
    throws InfoRetrieverException 
    {
        // The empty name asks SAP Control for all parameters in one call. The result is then
        // matched against every expression, instead of querying each key on its own.
        String values = getValue(EMPTY_VALUE);
        // Entries are keyed by path. Two expressions with the same path leave only the later one,
        // so only that one reaches detected or notDetected.
        Properties params = getProps(expressions);
        getSAPControlParameter(values, params, detected);
        
        // Anything still in params had no matching line in the SAP Control output.
        if (params.size() != 0) {
            /* 
             * some of the keys of the detect variable info were not found, 
             * we put it in the notFound set */
            Enumeration en = params.elements();
            
            while (en.hasMoreElements()) {
                notDetected.add(en.nextElement());
            }
        }   
    }

    /* 
     * This method query SAP Control to get value for a parameter
     * as it is specified in the knowledge base.
     * In case of SAP Control it could be couple of parameters value.
     * 
     * @param paramKey is an SAP Control parameter name to get the values for. 
     * 
     * @return value of this SAP Control parameter 
     *  
     * @throws InfoRetrieverException - if SAP Control framework thrown an exception   
     */ 
    private String getValue(String paramKey) throws InfoRetrieverException {
        try {
            return sapControlManager.getParameterValue(paramKey);
        } catch (DiagException de) {
            // For the bulk query the parameter name in the message is the empty string.
            throw new InfoRetrieverException(
                    "msg.j710.sysinfo.025",
                    new String[] { paramKey, retrieverProp.getInstanceNumber() },
                    de);
        }
    }
    
    /*
     * Parses the "key=value" lines returned by SAP Control and moves the
     * matching DetectVariableInfo objects, with their values set, from
     * params to detected.
     */
    private void getSAPControlParameter(
            String values, 
            Properties params, 
            Set detected) 
    {
        // Lines are separated by "\n" only.
        String[] parameters = values.split(NEW_LINE);
        
        for (String value : parameters) {
            // A line without "=" gives one element. Only the first "=" splits, so "key=" gives an
            // empty value and the value keeps any further "=".
            String[] parmeter = value.split(EQUAL_DELIMETER, 2);
            
            // Lines are matched against DetectVariableInfo paths, not names.
            if (params.containsKey(parmeter[0])) {
                // Removing the entry means a path that appears twice is taken from its first line
                // only. It also leaves in params exactly the paths not yet found.
                DetectVariableInfo dvi = (DetectVariableInfo) params.remove(parmeter[0].trim());
                
                if (parmeter.length > 1) {
                    dvi.setValue(parmeter[1]);
                    detected.add(dvi);
                } else {
                    // A key that SAP Control lists without a value still counts as detected.
                    dvi.setValue(EMPTY_VALUE);
                    detected.add(dvi);
                }
            }
        }
    }
    
    /*
     * Get the expressions Set of DetectVariableInfo objects and returns
     * it as a Properties object. The path value will be a key in the
     * Properties object.
     */
    private Properties getProps(Set expressions) 
        throws InfoRetrieverException 
    {
        Properties props = new Properties();
        Iterator it = expressions.iterator();
        
        while (it.hasNext()) {
            DetectVariableInfo dvi = (DetectVariableInfo) it.next();
            String key = dvi.getName();
            
            // The name must be non-blank even though the path is used as the key. A null name is
            // passed into the message arguments as null.
            if (key == null || key.length() == 0) {
                throw new InfoRetrieverException(
                    "msg.tools.sysInfo.0065", 
                    new String[] { key, dvi.getPath() });
            }
            // Properties is a Hashtable, so a null path throws NullPointerException here.
            props.put(dvi.getPath(), dvi);
        }
        
        return props;
    }
}
