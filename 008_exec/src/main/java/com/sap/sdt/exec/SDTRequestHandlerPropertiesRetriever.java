package com.sap.sdt.exec;

import com.sap.sdt.lup.ctrl.SDTRequestHandlerPropertiesException;
import com.sap.sdt.lup.ctrl.SDTRequestHandlerPropertiesRetrieverIF;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.server.corext.storage.StorageManager;
import com.sap.sdt.util.diag.DiagException;

import java.util.Properties;

/**
 * Retrieves properties from the secure storage and keeps them until they are refreshed.
 */
class SDTRequestHandlerPropertiesRetriever implements SDTRequestHandlerPropertiesRetrieverIF {

	
	private String plugin;
	

	/**
	 * Instantiates properties retriever using object of StorageManager type.
	 * @param plugin the name of handler which needs these properties
	 * @param storageManager the manager of SDT secure storage
	 * @param properties initial set of properties, loaded from the storage on first retrieval if null
	 */
	SDTRequestHandlerPropertiesRetriever(String plugin, StorageManager storageManager, Properties properties) {
		this.plugin = plugin;
		this.storageManager = storageManager;
		// May be null, in which case the storage is read on the first retrieveProperties call.
		this.secureProperties = properties;
	}
	

	private StorageManager storageManager;
	
	
	private Properties secureProperties = null;
	
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.ctrl.SDTRequestHandlerPropertiesRetrieverIF#retrieveProperties()
	 */
	public Properties retrieveProperties() throws SDTRequestHandlerPropertiesException {

		// Storage is read only while nothing is cached. After that the same Properties object is
		// returned to every caller, so changes made to it by one caller are seen by later ones.
		try {
			if (secureProperties == null) {
				secureProperties = storageManager.getSecureProperties();
			}
				
			return secureProperties;
		} 
        catch (DiagException e) {
			throw new SDTRequestHandlerPropertiesException(plugin, e);
		}
	}


    /**
     * Retrieve refreshed properties
     *
     * @return java.util.Properties object representing properties
     * @exception SDTRequestHandlerPropertiesException
     *                      Thrown if error occures during this operation.
     */
	public Properties refreshProperties() throws SDTRequestHandlerPropertiesException {
		
		try {
			// Always reads the storage and replaces the cached reference. Objects returned earlier
			// are not changed by this.
			secureProperties = storageManager.getSecureProperties();
			return secureProperties;
		}
		catch (StorageException e) {
			throw new SDTRequestHandlerPropertiesException(plugin, e);
		}
	}


    /**
     * Get prefix defined for the properties for a particular type of
     * service request handler
     *
     * @return prefix
     */
	public String getPrefix() {
		// The prefix is not cached and is asked from the storage manager on each call.
		return storageManager.getPrefix();
	}
}
