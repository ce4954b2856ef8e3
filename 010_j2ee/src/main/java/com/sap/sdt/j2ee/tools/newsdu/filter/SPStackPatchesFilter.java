/*
 * Accepts a deployable item only when it is a newer patch of a support package the stack marked
 * applicable. It requires the same full component name and the same numeric SP level, with a
 * strictly higher patch level. The applicable packages are read once, when the filter is built, so
 * the stack must already have been evaluated. Both outcomes are logged with the item's version
 * data and the stack archive.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

public class SPStackPatchesFilter implements DeployableItemFilterIF,
    MsgIdConstants {

  /**
   * RCS revision ID.
   * <b><code> $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SPStackPatchesFilter.java#1 $ </code></b>
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SPStackPatchesFilter.java#1 $";

  private final SupportPackageStackIF stack;

  private LoggerIF logger;

  /**
   * Snapshot taken in the constructor; applicable marks changed on the stack later are not seen.
   */
  private SupportPackageIF[] packages;

  public SPStackPatchesFilter(SupportPackageStackIF stack, LoggerIF logger) {
    SDT.check(stack != null, "stack != null");
    SDT.check(logger != null, "logger != null");
    this.stack = stack;
    this.logger = logger;
    // Each package here needs a deployable item on the stack under its name and vendor, because
    // accept dereferences that item directly.
    this.packages = stack.getApplicableSupportPackages();
  }

  public boolean accept(DeployableItemIF item){
    SDTDeliveryUnitIF itemNewUnit = item.getNewUnit();
    // A null package array leads to zero iterations, so every item is rejected.
    for (int i = 0; i < (packages != null ? packages.length : 0); i++){
      SDTDeliveryUnitIF deployableNewUnit = stack.getDeployableItem(
          packages[i].getName(), packages[i].getVendor()).getNewUnit();
      // Example: the stack pair has SP 8 patch 1. An item at SP 8 patch 3 is accepted, while SP 8
      // patch 1 or SP 9 patch 3 is not. Non-numeric levels make parseInt throw
      // NumberFormatException.
      if (itemNewUnit != null
          && deployableNewUnit != null
          && deployableNewUnit.getFullComponentName().equals(
              itemNewUnit.getFullComponentName())
          && Integer.parseInt(deployableNewUnit.getSpLevel()) == Integer
              .parseInt(itemNewUnit.getSpLevel())
          && Integer.parseInt(deployableNewUnit.getPatchLevel()) < Integer
              .parseInt(itemNewUnit.getPatchLevel())){
        getLogger().info(this.getClass(),
            "msg.j2ee.tools.newsdu.filter.027",
            new Object[]{itemNewUnit.getFullComponentName(),
            itemNewUnit.getVersion(),
            itemNewUnit.getSpLevel(),
            itemNewUnit.getPatchLevel(),
            stack.getArchiveLocation()});
        return true;
      }
    }
    // An item with no new unit is rejected without a message.
    if (itemNewUnit != null){
      getLogger().info(this.getClass(),
          "msg.j2ee.tools.newsdu.filter.028",
          new Object[]{itemNewUnit.getFullComponentName(),
          itemNewUnit.getVersion(),
          itemNewUnit.getSpLevel(),
          itemNewUnit.getPatchLevel(),
          stack.getArchiveLocation()});
    }
    return false;
  }

  /**
   * @return Returns the logger.
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * @param _logger The logger to set.
   */
  public void setLogger(LoggerIF _logger) {
    this.logger = _logger;
  }
}
