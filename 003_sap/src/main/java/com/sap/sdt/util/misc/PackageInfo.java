package com.sap.sdt.util.misc;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 * PackageInfo - Information about this package.
 */
public class PackageInfo extends AbstractPackageInfo {

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/PackageInfo.java#2 $";


  /**
   * Use this constant in your application, if you want to have a consistant
   * and short name for the package in your traces, but you don't want to
   * hardcode the name in your traces. In case of internationalization, it might
   * make sense to define a package name condition like
   *   traceConfig.setCondition(getClass(), PackageInfo.tracePackName, 'D');
   */
  public static String tracePackName = "util.misc";

  /**
   * Must stay above info: static initializers run in textual order, so info would otherwise
   * receive null.
   */
  private static String packageVersion = "0.8";


  /** This is the only instance of this class. */
  public static PackageInfo info = new PackageInfo(packageVersion);


  /**
  * Constructor for PackageInfo.
  */
  protected PackageInfo(String packageVersion) {
	super(packageVersion);
	// The name comes from the runtime class, so a subclass in another package reports that
	// package.
	setPackageName(getClass().getPackage().getName());
  }

} // PackageInfo
