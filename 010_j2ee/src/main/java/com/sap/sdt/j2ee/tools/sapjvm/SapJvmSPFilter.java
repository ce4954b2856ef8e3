package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filters out incomplete SAP JVM SPs.
 *
 */
public class SapJvmSPFilter extends AbstractLoggingEnabled implements DeployableItemFilterIF {

  /**
   * The id of the VCS.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmSPFilter.java#1 $";

  /**
   * One tracer is shared by all filter instances; warnings go to the logger given per instance.
   */
  private static final TracerIF tracer = TracerAdmin.getTracer();

  /**
   * Creates new filter
   * 
   * @param logger
   *          Logger to use
   */
  public SapJvmSPFilter(LoggerIF logger) {
    super(logger);
    SDT.check(logger != null, "logger != null");
  }

  /**
   * Checks the package completeness. Patches of the SP for which no patch of the same OS tribe is installed are removed; the
   * others are retained.
   * 
   * Complete practically means that the SAP JVM SP should contain all patches for those DCs that already exist in the system.
   * 
   * Note: This method may modify the SAP JVM SP. It will not modify the identification of the patches (name, version, vendor and location of the SAP JVM SP). The accepted patches are saved back
   * to the SAP JVM SP.
   * 
   * @param item
   *          the SP to check
   * 
   * @return true if the item is not a SAP JVM SP or the SAP JVM SP has all required patches, false otherwise.
   */
  public boolean accept(DeployableItemIF item) {
    tracer.debug(getClass(), "accept({0})", item);
    // Items that are not SAP JVM SPs pass this filter unchanged.
    if (!(item.getNewUnit() instanceof SapJvmSupportPackageIF)) {
      tracer.debug(getClass(), "not a SAP JVM SP, {0} ignored", item);
      return true;
    }

    // A SAP JVM SP with no installed counterpart is rejected, as there is nothing to patch.
    if (item.getOldUnit() == null) {
      log.warning(getClass(), "msg.j2ee.tools.newsdu.filter.011", item.getNewUnit().getName(), item.getNewUnit().getArchiveLocation());
      tracer.debug(getClass(), "{0} rejected", item);
      return false;
    }

    SapJvmSupportPackageIF oldSP = (SapJvmSupportPackageIF) item.getOldUnit();
    SapJvmSupportPackageIF newSP = (SapJvmSupportPackageIF) item.getNewUnit();
    
    // Step 1: We make sure the new SP has a patch for each patch of the old one
    SapJvmPatchIF[] oldPatches = oldSP.getPatches();
    if (oldPatches == null) oldPatches = new SapJvmPatchIF[0];
    tracer.debug(getClass(), "oldPatches = {0}", Arrays.toString(oldPatches));
    SapJvmPatchIF[] newPatches = newSP.getPatches();
    tracer.debug(getClass(), "newPatches = {0}", Arrays.toString(newPatches));

    boolean complete = true;

    // All missing OS tribes are reported before rejecting, not only the first one.
    for (int i = 0; i < oldPatches.length; i++) {
      if (findPatch(newPatches, oldPatches[i]) == null) {
        log.warning(getClass(), "msg.j2ee.tools.sapjvm.016", new Object[] { oldPatches[i].getName(), newSP.getName(), newSP.getArchiveLocation() });
        complete = false;
      }
    }
    
    if (!complete) {
      log.warning(getClass(), "msg.j2ee.tools.sapjvm.017", newSP.getName(), newSP.getArchiveLocation());
      tracer.debug(getClass(), "incomplete SAP JVM SP, {0} rejected", item);
      return false;
    }

    tracer.info(getClass(), "SP {0} located in {1} is complete (contains all required patches).", newSP.getName(), newSP.getArchiveLocation());
    
    // Step 2: We remove from the new SP those patches that have no installed counterpart (we keep those that are patches for existing DCs)

    List<SapJvmPatchIF> newPatchList = new ArrayList<SapJvmPatchIF>();
    List<DevelopmentComponentIF> newDCList = new ArrayList<DevelopmentComponentIF>();
    
    // The DC list is kept parallel to the patch list, so the SC ends up with exactly the DCs of
    // the retained patches.
    for (int i = 0; i < newPatches.length; i++) {
      if (findPatch(oldPatches, newPatches[i]) != null) {
        newPatchList.add(newPatches[i]);
        newDCList.add(newPatches[i].getPatchedDevComp());
      } else {
        log.info(getClass(), "msg.j2ee.tools.sapjvm.018", newPatches[i].getName(), newPatches[i].getArchiveLocation());
      }
    }
    
    tracer.debug(getClass(), "Setting the patches of SP {0} to {1}.", newSP, newPatchList);
    // The SP is only modified on the accepting path; rejected items are left unchanged.
    newSP.setDevCompPatches(newPatchList.toArray(new SapJvmPatchIF[0]));    
    // The software component is optional; without it only the patch list is replaced.
    if (newSP.getSoftwareComponent() != null) {
      tracer.debug(getClass(), "Setting the DCs of SC {0} to {1}.", newSP.getSoftwareComponent(), newDCList);
      newSP.getSoftwareComponent().setDevComponents(newDCList.toArray(new DevelopmentComponentIF[0]));    
    }
    
    tracer.debug(getClass(), "SAP JVM SP is OK, {0} accepted", item);
    return true;
  }

  /**
   * Patches match by OS tribe alone; the first match is returned, and null if none.
   */
  private SapJvmPatchIF findPatch(SapJvmPatchIF[] patches, SapJvmPatchIF patch) {
    for (SapJvmPatchIF p : patches) {
      if (p.getOsTribe().equals(patch.getOsTribe()))
        return p;
    }
    return null;

  }

}
