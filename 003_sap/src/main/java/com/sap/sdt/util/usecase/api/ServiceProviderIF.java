package com.sap.sdt.util.usecase.api;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.usecaseexec.context.StepExecutionContextIF;
import com.sap.sdt.util.vers.VersionIF;

/**
 * A service provider is a class that is able to instantiate any service of
 * a certain type. Use cases usually handle that by using an instance 
 * of this class to get service instances and then interact with them
 */
public interface ServiceProviderIF {
  
  
  /**
   * Loads an instance of a service
   * @param serviceRef name of service class
   * @return Instance of the service
   * @throws ServiceProviderException
   */
  Object loadServiceInstance(String serviceRef) throws ServiceProviderException;
  
  /**
   * Returns the CSN component of the service provider 
   * @return CSN component (like BC-UPG-SAI)
   */
  String getCSNComponent();
  
  /**
   * The version of classes delivered through this service provider 
   * @return version
   */
  VersionIF getVersion();
  

  /**
   * @param executionContext
   * @param logger 
   */
  public void initialize(StepExecutionContextIF executionContext, LoggerIF logger) throws ServiceProviderException;

}
