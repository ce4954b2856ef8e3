package com.sap.sdt.jspm.gui;

/**
 * Factory of the JSPM system initializer, named under the key "systeminitializer.factory" in the
 * jspm factory properties. The properties are built by AbstractSystemInitializerFactory.
 */
public class SystemInitializerFactory extends AbstractSystemInitializerFactory {

  /**
   * @see com.sap.sdt.jspm.gui.SystemInitializerFactoryIF#createSystemInitializer(com.sap.sdt.jspm.gui.SystemInitializerProperties)
   */
  public SystemInitializerIF createSystemInitializer(SystemInitializerProperties props) {
    return new SystemInitializer(props);
  }
}
