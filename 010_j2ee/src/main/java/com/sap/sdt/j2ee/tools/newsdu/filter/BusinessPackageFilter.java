/*
 * Decides whether an item's new unit may replace its old unit by comparing the two through the
 * injected SDUComparatorIF, first by release and then, if allowed, by version. Items with no old
 * unit pass, and a newer release passes. For the same release, the item passes if the old software
 * component is disabled and the inner filter accepts it, or, with allowSameRelease, if the version
 * is newer or, with allowSameVersion too, equal. Every rejection of a non-null item is logged as a
 * warning through a logger shared with the inner filter.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

public class BusinessPackageFilter implements DeployableItemFilterIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/BusinessPackageFilter.java#1 $";

  private static final TracerIF trc = TracerAdmin.getTracer();

  private LoggerIF logger =  null;

  private SDUComparatorIF sduComparator = null;
  private boolean allowSameRelease = false;
  private DeployableItemFilterIF innerFilerForOldItemsMarkedAsNondeployed;
  private boolean allowSameVersion = false;


  /**
   * Constructor that uses only newer SDUs
   * @param sduComparator
   * @param logger
   */
  public BusinessPackageFilter(SDUComparatorIF sduComparator, LoggerIF logger) {
    // Both flags are false here, so a same-release item can pass only through the
    // disabled-component path.
    this(sduComparator, false, logger, false);
  }

  public BusinessPackageFilter(final SDUComparatorIF sduComparator, final boolean allowSameRelease, final LoggerIF logger, final boolean allowSameVersion) {
    // Comparator and logger must both be non-null, because accept uses the comparator for every
    // item with an old unit and the logger for every rejection.
    SDT.check(sduComparator != null, "sduComparator!= null");
    SDT.check(logger != null, "logger!= null");
    this.sduComparator = sduComparator;
    this.allowSameRelease = allowSameRelease;
    this.allowSameVersion = allowSameVersion;
    this.logger = logger;
    
    // The inner filter gets the same comparator and logger, so it is ready before setLogger is
    // ever called.
    innerFilerForOldItemsMarkedAsNondeployed = new SameOrNewerComponentFilter(sduComparator, true, logger);
    
    
  }


  /**
   * @param logger
   *          The logger to set.
   */
  public void setLogger(LoggerIF logger) {
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
    // The logger is passed down so that the inner filter reports through the same logger as this
    // filter.
    if(innerFilerForOldItemsMarkedAsNondeployed != null)
      innerFilerForOldItemsMarkedAsNondeployed.setLogger(logger);
  }

  /**
   * @return logger
   */
  public LoggerIF getLogger() {
    return logger;
  }


  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF#accept(com.sap.sdt.j2ee.model.DeployableItemIF)
   */
  public boolean accept(DeployableItemIF item) {
    // A null item is rejected before the warning block, which would dereference it.
    if(item == null)
      return false;
    boolean accepted = false;
    SDUVersionComparison sduComparison;

    // With no old unit there is nothing to compare, so the item passes; this also keeps the
    // warning block from reading a null old unit.
    if (item.getOldUnit() == null) {
      accepted = true;
    } else {
      // Any result other than NEWER or SAME, such as an older new release, leaves accepted false
      // whatever the flags are.
      sduComparison = sduComparator.compareReleases(item.getNewUnit(), item.getOldUnit());
      if (sduComparison.equals(SDUVersionComparison.NEWER)) {
        accepted = true;
      } else if (sduComparison.equals(SDUVersionComparison.SAME)) {
        SoftwareComponentIF oldSC = null;
        // The old software component is found only when the old unit is a SupportPackageIF; other
        // unit types go on to the allowSameRelease check.
        if(item != null && item.getOldUnit() instanceof SupportPackageIF)
          oldSC = ((SupportPackageIF)item.getOldUnit()).getSoftwareComponent();
        // if the software component of the original unit is disabled, the inner filter decides:
        if(oldSC != null && oldSC.isDisabled()){
          trc.debug(getClass(), "Delegating to inner filter for old items marked as non-deployed {0}", innerFilerForOldItemsMarkedAsNondeployed);
          accepted = innerFilerForOldItemsMarkedAsNondeployed.accept(item);
          
        } else if (allowSameRelease) {
          // Example: with allowSameRelease true and allowSameVersion false, a newer version passes
          // and an equal version is rejected; setting both flags true accepts the equal version
          // too.
          sduComparison = sduComparator.compareVersions(item.getNewUnit(), item.getOldUnit());
          if (sduComparison.equals(SDUVersionComparison.NEWER)) {
            accepted = true;
          } else if (sduComparison.equals(SDUVersionComparison.SAME) && allowSameVersion) {
              accepted = true;
          }
        }
      }
    }

    if (!accepted) {
      // The warning holds the new unit's full version and archive location and the old unit's
      // component name and full version.
      logger.warning(getClass(), "msg.j2ee.tools.newsdu.filter.004", new Object[] { VersionHelper.getFullVersion(item.getNewUnit()), item.getNewUnit().getArchiveLocation(), item.getOldUnit().getFullComponentName(),
          VersionHelper.getFullVersion(item.getOldUnit()) });
    }

    return accepted;
  }
}
