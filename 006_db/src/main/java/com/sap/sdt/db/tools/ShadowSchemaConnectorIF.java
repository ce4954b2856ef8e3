package com.sap.sdt.db.tools;

import com.sap.sdt.util.diag.DiagException;

/**
 * Interface for checking the shadow schema connection.
 */
public interface ShadowSchemaConnectorIF {

	/**
	 * <p>This method checks the connection to the shadow schema.
	 * @return true if the connection was successful and false if not.
	 * @throws DiagException if the check fails with an error.
	 */
	public boolean checkShadowSchemaConnection() throws DiagException;
	
	
}
