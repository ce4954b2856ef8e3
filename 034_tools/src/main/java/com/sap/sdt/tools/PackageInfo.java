/*
 * Reports this package's release as "700" and its package name, and checks a caller's required
 * release against it before passing the same check to the util package's PackageInfo. The static
 * info instance carries the version "1.0" and is the object that initialize consults.
 */
package com.sap.sdt.tools;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

public class PackageInfo extends AbstractPackageInfo {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/PackageInfo.java#1 $";
    
    private static String packageVersion = "1.0";
    
    
    /** implementation of the abstract method from <code>AbstractPackageInfo</code>
      * @return always the value "700"
      */
    public String getPackageRelease(){
        return "700";
    }
    
    
    /**
     * Compares the requested release with info's release, which getPackageRelease fixes at "700".
     * For example, "700" passes and is forwarded to com.sap.sdt.util.PackageInfo.initialize. Any
     * other value, such as "710", throws with the package name, the requested release and "700".
     */
    public static void initialize( String reqRelease ) throws IllegalPackageReleaseException {
        if( !info.getPackageRelease().equals(reqRelease) ){
            throw new IllegalPackageReleaseException( info.getPackageName(),
                                                      reqRelease,
                                                      info.getPackageRelease() );
        }
        com.sap.sdt.util.PackageInfo.initialize(reqRelease);
    }

    
    protected PackageInfo( String vers ){
        super(vers);
        // The name comes from the runtime class's package, so a subclass in another package would
        // report that package instead.
        this.setPackageName(this.getClass().getPackage().getName());
    }

    
    /**
     * Static fields initialise in textual order, and packageVersion is declared above this line,
     * so the constructor receives "1.0" rather than null.
     */
    public static PackageInfo info = new PackageInfo(packageVersion);
    
}
