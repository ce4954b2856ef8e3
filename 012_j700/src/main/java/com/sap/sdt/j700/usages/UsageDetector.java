/*
 * Decides which usage types are installed on a J2EE engine cluster by combining a supplied usage
 * definition with a usage types library built for the engine's version. The no-argument
 * detectUsages first checks the definition's current usages against the cluster's managed
 * components and records the confirmed ones in the cluster's usage collection. It then merges in
 * the library's usages and any of their components that the collection lacks. The other entry
 * points build the library in the same way through createMainInfo. They then return its usages,
 * fill a passed definition and bind its relations to the definition's own components, or cache
 * installed PPMS products and instances for the two getters.
 */
package com.sap.sdt.j700.usages;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageComponentRelationIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.secstore.SecStoreLibsProvider;
import com.sap.sdt.j2ee.tools.usages.AbstractUsageDetector;
import com.sap.sdt.j2ee.tools.usages.ComponentCatalog;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.StringPair;

import java.io.File;

/**
 * The implementation of <code>UsageDetectorIF</code> operations.
 */
public class UsageDetector extends AbstractUsageDetector implements MsgIdConstants {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/usages/UsageDetector.java#1 $";

  public static final String AAS_USAGE_FULL_NAME = "sap.com/AAS";

  public static final String AAS_USAGE_NAME = "AAS";

  /**
   * Cluster whose usages are read and extended; it also supplies the version, root element and
   * secure store location used to build the library.
   */
  private J2EEEngineClusterIF standardSystem;
  /**
   * Filled only by obtainUTLInfoFromDB, so this and ppmsPrd stay null until that method has run.
   */
  private PPMSInstanceIF[] ppmsInst;
  private ProductIF[] ppmsPrd;

  public UsageDetector(UsageDetectorProperties properties, J2EEEngineClusterIF standardSystem) {
    super(properties);
    setStandardSystem(standardSystem);
  }

  public void detectUsages() throws DetectUsageException {

    trc.entering(getClass(), "detectUsages");

    File dataDirectory = getFileSystem().getDataDir();
    SDT.check(dataDirectory != null, "dataDirectory was null");
    trc.info(getClass(), "Data directory is {0}", dataDirectory.getAbsolutePath());
    // Must run before the merge, because the merge looks up and extends the usages that this step
    // has just recorded in the cluster's collection.
    defineExistingUsages();

    getLogger().info(getClass(), "msg.j700.usages.021");

    // Null means no database content archive is given; only detectUsages(File) passes one.
    MainInfoIF mainInfo = createMainInfo(null);
    mergeSDMandUTLUsages(mainInfo);

    getLogger().info(getClass(), "msg.j700.usages.004");

    trc.exiting(getClass());
  }

  /**
   * Chooses the library factory by engine version, fills the properties and the secure store
   * libraries, creates the library and gives it this detector's logger. Each kind of failure
   * becomes a DetectUsageException with its own message id: 018 for a missing factory, 019 with
   * the lib directory for a secure store lookup failure, and 020 for a creation failure.
   */
  private MainInfoIF createMainInfo(File dbContentSca) throws DetectUsageException {

    RootJ2EEElementIF rootElement = standardSystem.getRootJ2EEElement();

    UsageTypesLibraryFactoryIF utlfactory =
        J2eeFactoryManager.getUsageTypesLibraryFactory(standardSystem.getVersion());
    // No factory exists for this engine version, so the error is traced and detection stops before
    // any properties are built.
    if (utlfactory == null) {
      trc.error(getClass(), "msg.j700.usages.001", new Object[]{standardSystem.getVersion()});
      throw new DetectUsageException("msg.j700.usages.018", new String[]{standardSystem.getVersion()});
    }

    MainInfoProperties mainProperties = getMainInfoProperties(rootElement);

    mainProperties.setDbContentArchive(dbContentSca);

    try {
      SecStoreLibsProvider secStoreLibsProvider = new SecStoreLibsProvider(getLogger());
      mainProperties.setSecStoreLibs(secStoreLibsProvider.getSecStoreLibraries(standardSystem));
    } catch (SDTFileNotFoundException e) {
      throw new DetectUsageException("msg.j700.usages.019",
          new String[]{standardSystem.getJ2EEEngineSCS().getLibDir()}, e);
    }

    MainInfoIF utl;
    try {
      utl = utlfactory.createMainInfo(mainProperties);
      utl.setLogger(getLogger());
    } catch (UsageTypesLibraryException utlExeption) {
      throw new DetectUsageException("msg.j700.usages.020", new JavaException(utlExeption));
    }
    return utl;
  }

  /**
   * Takes the JDBC classpath and pool key from the root element's database system. It takes the
   * SID and the secure store property and key files from the root element's own standard system,
   * not from the field. The strict-check flag comes from the detector properties.
   */
  private MainInfoProperties getMainInfoProperties(RootJ2EEElementIF rootElement) {
    MainInfoProperties mainProperties = new MainInfoProperties();
    mainProperties.setFileSystem(getFileSystem());
    mainProperties.setJdbcDriverClasspath(rootElement.getDbSystem().getLocalJdbcDriverClasspath());
    mainProperties.setDataSourceName(rootElement.getDbSystem().getJdbcPoolKey());
    mainProperties.setSid(rootElement.getStandardSystem().getSapSystemName());
    mainProperties.setSecStoreProps(rootElement.getStandardSystem().getJ2EEEngineSCS().getSecFile());
    mainProperties.setSecStoreKey(rootElement.getStandardSystem().getJ2EEEngineSCS().getKeyFile());
    mainProperties.setCheckUTDefs(getUsageDetectorProperties().isCheckUTDefsStrongly());
    return mainProperties;
  }

  /**
   * Reconciles the cluster's usage collection with the library: each library usage is looked up by
   * full name. It becomes current if the library marks it active and the collection does not.
   * Components the library lists but the collection's usage lacks are added with relation type 1
   * and a warning. Library read failures abort with message 022, while a failure for a single
   * usage only logs warning 011.
   */
  private void mergeSDMandUTLUsages(MainInfoIF utlMainInfo) throws DetectUsageException {

    UsagesIF usagesCollection = getStandardSystem().getUsages();
    ManagedComponentIF[] components;
    try {
      UsagesIF utlUsagesData = utlMainInfo.getAllUsages();
      UsageIF[] utlUsages = utlUsagesData.getAllUsages();

      for (int i = 0; i < utlUsages.length; i++) {
        UsageIF utlUsage = utlUsages[i];
        UsageIF currentUsage;

        // Reset for each usage, so that a lookup that throws leaves null and the usage is then
        // added to all usages below.
        currentUsage = null;
        try {
          currentUsage = usagesCollection.getUsage(utlUsage.getFullUsageName());
          // The collection must not already have it active, so an already current usage is not
          // registered twice.
          if (utlUsagesData.isUsageActive(utlUsage.getFullUsageName())
              && !usagesCollection.isUsageActive(utlUsage.getFullUsageName())) {
            usagesCollection.addToCurrentUsages(currentUsage);
          }
          components = utlUsage.getComponents();
          for (int j = 0; j < components.length; j++) {
            if (!currentUsage.containsComponent(components[j].getFullComponentName())) {
              currentUsage.addComponent(components[j], 1);
              getLogger().warning(getClass(), "msg.j700.usages.025", components[j].getFullComponentName(),
                  currentUsage.getFullUsageName());
            }
          }
        } catch (DataModelException e) {
          getLogger().warning(getClass(), "msg.j700.usages.011", utlUsage.getFullUsageName());
        }

        // Null here when getUsage returned null or threw DataModelException before the assignment.
        if (currentUsage == null) {
          // Usage unknown to the SDM metadata is added to the all usages array
          usagesCollection.addToAllUsages(utlUsage);
          getLogger().warning(getClass(), "msg.j700.usages.023", utlUsage.getFullUsageName());
        }
      }
    } catch (UsageTypesLibraryException utlExeption) {
      throw new DetectUsageException("msg.j700.usages.022", new JavaException(utlExeption));
    }
  }

  /**
   * Copies all usages from the definition, then confirms each current usage against a catalog of
   * the cluster's managed components. A usage is rejected as soon as a mandatory relation is
   * non-inverse and missing, or inverse and present. Otherwise it is confirmed only if at least
   * one non-inverse component is found. For example, A mandatory and found plus B optional,
   * inverse and found confirms the usage, but if B were mandatory the loop would stop and reject
   * it.
   */
  private void defineExistingUsages() throws DetectUsageException {

    SDTSoftwareComponentPossessorIF usageDefinition = getUsageDefinition();
    SDT.check(usageDefinition != null, "usageDefinition != null");
    SDT.check(usageDefinition.getUsages() != null, "usageDefinition.getUsages() != null");
    SDT.check(usageDefinition.getUsages().getCurrentUsages() != null,
        "usageDefinition.getUsages().getCurrentUsages() != null");

    UsageIF[] originalUsages = usageDefinition.getUsages().getCurrentUsages();
    // Also detecting all usages
    getStandardSystem().getUsages().setAllUsages(usageDefinition.getUsages().getAllUsages());
    ComponentCatalog sourceCatalog = new ComponentCatalog(getStandardSystem().getManagedComponents());

    trc.info(getClass(), "Detecting source release usages");
    for (int j = 0, i = originalUsages.length; j < i; j++) {
      UsageIF workedUsage = originalUsages[j];

      getLogger().info(getClass(), "msg.j700.usages.007", workedUsage.getFullUsageName());
      UsageComponentRelationIF[] componentRelations = workedUsage.getComponentRelations();
      boolean existenceConfirmed = false;

      SDT.check(componentRelations != null, "relations != null");
      // An empty relation array fails this check, so every definition usage must list at least one
      // component.
      SDT.check(componentRelations.length > 0, "relations.length > 0");

      int componentRelationsLength = componentRelations.length;
      // Checking usage components
      for (int k = 0; k < componentRelationsLength; k++) {
        ManagedComponentIF currentComponent = componentRelations[k].getComponent();
        boolean mandatory = componentRelations[k].isMandatory();
        boolean inverse = componentRelations[k].isInverse();
        boolean componentFound = sourceCatalog.containsComponent(currentComponent.getFullComponentName());

        // The message id depends on found and mandatory, and the inverse flag is logged as a
        // string argument.
        String message;
        if (componentFound) {
          if (mandatory) {
            message = "msg.j700.usages.009";
          } else {
            message = "msg.j700.usages.006";
          }
        } else {
          if (mandatory) {
            message = "msg.j700.usages.008";
          } else {
            message = "msg.j700.usages.017";
          }
        }
        getLogger().info(getClass(), message,
            new Object[]{currentComponent.getFullComponentName(), "" + inverse});

        if ((!inverse && mandatory && !componentFound)
            || (inverse && mandatory && componentFound)) {
          // Resetting here discards any confirmation from earlier relations, so one failing
          // mandatory relation outweighs every component found before it.
          existenceConfirmed = false;
          break;
        } else if (componentFound && !inverse) {
          existenceConfirmed = true;
        }
      }
      if (existenceConfirmed) {
        getLogger().info(getClass(), "msg.j700.usages.010", workedUsage.getFullUsageName());
        addUsage(workedUsage, sourceCatalog);
      } else {
        getLogger().info(getClass(), "msg.j700.usages.011", workedUsage.getFullUsageName());
      }
    }
  }
  
  /**
   * Registers a fresh usage with only the definition's name and vendor as current, then fills it
   * with components. For each non-inverse relation whose component is in the catalog, it adds that
   * component's root-level component with the relation's type. When several relations share one
   * root, the root is added once with the type of the first such relation. Inverse relations are
   * ignored.
   */
  private void addUsage(UsageIF workedUsage, ComponentCatalog sourceCatalog) {
    SDT.check(workedUsage != null, "usageDefinition != null");
    SDT.check(sourceCatalog != null, "catalog != null");
    UsageIF resultUsage = new Usage(workedUsage.getName(), workedUsage.getVendor());
    getStandardSystem().getUsages().addToCurrentUsages(resultUsage);
    UsageComponentRelationIF[] relations = workedUsage.getComponentRelations();
    SDT.check(relations != null, "relations != null");
    SDT.check(relations.length > 0, "relations.length > 0");

    for (int i = 0; i < relations.length; i++) {
      if (!relations[i].isInverse()) {
        if (!sourceCatalog.containsComponent(relations[i].getComponent().getFullComponentName())) {
          // The component referenced by the usage definition is missing from the catalog.
          getLogger().warning(getClass(), "msg.j700.usages.005",
              relations[i].getComponent().getFullComponentName(), workedUsage.getFullUsageName());
          continue;
        }

        ManagedComponentIF rootComponent =
            sourceCatalog.getRootLevelComponentFor(relations[i].getComponent().getFullComponentName());
        // The root level component of the referenced one is added, unless it is already referenced.
        if (!resultUsage.containsComponent(rootComponent.getFullComponentName())) {
          resultUsage.addComponent(rootComponent, relations[i].getType());
        }
      }
    }
  }

  // / =============== GetXXX / SetXXX / isXXX =============== ///.

  public J2EEEngineClusterIF getStandardSystem() {
    return this.standardSystem;
  }

  public void setStandardSystem(J2EEEngineClusterIF standardSystem) {
    this.standardSystem = standardSystem;
  }
	
	/**
	 * Replaces the definition's usages with everything the library knows, adds the installed PPMS
	 * products and instances, and then binds the relations to the definition's own components.
	 * Library read errors become message 027.
	 */
	public void detectUsages(SDTSoftwareComponentPossessorIF usageDefinition) throws DetectUsageException {
		trc.entering(getClass(), "detectUsages");
		MainInfoIF utl = createMainInfo(null);
		try {
			
			usageDefinition.setUsages(utl.getAllUsages());
			usageDefinition.getUsages().setCurrentPPMSProducts(utl.getInstalledPPMSProducts());
			usageDefinition.getUsages().setCurrentPPMSInstances(utl.getInstalledPPMSInstances());						
		} catch (UsageTypesLibraryException e) {
			throw new DetectUsageException("msg.j700.usages.027", e);
		}
		matchComponents(usageDefinition);
		trc.exiting(getClass());
	}

	/**
	 * For all components defined in defined usages check if they exist on the target system and collect all
	 * informations
	 */
	private void matchComponents(SDTSoftwareComponentPossessorIF usageDefinition) {
		// Matching components from the usages to the target system components

		UsageIF[] usages = usageDefinition.getUsages().getAllUsages();
		// Each relation's library component is looked up among the definition's managed components
		// by name and vendor. If it is missing, the library component is marked disabled. If it is
		// found, the relation is pointed at the system component.
		for (int i = 0; i < usages.length; i++) {
			UsageComponentRelationIF[] ucrs = usages[i].getComponentRelations();
			for (int j = 0; j < ucrs.length; j++) {
				ManagedComponentIF usageComp = ucrs[j].getComponent();
				ManagedComponentIF comp = usageDefinition.getManagedComponent(usageComp.getName(),
						usageComp.getVendor());
				if (comp == null) {
					trc.info(getClass(), "Component {0} from usage {1} not found on the system.", usageComp
							.getFullComponentName(), usages[i].getFullUsageName());
					usageComp.setDisabled(true);
				} else {
					trc.info(getClass(), "Component {0} from usage {1} found on the system.", usageComp
							.getFullComponentName(), usages[i].getFullUsageName());
					ucrs[j].setComponent(comp);
					// A system component with a null or zero-length description takes the
					// description of the library component.
					if (comp.getDescription() == null || comp.getDescription().length() == 0)
						comp.setDescription(usageComp.getDescription());
				}
			}
			// Stores the edited relation array back on the usage once all its relations have been
			// processed.
			usages[i].setComponentRelations(ucrs);
		}
	}

	/**
	 * Builds the library with the given archive and returns its usages without touching the
	 * cluster's collection.
	 */
	public UsagesIF detectUsages(File dbContentSca) throws DetectUsageException {
		MainInfoIF mainInfo = createMainInfo(dbContentSca);
		UsagesIF usages;
		try {
			usages = mainInfo.getAllUsages();
		} catch (UsageTypesLibraryException e) {
			throw new DetectUsageException("msg.j700.usages.027", e);
		}
		return usages;
	}

	/**
	 * Fixed name and vendor pair for the component that carries the database content.
	 */
	public StringPair getDbContentComponent() {
		return new StringPair("SAP_JTECHS", "sap.com");
	}

	public UsagesIF detectUsages(SupportPackageStackIF stack) throws DetectUsageException {
		// Usages from SP stacks are not supported.
		return null;
	}

	/**
	 * Detects the installed PPMS products and instances.
	 * 
	 * @throws DetectUsageException if the data cannot be retrieved from the UTL
	 */
	public void obtainUTLInfoFromDB() throws DetectUsageException{
		MainInfoIF mainInfo = createMainInfo(null);
		// Empty before the call, so if the instance lookup throws, the field holds an empty array
		// and ppmsPrd keeps its earlier value.
		this.ppmsInst = new PPMSInstanceIF[0];
		try{
			this.ppmsInst = mainInfo.getInstalledPPMSInstances();
		} catch (UsageTypesLibraryException utlExeption){
			throw new DetectUsageException("msg.j700.usages.035", utlExeption);
		}
		this.ppmsPrd = new ProductIF[0];
		try{
			this.ppmsPrd = mainInfo.getInstalledPPMSProducts();
		} catch (UsageTypesLibraryException utlExeption){
			throw new DetectUsageException("msg.j700.usages.036", utlExeption);
		}
	}
	
	/**
	 * Returns the array cached by obtainUTLInfoFromDB, or null if that method has not succeeded
	 * yet.
	 */
	public PPMSInstanceIF[] getInstalledPPMSInstances() {
		return this.ppmsInst;
	}
	
	public ProductIF[] getInstalledPPMSProducts() {
		return this.ppmsPrd;
	}
	
}
