package com.sap.sdt.j2ee.tools.detector;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.util.xml.XMLAdmin;

import java.io.StringReader;
import java.util.HashMap;

import org.junit.Test;

/** The builder of the readXML operation of the detector. */
public class DetectXMLDataOperationBuilderTest {

  /** A readXML element with an id, a file and a variable gives an operation with that id. */
  @Test
  public void concreteOperationKeepsItsId() throws Exception {
    OperationIF op = new DetectXMLDataOperationBuilder().buildOperation(XMLAdmin.createXMLElement(new StringReader(
        "<readXML id=\"rx\"><param name=\"file\" value=\"a.xml\"/><get varname=\"V\" path=\"/a/b\"/></readXML>")),
        null, new HashMap());
    assertEquals("rx", op.getId());
  }
}
