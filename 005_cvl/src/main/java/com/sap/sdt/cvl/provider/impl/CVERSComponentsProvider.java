/*
 * Answers component and version queries lazily from CVERS, using a CVersManagerIF that the
 * constructor creates from the given DataSource and filling the cache kept by the superclass.
 * hasVersion and findVersion read a single component the first time it is asked for and record it
 * in searchedComponents. getAllComponents and getAllVersions run one full read that clears the
 * cache and then sets cversConsumed. The per-version queries read the SC version from CVERS again
 * on every call through loadSCVersion and pass it to the superclass builders. An optional name
 * mapping redirects vendor/name pairs, but only for single-component reads.
 */
package com.sap.sdt.cvl.provider.impl;

import com.sap.sdt.cvl.logging.api.CvlResourceAccessor;
import com.sap.sdt.cvl.logging.api.Logger;
import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sdt.cvl.model.impl.SlSoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.impl.SoftwareComponentVersion;
import com.sap.sdt.cvl.provider.api.ComponentProviderCreationException;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.DataSourceConnectivityException;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;
import com.sap.sl.util.cvers.api.CVersAccessException;
import com.sap.sl.util.cvers.api.CVersFactoryIF;
import com.sap.sl.util.cvers.api.CVersManagerIF;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.sql.DataSource;

/**
 *         Components provider implementation based on the CVERS access.
 */
public class CVERSComponentsProvider extends AbstractComponentsProvider {

	/**
	 * Joins vendor and name into the "vendor/name" keys of compNamesMapping, and splits mapped
	 * values back into a vendor and a name.
	 */
	private static final String SEPARATOR="/";

	/**
	 * Set only by the constructor; if creation fails the constructor throws, so a constructed
	 * provider always has a manager.
	 */
	CVersManagerIF		 cversManager	 = null;

	/** Whether all components have already been loaded from CVERS. */
	boolean				 cversConsumed	 = false;

	/**
	 * Components already requested from CVERS, including ones that CVERS did not return;
	 * membership uses the components' equals and hashCode, as HashSet does.
	 */
	Set					 searchedComponents = new HashSet();

	// Map to store changing of component names and vednors
	HashMap compNamesMapping = null;

	/**
	 * @param cversDataSource
	 * @throws ComponentProviderCreationException
	 * @throws DataSourceConnectivityException
	 */
	public CVERSComponentsProvider(DataSource cversDataSource)
			throws ComponentProviderCreationException,
			DataSourceConnectivityException {
		// A CVersAccessException surfaces as DataSourceConnectivityException with key "cvl_0001",
		// so construction fails instead of leaving cversManager null.
		obtainCVersManager(cversDataSource);
	}


	/**
	 * Set names mapping. key is the current name, value is the name it should be replaced with.
	 * 
	 * @param compNamesMapping - map to change component names and vendors.
	 */
	public void setComponentNamesMaping(HashMap compNamesMapping) {
		// The map is kept by reference and consulted only when a single component is read, so
		// components that have already been searched are not read again under a new mapping.
		this.compNamesMapping = compNamesMapping;
	}


	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#hasVersion(SoftwareComponentIF)
	 */
	@Override
	public boolean hasVersion(SoftwareComponentIF component)
			throws ComponentProviderException {
		// A component that CVERS lacks stays marked, so repeated calls skip CVERS and answer from
		// the cache alone.
		if (!isSearchedComponent(component)) {
			loadComponentFromCvers(component);
		}
		return super.hasVersion(component);
	}


	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#findVersion(SoftwareComponentIF)
	 */
	@Override
	public SoftwareComponentVersionIF findVersion(SoftwareComponentIF component)
			throws ComponentProviderException {
		if (!isSearchedComponent(component)) {
			loadComponentFromCvers(component);
		}
		return super.findVersion(component);
	}


	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getSourcePointer(SoftwareComponentVersionIF)
	 */
	public SoftwareComponentVersionIF getSourcePointer(
			SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		// The cast below throws ClassCastException for any SoftwareComponentVersionIF that does
		// not implement SlSoftwareComponentVersionIF.
		check(componentVersion);
		// Nothing is cached here; every call reads the SC version again.
		SCVersionIF slVersion = loadSCVersion((SlSoftwareComponentVersionIF) componentVersion);
		return createSourcePointer(slVersion);
	}


	/**
	 * @throws ComponentProviderException 
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getRequirements(SoftwareComponentVersionIF)
	 */
	public RequirementIF[] getRequirements(
			SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		check(componentVersion);
		SCVersionIF slVersion = loadSCVersion((SlSoftwareComponentVersionIF) componentVersion);
		return createRequirements(componentVersion, slVersion);
	}


	/**
	 * @throws ComponentProviderException 
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getCoverages(SoftwareComponentVersionIF)
	 */
	public VersionInfoIF[] getCoverages(SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		check(componentVersion);
		SCVersionIF slVersion = loadSCVersion((SlSoftwareComponentVersionIF) componentVersion);
		return createCoverages(componentVersion, slVersion);
	}


	/**
	 * @throws ComponentProviderException 
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getInterfaceCompatibles(SoftwareComponentVersionIF)
	 */
	public VersionInfoIF[] getInterfaceCompatibles(
			SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		check(componentVersion);
		SCVersionIF slVersion = loadSCVersion((SlSoftwareComponentVersionIF) componentVersion);
		return createInterfaceCompatibles(componentVersion, slVersion);
	}


	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#isExtendedDataModelCompatible(SoftwareComponentVersionIF)
	 */
	public boolean isExtendedDataModelCompatible(
			SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		check(componentVersion);
		SCVersionIF slVersion = loadSCVersion((SlSoftwareComponentVersionIF) componentVersion);
		return isExtendedDataModelCompatible(slVersion);
	}


	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getAllComponents()
	 */
	@Override
	public SoftwareComponentIF[] getAllComponents()
			throws ComponentProviderException {
		// Calls read all of CVERS until one such read has completed. Later calls answer from the
		// internal cache.
		if (!areLoadedAllComponents()) {
			loadAllComponentsFromCvers();
		}
		return super.getAllComponents();
	}


	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getAllVersions()
	 */
	@Override
	public SoftwareComponentVersionIF[] getAllVersions()
			throws ComponentProviderException {
		if (!areLoadedAllComponents()) {
			loadAllComponentsFromCvers();
		}
		return super.getAllVersions();
	}


	private void obtainCVersManager(DataSource cversDataSource)
			throws DataSourceConnectivityException {

		try {
			cversManager = CVersFactoryIF.getInstance().createCVersManager(cversDataSource);
		} catch (CVersAccessException e) {
			// Only the manager creation is wrapped; the exception is passed on as the cause.
			throw new DataSourceConnectivityException(getClass(), "cvl_0001", e);
		}

	}


	private boolean isSearchedComponent(SoftwareComponentIF component) {
		// A null component counts as unsearched, so hasVersion(null) reaches
		// loadComponentFromCvers, which does nothing for null.
		return (component != null) ? searchedComponents.contains(component)	: false;
	}


	private boolean areLoadedAllComponents() {
		return cversConsumed;
	}


	private void loadComponentFromCvers(SoftwareComponentIF component)
			throws ComponentProviderException {

		if (component != null) {
			String compName = component.getName();
			String compVendor = component.getVendor();

			Logger.getLogger()
					.info(getClass(), CvlResourceAccessor.getMessage("cvl_0017"),
							new String[] {
									component.getVendor(),
									component.getName() });
			// The component is marked before the read. So a component that is missing is not
			// queried again; one whose read throws is unmarked below and read again next time.
			searchedComponents.add(component);

			try {
				// Builds the lookup key; for example vendor "a" and name "b" give "a/b".
				String currentCompName = component.getVendor() + SEPARATOR + component.getName();
				String newCompName = null;
				// check if the component name should be changed
				if (compNamesMapping != null) {
					newCompName = (String) compNamesMapping.get(currentCompName);
				}
				if (newCompName != null) {
					Logger.getLogger().info(getClass(), CvlResourceAccessor.getMessage("cvl_0031"),
							new String[] { currentCompName, newCompName });
					// A mapped value "c/d" gives vendor "c" and name "d". A value without a slash,
					// or with its slash first ("/d") or last ("c/", where pos 1 is not less than
					// 1), leaves the original pair in use.
					int pos = newCompName.indexOf(SEPARATOR);
					if (pos > 0 && pos < newCompName.length()-1) {
						compVendor = newCompName.substring(0, pos);
						compName = newCompName.substring(pos+1, newCompName.length());
					}
				}
				// A null result means CVERS has no such component; nothing is cached, and the
				// component stays searched.
				ComponentElementIF slComponent = cversManager.readCVers(compVendor, compName, "SC", "NO_SUBSYS");
				if (slComponent != null) {
					SCVersionIF slVersion = cversManager.readSCVersion(slComponent);
					SoftwareComponentVersion componentVersion =	createSoftwareComponentVersion(slComponent, slVersion);
					addComponentToInternalCache(componentVersion);
				}
			} catch (CVersAccessException e) {
				// Only a CVERS access failure removes the mark. A ComponentProviderException
				// raised while building or caching the version leaves it set.
				searchedComponents.remove(component);
				throw new ComponentProviderException(getClass(), "cvl_0004",
						new String[] { component.getVendor(),
								component.getName() }, e);
			}
		}
	}


	private void loadAllComponentsFromCvers() throws ComponentProviderException {
		try {
			// Read from source <CVERS>.
			Logger.getLogger().info(getClass(), CvlResourceAccessor.getMessage("cvl_0016"));
			// Clears the cache, dropping entries loaded one at a time; they are rebuilt from the
			// full read. searchedComponents is not cleared. If the read fails partway, the cache
			// keeps only the components read so far.
			clearInternalCache();

			ComponentElementIF[] slComponents = cversManager.readCVers("SC");
			// A null array counts as zero components, and the load still ends with cversConsumed
			// set.
			int l = (slComponents != null) ? slComponents.length : 0;
			for (int i = 0; i < l; i++) {
				Logger.getLogger().info(getClass(), CvlResourceAccessor.getMessage("cvl_0017"), new String[] { slComponents[i].getVendor(),
								slComponents[i].getName() });
				SCVersionIF slVersion = cversManager.readSCVersion(slComponents[i]);
				SoftwareComponentVersion componentVersion = createSoftwareComponentVersion(slComponents[i], slVersion);
				addComponentToInternalCache(componentVersion);
				// Marking each loaded component stops later hasVersion and findVersion calls from
				// reading it again on its own. This path ignores compNamesMapping.
				searchedComponents.add(componentVersion.getComponent());
			}
			// The flag is set only after a complete read, so a failed full load is read again by
			// the next getAll call.
			cversConsumed = true;
		} catch (CVersAccessException e) {
			throw new ComponentProviderException(getClass(), "cvl_0003", e);
		}
	}


	private SCVersionIF loadSCVersion(SlSoftwareComponentVersionIF componentVersion) throws ComponentProviderException {
		SCVersionIF slVersion = null;

		// If the version carries a component element, its SC version is read fresh from CVERS;
		// otherwise the stored SC version is returned, which may be null.
		ComponentElementIF slComponent =componentVersion.getSLComponentElement();
		if (slComponent != null) {
			try {
				slVersion = cversManager.readSCVersion(slComponent);
			} catch (CVersAccessException e) {
				throw new ComponentProviderException(getClass(), "cvl_0002", e);
			}
		} else {
			slVersion = componentVersion.getSLComponentVersion();
		}

		return slVersion;
	}

}
