package com.sap.sdt.cvl.provider.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.cvl.logging.api.Logger;
import com.sap.sdt.cvl.model.impl.SoftwareComponent;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;
import com.sap.sl.util.components.impl.ComponentElement;
import com.sap.sl.util.cvers.api.CVersAccessException;
import com.sap.sl.util.cvers.api.CVersManagerIF;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The components provider reading the component version table. */
public class CVERSComponentsProviderTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static ComponentElementIF sc(String name) {
    Map values = new HashMap();
    values.put(ComponentElement.VENDOR, "sap.com");
    values.put(ComponentElement.NAME, name);
    values.put(ComponentElement.TYPE, "SC");
    values.put(ComponentElement.RELEASE, "7.31");
    values.put(ComponentElement.SERVICE_LEVEL, "5");
    values.put(ComponentElement.PATCH_LEVEL, "0");
    return new ComponentElement(values);
  }

  /** A provider on a table of the components A and B; its read of a version number failingRead fails. */
  private CVERSComponentsProvider provider(final int failingRead) throws Exception {
    Logger.setLogDirectory(tmp.getRoot());
    Logger.setTraceDirectory(tmp.getRoot());
    DataSource ds = (DataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {DataSource.class}, (p, m, a) -> null);
    CVERSComponentsProvider provider = new CVERSComponentsProvider(ds);
    final ComponentElementIF[] table = {sc("A"), sc("B")};
    final int[] reads = {0};
    provider.cversManager = new CVersManagerIF() {
      public ComponentElementIF[] readCVers() {
        return table;
      }
      public ComponentElementIF[] readCVers(String type) {
        return table;
      }
      public ComponentElementIF readCVers(String vendor, String name, String type, String subsystem) {
        return table[0];
      }
      public SCVersionIF readSCVersion(ComponentElementIF c) throws CVersAccessException {
        if (++reads[0] == failingRead) {
          throw new CVersAccessException("connection lost", null);
        }
        return c.getComponentVersion();
      }
      public int getNwdiRole() {
        return 0;
      }
    };
    return provider;
  }

  /** A full read that fails partway (a lost connection) is read again by the next call. */
  @Test
  public void failedFullReadIsReadAgain() throws Exception {
    CVERSComponentsProvider provider = provider(2);
    try {
      provider.getAllComponents();
      fail("the failed read was not reported");
    } catch (ComponentProviderException expected) {
      // the second component could not be read
    }
    assertEquals(2, provider.getAllComponents().length);
  }

  /** A single component whose read fails (a lost connection) is read again by the next lookup. */
  @Test
  public void failedComponentReadIsReadAgain() throws Exception {
    CVERSComponentsProvider provider = provider(1);
    SoftwareComponent a = new SoftwareComponent("A", "sap.com");
    try {
      provider.hasVersion(a);
      fail("the failed read was not reported");
    } catch (ComponentProviderException expected) {
      // the component could not be read
    }
    assertTrue(provider.hasVersion(a));
  }
}
