package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.comp.OSName;

/**
 * This interface declares a software component that contains IGS.
 *
 */
public interface IgsComponentIF extends NonDeployableSoftwareComponentIF
{
  /**
   * RCS information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/IgsComponentIF.java#1 $";

  /**
   * Returns the Igs of the specified {@link com.sap.sdt.util.comp.OSName OSName}.
   *
   * @param osName OSName of the Igs that has to be returned
   * @return the Igs of the specified {@link com.sap.sdt.util.comp.OSName OSName} or null
   * if no Igs with the specified {@link com.sap.sdt.util.comp.OSName OSName}
   * was found
   */
  public IgsIF getIgs(OSName osName);

}
