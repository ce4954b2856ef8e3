/*
 * Builds the persistence adapter that routes encrypted values to a secure store. It derives the
 * variable file location from a directory and descriptor name and wraps it, together with the
 * given store, in a SecureAdapter. The store may be null.
 */
package com.sap.sdt.j2ee.model.adapter;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.adapter.PersistenceAdapterFactory;
import com.sap.sdt.tools.model.adapter.PersistenceAdapterIF;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;

public final class SecureAdapterFactory 
{
	public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/adapter/SecureAdapterFactory.java#1 $";
	

	public static PersistenceAdapterIF createPersistenceAdapter(String varDirPath, EncryptedPropertiesIF props, String descriptorName) throws DataModelException
	{
		// File name is descriptorName followed by the factory's handler suffix and extension
		// constants, so it matches the naming PersistenceAdapterFactory uses for the same
		// descriptor.
		SdtFile varFile = new SdtFile(varDirPath, descriptorName + PersistenceAdapterFactory.VAR_HANDLER_NAME_SUFFIX + PersistenceAdapterFactory.VAR_HANDLER_EXTENSION);
		
        PersistenceAdapterIF adapter = new SecureAdapter(varFile, props);
        
        return adapter;
	}

}
