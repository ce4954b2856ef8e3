package com.sap.sdt.ucp.pce.build;

/**
 This class is raised if a referenced action cannot be found.

 */
@SuppressWarnings("serial")
public class NoSuchActionException extends PceException {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/NoSuchActionException.java#1 $";

  /**
   * Creates a new <code>NoSuchActionException</code> instance.
   *
   */
  public NoSuchActionException(Action thisAction, String actionName) {
    // Message parameters are, in order: the searching action's type string, its name, and the
    // missing name. A null action throws NullPointerException.
    super(MBUILD_E010, new String[]{thisAction.getTypeStr(), thisAction.getName(), actionName});
  } // ctor NoSuchActionException

} // class NoSuchActionException
