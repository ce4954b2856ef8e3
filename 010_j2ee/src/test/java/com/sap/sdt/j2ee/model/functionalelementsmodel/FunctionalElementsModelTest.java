/*
 * Builds a model with one product version, holding one usage type, with one direct software
 * component whose runtime type is never set. It then clones the model and digs the copy of that
 * component back out.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The functional elements model of a product whose component carries no runtime type. */
public class FunctionalElementsModelTest {

  @Test
  public void cloneKeepsAComponentWithoutRuntimeType() {
    UsageType usage = new UsageType("AS Java", "sap.com", "7.0");
    usage.addDirectComponent(new MetaSoftwareComponent("SAP-JEE", "sap.com", "7.00"));
    ProductVersion product = new ProductVersion("NetWeaver", "sap.com", "7.0");
    product.addTopLevelFunctionalElement(usage);
    SDTFunctionalElementsPossessor model = new SDTFunctionalElementsPossessor();
    model.addProductVersion(product);

    MetaSoftwareComponentIF copy = model.cloneModel().getProductVersions()[0]
        .getAllFunctionalElements()[0].getDirectComponents()[0];
    assertEquals("SAP-JEE", copy.getName());
    // The clone must report UNKNOWN for a runtime type the component never got.
    assertEquals(MetaSoftwareComponentIF.KnownRuntimeTypes.UNKNOWN, copy.getRuntimeTypeObject());
  }
}
