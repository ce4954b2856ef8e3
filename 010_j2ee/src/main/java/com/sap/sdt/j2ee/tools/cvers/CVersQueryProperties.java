package com.sap.sdt.j2ee.tools.cvers;

/**
 * The properties required to query a configuration versioning
 * repository.
 *
 */
public class CVersQueryProperties {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cvers/CVersQueryProperties.java#1 $";

  /**
   * Constructor.
   */
  public CVersQueryProperties() {
    // nothing to do
  }

  /**
   * Constructor that takes another object.
   * @param other Another object
   */
  public CVersQueryProperties(CVersQueryProperties other) {
    // Copies every field; the secure store library array goes through both the getter and the
    // setter, so the two objects never share an array.
    setDBDriverLocation(other.getDBDriverLocation());
    setSapSid(other.getSapSid());
    setSecStoreFile(other.getSecStoreFile());
    setSecStoreKey(other.getSecStoreKey());
    setSecStoreLibs(other.getSecStoreLibs());
  }

  /**
   * The SAP system Id.
   */
  private String sapSid;

  /**
   * The secure store file or a null.
   */
  private String secStoreFile;

  /**
   * The secure store key or a null.
   */
  private String secStoreKey;

  /**
   * Database driver location (i.e., directory containing database driver jar files).
   */
  private String dbDriverLocation;

  /**
   * List of jar files needed for Secure Store (absolute paths)
   */
  private String[] secStoreLibs;

  /**
   * Get the SAP Id.
   * @return The SAP Id
   */
  public String getSapSid() {
    return sapSid;
  }

  /**
   * Get secure store file.
   * @return The secure store file or a null
   */
  public String getSecStoreFile() {
    return secStoreFile;
  }

  /**
   * Get the secStoreKey.
   * @return The secStoreKey or a null.
   */
  public String getSecStoreKey() {
    return secStoreKey;
  }

  /**
   * Set the SAP ID.
   * @param String sapSid
   */
  public void setSapSid(String sapSid) {
    this.sapSid = sapSid;
  }

  /**
   * Set the Secure Store file.
   * @param String secStoreFile
   */
  public void setSecStoreFile(String secStoreFile) {
    this.secStoreFile = secStoreFile;
  }

  /**
   * Set the secStoreKey.
   * @param secStoreKey.
   */
  public void setSecStoreKey(String secStoreKey) {
    this.secStoreKey = secStoreKey;
  }

  /**
   * Get database driver location (i.e., directory containing database driver jar files).
   * @return String dbDriverLocation
   */
  public String getDBDriverLocation() {
    return dbDriverLocation;
  }

  /**
   * Get Secure Store library jar files.
   * @return String[] libs
   */
  public String[] getSecStoreLibs() {
    if (secStoreLibs == null) {
      return null;
    }
    // Returns a new copy so callers cannot change the stored list; null stays null, and an empty
    // list gives a new empty array.
    String[] arr = new String[secStoreLibs.length];
    System.arraycopy(secStoreLibs, 0, arr, 0, secStoreLibs.length);
    return arr;
  }

  /**
   * Set database driver location (i.e., directory containing database driver jar files).
   * @param String dbDriverLocation
   */
  public void setDBDriverLocation(String dbDriverLocation) {
    this.dbDriverLocation = dbDriverLocation;
  }

  /**
   * Set Secure Store libs.
   * @param String[] libs
   */
  public void setSecStoreLibs(String[] files) {
    // Stores a copy, so later changes to the caller's array are not seen here; null clears the
    // list.
    if (files == null) {
      this.secStoreLibs = null;
    } else {
      this.secStoreLibs = new String[files.length];
      System.arraycopy(files, 0, this.secStoreLibs, 0, files.length);
    }
  }

}
