package com.sap.sdt.j2ee.tools.configutils;

/**
 * Interface that holds common methods for J2EE configuration operations
 *
 */
public interface J2EEConfigurationOperationIF {
  
  /**
   * String containing RCS ID
   */
  String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/J2EEConfigurationOperationIF.java#1 $";
  
  /**
   * Add specified command for execution to the operation
   * @param command - command that should be performed via this operation
   */
  void addCommand(AbstractJ2EEConfigurationCommand command);
}
