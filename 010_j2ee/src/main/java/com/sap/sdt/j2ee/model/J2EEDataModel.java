package com.sap.sdt.j2ee.model;

import com.sap.sdt.j2ee.model.adapter.SecureAdapterFactory;
import com.sap.sdt.tools.model.DataModel;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.ElementTypeFactory;
import com.sap.sdt.tools.model.adapter.PersistenceAdapterIF;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;

/**
 * This class implements the data model of the J2EE instance.
 * For tracing it implements the DataModelTraceIF interface.
 *
  */
public class J2EEDataModel extends DataModel implements J2EEDataModelIF, DataModelTraceIF, MsgIdConstants
{

  /**
   * RCS information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEDataModel.java#1 $";

  /**
   * The directory to store or read the data model
   */
  private final String modelDirectory;

  /**
   * The top level element of the data model
   */
  private RootJ2EEElementIF rootJ2EEElement = null;

  /**
   * A prefix for every property set key added to the current.
   */
  private final String contextName;

  static {
    // Maps each model interface to its default implementation class. The block runs once, when
    // this class is initialized, so the mappings exist only after the class has been loaded.
    ElementTypeFactory.registerDefaultType(BCCentralServicesInstanceIF.class, BCCentralServicesInstance.class);
    ElementTypeFactory.registerDefaultType(ComputerSystemIF.class, ComputerSystem.class);
    ElementTypeFactory.registerDefaultType(DatabaseSystemIF.class, DatabaseSystem.class);
    ElementTypeFactory.registerDefaultType(DevCompPatchIF.class, DevCompPatch.class);
    ElementTypeFactory.registerDefaultType(DevelopmentComponentIF.class, DevelopmentComponent.class);
    ElementTypeFactory.registerDefaultType(J2EEEngineClusterIF.class, J2EEEngineCluster.class);
    ElementTypeFactory.registerDefaultType(J2EEEngineDispatcherNodeIF.class, J2EEEngineDispatcherNode.class);
    ElementTypeFactory.registerDefaultType(J2EEEngineInstanceIF.class, J2EEEngineInstance.class);
    ElementTypeFactory.registerDefaultType(RootJ2EEElementIF.class, RootJ2EEElement.class);
    ElementTypeFactory.registerDefaultType(SDTCdComponentsCatalogIF.class, SDTCdComponentsCatalog.class);
    ElementTypeFactory.registerDefaultType(SDTDeliveryUnitIF.class, SDTDeliveryUnit.class);
    ElementTypeFactory.registerDefaultType(SDTDevelopmentComponentInfoIF.class, SDTDevelopmentComponentInfo.class);
    ElementTypeFactory.registerDefaultType(SDTFilesCatalogIF.class, SDTFilesCatalog.class);
    ElementTypeFactory.registerDefaultType(SDTJ2EEEngineSCSIF.class, SDTJ2EEEngineSCS.class);
    ElementTypeFactory.registerDefaultType(SDTJ2EEEngineSDMIF.class, SDTJ2EEEngineSDM.class);
    ElementTypeFactory.registerDefaultType(SDTSoftwareComponentInfoIF.class, SDTSoftwareComponentInfo.class);
    ElementTypeFactory.registerDefaultType(SDTSoftwareComponentPossessorIF.class, SDTSoftwareComponentPossessor.class);
    ElementTypeFactory.registerDefaultType(SDTUserAccountIF.class, SDTUserAccount.class);
    ElementTypeFactory.registerDefaultType(SoftwareComponentIF.class, SoftwareComponent.class);
    ElementTypeFactory.registerDefaultType(SupportPackageIF.class, SupportPackage.class);
    ElementTypeFactory.registerDefaultType(UsagesIF.class, Usages.class);
    ElementTypeFactory.registerDefaultType(UsageIF.class, Usage.class);
    ElementTypeFactory.registerDefaultType(UsageComponentRelationIF.class, UsageComponentRelation.class);
  }

  /**
   * Not final. setEncryptedProperties can replace it, and the next load or save uses the new
   * value, because the adapter is built on each call.
   */
  private EncryptedPropertiesIF properties;

  /**
   * Creates a new data model.
   * @param directory the model is stored to or read from
   * @param properties the encrypted properties
   * @param contextName a prefix for every property key added to the current
   */
  public J2EEDataModel(String directory, EncryptedPropertiesIF properties, String contextName)
  {
    this.properties = properties;
    modelDirectory = directory;
    // Each model starts with a fresh root element that is independent of stored data until
    // loadDataModel runs.
    rootJ2EEElement = new RootJ2EEElement();
    // Appends a dot only when it is missing: "app" becomes "app.", while "app." stays as it is. A
    // null contextName throws NullPointerException.
    this.contextName = contextName + (contextName.endsWith(".") ? "" : ".");
  }

  /**
   * Creates a new data model.
   * @param directory the model is stored to or read from
   * @param properties the encrypted properties
   */
  public J2EEDataModel(String directory, EncryptedPropertiesIF properties)
  {
    this.properties = properties;
    modelDirectory = directory;
    rootJ2EEElement = new RootJ2EEElement();
    // Unlike the three-argument constructor, no dot is appended, so the context is the bare prefix
    // ("/J2EE" unless getModelPrefix is overridden). An override runs before subclass fields are
    // initialized.
    this.contextName = getModelPrefix();
  }

  /**
   * Returns the prefix of this model.
   * @return the model prefix
   */
  public String getModelPrefix()
  {
    return MODEL_PREFIX;
  }

  /**
   * Returns the model data in a correct dependency structure.
   * @return rootJ2EEElement
   */
  public DataModelElementIF getRoot()
  {
    return rootJ2EEElement;
  }

  /**
   * Returns the rootJ2EEElement of the model data
   * @return rootJ2EEElement
   */
  public RootJ2EEElementIF getRootJ2EEElement()
  {
    return rootJ2EEElement;
  }

  /**
   * @see com.sap.sdt.tools.model.DataModel#loadDataModel()
   */
  public void loadDataModel() throws DataModelException
  {
    getPersistenceAdapter().load(this);
  }

  /**
   * @see com.sap.sdt.tools.model.DataModel#saveDataModel()
   */
  public void saveDataModel() throws DataModelException
  {
    // clear runs before save, each on an adapter from its own call to getPersistenceAdapter. If
    // save fails after clear, the earlier stored state is not restored here.
    getPersistenceAdapter().clear();
    getPersistenceAdapter().save(this);
  }

  /**
   * Return PersistenceAdapter for use with this DataModel.
   * @return PersistenceAdapterIF
   */
  protected PersistenceAdapterIF getPersistenceAdapter() throws DataModelException
  {
    // Uses the current directory, properties and contextName on every call, so no adapter is kept
    // between operations.
    return SecureAdapterFactory.createPersistenceAdapter(modelDirectory, properties, contextName);
  }

  /**
   * @see com.sap.sdt.j2ee.model.J2EEDataModelIF#getEncryptedProperties()
   */
  public EncryptedPropertiesIF getEncryptedProperties()
  {
    return properties;
  }

  /**
   * @param properties The properties to set.
   */
  public void setEncryptedProperties(EncryptedPropertiesIF properties)
  {
    this.properties = properties;
  }

}
