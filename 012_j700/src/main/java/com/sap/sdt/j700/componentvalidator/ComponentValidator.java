package com.sap.sdt.j700.componentvalidator;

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
 * The product specific <code>ComponentValidator</code> for 7.00 systems.
 */
public class ComponentValidator extends AbstractComponentValidator
    implements ComponentValidatorTraceIF, MsgIdConstants {
        
    private static final String SAPSECFILE  = "SAPSECFILE";
    private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";
    private static final String SAPKEYFILE   = "SAPKEYFILE";
    private static final String DATASOURCE_PREFIX = "jdbc/pool/";
    
    private ComponentsProviderIF systemComponentProvider;
    /**
     * A null value here means system components come from the database.
     */
    private ManagedComponentIF[] sourceVector = null;
    
    /**
     * Creates the 7.0 specific <code>ComponentValidator</code>.
     * @param compValidatorProps The validator properties, also used to set up logging
     */
    public ComponentValidator(ComponentValidatorProperties compValidatorProps) {
        // Logging is configured after the superclass constructor. The directories are static on
        // Logger, so they apply to the whole process.
        super(compValidatorProps);
        setupLogging(compValidatorProps);
    }

    /**
     * The source components vector
     * @param sourceVector An array of 'managed' software components
     * @throws ComponentValidatorProcessingException occurs if any error happens during initialisation of 
     * component providers - this typically occurs when the system components can't be retrieved<br>
     */
    public synchronized void setSourceComponentsVector(ManagedComponentIF[] sourceVector) throws ComponentValidatorProcessingException {
        // The vector must be stored before the refresh, because the system provider is built from
        // it when it is not null.
        this.sourceVector = sourceVector;
        // The refresh always builds a new system provider, so a cached provider never outlives a
        // change of the source vector.
        refreshSystemInfo();
    }
    
    /**
     * Refreshes the system component provider. This needs, for instance, to be done before validating the first deployment set. 
     * This method is called implicitly from <code>setSourceComponentsVector</code>
     * @throws ComponentValidatorProcessingException occurs if any error happens during initialisation of 
     * component providers - this typically occurs when the system components can't be retrieved<br>
     */
    public void refreshSystemInfo() throws ComponentValidatorProcessingException {
        try {
            // This replaces the cached provider unconditionally, unlike
            // getSystemComponentsProvider, which only fills an empty cache.
            this.systemComponentProvider = obtainSystemComponentsProvider();
        } catch (ComponentProviderCreationException e) {
			// A provider creation failure maps to 700.001 here, while the validation methods map
			// the same exception to 700.002.
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.001",new JavaException(e));
        }
    }

    /**
     * Validates all dependencies - <code>fileLocations</code> must contain at least one entry, <code>supportPackages</code> 
     * is optional (can be <code>nul</code>)<br>  
     * @param supportPackages An array of 'managed' software components
     * @param fileLocations Filenames of the deployment set archives
     * @return An 'equivalent' ComponentValidationResult
     * @throws ComponentValidatorProcessingException occurs if any error happens during initialisation of 
     * component providers - typically occurs when the file components can't be read
     * This method performs validation for both "own" and "foreign" dependencies.
     */
    protected ComponentsValidationResult validateAllDependencies(SupportPackageIF[] supportPackages, String[] fileLocations) throws ComponentValidatorProcessingException {
        ValidationResultsIF cvlResults;
        ComponentsValidationResult results;
        try {
            // Own and foreign dependencies are checked against the system provider, and then the
            // inherited DC version checks are applied to the converted result.
            ComponentValidatorIF validator = obtainComponentValidator(fileLocations);
            cvlResults = validator.validateAllForOwnAndForeignDependencies();
            getTracer().debug(getClass(), "CVL validateAllForOwnAndForeignDependencies returned {0}", cvlResults);
            results = obtainValidationResult(cvlResults);
            return updateResultsWithDcVersionChecks(results, supportPackages, fileLocations);            
        } catch (ComponentProviderCreationException e) {
			// Provider creation failures map to 700.002 and all other validator or provider
			// failures to 700.003. Processing exceptions from the system provider pass through
			// unchanged.
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.002",new JavaException(e));
        } catch (ComponentValidatorCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        } catch (ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        } catch (ComponentValidatorException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        }
    }

    /**
     * Validates the "foreign" dependencies only - <code>fileLocations</code> must contain at least one entry, <code>supportPackages</code> 
     * is optional (can be <code>nul</code>)<br>  
     * @param supportPackages An array of 'managed' software components
     * @param fileLocations Filenames of the deployment set archives
     * @return An 'equivalent' ComponentValidationResult
     * @throws ComponentValidatorProcessingException occurs if any error happens during initialisation of 
     * component providers - typically occurs when the file components can't be read
     * This method performs validation for "foreign" dependencies only<br>.
     */
    protected ComponentsValidationResult validateForeignDependencies(SupportPackageIF[] supportPackages, String[] fileLocations) throws ComponentValidatorProcessingException {
        ValidationResultsIF results;
        try {
            ComponentValidatorIF validator = obtainComponentValidator(fileLocations);
            // Only foreign dependencies are checked here, and no DC version checks are applied.
            results = validator.validateAllForForeignDependencies();
            return obtainValidationResult(results);            
        } catch (ComponentProviderCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.002",new JavaException(e));
        } catch (ComponentValidatorCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        } catch (ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        } catch (ComponentValidatorException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        }
    }

    /**
     * Validates the "own" dependencies only - <code>fileLocations</code> must contain at least one entry, <code>supportPackages</code> 
     * is optional (can be <code>nul</code>)<br>  
     * @param supportPackages An array of 'managed' software components
     * @param fileLocations Filenames of the deployment set archives
     * @return An 'equivalent' ComponentValidationResult
     * @throws ComponentValidatorProcessingException occurs if any error happens during initialisation of 
     * component providers - typically occurs when the file components can't be read
     * This method performs validation for "own" dependencies only<br>.
     */
    protected ComponentsValidationResult validateUpgradeDependencies(SupportPackageIF[] supportPackages, String[] fileLocations) throws ComponentValidatorProcessingException {
        ValidationResultsIF cvlResults;
        ComponentsValidationResult results;
        try {
            ComponentValidatorIF validator = obtainComponentValidator(fileLocations);
            cvlResults = validator.validateAllForOwnDependencies();
            results = obtainValidationResult(cvlResults);
            return updateResultsWithDcVersionChecks(results, supportPackages, fileLocations);
        } catch (ComponentProviderCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.002",new JavaException(e));
        } catch (ComponentValidatorCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        } catch (ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        } catch (ComponentValidatorException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        }
    }

    /**
     * Validates the "own" dependencies between the source and the target deployment set archives.
     * @param sourcePackages An array of 'managed' source software components
     * @param sourceLocations Filenames of the source deployment set archives
     * @param targetPackages An array of 'managed' target software components
     * @param targetLocations Filenames of the target deployment set archives
     * @return An 'equivalent' ComponentValidationResult
     * @throws ComponentValidatorProcessingException occurs if any error happens during archive read or validation
     */
    protected ComponentsValidationResult validateUpgradeDependencies(SupportPackageIF[] sourcePackages, String[] sourceLocations, SupportPackageIF[] targetPackages, String[] targetLocations) throws ComponentValidatorProcessingException {
        ValidationResultsIF cvlResults;
        ComponentsValidationResult results;
        try {
            // Both sides are read from archives, so the system components are not consulted. The
            // result is returned without DC version checks.
            ComponentValidatorIF validator = obtainComponentValidator(sourceLocations, targetLocations);
            cvlResults = validator.validateAllForOwnDependencies();
            results = obtainValidationResult(cvlResults);
            return results;
        } catch (ComponentProviderCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.002",new JavaException(e));
        } catch (ComponentValidatorCreationException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        } catch (ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        } catch (ComponentValidatorException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.003",new JavaException(e));
        }
    }

    /**
     * Checks if the given support package has predecessor information, using its archive if it has one,
     * otherwise the installed system components.<br>
     * @param sp Support Package
     * @return boolean true if <code>supportPackage</code> has predecessor information, otherwise <code>false</code>.
     * @throws ComponentValidatorProcessingException occurs if any error happens during archive read or validation
     */
    public boolean hasPredecessorInformation(SupportPackageIF sp) throws ComponentValidatorProcessingException {
    	// An archive location takes precedence. Only packages without one are looked up among the
    	// installed system components by name and vendor.
    	if (sp.getArchiveLocation() != null) {
    		return hasPredecessorInformation(sp.getArchiveLocation());
    	}
		return hasPredecessorInformation(sp.getName(), sp.getVendor());
    }

    /**
     * Checks if the installed support package given by <code>name</code> and <code>vendor</code> 
     * has predecessor information.<br>
     * @param name
     * @param vendor
     * @return boolean true if <code>supportPackage</code> has predecessor information, otherwise <code>false</code>.
     * @throws ComponentValidatorProcessingException occurs if any error happens during validation
     */
    public boolean hasPredecessorInformation(String name, String vendor) throws ComponentValidatorProcessingException {
        SoftwareComponentVersionIF version;
		try {
			version = getVersionFromProvider(getSystemComponentsProvider(), name, vendor);
			// Predecessor information means the version has a source pointer. A component that is
			// not found counts as having none.
			return ((version != null) && (version.getSourcePointer() != null));
		} catch (ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.010", new String[] {name, vendor}, new JavaException(e));
		} 
    }

    /**
     * Checks if the <code>supportPackage</code> archive specified by <code>spFileLocation</code> 
     * has predecessor information.<br>
     * Returns <code>true</code> if <code>supportPackage</code> has predecessor information, otherwise <code>false</code>.<br>
     * @param spFileLocation the absolute filename of the delivery archive
     * @return boolean true if <code>supportPackage</code> has predecessor information, otherwise <code>false</code>.
     * @throws ComponentValidatorProcessingException occurs if any error happens during file read or validation
     */
    public boolean hasPredecessorInformation(String spFileLocation) throws ComponentValidatorProcessingException {
        SoftwareComponentVersionIF version;
		try {
			version = getVersionFromFile(spFileLocation);
			return ((version != null) && (version.getSourcePointer() != null));
		} catch (ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.011", new String[] {spFileLocation}, new JavaException(e));
		} 
    }

    /**
     * Returns the first compatible predecessor support package for the given source support package.<br>
     * @param source Delivered support package
     * @param targetFileLocation the target file
     * @return The first compatible predecessor support package which was found or <code>null</code>  
     * @throws ComponentValidatorProcessingException 
     */
    public SupportPackageIF getFirstCompatiblePredecessor(SupportPackageIF source, String targetFileLocation) throws ComponentValidatorProcessingException {
    	// As with hasPredecessorInformation, the archive is used when one is set; otherwise the
    	// installed component is used as the source.
    	if (source.getArchiveLocation() != null) {
    		return getFirstCompatiblePredecessor(source.getArchiveLocation(), targetFileLocation);
    	}
    	
    	return getFirstCompatiblePredecessor(source.getName(), source.getVendor(), targetFileLocation);
    }

    /**
     * Returns the first compatible predecessor support package for the given source support package filename.<br>
     * @param sourceFileLocation The source delivery's filename
     * @param targetFileLocation The target delivery's filename
     * @return The first compatible predecessor support package which was found or <code>null</code>  
     * @throws ComponentValidatorProcessingException 
     */
    public SupportPackageIF getFirstCompatiblePredecessor(String sourceFileLocation, String targetFileLocation) throws ComponentValidatorProcessingException {
        SoftwareComponentVersionIF sourceVersion;
        SoftwareComponentVersionIF targetVersion;
		try {
			sourceVersion = getVersionFromFile(sourceFileLocation);
	        targetVersion = getVersionFromFile(targetFileLocation);
			return getFirstCompatiblePredecessor(sourceVersion, targetVersion);
		} catch (ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.012", new String[] {sourceFileLocation, targetFileLocation}, new JavaException(e));
		} catch (NotValidAttributeException exc) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.012", new String[] {sourceFileLocation, targetFileLocation}, new JavaException(exc));
		} 
    }

    /**
     * Returns the first compatible predecessor support package for the given installed support package.<br>
     * @param sourceName The name of an installed support package
     * @param sourceVendor The vendor of an installed support package
     * @param targetFileLocation The delivery's filename
     * @return The first compatible predecessor support package which was found or <code>null</code>  
     * @throws ComponentValidatorProcessingException 
     */
    public SupportPackageIF getFirstCompatiblePredecessor(String sourceName, String sourceVendor, String targetFileLocation) throws ComponentValidatorProcessingException {
        SoftwareComponentVersionIF sourceVersion;
        SoftwareComponentVersionIF targetVersion;
		try {
			sourceVersion = getVersionFromProvider(getSystemComponentsProvider(), sourceName, sourceVendor);
	        targetVersion = getVersionFromFile(targetFileLocation);
			return getFirstCompatiblePredecessor(sourceVersion, targetVersion);
		} catch (ComponentProviderException e) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.013", new String[] {sourceName, sourceVendor, targetFileLocation}, new JavaException(e));
		}  catch (NotValidAttributeException exc) {
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.013", new String[] {sourceName, sourceVendor, targetFileLocation}, new JavaException(exc));
		} 
    }

    private SupportPackageIF getFirstCompatiblePredecessor(SoftwareComponentVersionIF source, SoftwareComponentVersionIF target) throws ComponentProviderException, NotValidAttributeException {
    	SupportPackage result = null;
    	SoftwareComponentVersionIF version;
    	SoftwareComponent sc;
    	
    	// A source or target that could not be resolved yields null rather than an exception.
    	if ((source != null) && (target != null)) {
			// walk back the predecessor chain until a version of the target's provider is reached
			version = source;
			// Walks back the predecessor chain from the source until a version is reached whose
			// provider equals the target's provider. The walk also stops at the end of the chain
			// or at the first version without a provider. The source itself counts, so a source
			// with the target's provider is returned at once.
			while ((version != null) && (version.getProvider() != null) && !(version.getProvider().equals(target.getProvider()))) {
    			version = version.getSourcePointer();
    		}
			// The loop can end without a match, so the provider is checked again. If there is no
			// match, or a version without a provider cuts the chain short, the result stays null.
			if ((version != null) && (version.getProvider() != null) && (version.getProvider().equals(target.getProvider()))) {
    			// version found with same provider
    			sc = new SoftwareComponent(version.getComponent().getName(), version.getComponent().getVendor(), version.getVersionInfo().getReleaseLevel().toString());
    			sc.setProvider(version.getProvider());
    			result = new SupportPackage(null, String.valueOf(version.getVersionInfo().getSupportPackageLevel()));
    			result.setSoftwareComponent(sc);
    			sc.setCurrentSupportPackage(result);
    			result.setProvider(version.getProvider()); 
    			result.setPatchLevel(String.valueOf(version.getVersionInfo().getPatchLevel()));
    		}
    	}
    	return result;
    }

    /**
     * retrieves the SCV from a file name
     * @param spFileLocation
     */
    private SoftwareComponentVersionIF getVersionFromFile(String spFileLocation) throws ComponentProviderException {
        // A new archive provider is created on each call, so the file is read again every time.
        ComponentsProviderIF fileInfoProvider = obtainDeploymentSetComponentsProvider(new String[] { spFileLocation });
        SoftwareComponentVersionIF[] versions = fileInfoProvider.getAllVersions();
        // Only the first component version found in the archive is used. An archive with no
        // versions yields null, which makes hasPredecessorInformation false and
        // getFirstCompatiblePredecessor return null.
        SoftwareComponentVersionIF componentVersion = ((versions != null) && (versions.length > 0)) ? versions[0] : null;
        return componentVersion;
    }

    /**
     * retrieves the SCV from a name and vendor string
     * @param name
     * @param vendor
     */
    private SoftwareComponentVersionIF getVersionFromProvider(ComponentsProviderIF componentsProvider, String name, String vendor) throws ComponentProviderException {
        final String name2 = name;
        final String vendor2 = vendor;
        // The lookup key is an anonymous component that carries only a name and a vendor. Its
        // equals and hashCode use just those two fields, so the provider matches an installed
        // component by name and vendor alone. For example, name "X" and vendor "Y" give the hash
        // "Y".hashCode() + "X".hashCode().
        SoftwareComponentVersionIF componentVersion = componentsProvider.findVersion(new SoftwareComponentIF() {
        
            public String getName() {
                return name2;
            }
        
            public String getVendor() {
                return vendor2;
            }

            @Override
            public boolean equals(Object obj) { 
            	SoftwareComponentIF candidate = (SoftwareComponentIF)obj;
            	return candidate.getName().equals(name2) && candidate.getVendor().equals(vendor2);	
            }

            @Override
            public int hashCode() { 
            	return vendor2.hashCode() + name2.hashCode();	
            	}
        });
        return componentVersion;
    }

    /**
     * Obtains an instance of <code>ComponentValidatorIF</code> for the given file locatios of deployment set archives
     * @param fileLocations
     * @throws ComponentValidatorProcessingException occurs if any error happens during initialisation of component 
     * providers - typically occurs when the file components can't be read
     * @throws ComponentProviderCreationException occurs if any error happens during file read or validation
     * @throws ComponentValidatorCreationException
     */
    private ComponentValidatorIF obtainComponentValidator(String[] fileLocations) throws ComponentValidatorProcessingException, ComponentProviderCreationException, ComponentValidatorCreationException {
        // The system provider is the first argument and the deployment set the second, so the
        // deployment set is checked against the system.
        return AbstractComponentValidatorFactory.getInstance()
            .createComponentValidator(getSystemComponentsProvider(), obtainDeploymentSetComponentsProvider(fileLocations));        
    }
    
    private ComponentValidatorIF obtainComponentValidator(String[] sourceLocations, String[] targetLocations) throws ComponentValidatorProcessingException, ComponentProviderCreationException, ComponentValidatorCreationException {
        // The source archives take the place of the system provider and the target archives are
        // validated against them.
        return AbstractComponentValidatorFactory.getInstance()
            .createComponentValidator(obtainDeploymentSetComponentsProvider(sourceLocations), obtainDeploymentSetComponentsProvider(targetLocations));        
    }

    /**
     * Instantiates the component provider from files corresponding to the given filenames
     * @param fileLocations
     * @throws ComponentProviderCreationException occurs if any error happens during initialisation of component 
     * providers - typically occurs when the file components can't be read
     */
    private ComponentsProviderIF obtainDeploymentSetComponentsProvider(String[] fileLocations) throws ComponentProviderCreationException {
        return AbstractArchiveManagerFactory.getInstance().createComponentsProvider(fileLocations);
    }

    /**
     * Obtains (if already instantiated) or instantiates the system component provider
     * @throws ComponentValidatorProcessingException occurs if any error happens during initialisation of component 
     * providers - typically occurs when the system components can't be retrieved
     */
    private ComponentsProviderIF getSystemComponentsProvider() throws ComponentValidatorProcessingException, ComponentProviderCreationException {
        // Lazy creation: the provider is built on first use and kept until refreshSystemInfo
        // replaces it.
        if (systemComponentProvider == null) {
            systemComponentProvider = obtainSystemComponentsProvider();
        }
        return systemComponentProvider;        
    }

    /**
     * Obtains the system component provider
     * @throws ComponentValidatorProcessingException occurs if any error happens during initialisation of component 
     * providers - typically occurs when the system components can't be retrieved
     */
    private ComponentsProviderIF obtainSystemComponentsProvider() throws ComponentValidatorProcessingException, ComponentProviderCreationException {
        try {
        	// A source vector that is set replaces the database. From then on every system lookup
        	// uses the managed components given to setSourceComponentsVector. Only a null vector
        	// leads back to the database-backed provider.
        	if (sourceVector != null) {
        		// set valid parameters to support validations based on the source vector
        		return new SourceComponentProvider(sourceVector);
        	}
        	else {
        		return AbstractCVERSAccessManagerFactory.getInstance()
        			.createComponentsProvider(obtainDataSource());
        	}
        } catch (SQLException e) {
			// Data source failures become 700.001 and reach callers as a processing exception, not
			// as a provider creation exception.
			throw new ComponentValidatorProcessingException("msg.componentvalidator.700.001",new JavaException(e));
        }        
    }

    private DataSource obtainDataSource() throws SQLException {
        // These are process-wide system properties and must be set before the OpenSQL data source
        // is created. System.setProperty throws NullPointerException on a null value, so the
        // secure store file and SID must be set. SAPKEYFILE is only written when a key is given,
        // so a value from an earlier call stays in place otherwise.
        System.setProperty(SAPSECFILE, getComponentValidatorProperties().getSecStoreFile());
        System.setProperty(SAPSYSTEMNAME, getComponentValidatorProperties().getSapSid());
        if (getComponentValidatorProperties().getSecStoreKey() != null) {
            System.setProperty(SAPKEYFILE, getComponentValidatorProperties().getSecStoreKey());
        }
        
        OpenSQLDataSource osds = OpenSQLDataSource.newInstance();
        // The pool name is the prefix plus the SID, so SID "ABC" gives "jdbc/pool/ABC".
        osds.setDataSourceName(DATASOURCE_PREFIX + getComponentValidatorProperties().getSapSid());        
        return osds;
    }

    /**
     * Converts the given <code>ValidationResultsIF</code> instance into an equivalent instance of 
     * <code>ComponentValidationResult</code>  used by the JAVA deployment tools.
     *  
     * @param results
     */
    private ComponentsValidationResult obtainValidationResult(ValidationResultsIF results) {
        ComponentsValidationResult adaptedResult = new ComponentsValidationResult();
        // Overall success maps to status 1 and any failure to 3. The per-component statuses use
        // the same two values.
        adaptedResult.setStatus(results.isSuccess() ? 1 : 3);
        
        updateComponentResults(adaptedResult,results.getDetails());
        return adaptedResult;
    }

    private void updateComponentResults(ComponentsValidationResult adaptedResult, ComponentValidationResultIF[] details) {
        // Results are grouped by the component of each detail's new version. An own result and a
        // foreign result for the same component therefore merge into one ComponentResult. Whether
        // they merge depends on that component's equals and hashCode. The output order follows the
        // HashMap, not the order of the details.
        Map compToResult = new HashMap();
        
        // Null details are treated as an empty list, which gives an empty component result array.
        int detailCount = details != null ? details.length : 0;
        for (int i = 0; i < detailCount; i++) {
            ComponentValidationResultIF detail = details[i];
            SoftwareComponentIF component = detail.getNewVersion().getComponent();
            
            ComponentResult result = (ComponentResult)compToResult.get(component);
            if (result == null) {
                result = new ComponentResult();
                result.setComponentName(component.getName());
                result.setComponentVendor(component.getVendor());
                
                compToResult.put(component, result);
            }
            
            // Own results set the upgrade status and foreign results set the dependency status. A
            // later detail of the same kind for the same component overwrites the earlier status,
            // while its descriptions are added to the same result. Details of any other type only
            // create the entry.
            if (detail instanceof OwnValidationResultIF) {
                result.setUpgradeStatus(detail.isSuccess() ? 1 : 3);
                addDescriptions(result, (OwnValidationResultIF) detail);
            } else if (detail instanceof ForeignValidationResultIF) {
                result.setDependencyStatus(detail.isSuccess() ? 1 : 3);
                addDescriptions(result, (ForeignValidationResultIF) detail);
            }
        }
        
        // The typed array argument makes toArray return a ComponentResult array, so the cast
        // holds.
        adaptedResult.setComponentResults((ComponentResult[]) compToResult.values().toArray(new ComponentResult[0]));
    }
    
    private void addDescriptions(ComponentResult result,OwnValidationResultIF detail) {
        try {
            String vendorComponent=detail.getNewVersion().getComponent().getVendor();
            String nameComponent=detail.getNewVersion().getComponent().getName();
            String nameProvider=detail.getNewVersion().getProvider();
            String releaseNewComp=detail.getNewVersion().getVersionInfo().getReleaseLevel().getRelease();
            String spLevelNewComp=String.valueOf(detail.getNewVersion().getVersionInfo().getSupportPackageLevel());
            String patchNewComp=String.valueOf(detail.getNewVersion().getVersionInfo().getPatchLevel());
            
            String params[] = null;
            
            // The existing version is read only when validation failed, so a failed own result
            // must have one. The message 700.005 takes ten parameters: vendor and name, then
            // release, support package, patch and provider for the old version, then the same four
            // for the new version.
            if(!detail.isSuccess()){
                
                String releaseOldComp=detail.getExistingVersion().getVersionInfo().getReleaseLevel().getRelease();
                String spLevelOldComp=String.valueOf(detail.getExistingVersion().getVersionInfo().getSupportPackageLevel());
                String patchOldComp=String.valueOf(detail.getExistingVersion().getVersionInfo().getPatchLevel());
                // The old provider goes through String.valueOf, so a missing provider shows as the
                // text "null". The new provider is passed as it is.
                String nameProviderOld=String.valueOf(detail.getExistingVersion().getProvider());
                
                params = new String[] { vendorComponent, nameComponent,
                        releaseOldComp, spLevelOldComp, patchOldComp, nameProviderOld,
                        releaseNewComp, spLevelNewComp, patchNewComp, nameProvider };
                
                getLogger().error(this.getClass(), "msg.componentvalidator.700.005", params);
                result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.700.005", params));
                
            }
            
            // This check does not depend on success. A component missing from the system gets the
            // 700.004 info text even when the upgrade check passed, and after 700.005 when it
            // failed.
            if (detail.isNotFoundInSystem()) {
                params = new String[] { vendorComponent, nameComponent,
                        releaseNewComp, spLevelNewComp, patchNewComp, nameProvider };
                getLogger().info(this.getClass(), "msg.componentvalidator.700.004", params);
                result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.700.004", params));
            }
        } catch (MissingInfoException e) {
            getLogger().error(this.getClass(), e);
        }  
    }

    private void addDescriptions(ComponentResult result,ForeignValidationResultIF detail) {
        try {
            // Foreign results add text only on failure. First comes the general 700.006 message,
            // then one 700.007 message for each failed requirement.
            if (!detail.isSuccess()) {
                String vendorComponent=detail.getNewVersion().getComponent().getVendor();
                String nameComponent=detail.getNewVersion().getComponent().getName();
                String nameProvider=detail.getNewVersion().getProvider();
                String releaseNewComp=detail.getNewVersion().getVersionInfo().getReleaseLevel().getRelease();
                String spLevelNewComp=String.valueOf(detail.getNewVersion().getVersionInfo().getSupportPackageLevel());
                String patchNewComp=String.valueOf(detail.getNewVersion().getVersionInfo().getPatchLevel());
                
                String params[] = new String[] { vendorComponent, nameComponent,
                        releaseNewComp, spLevelNewComp, patchNewComp, nameProvider };
                getLogger().error(this.getClass(), "msg.componentvalidator.700.006", params);
                result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.700.006", params));
                
                RequirementValidationResultIF[] requirements=detail.getRequirementDetails();
                
                // A null requirement list is treated as having no requirements.
                int requirementCount = requirements!=null ? requirements.length : 0;
                for (int i = 0; i < requirementCount; i++) {
                    // The required version's fields are read for every requirement, including the
                    // ones that passed.
                    String vendorRequiredComp=requirements[i].getRequiredVersion().getComponent().getVendor();
                    String nameRequiredComp=requirements[i].getRequiredVersion().getComponent().getName();
                    String releaseRequiredComp=requirements[i].getRequiredVersion().getVersionInfo().getReleaseLevel().getRelease();
                    String spLevelRequiredComp=String.valueOf(requirements[i].getRequiredVersion().getVersionInfo().getSupportPackageLevel());
                    String patchRequiredComp=String.valueOf(requirements[i].getRequiredVersion().getVersionInfo().getPatchLevel());
                    if(!requirements[i].isSuccess()){
                        params = new String[] { vendorComponent, nameComponent,
                                                vendorRequiredComp,nameRequiredComp};
                        getLogger().error(this.getClass(), "msg.componentvalidator.700.007", params);
                        result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.700.007", params));
                        
                        // "Too old" and "incompatible" are checked separately, so both 700.008 and
                        // 700.009 can be added for one requirement. The used version is read only
                        // when a version was found.
                        if(requirements[i].isFoundVersion() && requirements[i].isTooOld()){
                            String releaseUsedComp=requirements[i].getUsedVersion().getVersionInfo().getReleaseLevel().getRelease();
                            String spLevelUsedComp=String.valueOf(requirements[i].getUsedVersion().getVersionInfo().getSupportPackageLevel());
                            String patchUsedComp=String.valueOf(requirements[i].getUsedVersion().getVersionInfo().getPatchLevel());
                            
                            params = new String[] { vendorComponent, nameComponent,
                                                    vendorRequiredComp,nameRequiredComp,
                                                    releaseRequiredComp, spLevelRequiredComp,patchRequiredComp,
                                                    releaseUsedComp, spLevelUsedComp, patchUsedComp};
                            getLogger().error(this.getClass(), "msg.componentvalidator.700.008", params);
                            result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.700.008", params));
                        }
                        if(requirements[i].isFoundVersion() && requirements[i].isIncompatible()){
                            String releaseUsedComp=requirements[i].getUsedVersion().getVersionInfo().getReleaseLevel().getRelease();
                            String spLevelUsedComp=String.valueOf(requirements[i].getUsedVersion().getVersionInfo().getSupportPackageLevel());
                            String patchUsedComp=String.valueOf(requirements[i].getUsedVersion().getVersionInfo().getPatchLevel());
                            
                            params = new String[] { vendorComponent, nameComponent,
                                                    vendorRequiredComp,nameRequiredComp,
                                                    releaseRequiredComp, spLevelRequiredComp,patchRequiredComp,
                                                    releaseUsedComp, spLevelUsedComp, patchUsedComp};
                            getLogger().error(this.getClass(), "msg.componentvalidator.700.009", params);
                            result.addDescription(IP.getIP().getMessageTextE("msg.componentvalidator.700.009", params));
                        }
                    }
                }
            }
        } catch (MissingInfoException e) {
            getLogger().error(this.getClass(), e);
        }
    }

    private void setupLogging(ComponentValidatorProperties compValidatorProps) {
        // Both directories are taken from the same properties used to build this validator.
        Logger.setLogDirectory(compValidatorProps.getLogDirectory());
        Logger.setTraceDirectory(compValidatorProps.getTraceDirectory());
    }

}
