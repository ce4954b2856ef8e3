package com.sap.sdt.j700.compdetector;

import com.sap.sdm.api.remote.RemoteException;
import com.sap.sdm.api.remote.RepositoryExplorer;
import com.sap.sdm.api.remote.model.Dependency;
import com.sap.sdm.api.remote.model.Sca;
import com.sap.sdm.api.remote.model.Sda;
import com.sap.sdm.api.remote.model.Sdu;
import com.sap.sdt.j2ee.model.DevCompPatch;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.tools.compdetector.AbstractComponentDetector;
import com.sap.sdt.j2ee.tools.compdetector.BussinessCntFilter;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorException;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorProperties;
import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.j700.deploymentmgr.SDMConnectivityFacade;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.value.StringPair;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.cvers.api.CVersAccessException;
import com.sap.sl.util.cvers.api.CVersFactoryIF;
import com.sap.sl.util.cvers.api.CVersManagerIF;
import com.sap.sql.connect.OpenSQLDataSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

/**
 * Component detector that detects the installed software and development components
 * from the cVers repository and the SDM repository.
 */
public class ComponentDetector700 extends AbstractComponentDetector implements MsgIdConstants, CompDetectorTraceIF {
	/**
	 * RCS revision information and Id.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/compdetector/ComponentDetector700.java#1 $";

	private static final String SAPSECFILE = "SAPSECFILE";
	private static final String SAPKEYFILE = "SAPKEYFILE";
	private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";
	private static final String DATASOURCE_PREFIX = "jdbc/pool/",
								SAP_AG_STR = "SAP AG",
								DEFAULT_ARCHIVE_TYPE = "DC";
	
	private SDMConnectivityFacade sdmConnectivityFacade;

	public ComponentDetector700(ComponentDetectorProperties cdp) {
		super(cdp);
	}
	
	/**
	 * Set current logger and initialize SDMConnectivityFacade.
	 * 
	 * @param log
	 */
	public void setLogger(LoggerIF log) {
		super.setLogger(log);
		// The facade is rebuilt on every setLogger call, so it always uses the current logger.
		// Integer.parseInt throws NumberFormatException if the SDM GUI port is not numeric.
		sdmConnectivityFacade = new SDMConnectivityFacade(
				cdp.getServerHost(),
				cdp.getSDMPassword(),
				Integer.parseInt(cdp.getSdmGuiPort()),
				cdp.getRemoteLogRoot(),
				getLogger());
	}
	
	/**
	 * Automatically detect the application development components and their dependencies.
	 * 
	 * @param componentsPossessor the instance of the class that holds detected software components information.
	 * @throws ComponentDetectorException
	 */
	public void detectComponents(SDTSoftwareComponentPossessorIF componentsPossessor)
			throws ComponentDetectorException {
		getLogger().info(getClass(), "msg.compdetector.700.017");
		getLogger().info(getClass(), "msg.compdetector.700.019");

		// Obtain datasource with the cVers repository.
		DataSource osds = null;
		try {
			osds = obtainDataSource();
		} catch (SQLException ex) {
			// The message includes the data source name, for example "jdbc/pool/ABC".
			throw new ComponentDetectorException("msg.compdetector.700.001", DATASOURCE_PREFIX + cdp.getSapSid(), ex);
		}
		log.info(getClass(), "msg.compdetector.700.002", new String[] {DATASOURCE_PREFIX + cdp.getSapSid()});
		
		// Obtain cVers manager.
		CVersManagerIF cvManager = null;
		try {
			cvManager = CVersFactoryIF.getInstance().createCVersManager(osds);
		} catch (CVersAccessException ex) {
			throw new ComponentDetectorException("msg.compdetector.700.003", ex);
		}
		log.info(getClass(), "msg.compdetector.700.004");
		
		// Initialize SDMConnectivityFacade and synchronize the repository and cVers after successful connection.
		try {
			log.info(getClass(), "msg.compdetector.700.014");
			// SDM is connected and cVers synchronized before readCVers, so the data read below
			// reflects the SDM repository. The finally block releases the connection on every
			// path, and extractDataFromRepositoryExplorer connects again.
			sdmConnectivityFacade.connectSDM();
			
			// Attach SDM log as external log.
			String sdmLogUrl = sdmConnectivityFacade.getLogFileLocation();
			addExternalLog(sdmLogUrl);
			getLogger().info(getClass(), "msg.compdetector.700.013", sdmLogUrl);

			// Synchronize the repository and cVers.
			sdmConnectivityFacade.synchCVers();
			getLogger().info(getClass(), "msg.compdetector.700.020", new String[] {});
		} catch (RemoteException e) {
			// Only RemoteException is wrapped here. Any other exception still propagates after the
			// finally block releases SDM.
			ComponentDetectorException ex = new ComponentDetectorException("msg.compdetector.700.015", (String) null);
			ex.addChild(new JavaException(e));
			throw ex;
		} finally {
			// Release SDM connectivity facade.
			sdmConnectivityFacade.releaseSDM();
		}

		// Read all data from cVers repository and prepare it in the following data structure:
		// Map <name, vendor | component element>
		Map compVersMapping = new HashMap();
		try {
			log.info(getClass(), "msg.compdetector.700.021", new String[] {});
			ComponentElementIF[] allComponents = cvManager.readCVers();
			trc.info(getClass(), "Read all components from the cVerse.");
			
			log.info(getClass(), "msg.compdetector.700.022", new String[] {});
			// A null result from readCVers is treated as an empty repository.
			int l = allComponents != null ? allComponents.length : 0;
			for (int i = 0; i < l; i++) {
				trc.info(getClass(), "CVers component type={0} name={1} vendor={2} provider={8} location={3} release={4} SP={5} patch={6} counter={7}",
						new Object[] {allComponents[i].getComponentType(),
									  allComponents[i].getName(),
									  allComponents[i].getVendor(),
									  allComponents[i].getLocation(),
									  allComponents[i].getRelease(),
									  allComponents[i].getServiceLevel(),
									  allComponents[i].getPatchLevel(),
									  allComponents[i].getCounter(),
									  allComponents[i].getComponentProvider()});
				// Keys use the normalized name plus the vendor, so they match the keys built from
				// SDM data. If two elements share a key, the later one replaces the earlier one.
				compVersMapping.put(
						new StringPair(normalizeName(allComponents[i].getName()), allComponents[i].getVendor()),
						allComponents[i]);
			}
		} catch (CVersAccessException e) {
			ComponentDetectorException ex = new ComponentDetectorException("msg.compdetector.700.005", (String) null);
			ex.addChild(new JavaException(e));
			throw ex;
		}
		
		// Prepare map with scas:
		// Map <name, vendor | Object[List,ScaInfo] > where value[0] is the list of contained DC keys and
		// value[1] is the SCA details.
		Map deployedScaCollection = new HashMap();
		// Prepare map with development components:
		// Map <name, vendor | Object[List,SdaInfo] > where value[0] is the list of dependencies to other
		// DCs and value[1] is the DC details.
		Map deployedSdaCollection = new HashMap();
		// Prepare map with the DCs contained in each SC:
		// Map <name, vendor | List of DC name-vendor pairs >
		Map scToDcMapping = new HashMap();
		
		try {
			extractDataFromRepositoryExplorer(deployedScaCollection, deployedSdaCollection,
					scToDcMapping, compVersMapping);
		} catch (RemoteException e) {
			ComponentDetectorException ex = new ComponentDetectorException("msg.compdetector.700.006", (String) null);
			ex.addChild(new JavaException(e));
			throw ex;
		}
		
		try {
			// Prepare collection with all detected development components.
			Map deployedDevelopmentComponents = new HashMap();
			Iterator it = deployedSdaCollection.keySet().iterator();
			while (it.hasNext()) {
				StringPair key = (StringPair)it.next();
				Object[] dependenciesAndMetainfo = (Object[])deployedSdaCollection.get(key);
				List dependencies = (List)dependenciesAndMetainfo[0];
				SdaInfo sdaInfo = (SdaInfo)dependenciesAndMetainfo[1];
				if (sdaInfo != null) {
					DevelopmentComponent devComponent = createDevelopmentComponent(sdaInfo, dependencies);
					trc.info(getClass(), "Component {0} added to the components map.", key.getLeft());
					deployedDevelopmentComponents.put(key, devComponent);
				}
			}
			trc.info(getClass(), "All {0} added to the components map.", DEFAULT_ARCHIVE_TYPE);
			
			// For each detected sca prepare adequate component dependency and
			// add it to the components possessor.
			it = scToDcMapping.keySet().iterator();
			while (it.hasNext()) {
				StringPair key = (StringPair)it.next();
				List childSda = (List)scToDcMapping.get(key);
				// SC keys that come only from a cVers SC pointer and are not in
				// deployedScaCollection are skipped here. Their DCs are later added as standalone
				// DCs.
				if (deployedScaCollection.containsKey(key)) {
					Object[] dependenciesAndMetainfo = (Object[])deployedScaCollection.get(key);
					addSoftwareComponent(componentsPossessor, (ScaInfo)dependenciesAndMetainfo[1],
							childSda, deployedDevelopmentComponents);
					trc.info(getClass(), "Component {0} added to the components map.", key.getLeft());
				}
			}
			trc.info(getClass(), "All {0} added to the components map.", "SC");

			// At last: add all standalone DCs in own software components
			// via adding option.
			addStandaloneDCs(componentsPossessor, deployedDevelopmentComponents);
		} catch (NotValidAttributeException e) {
			ComponentDetectorException ex = new ComponentDetectorException("msg.compdetector.700.010", (String) null);
			ex.addChild(e);
			throw ex;
		}
		getLogger().info(getClass(), "msg.compdetector.700.018");
	}
	
	/**
	 * Extract components summary data from SDM repository and adjust them with data from the CVers repository.
	 *
	 * @param deployedScaCollection return parameter that holds all detected by RE SCAs
	 * @param deployedSdaCollection return parameter that holds all detected by RE DCs
	 * @param scToDcMapping return parameter that holds mapped SC to DC components
	 * @param compVersMapping hold data exrtacted from the CVers repository
	 * @throws RemoteException
	 */
	private void extractDataFromRepositoryExplorer(
			Map deployedScaCollection, Map deployedSdaCollection,
			Map scToDcMapping, Map compVersMapping) throws RemoteException {
		try {
			sdmConnectivityFacade.connectSDM();
			
			// Attach SDM log as external log.
			String sdmLogUrl = sdmConnectivityFacade.getLogFileLocation();
			addExternalLog(sdmLogUrl);
			RepositoryExplorer repositoryExplorer = sdmConnectivityFacade.getRepositoryExplorer();
			log.info(getClass(), "msg.compdetector.700.008");
			log.info(getClass(), "msg.compdetector.700.013", sdmLogUrl);
			// Iterate over all deployed SDUs and examine them one-by-one.
			Sdu[] deployedSDUs = repositoryExplorer.findAll();
			log.info(getClass(), "msg.compdetector.700.009");
			
			// Keys should be unique:
			// first Pair.left is DC name, Pair.right is DC vendor;
			// second Pair.left is SC name, Pair.right is SC vendor.
			Set dcsWithNoParentScPointer = new HashSet();
			Map dcToScMap = new HashMap();
			int l = deployedSDUs != null ? deployedSDUs.length : 0;
			for (int i = 0; i < l; i++) {
				trc.info(getClass(),
						"Read from SDM repository component {0}/{1} with archive location {2}.",
						new Object[] {deployedSDUs[i].getVendor(), deployedSDUs[i].getName(), deployedSDUs[i].getArchiveFileLocation()});
				String sduFileLocation = deployedSDUs[i].getArchiveFileLocation();
				// Every SDU that is not an Sca is treated as an Sda. This covers both DCs and
				// cluster DCs.
				if (deployedSDUs[i] instanceof Sca) {
					Sca deployedSca = (Sca)deployedSDUs[i];
					trc.info(getClass(), "Read from SDM repository SC {0}/{1} with version {2}.{3}.{4}.",
							new Object[] {deployedSca.getVendor(),
										  deployedSca.getName(),
										  deployedSca.getRelease(),
										  deployedSca.getSPNumber(),
										  deployedSca.getSPPatchLevel()});
					StringPair deployedScaKey = new StringPair(
							normalizeName(deployedSca.getName()),
							deployedSca.getVendor());
					
					Sda[] sdas = deployedSca.getSdas();
					ArrayList subSdaArray = new ArrayList();
					int k = sdas != null ? sdas.length : 0;
					for (int j = 0; j < k; j++) {
						StringPair childSdaKey = new StringPair(
								normalizeName(sdas[j].getName()),
								sdas[j].getVendor());
						subSdaArray.add(childSdaKey);
						// If the same DC key appears in several deployed SCAs, the SCA read last
						// overwrites the earlier mapping.
						dcToScMap.put(childSdaKey, deployedScaKey);
					}
					
					// cVers data is preferred. SDM data is used only when the SCA is not
					// registered in cVers, and that case is logged.
					ComponentElementIF deployedScaMetaInfo = (ComponentElementIF)compVersMapping.get(deployedScaKey);
					if (deployedScaMetaInfo != null) {
						deployedScaCollection.put(deployedScaKey, new Object[] {subSdaArray, new ScaInfo(deployedScaMetaInfo, sduFileLocation)});
					} else { // use information from SDM repository
						deployedScaCollection.put(deployedScaKey, new Object[] {subSdaArray, new ScaInfo(deployedSca, sduFileLocation)});
						getLogger().info(getClass(), "msg.compdetector.700.011", deployedSca.getVendor(), deployedSca.getName());
					}
				} else { // ... this is SDA - DC or Cluster DC
					Sda deployedSda = (Sda)deployedSDUs[i];
					StringPair deployedSdaKey = new StringPair(
							normalizeName(deployedSda.getName()),
							deployedSda.getVendor());
					// use data read from cVers repository
					ComponentElementIF deployedSdaMetaInfo =
						(ComponentElementIF)compVersMapping.get(deployedSdaKey);
					String componentType = null;
					// The component type comes from cVers. Without a cVers entry it falls back to
					// DEFAULT_ARCHIVE_TYPE, i.e. "DC".
					if (deployedSdaMetaInfo != null) {
						componentType = deployedSdaMetaInfo.getComponentType();
						deployedSdaCollection.put(deployedSdaKey,
								new Object[] {getDependenciesKeys(deployedSda),
											  new SdaInfo(deployedSdaMetaInfo, sduFileLocation, componentType)});
					} else { // use information from SDM repository				
						componentType = DEFAULT_ARCHIVE_TYPE;
						deployedSdaCollection.put(deployedSdaKey,
								new Object[] {getDependenciesKeys(deployedSda),
											  new SdaInfo(deployedSda, sduFileLocation, componentType)});
					}
					
					// Examine all deployed DCs and separate them in two categories. 
					// 1. Standalone DCs which don`t have a parent sc 
					// 2. DCs with parent sc in cVers repository                   
					if (deployedSdaMetaInfo != null) {
						String scName = deployedSdaMetaInfo.getSCName();
						String scVendor = deployedSdaMetaInfo.getSCVendor();
						if (scName != null && scVendor != null) {
							StringPair parentScKey = new StringPair(
									normalizeName(scName),
									scVendor);
							List childDCs = (List)scToDcMapping.get(parentScKey);
							if (childDCs != null) {
								childDCs.add(deployedSdaKey);
							} else {
								childDCs = new ArrayList();
								childDCs.add(deployedSdaKey);
								scToDcMapping.put(parentScKey, childDCs);
							}
						} else {
							dcsWithNoParentScPointer.add(deployedSdaKey);
						}
					} else {
						// reference to a parent sca is unknown as data doesn`t exist in the cVers repository
						getLogger().warning(getClass(), "msg.compdetector.700.012", deployedSda.getVendor(), deployedSda.getName());
					}
				}
			}
			
			// Additionally detect not deployed SCAs. Important to process dcs with references to them.
			Sca[] undeployedScas = repositoryExplorer.findAllUndeployedScas();
			Map dcToUndeployedScMap = new HashMap();
			Map undeployedScaCollection = new HashMap();
			int undeployedScaCount = undeployedScas != null ? undeployedScas.length : 0;
			for (int i = 0; i < undeployedScaCount; i++) {
				trc.info(getClass(), "Read from SDM repository undeployed software component {0}/{1}.",
						undeployedScas[i].getVendor(),
						undeployedScas[i].getName());
				StringPair deployedScaKey = new StringPair(
						normalizeName(undeployedScas[i].getName()),
						undeployedScas[i].getVendor());
				String sduFileLocation = undeployedScas[i].getArchiveFileLocation();
				Sda[] sdas = undeployedScas[i].getSdas();
				ArrayList subSdaArray = new ArrayList();
				int k = sdas != null ? sdas.length : 0;
				for (int j = 0; j < k; j++) {
					StringPair childSdaKey = new StringPair(
							normalizeName(sdas[j].getName()),
							sdas[j].getVendor());
					subSdaArray.add(childSdaKey);
					dcToUndeployedScMap.put(childSdaKey, deployedScaKey);
				}
				
				// mark this sca as undeployed component
				undeployedScaCollection.put(deployedScaKey,
						new Object[] {subSdaArray, new ScaInfo(undeployedScas[i], false, sduFileLocation)});
			}
			
			// Process scs registered in the cVers but without references in the SDM repository. 
			// These could be non-primary SCs.
			Iterator i = compVersMapping.values().iterator();
			while (i.hasNext()) {
				ComponentElementIF element = (ComponentElementIF)i.next();
				StringPair elementKey = new StringPair(
						normalizeName(element.getName()),
						element.getVendor());
				if ("SC".equals(element.getComponentType())) {
					if (!deployedScaCollection.containsKey(elementKey)) {
						deployedScaCollection.put(elementKey, new Object[] {new ArrayList(), new ScaInfo(element, null)});
					}
				}
			}

			// Determine the Software Components of the found standalone Development Components. 
			// DCs whose Software Component cannot be determined stay standalone DCs.
			Iterator dcIterator = dcsWithNoParentScPointer.iterator();
			while (dcIterator.hasNext()) {
				StringPair deployedSdaKey = (StringPair)dcIterator.next();
				StringPair deployedScaKey = (StringPair)dcToScMap.get(deployedSdaKey);
				if (deployedScaKey != null) {
					List childDCs = (List)scToDcMapping.get(deployedScaKey);
					if (childDCs != null) {
						childDCs.add(deployedSdaKey);
					} else {
						childDCs = new ArrayList();
						childDCs.add(deployedSdaKey);
						scToDcMapping.put(deployedScaKey, childDCs);
					}
				} else {
					StringPair undeployedScaKey = (StringPair)dcToUndeployedScMap.get(deployedSdaKey);
					if (undeployedScaKey != null) {
						getLogger().info(
								getClass(), "msg.compdetector.700.011",
								undeployedScaKey.getLeft(),
								undeployedScaKey.getRight());
						trc.warning(getClass(), "Will use information from SDM repository for undeployed software component {0}/{1}.", 
								undeployedScaKey.getLeft(), undeployedScaKey.getRight());
						List childDCs = (List)scToDcMapping.get(undeployedScaKey);
						if (childDCs != null) {
							childDCs.add(deployedSdaKey);
						} else {
							childDCs = new ArrayList();
							childDCs.add(deployedSdaKey);
							scToDcMapping.put(undeployedScaKey, childDCs);
						}
					}
				}
			}
			
			// Add undeployed scas referenced in scToDcMapping to deployedScaCollection.
			Iterator scToDcIterator = scToDcMapping.keySet().iterator();
			while (scToDcIterator.hasNext()) {
				StringPair scaKey = (StringPair)scToDcIterator.next();
				//If deployed the deployedScaCollection already includes the SCA 
				if(!deployedScaCollection.containsKey(scaKey)) {
					if(undeployedScaCollection.containsKey(scaKey))
						deployedScaCollection.put(scaKey, undeployedScaCollection.get(scaKey));
				}
			}
			
			// Add all deployed/detected scas which don`t have nested sds in scToDcMapping in order to follow
			// bussiness logic for defining appropriate primary or non-primary scas.
			Set scas = deployedScaCollection.keySet();
			Iterator scaIterator = scas.iterator();
			while (scaIterator.hasNext()) {
				StringPair scaKey = (StringPair)scaIterator.next();
				if (!scToDcMapping.containsKey(scaKey))
					scToDcMapping.put(scaKey, new ArrayList());
			}
		} finally {
			// Release SDM connectivity facade.
			sdmConnectivityFacade.releaseSDM();
		}
	}
	
	/**
	 * Returns name with '~' characters replaced by '/'.
	 * @param name
	 * @return name with '~' characters replaced by '/'
	 */
	private String normalizeName(String name) {
		// For example, "a~b~c" becomes "a/b/c". A null name throws NullPointerException.
		return name.replace('~','/');
	}

	/**
	 * Retrieve DC dependencies and place them in an array.
	 * 
	 * @param sdaComponent
	 * @return list of name-vendor pairs of the dependencies
	 * @throws RemoteException
	 */
	private ArrayList getDependenciesKeys(Sda sdaComponent) throws RemoteException {
		ArrayList dependenciesArray = new ArrayList();
		Dependency[] dependencies = sdaComponent.getDependencies();
		// A null dependency array yields an empty list, so callers never receive null.
		int l = dependencies != null ? dependencies.length : 0;
		for (int i = 0; i < l; i++) {
			dependenciesArray.add(
					new StringPair(
							dependencies[i].getName(),
							dependencies[i].getVendor()));
		}
		return dependenciesArray;
	}
	
	/**
	 * Prepare DevelopmentComponent object.
	 * 
	 * @param sdaInfo
	 * @param dependencies
	 * @return properly initialized DevelopmentComponent object.
	 * @throws NotValidAttributeException
	 */
	private DevelopmentComponent createDevelopmentComponent(SdaInfo sdaInfo, List dependencies)
			throws NotValidAttributeException {
		trc.info(getClass(), "Detecting information about DC with name {0}.", sdaInfo.name);
		// make all values "nicer"
		String spLevel = sdaInfo.spNumber;
		spLevel = spLevel.equals(null) ? "0" : spLevel;
		String patchLevel = sdaInfo.patchNumber;
		patchLevel = patchLevel.equals(null) ? "0" : patchLevel;
		String version = sdaInfo.release;
		version = version.equals(null) ? "0" : version;
		// create development component and initialize it
		DevCompPatch devCompPatch = new DevCompPatch(sdaInfo.counter, spLevel, sdaInfo.location,
				sdaInfo.archiveLocation, patchLevel);
		devCompPatch.setVersion(version);
		devCompPatch.setArchiveLocation(sdaInfo.archiveLocation);
		DevelopmentComponent devComp = new DevelopmentComponent(sdaInfo.name, sdaInfo.vendor, spLevel);
		devComp.setVersion(version);
		devComp.setProvider(sdaInfo.provider);
		// set special handling type for DCs accepted by the business content filter
		BussinessCntFilter bssnsCntFilter = new BussinessCntFilter(sdaInfo.componentType, DEFAULT_ARCHIVE_TYPE);
		if (bssnsCntFilter.accept()) {
			devComp.setHandlingType(5);
		}
		// adding known dependencies
		if (dependencies.size() > 0) {
			for (int i = 0; i < dependencies.size(); i++) {
				StringPair nameVendorKey = (StringPair)dependencies.get(i);
				devComp.addDependency(
						nameVendorKey.getLeft(),
						nameVendorKey.getRight());
			}
			trc.debug(getClass(), "Added dependecy on {0}.", sdaInfo.name);
		}
		
		// apply patch
		devComp.addDevCompPatch(devCompPatch);
		
		return devComp;
	}
	
	/**
	 * Prepare SoftwareComponent object with its relation to DC nested objects which are set to the SCA dependencies.
	 * It also initializes the components possessor in order not to lose the object!
	 * 
	 * @param componentsPossessor instance of the class that holds detected software components information.
	 * @param sca
	 * @param subComponents
	 * @param deployedDevelopmentComponents
	 * @return properly initialized SoftwareComponent object.
	 * @throws NotValidAttributeException
	 */
	private SoftwareComponent addSoftwareComponent(
			SDTSoftwareComponentPossessorIF componentsPossessor,
			ScaInfo sca, List subComponents, Map deployedDevelopmentComponents)
					throws NotValidAttributeException {

		trc.info(getClass(), "Detecting information about SC with name {0}.", sca.name);

		SoftwareComponent softwareComponent = addSoftwareComponent(
				componentsPossessor, sca.name, sca.vendor, sca.release,
				sca.spNumber, sca.patchNumber, sca.counter, sca.location,
				sca.isDeployed, sca.provider, sca.archiveLocation, subComponents,
				deployedDevelopmentComponents);
		trc.info(getClass(),
				"Component {0} subcomponents set and added in the components map.",
				softwareComponent.getFullComponentName());
		
		return softwareComponent;
	}
	
	/**
	 * Prepare SoftwareComponent object with its relation to DC nested objects.
	 * It also initializes the components possessor in order not to lose the object!
	 * 
	 * @param componentsPossessor instance of the class that holds detected software components information.
	 * @param subComponents
	 * @param deployedDevelopmentComponents
	 * @return properly initialized SoftwareComponent object.
	 * @throws NotValidAttributeException
	 */
	private SoftwareComponent addSoftwareComponent(
			SDTSoftwareComponentPossessorIF componentsPossessor,
			String name,
			String vendor,
			String release,
			String spNumber,
			String patchNumber,
			String counter,
			String location,
			boolean isDeployed,
			String provider,
			String archiveLocation,
			List subComponents,
			Map deployedDevelopmentComponents) throws NotValidAttributeException {
		// An explicit provider always wins. Only a null provider is derived from the DCs or the
		// vendor.
		if (provider == null) {
			provider = tryToFindSCAProvider(vendor, subComponents, deployedDevelopmentComponents);
		}
		SoftwareComponent softwareComponent = 
			componentsPossessor.addSoftwareComponent(
				name, vendor, release, counter, spNumber, location, null, provider);
		// The first support package of the SC returned by the possessor is overwritten with the
		// detected values, including the patch level and archive location.
		SupportPackage supportPackage = (SupportPackage) softwareComponent.getSupportPackages()[0];
		supportPackage.setCounter(counter);
		supportPackage.setSpLevel(spNumber);
		supportPackage.setPatchLevel(patchNumber);
		supportPackage.setLocation(location);
		supportPackage.setVersion(release);
		supportPackage.setArchiveLocation(archiveLocation);

		// set possible disabled flag
		softwareComponent.setDisabled(!isDeployed);

		// set relation to contained DCs
		for (int i = 0; i < subComponents.size(); i++) {
			DevelopmentComponent subDevComp = (DevelopmentComponent)deployedDevelopmentComponents.get(subComponents.get(i));
			// set primary software component only for the first found software component.
			if (subDevComp != null && subDevComp.getPrimarySoftwareComponent() == null) {
				subDevComp.setPrimarySoftwareComponent(softwareComponent);
				softwareComponent.addDevelopmentComponent(subDevComp);
			}
		}
		
		return softwareComponent;
	}
	
	/**
	 * Try to find the Software Component Archive provider:
	 * 1. If there are DCs, the last DC provider not equal to SAP AG is used, otherwise SAP AG if a DC has it.
	 * 2. If no DCs the provider is equal to SAP AG for sap.com SCAs or the vendor name otherwise.
	 * 
	 * @param scaVendor
	 * @param subComponents
	 * @param deployedDevelopmentComponents
	 * @return the detected provider or null if none of the DCs has one
	 */
	private String tryToFindSCAProvider(String scaVendor, List subComponents, Map deployedDevelopmentComponents) {
		// Any non-"SAP AG" DC provider overrides an earlier one, and "SAP AG" is kept only if
		// nothing else appears. For example, providers [SAP AG, X, Y] give Y, and [null, SAP AG]
		// give SAP AG. If no DC has a provider, or none is found in the map, the result is null.
		String scaProvide =  null;
		if (subComponents != null && subComponents.size() != 0) {
			for (int i = 0; i < subComponents.size(); i++) {
				DevelopmentComponent subDevComp = (DevelopmentComponent)deployedDevelopmentComponents.get(subComponents.get(i));
				if(subDevComp != null){
					if (subDevComp.getProvider() != null && subDevComp.getProvider().equals(SAP_AG_STR) && scaProvide == null) {
						scaProvide = subDevComp.getProvider();
					} else if (subDevComp.getProvider() != null && !subDevComp.getProvider().equals(SAP_AG_STR)) {
						scaProvide = subDevComp.getProvider();
					}
				}
			}
		} else {
			// With no DCs, vendor "sap.com" gives "SAP AG" and any other vendor is returned as is,
			// e.g. "example.org" gives "example.org". A null vendor throws NullPointerException.
			return scaVendor.equals("sap.com") ? SAP_AG_STR : scaVendor;
		}
		return scaProvide;
	}
	
	/**
	 * Add all detected standalone DCs in own software components via adding
	 * option of the components possessor.
	 * 
	 * @param componentsPossessor see above.
	 * @param deployedDevelopmentComponents
	 * @throws NotValidAttributeException
	 */
	private void addStandaloneDCs(
			SDTSoftwareComponentPossessorIF componentsPossessor, 
			Map deployedDevelopmentComponents) throws NotValidAttributeException {
		Iterator it = deployedDevelopmentComponents.values().iterator();
		while (it.hasNext()) {
			DevelopmentComponent devComp = (DevelopmentComponent)it.next();
			// DCs that were already claimed by an SC are skipped. Every other DC becomes its own
			// entry in the possessor.
			if (devComp.getPrimarySoftwareComponent() == null) {
				DevCompPatchIF devCompPatch = devComp.getDevCompPatches()[0];
				DevelopmentComponent clusterDevComp = componentsPossessor.addDevelopmentComponent(
						devComp.getName(), devComp.getVendor(), devComp.getVersion(),
						devCompPatch.getCounter(), devCompPatch.getSpLevel(), 
						devCompPatch.getLocation(), devCompPatch.getArchiveLocation(), devComp.getProvider());
				((DevCompPatch)clusterDevComp.getDevCompPatches()[0]).setPatchLevel(devCompPatch.getPatchLevel());
				((DevCompPatch)clusterDevComp.getDevCompPatches()[0]).setVersion(devComp.getVersion());
				clusterDevComp.setHandlingType(devComp.getHandlingType());
				// Sets the Dependencies of the ClusterDevelopmentComponent container
				if(devComp.getDependencies()!=null){
					clusterDevComp.setDependencies(devComp.getDependencies());
				}
				trc.info(getClass(),
						"Component {0} added in the software components map as standalone DC.",
						devComp.getFullComponentName());				
			}
		}
	}

	private DataSource obtainDataSource() throws SQLException {
		// These are JVM-wide system properties. System.setProperty throws NullPointerException for
		// a null value, so the secure store file and SID must be set.
		System.setProperty(SAPSECFILE, cdp.getSecStoreFile());
		System.setProperty(SAPSYSTEMNAME, cdp.getSapSid());
		// SAPKEYFILE is set only when a key is given. Without one, any value set earlier in the
		// process stays in effect.
		if (cdp.getSecStoreKey() != null) {
			System.setProperty(SAPKEYFILE, cdp.getSecStoreKey());
		}
		
		OpenSQLDataSource osds = OpenSQLDataSource.newInstance();
		// The data source name is "jdbc/pool/" plus the SID, e.g. "jdbc/pool/ABC" for SID ABC.
		osds.setDataSourceName(DATASOURCE_PREFIX + cdp.getSapSid());
		return osds;
	}
	
	private class SdaInfo {
		public String name;
		public String vendor;
		public String location;
		public String release;
		public String spNumber;
		public String patchNumber;
		public String counter;
		public boolean isDeployed = true;
		public String provider;
		public String archiveLocation;
		public String componentType;
		
		public SdaInfo(Sda sca, String archiveLocation, String componentType) throws RemoteException {
			this(sca, true, archiveLocation, componentType);
		}
		
		public SdaInfo(Sda sca, boolean isDeployed, String archiveLocation, String componentType)
				throws RemoteException {
			// From SDM data, release, SP and patch are passed as null and become "0". The counter
			// is taken from getVersion(), and the provider is left null.
			this(sca.getName(), sca.getVendor(), sca.getLocation(), null, null, null, sca.getVersion(),
					isDeployed, null, archiveLocation, componentType);
		}

		public SdaInfo(ComponentElementIF sca, String archiveLocation, String componentType) {
			this(sca.getName(), sca.getVendor(), sca.getLocation(), sca.getRelease(),
					sca.getServiceLevel(), sca.getPatchLevel(), sca.getCounter(), true,
					sca.getComponentProvider(), archiveLocation, componentType);
		}

		public SdaInfo(String name, String vendor, String location, String release,
				String spNumber, String patchNumber,
				String counter, boolean isDeployed, String provider, String archiveLocation,
				String componentType) {
			this.name = name;
			this.vendor = vendor;
			this.location = location;
			// A null release, SP number or patch number is stored as "0", so later code can call
			// methods on these fields.
			this.release = release == null ? "0" : release;
			this.spNumber = spNumber == null ? "0" : spNumber;
			this.patchNumber = patchNumber == null ? "0" : patchNumber;
			this.counter = counter;
			this.isDeployed = isDeployed;
			this.provider = provider;
			this.archiveLocation = archiveLocation;
			this.componentType = componentType;
		}
	}
	
	private class ScaInfo {
		public String name;
		public String vendor;
		public String location;
		public String release;
		public String spNumber;
		public String patchNumber;
		public String counter;
		public boolean isDeployed = true;
		public String provider;
		public String archiveLocation;

		public ScaInfo(Sca sca, String archiveLocation) throws RemoteException {
			this(sca, true, archiveLocation);
		}
		
		public ScaInfo(Sca sca, boolean isDeployed, String archiveLocation) throws RemoteException {
			// From SDM data the counter is taken from getVersion(). The provider is null, so it is
			// derived later by tryToFindSCAProvider.
			this(sca.getName(), sca.getVendor(), sca.getLocation(), sca.getRelease(), sca.getSPNumber(),
					sca.getSPPatchLevel(), sca.getVersion(), isDeployed, null, archiveLocation);
		}

		public ScaInfo(ComponentElementIF sca, String archiveLocation) {
			this(sca.getName(), sca.getVendor(), sca.getLocation(), sca.getRelease(),
					sca.getServiceLevel(), sca.getPatchLevel(), sca.getCounter(), true,
					sca.getComponentProvider(), archiveLocation);
		}

		public ScaInfo(String name, String vendor, String location, String release,
				String spNumber, String patchNumber, String counter, boolean isDeployed, String provider,
				String archiveLocation) {
			this.name = name;
			this.vendor = vendor;
			this.location = location;
			// A null release, SP number or patch number is stored as "0".
			this.release = release == null ? "0" : release;
			this.spNumber = spNumber == null ? "0" : spNumber;
			this.patchNumber = patchNumber == null ? "0" : patchNumber;
			this.counter = counter;
			this.isDeployed = isDeployed;
			this.provider = provider;
			this.archiveLocation = archiveLocation;
		}
	}

	public void login(String user, String password) throws ConnectionException, AuthenticationException,
		ComponentDetectorException {
		// This detector does not support login and always throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
