/*
 * Builds the non-deployable patch and support package model objects for IGS, taking name and
 * vendor from the component details given at construction and all version data from IgsVersion
 * values or existing patches. createIgsPatch turns one IgsVersion plus its archive locations into
 * a patch and attaches it to a new Igs development component. createIgsSupportPackage then groups
 * such patches under one support package and one IgsComponent, taking the package's version from
 * the highest patch. Model validation failures in either method surface as
 * DetectIgsComponentException keyed DETECT_IGS_004, with the model exception attached as a child.
 */
package com.sap.sdt.j2ee.tools.igs.detect;

import com.sap.sdt.j2ee.model.Igs;
import com.sap.sdt.j2ee.model.IgsComponent;
import com.sap.sdt.j2ee.model.IgsIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatch;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackage;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.igs.IgsVersion;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelComponentDetails;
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

public class IgsPatchBuilder implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/detect/IgsPatchBuilder.java#1 $";

    /**
     * Set once by the constructor, which rejects null, so both builder methods can call getName
     * and getVendor on it without checks.
     */
    private KernelComponentDetails igsComponentDetails = null;
    private TracerIF tracer = TracerAdmin.getTracer();


    public IgsPatchBuilder(KernelComponentDetails igsComponentDetails) {
        SDT.check(igsComponentDetails!=null, "igsComponentDetails!= null");
        this.igsComponentDetails = igsComponentDetails;
    }
    
    /**
     * Creates IGS patch object
     * @param igsVersion IGS version
     * @param exeArchiveLocation IGS extractor archive location
     * @param dcarArchiveLocations IGS decomposition archives locations
     * @return IGS patch object
     * @throws DetectIgsComponentException
     */
    public NonDeployableDevCompPatchIF createIgsPatch(IgsVersion igsVersion, String exeArchiveLocation, String[] dcarArchiveLocations) throws DetectIgsComponentException {
        tracer.debug(getClass(), "Creating Igs patch with igsVersion={0} exeArchive={1} igsArchives={2}",
                new Object[] {igsVersion, exeArchiveLocation, asList(dcarArchiveLocations)});
        
        // The OS tribe is appended after a space, so patches of one component for different tribes
        // get distinct names.
        String name = igsComponentDetails.getName() + " " + igsVersion.getOsTribe();
        String vendor = igsComponentDetails.getVendor();
        // Release, SP level and patch level are passed to the model as strings; the two levels are
        // the decimal form of the version's numbers.
        String release = igsVersion.getReleaseVersion().toDotString();
        String spLevel = String.valueOf(igsVersion.getSupportPackageVersion());
        String patchLevel = String.valueOf(igsVersion.getPatchVersion());
        String counter = igsVersion.getCounter();
        // The patch gets no location of its own; createIgsSupportPackage later copies this value
        // into the support package it builds.
        String location = null;
        try {
            NonDeployableDevCompPatch igsPatch = new NonDeployableDevCompPatch(
                    name, vendor, release, spLevel, patchLevel, counter,
                    location, exeArchiveLocation, dcarArchiveLocations, igsVersion);

            // The Igs component gets the same name and vendor as the patch, and its OS name is
            // derived from the same tribe. The patch is added to it, but only the patch is
            // returned to the caller.
            IgsIF igs = new Igs(name, vendor);
            igs.setVersion(release);
            igs.setOsName(OSName.get(igsVersion.getOsTribe()));
            igs.addDevCompPatch(igsPatch);
            tracer.debug(getClass(), "Created igs {0} version={1} OSName={2}",
                    new Object[] {igs, igs.getVersion(), igs.getOsName()});
            return igsPatch;
        } catch (DiagException e) {
            // The message arguments are the release and SP level computed above, for example
            // "7.20" and "3", so the message names the version that failed to build.
            DetectIgsComponentException newEx = new DetectIgsComponentException(DETECT_IGS_004, new String[] {
                    release, spLevel });
            newEx.addChild(e);
            throw newEx;
        }
    }
    
    public NonDeployableSupportPackageIF createIgsSupportPackage(NonDeployableDevCompPatchIF[] igsPatches,
            String archiveLocation) throws DetectIgsComponentException {
        tracer.debug(getClass(), "createIgsSupportPackage({0}, {1})", asList(igsPatches), archiveLocation);
        
        // Precondition: at least one patch, since Collections.max throws on an empty list and the
        // loop below would produce an empty SP.
        SDT.check((igsPatches != null) && (igsPatches.length > 0), "empty igsPatches");
        
        // the patch with the highest version supplies the version data of the new SP
        NonDeployableDevCompPatchIF igsPatch = Collections.max(Arrays.asList(igsPatches), new Comparator() {
            // Orders patches by their patch version, which must be a ComponentVersion or the cast
            // throws ClassCastException.
            public int compare(Object o1, Object o2) {
                ComponentVersion v1 = (ComponentVersion)((NonDeployableDevCompPatchIF)o1).getPatchVersion();
                ComponentVersion v2 = (ComponentVersion)((NonDeployableDevCompPatchIF)o2).getPatchVersion();
                return v1.compare(v2);
            }
        });
        tracer.debug(getClass(), "Version of igs patch {0} will be used for new SP", igsPatch);
        
        // Stays null, so the support package records only the single archive location passed in,
        // not a list of archives.
        String[] archiveLocations = null;
        IgsComponent igsSoftwareComponent;
        NonDeployableSupportPackage igsSP;

        try {
            // Version, SP level, patch level, counter and location all come from the highest
            // patch; the version object is a new ComponentVersion built from that patch's version
            // rather than the patch's own instance.
            igsSP = new NonDeployableSupportPackage(
                        igsComponentDetails.getName(),
                        igsComponentDetails.getVendor(),
                        igsPatch.getVersion(),
                        igsPatch.getSpLevel(),
                        igsPatch.getPatchLevel(),
                        igsPatch.getCounter(),
                        igsPatch.getLocation(),
                        archiveLocation,
                        archiveLocations,
                        new ComponentVersion((ComponentVersion)igsPatch.getPatchVersion()));
            
            // The software component carries the same name and vendor as the SP and the release of
            // the highest patch.
            igsSoftwareComponent = new IgsComponent(igsComponentDetails.getName(), igsComponentDetails.getVendor());
            igsSoftwareComponent.setVersion(igsPatch.getVersion());
            igsSoftwareComponent.addSupportPackage(igsSP);
        } catch (NotValidAttributeException exChild) {
            // Same key as in createIgsPatch, with the highest patch's version and SP level as
            // arguments.
            DetectIgsComponentException newEx = new DetectIgsComponentException(
                    DETECT_IGS_004,
                    new String[] {
                        igsPatch.getVersion(),
                        igsPatch.getSpLevel()
                    });
            newEx.addChild(exChild);
            throw newEx;
        }
        // Every patch is added to the SP, not only the highest one. A patch's development
        // component is added to the software component only when it is non-null.
        for (int i=0; i < igsPatches.length; i++) {
            igsSP.addDevCompPatch(igsPatches[i]);
            if (igsPatches[i].getPatchedDevComp()!=null) {
                tracer.debug(getClass(), "Adding DC {0} to SC {1}.", igsPatches[i].getPatchedDevComp(), igsSoftwareComponent);
                igsSoftwareComponent.addDevelopmentComponent(igsPatches[i].getPatchedDevComp());
            }
        }
        tracer.debug(getClass(), "createIgsSupportPackage({0}, {1}) returning {2}", 
        		new Object[] {asList(igsPatches), archiveLocation, igsSP});
        return igsSP;
    }
    
    /**
     * Null-safe wrapper used only for trace output, so arrays print as lists and a null array
     * prints as null.
     */
    private static List asList(final Object[] a) {
		return (a == null) ? null : Arrays.asList(a);
    }
}
