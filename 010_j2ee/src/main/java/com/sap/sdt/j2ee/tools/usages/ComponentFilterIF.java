package com.sap.sdt.j2ee.tools.usages;

/**
 * Selects components by name and vendor for
 * ComponentCatalog.getAllComponentNamesSet(ComponentFilterIF).
 */
public interface ComponentFilterIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/ComponentFilterIF.java#1 $";

  /**
   * Defines if a component with given name is accepted by this filter.
   * @return true if the component is accepted.
   */
  public boolean accept( String name, String vendor );

} //ComponentFilterIF
