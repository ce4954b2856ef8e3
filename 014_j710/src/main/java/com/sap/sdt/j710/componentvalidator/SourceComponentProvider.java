/*
 * Builds a lookup of software component versions from an array of managed components and answers
 * the provider queries from that lookup. The array constructor walks the components once: each one
 * of type SC is wrapped in a SourceComponentElement, turned into a version by the shared version
 * factory and cached under its component, while other types are logged and skipped. Disabled SCs
 * have their version and delivery-unit patch level set to "0" on the caller's own objects before
 * wrapping. Requirement, coverage and compatibility queries are delegated to the factory with this
 * provider passed along.
 */
package com.sap.sdt.j710.componentvalidator;

import com.sap.sdt.cvl.logging.api.Logger;
import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sdt.cvl.provider.api.AbstractSoftwareComponentVersionFactory;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The source components provider gathers software components from a given set of managed components.
 * Only components of type "SC" are taken over; disabled ones get version "0" and patch level "0".
 */
public class SourceComponentProvider implements ComponentsProviderIF, MsgIdConstants {

	/** revision information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/componentvalidator/SourceComponentProvider.java#1 $";

	/** The software component version factory */
	private AbstractSoftwareComponentVersionFactory softwareComponentFactory = null;
	
	/** Internal cache. */
	private Map componentToVersionMapping;

	/**
	 * Obtains the factory from getInstance once; all delegating methods below reuse it.
	 */
	public SourceComponentProvider() {
		componentToVersionMapping = new HashMap();
		softwareComponentFactory = AbstractSoftwareComponentVersionFactory.getInstance();
	}

	public SourceComponentProvider(ManagedComponentIF[] sourceVector) {
		// Must run first so the map and factory exist before fillAllSurceComponents uses them.
		this();
		fillAllSurceComponents(sourceVector);
	}
	
	private void fillAllSurceComponents(ManagedComponentIF[] sourceVector) {	
		
		Logger.getLogger().entering(getClass(), "fillAllSurceComponents");		
		// A null array throws NullPointerException here; an empty one leaves the cache empty.
		for (int i = 0; i < sourceVector.length; i++) {
			if ("SC".equals(sourceVector[i].getType())) {
				if (sourceVector[i].isDisabled()) {
					try {
						// Logged before setVersion so the message shows the version the component
						// had before the reset.
						Logger.getLogger().info(getClass(), MSG_COMPONENT_VALIDATOR_710_016, new String[] {sourceVector[i].getName(), sourceVector[i].getVersion()});
						sourceVector[i].setVersion("0");
						if (sourceVector[i].getCurrentDeliveryUnit() != null) {
							SDTDeliveryUnitIF du = sourceVector[i].getCurrentDeliveryUnit();
							du.setPatchLevel("0");
						}
					} catch (NotValidAttributeException e) {
						
						// A failed reset is only logged; the component is still wrapped and
						// offered to the factory below.
						Logger.getLogger().error(getClass(), MSG_COMPONENT_VALIDATOR_710_018);
					}
				}
				SourceComponentElement sce = new SourceComponentElement(sourceVector[i]);
				SoftwareComponentVersionIF scv = null;
				try {
					// If the factory throws, the component is logged and left out of the cache,
					// and the loop continues with the next one.
					scv = softwareComponentFactory.createSoftwareComponentVersion(sce, null, this);
					addComponentToInternalCache(scv);
					Logger.getLogger().info(getClass(), MSG_COMPONENT_VALIDATOR_710_017, new String[] {scv.getComponent().getName()});
				} catch (ComponentProviderException e) {
					Logger.getLogger().error(getClass(), MSG_COMPONENT_VALIDATOR_710_014, e);
				}
			} else {
				// not a software/source component
				Logger.getLogger().warning(getClass(), MSG_COMPONENT_VALIDATOR_710_015, new String[] {sourceVector[i].getName(), sourceVector[i].getVendor()});
			}
		}
		
		Logger.getLogger().exiting(getClass(), "fillAllSurceComponents");
	}
	
	public boolean isExtendedDataModelCompatible(SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		// currently always true.
		return true;
	}

	public VersionInfoIF[] getInterfaceCompatibles(SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		return softwareComponentFactory.createInterfaceCompatibles(componentVersion, null, this);
	}

	public VersionInfoIF[] getCoverages(SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		return softwareComponentFactory.createCoverages(componentVersion, null, this);
	}

	public RequirementIF[] getRequirements(SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		return softwareComponentFactory.createRequirements(componentVersion, null, this);
	}

	public SoftwareComponentVersionIF getSourcePointer(SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		return null;
	}

	/**
	 * Lookup uses the map's key equality, so it depends on how SoftwareComponentIF defines equals
	 * and hashCode; a null component yields false.
	 */
	public boolean hasVersion(SoftwareComponentIF component) throws ComponentProviderException {
		// component equality is derived internaly.
		boolean result = component != null ? componentToVersionMapping.containsKey(component) : false;
		if (component != null) {
			component.getName();
			component.getVendor();
		}
		return result;
	}

	public SoftwareComponentVersionIF findVersion(SoftwareComponentIF component)
			throws ComponentProviderException {
		return component != null ? (SoftwareComponentVersionIF) componentToVersionMapping.get(component) : null;
	}

	/**
	 * Null or empty input gives false; otherwise every component must be cached, and the check
	 * stops at the first miss.
	 */
	public boolean hasVersions(SoftwareComponentIF[] components) throws ComponentProviderException {
		if (components == null || components.length <= 0)
			return false;
		
		for (int i = 0; i < components.length; i++)
			if (!hasVersion(components[i]))
				return false;
		
		return true;	
	}

	public SoftwareComponentVersionIF[] findVersions(SoftwareComponentIF[] components)
			throws ComponentProviderException {
		List foundVersions = new ArrayList();
		
		// A null array is treated as empty, giving an empty result array.
		int l = components != null ? components.length : 0;
		
		// Uncached components are skipped, so the result can be shorter than the input and its
		// positions need not match.
		for (int i = 0; i < l; i++) {
			if (hasVersion(components[i]))
				foundVersions.add(findVersion(components[i]));
		}
		
		return (SoftwareComponentVersionIF[]) foundVersions.toArray(new SoftwareComponentVersionIF[0]);
	}

	/**
	 * Returns a fresh array of the cached components; HashMap gives no particular order.
	 */
	public SoftwareComponentIF[] getAllComponents() throws ComponentProviderException {
		return (SoftwareComponentIF[]) componentToVersionMapping.keySet().toArray(new SoftwareComponentIF[0]);
	}

	public SoftwareComponentVersionIF[] getAllVersions() throws ComponentProviderException {
		return (SoftwareComponentVersionIF[]) componentToVersionMapping.values().toArray(new SoftwareComponentVersionIF[0]);
	}

	/**
	 * A version whose component equals one already cached replaces the earlier version, so for
	 * duplicates the last one added wins.
	 */
	protected void addComponentToInternalCache(SoftwareComponentVersionIF componentVersion) {
		componentToVersionMapping.put(componentVersion.getComponent(), componentVersion);
	}
	
	/**
	 * After clearing, hasVersion returns false and the find methods return null or empty arrays
	 * until versions are added again.
	 */
	protected void clearInternalCache() {
		componentToVersionMapping.clear();
	}
}
