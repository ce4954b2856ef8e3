package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionNotComparableException;

/**
 * This class represents the application code. It consists of a name,
 * the vendor of the application, a DecimalVersion and an order value.
 */
public class ApplCode
    implements Comparable {
    /** The separator used by the generation of config file name for a version, e.g. "_" in XI3.0_SP12_V102_30 */
    final public static String CONFIG_NAME_SEPARATOR = "_";
    /**
     * Creates an object which represents the application.
     * @param name the application name
     * @param vendor the application vendor
     * @param vers the application version
     * @param ord the order value
     */
    public ApplCode(String name, String vendor, String vers, int ord) 
        throws VersionFormatException {
        // The string form is parsed here and may throw VersionFormatException.
        this(name, vendor, ord);
        version = new DecimalVersion(vers, true);            
    }

    /**
     * Keeps the given DecimalVersion object as the version.
     */
    public ApplCode(String name, String vendor, DecimalVersion vers, int ord) {
        this(name, vendor, ord);
        version = vers;
    }

    private ApplCode(String name, String vendor, int ord) {
        this.name = name;
        this.vendor = vendor;
        this.order = ord;
    }

    /**
     * Gets the application name.
     * @return the application name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the application vendor.
     * @return the application vendor
     */
    public String getVendor() {
            return vendor;
        }

    /**
     * Gets the version code of the application version.
     * @return the version code of the application version.
     */
    public String getVersionCode() {
        return version.getVersionCode();
    }

    /**
     * Gets the string corresponding to the application version.
     * @return the string corresponding to the application version.
     */
    public String getVersionString() {
        return version.getVersionString();
    }

    /** Gets the integer which specifies the order of the application.
     * @return the integer number
     */            
    public int getOrder() {
        return order;
    }

    /**
     * This method implements the '==' operator for an application.
     * @return true if the objects represents the same application.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ApplCode)) {
            return false;
        }
        ApplCode a = (ApplCode) o;

        // A null name, vendor or version makes the code unequal to everything, itself included.
        if (name == null) {
            return false;
        }
        if (a.getName() == null) {
            return false;
        }
        if (!name.equals(a.getName())) {
            return false;
        }
        if (vendor == null) {
            return false;
        }
        if (a.getVendor() == null) {
            return false;
        }
        if (!vendor.equals(a.getVendor())) {
            return false;
        }
        
        try {
            if (version == null) {
                return false;
            }
            if (a.getVersion() == null) {
                return false;
            }
            // Versions that cannot be compared count as unequal.
            return version.isEqual(a.getVersion());
        }
        catch (VersionNotComparableException e) {
            return false;
        }
    }

    /** Gets the application version.
     * @return the application version in the form of a {@link DecimalVersion}.
     */
    public DecimalVersion getVersion() {
        return version;
    }

    /** Gets the configuration file name corresponding to a given appl code value     
     * @param configFileName the generic configuration file name (e.g. 'SystemPreparationCheck.properties' or '<application>.template'     
     * @return the corresponding file name including the appl code
     */
    public String getApplConfigFile(String configFileName) {
        // For file "a.template" and name "XI" this gives "a.template_XI".
        return configFileName + CONFIG_NAME_SEPARATOR + getName();
    }

    /** Gets the configuration file name corresponding to a given appl code value and its version code     
     * @param configFileName the generic configuration file name (e.g. 'SystemPreparationCheck.properties' or '<application>.template'     
     * @return the corresponding file name including the appl code and the version code
     */
    public String getApplConfigVersionFile(String configFileName) {
        // For file "a.template", name "XI" and version code "30" this gives "a.template_XI_30".
        return configFileName + CONFIG_NAME_SEPARATOR + getName() + CONFIG_NAME_SEPARATOR + getVersionCode();
    }
    
    /**
     * Comparison based on the order value; different applcodes with the same order are never reported as equal
     */
    public int compareTo(Object o) {
        if (this.equals(o)) {
            return 0;
        }
        ApplCode other = (ApplCode)o;
        // For order 2 against 5 this gives -3. Equal orders with unequal codes are ordered
        // by name, vendor and version string, then by identity.
        int diff = this.order - other.getOrder();
        if (diff == 0) {
            diff = sortKey().compareTo(other.sortKey());
        }
        if (diff == 0) {
            int h = System.identityHashCode(this);
            int oh = System.identityHashCode(other);
            diff = (h < oh) ? -1 : ((h > oh) ? 1 : 0);
        }
        return diff;
    }

    private String sortKey() {
        return name + "/" + vendor + "/" + (version == null ? null : version.getVersionString());
    }
    
    /**
     * The hash code is calculated from name and vendor only, so that
     * equal instances always have the same hash code.
     */
    public int hashCode() {
        String fullName = name + "/" + vendor;
        return fullName.hashCode();
    }

    
    protected String name = null;
    protected String vendor = null;
    protected int order = 1;
    protected DecimalVersion version = null;
}
