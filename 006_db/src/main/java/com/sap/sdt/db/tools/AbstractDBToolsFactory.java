package com.sap.sdt.db.tools;

import com.sap.sdt.db.dmtif.DMTPropertiesIF;
import com.sap.sdt.util.validate.ExtendedValidatorIF;
import com.sap.sdt.util.validate.ValidatorIF;

/**
 * Abstract factory for database tools.
 */
public abstract class AbstractDBToolsFactory implements DBToolsFactoryIF {

  /** CVS Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/AbstractDBToolsFactory.java#1 $";

  /** Used for getting the name of the system user validator from a factory */
  protected static final String DBA_ACCOUNT_VALIDATOR_NAME = "dbaAccountValidator";
  
  /** 
   * Create a DBSchemaCreator according to the given properties
   * 
   * @param props The properties used by the DBSchemaCreator instance
   * @return the DBSchemaCreator instance
   */
  public DBSchemaCreatorIF getDBSchemaCreator(DBSchemaCreatorPropertiesIF props) {
    // Every call builds a new creator; nothing is cached.
    return new AbstractDBSchemaCreator(props);
  }

  /**
   * Creates a DBExtExec instance according to the given properties.
   * 
   * @param props The properties used by the DBExtExec instance
   * @return the DBExtExec instance
   */
  public DBExtExecIF getDBExtExec(DBExtExecPropertiesIF props) {
    return new AbstractDBExtExec(props);
  }

  /**
   * Returns the name of the technical in DB database user used to execute tasks.
   * 
   * @return the name of the the technical in DB database user used to execute tasks. 
   *         By default, returns null, which means that there will be no such technical user.
   */
  public String getDBSystemUserName() {
    // A null result means no technical user exists, and callers must handle it.
    return null;
  }

  /**
   * Returns the validator for checking the DBA credentials. By default there is none.
   * 
   * @param valProps The properties to be used by the validator.
   * @return always null
   */
  @Deprecated
  public ExtendedValidatorIF getCredentialsValidator(ValidationProperties valProps) {
    // Always null. Callers still using this method get no validator and must handle null.
    return null;
  }  
  
  /**
   * The method returns the validator used for checking if the DBA credentials can be used to connect to the database.
   * 
   * @param props              The general DMT properties.
   * @param dialogFieldUsername The name of the validator that resolves the DB user's name from the dialog
   * @param dialogFieldPassword The name of the validator that resolves the DB user's password from the dialog
   * @return the validator object for validating the DBA username/password.
   */
  public ValidatorIF getDbaAccountValidator(DMTPropertiesIF props, String dialogFieldUsername, String dialogFieldPassword) {
    // Every validator created here carries the same name, DBA_ACCOUNT_VALIDATOR_NAME, so the name
    // identifies the role, not the instance.
    return new DbaAccountValidator(DBA_ACCOUNT_VALIDATOR_NAME, props, dialogFieldUsername, dialogFieldPassword);
  }   
  
  /**
   * Creates a DBTools instance with the given properties.
   * 
   * @param props The properties to be used by the DBTools instance
   * @return a DefaultDBTools instance with the given properties.
   */
  public DBToolsIF createDBTools(DBToolsProperties props) {
    // A new instance on each call.
    return new DefaultDBTools(props);
  }  

  
}
