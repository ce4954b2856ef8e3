package com.sap.sdt.j2ee.tools.sapcontrol;

/**
 * <code>SAPControlFactoryIF</code>.
 */
public interface SAPControlFactoryIF {

  /**
   * The RCS header information including the file's repository location and version.
   */
  public static final String RCSINFO              = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapcontrol/SAPControlFactoryIF.java#1 $";


  /**
   * Create sap control manager.
   *
   * @param props
   *
   * @return manager
   */
  public SAPControlManagerIF createSAPControlManager (SAPControlPropertiesIF props);
}
