package com.sap.sdt.ucp.pce.build;

public class PhaseList extends ActionList {

  /** CVS information string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/PhaseList.java#1 $";

  // Constructor
  public PhaseList() {
    super(1);
  }



  /** return the parent action as a Module class */
  public Module getModule() {
    // Throws ClassCastException if the parent action is not a Module.
    return (Module) getParentAction();
  }   
}
