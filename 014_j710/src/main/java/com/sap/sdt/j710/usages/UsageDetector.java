package com.sap.sdt.j710.usages;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.UsageComponentRelationIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.secstore.SecStoreLibsProvider;
import com.sap.sdt.j2ee.tools.usages.AbstractUsageDetector;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * This class provides functionality for detection and matching with the installed usages. The most important method is detectUsages(). It
 * will detect the usages on the system from the usage types library and will match them with the software components, registered on the
 * system.
 * 
 */
public class UsageDetector extends AbstractUsageDetector implements MsgIdConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/usages/UsageDetector.java#1 $";

	/**
	 * Both masks are matched as substrings of the archive location. A location containing either
	 * one counts as utdef content.
	 */
	private static String sdaMask = "sl.ut.content";
	private static String oldSdaMask = "sl.ut.dbcontent";
	private J2EEEngineClusterIF standardSystem;
	/**
	 * These stay null until obtainUTLInfoFromDB runs.
	 */
	private ProductIF[] ppmsPrd;
	private PPMSInstanceIF[] ppmsInst;

	/**
	 * Constructs a new usage detector.
	 * 
	 * @param properties
	 *            properties with the detector parameters.
	 * @param catalog
	 *            the standard system the usages are detected on.
	 */
	public UsageDetector(UsageDetectorProperties properties, J2EEEngineClusterIF catalog)
	{
		super(properties);
		setStandardSystem(catalog);
	}

	/**
	 * Detects and matches usages on the specified SDT software component posessor.
	 * 
	 * @param possessor
	 *            software component possessor.
	 * @throws DetectUsageException
	 */
	public void detectUsages(SDTSoftwareComponentPossessorIF possessor) throws DetectUsageException
	{
		trc.entering(getClass(), "detectUsages");

		// Null means no content archive.
		MainInfoIF mainInfo = createMainInfo(null);
		try
		{
			// Usages must be set first, because the two PPMS calls below act on
			// possessor.getUsages().
			possessor.setUsages(mainInfo.getAllUsages());
			possessor.getUsages().setCurrentPPMSProducts(mainInfo.getInstalledPPMSProducts());
			possessor.getUsages().setCurrentPPMSInstances(mainInfo.getInstalledPPMSInstances());
		}
		catch (UsageTypesLibraryException e)
		{
			throw new DetectUsageException(MsgIdConstants.CANNOT_GET_UT_DATA, e);
		}

		// Matching runs only after all three library reads succeed. If a later read fails, the
		// possessor keeps the new usages unmatched.
		matchComponents(possessor);
		getLogger().info(getClass(), MsgIdConstants.DETECTED_SYSTEM_USAGES);
		trc.exiting(getClass());
	}

	/**
	 * Match the system, managed components with the component relations of all usages. Components not found on the system are
	 * disabled.
	 * 
	 * @param possessor
	 *            software component possessor.
	 */
	private void matchComponents(SDTSoftwareComponentPossessorIF possessor)
	{
		// Components are matched by full component name. A found relation is rebound to the
		// system's own instance. A missing one keeps the library's instance and is marked
		// disabled.
		UsageIF[] usages = possessor.getUsages().getAllUsages();
		Map <String, ManagedComponentIF> compsMap = possessor.getManagedComponentsMap();
		for (int i = 0; i < usages.length; ++i)
		{
			UsageComponentRelationIF[] relations = usages[i].getComponentRelations();
			for (int j = 0; j < relations.length; ++j)
			{
				ManagedComponentIF usageComp = relations[j].getComponent();
				ManagedComponentIF comp = compsMap.get(usageComp.getFullComponentName());
				if (comp == null)
				{
					trc.info(getClass(), "Component {0} from usage {1} not found on the system.", usageComp.getFullComponentName(), usages[i]
							.getFullUsageName());
					usageComp.setDisabled(true);
				}
				else
				{
					trc.info(getClass(), "Component {0} from usage {1} found on the system.", usageComp.getFullComponentName(), usages[i]
							.getFullUsageName());
					relations[j].setComponent(comp);
					// The library's description is copied only when the system component's
					// description is null or empty.
					if (comp.getDescription() == null || comp.getDescription().length() == 0)
					{
						comp.setDescription(usageComp.getDescription());
					}
				}
			}
			// The relations were changed in place, and the same array is set back on the usage.
			usages[i].setComponentRelations(relations);
		}
	}

	/**
	 * A null archive builds the library with no content archive, as detectUsages(possessor) and
	 * obtainUTLInfoFromDB do.
	 */
	private MainInfoIF createMainInfo(File dbContentSca) throws DetectUsageException
	{
		RootJ2EEElementIF root = standardSystem.getRootJ2EEElement();
		UsageTypesLibraryFactoryIF factory = J2eeFactoryManager.getUsageTypesLibraryFactory(standardSystem.getVersion());
		if (factory == null)
		{
			throw new DetectUsageException(MsgIdConstants.CANNOT_CREATE_USAGETYPE_LIBRARY, new String[] { standardSystem.getVersion() });
		}
		// The archive is set after the shared properties, so it is the only setting that differs
		// from createMainInfoM.
		MainInfoProperties mainProperties = getMainInfoProperties(root);
		mainProperties.setDbContentArchive(dbContentSca);

		try
		{
			SecStoreLibsProvider libsProvider = new SecStoreLibsProvider(getLogger());
			mainProperties.setSecStoreLibs(libsProvider.getSecStoreLibraries(standardSystem));
		}
		catch (SDTFileNotFoundException e)
		{
			throw new DetectUsageException(MsgIdConstants.SECURE_FOLDER_NOT_EXSIST, new String[] { standardSystem.getJ2EEEngineSCS()
					.getLibDir() }, e);
		}

		try
		{
			MainInfoIF utl = factory.createMainInfo(mainProperties);
			utl.setLogger(getLogger());
			return utl;
		}
		catch (UsageTypesLibraryException utlExeption)
		{
			throw new DetectUsageException(MsgIdConstants.CANNOT_CREATE_MAININFO, new JavaException(utlExeption));
		}
	}

	private MainInfoProperties getMainInfoProperties(RootJ2EEElementIF root)
	{
		MainInfoProperties mainProperties = new MainInfoProperties();
		mainProperties.setFileSystem(getFileSystem());
		mainProperties.setJdbcDriverClasspath(root.getDbSystem().getLocalJdbcDriverClasspath());
		mainProperties.setDataSourceName(root.getDbSystem().getJdbcPoolKey());
		mainProperties.setSid(root.getStandardSystem().getSapSystemName());
		mainProperties.setSecStoreProps(root.getStandardSystem().getJ2EEEngineSCS().getSecFile());
		mainProperties.setSecStoreKey(root.getStandardSystem().getJ2EEEngineSCS().getKeyFile());
		// Whether usage type definitions are checked strongly comes from the detector properties.
		mainProperties.setCheckUTDefs(getUsageDetectorProperties().isCheckUTDefsStrongly());
		return mainProperties;
	}

	/**
	 * The map keys are utdef SDA locations and each value is the location of the archive that
	 * delivers it. An empty map sets no archives at all.
	 */
	private MainInfoIF createMainInfoM(Map sdaToscaMap) throws DetectUsageException
	{
		RootJ2EEElementIF root = standardSystem.getRootJ2EEElement();
		UsageTypesLibraryFactoryIF factory = J2eeFactoryManager.getUsageTypesLibraryFactory(root.getStandardSystem().getVersion());
		if (factory == null)
		{
			// The missing factory is traced under CANNOT_FIND_USAGE_FILE and then thrown as
			// CANNOT_CREATE_USAGETYPE_LIBRARY.
			trc.error(getClass(), MsgIdConstants.CANNOT_FIND_USAGE_FILE, new String[] { root.getStandardSystem().getVersion() });
			throw new DetectUsageException(MsgIdConstants.CANNOT_CREATE_USAGETYPE_LIBRARY, new String[] { root.getStandardSystem()
					.getVersion() });
		}
		MainInfoProperties mainProperties = getMainInfoProperties(root);
		if (sdaToscaMap.size() > 0)
		{
			mainProperties.setMultiDbContentArchives(sdaToscaMap);
		}
		try
		{
			SecStoreLibsProvider libsProvider = new SecStoreLibsProvider(getLogger());
			mainProperties.setSecStoreLibs(libsProvider.getSecStoreLibraries(standardSystem));
		}
		catch (SDTFileNotFoundException e)
		{
			// Unlike createMainInfo, the message argument here is the file system's library
			// directory, and the cause is wrapped in JavaException.
			throw new DetectUsageException(MsgIdConstants.SECURE_FOLDER_NOT_EXSIST, new String[] { getFileSystem().getLibDir()
					.getAbsolutePath() }, new JavaException(e));
		}

		try
		{
			MainInfoIF utl = factory.createMainInfo(mainProperties);
			utl.setLogger(getLogger());
			return utl;
		}
		catch (UsageTypesLibraryException utlExeption)
		{
			throw new DetectUsageException(MsgIdConstants.CANNOT_CREATE_MAININFO, new JavaException(utlExeption));
		}
	}

	/**
	 * @return Returns the standardSystem.
	 */
	public J2EEEngineClusterIF getStandardSystem()
	{
		return standardSystem;
	}

	/**
	 * @param standardSystem
	 *            The standardSystem to set.
	 */
	public void setStandardSystem(J2EEEngineClusterIF standardSystem)
	{
		this.standardSystem = standardSystem;
	}

	/**
	 * Detect usages on the system.
	 * 
	 * @throws DetectUsageException
	 */
	public void detectUsages() throws DetectUsageException
	{
		// The standard system itself serves as the component possessor.
		detectUsages(standardSystem);
	}

	/**
	 * Checks if the SDA file is candidate for utdef content definition according to the standard mask.
	 * 
	 * @param sdaName
	 *            The name of the SDA that will be checked.
	 * @return true if it is sda for utdef content definition, false otherwise.
	 */
	private boolean isUtdefSDA(String sdaName)
	{
		// indexOf returns -1 when a mask is absent, so "<= -1" means not found. A match anywhere
		// in the location counts, and a null name throws.
		if ((sdaName.indexOf(sdaMask) <= -1) && (sdaName.indexOf(oldSdaMask) <= -1))
		{
			return false;
		}
		return true;
	}

	/**
	 * Calculates the usages for the specified database content archive.
	 * 
	 * @param dbContentSca
	 *            Database content archive.
	 * @throws DetectUsageException
	 */
	public UsagesIF detectUsages(File dbContentSca) throws DetectUsageException
	{
		// dbContentSca must not be null, because its absolute path is used in both the success log
		// and the error message.
		MainInfoIF mainInfo = createMainInfo(dbContentSca);
		try
		{
			UsagesIF usages = mainInfo.getAllUsages();
			getLogger().info(getClass(), MsgIdConstants.DETECTED_ARCHIVE_USAGES, dbContentSca.getAbsolutePath());
			return usages;
		}
		catch (UsageTypesLibraryException e)
		{
			throw new DetectUsageException(MsgIdConstants.CANNOT_DETECTED_ARCHIVE_USAGES, new String[] { dbContentSca.getAbsolutePath() }, e);
		}
	}

	/**
	 * Calculates the usages from the utdef content archives found among the specified delivery units.
	 * 
	 * @param content
	 *            Delivery units to search for utdef content.
	 * @return the usages, or null if no utdef content is found.
	 * @throws DetectUsageException
	 */
	public UsagesIF detectUsages(SDTDeliveryUnitIF[] content) throws DetectUsageException
	{
		// For a standalone SDA the key and value are the same location. For an SCA the value is
		// the SCA's location. A repeated SDA location keeps the last value.
		Map sdaToscaMap = new HashMap();
		trc.debug(getClass(), "Looking for utdef content in set of files.");
		for (SDTDeliveryUnitIF sdu : content)
		{
			String sduName = sdu.getArchiveLocation();
			if (sdu instanceof DevCompPatchIF)
			{
				if (isUtdefSDA(sduName))
				{
					trc.debug(getClass(), "Utdef content component found. Its archive is {0}", sduName);
					sdaToscaMap.put(sduName, sduName);
				}
			}
			else if (sdu instanceof SupportPackageIF)
			{
				SupportPackageIF sca = (SupportPackageIF) sdu;
				DevelopmentComponentIF[] devComponents = sca.getSoftwareComponent().getDevComponents();
				// An SCA without development components adds nothing.
				if (devComponents != null)
				{
					for (DevelopmentComponentIF devComp : devComponents)
					{
						String devCompName = devComp.getCurrentDeliveryUnit().getArchiveLocation();
						if (isUtdefSDA(devCompName))
						{
							trc.debug(getClass(), "Utdef content component found. Its archive is {0}", devCompName);
							sdaToscaMap.put(devCompName, sduName);
						}
					}
				}
			}
			else
			{
				trc.debug(getClass(), "detectUsages: Sdu {0} is from unsupported type.", sdu.getArchiveLocation());
			}
		}

		// When no utdef content is found, a warning is logged and null is returned rather than an
		// empty usages object.
		if (sdaToscaMap.isEmpty())
		{
			trc.debug(getClass(), "Utdef content is not found.");
			getLogger().warning(getClass(), "msg.j710.usages.028");
			return null;
		}

		try
		{
			MainInfoIF mainInfo = createMainInfoM(sdaToscaMap);
			UsagesIF usages = mainInfo.getAllUsages();
			return usages;
		}
		catch (UsageTypesLibraryException e)
		{
			throw new DetectUsageException(MsgIdConstants.CANNOT_DETECTED_ARCHIVE_USAGES, e);
		}
	}

	/**
	 * Returns the fixed database content component LM-CORE and its vendor.
	 * 
	 * @deprecated
	 * @return the component name and vendor.
	 */
	@Deprecated
	public StringPair getDbContentComponent()
	{
		// The result is always the same fixed pair and does not depend on the system.
		return new StringPair("LM-CORE", "sap.com");
	}

	/**
	 * Obtains PPMS data from the UTL for each installed product instance.
	 */
	public void obtainUTLInfoFromDB() throws DetectUsageException
	{
		MainInfoIF mainInfo = createMainInfo(null);
		// Each array is reset just before its read. If the instances read fails, ppmsPrd keeps its
		// previous value, which is null on the first call.
		ppmsInst = new PPMSInstanceIF[0];
		try
		{
			ppmsInst = mainInfo.getInstalledPPMSInstances();
		}
		catch (UsageTypesLibraryException e)
		{
			throw new DetectUsageException(MsgIdConstants.CANNOT_DETECT_INSTALLED_PPMS_INSTANCES, e);
		}

		ppmsPrd = new ProductIF[0];
		try
		{
			ppmsPrd = mainInfo.getInstalledPPMSProducts();
		}
		catch (UsageTypesLibraryException e)
		{
			throw new DetectUsageException(MsgIdConstants.CANNOT_DETECT_INSTALLED_PPMS_PRODUCTS, e);
		}

	}

	/**
	 * Returns null until obtainUTLInfoFromDB has run, and returns the stored array itself.
	 */
	public PPMSInstanceIF[] getInstalledPPMSInstances() throws DetectUsageException
	{
		return ppmsInst;
	}

	public ProductIF[] getInstalledPPMSProducts()
	{
		return ppmsPrd;
	}

}
