/*
 * Builds a description of the installed system by walking the deployed usages and handing each
 * piece to a content processor. parse emits the system number once, then each current product's
 * version number. For each active usage it then emits the deployed software components, followed
 * by kernel, IGS and JVM descriptors read from the standard system of the J2EE data model.
 * setContentProcessor must be called before parse, since every emit goes through the processor
 * field with no null check. Lookup and code-conversion failures are rethrown as
 * ProductDescriptionException with an empty message key and no arguments.
 */
package com.sap.sdt.j2ee.tools.smp;

import com.sap.sdt.j2ee.J2eePhaseContextIF;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.IgsComponentIF;
import com.sap.sdt.j2ee.model.IgsIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.KernelComponentIF;
import com.sap.sdt.j2ee.model.KernelIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatchIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmSupportPackageIF;
import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.updcli.desc.BaseProductDescriptionContentProcessorIF;
import com.sap.sdt.updcli.desc.ComponentFactory;
import com.sap.sdt.updcli.desc.ComponentIF;
import com.sap.sdt.updcli.desc.ProductDescriptionParserIF;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.CompException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSCodePPMS;
import com.sap.sdt.util.diag.SDT;

/**
 * Retrieves a {@link ProductDescription} from the current java stack.
 * 
 */
public class ProductDescriptionRetriever implements ProductDescriptionParserIF {
	/** RCS Version. Do not localize! */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/smp/ProductDescriptionRetriever.java#1 $";
	

	/**
	 * Gives access to the J2EE data model, which supplies the database code and the engine holding
	 * the kernel, IGS and JVM data.
	 */
	private final J2eePhaseContextIF context;
	private final ComponentsProviderIF deployedComponentsProvider;
	private final String systemNumber;
	/**
	 * Not final and not set by the constructor: it stays null until setContentProcessor is called.
	 */
	private BaseProductDescriptionContentProcessorIF processor;

	/**
	 * Each argument is checked for null through SDT.check; the processor is supplied later and
	 * separately.
	 */
	public ProductDescriptionRetriever (J2eePhaseContextIF context, ComponentsProviderIF deployedComponentsProvider, String systemNumber) {
		SDT.check(context != null, "context != null");
		SDT.check(deployedComponentsProvider != null, "deployedComponentsProvider != null");
		SDT.check(systemNumber != null, "systemNumber != null");
		
		this.context = context;
		this.deployedComponentsProvider = deployedComponentsProvider;
		this.systemNumber = systemNumber;
	}

    /**
     * @see com.sap.sdt.updcli.desc.ProductDescriptionParserIF#parse()
     */
    public void parse() throws ProductDescriptionException {
		UsagesIF usages = this.deployedComponentsProvider.getUsages();
		
		// If there are no current products, nothing at all is emitted, not even the system number.
		if (usages.getCurrentProducts() != null) {
			this.processor.processSystemLicenseNumber(this.systemNumber);

			for (ProductIF product : usages.getCurrentProducts()) {
				this.processor.processProductVersionNumber(product.getProductVersionNumber());
				
				for (UsageIF usage : product.getComponents()) {
					// An inactive usage is skipped entirely, including its kernel, IGS and JVM
					// descriptors.
					if (usages.isUsageActive(usage.getFullUsageName())) {
						String usageTypeID = usage.getUsageTypeId();

						for (ManagedComponentIF comp : usage.getComponents()) {
							// The cast assumes the provider returns a SoftwareComponent; a null
							// result means the managed component is not deployed, and it is
							// skipped without any notice.
							SoftwareComponent deployedComp = (SoftwareComponent)this.deployedComponentsProvider.findComponent(comp);
							if (deployedComp != null) {
								// Name, version, SP level and patch level are all taken from the
								// component's current delivery unit.
								SDTDeliveryUnitIF du = deployedComp.getCurrentDeliveryUnit();
								this.processor.processComponent(usageTypeID, 
	                                                              ComponentFactory.createComponent(du.getName(), 
	                        												          du.getVersion(), 
								                                                      du.getSpLevel(), 
	                        												          du.getPatchLevel()));
							}
						}
						// These run once per active usage, so the same engine-level descriptors
						// are emitted again under each active usage's type ID.
						processKernelDescs(usageTypeID);
						processIgsDesc(usageTypeID);
						processSapJvmDesc(usageTypeID);
					}
				}
			}
		}
    }

    /**
     * @see com.sap.sdt.updcli.desc.ProductDescriptionParserIF#setContentProcessor(com.sap.sdt.updcli.desc.BaseProductDescriptionContentProcessorIF)
     *
     */
    public void setContentProcessor(BaseProductDescriptionContentProcessorIF processor) {
        this.processor = processor;
    }

	private void processKernelDescs (String usageTypeID) throws ProductDescriptionException {
		// Returns without emitting anything when the engine has no kernel component or the
		// component has no development component list.
		KernelComponentIF kernelComponent = getEngine().getKernelComponent();
		if (kernelComponent == null || kernelComponent.getDevComponents() == null) {
			return;
		}
		
		for (DevelopmentComponentIF devComp : kernelComponent.getDevComponents()) {
			// Assumes every development component here is a KernelIF and has at least one patch;
			// only the first patch supplies vendor, version and levels.
			KernelIF kernel = (KernelIF)devComp;
			DevCompPatchIF devCompPatch = kernel.getDevCompPatches()[0];
		
			String vendor = devCompPatch.getVendor();
			String release = devCompPatch.getVersion();
			String spLevel = devCompPatch.getSpLevel();
			String patchLevel = devCompPatch.getPatchLevel();
			String dbType = "";
			try {
				// The database type is the same for every kernel: the root element's database
				// code, converted to its PPMS code.
				dbType = this.context.getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getDbCode().getDBCodePPMS().toString();
			} catch (CodeFormatException e) {
				throw new ProductDescriptionException("", new String[0], e);
			}
			// compilationMode comes from the unicode flag, while the JKRNL name below always ends
			// in UC.
			String compilationMode = kernel.getIsUnicode() ? "UNICODE" : "Non-Unicode";
		
			String name = "";
			// by convention kernel variant is unicode and osBits determine the full name
			try {
				// Example: a kernel named with "SAP J2EE KERNEL" on a 64-bit OS gives "JKRNL64UC";
				// any other kernel on a 32-bit OS without unicode gives "KRNL32NUC".
				if (kernel.getName().contains("SAP J2EE KERNEL")) {
					// kernel variant is derived from kernel name
					name = "JKRNL" + (kernel.getOsTribe().is32bitOS() ? "32" : "64") + "UC";
				} else { 
					name = "KRNL" + (kernel.getOsTribe().is32bitOS() ? "32" : "64") + (kernel.getIsUnicode() ? "UC" : "NUC");
				}
			} catch (NoSuchOsTribeException e) {
				throw new ProductDescriptionException("", new String[0], e);
			}

			String osType = "";
			try {
				// The OS tribe is mapped to its PPMS code; a tribe that has no mapping surfaces as
				// a CompException.
				osType = OSCodePPMS.getOSCodePPMS(kernel.getOsTribe()).toString();
			} catch (CompException e) {
				throw new ProductDescriptionException("", new String[0], e);
			}
	
			ComponentIF kernelDesc = ComponentFactory.createKernelComponent(name, release, spLevel, patchLevel, vendor, osType, dbType, compilationMode);
			this.processor.processComponent(usageTypeID, kernelDesc);
		} 
	}
	
	/**
	 * Same pattern as the kernel pass, but without database type or compilation mode.
	 */
	private void processIgsDesc (String usageTypeID) throws ProductDescriptionException {
		IgsComponentIF igsComponent = getEngine().getIgsComponent();
		if (igsComponent == null || igsComponent.getDevComponents() == null) {
			return;
		}
		
		for (DevelopmentComponentIF devComp : igsComponent.getDevComponents()) {
			IgsIF igs = (IgsIF)devComp;
			DevCompPatchIF devCompPatch = igs.getDevCompPatches()[0];
		
			// The name comes from the IGS component, not from the development component, so every
			// entry in this loop shares it.
			String name = igsComponent.getName();
			String vendor = devCompPatch.getVendor();
			String release = devCompPatch.getVersion();
			String spLevel = devCompPatch.getSpLevel();
			String patchLevel = devCompPatch.getPatchLevel();
		
			String osType = "";
			try {
				osType = OSCodePPMS.getOSCodePPMS(igs.getOsTribe()).toString();
			} catch (CompException e) {
				throw new ProductDescriptionException("", new String[0], e);
			}
	
			ComponentIF igsDesc = ComponentFactory.createIgsComponent(name, release, spLevel, patchLevel, vendor, osType);
			this.processor.processComponent(usageTypeID, igsDesc);
		} 
	}

	/**
	 * Emits one descriptor per patch of the engine's JVM support package and returns early if the
	 * package or its patch list is missing.
	 */
	private void processSapJvmDesc (String usageTypeID) throws ProductDescriptionException {
		SapJvmSupportPackageIF sapJvmSP = getEngine().getSapJvmSupportPackage();
		if (sapJvmSP == null || sapJvmSP.getPatches() == null) {
			return;
		}
		
		for (SapJvmPatchIF sapJvmPatch : sapJvmSP.getPatches()) {
			String name = sapJvmSP.getName(); 
			String vendor = sapJvmPatch.getVendor();
			// The release is the dot form of the release version, while the SP and patch levels
			// are numbers turned to strings; for example, support package version 5 becomes "5".
			String release = sapJvmPatch.getPatchVersion().getReleaseVersion().toDotString();
			String spLevel = String.valueOf(sapJvmPatch.getPatchVersion().getSupportPackageVersion());
			String patchLevel = String.valueOf(sapJvmPatch.getPatchVersion().getPatchVersion());
		
			String osType = "";
			try {
				osType = OSCodePPMS.getOSCodePPMS(sapJvmPatch.getOsTribe()).toString();
			} catch (CompException e) {
				throw new ProductDescriptionException("", new String[0], e);
			}
	
			ComponentIF sapJvmDesc = ComponentFactory.createSapJVMComponent(name, release, spLevel, patchLevel, vendor, osType);
			this.processor.processComponent(usageTypeID, sapJvmDesc);
		} 
	}

	
	/**
	 * Navigates the data model afresh on each call, so each process method reads the engine's
	 * current state.
	 */
	private J2EEEngineClusterIF getEngine() {
		return this.context.getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
	}

}
