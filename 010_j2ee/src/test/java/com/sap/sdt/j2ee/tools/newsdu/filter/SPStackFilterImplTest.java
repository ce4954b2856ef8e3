/*
 * Builds an SP stack filter from proxy stubs and an SLDomain read from an empty products file,
 * then runs it on a stack item holding one feature stack with one support package, and checks that
 * the package is marked applicable although the filter was also given a component filter that
 * accepts everything.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareFeature;
import com.sap.sdt.j2ee.model.SoftwareFeatureStack;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.model.SupportPackageStack;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF;
import com.sap.sdt.j2ee.tools.sldomain.SLDomainSupportedProducts;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.trace.NullLogger;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The filter that selects the applicable support packages of a stack. */
public class SPStackFilterImplTest {

  /** Answers each named method with the value after its name, any other with null. */
  private static <T> T stub(Class<T> type, Object... namesAndResults) {
    // namesAndResults alternates method names and results; indexOf finds the first entry equal to
    // the method name and the entry after it is returned, so stub(UsagesIF.class,
    // "getCurrentUsages", new UsageIF[0]) answers getCurrentUsages with the empty array and every
    // other method with null.
    List<Object> l = Arrays.asList(namesAndResults);
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> {
      int i = l.indexOf(m.getName());
      return i < 0 ? null : l.get(i + 1);
    }));
  }

  /** A filter that also accepts other components still selects the stack's support packages. */
  @Test
  public void acceptingOtherComponentsStillSelectsStackPackages() throws Exception {
    // The temp file holds an empty products element for the SLDomain to read and is deleted when
    // the JVM exits.
    File config = File.createTempFile("sldomain", ".xml");
    config.deleteOnExit();
    Files.write(config.toPath(), "<products/>".getBytes("UTF-8"));
    SLDomainSupportedProducts slDomain = new SLDomainSupportedProducts(config,
        stub(FunctionalElementsDetectorIF.class), null, new NullLogger());
    UsagesIF usages = stub(UsagesIF.class, "getCurrentUsages", new UsageIF[0]);
    ComponentsProviderIF provider = stub(ComponentsProviderIF.class, "getComponentPossessor",
        stub(SDTSoftwareComponentPossessorIF.class, "getUsages", usages));
    // Usages reach the filter through the provider, then the possessor's getUsages; the stubbed
    // DeployableItemFilterIF answers accept with TRUE.
    SPStackFilterImpl filter = new SPStackFilterImpl(provider, stub(UsageDetectorIF.class), slDomain,
        stub(DeployableItemFilterIF.class, "accept", Boolean.TRUE), true, false, new NullLogger(), false);

    SupportPackage sp = new SupportPackage("1", "5");
    sp.setName("X");
    sp.setVendor("sap.com");
    SoftwareFeatureStack featureStack = new SoftwareFeatureStack();
    featureStack.setSoftwareFeature(new SoftwareFeature("F", "sap.com"));
    featureStack.addSupportPackage(sp);
    SupportPackageStack stack = new SupportPackageStack();
    stack.addSoftwareFeatureStack(featureStack);

    // The filter's own result is ignored; only the packages it marks applicable on the stack are
    // checked.
    filter.accept(new DeployableItem(null, stack, DeployableItemType.STACK));
    assertEquals(1, stack.getApplicableSupportPackages().length);
  }
}
