package com.sap.sdt.util.usecase.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.usecase.api.BeanProviderIF;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

/**
 * Default implementation of the {@link BeanProviderIF}. Loads java beans using a
 * file classpath.
 *
 */
public class DefaultBeanProvider implements BeanProviderIF {
  
  /** Constants **/
  private static final String CSN_COMPONENT = "BC-UPG-SLC";
  
  /**
   * Used for every bean lookup. If it is null, the resulting exception is wrapped as
   * BeanNotExistingException.
   */
  private FileClassLoader cl = null;
  
  /**
   * Logger and tracer are stored but never read in this class.
   */
  @SuppressWarnings("unused")
  private LoggerIF logger = null;
  @SuppressWarnings("unused")
  private TracerIF tracer = null;
  
  
  /**
   * Constructor
   * @param logger 
   * @param tracer 
   * @param classLoader
   */
  public DefaultBeanProvider(LoggerIF logger, TracerIF tracer, FileClassLoader classLoader) {
    this.cl = classLoader;
    this.logger = logger;
    this.tracer = tracer;
  }
  
  /**
   * Load bean using a specific class loader
   * @param beanClassName
   * @return
   * @throws BeanNotExistingException
   */
  public Object loadBeanInstance(String beanClassName) throws BeanNotExistingException {
    Object beanInstance = null;
    try {
      // Any Exception from loading or construction becomes BeanNotExistingException with
      // UCSERV_E001. Errors are not caught.
      beanInstance = loadClassInstance(beanClassName);
    } catch (Exception e) {
      throw new BeanNotExistingException(MsgIdConstants.UCSERV_E001, new String[] {beanClassName}, e);
    }
    return beanInstance;
  }
  
  /**
   * Helper method for loading any kind of class instance (reflection)
   * @param instanceIdentifier
   * @return
   * @throws ClassNotFoundException
   * @throws InstantiationException
   * @throws IllegalAccessException
   */
  private Object loadClassInstance(String instanceIdentifier) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
    Class<?> clazz = this.cl.loadClass(instanceIdentifier);
    // Requires an accessible no-argument constructor, otherwise Class.newInstance fails.
    Object clazzInstance = clazz.newInstance();
    return clazzInstance;
  }
  
  /**
   * @return the CSN component
   */
  public String getCSNComponent() {
    return DefaultBeanProvider.CSN_COMPONENT;
  }
  

  /* (non-Javadoc)
   * @see com.sap.sdt.util.usecase.api.BeanProviderIF#getVersion()
   */
  public VersionIF getVersion() {
    try {
      // Fixed version. Null is returned only if DecimalVersion rejects "1.0".
      return new DecimalVersion("1.0");
    } catch (VersionFormatException e) {
      return null;
    }
  }

}
