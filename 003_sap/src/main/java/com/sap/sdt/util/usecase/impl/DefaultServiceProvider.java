package com.sap.sdt.util.usecase.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.usecase.api.ServiceProviderException;
import com.sap.sdt.util.usecase.api.ServiceProviderIF;
import com.sap.sdt.util.usecaseexec.context.StepExecutionContextIF;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

import java.lang.reflect.Method;

/**
 * Default implementation of the {@link ServiceProviderIF}. Loads java beans using a
 * file classpath.
 *
 */
public class DefaultServiceProvider implements ServiceProviderIF {
  
  /** Constants **/
  private static final String CSN_COMPONENT = "BC-UPG-SLC";
  /**
   * Each service needs a public method initialize(StepExecutionContextIF), which is found by
   * reflection.
   */
  private static final String INIT_CONTEXT_METHOD_NAME = "initialize";
  
  /**
   * If this is null, the resulting exception is reported as ServiceNotExistingException.
   */
  private FileClassLoader cl = null;
  
  @SuppressWarnings("unused")
  private LoggerIF logger = null;
  @SuppressWarnings("unused")
  private TracerIF tracer = null;
  
  /**
   * The same context is handed to every service created, even when it is null.
   */
  private StepExecutionContextIF context = null;
  
  /**
   * Constructor
   * @param logger 
   * @param tracer 
   * @param classLoader
   * @param executionContext
   */
  public DefaultServiceProvider(LoggerIF logger, TracerIF tracer, FileClassLoader classLoader, StepExecutionContextIF executionContext) {
    this.cl = classLoader;
    this.logger = logger;
    this.tracer = tracer;
    this.context = executionContext;
  }
  
  /**
   * Load service using a specific class loader
   * 
   * @param serviceRef reference to a service, format is within the responsibility of
   *                   the implementation of the {@link ServiceProviderIF}s. E.g. this
   *                   {@link DefaultServiceProvider} uses a class name as reference.
   * @return
   * @throws ServiceProviderException        
   * @throws ServiceNotExistingException
   */
  public Object loadServiceInstance(String serviceRef) throws ServiceProviderException {
    Object beanInstance = null;
    try {
      // Only load and construction failures become ServiceNotExistingException. Failures in the
      // later initialize call become ServiceInitializationException instead.
      beanInstance = loadClassInstance(serviceRef);
    } catch (Exception e) {
      throw new ServiceNotExistingException(MsgIdConstants.UCSERV_E001, new String[] {serviceRef}, e);
    }
    
    // initialize the created instance with the step context
    initializeExecutionContext(beanInstance);
    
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
    // Requires an accessible no-argument constructor.
    Object clazzInstance = clazz.newInstance();
    return clazzInstance;
  }
  
  /**
   * Invokes the service's initialize(StepExecutionContextIF) method with the step context
   * @param beanInstance
   * @throws ServiceInitializationException
   */
  private void initializeExecutionContext(Object beanInstance) throws ServiceInitializationException {
    Method m = null;
    try {
      // getMethod sees only public methods, inherited ones included. The parameter type must be
      // exactly StepExecutionContextIF.
      m = beanInstance.getClass().getMethod(INIT_CONTEXT_METHOD_NAME, new Class[] {StepExecutionContextIF.class});
      // An exception thrown inside initialize arrives wrapped in InvocationTargetException and is
      // caught below.
      m.invoke(beanInstance, new Object[] {this.context});
    } catch (Exception e) {
      // If the lookup failed, m is still null and the message names only "initialize". Otherwise
      // it shows the full signature.
      String methodName = (m != null) ? m.toString() : INIT_CONTEXT_METHOD_NAME;
      throw new ServiceInitializationException(MsgIdConstants.UCSERV_E003, new String[] {methodName, beanInstance.getClass().toString()}, e);
    }     
  }
  
  /**
   * @return the CSN component
   */
  public String getCSNComponent() {
    return DefaultServiceProvider.CSN_COMPONENT;
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.util.usecase.api.ServiceProviderIF#getVersion()
   */
  public VersionIF getVersion() {
    // Fixed version. Null is returned only if DecimalVersion rejects "1.0".
    try {
      return new DecimalVersion("1.0");
    } catch (VersionFormatException e) {
      return null;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.usecase.api.ServiceProviderIF#initialize(com.sap.sdt.util.usecaseexec.context.StepExecutionContextIF, com.sap.sdt.trace.LoggerIF)
   */
  public void initialize(StepExecutionContextIF context, LoggerIF logger) {
    // Nothing to do yet
  }

}
