package com.sap.sdt.lup.snote.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.AbstractFunctionModule;
import com.sap.sdt.abap.rfc.proxy.FunctionModuleParameterException;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;

/**
 * Base class for the Proxies of the various SNOTE FMs, shares the logic for
 * retrieving the various specific FM return codes.
 */
abstract class SnoteFunctionModule extends AbstractFunctionModule {

  /**
   * Creates a function module.
   *
   * @param name the name of the function module
   * @param client the JCO client to use for function module execution
   * @throws NoSuchFunctionModuleException when the JCO repository could not retrieve the function module's repository info
   */
  SnoteFunctionModule(String name, JCO.Client client) throws NoSuchFunctionModuleException {
    super(name, client);
  }

  /**
   * Creates a function module.
   * @param name the name of the function module
   * @param client  the JCO client to use for function module execution
   * @param repository an IRepository to get the FM meta infos from
   * @throws NoSuchFunctionModuleException when the JCO repository could not retrieve the function module's repository info
   */
  SnoteFunctionModule(String name, JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
    super(name, client, repository);
  }

  /**
   * Obtains the function module's return code.
   *
   * @return the return code
   * @throws FunctionModuleParameterException if the export parameter could not be retrieved
   **/
  protected final int getReturnCode() throws FunctionModuleParameterException {
    // EV_RC is the return code; the callers treat 0 as success and every other value as failure.
    JCO.Field returnCode = getExportParameter("EV_RC");
    return returnCode.getInt();
  }

   /**
    * Reads the EV_MESSAGE export parameter as a string.
    */
   protected final String getMessage() throws FunctionModuleParameterException {
     return getExportParameter("EV_MESSAGE").getString();
   }

   /**
    * Parses a decimal string, so "12" gives 12 and "abc" or null gives -1. A real input of "-1"
    * cannot be told apart from bad input.
    */
   protected final int intValueOf(String s){
    int i=0;
    try {
       i = Integer.valueOf(s).intValue();
    }
    catch(NumberFormatException nfe){
       i=-1;
      }
    return i;
   }
}
