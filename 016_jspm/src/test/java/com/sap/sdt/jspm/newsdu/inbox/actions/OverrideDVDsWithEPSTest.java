package com.sap.sdt.jspm.newsdu.inbox.actions;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.jspm.model.DeploymentItem;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.trace.LoggerAdmin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The post-scan action that lets the EPS inbox items override the DVD items. */
public class OverrideDVDsWithEPSTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static DeploymentItemIF item(String name, File archive) throws Exception {
    SupportPackage sp = new SupportPackage("1", "5", archive.getPath(), false);
    sp.setName(name);
    return new DeploymentItem(null, null, new DeployableItem(null, sp, DeployableItemType.SUPPORT_PACKAGE));
  }

  /** An EPS item whose unit is not on the DVD stays in the list next to the DVD item. */
  @Test
  public void epsItemWithoutDvdItemIsKept() throws Exception {
    File eps = tmp.newFolder("EPS");
    List<DeploymentItemIF> items = new ArrayList<DeploymentItemIF>();
    items.add(item("A", new File(tmp.newFolder("DVD"), "A.sca")));
    items.add(item("B", new File(eps, "B.sca")));
    new OverrideDVDsWithEPS(eps.getPath(), LoggerAdmin.getLogger("EPS", tmp.getRoot())).process(items);
    assertEquals(2, items.size());
  }
}
