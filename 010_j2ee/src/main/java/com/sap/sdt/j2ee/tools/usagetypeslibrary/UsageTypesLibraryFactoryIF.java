package com.sap.sdt.j2ee.tools.usagetypeslibrary;

/**
 * Implementations receive the configuration object. AbstractMainInfo subclasses copy it, so
 * callers may change it afterwards.
 */
public interface UsageTypesLibraryFactoryIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usagetypeslibrary/UsageTypesLibraryFactoryIF.java#1 $";
  
  /**
   * Creates and initializes the main info object
   * 
   * @param config -
   *          configuration information
   * @throws UsageTypesLibraryException
   *           if the main info object cannot be created
   */
  MainInfoIF createMainInfo(MainInfoProperties config) throws UsageTypesLibraryException;
}
