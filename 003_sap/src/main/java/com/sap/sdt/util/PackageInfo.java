package com.sap.sdt.util;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

/**
 * <sdn>
 * This class provides version information about the
 * com.sap.sdt.util java package.
 * </sdn>
 */
public class PackageInfo extends AbstractPackageInfo
{

  /**
   * Version control keyword string; it is not read by the code shown.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/PackageInfo.java#3 $";

  /**
   * Must stay declared above info: static fields initialize in textual order, so placed below it
   * this would still be null when info is built.
   */
  private static String         packageVersion = "0.9";

  /** 
   * <hi>PackageInfo</hi> instance with version information about version 
   * of the respective package.
   * <sdn>
   * Use this information when you need to know a detailed version of 
   * the <i>current</i> package.
   * </sdn>
   */
  public static PackageInfo     info = new PackageInfo( packageVersion );

  /**
   * <sdn>
   * Initializes the infos of all contained packages.
   * </sdn>
   */
  public static void initialize()
  {
    // Not called from the static initializer, so sub-package infos are linked only once a caller
    // runs initialize; each reference loads that sub-package's PackageInfo class.
    info.addSubPackageInfo( com.sap.sdt.util.arg.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.comp.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.diag.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.io.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.map.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.misc.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.net.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.parse.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.serial.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.string.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.vers.PackageInfo.info );
    info.addSubPackageInfo( com.sap.sdt.util.xml.PackageInfo.info );
  }

  /**
   * <sdn>
   * Checks whether the actual and the requested release are identical and
   * initializes the infos of all contained packages.
   * </sdn>
   *
   * @param reqRelease the release the calling package requires
   * @throws IllegalPackageReleaseException if the release of this package differs
   */
  public static void initialize( String reqRelease )
    throws IllegalPackageReleaseException
  {
    if ( !info.getPackageRelease().equals( reqRelease ) )
    {
      throw new IllegalPackageReleaseException( info.getPackageName(),
                                                reqRelease,
                                                info.getPackageRelease() );
    }
    // The packages calling this one initialize each other too, so the infos are added only once.
    if ( info.getSubPackageInfoList().isEmpty() )
    {
      initialize();
    }
  }

  /**
   * @return the release of this package, independent of its version
   */
  public String getPackageRelease()
  {
    return "700";
  }

  /**
   * <sdn>
   * Constructor.
   * </sdn>
   *
   * @param vers The version of the package.
   */
  protected PackageInfo( String vers )
  {
    super( vers );
    // The name comes from the runtime class, so a subclass in another package reports its own
    // package name.
    setPackageName( getClass().getPackage().getName() );
  }

}
