package com.sap.sdt.j2ee.tools.cvers;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * The basic functionality of a query to configuration versioning.
 *
 */
public interface CVersQueryIF extends LoggingEnabledIF {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cvers/CVersQueryIF.java#1 $";

  /**
   * Symbolic constant for a software component.
   */
  public static final int TYPE_SOFTWARE_COMPONENT = 0;

  /**
   * Symbolic constant for a development component.
   */
  public static final int TYPE_DEVELOPMENT_COMPONENT = 1;

  /**
   * Get all components.
   * @return The components, never null
   * @throws CVersException if the records cannot be retrieved
   */
  public ManagedComponentIF[] getAllComponents()
    throws CVersException;

  /**
   * Get a (development) component.
   * @param vendor The vendor name
   * @param name The component name
   * @param type The component type
   * @return The component or a null
   * @throws CVersException if the component cannot be retrieved
   */
  public ManagedComponentIF getComponent(
    String vendor,
    String name,
    int type)
    throws CVersException;

  /**
   * Get a software component.
   * @param vendor The vendor name
   * @param name The component name
   * @return The software component or a null
   * @throws CVersException if the query fails
   */
  public SoftwareComponentIF getSoftwareComponent(
    String vendor,
    String name)
    throws CVersException;

  /**
   * Get a development component.
   * @param vendor The vendor name
   * @param name The component name
   * @return The development component or a null
   * @throws CVersException if the query fails
   */
  public DevelopmentComponentIF getDevelopmentComponent(
    String vendor,
    String name)
    throws CVersException;

  /**
   * Get the role for the NWDI.
   * @return The NWDI role or null if we are not in an NWDI landscape.
   * @throws CVersException If the role cannot be determined
   */
  public NWDISystemRole getNwdiRole()
    throws CVersException;

}
