package com.sap.sdt.jmt.model;

import com.sap.sdt.jmt.model.adapter.JMTSecureAdapterFactory;
import com.sap.sdt.tools.model.DataModel;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.adapter.PersistenceAdapterIF;
import com.sap.sdt.util.diag.DiagException;

import java.util.Properties;

/**
 * The Class JMTDataModel represents the data model of the JMT.
 */
public class JMTDataModel extends DataModel implements JMTDataModelIF {

	

	/** The filesystem used to store the data model to. */
	private String filesystem;
	
	/** The root element. */
	private RootJMTElementIF rootJumpElement = null;
	private String contextName;

	/** Persistence adapter. */
    private PersistenceAdapterIF adapter = null;
    private Properties properties = null;

	
	/**
	 * @param filesystem
	 * @param contextName
	 */
	public JMTDataModel(String filesystem, String contextName) {
		super();
		this.filesystem = filesystem;
		rootJumpElement = new RootJMTElement();
		// Ensures the context name ends with a dot; for example "jmt" becomes "jmt." and "jmt."
		// stays unchanged. A null contextName throws NullPointerException.
		this.contextName = contextName + (contextName.endsWith(".") ? "" : ".");
	}
	
	/**
	 * Same as the two-argument constructor, but keeps properties for the adapter factory; the
	 * other constructor leaves them null.
	 */
	public JMTDataModel(String filesystem, String contextName, Properties properties) {
		super();
		this.filesystem = filesystem;
		this.properties = properties;
		rootJumpElement = new RootJMTElement();
		this.contextName = contextName + (contextName.endsWith(".") ? "" : ".");
	}

	/**
	 * @see com.sap.sdt.tools.model.DataModelIF#getRoot()
	 */
	@Override
	public DataModelElementIF getRoot() {		
		return this.rootJumpElement;
	}

	/**
	 * @see com.sap.sdt.tools.model.DataModelIF#loadDataModel()
	 */
	@Override
	public void loadDataModel() throws DiagException {
		getPersistenceAdapter().load(this);		
	}

	/**
	 * Save the data model.
	 * 
	 * @see com.sap.sdt.tools.model.DataModelIF#saveDataModel()
	 */
	@Override
	public void saveDataModel() throws DiagException {
		// clear() always precedes save(), and both calls go to the same cached adapter instance.
		getPersistenceAdapter().clear();
		getPersistenceAdapter().save(this);
	}


	/**
	 * @see com.sap.sdt.tools.model.DataModelIF#getModelPrefix()
	 */
	@Override
	public String getModelPrefix() {	
		return JMTDataModelIF.MODEL_PREFIX;
	}


	/**
	 * Get the persistence adapter for the data model.
	 * 
	 * @return the persistence adapter
	 * @throws DataModelException 
	 */
	private PersistenceAdapterIF getPersistenceAdapter() throws DataModelException {		
		// The adapter is created on the first load or save and reused afterwards. Changing
		// filesystem, properties or contextName later would not reach it.
		if (this.adapter == null) {
			this.adapter = JMTSecureAdapterFactory.createPersistenceAdapter(filesystem, properties, contextName);
		}
		return this.adapter;
	}
}
