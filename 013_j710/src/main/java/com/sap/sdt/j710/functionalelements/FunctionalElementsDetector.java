/*
 * Builds an in-memory model of products, product versions, functional elements and software units
 * from SLD data read through a WBEMClient. The data comes either from a set of CR SDA files or
 * from the SL domain of the system named in the detector properties. Both public detect methods
 * validate the properties, create a client through SlWBEMClientFactory and pass it to
 * readFunctionalElements. That method walks the product lines, their versions and each element
 * hierarchy recursively. Two maps created per read are shared across the whole walk: one holds
 * each element once by name, vendor, version and type, and the other parks requiring elements
 * until the element they require is created. extractCrSdaFromSduFileList prepares file input by
 * keeping CR SDA files and unpacking SCA archives.
 */
package com.sap.sdt.j710.functionalelements;

import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.DeploymentUnit;
import com.sap.sdt.j2ee.model.functionalelementsmodel.DeploymentUnitIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalUnit;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalUnitIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.MetaSoftwareComponent;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductLineIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessor;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SoftwareUnit;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SoftwareUnitIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.UsageType;
import com.sap.sdt.j2ee.model.functionalelementsmodel.UsageTypeIF;
import com.sap.sdt.j2ee.tools.functionalelements.AbstractFunctionalElementsDetector;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorException;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorProperties;
import com.sap.sdt.slconvenienceapi.api.MissingPropertiesException;
import com.sap.sdt.slconvenienceapi.api.SLConvenienceException;
import com.sap.sdt.slconvenienceapi.api.SlWBEMClientFactory;
import com.sap.sdt.slconvenienceapi.dbaccess.api.DBAccessWBEMClientFactoryProperties;
import com.sap.sdt.slconvenienceapi.fileaccess.api.FileAccessWBEMClientFactoryProperties;
import com.sap.sdt.slconvenienceapi.trace.api.Logger;
import com.sap.sdt.slsdareader.MalformedDeploymentDescriptorException;
import com.sap.sdt.slsdareader.SLSdaReader;
import com.sap.sdt.slsdareader.SLSdaReaderException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;
import com.sap.sl.util.sduread.api.IllFormattedSduFileException;
import com.sap.sl.util.sduread.api.ScaFile;
import com.sap.sl.util.sduread.api.SdaFile;
import com.sap.sl.util.sduread.api.SduFile;
import com.sap.sl.util.sduread.api.SduReader;
import com.sap.sl.util.sduread.api.SduReaderFactory;
import com.sap.sld.api.std.sl.SLD_DeploymentUnit;
import com.sap.sld.api.std.sl.SLD_FunctionalElement;
import com.sap.sld.api.std.sl.SLD_FunctionalEntity;
import com.sap.sld.api.std.sl.SLD_FunctionalUnit;
import com.sap.sld.api.std.sl.SLD_UsageType;
import com.sap.sld.api.std.soft.SLD_Product;
import com.sap.sld.api.std.soft.SLD_ProductVersion;
import com.sap.sld.api.std.soft.SLD_SoftwareComponentVersion;
import com.sap.sld.api.std.soft.SLD_SoftwareUnit;
import com.sap.sld.api.std.tech.SLD_ApplicationSystem;
import com.sap.sld.api.std.tech.SLD_InstalledProduct;
import com.sap.sld.api.std.tech.SLD_J2EESystem;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the Functional Elements detection service. This class coordinates relevant SLD and security store access for functional elements relevant information reading.
 */
public class FunctionalElementsDetector extends AbstractFunctionalElementsDetector implements MsgIdConstants {

	/**
	 * Creates a new object.
	 * <p>
	 * The detector is configured using a properties object. The passed properties object must not be <code>null</code>.
	 * 
	 * @param detectorProperties Configuration of the detector instance.
	 * @throws NullPointerException if <code>detectorProperties</code> is <code>null</code>.
	 */
	public FunctionalElementsDetector(final FunctionalElementsDetectorProperties detectorProperties) {
		super(detectorProperties);
		// Logging is set up only after super has stored the properties; these are static calls on
		// Logger, not settings held by this instance.
		setupLogging(detectorProperties);
	}

	/**
	 * Acquires functional elements relevant information from a set of CR SDA files.
	 * 
	 * @param crSdaFiles List of CRSDA files which should be inspected by the detector.
	 * @return {@link SDTFunctionalElementsPossessorIF} which contains the functional elements related information. If <code>crSdaFiles</code> is <code>null</code> or empty, the method returns an empty object.
	 * @throws FunctionalElementsDetectorException If any error occurs during the extraction of the required information.
	 */
	public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromConsistentCrSdaFileSet(final File[] crSdaFiles) throws FunctionalElementsDetectorException {
		// The tmp directory is checked before the empty-input test, so a missing tmp directory
		// location fails the check even when crSdaFiles is null or empty.
		checkPropertiesForFileDetection(getProperties());
		SDTFunctionalElementsPossessor result = new SDTFunctionalElementsPossessor();
		// With no files nothing is read, and the empty possessor created above is returned as is.
		if(crSdaFiles != null && crSdaFiles.length > 0) {
			FileAccessWBEMClientFactoryProperties properties = new FileAccessWBEMClientFactoryProperties();
			properties.setFiles(crSdaFiles);
			// Files unpacked by the file-access client go below this directory; its logger here
			// comes from the properties object, while extractCrSdaFromSduFileList uses
			// getLogger().
			SdtFile tmpDirectory = new SdtFile(getProperties().getTmpDirectoryLocation());
			tmpDirectory.setLogger(getProperties().getLogger());
			properties.setTmpDirectory(tmpDirectory);
			try {
				WBEMClient client = SlWBEMClientFactory.getInstance(properties).createClient(properties);
				// With isSystemRead false no local system is looked up, so each product version
				// gets NOT_APPLICABLE and every element NOT_INSTALLED; the null mapping means no
				// runtime components are attached.
				readFunctionalElements(result, client, false, null);
			}
			catch(MissingPropertiesException ex) {
				// Both client-creation failures share message id 005; CIM errors raised while
				// reading come out of readFunctionalElements with their own ids instead.
				throw new FunctionalElementsDetectorException("msg.tools.fudetector.710.005", ex);
			}
			catch(SLConvenienceException ex) {
				throw new FunctionalElementsDetectorException("msg.tools.fudetector.710.005", ex);
			}
		}
		return result;
	}

	/**
	 * Reads functional elements relevant information from the SL Domain accessible based on the properties object passed to the detector.
	 * <p>
	 * The functional details are enriched with runtime information for software components. The mapping between {@link StringPair} of name/vendor to {@link SoftwareComponentIF} can be passed as a map. If <code>softwareComponentNameToObjectMapping</code> is <code>null</code> (or some components are missing from the map), no runtime integration is done.
	 * 
	 * @param softwareComponentNameToObjectMapping Map which maps {@link StringPair} of name/vendor to {@link SoftwareComponentIF}.
	 * @return {@link SDTFunctionalElementsPossessorIF} which contains the functional elements related information.
	 * @throws FunctionalElementsDetectorException If an error occurs during access to SL Domain.
	 */
	public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromSlDomain(final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws FunctionalElementsDetectorException {
		// Only the secure store file location and the system ID are checked here; the secure store
		// key is passed on unchecked.
		checkPropertiesForSlDomainDetection(getProperties());
		SDTFunctionalElementsPossessor result = new SDTFunctionalElementsPossessor();
		// The secure store location, the key and the system name together select which SL domain
		// the database-access client opens.
		DBAccessWBEMClientFactoryProperties properties = new DBAccessWBEMClientFactoryProperties();
		properties.setSecFileLoc(getProperties().getSecuteStoreFileLocation());
		properties.setSecKeyFile(getProperties().getSecureStoreKey());
		properties.setSystemName(getProperties().getSystemID());
		try {
			WBEMClient client = SlWBEMClientFactory.getInstance(properties).createClient(properties);
			// With isSystemRead true, readFunctionalElements looks up the local J2EE system, so
			// installed status is filled for products and elements.
			readFunctionalElements(result, client, true, softwareComponentNameToObjectMapping);
			return result;
		}
		catch(MissingPropertiesException ex) {
			throw new FunctionalElementsDetectorException("msg.tools.fudetector.710.006", ex);
		}
		catch(SLConvenienceException ex) {
			throw new FunctionalElementsDetectorException("msg.tools.fudetector.710.006", ex);
		}
	}

	/**
	 * Checks the schema availability in the SL domain.
	 * 
	 * @return <code>true</code> if in the SL domain the schema is accessible, otherwise <code>false</code>.
	 * @throws FunctionalElementsDetectorException If any error occurs during access to SL domain.
	 */
	public boolean isSLDomainSupported() throws FunctionalElementsDetectorException {
		// Uses the same property check and client properties as
		// detectFunctionalElementsFromSlDomain, but creates no client; the factory only reports
		// whether the model exists.
		checkPropertiesForSlDomainDetection(getProperties());
		DBAccessWBEMClientFactoryProperties properties = new DBAccessWBEMClientFactoryProperties();
		properties.setSecFileLoc(getProperties().getSecuteStoreFileLocation());
		properties.setSecKeyFile(getProperties().getSecureStoreKey());
		properties.setSystemName(getProperties().getSystemID());
		try {
			return SlWBEMClientFactory.getInstance(properties).isModelExist(properties);
		}
		catch(MissingPropertiesException ex) {
			throw new FunctionalElementsDetectorException("msg.tools.fudetector.710.006", ex);
		}
		catch(SLConvenienceException ex) {
			throw new FunctionalElementsDetectorException("msg.tools.fudetector.710.006", ex);
		}
	}

	/**
	 * Extracts list of CR SDA files from archive files.
	 * <p>
	 * SDA files of type CR-SDA are used directly, CR SDA files contained in SCA files are extracted. Missing, unreadable or unsuitable files are logged and skipped.
	 * 
	 * @param archiveLocations List of CR SDA files or SCA files.
	 * @return List of CR SDA files which can be inspected by the detector.
	 * @throws NullPointerException If <code>archiveLocations</code> contains <code>null</code> values.
	 * @throws FunctionalElementsDetectorException If the SDU reader cannot be created.
	 */
	protected File[] extractCrSdaFromSduFileList(final File[] archiveLocations) throws FunctionalElementsDetectorException {
		// Results keep the order of archiveLocations, and one SCA may contribute several CR SDA
		// files.
		List<File> crSdaFiles = new ArrayList<File>();
		SduReader sduReaders = getSduReaders();
		SLSdaReader slSdaReaders = getSlSdaReaders();
		// CR SDA files extracted from SCA archives are written below this directory.
		SdtFile tmpDirectory = new SdtFile(getProperties().getTmpDirectoryLocation());
		tmpDirectory.setLogger(getLogger());
		// A null array is treated as empty and yields an empty result; a null element throws
		// NullPointerException at exists().
		int count = archiveLocations == null ? 0 : archiveLocations.length;
		for(int i = 0; i < count; i++) {
			if(archiveLocations[i].exists()) {
				try {
					// The reader classifies the archive; a result that is neither ScaFile nor
					// SdaFile falls through both branches and is skipped without a log entry.
					SduFile sduFile = sduReaders.readFile(archiveLocations[i].getAbsolutePath());
					if(sduFile instanceof ScaFile) {
						try {
							// A null or empty list of contained CR SDA files is logged with
							// message 009 and does not count as an error.
							List<File> crsda = slSdaReaders.getCRSDAfromSCA(archiveLocations[i], tmpDirectory, true);
							if(crsda == null || crsda.isEmpty()) getLogger().info(getClass(), "msg.tools.fudetector.710.009", archiveLocations[i]);
							else crSdaFiles.addAll(crsda);
						}
						catch(SLSdaReaderException ex) {
							// A reader error on one archive is traced and logged, and the loop
							// goes on with the next archive, so one bad file does not stop the
							// rest of the list.
							getTracer().error(getClass(), new JavaException(ex));
							getLogger().info(getClass(), "msg.tools.fudetector.710.009", archiveLocations[i]);
						}
					}
					else
					if(sduFile instanceof SdaFile) {
						try {
							// The SDA type is compared ignoring case, so "cr-sda" also qualifies;
							// any other type is logged with message 009 and skipped.
							if("CR-SDA".equalsIgnoreCase(slSdaReaders.getSDAType(archiveLocations[i]))) crSdaFiles.add(archiveLocations[i]);
							else getLogger().info(getClass(), "msg.tools.fudetector.710.009", archiveLocations[i]);
						}
						catch(SLSdaReaderException ex) {
							getTracer().error(getClass(), new JavaException(ex));
							getLogger().info(getClass(), "msg.tools.fudetector.710.009", archiveLocations[i]);
						}
						catch(MalformedDeploymentDescriptorException ex) {
							getTracer().error(getClass(), new JavaException(ex));
							getLogger().info(getClass(), "msg.tools.fudetector.710.009", archiveLocations[i]);
						}
					}
				}
				catch(IllFormattedSduFileException ex) {
					// Unreadable or ill-formatted archives get message 008, kept apart from 007
					// for missing files and 009 for files without usable CR SDA content.
					getTracer().error(getClass(), new JavaException(ex));
					getLogger().info(getClass(), "msg.tools.fudetector.710.008", archiveLocations[i]);
				}
				catch(IOException ex) {
					getTracer().error(getClass(), new JavaException(ex));
					getLogger().info(getClass(), "msg.tools.fudetector.710.008", archiveLocations[i]);
				}
			}
			else {
				getLogger().info(getClass(), "msg.tools.fudetector.710.007", archiveLocations[i]);
			}
		}
		return crSdaFiles.toArray(new File[0]);
	}

	/**
	 * Any failure from the factory, checked or unchecked, is wrapped with message 010; because
	 * extractCrSdaFromSduFileList calls this first, the failure surfaces before any file is
	 * touched.
	 */
	private SduReader getSduReaders() throws FunctionalElementsDetectorException {
		try {
			return SduReaderFactory.getInstance().createSduReader();
		}
		catch(Exception ex) {
			throw new FunctionalElementsDetectorException("msg.tools.fudetector.710.010", new JavaException(ex));
		}
	}

	private SLSdaReader getSlSdaReaders() {
		return SLSdaReader.getInstance();
	}

	/**
	 * The product list comes either from the products referenced by functional elements or from
	 * every product, chosen by isLoadProductsWithFunctionalElementsOnly, and each of the two
	 * sources has its own failure message id.
	 */
	private void readFunctionalElements(final SDTFunctionalElementsPossessorIF possessor, final WBEMClient feAccessClient, final boolean isSystemRead, final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws FunctionalElementsDetectorException {
		List<SLD_Product> productLines = null;
		if(getProperties().isLoadProductsWithFunctionalElementsOnly()) {
			try {
				productLines = findProductLinesWithFunctionalElements(feAccessClient);
			}
			catch(CIMException ex) {
				throw packExternalException("msg.tools.fudetector.710.002", null, ex);
			}
		}
		else {
			try {
				productLines = SLD_Product.getAllProducts(feAccessClient);
			}
			catch(CIMException ex) {
				throw packExternalException("msg.tools.fudetector.710.003", null, ex);
			}
		}
		// localSystem stays null for file reads, which further down means NOT_APPLICABLE product
		// status and an empty set of installed element keys.
		SLD_ApplicationSystem localSystem = null;
		if(isSystemRead) {
			try {
				localSystem = SLD_J2EESystem.getLocalSystem(feAccessClient);
			}
			catch(CIMException ex) {
				throw packExternalException("msg.tools.fudetector.710.001", null, ex);
			}
		}
		// A null or empty product list leaves possessor unchanged.
		if(productLines != null && !productLines.isEmpty()) {
			// Both maps live for the whole call and are shared by all product lines, so an element
			// reached from several product versions is created once and reused; its installed
			// status and its SC filter come from the product version where it was first met.
			Map<VersionedEntity, FunctionalElementIF> functionalElementsProcessed = new HashMap<VersionedEntity, FunctionalElementIF>();
			// Keys are elements not yet created; each value holds the keys of already created
			// elements that require that element and wait to be linked to it.
			Map<VersionedEntity, Set<VersionedEntity>> functionalElementsWaitingForRequiredFE = new HashMap<VersionedEntity, Set<VersionedEntity>>();
			for(SLD_Product productLine : productLines) {
				try {
					readProductLine(possessor, productLine, localSystem, functionalElementsProcessed, functionalElementsWaitingForRequiredFE, softwareComponentNameToObjectMapping);
				}
				catch(CIMException ex) {
					throw packExternalException("msg.tools.fudetector.710.001", null, ex);
				}
			}
		}
	}

	private void readProductLine(final SDTFunctionalElementsPossessorIF possessor, final SLD_Product productLine, final SLD_ApplicationSystem localSystem, final Map<VersionedEntity, FunctionalElementIF> functionalElementsProcessed, final Map<VersionedEntity, Set<VersionedEntity>> functionalElementsWaitingForRequiredFE, final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws CIMException {
		// The product line is registered first; each version read below is then linked to it in
		// both directions.
		ProductLineIF readProductLine = possessor.addProductLine(productLine.getName(), productLine.getVendor());
		getTracer().debug(getClass(), "Product Line detected: {0}", readProductLine.toString());
		for(SLD_ProductVersion productVersion : productLine.getProductVersions()) {
			ProductVersionIF readProductVersion = readProductVersion(possessor, productVersion, localSystem, functionalElementsProcessed, functionalElementsWaitingForRequiredFE, softwareComponentNameToObjectMapping);
			readProductLine.addProductVersion(readProductVersion);
			readProductVersion.setProductLine(readProductLine);
		}
	}

	private ProductVersionIF readProductVersion(final SDTFunctionalElementsPossessorIF possessor, final SLD_ProductVersion productVersion, final SLD_ApplicationSystem localSystem, final Map<VersionedEntity, FunctionalElementIF> functionalElementsProcessed, final Map<VersionedEntity, Set<VersionedEntity>> functionalElementsWaitingForRequiredFE, final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws CIMException {
		// Order matters: the feature SC set and the installed element set are built before the
		// element loop because readFunctionalElement uses both; installedFESet is fresh for each
		// product version.
		ProductVersionIF readProductVersion = possessor.addProductVersion(productVersion.getName(), productVersion.getVendor(), productVersion.getVersion());
		readProductVersion.setDescription(productVersion.getDescription());
		readProductVersion.setCaption(productVersion.getCaption());
		readProductVersion.setIdentifyingNumber(productVersion.getIdentifyingNumber());
		Set<VersionedEntity> scViaFeatures = findSCsInProductVersionFeatures(productVersion);
		Set<VersionedEntity> installedFESet = new HashSet<VersionedEntity>();
		ProductInstalledStatus productInstalledStatus = checkForInstalledProductAndFindInstalledFEs(productVersion, localSystem, installedFESet);
		readProductVersion.setInstalledStatus(productInstalledStatus);
		getTracer().debug(getClass(), "Product Version detected: {0}", readProductVersion.toString());
		// Only deployment units and functional units pass accept, and convertTypeToInt maps every
		// such object to a known type, so elementRead is never null here.
		for(SLD_FunctionalElement fe : productVersion.getFunctionalElements(false)) {
			if(accept(fe)) {
				FunctionalElementIF elementRead = readFunctionalElement(fe, scViaFeatures, installedFESet, functionalElementsProcessed, functionalElementsWaitingForRequiredFE, softwareComponentNameToObjectMapping);
				readProductVersion.addTopLevelFunctionalElement(elementRead);
				// Every accepted element is added as top-level; a usage type is also listed as a
				// usage type, a functional unit as a top-level functional unit, and a deployment
				// unit gets only the first entry.
				if(elementRead instanceof UsageTypeIF) readProductVersion.addUsageType((UsageTypeIF)elementRead);
				else
				if(elementRead instanceof FunctionalUnitIF) readProductVersion.addTopLevelFunctionalUnit((FunctionalUnitIF)elementRead);
			}
		}
		// Software units are read separately from the elements and, unlike elements, are not
		// shared across product versions.
		for(SLD_SoftwareUnit su : productVersion.getSoftwareUnits()) {
			SoftwareUnitIF softwareUnitRead = readSoftwareUnit(su, softwareComponentNameToObjectMapping);
			readProductVersion.addSoftwareUnit(softwareUnitRead);
			softwareUnitRead.setProductVersion(readProductVersion);
		}
		return readProductVersion;
	}

	/**
	 * Returns the shared instance for an element already seen, otherwise creates, registers and
	 * fills a new one, and returns null only when the type is not UT, FU or DU. Example: a usage
	 * type met first as a top-level element and again as a core member of another element yields
	 * one object that is added in both places.
	 */
	private FunctionalElementIF readFunctionalElement(final SLD_FunctionalElement functionalElement, final Set<VersionedEntity> scViaFeatures, final Set<VersionedEntity> installedFESet, final Map<VersionedEntity, FunctionalElementIF> functionalElementsProcessed, final Map<VersionedEntity, Set<VersionedEntity>> functionalElementsWaitingForRequiredFE, final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws CIMException {
		FunctionalElementIF result = null;
		int type = VersionedEntity.convertTypeToInt(functionalElement);
		if(type == VersionedEntity.UNKNOWN) return result;
		VersionedEntity key = new VersionedEntity(functionalElement.getName(), functionalElement.getVendor(), functionalElement.getVersion(), type);
		FunctionalElementIF alreadyProcessedIfAny = functionalElementsProcessed.get(key);
		if(alreadyProcessedIfAny == null) {
			result = VersionedEntity.createNewFunctionalElement(functionalElement.getName(), functionalElement.getVendor(), functionalElement.getVersion(), type);
			// Installed status is decided once, here, from the installedFESet of the product
			// version being read; a later product version that reuses this instance does not
			// change it.
			result.setInstalledStatus(installedFESet.contains(key) ? FunctionalElementInstalledStatus.INSTALLED : FunctionalElementInstalledStatus.NOT_INSTALLED);
			// IMPORTANT: If we do not add the FE instance to the map BEFORE we read details (which could potentially lead to reading the same FE from required FE list) we have endless recursion
			functionalElementsProcessed.put(key, result);
			// Try to resolve any FEs that referenced the current one as a required FE
			processWaitingList(functionalElementsProcessed, functionalElementsWaitingForRequiredFE, result);
			// Recursively process the complete hierarchy of the element
			readFunctionalElementDetails(result, functionalElement, scViaFeatures, installedFESet, functionalElementsProcessed, functionalElementsWaitingForRequiredFE, softwareComponentNameToObjectMapping);
			getTracer().debug(getClass(), "Product Element detected: {0}", result.toString());
		}
		else {
			// A reused instance may still be incomplete when reached recursively while its own
			// details are being read, for example when two elements list each other as core
			// members.
			result = alreadyProcessedIfAny;
		}
		return result;
	}

	/**
	 * Resolves deferred required-element links for element: every earlier element that required it
	 * and is in the processed map gets element added as required. Removing the entry means each
	 * wait is resolved only once.
	 */
	private void processWaitingList(final Map<VersionedEntity, FunctionalElementIF> functionalElementsProcessed, final Map<VersionedEntity, Set<VersionedEntity>> functionalElementsWaitingForRequiredFE, final FunctionalElementIF element) {
		// The type must map the same way the SLD overload does, or the key will not match the one
		// parked by readFunctionalElementRequiredElements.
		int type = VersionedEntity.convertTypeToInt(element);
		if(type == VersionedEntity.UNKNOWN) return;
		VersionedEntity key = new VersionedEntity(element.getName(), element.getVendor(), element.getVersion(), type);
		Set<VersionedEntity> waitingSet = functionalElementsWaitingForRequiredFE.remove(key);
		if(waitingSet != null) {
			for(VersionedEntity waitingKey : waitingSet) {
				FunctionalElementIF waitingFE = functionalElementsProcessed.get(waitingKey);
				// Waiting keys come only from readFunctionalElementRequiredElements, which runs
				// after its own element is registered, so this lookup is expected to succeed and
				// the else branch only traces.
				if(waitingFE != null) {
					waitingFE.addRequiredFunctionalElement(element);
				}
				else {
					//
					// If this happens there is something fundamentally wrong in FE reading logic (waiting for an FE that has not been yet processed)
					//
					getTracer().error(getClass(), "Waiting key ({0}, {1}, {2}) found for ({3}, {4}, {5}) but related object is not yet processed", new Object[]{waitingKey.name, waitingKey.vendor, waitingKey.version, key.name, key.vendor, key.version});
				}
			}
		}
	}

	/**
	 * Fills an element after it has been registered: description and caption, then core members,
	 * optional members, required elements and direct software components. Member recursion runs
	 * before the required links, so any element also reached as a member is already in the
	 * processed map when those links are looked up.
	 */
	private void readFunctionalElementDetails(final FunctionalElementIF readFunctionalElement, final SLD_FunctionalElement functionalElement, final Set<VersionedEntity> scViaFeatures, final Set<VersionedEntity> installedFESet, final Map<VersionedEntity, FunctionalElementIF> functionalElementsProcessed, final Map<VersionedEntity, Set<VersionedEntity>> functionalElementsWaitingForRequiredFE, final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws CIMException {
		readFunctionalElement.setDescription(functionalElement.getDescription());
		readFunctionalElement.setCaption(functionalElement.getCaption());
		readFunctionalElementCoreMembers(readFunctionalElement, functionalElement, scViaFeatures, installedFESet, functionalElementsProcessed, functionalElementsWaitingForRequiredFE, softwareComponentNameToObjectMapping);
		readFunctionalElementOptionalMembers(readFunctionalElement, functionalElement, scViaFeatures, installedFESet, functionalElementsProcessed, functionalElementsWaitingForRequiredFE, softwareComponentNameToObjectMapping);
		readFunctionalElementRequiredElements(readFunctionalElement, functionalElement, functionalElementsProcessed, functionalElementsWaitingForRequiredFE);
		readDirectlyReferencedSoftwareComponents(readFunctionalElement, functionalElement, scViaFeatures, softwareComponentNameToObjectMapping);
	}

	private void readDirectlyReferencedSoftwareComponents(final FunctionalElementIF readFunctionalElement, final SLD_FunctionalElement functionalElement, final Set<VersionedEntity> scViaFeatures, final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws CIMException {
		// A new MetaSoftwareComponent is made for each reference, so the same SC referenced by two
		// elements becomes two objects.
		for(SLD_SoftwareComponentVersion sc : functionalElement.getSoftwareComponents()) {
			// With the cross-check property on, an SC is kept only if a software unit of the
			// product version lists it with the same name, vendor and version, and a null
			// scViaFeatures drops every SC. Example: an element references SC (X, V, 1.0) while
			// the units list (X, V, 2.0), so it is skipped.
			if(getProperties().isLoadSoftwareComponetsCrossCheckedWithFeaturesOnly() && (scViaFeatures == null || !scViaFeatures.contains(new VersionedEntity(sc.getName(), sc.getVendor(), sc.getVersion(), VersionedEntity.SC)))) continue;
			MetaSoftwareComponent readSC = new MetaSoftwareComponent(sc.getName(), sc.getVendor(), sc.getVersion());
			readSC.setRuntimeType(sc.getRuntimeType());
			readFunctionalElement.addDirectComponent(readSC);
			// The runtime lookup uses only name and vendor, so versions 1.0 and 2.0 of one SC map
			// to the same runtime component; a missing entry or a null map leaves the component
			// unlinked.
			SoftwareComponentIF runtimeSC = softwareComponentNameToObjectMapping == null ? null : softwareComponentNameToObjectMapping.get(new StringPair(readSC.getName(), readSC.getVendor()));
			if(runtimeSC != null) {
				readSC.setSystemComponent(runtimeSC); 
			}
			getTracer().debug(getClass(), "FUN-SC mapping: {0}, {1}", readFunctionalElement.getName(), readSC.toString());
		}
	}

	/**
	 * Required elements are only linked, never read: one already processed is linked now,
	 * otherwise the requiring element's key is parked under the required one's key until
	 * readFunctionalElement creates it. A required element never reached through any product
	 * version stays unlinked.
	 */
	private void readFunctionalElementRequiredElements(final FunctionalElementIF readFunctionalElement, final SLD_FunctionalElement functionalElement, final Map<VersionedEntity, FunctionalElementIF> functionalElementsProcessed, final Map<VersionedEntity, Set<VersionedEntity>> functionalElementsWaitingForRequiredFE) throws CIMException {
		for(SLD_FunctionalEntity requiredFunctionalEntity : functionalElement.getLocallyRequiredFEs()) {
			// Required entities that are not SLD_FunctionalElement instances are ignored.
			if(requiredFunctionalEntity instanceof SLD_FunctionalElement) {
				SLD_FunctionalElement requiredFunctionalElement = (SLD_FunctionalElement)requiredFunctionalEntity;
				VersionedEntity foreignKey = new VersionedEntity(requiredFunctionalElement.getName(), requiredFunctionalElement.getVendor(), requiredFunctionalElement.getVersion(), VersionedEntity.convertTypeToInt(requiredFunctionalElement));
				FunctionalElementIF foreignFE = functionalElementsProcessed.get(foreignKey);
				if(foreignFE != null) {
					readFunctionalElement.addRequiredFunctionalElement(foreignFE);
				}
				else {
					// Gets or creates the waiting set; being a HashSet, it records a repeated
					// request from the same element only once.
					Set<VersionedEntity> waitingSet = functionalElementsWaitingForRequiredFE.get(foreignKey);
					if(waitingSet == null) {
						waitingSet = new HashSet<VersionedEntity>();
						functionalElementsWaitingForRequiredFE.put(foreignKey, waitingSet);
					}
					waitingSet.add(new VersionedEntity(functionalElement.getName(), functionalElement.getVendor(), functionalElement.getVersion(), VersionedEntity.convertTypeToInt(functionalElement)));
				}
			}
		}
	}

	private void readFunctionalElementOptionalMembers(final FunctionalElementIF readFunctionalElement, final SLD_FunctionalElement functionalElement, final Set<VersionedEntity> scViaFeatures, final Set<VersionedEntity> installedFESet, final Map<VersionedEntity, FunctionalElementIF> functionalElementsProcessed, final Map<VersionedEntity, Set<VersionedEntity>> functionalElementsWaitingForRequiredFE, final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws CIMException {
		// Each optional member goes through readFunctionalElement, which reuses instances already
		// read; a null result occurs only for unknown types and is traced and skipped.
		for(SLD_FunctionalElement optionalMember : functionalElement.getOptionalMembers()) {
			FunctionalElementIF readOptionalMember = readFunctionalElement(optionalMember, scViaFeatures, installedFESet, functionalElementsProcessed, functionalElementsWaitingForRequiredFE, softwareComponentNameToObjectMapping);
			if(readOptionalMember != null) {
				readFunctionalElement.addOptionalMember(readOptionalMember);
			}
			else {
				//
				// If this happens there is something fundamentally wrong in FE reading logic (not processing optional relationships at all)
				//
				getTracer().error(getClass(), "Cannot find optional member ({0}, {1}, {2}) of element {3}, {4}, {5})", new Object[]{optionalMember.getName(), optionalMember.getVendor(), optionalMember.getVersion(), functionalElement.getName(), functionalElement.getVendor(), functionalElement.getVersion()});
			}
		}
	}

	private void readFunctionalElementCoreMembers(final FunctionalElementIF readFunctionalElement, final SLD_FunctionalElement functionalElement, final Set<VersionedEntity> scViaFeatures, final Set<VersionedEntity> installedFESet, final Map<VersionedEntity, FunctionalElementIF> functionalElementsProcessed, final Map<VersionedEntity, Set<VersionedEntity>> functionalElementsWaitingForRequiredFE, final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws CIMException {
		// Core members are read the same way as optional members, and before them, because
		// readFunctionalElementDetails calls this method first.
		for(SLD_FunctionalElement coreMember : functionalElement.getCoreMembers()) {
			FunctionalElementIF readCoreMember = readFunctionalElement(coreMember, scViaFeatures, installedFESet, functionalElementsProcessed, functionalElementsWaitingForRequiredFE, softwareComponentNameToObjectMapping);
			if(readCoreMember != null) {
				readFunctionalElement.addCoreMember(readCoreMember);
			}
			else {
				//
				// If this happens there is something fundamentally wrong in FE reading logic (not processing core relationships at all)
				//
				getTracer().error(getClass(), "Cannot find core member ({0}, {1}, {2}) of element {3}, {4}, {5})", new Object[]{coreMember.getName(), coreMember.getVendor(), coreMember.getVersion(), functionalElement.getName(), functionalElement.getVendor(), functionalElement.getVersion()});
			}
		}
	}

	private SoftwareUnitIF readSoftwareUnit(final SLD_SoftwareUnit su, final Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping) throws CIMException {
		// Unlike the direct components of elements, the components of a unit get no feature
		// cross-check; runtime linking again matches on name and vendor only.
		SoftwareUnitIF result = new SoftwareUnit(su.getName(), su.getVendor(), su.getVersion());
		result.setCaption(su.getCaption());
		result.setDescription(su.getDescription());
		result.setIdentifyingNumber(su.getIdentifyingNumber());
		for(SLD_SoftwareComponentVersion sc : su.getSoftwareComponentVersions()) {
			MetaSoftwareComponent readSC = new MetaSoftwareComponent(sc.getName(), sc.getVendor(), sc.getVersion());
			readSC.setRuntimeType(sc.getRuntimeType());
			result.addDirectComponent(readSC);
			SoftwareComponentIF runtimeSC = softwareComponentNameToObjectMapping == null ? null : softwareComponentNameToObjectMapping.get(new StringPair(readSC.getName(), readSC.getVendor()));
			if(runtimeSC != null) {
				readSC.setSystemComponent(runtimeSC); 
			}
		}
		return result;
	}

	/**
	 * Collects the distinct products referenced through any functional element's product versions,
	 * keeping the order of first appearance; many versions share one product, so products are
	 * deduplicated by their name/vendor pair.
	 */
	private List<SLD_Product> findProductLinesWithFunctionalElements(final WBEMClient client) throws CIMException {
		List<SLD_Product> allProducts = new ArrayList<SLD_Product>();
		Set<StringPair> allProductKeys = new HashSet<StringPair>();
		for(SLD_FunctionalEntity fe : SLD_FunctionalElement.getAllFunctionalEntitys(client, false)) {
			if(fe instanceof SLD_FunctionalElement) {
				for(SLD_ProductVersion pr : ((SLD_FunctionalElement)fe).getProducts()) {
					// Set.add returns false for a pair already seen, so each product is added to
					// the list only once.
					if(allProductKeys.add(new StringPair(pr.getProduct().getName(), pr.getProduct().getVendor()))) {
						allProducts.add(pr.getProduct());
					}
				}
			}
		}
		return allProducts;
	}

	/**
	 * Collects the SC keys of all software units of the version, which
	 * readDirectlyReferencedSoftwareComponents checks against when the cross-check property is on.
	 */
	private Set<VersionedEntity> findSCsInProductVersionFeatures(final SLD_ProductVersion productVersion) throws CIMException {
		Set<VersionedEntity> result = new HashSet<VersionedEntity>();
		for(SLD_SoftwareUnit unit : productVersion.getSoftwareUnits()) {
			for(SLD_SoftwareComponentVersion sc : unit.getSoftwareComponentVersions()) {
				result.add(new VersionedEntity(sc.getName(), sc.getVendor(), sc.getVersion(), VersionedEntity.SC));
			}
		}
		return result;
	}

	private ProductInstalledStatus checkForInstalledProductAndFindInstalledFEs(final SLD_ProductVersion productVersion, final SLD_ApplicationSystem localSystem, final Set<VersionedEntity> installedFESet) throws CIMException {
		// There are three outcomes: NOT_APPLICABLE without a local system, NOT_INSTALLED when the
		// version has no installed products, and INSTALLED as soon as one exists, even if it lists
		// no installed elements.
		ProductInstalledStatus installedProductStatus = localSystem == null ? ProductInstalledStatus.NOT_APPLICABLE : ProductInstalledStatus.NOT_INSTALLED;
		if(localSystem != null) {
			for(SLD_InstalledProduct installedProduct : productVersion.getInstalledProducts()) {
				installedProductStatus = ProductInstalledStatus.INSTALLED;
				for(SLD_FunctionalElement installedFE : installedProduct.getInstalledFunctionalElements(localSystem, true)) {
					// Keys are built the same way as in readFunctionalElement, so its contains
					// check matches these entries.
					installedFESet.add(new VersionedEntity(installedFE.getName(), installedFE.getVendor(), installedFE.getVersion(), VersionedEntity.convertTypeToInt(installedFE)));
				}
			}
		}
		return installedProductStatus;
	}

	private boolean accept(final SLD_FunctionalElement fe) {
		// True only for SLD_DeploymentUnit or SLD_FunctionalUnit instances; any other kind of
		// element is not taken as a top-level element of a product version.
		return !(fe instanceof SLD_DeploymentUnit) && !(fe instanceof SLD_FunctionalUnit) ? false : true;
	}

	private void setupLogging(final FunctionalElementsDetectorProperties detectorProperties) {
		// The default severity is always reset, while the log and trace directories change only
		// when they are set; otherwise Logger keeps its current ones.
		Logger.setDefaultSeverity();
		if(detectorProperties.getLogDirectory() != null) Logger.setLogDirectory(detectorProperties.getLogDirectory());
		if(detectorProperties.getTraceDirectory() != null) Logger.setTraceDirectory(detectorProperties.getTraceDirectory());
	}

	private void checkPropertiesForSlDomainDetection(final FunctionalElementsDetectorProperties detectorProperties) {
		// Both values must be present before an SL domain client is configured from them.
		SDT.check(detectorProperties.getSecuteStoreFileLocation() != null, "fuDetectorProps.getSecuteStoreFileLocation() != null");
		SDT.check(detectorProperties.getSystemID() != null, "fuDetectorProps.getSystemID() != null");
	}

	private void checkPropertiesForFileDetection(final FunctionalElementsDetectorProperties detectorProperties) {
		// Only the tmp directory is required for file input, because both the file-access client
		// and the SCA extraction write there.
		SDT.check(detectorProperties.getTmpDirectoryLocation() != null, "fuDetectorProps.getTmpDirectoryLocation() != null");
	}

	//
	// Inner helper class to handle a version for entities
	//
	private static class VersionedEntity {

		/**
		 * Type codes keep keys of different kinds apart, so an SC and a usage type with the same
		 * name, vendor and version are different keys; UNKNOWN marks elements that are not read at
		 * all.
		 */
		public static final int UNKNOWN = 0;
		public static final int SC = 1;
		public static final int FU = 2;
		public static final int UT = 3;
		public static final int DU = 4;

		/**
		 * The constructor overwrites these defaults, so a null argument is stored as null, and
		 * equals and hashCode then throw NullPointerException.
		 */
		public String name = "";
		public String vendor = "";
		public String version = "";
		public int type = UNKNOWN;

		public VersionedEntity(final String name, final String vendor, final String version, final int type) {
			this.name = name;
			this.vendor = vendor;
			this.version = version;
			this.type = type;
		}

		public boolean equals(final Object obj) {
			// Equality covers all four fields, which keeps it consistent with hashCode.
			if(obj == null || !(obj instanceof VersionedEntity)) return false;
			VersionedEntity candidate = (VersionedEntity)obj;
			return candidate.name.equals(name) && candidate.vendor.equals(vendor) && candidate.version.equals(version) && candidate.type == type;
		}

		public int hashCode() {
			// Sum of the three string hashes plus the type code; for example "a", "b", "c" with FU
			// gives 97 + 98 + 99 + 2 = 296. Swapping name and vendor gives the same hash, but
			// equals still tells the two keys apart.
			return name.hashCode() + vendor.hashCode() + version.hashCode() + type;
		}

		public static int convertTypeToInt(final FunctionalElementIF element) {
			// UsageTypeIF is tested before FunctionalUnitIF, so an object implementing both counts
			// as UT; the SLD overload tests in the same order, which keeps model and SLD keys
			// consistent.
			return element instanceof UsageTypeIF ? UT : (element instanceof FunctionalUnitIF ? FU : (element instanceof DeploymentUnitIF ? DU : UNKNOWN));
		}

		public static int convertTypeToInt(final SLD_FunctionalElement element) {
			return element instanceof SLD_UsageType ? UT : (element instanceof SLD_FunctionalUnit ? FU : (element instanceof SLD_DeploymentUnit ? DU : UNKNOWN));
		}

		private static FunctionalElementIF createNewFunctionalElement(final String name, final String vendor, final String version, final int type) {
			// Returns null for SC or UNKNOWN; readFunctionalElement returns before calling this
			// with UNKNOWN, and SC is never passed.
			FunctionalElementIF result = null;
			switch(type) {
				case UT: result = new UsageType(name, vendor, version); break;
				case FU: result = new FunctionalUnit(name, vendor, version); break;
				case DU: result = new DeploymentUnit(name, vendor, version); break;
			}
			return result;
		}
	}

}
