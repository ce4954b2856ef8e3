package com.sap.sdt.j2ee.tools.configutils;

import java.io.File;

/**
 * Factory for configuration utilities and batch configurations.
 */
public interface ConfigUtilsFactoryIF { 
  /**
   * Interface fields are implicitly public static final. This concatenation of literals is a
   * compile-time constant, copied into the classes that read it.
   */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/" +
    "_j2ee/java/com/sap/sdt/j2ee/tools/configutils/ConfigUtilsFactoryIF." +
    "java#1 $";
	
  /**
   * Returns the instance of the class implementing the {@link ConfigUtilsIF}
   * depending on the model of the host.
   * 
   * @param   cup the properties of the system to connect
   * @return  the instance of the class implementing the {@link ConfigUtilsIF}
   */
  public ConfigUtilsIF createConfigUtilities(ConfigUtilsProperties cup);
	  
  /**
   * Returns the instance of the class implementing the {@link BatchConfigIF}
   * depending on the model of the host.
   * 
   * @param configRunDir The exe folder of the instance.
   * @return the instance of the class implementing the
   *         {@link BatchConfigIF}
   */
  public BatchConfigIF createBatchConfig(File configRunDir);
  
  /** This should close all handler's opened connections */
  public void closeAllConfigHandlers();
}
