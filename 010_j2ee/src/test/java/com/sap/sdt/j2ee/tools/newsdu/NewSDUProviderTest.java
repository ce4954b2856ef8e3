package com.sap.sdt.j2ee.tools.newsdu;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.Test;

/** The provider of the new deployable units of an inbox. */
public class NewSDUProviderTest {

  /** A component the analyzer found without a current delivery unit is skipped, not a failure. */
  @Test
  public void componentWithoutDeliveryUnitIsSkipped() throws Exception {
    SDUAnalyzerIF analyzer = (SDUAnalyzerIF) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {SDUAnalyzerIF.class}, (p, m, a) -> {
          if (m.getName().equals("analyzeSduList")) {
            ((SDTSoftwareComponentPossessorIF) a[0]).addSoftwareComponent("A", "sap.com");
          }
          return null;
        });
    NewSDUProviderProperties props = new NewSDUProviderProperties();
    props.setSduAnalyzer(analyzer);
    NewSDUProvider provider = new NewSDUProvider(props);
    assertEquals(0, provider.createDeployableItems(new File[0]).length);
  }
}
