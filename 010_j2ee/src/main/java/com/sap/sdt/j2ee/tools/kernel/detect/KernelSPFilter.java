/*
 * Checks kernel support packages during deployment selection and makes the new SP match the set of
 * kernel patches the old SP carried. Items that are not non-deployable SPs for a kernel software
 * component always pass. A kernel SP is rejected when it has no old unit or lacks a counterpart
 * for any old patch, where counterparts are matched by unicode flag and OS tribe. An accepted SP
 * is changed in place: its patches are cut down to those that match old ones, its software
 * component's DCs are replaced by the patched kernels, and each new kernel takes the
 * central-instance flag and target directory of its old counterpart.
 */
package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.KernelComponentIF;
import com.sap.sdt.j2ee.model.KernelIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.kernel.KernelVersion;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.List;

/**
 * A DeployableItemFilterIF implementation which makes sure that there is a patch for every kernel component which is required by the support package.<br>
 * An SP which is missing a patch for a kernel component (including unicode kernel for unicode OSs) will be considered invalid.
**/
public class KernelSPFilter implements DeployableItemFilterIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/KernelSPFilter.java#1 $";
  private static final TracerIF tracer = TracerAdmin.getTracer();

  /**
   * A logger for logging warnings and errors
   */
  private LoggerIF logger;

  /**
   * Sets the logger used for logging warnings and errors
   */
  public void setLogger(LoggerIF logger) {
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
  }

  /**
   * Gets the logger used for logging warnings and errors
   */
  public LoggerIF getLogger() {
    return logger;
  }
  /**
   * Creates and initialises an SPFilter with a logger for warnings and errors
   */
  public KernelSPFilter(LoggerIF logger) {
    // Unlike setLogger, the constructor stores the logger without the non-null check.
    this.logger = logger;
  }

  /**
   * Checks whether an SP is valid or not.
   * @param spi deployable item to be checked
   * @see com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF#accept(com.sap.sdt.j2ee.model.DeployableItemIF)
   */
  public boolean accept(DeployableItemIF spi) {
    tracer.debug(getClass(), "accept({0})", spi);

    // Anything that is not a non-deployable SP is passed through unchanged.
    if (!(spi.getNewUnit() instanceof NonDeployableSupportPackageIF)) {
      tracer.debug(getClass(), "not a non-deployable SP, {0} ignored", spi);
      //not an SP
      return true;
    }

    //get new and old SP units
    NonDeployableSupportPackageIF spOld = (NonDeployableSupportPackageIF)spi.getOldUnit();
    NonDeployableSupportPackageIF sp = (NonDeployableSupportPackageIF)spi.getNewUnit();
    //check that it's an SP for a kernel component
    if (!(sp.getSoftwareComponent() instanceof KernelComponentIF)) {
      tracer.debug(getClass(), "not a kernel SP, {0} ignored", spi);
      //not an SP for kernel component
      return true;
    }

    // A kernel SP with no old unit cannot be compared, so it is rejected with a warning.
    if(spOld == null) {
      logger.warning(getClass(), "msg.j2ee.tools.newsdu.filter.011", sp.getName(), sp.getArchiveLocation());
      tracer.debug(getClass(), "{0} rejected", spi);
      return false;
    }
    //get old and new SP patches
    DevCompPatchIF[] oldPatches = spOld.getDevCompPatches();
    DevCompPatchIF[] newPatches = sp.getDevCompPatches();

    //check old SP
    boolean complete = true;
    //before anything else - make sure that all of its patches are included in the new SP
    for (int i = 0; i < oldPatches.length; i++) {
      if (findKernelPatch(newPatches, oldPatches[i]) == null) {
        //patch is missing in the new SP
        logger.warning(getClass(), "msg.j2ee.tools.kernel.detect.026", new Object[] { oldPatches[i].getName(), sp.getName(), sp.getArchiveLocation() });
        complete = false;
      }
    }
    if (!complete) {
      logger.warning(getClass(), "msg.j2ee.tools.kernel.detect.027", sp.getName(), sp.getArchiveLocation());
      tracer.debug(getClass(), "incomplete kernel SP, {0} rejected", spi);
      return false;
    }
    tracer.info(getClass(), "SP {0} located in {1} is complete (contains all required patches).", sp.getName(), sp.getArchiveLocation());
    List newPatchList = new ArrayList();
    List newKernelList = new ArrayList();

    // Keeps only the new patches that have an old counterpart. For example, with old {unicode/osA}
    // and new {unicode/osA, nonunicode/osA}, only the first is kept and the second is just logged
    // as new.
    for (int i = 0; i < newPatches.length; i++) {
      DevCompPatchIF patch = findKernelPatch(oldPatches, newPatches[i]);
      if (patch != null) {
        //patch is found, and it's in the sp!
        //update the units
        newPatchList.add(newPatches[i]);
        KernelIF newKernel = (KernelIF)newPatches[i].getPatchedDevComp();
        if (newKernel != null) {
          newKernelList.add(newKernel);
          KernelIF oldKernel = (KernelIF)patch.getPatchedDevComp();
          if (oldKernel != null) {
            //copy the old central-instance and directory name values
            newKernel.setIsCentralInstance(oldKernel.getIsCentralInstance());
            newKernel.setTargetDir(oldKernel.getTargetDir());
            tracer.debug(getClass(), "{0} CI={1} TargetDir={2}", new Object[] { newKernel, newKernel.getIsCentralInstance() + "", newKernel.getTargetDir() });
          }
        }
      } else {
        //there's a new patch (possibly added by detect mechanism)
        logger.info(getClass(), "msg.j2ee.tools.kernel.detect.028", newPatches[i].getName());
      }
    }
    //add all required patches and the corresponding development components:
    tracer.debug(getClass(), "Setting the patches of SP {0} to {1}.", sp, newPatchList);
    // accept therefore has side effects: the new SP unit itself is changed, not a copy.
    sp.setDevCompPatches((NonDeployableDevCompPatchIF[])newPatchList.toArray(new NonDeployableDevCompPatchIF[0]));
    // The component's development components are replaced by the kept kernels only; kernels of
    // dropped patches are removed.
    if (sp.getSoftwareComponent() != null) {
      tracer.debug(getClass(), "Setting the DCs of SC {0} to {1}.", sp.getSoftwareComponent(), newKernelList);
      sp.getSoftwareComponent().setDevComponents((DevelopmentComponentIF[])newKernelList.toArray(new DevelopmentComponentIF[0]));
    }
    tracer.debug(getClass(), "kernel SP is OK, {0} accepted", spi);
    return true;
  }

  /**
   * Finds a patch of a kernel component in an array which is equal to the given kernel patch.
   * Equality is done based on the Unicode/Non-unicode attribute and the os tribe of the patches version.
   * @param patches the patches to search in
   * @param patch the kernel patch to look for
   * @return the matching patch from <code>patches</code>, or <i>null</i> if none matches
   */
  private DevCompPatchIF findKernelPatch(DevCompPatchIF[] patches, DevCompPatchIF patch) {
    // Both the patches and their versions are cast without checks, so they must be
    // NonDeployableDevCompPatchIF instances carrying a KernelVersion. The first entry whose
    // unicode flag and OS tribe match is returned; the version number itself is not compared.
    KernelVersion ver = (KernelVersion)((NonDeployableDevCompPatchIF)patch).getPatchVersion();
    for (int j = 0; j < patches.length; j++) {
      //compare unicode and OS of KernelVersion from the patches
      KernelVersion patchVer = (KernelVersion)((NonDeployableDevCompPatchIF)patches[j]).getPatchVersion();
      if ((ver.isUnicode() == patchVer.isUnicode()) && ver.getOsTribe().equals(patchVer.getOsTribe())) {
        return patches[j];
      }
    }
    return null;
  }

}
