package com.sap.sdt.j2ee.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The released versions a development component info holds. */
public class SDTDevelopmentComponentInfoTest {

  /** A version added with a location keeps that location. */
  @Test
  public void addedVersionKeepsItsLocation() throws Exception {
    SDTDevelopmentComponentInfo info = new SDTDevelopmentComponentInfo("dc", "sap.com");
    assertEquals("dc.sca", info.addComponentVersion("1", "dc.sca", "5", "0").getLocation());
  }
}
