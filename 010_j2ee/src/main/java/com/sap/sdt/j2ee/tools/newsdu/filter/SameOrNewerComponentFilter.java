package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Filters out SDUs which are older in the new archive in compare to the old one.
 * Depending on the force version mode, SDUs with the same version may be accepted
 * always or only if they contain new or newer development components.
 */
public class SameOrNewerComponentFilter implements DeployableItemFilterIF, MsgIdConstants {

  /**
   * RCS revision ID.
   * <b><code> $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SameOrNewerComponentFilter.java#1 $ </code></b>
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SameOrNewerComponentFilter.java#1 $";
  
  private final static TracerIF trc = TracerAdmin.getTracer();

  /**
   * Specifies if new SDUs (those which are not already present in the current server) are
   * accepted for later deployment.
   */
  private boolean acceptNewComponents;
  private SDUComparatorIF sduComparator;
  private LoggerIF logger;
  private String forceVersionMode;
  private ComponentFilterOptions filterOptions;

  /**
   * Accepted values for forceVersionMode property.
   */
  private static final String FORCE_VERSION_MODE_NEWER = "false";
  private static final String FORCE_VERSION_MODE_SAME_AND_NEWER = "true";
  private static final String FORCE_VERSION_MODE_ALL = "all";

  /**
   * Creates a new instance of SameOrNewerComponentFilter.
   * @param logger the logger where filter errors will be logged
   */
  public SameOrNewerComponentFilter(LoggerIF logger) {
    // Defaults: new components are rejected and the mode is "true", which accepts same and newer
    // versions.
    this(new SDUComparatorImpl(), false, logger);
  }

  /**
   * Creates a new instance of SameOrNewerComponentFilter. The parameter acceptNewComponents
   * controls whether new components (components not present in the current server, the ones
   * for which getOldUnit() returns null) will be accepted or rejected.
   * @param sduComparator the SDU comparator used to compare old and new SDU
   * @param acceptNewComponents if an SDU is for a component which is not present in the current
   * server (getOldUnit() returns null), this parameter determines whether the SDU should
   * be accepted or rejected
   * @param logger the logger where filter errors will be logged
   */
  public SameOrNewerComponentFilter(
          SDUComparatorIF sduComparator,
          boolean acceptNewComponents,
          LoggerIF logger) {
    this(sduComparator, acceptNewComponents, logger, FORCE_VERSION_MODE_SAME_AND_NEWER,
      new ComponentFilterOptions());
  }

  /**
   * Creates a new instance of SameOrNewerComponentFilter. The parameter acceptNewComponents
   * controls whether new components (components not present in the current server, the ones
   * for which getOldUnit() returns null) will be accepted or rejected.
   * @param sduComparator the SDU comparator used to compare old and new SDU
   * @param acceptNewComponents if an SDU is for a component which is not present in the current
   * server (getOldUnit() returns null), this parameter determines whether the SDU should
   * be accepted or rejected
   * @param logger the logger where filter errors will be logged
   * @param _forceVersionMode specifies the filter force version mode
   * @param _filterOptions the filter options
   */
  public SameOrNewerComponentFilter(
          SDUComparatorIF sduComparator,
          boolean acceptNewComponents,
          LoggerIF logger,
          String _forceVersionMode,
          ComponentFilterOptions _filterOptions) {
    this.sduComparator = sduComparator;
    this.acceptNewComponents = acceptNewComponents;
    this.logger = logger;
    this.forceVersionMode = _forceVersionMode;
    this.filterOptions = _filterOptions;
  }


  /**
   * Sets the filter logger.
   * @param logger the logger where filter errors are logged
   */
  public void setLogger(LoggerIF logger) {
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
  }

  /**
   * Returns the filter logger.
   * @return the filter logger
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * Checks if the passed SDU should be accepted for deployment.
   * Which versions are accepted depends on the force version mode: only newer SDUs
   * (or same SDUs with newer sub-items), newer or same SDUs, or all SDUs.
   * @param item an SDU Pair containing old and new SDU
   * @return true if the new SDU is accepted
   */
  public boolean accept(DeployableItemIF item){
    trc.debug(this.getClass(), "Entering accept({0})", item);
    trc.debug(this.getClass(), "filterOptions={0}; acceptNewComponents={1}; forceVersionMode={2}; sduComparator={3}",
    new Object[] {filterOptions, acceptNewComponents, forceVersionMode, sduComparator});

    // With no installed unit, acceptNewComponents alone decides the result. The warning is logged
    // only when the item is rejected.
    if (item.getOldUnit() == null){
      if (!acceptNewComponents){
        logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.002",
          item.getNewUnit().getName(), item.getNewUnit().getVendor());
      }

      trc.debug(this.getClass(), "No old SDU, returning acceptNewComponents=" + acceptNewComponents);
      return acceptNewComponents;
    }

    // during upgrade a newer release is accepted regardless of the version
    if (filterOptions.isUpgrade()){
      SDUVersionComparison sduComparison = sduComparator.compareReleases(item.getNewUnit(), item.getOldUnit());
      // A release that is not newer falls through to the normal version comparison below.
      if (sduComparison.equals(SDUVersionComparison.NEWER)){
        return true;
      }
    }

    SDUVersionComparison result = sduComparator.compareVersions(item.getNewUnit(), item.getOldUnit());
    trc.debug(this.getClass(), "compareVersions result={0}", result);

    boolean newer = false;
    // Modes are matched ignoring case. Mode "false" accepts NEWER, or SAME only when a development
    // component is new or has a newer patch. Mode "true" accepts NEWER or SAME. Any other value,
    // not just "all", accepts everything, including older versions.
    if (forceVersionMode.equalsIgnoreCase(FORCE_VERSION_MODE_NEWER)){
      newer = (result == SDUVersionComparison.NEWER) || ((result == SDUVersionComparison.SAME) && hasNewerSubitem(item));
    } else if (forceVersionMode.equalsIgnoreCase(FORCE_VERSION_MODE_SAME_AND_NEWER)){
      newer = (result == SDUVersionComparison.NEWER) || (result == SDUVersionComparison.SAME);
    } else {
      newer = true;
    }
    // A warning is logged only for rejected items.
    if (!newer){
      logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.004",
      new Object[]{VersionHelper.getFullVersion(item.getNewUnit()),
      item.getNewUnit().getArchiveLocation(),
      item.getOldUnit().getFullComponentName(),
      VersionHelper.getFullVersion(item.getOldUnit())});
    }

    trc.debug(this.getClass(), "accept({0}) returning {1}", item, newer + "");
    return newer;
  }

  /**
   * Checks if the new support package contains a development component which is missing
   * in the old one or has a newer patch than in the old one.
   * @param item SDU pair containing old and new components
   * @return true if such a development component was found
   */
  private boolean hasNewerSubitem(DeployableItemIF item){
    // A non-deployable new unit never counts as having newer sub-items.
    if (item.getNewUnit() instanceof NonDeployableSupportPackageIF){
      return false;
    }

    trc.debug(this.getClass(), "Entering hasNewerSubitem({0})", item);
    boolean newerChildren = false;

    // If either unit is not a SupportPackageIF, the result stays false.
    if (item.getOldUnit() instanceof SupportPackageIF
            && item.getNewUnit() instanceof SupportPackageIF){

      SupportPackageIF oldUnit = (SupportPackageIF) item.getOldUnit();
      // Old development components are keyed by full component name. If names repeat, the last
      // entry wins.
      Map<String, DevelopmentComponentIF> oldDcMap = new HashMap<String, DevelopmentComponentIF>();
      DevelopmentComponentIF[] oldDCs = oldUnit.getSoftwareComponent().getDevComponents();
      trc.debug(this.getClass(), "oldDCs={0}", Arrays.toString(oldDCs));
      if (oldDCs != null){
        for (DevelopmentComponentIF dc : oldDCs) {
          oldDcMap.put(dc.getFullComponentName(), dc);
        }
      }

      SupportPackageIF newUnit = (SupportPackageIF) item.getNewUnit();
      DevelopmentComponentIF[] newDCs = newUnit.getSoftwareComponent().getDevComponents();
      trc.debug(this.getClass(), "newDCs={0}", Arrays.toString(newDCs));
      if (newDCs != null){
        for (DevelopmentComponentIF dc : newDCs) {
          DevelopmentComponentIF oldDC = oldDcMap.get(dc.getFullComponentName());
          // The search stops at the first new or newer development component, so at most one
          // warning is logged. Components that exist only in the old unit are ignored.
          if (oldDC == null){
            // new development component:
            newerChildren = true;
            logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.020",
                    new Object[]{oldUnit.getFullComponentName(),
                    VersionHelper.getFullVersion(oldUnit),
                    dc.getFullComponentName(),
                    newUnit.getArchiveLocation()});
            break;
          } else {
            DevCompPatchIF patch = dc.getCurrentDevCompPatch();
            DevCompPatchIF oldPatch = oldDC.getCurrentDevCompPatch();
            // A development component patch that is the same or older does not count.
            if (sduComparator.compareVersions(patch, oldPatch) == SDUVersionComparison.NEWER){
              newerChildren = true;
              logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.021",
                                    new Object[]{oldUnit.getFullComponentName(),
                                    VersionHelper.getFullVersion(oldUnit),
                                    dc.getFullComponentName(),
                                    VersionHelper.createVersionString(oldPatch),
                                    newUnit.getArchiveLocation(),
                                    VersionHelper.createVersionString(patch)});
              break;
            }
          }
        }
      }
    }

    trc.debug(this.getClass(), "hasNewerSubitem({0}) returning {1}", item, Boolean.valueOf(newerChildren));
    return newerChildren;
  }
}
