package com.sap.sdt.jmt.model;

import com.sap.sdt.jmt.mc.JMTInstanceProfileIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * One engine instance: its identity and profile file, plus three key/value maps. Reads of a source
 * value prefer the user source map over the default source map; the target map is separate.
 */
public class J2EEEngineInstanceProfile extends AbstractDataModelElement implements JMTInstanceProfileIF {

    /**
     * Element names used as keys in getPropertyPairs; each maps to the bean property named there.
     */
    public static final String INSTANCE_ID = "InstanceID";
    public static final String INSTANCE_NAME = "InstanceName";
    public static final String CENTRAL_INSTANCE = "CentralInstance";
    public static final String PROFILE_NAME = "InstanceProfileName";
    public static final String INSTANCE_PREFIX = "InstancePrefix";
    public static final String PROFILE_PATH = "InstanceProfilePathAsString";
    public static final String DEFAULT_SOURCE_PROFILE_PAIRS = "DefaultSourceProfilePairs";
    public static final String USER_SOURCE_PROFILE_PAIRS = "UserSourceProfilePairs";
    public static final String TARGET_PROFILE_PAIRS = "TargetProfilePairs";
    

    private String instanceID;
    private String instanceName;
    private boolean centralInstance;
    private String instanceProfileName;
    private SdtFile instanceProfilePath;
    private String instancePrefix;
    /**
     * The three maps start empty, so the add and get methods work on a new object. They become
     * null only if a setter is passed null.
     */
    private PairElementsMapIF defaultSourceProfilePairs = new PairElementsMap();
    private PairElementsMapIF userSourceProfilePairs = new PairElementsMap();
    private PairElementsMapIF targetProfilePairs = new PairElementsMap();

    
	public J2EEEngineInstanceProfile() {
	    super();
	}

	/**
	 * @param instanceName instance name.
	 * @param instanceID instance ID.
	 * @param isCentralInstance is this is central instance?
	 * @param instancePrefix instance prefix.
	 * @param instanceProfileName name of the instance profile
	 * @param instnaceProfiel SdtFile of the instance profile.
	 */
	public J2EEEngineInstanceProfile(String instanceName,
	        String instanceID, boolean isCentralInstance, String instancePrefix, String instanceProfileName, 
		SdtFile instnaceProfiel) {
	    // Chaining to this() keeps construction in one place; the field initializers have already
	    // run, so all three maps are empty here.
	    this();
	    this.instancePrefix = instancePrefix;
	    this.instanceName = instanceName;
	    this.instanceID = instanceID;
	    this.centralInstance = isCentralInstance;
	    this.instanceProfileName = instanceProfileName;
	    this.instanceProfilePath = instnaceProfiel;
	}

	
	public String getInstanceID() { return instanceID; }
	public String getInstanceName() { return instanceName; }
	public void setInstanceID(String instanceID) { this.instanceID = instanceID; }
	public void setInstanceName(String name) { this.instanceName = name; }

	public boolean isCentralInstance() { return centralInstance; }

	public String getInstanceProfileName() { return instanceProfileName; }
	public void setInstanceProfileName(String profileName) { this.instanceProfileName = profileName; }
	/**
	 * Returns null when no path has been set, rather than failing.
	 */
	public String getInstanceProfilePathAsString() { 
		SdtFile ret = getInstanceProfilePath();
	    return ret == null ? null : ret.getAbsolutePath();
	}
    public void setInstanceProfilePathAsString(String path) {
        // Always wraps the string in a new SdtFile. The getter returns that file's
        // getAbsolutePath(), not the string passed here.
        this.setInstanceProfilePath(new SdtFile(path));
    }

    
	public SdtFile getInstanceProfilePath() { return instanceProfilePath; }

	public void setInstanceProfilePath(SdtFile instanceProfilePath) { this.instanceProfilePath = instanceProfilePath; }

	/**
	 * @param b if true this is a central instance.
	 */
	public void setCentralInstance(boolean b) {
		centralInstance = b;
	}

    /**
     * Set Prefix of the instance.
     * @param string value of the instance prefix.
     */
    public void setInstancePrefix(String string) {
        instancePrefix = string;
    }

    /**
     * Get Prefix of the instance.
     * @return value instance prefix.
     */
    public String getInstancePrefix() {
        return instancePrefix;
    }

    /**
     * Get value user source profile pairs map.
     * @return pairs of user source profile keys/values. 
     */
    public PairElementsMapIF getUserSourceProfilePairs() {
        return userSourceProfilePairs;
    }

    /**
     * Set user source profile pairs map.
     * @param map user source profile pairs map.
     */
    public void setUserSourceProfilePairs(PairElementsMapIF map) {
        this.userSourceProfilePairs = map;
    }
    
    /**
     * Get value default source profile pairs map.
     * @return pairs of default source profile keys/values. 
     */
    public PairElementsMapIF getDefaultSourceProfilePairs() {
        return defaultSourceProfilePairs;
    }

    /**
     * Set default source profile pairs map.
     * @param map default source profile pairs map.
     */
    public void setDefaultSourceProfilePairs(PairElementsMapIF map) {
        this.defaultSourceProfilePairs = map;
    }

    /**
     * Add source profile properties of the instance.
     * @param name name of the property.
     * @param value value of the property.
     * @param isDefault true to store into the default source profile pairs, false into the user source profile pairs
     */
    public void addSourceProfileValue(String name, String value, boolean isDefault) {
        // Insert-or-update: an existing pair with the same name gets its value replaced in place;
        // otherwise a new pair is appended. Through this method a name therefore appears at most
        // once in each map.
        if (isDefault) {
            PairElementIF pair = defaultSourceProfilePairs.getPairElement(name);
            if (pair != null) {
                pair.setValue(value);
            } else {
                defaultSourceProfilePairs.addPair(new PairElement(name, value));
            }
        } else {
            PairElementIF pair = userSourceProfilePairs.getPairElement(name);
            if (pair != null) {
                pair.setValue(value);
            } else {
                userSourceProfilePairs.addPair(new PairElement(name, value));
            }
            
        }
    }

    /**
     * Get source profile property of the instance.
     * @param propertyName name of the property.
     * @return value of the source property.
     */
    public String getSourceProfileValue(String propertyName) {
        // Check user source Profile.
        PairElementIF pair = userSourceProfilePairs.getPairElement(propertyName);
        // A user pair wins even when its value is null. The default map is consulted only when no
        // user pair with that name exists.
        if (pair != null) {
            return pair.getValue();
        }
        // Check default source profile.
        return defaultSourceProfilePairs.getValue(propertyName);
    }

    public String getUserSourceProfileValue(String propertyName) {
        // Check user source Profile.
        return userSourceProfilePairs.getValue(propertyName);
    }

    public String getDefaultSourceProfileValue(String propertyName) {
        // Check default source profile.
        return defaultSourceProfilePairs.getValue(propertyName);
    }

    /**
     * Check if it is default source profile property.
     * @param propertyName property name.
     * @return true - if present in the default source profile pairs, false otherwise.
     */
    public boolean isDefaultSourceProfileValue(String propertyName) {
        // Tests only for the presence of a pair; a pair whose value is null still counts.
        PairElementIF pair = defaultSourceProfilePairs.getPairElement(propertyName);
        return (pair != null);
    }
    /**
     * Get value target profile pairs map.
     * @return pairs of target profile keys/values. 
     */
    public PairElementsMapIF getTargetProfilePairs() {
        return targetProfilePairs;
    }

    /**
     * Set target profile pairs map.
     * @param map target profile pairs map.
     */
    public void setTargetProfilePairs(PairElementsMapIF map) {
        this.targetProfilePairs = map;
    }

    /**
     * Add target profile properties of the instance.
     * @param name name of the property.
     * @param value value of the property.
     */
    public void addTargetProfileValue(String name, String value) {
        // Same insert-or-update rule as addSourceProfileValue, applied to the target map.
        PairElementIF pair = targetProfilePairs.getPairElement(name);
        if (pair != null) {
            pair.setValue(value);
        } else {
            targetProfilePairs.addPair(new PairElement(name, value));
        }
    }

    /**
     * Get target profile property of the instance.
     * @param name name of the property.
     * @return value of the target property.
     */
    public String getTargetProfileValue(String name) {
        // Check target Profile.
        return targetProfilePairs.getValue(name);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    @Override
    protected Map getPropertyPairs() {
        // The profile path is listed under its string accessors ("instanceProfilePathAsString")
        // rather than the SdtFile ones. The three maps are listed under their own element names.
        Map props = new HashMap();
        props.put(INSTANCE_ID, "instanceID");
        props.put(INSTANCE_NAME, "instanceName");
        props.put(CENTRAL_INSTANCE, "centralInstance");
        props.put(PROFILE_NAME, "instanceProfileName");
        props.put(INSTANCE_PREFIX, "instancePrefix");
        props.put(PROFILE_PATH, "instanceProfilePathAsString");
        props.put(USER_SOURCE_PROFILE_PAIRS, "userSourceProfilePairs");
        props.put(DEFAULT_SOURCE_PROFILE_PAIRS, "defaultSourceProfilePairs");
        props.put(TARGET_PROFILE_PAIRS, "targetProfilePairs");
        
        return props;
    }

    /**
     * @return keys of the user source profile pairs.
     */
    public String[] getUserSourceProfileKeys() {
        return userSourceProfilePairs.getKeys();
    }
    
    /**
     * @return keys of the default source profile pairs.
     */
    public String[] getDefaultSourceProfileKeys() {
        return defaultSourceProfilePairs.getKeys();
    }
    
    /**
     * @return keys of the target profile pairs.
     */
    public String[] getTargetProfileKeys() {
        return targetProfilePairs.getKeys();
    }

	/**
	 * Does nothing; the path is set through the SdtFile or string-path setters.
	 */
	public void setInstanceProfilePath(String profilePath) {
	}
}
