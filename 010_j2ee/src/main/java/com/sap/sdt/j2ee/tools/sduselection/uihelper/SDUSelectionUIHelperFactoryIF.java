package com.sap.sdt.j2ee.tools.sduselection.uihelper;

/**
 * Interface to be implemented by the factory to create helper class to manipulate the SDU selection value. 
 */
public interface SDUSelectionUIHelperFactoryIF {
  /**
   * Implementations are reached through SDUSelectionUIHelperFactory.getInstance(). Every create
   * call returns a separate helper.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/uihelper/SDUSelectionUIHelperFactoryIF.java#1 $";
  
  /**
   * Create instance of a helper class. The instance implements the <code>SDUSelectionUIHelperIF</code>
   * interface.
   * @return helper class
   */
  SDUSelectionUIHelperIF createSDUSelectionUIHelper();
}
