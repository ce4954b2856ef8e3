package com.sap.sdt.j710.componentvalidator;

import com.sap.sdt.cvl.logging.api.Logger;
import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.provider.api.AbstractArchiveManagerFactory;
import com.sap.sdt.cvl.provider.api.AbstractCVERSAccessManagerFactory;
import com.sap.sdt.cvl.provider.api.ComponentProviderCreationException;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sdt.cvl.validator.api.AbstractComponentValidatorFactory;
import com.sap.sdt.cvl.validator.api.ComponentValidationResultIF;
import com.sap.sdt.cvl.validator.api.ComponentValidatorCreationException;
import com.sap.sdt.cvl.validator.api.ComponentValidatorException;
import com.sap.sdt.cvl.validator.api.ComponentValidatorIF;
import com.sap.sdt.cvl.validator.api.ForeignValidationResultIF;
import com.sap.sdt.cvl.validator.api.OwnValidationResultIF;
import com.sap.sdt.cvl.validator.api.RequirementValidationResultIF;
import com.sap.sdt.cvl.validator.api.ValidationResultsIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentResult;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorProcessingException;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorProperties;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentsValidationResult;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.info.IP;
import com.sap.sql.connect.OpenSQLDataSource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Validator for support package upgrade dependencies and import dependencies.
 * It adapts the results of the CVL to the component validator API.
 */
public class ComponentValidator extends AbstractComponentValidator implements
		ComponentValidatorTraceIF, MsgIdConstants {

	/** Constants used for setting up the secure store */
	private static final String SAPSECFILE = "SAPSECFILE";
	private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";
	private static final String SAPKEYFILE = "SAPKEYFILE";
	
	/** Prefix for the standard datasource name */
	private static final String DATASOURCE_PREFIX = "jdbc/pool/";
	
	/** Component provider for system information */
	private ComponentsProviderIF systemComponentProvider;
	
	/** Direct source of system information */
	private ManagedComponentIF[] sourceVector = null;
	
	/**
	 * Public constructor for component validator
	 * @param compValidatorProps properties for the ComponentValidator
	 */
	public ComponentValidator(ComponentValidatorProperties compValidatorProps) {
		// Logging is configured after the superclass constructor, so anything the superclass logs
		// during construction goes to the earlier directories.
		super(compValidatorProps);
		setupLogging(compValidatorProps);
	}

	/**
	 * Method to allow caller to directly set system information that would otherwise
	 * have to be queried from the database
	 * @param v the system components
	 * @throws ComponentValidatorProcessingException 
	 */
	public synchronized void setSourceComponentsVector(final ManagedComponentIF[] v) throws ComponentValidatorProcessingException {
		// Assigning null here makes the refresh below fall back to the database-backed provider.
		sourceVector = v;
		// Rebuild the provider immediately so that later validations see the supplied components
		// instead of a previously cached provider.
		refreshSystemInfo(); // Updates component provider
	}
	
	/**
	 * Refreshes the component provider for system information
	 * 
	 * @throws ComponentValidatorProcessingException
	 */
	public void refreshSystemInfo() throws ComponentValidatorProcessingException {
		try {
			// The cached provider is replaced unconditionally, even if one already exists. A
			// creation failure leaves the previous provider in place.
			systemComponentProvider = obtainSystemComponentsProvider();
		} catch (ComponentProviderCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.001", new JavaException(e));
		}
	}

	/**
	 * @see com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator#validateAllDependencies(com.sap.sdt.j2ee.model.SupportPackageIF[], java.lang.String[])
	 */
	protected ComponentsValidationResult validateAllDependencies(final SupportPackageIF[] supportPackages, final String[] fileLocations)
			throws ComponentValidatorProcessingException {
		try {
			// A new validator and a new archive provider are built on every call. Only the system
			// provider is cached across calls.
			final ComponentValidatorIF validator = obtainComponentValidator(fileLocations);
			final ValidationResultsIF cvlResults = validator.validateAllForOwnAndForeignDependencies();
			getTracer().debug(this.getClass(), "CVL validateAllForOwnAndForeignDependencies returned {0}", cvlResults);
			final ComponentsValidationResult results = obtainValidationResult(cvlResults);
			// DC version checks are added only where the system is the source. The foreign-only
			// check and the two-file-set upgrade check return the CVL result without them.
			return updateResultsWithDcVersionChecks(results, supportPackages, fileLocations);
		} catch (final ComponentProviderCreationException e) {
			// Provider creation failures map to 002, and every other CVL failure maps to 003. A
			// ComponentValidatorProcessingException raised while obtaining the system provider
			// passes through unchanged.
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.002", new JavaException(e));
		} catch (final ComponentValidatorCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		} catch (final ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		} catch (final ComponentValidatorException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		}
	}
	
	/**
	 * @see com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator#validateForeignDependencies(com.sap.sdt.j2ee.model.SupportPackageIF[], java.lang.String[])
	 */
	protected ComponentsValidationResult validateForeignDependencies(SupportPackageIF[] supportPackages, String[] fileLocations)
			throws ComponentValidatorProcessingException {
		try {
			final ComponentValidatorIF validator = obtainComponentValidator(fileLocations);
			final ValidationResultsIF results = validator.validateAllForForeignDependencies();
			return obtainValidationResult(results);
		} catch (final ComponentProviderCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.002", new JavaException(e));
		} catch (final ComponentValidatorCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		} catch (final ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		} catch (final ComponentValidatorException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		}
	}
	
	/**
	 * @see com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator#validateUpgradeDependencies(com.sap.sdt.j2ee.model.SupportPackageIF[], java.lang.String[])
	 */
	protected ComponentsValidationResult validateUpgradeDependencies(
			final SupportPackageIF[] supportPackages, final String[] fileLocations)
			throws ComponentValidatorProcessingException {
		try {
			final ComponentValidatorIF validator = obtainComponentValidator(fileLocations);
			final ValidationResultsIF cvlResults = validator.validateAllForOwnDependencies();
			final ComponentsValidationResult results = obtainValidationResult(cvlResults);
			return updateResultsWithDcVersionChecks(results, supportPackages, fileLocations);
		} catch (final ComponentProviderCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.002", new JavaException(e));
		} catch (final ComponentValidatorCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		} catch (final ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		} catch (final ComponentValidatorException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		}
	}
	
	/**
	 * @see com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator#validateUpgradeDependencies(com.sap.sdt.j2ee.model.SupportPackageIF[], java.lang.String[], com.sap.sdt.j2ee.model.SupportPackageIF[], java.lang.String[])
	 */
	protected ComponentsValidationResult validateUpgradeDependencies(final SupportPackageIF[] sourcePackages, final String[] sourceLocations,
			final SupportPackageIF[] targetPackages, final String[] targetLocations)
			throws ComponentValidatorProcessingException {
		try {
			// Both sides come from archive files, so the system provider, the database and the
			// secure store are not used here.
			final ComponentValidatorIF validator = obtainComponentValidator(sourceLocations, targetLocations);
			final ValidationResultsIF cvlResults = validator.validateAllForOwnDependencies();
			final ComponentsValidationResult results = obtainValidationResult(cvlResults);
			// Returned without DC version checks, because no system state is involved in this
			// comparison.
			return results;
		} catch (final ComponentProviderCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.002", new JavaException(e));
		} catch (final ComponentValidatorCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		} catch (final ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		} catch (final ComponentValidatorException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.003", new JavaException(e));
		}
	}

	
	/**
	 * Is this support package entry SOM predecesor-versioned?
	 * 
	 * @param sp a SPOM entry
	 * 
	 * @return true if the SPOM entry for this support package has successor-predecessor links
	 * @throws ComponentValidatorProcessingException
	 */
	public boolean hasPredecessorInformation(final SupportPackageIF sp) throws ComponentValidatorProcessingException {
    	// An archive location takes precedence. The system lookup by name and vendor is used only
    	// when the entry has no file.
    	if (sp.getArchiveLocation() != null) {
    		return hasPredecessorInformation(sp.getArchiveLocation());
    	}
    	return hasPredecessorInformation(sp.getName(), sp.getVendor());
	}
	
	/**
	 * @see com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator#hasPredecessorInformation(java.lang.String, java.lang.String)
	 */
	public boolean hasPredecessorInformation(final String name, final String vendor) throws ComponentValidatorProcessingException {
		try {
			final ComponentsProviderIF componentsProvider = getSystemComponentsProvider();
			final SoftwareComponentVersionIF version = getVersionFromProvider(componentsProvider, name, vendor);
			// True only when the component is installed and its version carries a predecessor
			// link. An unknown component gives false, not an exception.
			return (version != null) && (version.getSourcePointer() != null);
		} catch (final ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.010", new String[] {name, vendor}, new JavaException(e));
		}
	}
	
	/**
	 * @see com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator#hasPredecessorInformation(java.lang.String)
	 */
	public boolean hasPredecessorInformation(final String spFileLocation) throws ComponentValidatorProcessingException {
		try {
			final SoftwareComponentVersionIF version = getVersionFromFile(spFileLocation);
			return (version != null) && (version.getSourcePointer() != null);
		} catch (final ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.011", new String[] {spFileLocation}, new JavaException(e));
		}
	}
	
	/**
	 * @see com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator#getFirstCompatiblePredecessor(com.sap.sdt.j2ee.model.SupportPackageIF, java.lang.String)
	 */
	public SupportPackageIF getFirstCompatiblePredecessor(final SupportPackageIF source, final String targetFileLocation) throws ComponentValidatorProcessingException {
    	// As above, a file location wins over a lookup by name and vendor in the system.
    	if (source.getArchiveLocation() != null) {
    		return getFirstCompatiblePredecessor(source.getArchiveLocation(), targetFileLocation);
    	}
    	return getFirstCompatiblePredecessor(source.getName(), source.getVendor(), targetFileLocation);
	}
	
	/**
	 * @see com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator#getFirstCompatiblePredecessor(java.lang.String, java.lang.String)
	 */
	public SupportPackageIF getFirstCompatiblePredecessor(final String sourceFileLocation, final String targetFileLocation) throws ComponentValidatorProcessingException {
		try {
			// If either file yields no version, the result is null rather than an exception.
			return getFirstCompatiblePredecessor(getVersionFromFile(sourceFileLocation), getVersionFromFile(targetFileLocation));
		} catch (final ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.012", new String[] {sourceFileLocation, targetFileLocation}, new JavaException(e));
		} catch (NotValidAttributeException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.012", new String[] {sourceFileLocation, targetFileLocation}, new JavaException(e));
		}
	}
		
	/**
	 * @see com.sap.sdt.j2ee.tools.componentvalidator.AbstractComponentValidator#getFirstCompatiblePredecessor(java.lang.String, java.lang.String, java.lang.String)
	 */
	public SupportPackageIF getFirstCompatiblePredecessor(final String sourceName, final String sourceVendor, final String targetFileLocation) throws ComponentValidatorProcessingException {
		try {
			final ComponentsProviderIF componentsProvider = getSystemComponentsProvider();
			// The source is read from the installed system and the target from the file. A
			// component that is not installed gives null.
			return getFirstCompatiblePredecessor(getVersionFromProvider(componentsProvider, sourceName, sourceVendor), getVersionFromFile(targetFileLocation));
		} catch (final ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.013", new String[] {sourceName, sourceVendor, targetFileLocation}, new JavaException(e));
		} catch (NotValidAttributeException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.013", new String[] {sourceName, sourceVendor, targetFileLocation}, new JavaException(e));
		}
	}
	
	/**
	 * Returns the first compatible predecessor for the target component version
	 * @param source starting point for search for predecessor
	 * @param target provider needed
	 * @return the predecessor as support package, or null if none matches
	 * @throws ComponentProviderException
	 * @throws NotValidAttributeException 
	 */
	private SupportPackageIF getFirstCompatiblePredecessor(final SoftwareComponentVersionIF source, final SoftwareComponentVersionIF target)
	  throws ComponentProviderException, NotValidAttributeException {
		// Null here means that no version in the source's predecessor chain has the target's
		// provider.
		SupportPackage result = null;
		if ((source != null) && (target != null)) {
			SoftwareComponentVersionIF src = source;
			// Follow the predecessor chain from the source until a version is found whose provider
			// equals the target's provider. The walk also stops at the end of the chain or at the
			// first version with a null provider. In that case nothing further back is examined,
			// even if an older link would match.
			while ((src != null) && (src.getProvider() != null) && !src.getProvider().equals(target.getProvider())) {
			  src = src.getSourcePointer();
			}
			// Repeat the provider test because the loop may have ended on a null link or a null
			// provider rather than on a match. Only a real match produces a result; otherwise null
			// is returned.
			if ((src != null) && (src.getProvider() != null) && src.getProvider().equals(target.getProvider())) {
			  // Build a detached model pair from the matched version. The component carries the
			  // release level, and the support package carries the SP and patch levels. Each side
			  // refers to the other, so callers can navigate in either direction.
			  SoftwareComponent sc = new SoftwareComponent(src.getComponent().getName(), src.getComponent().getVendor(), src.getVersionInfo().getReleaseLevel().toString());
			  sc.setProvider(src.getProvider());
			  result = new SupportPackage(null, String.valueOf(src.getVersionInfo().getSupportPackageLevel()));
			  result.setSoftwareComponent(sc);
			  sc.setCurrentSupportPackage(result);
			  result.setProvider(src.getProvider());
			  result.setPatchLevel(String.valueOf(src.getVersionInfo().getPatchLevel()));
			} // found provider match
		}
		return result;
	}
	
	/** 
	 * Obtains a CVL SoftwareComponentVersionIF representing the version specified in a Support Package File
	 * @param spFileLocation full path name
	 * @return version information for a support package in the file system
	 * @throws ComponentProviderException 
	 */
	private SoftwareComponentVersionIF getVersionFromFile(final String spFileLocation) throws ComponentProviderException {
		// Each file lookup builds a fresh single-file archive provider.
		final ComponentsProviderIF fileInfoProvider = obtainDeploymentSetComponentsProvider(new String[] {spFileLocation});
		final SoftwareComponentVersionIF[] versions = fileInfoProvider.getAllVersions();
		// Only the first version found in the file is used. A null or empty version list yields
		// null, and callers treat that as "no information".
		final SoftwareComponentVersionIF componentVersion = ((versions != null) && (versions.length > 0)) ? versions[0] : null;
		return componentVersion;
	}
	
	/**
	 * Obtains a CVL SoftwareComponentVersionIF representing the name and vendor in the system
	 * @param componentsProvider CVL provider that has access to information in the system
	 * @param name component name
	 * @param vendor component vendor
	 * 
	 * @return the matching SoftwareComponentVersionIF for the name and vendor in the system provider
	 * @throws ComponentProviderException
	 */
	private SoftwareComponentVersionIF getVersionFromProvider(final ComponentsProviderIF componentsProvider, final String name, final String vendor) throws ComponentProviderException {
		// The lookup key is an ad hoc SoftwareComponentIF identified only by name and vendor. Both
		// must be non-null, because equals and hashCode dereference them.
		final SoftwareComponentVersionIF componentVersion = componentsProvider.findVersion(new SoftwareComponentIF() {
			public String getName() {
				return name;
			}
			public String getVendor() {
				return vendor;
			}
			public boolean equals(final Object obj) {
				final SoftwareComponentIF candidate = (SoftwareComponentIF) obj;
				return candidate.getName().equals(name) && candidate.getVendor().equals(vendor);
			}
			public int hashCode() {
				// The hash combines exactly the two fields that equals compares, so equal keys
				// always hash alike.
				return vendor.hashCode() + name.hashCode();
			}});
		return componentVersion;
	}

	// Private methods
	/**
	 * Returns a CVL ComponentValidatorIF that has system versions as the source
	 * and the support packages to be imported as the target
	 * @param fileLocations full path names for the archive files to be inspected
	 * @return the CVL ComponentValidatorIF object for version validations
	 * @throws ComponentValidatorProcessingException
	 * @throws ComponentProviderCreationException
	 * @throws ComponentValidatorCreationException
	 */
	private ComponentValidatorIF obtainComponentValidator(final String[] fileLocations) throws ComponentValidatorProcessingException, ComponentProviderCreationException, ComponentValidatorCreationException {
		// System components form the source side and the archives to be imported form the target
		// side.
		return AbstractComponentValidatorFactory.getInstance().createComponentValidator(getSystemComponentsProvider(), obtainDeploymentSetComponentsProvider(fileLocations));
	}

	/**
	 * Returns a CVL ComponentValidatorIF that has DC information in the source
	 * and the information version to be imported as the target
	 * @param sourceLocations full path names for the archive source files to be inspected
	 * @param targetLocations full path names for the archive target files to be inspected
	 * @return the CVL ComponentValidatorIF object for version validations
	 * @throws ComponentValidatorProcessingException
	 * @throws ComponentProviderCreationException
	 * @throws ComponentValidatorCreationException
	 */
	private ComponentValidatorIF obtainComponentValidator(final String[] sourceLocations, final String[] targetLocations) throws ComponentValidatorProcessingException, ComponentProviderCreationException, ComponentValidatorCreationException {
		// Both sides are read from archive files.
		return AbstractComponentValidatorFactory.getInstance().createComponentValidator(obtainDeploymentSetComponentsProvider(sourceLocations), obtainDeploymentSetComponentsProvider(targetLocations));
	}

	/**
	 * Returns a provider of information originating in a file system
	 * @param fileLocations full path names for the source files to be inspected
	 * @return the provider
	 * @throws ComponentProviderCreationException
	 */
	private ComponentsProviderIF obtainDeploymentSetComponentsProvider(
			final String[] fileLocations)
			throws ComponentProviderCreationException {
		return AbstractArchiveManagerFactory.getInstance().createComponentsProvider(fileLocations);
	}

	/**
	 * Returns a provider of component information originating in the current system
	 * @return the provider of a system DC
	 * @throws ComponentValidatorProcessingException
	 * @throws ComponentProviderCreationException
	 */
	private ComponentsProviderIF getSystemComponentsProvider()
			throws ComponentValidatorProcessingException,
			ComponentProviderCreationException {
		// The system provider is created lazily on first use and then reused. It is replaced only
		// through refreshSystemInfo, which setSourceComponentsVector also calls.
		if (systemComponentProvider == null) {
			systemComponentProvider = obtainSystemComponentsProvider();
		}
		return systemComponentProvider;
	}

	/**
	 * Returns a provider of component information originating in the current system
	 * @return the provider of a system DC
	 * @throws ComponentValidatorProcessingException
	 * @throws ComponentProviderCreationException
	 */
	private ComponentsProviderIF obtainSystemComponentsProvider() throws ComponentValidatorProcessingException, ComponentProviderCreationException {
		try {
			// Components supplied by the caller take precedence over the database. The secure
			// store and data source are touched only when no components were supplied.
			if (sourceVector != null) {
				return new SourceComponentProvider(sourceVector); 
			}
			return AbstractCVERSAccessManagerFactory.getInstance().createComponentsProvider(obtainDataSource());
		} catch (SQLException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.710.001", new JavaException(e));
		}
	}
	
	/**
	 * Retrieve the data source from the secure store
	 */
	private DataSource obtainDataSource() throws SQLException {
		// These are JVM-wide system properties, so they are read by the OpenSQL data source
		// created below and are visible to everything else in the process. The key file property
		// is set only when a key is configured. Otherwise any value set earlier in the process
		// stays in effect.
		System.setProperty(SAPSECFILE, getComponentValidatorProperties().getSecStoreFile());
		System.setProperty(SAPSYSTEMNAME, getComponentValidatorProperties().getSapSid());
		if (getComponentValidatorProperties().getSecStoreKey() != null) {
			System.setProperty(SAPKEYFILE, getComponentValidatorProperties().getSecStoreKey());
		}
		final OpenSQLDataSource osds = OpenSQLDataSource.newInstance();
		// The data source name is the prefix followed by the SID. For example, SID "ABC" gives
		// "jdbc/pool/ABC".
		osds.setDataSourceName(DATASOURCE_PREFIX + getComponentValidatorProperties().getSapSid());
		return osds;
	}

	/**
	 * Returns an Option-based result corresponding to a CVL validation result
	 * @param results results of a successful CVL validation
	 * @return the result object
	 */
	private ComponentsValidationResult obtainValidationResult(final ValidationResultsIF results) {
		// The CVL success flag maps to overall status 1, and any failure maps to 3.
		final ComponentsValidationResult adaptedResult = new ComponentsValidationResult();
		// status 1: success, 3: failure
		adaptedResult.setStatus(results.isSuccess() ? 1 : 3);
		updateComponentResults(adaptedResult, results.getDetails());
		return adaptedResult;
	}
	
	/**
	 * Updates the Option-based result corresponding to a CVL validation result
	 * details the details of a successful CVL validation
	 */
	private void updateComponentResults(final ComponentsValidationResult adaptedResult, final ComponentValidationResultIF[] details) {
		// Results are grouped by component, using the component objects' own equals and hashCode.
		// An own detail and a foreign detail for the same component are merged into one
		// ComponentResult, with one setting the upgrade status and the other the dependency
		// status. A second detail of the same kind for a component overwrites that status and
		// appends its descriptions.
		final Map compToResult = new HashMap();
		// Null details are treated as empty, which yields an empty component result array.
		final int l = details != null ? details.length : 0;
		for (int i = 0; i < l; i++) {
			final ComponentValidationResultIF detail = details[i];
			// Results are keyed by the component of the new version, so every detail must carry a
			// new version.
			final SoftwareComponentIF component = detail.getNewVersion().getComponent();
			ComponentResult result = (ComponentResult) compToResult.get(component);
			if (result == null) {
				result = new ComponentResult();
				result.setComponentName(component.getName());
				result.setComponentVendor(component.getVendor());
				compToResult.put(component, result);
			}
			// A detail of any other type still creates an entry with name and vendor, but leaves
			// both statuses unset.
			if (detail instanceof OwnValidationResultIF) {
				result.setUpgradeStatus(detail.isSuccess() ? 1 : 3);
				addDescriptions(result, (OwnValidationResultIF) detail);
			} else if (detail instanceof ForeignValidationResultIF) {
				result.setDependencyStatus(detail.isSuccess() ? 1 : 3);
				addDescriptions(result, (ForeignValidationResultIF) detail);
			}
		}
		// HashMap values come back in no defined order, so the component results are not sorted by
		// input order or by name.
		adaptedResult.setComponentResults((ComponentResult[]) compToResult.values().toArray(new ComponentResult[0]));
	}

	/**
	 * Update a ComponentResult object corresponding to a CVL validation result
	 * @param result the objects receiving the details from the validation result object
	 */
	private void addDescriptions(final ComponentResult result, final OwnValidationResultIF detail) {
		try {
			final String vendorComponent = detail.getNewVersion().getComponent().getVendor();
			final String nameComponent = detail.getNewVersion().getComponent().getName();
			final String nameProvider = detail.getNewVersion().getProvider();
			final String releaseNewComp = detail.getNewVersion().getVersionInfo().getReleaseLevel().getRelease();
			final String spLevelNewComp = String.valueOf(detail.getNewVersion().getVersionInfo().getSupportPackageLevel());
			final String patchNewComp = String.valueOf(detail.getNewVersion().getVersionInfo().getPatchLevel());
			String[] params = null;
			// The existing version is read only on failure. A successful own result may lack one.
			if (!detail.isSuccess()) {
				final String releaseOldComp = detail.getExistingVersion().getVersionInfo().getReleaseLevel().getRelease();
				final String spLevelOldComp = String.valueOf(detail.getExistingVersion().getVersionInfo().getSupportPackageLevel());
				final String patchOldComp = String.valueOf(detail.getExistingVersion().getVersionInfo().getPatchLevel());
				// String.valueOf renders a missing old provider as "null" in the message. The new
				// provider above is passed as is.
				final String nameProviderOld = String.valueOf(detail.getExistingVersion().getProvider());
				params = new String[] {vendorComponent, nameComponent, releaseOldComp, spLevelOldComp, patchOldComp, nameProviderOld, releaseNewComp, spLevelNewComp, patchNewComp, nameProvider};
				getLogger().error(this.getClass(), "msg.componentvalidator.710.005", params);
				result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.710.005", params));
			}
			// This check is independent of success, so a single detail can add both the failure
			// message and the not-found message.
			if (detail.isNotFoundInSystem()) {
				params = new String[] { vendorComponent, nameComponent, releaseNewComp, spLevelNewComp, patchNewComp, nameProvider};
				getLogger().info(this.getClass(), "msg.componentvalidator.710.004", params);
				result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.710.004", params));
			}
		} catch (final MissingInfoException e) {
			getLogger().error(this.getClass(), e);
		}
	}

	/**
	 * Update a ComponentResult object corresponding to a CVL validation result
	 * @param result the objects receiving the details from the validation result object
	 */
	private void addDescriptions(final ComponentResult result, final ForeignValidationResultIF detail) {
		try {
			// Successful foreign results add no descriptions at all.
			if (!detail.isSuccess()) {
				final String vendorComponent = detail.getNewVersion().getComponent().getVendor();
				final String nameComponent = detail.getNewVersion().getComponent().getName();
				final String nameProvider = detail.getNewVersion().getProvider();
				final String releaseNewComp = detail.getNewVersion().getVersionInfo().getReleaseLevel().getRelease();
				final String spLevelNewComp = String.valueOf(detail.getNewVersion().getVersionInfo().getSupportPackageLevel());
				final String patchNewComp = String.valueOf(detail.getNewVersion().getVersionInfo().getPatchLevel());
				String[] params = {vendorComponent, nameComponent, releaseNewComp, spLevelNewComp, patchNewComp, nameProvider};
				getLogger().error(this.getClass(), "msg.componentvalidator.710.006", params);
				result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.710.006", params));
				final RequirementValidationResultIF[] requirements = detail.getRequirementDetails();
				// Null requirement details are treated as an empty list.
				final int l = requirements != null ? requirements.length : 0;
				for (int i = 0; i < l; i++) {
					final String vendorRequiredComp = requirements[i].getRequiredVersion().getComponent().getVendor();
					final String nameRequiredComp = requirements[i].getRequiredVersion().getComponent().getName();
					final String releaseRequiredComp = requirements[i].getRequiredVersion().getVersionInfo().getReleaseLevel().getRelease();
					final String spLevelRequiredComp = String.valueOf(requirements[i].getRequiredVersion().getVersionInfo().getSupportPackageLevel());
					final String patchRequiredComp = String.valueOf(requirements[i].getRequiredVersion().getVersionInfo().getPatchLevel());
					// Each failed requirement always gets the generic 007 message. The more
					// specific messages below are added on top of it.
					if (!requirements[i].isSuccess()) {
						params = new String[] {vendorComponent, nameComponent, vendorRequiredComp, nameRequiredComp};
						getLogger().error(this.getClass(), "msg.componentvalidator.710.007", params);
						result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.710.007", params));
						// The too-old and incompatible checks are independent, so one requirement
						// can add both 008 and 009. The used version is read only when one was
						// found.
						if (requirements[i].isFoundVersion() && requirements[i].isTooOld()) {
							final String releaseUsedComp = requirements[i].getUsedVersion().getVersionInfo().getReleaseLevel().getRelease();
							final String spLevelUsedComp = String.valueOf(requirements[i].getUsedVersion().getVersionInfo().getSupportPackageLevel());
							final String patchUsedComp = String.valueOf(requirements[i].getUsedVersion().getVersionInfo().getPatchLevel());
							params = new String[] {vendorComponent, nameComponent, vendorRequiredComp, nameRequiredComp, releaseRequiredComp, spLevelRequiredComp, patchRequiredComp, releaseUsedComp, spLevelUsedComp, patchUsedComp};
							getLogger().error(this.getClass(), "msg.componentvalidator.710.008", params);
							result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.710.008", params));
						}
						if (requirements[i].isFoundVersion() && requirements[i].isIncompatible()) {
							final String releaseUsedComp = requirements[i].getUsedVersion().getVersionInfo().getReleaseLevel().getRelease();
							final String spLevelUsedComp = String.valueOf(requirements[i].getUsedVersion().getVersionInfo().getSupportPackageLevel());
							final String patchUsedComp = String.valueOf(requirements[i].getUsedVersion().getVersionInfo().getPatchLevel());
							params = new String[] {vendorComponent, nameComponent, vendorRequiredComp, nameRequiredComp, releaseRequiredComp, spLevelRequiredComp, patchRequiredComp, releaseUsedComp, spLevelUsedComp, patchUsedComp};
							getLogger().error(this.getClass(), "msg.componentvalidator.710.009", params);
							result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.710.009", params));
						}
					}
				}
			}
		} catch (final MissingInfoException e) {
			getLogger().error(this.getClass(), e);
		}
	}

	/**
	 * Sets the log and trace directories
	 * 
	 * @param compValidatorProps
	 */
	private void setupLogging(ComponentValidatorProperties compValidatorProps) {
		// These are static Logger settings. Each new validator redirects the log and trace output
		// for the whole process.
		Logger.setLogDirectory(compValidatorProps.getLogDirectory());
		Logger.setTraceDirectory(compValidatorProps.getTraceDirectory());
	}
}
