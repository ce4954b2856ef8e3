/*
 * Builds two fix archives of the same component, tc~lm~demo from sap.com, that differ only in
 * counter and file. It prepares the selection table with only the older archive chosen before. The
 * first row's new-version cell must then show the older counter, not the newer one.
 */
package com.sap.sdt.j2ee.tools.sduselection.uihelper;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.DevCompPatch;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.table.ObjectTable;

import org.junit.Test;

/** The component selection table of the deployment wizard, shown again with the earlier choice. */
public class SDUSelectionUIHelperTest {

  private static DeployableItemIF archive(String counter, String file) throws Exception {
    // The counter is the first argument, and the test compares the table cell against it.
    DevCompPatch patch = new DevCompPatch(counter, "1", null, file);
    patch.setName("tc~lm~demo");
    patch.setVendor("sap.com");
    return new DeployableItem(null, patch, DeployableItemType.FIX);
  }

  @Test
  public void anEarlierChosenArchiveStaysChosen() throws Exception {
    DeployableItemIF older = archive("1000.7.00.1.0.20100101", "/inbox/a.sda");
    DeployableItemIF newer = archive("1000.7.00.2.0.20110101", "/inbox/b.sda");
    ObjectTable table = new SDUSelectionUIHelper().prepareTable(
        new DeployableItemIF[] { older, newer }, new DeployableItemIF[] { older }, null, null);
    EnumerationValue chosen = (EnumerationValue) table.objectRowIterator().next().get(SDUSelectionUIHelper.COL_NEW_VERSION);
    assertEquals("1000.7.00.1.0.20100101", chosen.getCurrentValue());
  }
}
