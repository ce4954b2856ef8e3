package com.sap.sdt.db.tools;

import com.sap.sdt.db.dmtif.DMTPropertiesIF;
import com.sap.sdt.util.validate.ExtendedValidatorIF;
import com.sap.sdt.util.validate.ValidatorIF;

/**
 * DBToolsFactoryIF - provides database specific tools and validators
 */
public interface DBToolsFactoryIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/DBToolsFactoryIF.java#1 $";

	/**
	 * Get Creator appropriate for data base product and version
	 */
	public DBSchemaCreatorIF getDBSchemaCreator(DBSchemaCreatorPropertiesIF props);

	/**
	 *	Get external SQL executor appropriate for data base product
	 */
	public DBExtExecIF getDBExtExec(DBExtExecPropertiesIF props);

	/**
	 * @param <b>properties</b>: the generic DMT properties
	 * @param <b>connectionProps</b>: for connecting to the shadow schema
	 * @return ShadowSchemaConnectorIF
	 */
	public ShadowSchemaConnectorIF getShadowSchemaConnector(DMTPropertiesIF properties ,DBConnectionPropertiesIF connectionProps);

	/**
	 *	Get the name of the DB system user
	 */
	public String getDBSystemUserName();
	
	/**
	 *	Get Credentials Validator 
	 */
	public ExtendedValidatorIF getCredentialsValidator(ValidationProperties props);

	/**
	 * @param <b>properties</b>: the generic DMT properties
	 * @return ValidatorIF
	 */
	public ValidatorIF getDbaAccountValidator(DMTPropertiesIF properties, String dialogKeyUsername, String dialogKeyPassword);
    
    /**
     * Builds the tools object for these properties. DefaultDBTools is one implementation, and it
     * detects no new driver.
     */
    public DBToolsIF createDBTools(DBToolsProperties props);
}
