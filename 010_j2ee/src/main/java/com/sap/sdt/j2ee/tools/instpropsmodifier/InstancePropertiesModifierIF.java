package com.sap.sdt.j2ee.tools.instpropsmodifier;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface that must allow for specific implementations to modify instance.properties files
 */
public interface InstancePropertiesModifierIF extends LoggingEnabledIF {

  /**
   * Should modify provided property
   * @param propertyName name of the property
   * @param propertyValue new value of the property
   * @throws InstancePropertiesModifierException
   */
  void modifyProperty(String propertyName, String propertyValue) throws InstancePropertiesModifierException; 

}
