package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.validate.ValidatorIF;

/**
 * Creates validators for a managed component. Each method takes the component name and a logger
 * and returns a ValidatorIF. The checks themselves are defined by the implementation.
 */
public interface ValidatorFactoryIF
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/ValidatorFactoryIF.java#1 $";

  /**
   * Creates a common connectivity validator for a managed component
   * 
   * @param name Managed component
   * @param sdmHost SDM host
   * @param sdmPort SDM port
   * @param sdmUser User on SDM
   * @param log Logger
   * @return ValidatorIF - validator that checks SDM connectivity
   */
  public ValidatorIF createSDMConnectivityValidator(String name, String sdmHost, String sdmPort, String sdmUser, LoggerIF log);

  /**
   * Creates an admin password validator for a managed component
   * 
   * @param name Managed component
   * @param sdmHost SDM host
   * @param sdmPort SDM port
   * @param password Admin password
   * @param log Logger
   * @return ValidatorIF - validator that checks admin password
   */
  public ValidatorIF createAminPassworVildator(String name, String sdmHost, String sdmPort, String password, LoggerIF log);
}
