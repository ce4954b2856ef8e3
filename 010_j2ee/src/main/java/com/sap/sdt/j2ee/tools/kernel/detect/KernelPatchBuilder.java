/*
 * Builds kernel model objects from detected kernel versions: createKernelPatch turns one composite
 * version into a named dev-comp patch plus a Kernel development component, and
 * createKernelSupportPackage groups such patches into one support package under a KernelComponent,
 * versioned by the highest patch. Both methods read names and vendor from the
 * KernelComponentDetails given to the constructor. Model exceptions are rewrapped as
 * DetectKernelComponentException with message detect.001, keeping the original as a child.
 */
package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.j2ee.model.Kernel;
import com.sap.sdt.j2ee.model.KernelComponent;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatch;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackage;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.kernel.CompositeKernelVersion;
import com.sap.sdt.j2ee.tools.kernel.KernelVersion;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.ComponentVersion;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Does the model object instantiation. 
 */
public class KernelPatchBuilder implements MsgIdConstants {
	public static final String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/KernelPatchBuilder.java#1 $";
	private static final TracerIF tracer = TracerAdmin.getTracer();
	
	/**
	 * Source of the component name, vendor and Unicode/non-Unicode suffixes; it is set only in the
	 * constructor and checked for null at the start of each build method.
	 */
	private KernelComponentDetails componentDetails;
	
	public KernelPatchBuilder(KernelComponentDetails componentDetails) {
		super();
		this.componentDetails = componentDetails;
	}
	
	/**
	 * Instatiates a kernel patch with version that has the compatibel versions and 
	 * knows the OS and type (unicode), together with its kernel.
	 * 
	 * @param compositeVersion
	 * @param exeArchive
	 * @param kernelArchives
	 * @return the new kernel patch
	 */
	public NonDeployableDevCompPatchIF createKernelPatch(CompositeKernelVersion compositeVersion, String exeArchive, String[] kernelArchives) throws DetectKernelComponentException {  
	    SDT.check(componentDetails != null, "initialize() not called yet");
	    
		KernelVersion kernelVersion = compositeVersion.getKernelVersion();
		tracer.debug(getClass(),"Creating Kernel patch with kernelVersion={0} exeArchive={1} kernelArchives={2}", new Object[]{compositeVersion.getKernelVersion(), exeArchive, asList(kernelArchives)});
		// These three strings are computed before the try block so the catch can also report
		// release and SP level.
		String release = kernelVersion.getReleaseVersion().toDotString();
		String spLevel = String.valueOf(kernelVersion.getSupportPackageVersion());
		String patchLevel = String.valueOf(kernelVersion.getPatchVersion());
		try {
			// DevCompPatch
			String name = (kernelVersion.isUnicode())? componentDetails.getNameWithUnicodeSuffix(true) : componentDetails.getNameWithUnicodeSuffix(false);
			name = name + " " +kernelVersion.getOsTribe();
			NonDeployableDevCompPatch kernelPatch = new NonDeployableDevCompPatch(name, componentDetails.getVendor(), release, spLevel, patchLevel, kernelVersion.getCounter(), null, exeArchive, kernelArchives, kernelVersion);
			// Each compatible version is reduced to its dotted release string, keeping array
			// order; an empty array yields no compatible versions.
			ComponentVersion[] compatibleVers = compositeVersion.getCompatibleVersions();
			String[] compatibleVersions = new String[compatibleVers.length];
			for (int i = 0; i < compatibleVers.length; i++) {
				compatibleVersions[i] = compatibleVers[i].getReleaseVersion().toDotString();
			}
			kernelPatch.setCompatibleVersions(compatibleVersions);
			
			//DevComp
			Kernel kernel = new Kernel(name, componentDetails.getVendor());
			kernel.setVersion(release);
			kernel.addDevCompPatch(kernelPatch);
			kernel.setIsUnicode(kernelVersion.isUnicode());
			kernel.setOsName(OSName.get(kernelVersion.getOsTribe()));
			tracer.debug(getClass(),"Created Kernel {0} version={1} unicode={2} OSName={3}", new Object[]{kernel, kernel.getVersion(), kernel.getIsUnicode() + "", kernel.getOsName()});
			
			return kernelPatch;
		} catch (DiagException e) {
			DetectKernelComponentException newEx = new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.001", new String[] {release, spLevel});
			newEx.addChild(e);
			throw newEx;
		}
	}

	/**
	 * Take highest version from patches as version fo SP.
	 * stores kernelPatches with dcs.
	 * @param kernelPatches the patches to be compacked into SupportPackage
	 * @param location The archives are located here
	 * @return support paclage from kernel patches
	 * @throws DetectKernelComponentException
	 */
	public NonDeployableSupportPackageIF createKernelSupportPackage(NonDeployableDevCompPatchIF[] kernelPatches, String location) throws DetectKernelComponentException {
		tracer.debug(getClass(),"createKernelSupportPackage({0}, {1})", asList(kernelPatches), location);
	    SDT.check(componentDetails != null, "initialize() not called yet");
	    // An empty array is rejected here because Collections.max would throw on it.
	    SDT.check (kernelPatches.length > 0, "empty kernelPatches");
	    
		// take the highest patch version as version of the SP
	    NonDeployableDevCompPatchIF kernelPatch = Collections.max(Arrays.asList(kernelPatches), new Comparator(){
			public int compare(Object o1, Object o2) {
				ComponentVersion v1 = (ComponentVersion) ((NonDeployableDevCompPatchIF) o1).getPatchVersion();
				ComponentVersion v2 = (ComponentVersion) ((NonDeployableDevCompPatchIF) o2).getPatchVersion();
				return v1.compare(v2);
			}});
		tracer.debug(getClass(),"Version of kernal patch {0} will be used for new SP", kernelPatch);
		
		try {
			// The location argument becomes the SP's archive location, while the highest patch's
			// own location is passed as well; the patch version is wrapped in a new
			// ComponentVersion instance.
			NonDeployableSupportPackage sp = new NonDeployableSupportPackage(componentDetails.getName(), componentDetails.getVendor(), kernelPatch.getVersion(), kernelPatch.getSpLevel(), kernelPatch.getPatchLevel(), kernelPatch.getCounter(), kernelPatch.getLocation(), location, null, new ComponentVersion((ComponentVersion) kernelPatch.getPatchVersion()));
			//Kernel
			KernelComponent kernelComponent = new KernelComponent(componentDetails.getName(), componentDetails.getVendor());
			kernelComponent.setVersion(kernelPatch.getVersion());
			kernelComponent.addSupportPackage(sp);
						
			// Every patch joins the SP; its patched development component is added to the
			// component only when present.
			for (int i=0; i < kernelPatches.length; i++) {
				sp.addDevCompPatch(kernelPatches[i]);
				if (kernelPatches[i].getPatchedDevComp() != null) {
				    tracer.debug(getClass(),"Adding DC {0} to SC {1}.", kernelPatches[i].getPatchedDevComp(), kernelComponent);
				    kernelComponent.addDevelopmentComponent(kernelPatches[i].getPatchedDevComp());
				}
			}
			tracer.debug(getClass(),"createKernelSupportPackage({0}, {1}) returning {2}", new Object[]{asList(kernelPatches), location, sp});
			return sp;
		} catch (NotValidAttributeException e) {
			// The message uses the highest patch's version and SP level.
			DetectKernelComponentException newEx = new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.001", new String[] {kernelPatch.getVersion(), kernelPatch.getSpLevel()});
			newEx.addChild(e);
			throw newEx;
		}
	}
	
	// Arrays.asList(null) throws NPE
	private static List asList(Object[] a) {
		return (a == null) ? null : Arrays.asList(a);
	}


}
