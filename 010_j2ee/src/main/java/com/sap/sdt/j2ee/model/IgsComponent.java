package com.sap.sdt.j2ee.model;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSName;

/**
 * This class implements a IGS component that contains a list of IGS.
 *
 */
public class IgsComponent extends SoftwareComponent implements IgsComponentIF
{
  /**
   * RCS information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/IgsComponent.java#1 $";

  /**
   * Tracer for messages
   */
  private TracerIF trc = TracerAdmin.getTracer();

  /**
   * The default constructor.
   */
  public IgsComponent()
  {
  }

  /**
   * Constructs an <code>IgsComponent</code> with given name and vendor
   *
   * @param name name of the Igs component
   * @param vendor vendor of the Igs component
   */
  public IgsComponent(String name, String vendor)
  {
    super(name, vendor);
  }

  /**
   * Returns the Igs that match with the osname.
   *
   * @param osName
   *          The osName to search Igs
   * @return the Igs that match with the osname or null if no Igs was found
   */
  public IgsIF getIgs(OSName osName)
  {
    IgsIF igs = null;
    IgsIF searchedIgs = null;
    DevelopmentComponentIF[] igsArray = getDevComponents();
    // len always equals igsArray.length. A null array fails here with NullPointerException.
    int len = (igsArray.length == 0) ? 0 : igsArray.length;
    for (int i = 0; i < len; i++)
    {
      // Every component must be an IgsIF with a non-null osName, or the cast or the equals call
      // throws. The first match wins.
      igs = (IgsIF) igsArray[i];
      if (igs.getOsName().equals(osName))
      {
        searchedIgs = igs;
        break;
      }
    }

    if (searchedIgs == null)
    {
      // Reaching here means null is returned; the miss is only traced as a warning.
      trc.warning(this.getClass(), "No igs found with osName={0}.", osName);
    }

    return searchedIgs;
  }
}
