package com.sap.sdt.jmt.model.adapter;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.adapter.PersistenceAdapterFactory;
import com.sap.sdt.tools.model.adapter.PersistenceAdapterIF;

import java.util.Properties;

/**
 *  Creates the secure Xml file adapter.
 */
public final class JMTSecureAdapterFactory
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/model/adapter/JMTSecureAdapterFactory.java#1 $";


	/**
	 * @param pathToStore directory of the Xml store file
	 * @param secProperties properties of the secure store
	 * @param storeName store name
	 * @return the persistence adapter
	 * @throws DataModelException
	 */
	public static PersistenceAdapterIF createPersistenceAdapter( final String pathToStore, 
																 final Properties secProperties,
                                                                 final String storeName )
		throws DataModelException
	{
        // The file is pathToStore/storeName plus the variable-handler suffix and extension.
        // secProperties may be null, in which case "##" references are left unresolved on load.
        return new JMTSecureAdapter
                ( new SdtFile
                   ( pathToStore, storeName + 
                                  PersistenceAdapterFactory.VAR_HANDLER_NAME_SUFFIX +
                                  PersistenceAdapterFactory.VAR_HANDLER_EXTENSION), secProperties );
	}

}
