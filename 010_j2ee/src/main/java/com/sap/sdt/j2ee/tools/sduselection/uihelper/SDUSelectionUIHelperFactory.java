/*
 * Hands out one shared factory, created when the class loads, whose only job is to build a new
 * SDUSelectionUIHelper on each request.
 */
package com.sap.sdt.j2ee.tools.sduselection.uihelper;

public class SDUSelectionUIHelperFactory implements SDUSelectionUIHelperFactoryIF {

  /**
   * RCS revision info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/uihelper/SDUSelectionUIHelperFactory.java#1 $";

  /**
   * Set during class initialization, so getInstance never returns null and needs no locking.
   */
  private static SDUSelectionUIHelperFactoryIF instance = new SDUSelectionUIHelperFactory();
  /**
   * Private constructor.
   */
  private SDUSelectionUIHelperFactory() {}

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.sduselection.uihelper.SDUSelectionUIHelperFactoryIF#createSDUSelectionUIHelper()
   */
  public SDUSelectionUIHelperIF createSDUSelectionUIHelper() {
    // Each call returns a fresh helper, so an inbox directory set on one helper does not affect
    // the others.
    return new SDUSelectionUIHelper();
  }

  /**
   * @return Returns the instance.
   */
  public static SDUSelectionUIHelperFactoryIF getInstance() {
    return instance;
  }
}
