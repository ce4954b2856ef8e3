/*
 * Builds SAP JVM patch objects from manifest attributes and combines several patches into one
 * support package. createSapJvmPatch appends the OS tribe to the JVM name and turns attribute
 * validation failures into SapJvmException. createSapJvmSupportPackage takes location and version
 * from the highest-versioned patch and name and vendor from the component details given at
 * construction. It then attaches every patch, and each patched development component, to the
 * package's software component.
 */
package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelComponentDetails;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Builds SAP JVM patches and support packages.
 *
 */
public class SapJvmPatchBuilder {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmPatchBuilder.java#1 $";

    /** Tracer. */
    private static final TracerIF tracer = TracerAdmin.getTracer();

    /**
     * Supplies the support package name and vendor; it is set only in the constructor and read on
     * each createSapJvmSupportPackage call.
     */
    private KernelComponentDetails componentDetails;

    public SapJvmPatchBuilder(KernelComponentDetails componentDetails) {
        this.componentDetails = componentDetails;
    }

    /**
     * Creates SapJvmPatchIF.
     * @param name
     * @param vendor
     * @param location
     * @param version
     * @param os
     * @param path
     * @return SapJvmPatchIF
     * @throws SapJvmException
     */
    public SapJvmPatchIF createSapJvmPatch(String name,
                                           String vendor,
                                           String location,
                                           SapJvmVersion version,
                                           OSTribe os,
                                           String path) throws SapJvmException {

        tracer.debug(this.getClass(), "Creating SAP JVM patch with name={0} vendor={1} location={2} version={3} path={4}",
            new Object[] {name, vendor, location, version, path});

        // The tribe's string form follows one space, so name "X" with tribe T becomes "X T"; this
        // combined name is also reported if validation fails.
        String fullName = name + " " + os;
        try {
            return new SapJvmPatch(fullName, vendor, location, version, os, path);
        } catch (NotValidAttributeException e) {
            throw new SapJvmException("msg.j2ee.tools.sapjvm.001", new String[] {fullName, version.getVersionString()}, e);
        }
    }

    /**
     * Creates {@link SapJvmSupportPackageIF}.
     * @param patches
     * @param path
     * @return SapJvmSupportPackage
     * @throws SapJvmException if problem
     */
    public SapJvmSupportPackageIF createSapJvmSupportPackage(SapJvmPatchIF[] patches, String path)
      throws SapJvmException {

        tracer.debug(this.getClass(), "Creating SAP JVM support package with patches {0} and path {1}", Arrays.toString(patches), path);

        // Rejects a null or empty array before Collections.max, which cannot pick a maximum from
        // an empty list.
        SDT.check(patches != null && patches.length > 0, "empty patches");

        // the patch with the highest version is used for the SP
        SapJvmPatchIF patch =
            Collections.max(Arrays.asList(patches), new Comparator<SapJvmPatchIF>() {
                @Override
                public int compare(SapJvmPatchIF p1, SapJvmPatchIF p2) {

                    // Ordering depends entirely on SapJvmVersion.compare; the winning patch
                    // supplies both location and version for the package.
                    SapJvmVersion v1 = p1.getPatchVersion();
                    SapJvmVersion v2 = p2.getPatchVersion();
                    return v1.compare(v2);
                }
            });

        tracer.debug(this.getClass(), "Version of SAP JVM patch {0} will be used for new SP", patch);

        // An explicit path always wins; without one, the archive location is taken only when
        // exactly one patch exists, so several patches with no path leave it null.
        String fileLocation = path;
        if (fileLocation == null && patches.length == 1) {
            fileLocation = patches[0].getArchiveLocation();
        }

        SapJvmSupportPackage sp;
        try {
            sp = new SapJvmSupportPackage(componentDetails.getName(),
                                          componentDetails.getVendor(),
                                          patch.getLocation(),
                                          patch.getPatchVersion(),
                                          fileLocation);
        } catch (NotValidAttributeException e) {
            // The message joins the chosen patch's version and SP level with a dot, so "1.6" and
            // "12" give "1.6.12".
            throw new SapJvmException("msg.j2ee.tools.sapjvm.002",
                new String[] {componentDetails.getName(), patch.getVersion() + "." + patch.getSpLevel()}, e);
        }

        // set DCs and patches to SP
        SoftwareComponentIF sc = sp.getSoftwareComponent();
        // Every patch is added to the package, but only patches with a patched development
        // component add that component to the software component.
        for (SapJvmPatchIF p : patches) {
            sp.addDevCompPatch(p);

            if (p.getPatchedDevComp() != null) {
                tracer.debug(this.getClass(), "Adding DC {0} to SC {1}.", p.getPatchedDevComp(), sc);
                sc.addDevelopmentComponent(p.getPatchedDevComp());
            }
        }

        tracer.debug(this.getClass(), "Created SAP JVM SP {0}", sp);
        return sp;
    }

}
