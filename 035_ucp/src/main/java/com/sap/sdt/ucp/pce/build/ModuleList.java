package com.sap.sdt.ucp.pce.build;

/**
 This class represents a list of modules.

 */
public class ModuleList extends ActionList {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ModuleList.java#1 $";

  /**
   * Creates a new <code>ModuleList</code> instance.
   */
  public ModuleList() {
    // Type 0 marks module lists.
    super(0);
  } // ctor ModuleList



  /**
   * Provides the unit in which this list is contained.
   *
   * @return A Unit instance.
   */
  public Unit getUnit() {
    // Throws ClassCastException when the parent action is not a Unit.
    return (Unit) getParentAction();
  } // getUnit()
} // class ModuleList
