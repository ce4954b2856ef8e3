package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.J2EEDataModel;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.model.adapter.SecureAdapterFactory;
import com.sap.sdt.jspm.main.FileSystemIF;
import com.sap.sdt.jspm.model.filesystem.JspmFileSystem;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.adapter.PersistenceAdapterIF;
import com.sap.sdt.util.misc.ProgressObserverIF;
import com.sap.sdt.util.misc.ProgressSender;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;

/**
 * This is the data model for JSPM.
 */

public class JspmDataModel extends J2EEDataModel
                           implements JspmDataModelIF, DataModelTraceIF, MsgIdConstants
{
	/** RCS Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/JspmDataModel.java#1 $";

	/**
	 * Both constructors create a JspmRootElement here, and later code casts this field to
	 * JspmRootElement to attach the file system. Any other JspmRootElementIF assigned here makes
	 * those casts throw ClassCastException.
	 */
	private JspmRootElementIF jspmRootNode = null;
	private FileSystemIF fileSystem;
	private EncryptedPropertiesIF properties;
    private final String modelDirectory;
    private final String contextName;
    // J2EE data model supplying the J2EE root element and, if needed, the encrypted properties
    private J2EEDataModelIF superModel;
    // observers told when the model is loaded
    private final ProgressSender progressSender = new ProgressSender();
    
    /**
     * Creates a JspmDataModel with a J2EE datamodel as super model.
     * @param superModel J2EE-Datamodel as super-DatamodelIF
     * @param fs File system
     * @param props encrypted properties
     * @param contextName name
     */
    public JspmDataModel(J2EEDataModelIF superModel, FileSystemIF fs, EncryptedPropertiesIF props, String contextName){
        // fs must be non-null because its variables directory becomes the model directory. The
        // root element and fileSystem are only set after the delegated constructor has run.
        this(fs.getVariablesDir().getAbsolutePath(), props, contextName);
        ((JspmRootElement) jspmRootNode).setJspmFileSystem(new JspmFileSystem(fs));
        fileSystem = fs;
        this.superModel = superModel;
    }

	/**
     * Creates a JspmDataModel. The root element is constructed here already, so that it
     * exists before the model's children are built.
     * @param dataModelDir datamodel data root directory
     * @param props encrypted properties
     * @param contextName name
     */
    public JspmDataModel(String dataModelDir, EncryptedPropertiesIF props, String contextName) {
        super(dataModelDir, props);
        // Create jspmRootElement. 
        this.jspmRootNode = new JspmRootElement();
        this.properties = props;
        this.modelDirectory = dataModelDir;
        // The context name always ends in exactly one added dot, e.g. "ctx" becomes "ctx." and
        // "ctx." is kept. An empty name becomes "." and a null name throws NullPointerException.
        this.contextName = contextName + (contextName.endsWith(".") ? "" : ".");
    }

	/**
     * Return the prefix to be used in the model
     * @return the prefix to be used in the model
	 */
	public String getModelPrefix()
	{
		return JSPM_DATA_MODEL_PREFIX;
	}

	/**
	 * Get the root data model element
     * @return RootDMElement
	 */
	public DataModelElementIF getRoot()
	{
		return jspmRootNode;
	}

	/**
     * Get the jspm root node
     * @return the jspm root node
	 */
	public JspmRootElementIF getJspmRootNode()
	{
		return jspmRootNode;
	}

	/**
     * Returns the J2EE root node.
     * @return the J2EE root node
	 */
	public RootJ2EEElementIF getRootJ2EEElement()
	{
        // This works only when built with the super-model constructor. With the directory
        // constructor superModel stays null and this call throws NullPointerException.
        return superModel.getRootJ2EEElement();
	}

    /**
     * Loads the data model and afterwards attaches a fresh jspm file system node to the root element.
     * @throws DataModelException
     */
    @Override
    public void loadDataModel() throws DataModelException {
        progressSender.setProgressText(modelDirectory);
        progressSender.setProgress(0, 1);
        // The superclass load runs first, so the file system node attached afterwards is the one
        // in place once loading is done.
        super.loadDataModel();
            
        ((JspmRootElement) jspmRootNode).setJspmFileSystem(new JspmFileSystem(fileSystem));
        progressSender.setProgress(1, 1);
    }

    /**
     * Registers an observer that is told the progress of loading the model.
     * @param observer the observer
     */
    public void addProgressObserver(ProgressObserverIF observer) {
        progressSender.addProgressObserver(observer);
    }

	/**
	 * Own properties take priority. The super model's encrypted properties are fetched lazily,
	 * only while none are set.
	 */
	protected PersistenceAdapterIF getPersistenceAdapter() throws DataModelException {
        // Without own properties, use the encrypted properties of the super model
        if(properties == null && superModel != null){
            setProperties(superModel.getEncryptedProperties());
        }
		return SecureAdapterFactory.createPersistenceAdapter(modelDirectory, properties, contextName);		
	}

    /**
     * This keeps the local field and the superclass's encrypted properties in step, so both
     * adapters see the same set.
     */
    public void setProperties(EncryptedPropertiesIF aProperties){
        properties = aProperties;
        super.setEncryptedProperties(properties);
    }
}
