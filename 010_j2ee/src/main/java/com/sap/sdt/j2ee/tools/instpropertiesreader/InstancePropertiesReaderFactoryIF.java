package com.sap.sdt.j2ee.tools.instpropertiesreader;

/**
 *
 * Java interface that should be implemented by specific factories which provide
 * {@link InstancePropertiesReaderIF}s.
 *
 */
public interface InstancePropertiesReaderFactoryIF {

  /** CVS ID. */
  String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/instpropertiesreader/InstancePropertiesReaderFactoryIF.java#1 $";

  /**
   * Creates a new {@link InstancePropertiesReaderIF} for instanceName.
   *
   * @param instanceName System.Instance name, for example JC00
   * @return a new {@link InstancePropertiesReaderIF}
   */
  public InstancePropertiesReaderIF createInstancePropertiesReader(final String instanceName);

}
