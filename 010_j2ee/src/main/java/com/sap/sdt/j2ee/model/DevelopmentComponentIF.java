package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * This interface declares an interface for a development data model object.
 * <p>
 * A development component (devcomp) is part of a <{@link com.sap.sdt.j2ee.model.SoftwareComponent sc}>. 
 * <p>It has its own delivery units (<{@link com.sap.sdt.j2ee.model.DevCompPatch devcomppatches}>).
 * 
 */
public interface DevelopmentComponentIF extends ManagedComponentIF
{
  /**
   * RCS information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DevelopmentComponentIF.java#1 $";

  /**
   * name of the primary software componentelement
   */
  public static final String PRIMARY_SOFTWARE_COMPONENT = "PrimarySoftwareComponent";

  /**
   * name of the software components element
   */
  public static final String SOFTWARE_COMPONENTS = "SoftwareComponents";

  /**
   * name of the develoment pathces element
   */
  public static final String DEV_COMP_PATCHES = "DevComponentPatches";

  /**
   * name of the current devcomppatch element
   *
   * @see #getCurrentDevCompPatch()
   */
  public static final String CURR_DEV_COMP_PATCH = "CurrentDevComponentPatche";

  /**
   * name of the software type element
   */
  public static final String SOFTWARE_TYPE = "SoftwareType";

  /**
   * Adds a dependency to this development component.
   * <p>
   * Instantiates a new development component and initializes it with the
   * given attributes and performs the addition of that component with
   * {@link #addDependency(DevelopmentComponent)} afterwards.
   *
   * @param name Name of the new dependency
   * @param vendor Vendor of the new dependency
   *
   * @throws NotValidAttributeException if initialization of the new dependency
   *    fails
   */
  void addDependency(String name, String vendor) throws NotValidAttributeException ;

  /**
   * Adds a dependency to this development component.
   *
   * @param nextDependency Component to be added as dependency
   */
  void addDependency(DevelopmentComponent nextDependency);

  /**
   * Adds a development component patch (delivery unit) to this development component.
   *
   * @param devCompPatch The delivery unit to add
   */
  void addDevCompPatch(DevCompPatchIF devCompPatch);

  /**
   * Adds a development component patch (delivery unit) to this development component.
   * <p>
   * Instantiates a new development component patch and initializes it with the
   * given attributes and performs the addition of that development component patch
   * with {@link #addDevCompPatch(DevCompPatchIF)} afterwards.
   *
   * @param counter Counter of the new delivery unit
   * @param spLevel Support package level of the new delivery unit
   * @param location Location of the new delivery unit
   * @param archiveLocation Archive location of the new delivery unit
   *
   * @throws NotValidAttributeException
   */
  DevCompPatch addDevCompPatch(
      String counter,
      String spLevel,
      String location,
      String archiveLocation
  ) throws NotValidAttributeException ;

  /**
   * All development component patches (delivery units) of this development component.
   *
   * @return devCompPatches All delivery units of this development component
   */
  DevCompPatchIF[] getDevCompPatches();

  /**
   * The primary software component.
   *
   * @return componentIF primary software component
   */
  SoftwareComponentIF getPrimarySoftwareComponent();

  /**
   * All software components of this development component.
   *
   * @return compounds all software components
   */
  SoftwareComponentIF[] getSoftwareComponents();

  /**
   * Returns the current devcomppatch.
   *
   * @return currentDevCompPatch current devcomppatch.
   */
  DevCompPatchIF getCurrentDevCompPatch();

  /**
   * Returns all development components this development component depends upon.
   *
   * @return all development components this development component depends upon
   */
  DevelopmentComponentIF[] getDependencies();

  /**
   * Sets the software type of this development component
   *
   * @param softwareType software type.
   */
  void setSoftwareType(String softwareType);

  /**
   * Gets the software type of this development component.
   *
   * @return softwareType software type.
   */
  String getSoftwareType();

  /**
   * Sets the primary software component of this development component.
   *
   * @param softwareComponent primary software component
   */
  void setPrimarySoftwareComponent(SoftwareComponentIF softwareComponent);
}
