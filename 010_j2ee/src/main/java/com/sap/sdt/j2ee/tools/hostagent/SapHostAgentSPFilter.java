/*
 * Decides whether a deployable item may pass, judging only items whose new unit is a SAP host
 * agent support package and passing all others unchanged. An accepted package is changed in place:
 * its patch list is cut down to the operating system tribes the old package already had. The
 * software component's development components are replaced to match. Patches are matched between
 * old and new packages only by OS tribe, through findPatch.
 */
package com.sap.sdt.j2ee.tools.hostagent;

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

public class SapHostAgentSPFilter extends AbstractLoggingEnabled implements DeployableItemFilterIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentSPFilter.java#1 $";

  private static final TracerIF tracer = TracerAdmin.getTracer();

  /**
   * Constructs a new SAP HOST AGENT SP filter.
   * @param logger a logger where the error/warning msgs will be written into
   */
  public SapHostAgentSPFilter( LoggerIF logger ) {
    super(logger);
    // The logger is required because accept reports rejected and incomplete packages as warnings
    // through the inherited log.
    SDT.check(logger != null, "logger != null");
  }

  public boolean accept( DeployableItemIF item ) {
    tracer.debug(getClass(), "accept({0})", item);

    // Items of any other kind are accepted as they are, so this filter can be chained with filters
    // for other package types.
    if ( !(item.getNewUnit() instanceof SapHostAgentSupportPackageIF) ) {
      tracer.debug(getClass(), "not a SAP HOST AGENT SP, {0} ignored", item);
      return true;
    }

    // Without an installed package there is nothing to compare against, so the new package is
    // rejected with a warning.
    if ( item.getOldUnit() == null ) {
      log.warning(getClass(), "msg.j2ee.tools.newsdu.filter.011", item.getNewUnit().getName(), item.getNewUnit().getArchiveLocation());
      tracer.debug(getClass(), "{0} rejected", item);
      return false;
    }

    SapHostAgentSupportPackageIF oldSP = (SapHostAgentSupportPackageIF) item.getOldUnit();
    SapHostAgentSupportPackageIF newSP = (SapHostAgentSupportPackageIF) item.getNewUnit();

    SapHostAgentPatchIF[] oldPatches = oldSP.getPatches();
    // A null patch list counts as empty, so the package passes the completeness check, but the
    // loop below then keeps no new patch and the package ends up with an empty patch list.
    if ( oldPatches == null ) oldPatches = new SapHostAgentPatchIF[0];
    tracer.debug(getClass(), "oldPatches = {0}", Arrays.toString(oldPatches));
    SapHostAgentPatchIF[] newPatches = newSP.getPatches();
    tracer.debug(getClass(), "newPatches = {0}", Arrays.toString(newPatches));

    boolean complete = true;
    // Every old patch needs a new patch for the same OS tribe, and each missing one gets its own
    // warning before the single rejection below.
    for ( int i = 0; i < oldPatches.length; i++ ) {
      if ( findPatch(newPatches, oldPatches[i]) == null ) {
        log.warning(getClass(), "msg.j2ee.tools.hostagent.023", new Object[] {oldPatches[i].getName(), newSP.getName(), newSP.getArchiveLocation()});
        complete = false;
      }
    }
    if ( !complete ) {
      log.warning(getClass(), "msg.j2ee.tools.hostagent.024", newSP.getName(), newSP.getArchiveLocation());
      tracer.debug(getClass(), "incomplete SAP HOST AGENT SP, {0} rejected", item);
      return false;
    }

    tracer.info(getClass(),"SP {0} located in {1} is complete (contains all required patches).",newSP.getName(), newSP.getArchiveLocation());
    List<SapHostAgentPatchIF> newPatchList = new ArrayList<SapHostAgentPatchIF>();
    List<DevelopmentComponentIF> newDCList = new ArrayList<DevelopmentComponentIF>();
    // Keeps only the new patches whose tribe the old package had, in their original order. For
    // example, old tribes A and B and new tribes A, B and C keep A and B and log C as not needed.
    for ( int i = 0; i < newPatches.length; i++ ) {
      if ( findPatch(oldPatches, newPatches[i]) != null ) {
        newPatchList.add(newPatches[i]);
        newDCList.add(newPatches[i].getPatchedDevComp());
      } else
        log.info(getClass(),"msg.j2ee.tools.hostagent.025",newPatches[i].getName(),newPatches[i].getArchiveLocation());
    }

    /* Filter the patches in SP using the patches that we need. */
    tracer.debug(getClass(), "Setting the patches of SP {0} to {1}.", newSP, newPatchList);
    newSP.setDevCompPatches(newPatchList.toArray(new SapHostAgentPatchIF[0]));

    /* Set the DCs in SC. */
    if (newSP.getSoftwareComponent()!=null) {
      tracer.debug(getClass(), "Setting the DCs of SC {0} to {1}.",newSP.getSoftwareComponent(),newDCList);
      // The component's list is replaced by the patched components of the kept patches, one per
      // patch and in the same order.
      newSP.getSoftwareComponent().setDevComponents(newDCList.toArray(new DevelopmentComponentIF[0]));
    }

    tracer.debug(getClass(), "SAP HOST AGENT SP is OK, {0} accepted", item);
    return true;
  }

  /**
   * Returns the first element whose OS tribe equals that of the given patch, or null if there is
   * none; names and versions are not compared.
   */
  private SapHostAgentPatchIF findPatch( SapHostAgentPatchIF[] patches, SapHostAgentPatchIF patch ) {
    for ( SapHostAgentPatchIF p : patches ) {
      if (p.getOsTribe().equals(patch.getOsTribe()))
        return p;
    }
    return null;
  }

} // end of class SapHostAgentSPFilter
