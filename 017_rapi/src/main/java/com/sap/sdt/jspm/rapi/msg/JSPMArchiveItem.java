/*
 * Holds one archive definition as six string attributes, plus a bit mask recording which
 * attributes were absent from the parsed element. Every string starts as "", so an attribute that
 * was never set reads as empty rather than null.
 */
package com.sap.sdt.jspm.rapi.msg;

/**
 * Simple wrapper class to store all informations of a JSPM Archive definition
 */
public class JSPMArchiveItem {

  //the different constants for one attribute in the Archive element
  public static final String ATTRIBUTE_ARCHIVE_VENDOR = "vendor";
  /**
   * These are the attribute names of the archive element; JSPMArchiveHelper writes and reads the
   * same literals directly.
   */
  public static final String ATTRIBUTE_ARCHIVE_NAME = "name";
  public static final String ATTRIBUTE_ARCHIVE_VERSION = "version";
  public static final String ATTRIBUTE_ARCHIVE_SPLEVEL = "splevel";
  public static final String ATTRIBUTE_ARCHIVE_PATCHLEVEL = "patchlevel";
  public static final String ATTRIBUTE_ARCHIVE_PATH = "path";

  /**
   * Each flag is a distinct power of two, so flags combine without overlap. JSPMArchiveHelper adds
   * one flag per missing attribute, so a missing version and path give 4 + 32 = 36.
   */
  public static final int MISSING_ARCHIVE_VENDOR = 1;
  public static final int MISSING_ARCHIVE_NAME = 2;
  public static final int MISSING_ARCHIVE_VERSION = 4;
  public static final int MISSING_ARCHIVE_SPLEVEL = 8;
  public static final int MISSING_ARCHIVE_PATCHLEVEL = 16;
  public static final int MISSING_ARCHIVE_PATH = 32;
  
  private String name = "";
  private String vendor = "";
  private String version = "";
  private String spLevel = "";
  private String patchLevel = "";
  private String archivePath = "";
  /**
   * Zero means every attribute was present. To test for one attribute, use for example
   * getMissingAttributes() & MISSING_ARCHIVE_PATH.
   */
  private int missingAttributes = 0;

  public String getArchivePath() {
    return archivePath;
  }
  
  public void setArchivePath(String archivePath) {
    this.archivePath = archivePath;
  }
  
  public int getMissingAttributes() {
    return missingAttributes;
  }
  
  public void setMissingAttributes(int missingAttributes) {
    this.missingAttributes = missingAttributes;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPatchLevel() {
    return patchLevel;
  }

  public void setPatchLevel(String patchLevel) {
    this.patchLevel = patchLevel;
  }

  public String getSpLevel() {
    return spLevel;
  }

  public void setSpLevel(String spLevel) {
    this.spLevel = spLevel;
  }

  public String getVendor() {
    return vendor;
  }

  public void setVendor(String vendor) {
    this.vendor = vendor;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

}
