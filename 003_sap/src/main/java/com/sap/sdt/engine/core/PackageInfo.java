package com.sap.sdt.engine.core;

/**
 * To provide version information for the package.
 */
public class 
PackageInfo extends
com.sap.sdt.util.vers.AbstractPackageInfo
   {
   // clearcase identifier
   public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/PackageInfo.java#1 $";

   // version of the package
   private static String       packageVersion = "1.0";

   // instance
   public static PackageInfo info = new PackageInfo(packageVersion);

   /**
    * The package name is read from this class at runtime, so moving the class changes it.
    */
   protected PackageInfo(String vers)
      {
      // call super
      super(vers);
      // update package name
      this.setPackageName(getClass().getPackage().getName());
      }

	/**
	 * Fixed release string, independent of the package version "1.0".
	 */
	public String getPackageRelease() {
		return "700";
	}
	
	
   }
