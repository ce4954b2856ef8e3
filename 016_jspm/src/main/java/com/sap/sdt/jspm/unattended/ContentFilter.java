/*
 * Narrows deployment items by whether the new unit of their component is the JSPM component, which
 * matches when both name and vendor match the constants, ignoring case. The two constructor flags
 * pick the result: keep everything, keep only the JSPM component, keep everything else, or keep
 * nothing.
 */
package com.sap.sdt.jspm.unattended;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentFilter {
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/ContentFilter.java#1 $";

  private static final String NAME_JSPM_COMPONENT = "JSPM";

  private static final String VENDOR_JSPM_COMPONENT = "sap.com";

  private boolean acceptJSPMComponent;

  private boolean acceptNonJSPMComponent;

  public ContentFilter(boolean n_acceptJSPMComponent, boolean n_acceptNonJSPMComponent) {
    acceptJSPMComponent = n_acceptJSPMComponent;
    acceptNonJSPMComponent = n_acceptNonJSPMComponent;
  }

  /**
   * Returns a new array in input order. Example: items [JSPM, X] with (true, false) give [JSPM],
   * with (false, true) give [X], and with (false, false) give an empty array.
   */
  public DeploymentItemIF[] filter(DeploymentItemIF[] deplItems) {
    List deplItemsReduced = new ArrayList();

    if (acceptJSPMComponent == true && acceptNonJSPMComponent == true) {
      // Arrays.asList gives a view of the input, but the toArray below still copies it into a
      // separate array.
      deplItemsReduced = Arrays.asList(deplItems);
    } else if (acceptJSPMComponent == true) {
      for (int i = 0; i < deplItems.length; i++) {
        if (isJSPM(deplItems[i]) == true) {
          deplItemsReduced.add(deplItems[i]);
        }
      }
    } else if (acceptNonJSPMComponent == true) {
      for (int i = 0; i < deplItems.length; i++) {
        if (isJSPM(deplItems[i]) == false) {
          deplItemsReduced.add(deplItems[i]);
        }
      }
    }

    DeploymentItemIF[] itemsReduced = (DeploymentItemIF[]) deplItemsReduced.toArray(new DeploymentItemIF[] {});

    return itemsReduced;
  }

  private boolean isJSPM(DeploymentItemIF item) {
    SDTDeliveryUnitIF unit = item.getComponent().getNewUnit();

    boolean isJSPM;

    // Both name and vendor must match; a unit with the right name but another vendor counts as
    // non-JSPM.
    if (unit.getName().equalsIgnoreCase(ContentFilter.NAME_JSPM_COMPONENT)
        && unit.getVendor().equalsIgnoreCase(ContentFilter.VENDOR_JSPM_COMPONENT)) {
      isJSPM = true;
    } else {
      isJSPM = false;
    }

    return isJSPM;
  }
}
