package com.sap.sdt.server.core;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 * $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/PackageInfo.java#2 $
 * 
 * <br><br>
 * This class holds version information of the server package. It is a singleton class. <BR>
 */
public class PackageInfo extends AbstractPackageInfo {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/PackageInfo.java#2 $";
		
   /**
    * This must stay declared above info, because static fields initialise in textual order and
    * info reads this value.
    */
   private static String packageVersion = "0.1";
   
   /** Singleton instance of the PackageInfo class */
   public static PackageInfo info = new PackageInfo(packageVersion);
   
   /**
    * Constructor. <BR>
    * It is protected to allow derived classes in other packages to call it. <BR>
    * 
    * @param vers the package version string
    * @see com.sap.sdt.util.vers.AbstractPackageInfo#AbstractPackageInfo(String)
    */
   protected PackageInfo(String vers) {
      // setPackageName takes the package of the runtime class, so a subclass in another package
      // reports its own package name.
      super(vers);
      setPackageName(getClass().getPackage().getName());
   }
}
