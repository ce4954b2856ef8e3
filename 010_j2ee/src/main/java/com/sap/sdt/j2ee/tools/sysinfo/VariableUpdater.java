package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.DetectVariableInfo;
import com.sap.sdt.util.validate.VariableInfo;

import java.util.Iterator;
import java.util.Set;

/**
 * Updates variables of the data model and saves the model.
 */



public class VariableUpdater
			  implements
			    MsgIdConstants,
			    InfoTraceIF {

	/** RCS eye-catcher */
	public static final String RCSINFO =
	        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/VariableUpdater.java#1 $";
	
  /** DataModel for initialization in it */
  private DataModelIF model = null;
  
  /**
	* Value which is used for masking secure variable values which can't be written to the log.
	*/
  public static final String SECURE_VALUE = "<SecureValue>"; 


  /**
   * Constructor.
   * @param aModel {@link DataModelIF}
   */
  public VariableUpdater(DataModelIF aModel){
    // A null model is accepted here; every later getModel call then throws 0005.
    model = aModel;
  }
/**
   * Initializes all variables with corresponding values.
   * @param variables set of {@link DetectVariableInfo}
   * @throws InfoControllerException if variable info or its name is missing
   *         or a variable can not be updated.
   */

  public void updateVariables(Set variables)throws InfoControllerException{
    String key = null;
    DetectVariableInfo info = null;
    Class type = null;
    // Every element must be a DetectVariableInfo or the cast fails. Variables are written one at a
    // time, so a null element (0019) or a null name (0018) stops the loop with the earlier ones
    // already set. The model is not saved here; call saveDataModel for that.
    Iterator iter = variables.iterator();
    while(iter.hasNext()){
      info = (DetectVariableInfo) iter.next();
      /* check variable info and its name*/
      if(info == null){
        throw new InfoControllerException("msg.j2ee.tools.sysInfo.0019");

      }
      key = info.getName();
      if(key == null){
        throw new InfoControllerException("msg.j2ee.tools.sysInfo.0018");
      }
      initVariable(info);
    }
  }

  /**
   * Utility method for saving data model.
   * @throws InfoControllerException if saving fails
   * */
  public void saveDataModel() throws InfoControllerException{
     try{
        // A null model fails first with 0005. A DiagException from save is wrapped as 0014.
        getModel().save();
     }
     catch(DiagException e){
       throw new InfoControllerException("msg.j2ee.tools.sysInfo.0014", e);
     }
  }
  
  /**
	* Updates variable.
	* @param var
	*            VariableInfo
	* @throws InfoControllerException 
	*/
  public void updateVariable(VariableInfo var) throws InfoControllerException{
  	// Follows the same path as initVariable; update and init do not differ.
  	updateVariable(var.getName(), var.getValue(), var.isSecureVaraible());
  }

  /**
	* Updates variable.
	* @param name String
	* @param value String
	* @param isSecure boolean
	* @throws InfoControllerException 
	*/
  public void updateVariable(String name, String value, boolean isSecure) throws InfoControllerException{
  	initVariable(name, value, isSecure);
  }
  
  /**
   * Initializes variable.
	* @param name String
	* @param value String
	* @param isSecure boolean
   * @throws InfoControllerException if the variable can not be updated in the model.
   */
  public void initVariable(String name, String value, boolean isSecure)
  														throws InfoControllerException {
    try{
      //name is taken as key, value as value
      getModel().setDescendantValue(
        name, value);
      // Secure values never reach the trace; SECURE_VALUE is logged instead and is also used in
      // the exception below.
      if(!isSecure){
      	trc.info(getClass(),
      	        "Variable updated successfully: name:{0}, value: {1}",
      	        name, value);
      }
      else{
      	trc.info(getClass(),
      	    "Variable updated successfully: name:{0}, value: {1}",
      	    name, SECURE_VALUE);
      }
    }
    catch(DiagException excep){
      throw new InfoControllerException(
        "msg.j2ee.tools.sysInfo.0003",
        name,
        isSecure ? SECURE_VALUE : value);
    }
  }

  /**
	* Initializes variable.
	* @param varInfo VariableInfo
	* @throws InfoControllerException 
	*/
  public void initVariable(VariableInfo varInfo) throws InfoControllerException{
  	initVariable(varInfo.getName(), varInfo.getValue(), varInfo.isSecureVaraible());
  }
  
  /**
   * @return Returns the model.
   * @throws InfoControllerException if model not initialized.
   */
  public DataModelIF getModel() throws InfoControllerException {
    if (model == null){
      throw new InfoControllerException("msg.j2ee.tools.sysInfo.0005");
    }
    return model;

  }

  /**
   * @param varName String
   * @return <code>true</code> if variable has valid value, <code>false</code> otherwise
   * @throws InfoControllerException 
   */
  public boolean variableAssigned(final String varName)throws InfoControllerException{
   return getModel().hasValidValue(varName);
  }
  
  /**
   * @param name String
   * @return String which represents the value of the corresponding variable.
   * @throws DataModelException
   * @throws InfoControllerException
   */
  public String getStringValue(String name) throws DataModelException,
                                                          InfoControllerException {
    return getModel().getDescendantValue(name).toString();
  }
}
