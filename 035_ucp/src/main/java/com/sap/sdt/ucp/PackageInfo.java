package com.sap.sdt.ucp;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

/**
 * Informationen zum Package ucp
 * Version 1.0
 * Release 700
 */
public class PackageInfo extends AbstractPackageInfo {

  // Keywords
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/PackageInfo.java#1 $";

  /** Universal-Copy-Package-Version */
  private static String packageVersion = "1.0";

  /**
   * Info 
   */
  public static PackageInfo info = new PackageInfo( packageVersion );

  /**
   * Initialisierung mit der aktuellen Package-Release
   * @throws IllegalPackageReleaseException Fehler in der Initialisierung
   */
  public static void initialize() throws IllegalPackageReleaseException {
    // Uses this package's own release, currently "700", for all dependent packages.
    initialize( info.getPackageRelease() );
  }

  /**
   * Initialisierung der Package-Klassen aus util, tools und db
   * mit einer Package-Release.
   * @param req Package-Release
   * @throws IllegalPackageReleaseException Fehler in der Initialisierung
   */
  public static void initialize( String req )
    throws IllegalPackageReleaseException {

    // hier Initialisierung der verwendeten Package-Klassen:
    com.sap.sdt.util.PackageInfo.initialize( req );
    // Each package is initialized with the same release; the first one that throws stops the rest
    // from being initialized.
    com.sap.sdt.tools.PackageInfo.initialize( req );
    com.sap.sdt.db.PackageInfo.initialize( req );
  }
  // initialize

  /**
   * Gibt die Release dieses Packages zurück
   * @return Package-Release
   */
  public String getPackageRelease() {
    // Fixed release string, also used by the no-argument initialize().
    return "700";
  }

  /** 
   * Protected für Singelton 
   * @param vers Paket-Version
   */
  protected PackageInfo( String vers ) {
    super( vers );

    // Taken from the runtime class, so a subclass in another package registers that package's name
    // instead.
    setPackageName( getClass().getPackage().getName() );
  }
  // PackageInfo

}
