package com.sap.sdt.util.main;

import com.sap.sdt.util.vers.DecimalVersion;

import java.util.List;

/**
 * Interface to program version and release info
 */
public interface MainVersionIF
{

  /** RCS ID of the file */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/main/MainVersionIF.java#1 $";

  /**
   * Returns program name
   * 
   * @return String; the program name
   */
  public String             getProgramName();


  /**
   * Returns version info as a Version object.
   * 
   * @return Version
   */
  public DecimalVersion     getVersion();


  /**
   * Returns a list of strings describing the included major packages/sub modules and its versions
   * 
   * @return List containing of String's
   */
  public List            getPackageInfo();


  /**
   * Returns tool release name
   * 
   * @return String; the tool release
   */
  public String             getToolRelease();


  /**
   * Returns true, if the toolRelease string denotes a toolRelease supported by the current version
   * object, false otherwise.
   * 
   * @param String
   *          release; "major.minor [patchlvl]" like "7.31 rp" or "7.31"
   * @return boolean; true, if the version object supports the given toolRelease
   */
  public boolean supportsToolRelease(String release);



}
