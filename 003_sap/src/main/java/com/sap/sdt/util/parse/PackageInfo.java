package com.sap.sdt.util.parse;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 * Static fields initialize in textual order, so packageVersion must stay above info, or the
 * constructor would receive null.
 */
public class PackageInfo extends AbstractPackageInfo {   


  /**
   * This string contains the version information of the current class on byte code level.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/PackageInfo.java#2 $";



  /**
   * The version of this package. 
   */
  private static String packageVersion = "1.0";
  
  /**
   * Constructor.
   * @param version  the version of the package
   */
  protected PackageInfo(String version) {
    super(version);
    // Uses the runtime class's package, so a subclass in another package reports its own package
    // name.
    setPackageName(getClass().getPackage().getName());
  }
  
  /**
   * The PackageInfo of this package
   */
  public static PackageInfo info = new PackageInfo(packageVersion);
  
  /**
   * Package name for tracing which can be different to the official package name.
   */
  public static String tracePackName = "util.parse";
}
