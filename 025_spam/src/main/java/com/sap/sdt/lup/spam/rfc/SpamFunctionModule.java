package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.AbstractFunctionModule;
import com.sap.sdt.abap.rfc.proxy.FunctionModuleParameterException;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;

/**
 * 
 * Represents an ABAP <em>Function Module</em> in a SPAM NetWeaver system.<br>
 * 
 * 
 */

abstract class SpamFunctionModule extends AbstractFunctionModule { 
    
  /**
   * Call the constructor of the abstract class. 
   * @param name the name of the Function Module to be called.
   * @param client the <code>JCO.Client</code> to be used for connecting to the ABAP system.
   * @throws NoSuchFunctionModuleException
   */
  SpamFunctionModule(String name, JCO.Client client) throws NoSuchFunctionModuleException {
    super(name, client);
  }
  
  /**
   * Call the constructor of the abstract class. 
   * @param name the name of the Function Module to be called.
   * @param client the <code>JCO.Client</code> to be used for connecting to the ABAP system.
   * @param repository the <code>IRepository</code> to be used for getting meta data
   * @throws NoSuchFunctionModuleException
   */
  SpamFunctionModule(String name, JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
    super(name, client, repository);
  }
  
  /**
   * Returns the integer return code of the function module call.
   * @return the integer return code of the function module call.
   * @throws FunctionModuleParameterException
   */
  protected final int getReturnCode() throws FunctionModuleParameterException {
	// Reads the export parameter EV_RC of this function module as an int.
	JCO.Field returnCode = getExportParameter("EV_RC");
	return returnCode.getInt();
  }
  
  /**
   * Returns the string message of the function module call.
   * @return the string message of the function module call.
   * @throws FunctionModuleParameterException
   */
  protected final String getMessage() throws FunctionModuleParameterException {
    // Reads the export parameter EV_MESSAGE as a string.
    return getExportParameter("EV_MESSAGE").getString();
  }
  
  /**
   * Returns integer value of the specified string.
   * @param s string to be transformed to int
   * @return integer value, or -1 if the string is not a number
   */
  
  protected final int intValueOf(String s) {
	// Any NumberFormatException yields -1. That covers null, "", non-digits, surrounding blanks
	// and values beyond int range such as "3000000000". A literal "-1" cannot be told apart from a
	// parse failure.
	int i=0;
	try {
      i = Integer.valueOf(s);
	} catch (NumberFormatException nfe) {
      i = -1;
	}
	return i;
  }
}
