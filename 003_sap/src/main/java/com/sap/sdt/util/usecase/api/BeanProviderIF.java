package com.sap.sdt.util.usecase.api;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.vers.VersionIF;

/**
 * A bean provider is a class that is able to instantiate any bean of
 * a certain type. Use cases usually handle that by using an instance 
 * of this class to get bean instances and then interact with them
 */
public interface BeanProviderIF {
  
  
  /**
   * Loads an instance of a bean
   * @param beanName name of bean class
   * @return Instance of the bean
   * @throws DiagException
   */
  Object loadBeanInstance(String beanName) throws DiagException;
  
  /**
   * Returns the CSN component of the bean provider
   * @return CSN component (like BC-UPG-SAI)
   */
  String getCSNComponent();
  
  /**
   * The version of classes delivered through this bean provider 
   * @return version
   */
  VersionIF getVersion();
}
