package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;

/**
 * This interface declares an igs data model object.
 *
 */
public interface IgsIF extends NonDeployableDevelopmentComponentIF
{
  /**
   * RCS information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/IgsIF.java#1 $";

  /**
   * name of the OsName element
   */
  public static final String OS_NAME = "OsName";

  /**
   * name of the TargetDir element
   */
  public static final String TARGET_DIR = "TargetDir";

  /**
   * Sets the OsName of this Igs.
   *
   * @param osName The OsName of this Igs
   */
  public abstract void setOsName(OSName osName);

  /**
   * Gets the OsName of this Igs.
   *
   * @return OSName The OsName of this Igs
   */
  public abstract OSName getOsName();

  /**
   * Sets the TargetDir of this Igs.
   *
   * @param targetDir The TargetDir of this Igs
   */
  public abstract void setTargetDir(SdtFile targetDir);

  /**
   * Gets the TargetDir of this Igs.
   *
   * @return targetDir The TargetDir of this Igs
   */
  public abstract SdtFile getTargetDir();

  /**
   * Returns the TargetDir of this igs as a String.
   *
   * @return targetDir The TargetDir of this Igs as a String
   */
  public String getTargetDirAsString();

  /**
   * Returns the {@link OSTribe} enum for the related os name
   *
   * @return the {@link OSTribe} for the related os name
   *
   * @throws NoSuchOsTribeException if no tribe found for the given name
   */
  public abstract OSTribe getOsTribe() throws NoSuchOsTribeException;

}
