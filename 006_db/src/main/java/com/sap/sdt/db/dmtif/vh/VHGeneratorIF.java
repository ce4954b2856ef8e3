package com.sap.sdt.db.dmtif.vh;

import com.sap.sdt.tools.tables.QueryListIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;

/**
 * Interface for the VHGenerator that generates the DB specific variable handler.
 */
public interface VHGeneratorIF extends LoggingEnabledIF {

  /**
   * Identifier string only; it has no effect on behaviour.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/VHGeneratorIF.java#1 $";

  /**
   * Sets the System ID name
   * @param a_sid System ID
   */
  void setSID(String a_sid);

  /**
   * Returns the shadow schema name in the DB
   * @return the name of the shadow schema
   */
  String getShadowSchemaName();

  /**
   * Sets the shadow schema name in the DB
   * @param a_shadowSchemaName the name of the shadow schema
   */
  void setShadowSchemaName(String a_shadowSchemaName);

  /**
   * Sets the original schema name
   * @param a_originalSchemaName the name of the original schema
   */
  void setOriginalSchemaName(String a_originalSchemaName);

  /**
   * Returns the original schema name
   * @return the name of the original schema
   */
  String getOriginalSchemaName();

  /**
   * Sets the shadow schema password
   * @param a_shadowSchemaPassword the password of the shadow schema
   */
  void setShadowSchemaPassword(String a_shadowSchemaPassword);

  /**
   * Gets the shadow schema password
   * @return the password of the shadow schema
   */
  String getShadowSchemaPassword();

  /**
   * Gets the DB system id 
   * @return a String representing the DB system id
   */
  String getDbSid();

  /**
   * Sets the DB system id
   * @param a_dbSid a String representing the DB system id
   */
  void setDbSid(String a_dbSid);

  /**
   * Gets the file containing the DB freespace info
   * @return a String representing the file with DB freespace info
   */
  String getFreeSpaceInfoFile();

  /**
   * Sets the file containing the DB freespace info
   * @param a_freeSpaceInfoFile a String representing the file with DB freespace info
   */
  void setFreeSpaceInfoFile(String a_freeSpaceInfoFile);

  /**
   * Sets the template according tp which variable handler is generated
   * @param a_templateId a String representing the template
   * @throws UnknownStatementTemplateException when the template identifier is not known.
   */
  void setTemplateId(String a_templateId) throws UnknownStatementTemplateException;

  /**
   * Gets the variable holding the template id (STATEMENT_TEMPLATE_ID)
   * @return the template id variable
   */
  VariableIF getTemplateIdVariable();

  /**
   * Creates the variable handler file for the DB.
   * @param a_tableList the table definitions to be used
   * @param a_queryList the list of queries to be used
   * @throws OperationNotRequiredException if the operation is not required for the DB
   * @throws VHGenerationException in case the variable handler file cannot be generated
   */
  void generateVarHandlerFile(TableListIF a_tableList, QueryListIF a_queryList) throws OperationNotRequiredException,
      VHGenerationException;

  /**
   * Creates the variable handler for the DB.
   * @param a_tableList the table definitions to be used
   * @param a_queryList the list of queries to be used
   * @param a_varHandler the variable handler that shall be generated
   * @throws OperationNotRequiredException if the operation is not required for the DB
   * @throws VHGenerationException in case the variable handler cannot be generated
   */
  void generateVarHandler(TableListIF a_tableList, QueryListIF a_queryList, LocalVariableHandlerIF a_varHandler)
      throws OperationNotRequiredException, VHGenerationException;

  /**
   * Returns the file that generateVarHandlerFile creates. This interface does not define the
   * result before that call has run.
   */
  File getVarHandlerFile();
}
