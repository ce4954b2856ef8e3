package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Support Package Stack of one product, built from Software Feature Stacks, with per-component
 * deployable items and registered issues.
 */
public class SupportPackageStack
	extends SDTDeliveryUnit
	implements SupportPackageStackIF, DataModelTraceIF, MsgIdConstants {
	/**
	 * Variable contains the RCS version 
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SupportPackageStack.java#1 $";
	private ProductIF product;
	/**
	 * Starts empty, but setSoftwareFeatureStacks can store null. Some methods below check for
	 * that.
	 */
	private SoftwareFeatureStackIF[] softwareFeatureStacks = new SoftwareFeatureStackIF[0];
	private String sapNote;
	private String releaseDate;
	
	/**
	 * Keyed by StringPair of component name and vendor. Putting the same pair again replaces the
	 * item.
	 */
	private Map componentToDeployableItem = new HashMap();
	
	private boolean systemStack;
	/**
	 * Stays false until markSupportPackagesWithFunctionalElementsModelForInstalledProduct is
	 * called.
	 */
	private boolean areMarkedSPsWithFEModelForInstalledProduct = false;

	private boolean partial = false;
	/**
	 * Issues per component name and vendor, kept in registration order.
	 */
	private Map<StringPair, List<SPStackIssueIF>> issues =
			new HashMap<>();

	public SupportPackageStack() {
	}
	
	/**
	 * Creates new instance of SupportPackageStack
	 * @param releaseDate
	 * @param sapNote
	 */
	public SupportPackageStack(String releaseDate, String sapNote) {
		this.releaseDate = releaseDate;
		this.sapNote = sapNote;
	}
	
	/**
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getProduct()
	 */
	public ProductIF getProduct() {
		return product;
	}

	/**
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#setProduct()
	 */
	public void setProduct(ProductIF product) {
		this.product = product;
		try {
			// Vendor and version are copied from the product. If setVendor throws, setVersion is
			// skipped, the error is only traced and the product stays set.
			this.setVendor(product.getVendor());
			this.setVersion(product.getVersion());
		} catch(NotValidAttributeException e) {
			DataModelTraceIF.trc.error(this.getClass(), e);
		}
	}

	/**
	 * Provides access to set of currently available SoftwareFeatureStacks entities.
	 */

	public SoftwareFeatureStackIF[] getSoftwareFeatureStacks() {
		return softwareFeatureStacks;
	}

	/**
	 * Adds a SoftwareFeatureStack to current set of SoftwareFeatureStack entities.
	 */

	public void addSoftwareFeatureStack(SoftwareFeatureStackIF softwareFeatureStack) {
		if (softwareFeatureStacks == null)
			softwareFeatureStacks = new SoftwareFeatureStackIF[0];
		// Copy-on-append; earlier arrays returned by getSoftwareFeatureStacks are not changed.
		SoftwareFeatureStackIF[] destNodes = new SoftwareFeatureStackIF[softwareFeatureStacks.length + 1];
		System.arraycopy(softwareFeatureStacks, 0, destNodes, 0, softwareFeatureStacks.length);
		destNodes[destNodes.length - 1] = softwareFeatureStack;
		softwareFeatureStacks = destNodes;
	}

	/**
	 * Sets the Software Feature Stacks entities.
	 */

	public void setSoftwareFeatureStacks
		(SoftwareFeatureStackIF[] softwareFeatureStacks) {
		this.softwareFeatureStacks = softwareFeatureStacks;
	}

	/**
	 * @return the date when the current Support Package has been released.
	 */
	public String getReleaseDate() {
		return releaseDate;
	}

	/**
	 * Sets the release date of the current support package.
	 */
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}
	
	/**
	 * @return the SAP Note for the current Support Package.
	 */
	public String getSapNote() {
		return sapNote;
	}

	/**
	 * Sets the SAP Note  of the current Support Package.
	 */
	public void setSapNote(String sapNote) {
		this.sapNote = sapNote;
	}

	/**
	 * @return applicable software features stacks detected for the SupportPackageStack
	 */
	public SoftwareFeatureStackIF[] getApplicableSoftwareFeaturesStacks() {
		ArrayList applicableFeatureStack = new ArrayList();
		if (softwareFeatureStacks == null) {
			return new SoftwareFeatureStackIF[0];
		}
		for (int i = 0; i < softwareFeatureStacks.length; i++) {
			if (softwareFeatureStacks[i].isApplicable()) {
				applicableFeatureStack.add(softwareFeatureStacks[i]);
			}
		}
		return
			(SoftwareFeatureStackIF[]) applicableFeatureStack.toArray(new SoftwareFeatureStackIF[applicableFeatureStack.size()]);
	}
	
	/**
	 * @return applicable support packages detected for the SupportPackageStack
	 */
	public SupportPackageIF[] getApplicableSupportPackages() {
		ArrayList applicableSupportPackages = new ArrayList();
		if (softwareFeatureStacks == null) {
			return new SupportPackageIF[0];
		}

		for (int i = 0; i < softwareFeatureStacks.length; i++) {
			if (softwareFeatureStacks[i].isApplicable()) {
				// Packages are collected per applicable feature stack, so a package listed by two
				// stacks appears twice.
				SupportPackageIF[] supportPackages = softwareFeatureStacks[i].getApplicableSupportPackages();
				for (int j = 0; j < supportPackages.length; j++) {
					applicableSupportPackages.add(supportPackages[j]);
				}

			}
		}
		return
			(SupportPackageIF[]) applicableSupportPackages.toArray(new SupportPackageIF[applicableSupportPackages.size()]);
	}
	
	/**
	 * @return Deployable item for given component
	 */
	public DeployableItemIF getDeployableItem(String componentName, String componentVendor) {
		return (DeployableItemIF)componentToDeployableItem.get(new StringPair(componentName, componentVendor));
	}
	
	/**
	 * Puts deployable item for given component 
	 */
	public void putDeployableItemForComponent(String componentName, String componentVendor, DeployableItemIF item) {
		componentToDeployableItem.put(new StringPair(componentName, componentVendor), item);
	}

	/**
	 * Checks if deployable has been modified 
	 */
	public boolean isComponentModified(String componentName, String componentVendor) {
		DeployableItemIF item = getDeployableItem(componentName, componentVendor);
		// An unknown component counts as not modified.
		return item != null ? item.isNewModified() : false;	}
	

	/**
	 * Returns the full component name of the product of this SP Stack.
	 * @return Unique id for this SP Stack.
	 */
	@Override
	public String getFullComponentName() {
		return getProduct().getFullComponentName();
	}


	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getSupportPackagesWithFunctionalElementsModel()
	 */
	public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModel() {
		ArrayList spsWithFEs = new ArrayList();
		// A null stack array counts as zero stacks.
		int l = this.softwareFeatureStacks != null ? this.softwareFeatureStacks.length : 0; 
		for (int i = 0; i < l; i++) {
			SupportPackageIF[] sps = softwareFeatureStacks[i].getSupportPackagesWithFunctionalElementsModel();
			int k = sps != null ? sps.length : 0;
			for (int j = 0; j < k; j++) {
				spsWithFEs.add(sps[j]);
			}
		}
		return (SupportPackageIF[]) spsWithFEs.toArray(new SupportPackageIF[0]);
	}
	
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#isSystemStack()
	 */
	public boolean isSystemStack() {
		return systemStack;
	}

	/*(non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#setSystemStack()
	 */
	public void setSystemStack(boolean systemStack) {
		this.systemStack = systemStack;
	}
	
	/**
	 * @return The replaced products.
	 */
	@Deprecated
	public ProductIF[] getReplacedProducts() {
		return product == null ? null : product.getReplacedProducts(); 
	}
	
	/**
	 * @return The support packages with functional element model whose Software Components
	 * are marked for the current product installation; empty if no marking has been done.
	 */
	public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModelForInstalledProduct() {
		List<SupportPackageIF> sps = new ArrayList<>();
		// Returns empty until marking has been done, even if components carry the
		// installed-product flag already.
		if (areMarkedSPsWithFEModelForInstalledProduct) {
			SupportPackageIF[] modelSps = getSupportPackagesWithFunctionalElementsModel();
			if (modelSps != null) {
				for (SupportPackageIF sp : modelSps) {
					SoftwareComponentIF sc = sp.getSoftwareComponent();
					if (sc != null && sc.isFunctionalModelForInstalledProduct()) {
						sps.add(sp);
					}
				}
			}
		}
		return sps.toArray(new SupportPackageIF[0]);
	}
	
	public boolean areMarkedSupportPackagesWithFunctionalElementsModelForInstalledProduct() {
		return areMarkedSPsWithFEModelForInstalledProduct;
	}

	/*
	 * Sets the flag isFunctionalModelForInstalledProduct to true for all Software Component versions of the current product installation,
	 * which corresponds to the specified Support Packages.
	 */
	public void markSupportPackagesWithFunctionalElementsModelForInstalledProduct(SupportPackageIF[] supportPackages) {
		// Only sets the flag to true and never clears it. Components without a functional model
		// are left as they are.
		if (supportPackages != null) {
			for (SupportPackageIF sp : supportPackages) {
				SoftwareComponentIF sc = sp.getSoftwareComponent();
				if (sc != null) {
					if(sc.isFunctionalModel()) {
						sc.setFunctionalModelForInstalledProduct(true);
					}
				}
			}
		}
		// Set even when supportPackages is null, so afterwards the result of the installed-product
		// query depends only on the component flags.
		areMarkedSPsWithFEModelForInstalledProduct = true;
		
	}
	
	public void setPartial(boolean partial) {
		this.partial = partial;
	}
	
	public boolean isPartial() {
		return partial;
	}
	
	public SPStackIssueIF[] getIssues(String name, String vendor) {
		StringPair pair = new StringPair(name, vendor);
		List<SPStackIssueIF> list = issues.get(pair);
		if (list != null) {
			// Returns a copy, so callers cannot change the registered list through it.
			return list.toArray(new SPStackIssueIF[list.size()]);
		}

		return new SPStackIssueIF[0];
	}

	public void registerIssue(
			String name,
			String vendor,
			SPStackIssueIF issue) {
		// Only the issue must be non-null; name and vendor are used as given in the key.
		SDT.check(issue != null, "Wrong arguments for registerIssue()");

		StringPair pair = new StringPair(name, vendor);
		List<SPStackIssueIF> list = issues.get(pair);
		// The list is created on the first issue for a name/vendor pair, and later issues are
		// appended to it.
		if (list == null) {
			list = new ArrayList<>();
			issues.put(pair, list);
		}

		list.add(issue);
	}
}
