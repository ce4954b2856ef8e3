package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.aserv.UTLExtractionBuilderProps;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.Product;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.ProductUsageRelationIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.appl.ApplPackFileLoader;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class contains UTL functionality of the usage controller.
 * 
 */
public class UTLComponentsHelper implements MsgIdConstants {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/UTLComponentsHelper.java#1 $";

	protected static TracerIF trc = TracerAdmin.getTracer();

	/**
	 * The string that delimits the dependencies fo usages and products
	 */
	protected static final String 	DEPENDENCY_STRING_DELIMITER 		= ";";

	private UTLExtractionBuilderProps props;
	
	private ApplPackFileLoader applPackLoader ;
	
	private UsageController uc;

	private FileSystemIF fileSystem;
	
	/**
	 * Key - the full component name, Value - the archive location of the Support Package 
	 */
	private Map<String, String> softwareComponentsContaingUTLDevelopmentComponent;

	/**
	 * Usage templates, Key - full usage name, Value - usage template
	 */
	private Map<String, String> usageTemplateMap = null;
	
	private MainInfoIF mainUTLInfo ;
	
	private LoggerIF log;

	private Hashtable<String, UsageIF> usagesCasche = new Hashtable<String, UsageIF>(); 
	
	
	/**
	 * Create UTL componenets helper
	 * 
	 * @param props UTLExtractionBuilderProps
	 * @param uc UsageController
	 */
	public UTLComponentsHelper(UTLExtractionBuilderProps props, ApplPackFileLoader applPackLoader, UsageController uc , FileSystemIF fSystem) {
		this.props = props;
		this.applPackLoader = applPackLoader;
		this.uc = uc;
		// uc is used here, so it must not be null.
		this.log = uc.getLogger();
		this.fileSystem = fSystem;
	}
	
	/**
	 * The first call runs the full scan and coverage check and can throw. After that, the result
	 * is cached for the life of this helper and never rebuilt.
	 */
	private MainInfoIF getMainInfo() throws DetectUsageException{
		if(mainUTLInfo == null){
			mainUTLInfo = createMainUTLInfo(props);
		}
		return mainUTLInfo;
	}
	
	/**
	 * Returns how each source usage has to be replaced (1,n).
	 * 
	 * @return mapping like source usage with vendor to a list of target usage with variant and vendor.
	 * @throws DetectUsageException
	 */
	public Map<String, List<UsageIF>> getUsageMap() throws DetectUsageException {
		Map<String, List<String>> utlMap = null;
		try {
			utlMap = getMainInfo().getUsageMapping(getSourceProductsMap(), getProductMapping(), getFellowshipProductsMap());
		} catch (DiagException e) {
			throw new DetectUsageException("msg.j2ee.usages.206", e);
		}
		
		// This clears usagesCasche, so within one result map the same target usage name maps to
		// one shared UsageIF object.
		Map<String, List<UsageIF>> transformedUtlMap = transformToUpgMap(utlMap);
		
		// XML entries replace the UTL target list for the same source usage as a whole, and keys
		// only in XML are added. The UTL map is changed in place and returned.
		return overwriteWithXmlFileConfigurations(applPackLoader.loadUsageMapping(), transformedUtlMap);
	}
	
	/**
	 * Returns the fellowship products map from the application package loader
	 * 
	 * @return fellowship products map
	 * @throws DetectUsageException 
	 */
	private Map<String, List<String>> getFellowshipProductsMap() throws DetectUsageException{
		return applPackLoader.getFellowshipProductsMap();
	}

	/**
	 * read the product mapping from an additional file
	 * 
	 * @return the product mapping
	 * @throws DetectUsageException 
	 */
	private  Map<String, String> getProductMapping() throws DetectUsageException {
		return applPackLoader.loadProductMapping();
	}
	
	/**
	 * 
	 * @return mapping between the fullcomponentnames of the current source products and the product objects
	 */
	private Map<String, ProductIF> getSourceProductsMap(){
		// Products with the same full component name collapse, and the last one wins.
		Map<String, ProductIF> toRet = new HashMap<String, ProductIF>();
		UsagesIF srcUsgs = props.getStandardSystem().getUsages();
		ProductIF[] srcPrd = srcUsgs.getCurrentProducts();
		for (int i = 0; i < srcPrd.length; i++) {
			toRet.put(srcPrd[i].getFullComponentName(), srcPrd[i]);
		}
		return toRet;
	}
	
	
	/** create UTL main info */
	private  MainInfoIF createMainUTLInfo(UTLExtractionBuilderProps props) throws DetectUsageException {
		return createMainUTLInfoFromScan(props) ;
	}
	
	/** Try to create UTLMainInfo object from the Scanner. This will throw 
	 * an exception in the case there is no corresponding file/s for the current
	 * catalog.
	 * @param props
	 * @return
	 * @throws DetectUsageException
	 */
	private  MainInfoIF createMainUTLInfoFromScan(UTLExtractionBuilderProps props) throws DetectUsageException{

		// Find what is installed on the target and make the usage mapping accordingly
		softwareComponentsContaingUTLDevelopmentComponent = new TreeMap<String, String>();
		
		// Groups the UTL DC archive locations and content locations
		Map<String, SDTDeliveryUnitIF> locationsToBeUsed = props.getCompsToScan(); // Key - full comp name, Value - delivery unit to scan
		
		Map<String, String> sdaToSCAMap = new HashMap<String, String>();	// Key - extract location, Value - db content location
		Iterator<Map.Entry<String, SDTDeliveryUnitIF>> scanCmpIt = null;
		// An empty user selection falls back to the lowest SP archive of every scanned component.
		if (locationsToBeUsed.size() != 0) {
			// User has defined the set of components to scan.
			scanCmpIt = locationsToBeUsed.entrySet().iterator();
		}
		else {
			// Check for default, get the archives which corresponds to the patch of the 
			// component and which has thw lowest SP level.
			Map<String, SDTDeliveryUnitIF> cmpsToScan = getDefaultComponentsToScan() ;
			scanCmpIt = cmpsToScan.entrySet().iterator();
		}
		
		while (scanCmpIt.hasNext()) {

			Map.Entry<String, SDTDeliveryUnitIF> entry = scanCmpIt.next();
			String fullCompName = entry.getKey();
			SDTDeliveryUnitIF comp = entry.getValue();
			// Only deployable support packages are searched. Other delivery units, non-deployable
			// packages and components without DCs are skipped.
			if (!(comp instanceof SupportPackageIF)){
				continue;
			}
			SupportPackageIF sc = (SupportPackageIF)comp;
			if (sc instanceof NonDeployableSupportPackageIF){
				continue;
			}
			DevelopmentComponentIF[] developementComponents = sc.getSoftwareComponent().getDevComponents();
			if (developementComponents == null)  {
				continue;
			}
			// Iterate all development components inside the support pack
			// and check the archive location of each of their patches.
			String archives = null;
			for (int i = 0; i < developementComponents.length; i++) {
				DevCompPatchIF[] patches = developementComponents[i].getDevCompPatches(); 
				if (patches == null || patches.length <= 0){
					continue;
				}
				for (int j = 0; j < patches.length; j++) {
					archives = patches[j].getArchiveLocation();
					// This is a plain substring match of each search string against the patch
					// archive location. An empty pattern array matches nothing.
					if (isUTLDC(archives, props.getSearchUTLString())) {
						String extractLocation = archives;
						String dbContentSCAPath = sc.getArchiveLocation();
						sdaToSCAMap.put(extractLocation, dbContentSCAPath);
						softwareComponentsContaingUTLDevelopmentComponent.put(fullCompName, dbContentSCAPath);
					}
				}
			}
		}
		// This is a copy, so removing covered products does not change the props map.
		Map<String, String> activeSourceProducts = new HashMap<String, String>(props.getActiveSourceProducts());
		// When no UTL DC is found, the error lists the set that was scanned. In the default case
		// that set is built a second time.
		if (sdaToSCAMap.size() == 0) {
			Map<String, SDTDeliveryUnitIF> compsMap = null;
			if (locationsToBeUsed.size() != 0){
				compsMap = locationsToBeUsed;
			}
			else {
				compsMap = getDefaultComponentsToScan();
			}
			throw new DetectUsageException("msg.j2ee.usages.304", new String[] {compsMap.toString()});
		}
		// Keys of sdaToSCAMap are DC archive locations. If two support packages hold the same DC
		// archive, the later one in iteration order wins.
		MainInfoIF mainInfo = createMainInfo(sdaToSCAMap, props.getShadowSystem());
		
		ProductIF[] trgProducts = null;	
		// Check if UTL contain all source products of the priduction system for mapping
		try {
			trgProducts = mainInfo.getProductsForUpgrade();
		} catch (UsageTypesLibraryException e) {
			throw new DetectUsageException("msg.j2ee.usages.259", new String[] {activeSourceProducts.toString()}, e);
		}
		
		// A source product counts as covered if it is itself a UTL target product, or if the
		// product mapping maps it to one. Any product left uncovered fails the scan with 258.
		Map<String,String> sourceTargetProductsMapping = getProductMapping();
		for (int i = 0; i < trgProducts.length; i++) {
			// A null vendor defaults to "sap.com", the same default parseProduct uses, so full
			// names built here and there match.
			String vendor = trgProducts[i].getVendor() == null ? "sap.com" : trgProducts[i].getVendor();
			String trgPrd = ManagedComponent.getFullComponentName(trgProducts[i].getName(),vendor); 
			activeSourceProducts.remove(trgPrd);
			// Remove the product activated by this source products
			removeReplacedSourceProducts(sourceTargetProductsMapping,trgPrd,activeSourceProducts) ; 
		}
		if (activeSourceProducts.size() != 0){
			throw new DetectUsageException("msg.j2ee.usages.258", new String[] {activeSourceProducts.toString()});
		}
				
		return mainInfo;
	}
	
	/** If the target product is already in the map then remove all products which could be replaced by the target product
	 * 
	 * @param sourceTargetProductsMapping
	 * @param trgProduct
	 * @param activeSourceProducts
	 */
	 private void removeReplacedSourceProducts(Map<String, String> sourceTargetProductsMapping, String trgProduct, Map<String, String> activeSourceProducts) {
		Iterator<Map.Entry<String, String>> sourceTargetEntryIterator = sourceTargetProductsMapping.entrySet().iterator();
		while(sourceTargetEntryIterator.hasNext()){
			Map.Entry<String, String> currentEntry = sourceTargetEntryIterator.next();
			if(currentEntry.getValue().equals(trgProduct)){
				activeSourceProducts.remove(currentEntry.getKey());
			}
		}	
				
	}

	 /**
	  * 
	  * @param archive The extract location of the DC
	  * @param utlStr - the search pattern for UTL extract locations
	  * @return true if archive location contains one of strings in the utlStr
	  */
	private boolean isUTLDC(String archive, String[] utlStr) {
		for (int i = 0; i < utlStr.length; i++) {
			if(archive.indexOf(utlStr[i]) != -1){
				return true;
			}
			
		}
		return false;
	}

	/**
	 * Prepare the super default list of componenets to scan for usage
	 * definitions. For each component scanned into the internal archive-data-
	 * handler we take the lowest SP level  and try to find the default ones.
	 * 
	 * @return a map with items of format fullCompName,deliveryUnit
	 *  
	 */
	private Map<String, SDTDeliveryUnitIF> getDefaultComponentsToScan() throws DetectUsageException {

		Map<String, SDTDeliveryUnitIF> toRet = new HashMap<String, SDTDeliveryUnitIF>();
		
		// Get archive handler properties and read all necessary components from
		// the system.
		String version = applPackLoader.getShadowSystem().getVersion();
		ArchiveDataHandler adh = uc.createCaschedArchiveDataHandler(version, false);
		
		Map<String, Map<String, ManagedComponentIF>> hddComponents = new HashMap<String, Map<String, ManagedComponentIF>>(adh.getScannedComponents());
			
		Iterator defaultCmpsIt = hddComponents.entrySet().iterator();
		
		while (defaultCmpsIt.hasNext()) {
			Map.Entry entr = (Map.Entry)defaultCmpsIt.next();
			String fullComponentName = (String)entr.getKey();
			Map versionMap = (Map)entr.getValue();
			Iterator spLevelIt = versionMap.entrySet().iterator();
			// Every scanned component must have at least one archive, otherwise the check fails.
			SDT.check(spLevelIt.hasNext(), "There are no avalable archives for component named:[" + fullComponentName +"]");
			// The first entry is taken as the lowest SP level. This depends on each inner version
			// map iterating in ascending order. The copy at 312 copies only the outer map, so the
			// inner maps keep their own order.
			Map.Entry lowsetSPEntry = (Map.Entry)spLevelIt.next();
			// Take the first one , this will be the lowest one.
			ManagedComponentIF lowestSPSCA = (ManagedComponentIF)lowsetSPEntry.getValue() ;
			toRet.put(fullComponentName, lowestSPSCA.getCurrentDeliveryUnit());
		}

		return toRet;
	}

	/** Create main info UTL*/
	private  MainInfoIF createMainInfo(Map<String, String> sdaToSCAMap, J2EEEngineClusterIF shadowSystem) throws DetectUsageException {
		// The library factory is chosen by the shadow system's version. No factory for that
		// version fails with 200.
		UsageTypesLibraryFactoryIF factory = J2eeFactoryManager.getUsageTypesLibraryFactory(shadowSystem.getVersion());

		if (factory == null) {
			throw new DetectUsageException("msg.j2ee.usages.200", new String[] {shadowSystem.getVersion()});
		}

		MainInfoProperties mainProperties = new MainInfoProperties();
		mainProperties.setMultiDbContentArchives(sdaToSCAMap);
		mainProperties.setFileSystem(fileSystem);
		mainProperties.setWorkOffile(true);

		try {
			MainInfoIF utl = factory.createMainInfo(mainProperties);
			utl.setLogger(log);
			return utl; 
		}
		catch (UsageTypesLibraryException utlExeption) {
			throw new DetectUsageException("msg.j2ee.usages.204", new JavaException(utlExeption));
		}
	}

	/**
	 * Transform usage map to usages object map
	 * 
	 * @param utlMap
	 * @return utl map to object
	 * @throws DetectUsageException 
	 */
	private Map<String, List<UsageIF>> transformToUpgMap(Map<String, List<String>> utlMap) throws DetectUsageException {
		usagesCasche.clear();
		Map<String, List<UsageIF>> toRet = new HashMap<String, List<UsageIF>>();
		Iterator<String> keys = utlMap.keySet().iterator();
		while (keys.hasNext()) {			
			String srcUsage = keys.next();
			List<String> trgUsages = utlMap.get(srcUsage);
			toRet.put(srcUsage, getUsageObject(trgUsages));			
		}
		return toRet;
	}

	/**
	 * Transform string list of usages to object list of usages
	 * 
	 * @param usages list of usages with vendor
	 * @return usage list
	 * @throws DetectUsageException
	 */
	private List<UsageIF> getUsageObject(List<String> usages) throws DetectUsageException {
		List<UsageIF> toRet = new ArrayList<UsageIF>();
		UsageIF usage , utlUsage ;
		try { 
			UsagesIF utlUsages = getMainInfo().getAllUsages();
			for (int i = 0; i < usages.size(); i++) {
				String trgUsage = usages.get(i) ;
				String name = getName(trgUsage);
				String vendor = getVendor(trgUsage);
				String nvkey = ManagedComponent.getFullComponentName(name, vendor);
				// The cached object is reused even when UTL has data for it. A usage missing from
				// UTL is still created with only name and vendor; this is logged as an error but
				// does not fail.
				usage = usagesCasche.get(nvkey) ;
				utlUsage = utlUsages.getUsage(nvkey);
				if ( usage == null ) {
					usage = new Usage(name, vendor);
					if (utlUsage != null) {
						usage.setUsageTypeId(utlUsage.getUsageTypeId());
						usage.setEquivalentPPMSFeatureIDs(utlUsage.getEquivalentPPMSFeatureIDs());
					} else
						log.error(this.getClass(), "Usage [" + nvkey + "] is not found in UTL");
					usagesCasche.put(nvkey, usage);
				}
				toRet.add(usage);
			}
			return toRet;
		} catch (UsageTypesLibraryException e) {
			throw new DetectUsageException("msg.j2ee.usages.206", e);	
		} catch (DataModelException e) {
			throw new DetectUsageException("msg.j2ee.usages.206", e);	
		}
		
	}

	/**
	 * Return vendor from a full usage name
	 * @param trgUsage
	 * @return vendor from the usage
	 */
	private String getVendor(String trgUsage) {
		// Expects "vendor/name" and splits at the first slash. For example, "sap.com/a/b" gives
		// vendor "sap.com". Without a slash, substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		return trgUsage.substring(0, trgUsage.indexOf("/")); 
	}

	/**
	 * Return the name of the full usage name
	 * @param trgUsage
	 * @return name of the usage form the full name
	 */
	private String getName(String trgUsage) {
		// Everything after the first slash, so "sap.com/a/b" gives "a/b". Without a slash, the
		// whole string is returned.
		return trgUsage.substring(trgUsage.indexOf("/") + 1, trgUsage.length());
	}

	/**
	 *  If usage exists in usageMapForUpgrade replace this usage, if not add it
	 *  @param mapFromXml Map with usages mapping from usageMapping.xml
	 *  @param utlMap Map with mapping from UTL
	 */
	private Map<String, List<UsageIF>> overwriteWithXmlFileConfigurations(Map<String, List<UsageIF>> mapFromXml, Map<String, List<UsageIF>> utlMap) {
		
		Iterator i = mapFromXml.keySet().iterator();
		while (i.hasNext()) {
			String key = (String)i.next();
			
			List<UsageIF> usage = utlMap.get(key);
			if( usage != null ){
				// UTL Mapping is overwriten ...
				List<UsageIF> newUsage = (List)mapFromXml.get(key);
				log.info(this.getClass(), "msg.j2ee.usages.254",new Object[]{key,usage.toString(),key,newUsage.toString()});
				utlMap.put(key, newUsage);
				continue ;
			}
			else {
				// UTL Mapping is new ...
				List<UsageIF> newTrgUsages = (List)mapFromXml.get(key);
				log.info(this.getClass(), "msg.j2ee.usages.255",key,newTrgUsages.toString());
				utlMap.put(key, newTrgUsages);
			}
			
		}
		return utlMap;
	}		
	
	
	/**
	 * This method make target usage definitions
	 * 
	 * @throws DetectUsageException
	 */
	public void makeTargetUsageDefinitions() throws DetectUsageException {
		try {
		
		SDTSoftwareComponentPossessorIF catalog = props.getShadowSystem();
		// The shadow catalog's components and all-usages list are reset here and rebuilt from UTL
		// and the file. Current usages are kept and must be non-empty.
		catalog.clearComponents();
		UsagesIF finalUsages = catalog.getUsages();
		SDT.check(finalUsages != null, "Cannot load active usages when there are no usages in the catalog given");
		
		// Set all usages to empty array so we can add them later one by one.  
		finalUsages.setAllUsages(new UsageIF[0]);
		// if we have no current usages the makeTargetUsageDefinitions() should not be called
		// so this is another sanity in order to founf out early if there is an error in the flow 
		SDT.check(finalUsages.getCurrentUsages() != null && finalUsages.getCurrentUsages().length > 0,
				"Cannot load active usages when there are no active usages defined");
		
		Map<String, UsageIF> utlRawUsagesInHash = new HashMap<String, UsageIF>();
		Map<String, String> utlUsageDeps = new HashMap<String, String>();
		// UTL usages are loaded first so that file entries can override them by full usage name.
		fillUTLUsages(finalUsages, utlRawUsagesInHash, utlUsageDeps);
		
		boolean usagesFilePresent = applPackLoader.initTargetUsageDefSpecial();
			
		if (usagesFilePresent) {
			
			log.info(this.getClass(), "msg.j2ee.usages.215");
			
			UsageIF[]  fileUsages = applPackLoader.getFileRawUsages().getAllUsages(); // get usage definitions;
			Map fileUsagesDeps = applPackLoader.getFileRawUsagesDeps();
			for (int fUsagesIdx = 0; fUsagesIdx < fileUsages.length; fUsagesIdx++) {
				UsageIF fUsage = fileUsages[fUsagesIdx];
				String fullFileUsageName = fUsage.getFullUsageName();
				UsageIF utlUsage = utlRawUsagesInHash.get(fullFileUsageName);
				// For a usage that UTL also defines, the file template replaces the UTL one only
				// when it is non-null; an empty string still replaces it. Dependencies are always
				// replaced, and a missing file entry becomes "", which removes all UTL
				// dependencies.
				if (utlUsage != null) {
					// update the fields from the xml file
					log.info(this.getClass(), "msg.j2ee.usages.216", fullFileUsageName);
					String oldDeps = utlUsageDeps.get(fullFileUsageName);
					String newDeps = (String)fileUsagesDeps.get(fullFileUsageName);
					if (fUsage.getUsageTemplate() != null) {
						log.info(this.getClass(), "msg.j2ee.usages.220", new Object[] {fullFileUsageName, utlUsage.getUsageTemplate(), fUsage.getUsageTemplate()});
						utlUsage.setUsageTemplate(fUsage.getUsageTemplate());	
					}
					else {
						log.warning(this.getClass(), "msg.j2ee.usages.221", fullFileUsageName, utlUsage.getUsageTemplate());
					}
					if(newDeps == null){
						log.warning(this.getClass(), "msg.j2ee.usages.222", fullFileUsageName);
						newDeps = "";
					}
					log.info(this.getClass(), "msg.j2ee.usages.223", new Object[] { fullFileUsageName, oldDeps, newDeps});
					utlUsageDeps.put(fullFileUsageName, newDeps);
				}
				else {
					// For a usage only the file defines, a null or empty template falls back to
					// the loader default. This differs from the UTL branch above, which only
					// checks for null.
					UsageIF cleanUsage = getUsage(fUsage.getName(), fUsage.getVendor(), finalUsages);
					utlRawUsagesInHash.put(cleanUsage.getFullUsageName(), cleanUsage);
					
					String deps = (String)fileUsagesDeps.get(fullFileUsageName);
					if (deps == null || deps.length() == 0){
						deps = "";	
					}
					utlUsageDeps.put(cleanUsage.getFullUsageName(), deps);
					
					// Take the template from the file or fall back to the default one
					String fileTemplate = fUsage.getUsageTemplate();
					if(fileTemplate == null || fileTemplate.length() == 0){
						String defTemplate = getDeafultUsageTemplate();
						log.warning(this.getClass(), "msg.j2ee.usages.224", cleanUsage.getFullUsageName(), defTemplate);
						cleanUsage.setUsageTemplate(defTemplate);
					}
					else {
						log.info(this.getClass(), "msg.j2ee.usages.225", cleanUsage.getFullUsageName(), fileTemplate);
						cleanUsage.setUsageTemplate(fileTemplate);
					}
					finalUsages.addToAllUsages(cleanUsage);
					log.info(this.getClass(), "msg.j2ee.usages.226", fullFileUsageName, deps);
				}
			}
		}
		else {
			log.info(this.getClass(), "msg.j2ee.usages.227");
		}
		
		// now build dependencies
		UsageIF[] allUsgs = finalUsages.getAllUsages();
		for (int i = 0; i < allUsgs.length; i++) {
			UsageIF usage = allUsgs[i];
			processDependencies(usage, finalUsages, utlUsageDeps);
		}
		
		UsageIF[] activeUsages = finalUsages.getAllUsages();
		for (int i = 0; i < activeUsages.length; i++) {
			UsageIF usage = activeUsages[i];
			processComponents(usage, finalUsages, usagesFilePresent, props.getShadowSystem());
		}
		
		} catch(Exception x) {
			 throw new DetectUsageException("msg.j2ee.usages.233", x);
		}
		
	}

	private void processComponents(UsageIF usage, UsagesIF finalUsages, boolean usagesFilePresent, SDTSoftwareComponentPossessorIF catalog) throws ParseUsageFileException, DetectUsageException, DataModelException, UsageTypesLibraryException {		
		String name = usage.getName();
		String vendor = usage.getVendor();
		
		ManagedComponentIF[] components;
		// Components from the XML definition take precedence only when the usages file was loaded.
		// Otherwise UTL components are used.
		if (usagesFilePresent && applPackLoader.isUsageDefinedInXml(name, vendor)) {
			Usage tempUsage = new Usage(name, vendor);
			applPackLoader.fillUsageComponents(tempUsage);
			components = tempUsage.getComponents();
		}
		else {
			UsageIF utlUsage = getMainInfo().getAllUsages().getUsage(usage.getFullUsageName());
			components = utlUsage.getComponents();
		}
		
		for (int i = 0; i < components.length; i++) {
			String compName = components[i].getName();
			String compVendor = components[i].getVendor();
			ManagedComponentIF usageCmp = catalog.addSoftwareComponent(compName, compVendor);
			trc.info(this.getClass(), "Will add component {0} to usage {1}", usageCmp.getFullComponentName(), usage.getFullUsageName());
			SDT.check(usageCmp != null, "catalog.addSoftwareComponent(" + compName + ", " + compVendor + ") Returned null");
			usage.addComponent(usageCmp, 1, false);
		}
		
	}

	
	private void fillUTLUsages(UsagesIF usages, Map<String, UsageIF> utlRawUsagesInHash, Map<String, String> utlUsageDeps) throws DiagException{
		UsagesIF utlUsages = getMainInfo().getAllUsages();
		UsageIF[] allUTLUsages = utlUsages.getAllUsages();
		for (int i = 0; i < allUTLUsages.length; ++i) {
			// get/create usage from the (probably empty) catalog
			UsageIF dataModelUsage = getUsage(allUTLUsages[i].getName(), allUTLUsages[i].getVendor(), usages);
			
			dataModelUsage.setUsageTypeId(allUTLUsages[i].getUsageTypeId());
			dataModelUsage.setEquivalentPPMSFeatureIDs(allUTLUsages[i].getEquivalentPPMSFeatureIDs());
			utlRawUsagesInHash.put(dataModelUsage.getFullUsageName(), dataModelUsage);
			
			// read dependencies
			UsageIF[] deps = allUTLUsages[i].getDependencies();
			String strDep = getDepsString(deps, dataModelUsage);
			utlUsageDeps.put(dataModelUsage.getFullUsageName(), strDep);
			
			// read usage template
			dataModelUsage.setUsageTemplate(getUsageTemplate(dataModelUsage));
			
			usages.addToAllUsages(dataModelUsage);
		}
	}

	/**
	 * Provide all dependances as format string, concatenated and delimited by <code>;</code>
	 * @param deps
	 * @return
	 */
	private String getDepsString(UsageIF[] deps, UsageIF usage) {

		if(deps == null){
			trc.debug(this.getClass(), "UTL dependances for usage {0} are null. Will return empty.", usage.getFullUsageName() );
			return "";
		}
		
		String strDep = "";
		for (int depsIdx = 0; depsIdx < deps.length; depsIdx++) {
			String depName = deps[depsIdx].getFullUsageName();
			// This joins with ";" to match DEPENDENCY_STRING_DELIMITER used when splitting. For
			// example, [a/x, b/y] gives "a/x;b/y". A null or empty array gives "".
			if (depsIdx == deps.length - 1)
				strDep = strDep + depName;
			else
				strDep = strDep + depName + ";";
		}

		return strDep;
	}


	public void processDependencies(UsageIF usage, UsagesIF finalUsages, Map usageDeps) 
			throws DataModelException, ParseUsageFileException{
		
		String fullUsageName = usage.getFullUsageName(); 
		String deps = (String)usageDeps.get(fullUsageName);

		SDT.check(usageDeps != null, "No dependances found for usage:[" + fullUsageName + "]"); 
		
		log.info(this.getClass(), "msg.j2ee.usages.309", fullUsageName, deps);
	    
		List dependencies = StringHelper.splitString(deps, DEPENDENCY_STRING_DELIMITER);
	    Iterator iter = dependencies.iterator();

	    while (iter.hasNext()) {
	      String element = (String) iter.next();
	      UsageIF depUsage;
	      try {
	        depUsage = finalUsages.getUsage(element);
	      }catch(DataModelException e){
	    	  throw new ParseUsageFileException("msg.j2ee.usages.229", fullUsageName, element);
	      }
	      trc.debug(this.getClass(), "Adding dependance {0} to usage {1}", depUsage.getFullUsageName(), usage.getFullUsageName());
		  usage.addDependency(depUsage);
	      // A usage reached by recursion is processed again later by the main loop in
	      // makeTargetUsageDefinitions, so addDependency can be called more than once for the same
	      // pair.
	      if (finalUsages.isUsageActive(fullUsageName) && !finalUsages.isUsageActive(depUsage.getFullUsageName())) {
	          finalUsages.addToCurrentUsages(depUsage);
	          // This recursion makes activation transitive: an active usage pulls in every
	          // inactive dependency, then that dependency's own dependencies. The dependency is
	          // marked active before the recursive call, so a cycle such as A to B to A stops when
	          // it comes back to A.
	          processDependencies(depUsage, finalUsages, usageDeps);
	          log.info(this.getClass(), "msg.j2ee.usages.231", depUsage.getFullUsageName(), fullUsageName);
	      }
	    }
	  }





	/**
	 * Get usage template from UTL
	 * 
	 * @param usage
	 * @return template if there is, the default usage template otherwise
	 * @throws DiagException
	 */
	private String getUsageTemplate(UsageIF usage) throws DiagException {
		// Templates are read once per helper and never refreshed. A missing or empty entry falls
		// back to the loader default with a warning.
		if(usageTemplateMap == null){
			usageTemplateMap = readUsageTemplates(); 
		}
		String fullName = usage.getFullUsageName();
		String template = usageTemplateMap.get(fullName);
		if(template == null || template.length() == 0){
			log.warning(this.getClass(), "msg.j2ee.usages.210", fullName, getDeafultUsageTemplate());
			template = getDeafultUsageTemplate();
		}
		trc.debug(this.getClass(), "Template for usage {0} is {1}", fullName, template);
		return template;
	}

	/**
	 * return the default usage template of the application package loader
	 * @return
	 */
	private String getDeafultUsageTemplate() {
		return applPackLoader.getDefaultUsageTemplate();
	}
	

	/**
	 * @return map where (key, value) pairs are stands for (usageName + "/" + usageVendor) - usage template
	 * @throws DetectUsageException 
	 */
	private Map<String, String> readUsageTemplates() throws DetectUsageException{
		return applPackLoader.loadUsageTempaltesFile();
	}

	/**
	 * 
	 * @param usageName
	 * @param usageVendor
	 * @param usages
	 * @return usage for a new ol existing in catalog
	 */
	protected UsageIF getUsage(String usageName, String usageVendor, UsagesIF usages) {
		// An active usage is taken from the catalog's current usages. Otherwise a new Usage is
		// returned that is not yet registered in the catalog.
		boolean active = usageActive(usageName, usageVendor, usages.getCurrentUsages());
		
		UsageIF usage = null;
		if ( active ) {
			try {
				usage = usages.getCurrentUsage(usageName, usageVendor);
			} catch (DataModelException e1) {
				SDT.check(false, "Cannot retrieve active usage with name:" + usageName + " and " + "vendor: " + usageVendor);
			}
		} else {				
			usage = new Usage(usageName, usageVendor);
		}
		
		return usage;
	}

	/**
	 * 
	 * @param usageName
	 * @param usageVendor
	 * @param usages
	 * @return true if a usage with the given name and vendor is in the array
	 */
	private boolean usageActive(String usageName, String usageVendor, UsageIF[] usages) {
		for  (int i = 0; i < usages.length; i++) {
			// Name and vendor must both match exactly, and the comparison is case-sensitive.
			if (usageName.equals(usages[i].getName()) && usageVendor.equals(usages[i].getVendor()) ) {
				return true;
			}
		}
		return false;
	}

  
  /**
   * Builds the target release products from UTL and the product definition file.
   * 
   * @throws DetectUsageException
   */
  public void processTargetReleaseProducts() throws DetectUsageException {
	  
    try {
      // get catalog 
      SDTSoftwareComponentPossessorIF catalog = props.getShadowSystem();

      // 1. from UTL get all Products
      Map<String, ProductIF> utlRawProductsInHash = new HashMap<String, ProductIF>();
      Map<String, String> utlProductsDeps = new HashMap<String, String>();
      
      UsagesIF finalUsages = catalog.getUsages();
      fillProductFromUTL(finalUsages, utlRawProductsInHash, utlProductsDeps);
      
      boolean productDefIsPresent = applPackLoader.initTargetProductDefSpecial();
      
      if (productDefIsPresent) {

        log.info(this.getClass(), "msg.j2ee.usages.237");
        ProductIF[] fileProducts = applPackLoader.getFileRawProducts();
        Map<String, String> fileProductDeps = applPackLoader.getFileRawProductsDeps();
        
        for (int fProductsIdx = 0; fProductsIdx < fileProducts.length; fProductsIdx++) {
          
          ProductIF fProduct = fileProducts[fProductsIdx];
          String fullFileProductName = fProduct.getFullComponentName();
          
          ProductIF utlProduct = utlRawProductsInHash.get(fullFileProductName);
          
          if (utlProduct != null) {
            // We will take the usages /as well as dependancies/ from the XML file
			log.info(this.getClass(), "msg.j2ee.usages.242", fullFileProductName);
			
			String oldDeps = utlProductsDeps.get(fullFileProductName);
			String newDeps = fileProductDeps.get(fullFileProductName);
			if(newDeps == null){
				log.info(this.getClass(), "msg.j2ee.usages.243", fullFileProductName);
	        	newDeps = "";	
	        }
			log.info(this.getClass(), "msg.j2ee.usages.244", new Object[]{fullFileProductName, oldDeps, newDeps});
			utlProductsDeps.put(fullFileProductName, newDeps);
			
			// The file's usage list replaces the UTL one entirely. Every usage is added with 0,
			// the flag parseProductUsage uses for optional usages, and each must already exist in
			// the catalog usages.
			utlProduct.clearUsages();
			ProductUsageRelationIF[] pur =  fProduct.getUsageRelations();
			for (int p = 0; p < pur.length; p++) {
				String usageNameDefinedInFile = pur[p].getUsage().getFullUsageName();
				UsageIF referenceToUsageFromCatalog = catalog.getUsages().getUsage(usageNameDefinedInFile);
				utlProduct.addUsage(referenceToUsageFromCatalog, 0);
			}
			
          }
          else {
          		// The dependency string that parseProduct extracts goes into a throwaway map and
          		// is replaced by the file's dependencies below.
          		ProductIF cleanPoduct = parseProduct(fProduct, finalUsages, new HashMap<String, String>());
          		utlRawProductsInHash.put(cleanPoduct.getFullComponentName(), cleanPoduct);
          		
          		// There we will add dependance which we got from the file.
          		String deps = fileProductDeps.get(fullFileProductName);
          		if(deps == null || deps.length() < 0){
          			deps = "";
          		}
          		utlProductsDeps.put(cleanPoduct.getFullComponentName(), deps);
          		log.info(this.getClass(), "msg.j2ee.usages.245", fullFileProductName, deps);
          }
        }
      }
      else {
        log.info(this.getClass(), "msg.j2ee.usages.246");
      }
      
      // now after all products and usages are read and parsed from the file and the UTL extraction
      // 2. build hierachy
      ProductIF[] products = finalUsages.getAllProducts();

      for (int i = 0; i < products.length; i++) { 
    	ProductIF product = products[i];
        processProductDependencies(product, finalUsages, utlProductsDeps);
      }
      
    } 
    catch (Throwable x) {
      throw new DetectUsageException("msg.j2ee.usages.249", x);
    }
    
  }


  /**
   * Process product dependencies
   * 
   * @param product 
   * @param finalUsages
   * @param utlProductsDeps
   * @throws ParseProductFileException
   */
  private void processProductDependencies(ProductIF product, UsagesIF finalUsages, Map utlProductsDeps) throws ParseProductFileException {
	
	String fullProductName = product.getFullComponentName(); 
	String dependencyString = (String)utlProductsDeps.get(fullProductName) ;
	
	// Every product must have an entry in the map, even an empty one. An empty string means no
	// dependencies.
	SDT.check(dependencyString != null, "Dependances not defined for product:[" + fullProductName + "]");
	
	trc.debug(this.getClass(), "Found product {0} with dependances {1}", fullProductName, dependencyString.length() == 0 ? " empty " : dependencyString);
	
    List dependencies = StringHelper.splitString(dependencyString, DEPENDENCY_STRING_DELIMITER);
    Iterator iter = dependencies.iterator();

    while (iter.hasNext()) {
      String element = (String) iter.next();
      ProductIF depProduct;
      try {
        depProduct = finalUsages.getProduct(element);
      } 
      catch(DataModelException e){
    	  // A dependency that names an unknown product raises ParseProductFileException 248.
    	  throw new ParseProductFileException("msg.j2ee.usages.248", fullProductName, element);
      }
      product.addDependency(depProduct);
    }

  }

  /**
   * Fill the products found in running UTL
   * 
   * @param usages
   * @param utlRawProductsInHash
   * @param utlProductsDeps
   * @throws UsageTypesLibraryException
   * @throws DetectUsageException 
   */
  private void fillProductFromUTL(UsagesIF usages, Map<String, ProductIF> utlRawProductsInHash, Map<String, String> utlProductsDeps) throws UsageTypesLibraryException, DetectUsageException {
	// Set all products to empty array so we can add them later one by one.  
	usages.setAllProducts(new ProductIF[0]);
	usages.setCurrentProducts(new ProductIF[0]);
	
	// UTL holds the information of target products, so loop and fill
    ProductIF[] utlProducts = getMainInfo().getProductsForUpgrade();
    for (int i = 0; i < utlProducts.length; i++) {
      ProductIF finalProduct = parseProduct(utlProducts[i], usages, utlProductsDeps);
      utlRawProductsInHash.put(finalProduct.getFullComponentName(), finalProduct);
    }
  }
  
  /**
   * Parse product, extracting its dependances
   * 
   * @param utlProduct
   * @param usages
   * @param productDependencies
   * @return properly created and set product
   */
  private ProductIF parseProduct(ProductIF utlProduct, UsagesIF usages, Map<String, String> productDependencies){
	  
	String productName   = utlProduct.getName();
	String productVendor = utlProduct.getVendor();
	
	// Uses the same "sap.com" default as the coverage check in createMainUTLInfoFromScan.
	if(productVendor == null){
		productVendor = "sap.com";
		// we have some product with null vendors
		trc.debug(this.getClass(), "UTL product vendor is null so the default {0} will be used, UTL product is {1}", productVendor, productName);
	}

	// crete production
    ProductIF finalProduct = new Product(productName, productVendor);
    // The product is registered before its usages are parsed.
    usages.addToAllProducts(finalProduct);
    
    // get dependances
    String depends = getProducDeps(utlProduct.getDependencies(), finalProduct.getFullComponentName());
    trc.debug(this.getClass(), "Will add UTL product {0} with dependances {1}",finalProduct.getFullComponentName(), depends);
    productDependencies.put(finalProduct.getFullComponentName(), depends);
    
    // find product usages
    parseProductUsages(finalProduct, usages, utlProduct);
    
    return finalProduct;
  }
  
  
  /**
   * Parse product usages
   * 
   * @param finalProduct
   * @param usages
   * @param utlProduct
   */
  private void parseProductUsages(ProductIF finalProduct, UsagesIF usages, ProductIF utlProduct) {
	finalProduct.clearUsages();
	  
    UsageIF[] utlUsages = utlProduct.getMandatoryUsages();
    for (int i = 0; i < utlUsages.length; i++) {
      parseProductUsage(finalProduct, utlUsages[i], usages, true);
    }

    utlUsages = utlProduct.getOptionalUsages();
    for (int i = 0; i < utlUsages.length; i++) {
      parseProductUsage(finalProduct, utlUsages[i], usages, false);
    }
  }

  /**
   * Parse a usage
   * 
   * @param finalProduct
   * @param utlUsage
   * @param usages
   * @param mandatoryUsage
   */
  private void parseProductUsage(ProductIF finalProduct, UsageIF utlUsage, UsagesIF usages, boolean mandatoryUsage) {
    UsageIF finalUsage = null;
    try {
      finalUsage = usages.getUsage(utlUsage.getFullUsageName());
    } 
    catch (DataModelException e) {
      // The usage must already be in the catalog usages, so makeTargetUsageDefinitions has to run
      // before processTargetReleaseProducts.
      SDT.check(false, "Cannot retrieve usage from all usages array. Make sure usages are loaded before products." + e.getClass() + "" + e.getMessage());
    }
    // 1 marks a mandatory usage and 0 an optional one.
    if (mandatoryUsage) {
      finalProduct.addUsage(finalUsage, 1);
    } 
    else {
      finalProduct.addUsage(finalUsage, 0);
    }
  }
  
  /**
   * Read product dependances
   * @param dependencies
   * @param fullProductName full name of the product, used for tracing 
   * @return delimited by <code>;</code> string with product deps
   */
  private String getProducDeps(ProductIF[] dependencies ,  String fullProductName) {
    
	  if(dependencies == null){
		  trc.debug(this.getClass(), "No dependances for product {0} will return empty", fullProductName); 
		  return "";
	  }
	  
      String deps = "";
      for (int i = 0; i < dependencies.length; i++) {
        // Same format as getDepsString. For example, [p1, p2] gives "p1;p2". A null array gives
        // "".
        if (i == dependencies.length - 1)
          deps = deps + dependencies[i].getFullComponentName();
        else
          deps = deps + dependencies[i].getFullComponentName() + ";";
      }
      return deps ;
    
  }


/**
 * @return Map of components containing UTL development components, where the key is the full
 *         component name and the value is the archive location of the support pack.
 */
public Map<String, String> getSoftwareComponentsContaingUTLDevelopmentComponents() {
	// The map is assigned at the start of the scan, so it is non-null even after a scan that threw
	// later. It is null only before the first getMainInfo call.
	SDT.check(softwareComponentsContaingUTLDevelopmentComponent != null,
				"Sorry you can't have the softwareComponentsContaingUTLDevelopmentComponent " +
				"object before the *whole* UTL reading procedure finished!");
	return softwareComponentsContaingUTLDevelopmentComponent;
}

/**
 * Calling this can trigger the full UTL scan and its coverage checks.
 */
public UsagesIF getUTLUsagesOnly() throws DiagException {
	return getMainInfo().getAllUsages();
}


/**
 * Returns the target ABAP product usage coverage from UTL
 * 
 * @param abapProductUsages
 * @return
 * @throws DetectUsageException 
 */
public Map<String, ProductIF> getABAPProductUsageCovererage(Map<String, String> abapProductUsages) throws DetectUsageException {
	try {
		return getMainInfo().getTargetABAPProductUsageCoverage(abapProductUsages);
	} catch (DiagException e) {
		throw new DetectUsageException("msg.j2ee.usages.206", e);
	}
}
}
