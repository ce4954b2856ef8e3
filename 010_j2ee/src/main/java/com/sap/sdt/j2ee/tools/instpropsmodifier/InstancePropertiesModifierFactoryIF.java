package com.sap.sdt.j2ee.tools.instpropsmodifier;

/**
 * Provides instance of {@link InstancePropertiesModifierIF}
 */
public interface InstancePropertiesModifierFactoryIF {

  /** Provides instance of {@link InstancePropertiesModifierIF}
   * @param properties properties selecting the implementation
   * @return {@link InstancePropertiesModifierIF}
   */
  InstancePropertiesModifierIF createInstancePropertiesModifier(InstancePropertiesModifierProperties properties);
}
