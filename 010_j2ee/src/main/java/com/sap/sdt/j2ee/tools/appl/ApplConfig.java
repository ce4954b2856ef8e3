package com.sap.sdt.j2ee.tools.appl;

import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.util.comp.ApplCode;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds application configuration properties. Application has a certain release
 * and may be delivered from different source releases. Each application 
 * configuration has its own ordering number.
 *  
 */
public class ApplConfig extends ManagedType
implements MsgIdConstants {

    /**
     * Stays null until setReleaseTableIdentifier is called; the loader uses it to find the source
     * release table.
     */
    private String releaseTableIdentifier;     // the variable key for the release table
    
    /** Application code, which sums up all properties of this application. */
    protected ApplCode appCode;          
    
    /** Source releases for this application. Key-value pairs constructed from release 
     *  version codes and application codes.
     */
    protected Map sourceReleases;             

    /**
     * Creates a new application configuration. Specifies name, vendor, release and order.
     * 
     * @param name application name. Must be valid component name
     * @param vendor name of vendor delivering application
     * @param vers release version
     * @param order order for this application release
     *  
     * @throws VersionFormatException thrown in case of incorrect vers
     * @throws CodeFormatException thrown in case of invalid application name
     */
    public ApplConfig (String name, String vendor, String vers, int order) 
    throws VersionFormatException, CodeFormatException {
        
        super(name, vendor, vers);
        
        // These checks can only run after the super call, so the superclass receives name and
        // vendor before they are checked.
        SDT.check (name != null, "name != null");
        SDT.check (vendor != null, "vendor != null");
        
        // An invalid release string fails here with VersionFormatException, before any application
        // code is built.
        DecimalVersion version = new DecimalVersion(vers);
        // The order lives only inside appCode, and getOrder reads it from there.
        appCode = new ApplCode(getName(), vendor, version, order);
        sourceReleases = new HashMap();
    }
  
    
    /**
     * Adds a release configuration, which describes the one source for this 
     * target release. 
     * @param release release string valid for DecimalVersion
     * @throws CodeFormatException if the application code could not be created.
     * @throws VersionFormatException if the release string was invalid 
     */
    public void addReleaseConfig (String release) throws CodeFormatException, VersionFormatException {
        DecimalVersion version = new DecimalVersion(release);
        // A source release code reuses this application's name, vendor and order. Only the version
        // differs.
        ApplCode releaseCode = new ApplCode(getName(), getVendor(), version, getOrder());
        // Keyed by version code, so adding a release whose version code already exists replaces
        // the earlier entry.
        sourceReleases.put(releaseCode.getVersionCode(), releaseCode);
    }
    
    /**
     * Returns the applications code, which summarizes all properties.
     * 
     * @return an application code
     * @see com.sap.sdt.util.comp.ApplCode
     */
    public ApplCode getAppCode () {
        return appCode;
    }
    
    
    /**
     * Returns the order, in which the applications have to be used. Delegates
     * to appCode. 
     * 
     * @return an integer number
     */
    public int getOrder () {
        return appCode.getOrder();
    }
    
    /**
     * Returns the source release for a given release string or <code>null</code>
     * if no such release is known for this application. 
     * @param vers DecimalVersion compatible release string
     * @return an application code pointing to the source release
     * @throws VersionFormatException if version string is invalid
     * @see com.sap.sdt.util.vers.DecimalVersion
     */
    public ApplCode getSourceRelease (String vers) throws VersionFormatException {
        DecimalVersion version = new DecimalVersion(vers);
        // Looked up by the same version code used in addReleaseConfig. Returns null for a release
        // that was never added.
        ApplCode code = (ApplCode) sourceReleases.get(version.getVersionCode());
        return code;
    }
    
    
    /**
     * Returns the variable key to that table, that contains the releases for
     * this application component config. Key may be used to access variable
     * handler.
     * @return a string
     */
    public String getReleaseTableIdentifier () {
        return releaseTableIdentifier;
    }
    
    
    /**
     * Sets the variable key to that table, which contains the releases for
     * this application component config. 
     * @param releaseTableIdentifier a valid variable handler key
     */
    public void setReleaseTableIdentifier (String releaseTableIdentifier) {
        this.releaseTableIdentifier = releaseTableIdentifier;
    }
}
