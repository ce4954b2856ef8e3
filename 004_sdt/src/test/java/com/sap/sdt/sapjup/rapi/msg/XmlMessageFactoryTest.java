/*
 * Checks that a status message written with toStringMsg parses back through the factory with its
 * type, status, description, modules in order and manual actions intact. It also checks that wrong
 * roots and missing or unknown types are rejected with UnknownXmlMessageException, and that
 * isStatusMessage returns false for them.
 */
package com.sap.sdt.sapjup.rapi.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import org.junit.Test;

/**
 * The JUMP status message as the tool sends it and the connector reads it back.
 */
public class XmlMessageFactoryTest {

  @Test
  public void statusMessageTravelsAsXmlWithItsModulesAndManualActions() throws Exception {
    StatusMessage sent = new StatusMessage(StatusValue.READY);
    sent.setDescription("deployment done");
    sent.addModule("SAP-JEE", StatusValue.OK, new EventListElement());
    sent.addModule("SAP-JEECOR", StatusValue.ERROR, new EventListElement());
    sent.addManualAction("restart", "Restart the engine");

    // The round trip goes through the text form, so every field asserted below has to survive
    // writing and parsing.
    XmlMessageIF read = XmlMessageFactory.createXmlMessage(sent.toStringMsg());
    assertEquals(XmlMessageType.STATUS, read.getType());
    StatusMessage status = XmlMessageFactory.getStatusMessage(read);
    assertEquals(StatusValue.READY, status.getStatus());
    assertEquals("deployment done", status.getDescription());
    List<ModuleElement> modules = status.getModules().getModules();
    assertEquals(2, modules.size());
    // Modules keep the order they were added in, so the second one is the module added with the
    // error status.
    assertEquals("SAP-JEECOR", modules.get(1).getName());
    assertEquals(StatusValue.ERROR, modules.get(1).getModuleStatus());
    assertTrue(status.hasManualActions());
  }

  @Test
  public void foreignRootAndMissingTypeAreRejected() throws Exception {
    try {
      // Root and type are both required: a status type under another root is refused, and so is
      // the expected root without a type.
      XmlMessageFactory.createXmlMessage("<OtherMessage type=\"status\"/>");
      fail("foreign root accepted");
    } catch (UnknownXmlMessageException expected) {
    }
    try {
      XmlMessageFactory.createXmlMessage("<SDTJavaMessage/>");
      fail("message without type accepted");
    } catch (UnknownXmlMessageException expected) {
    }
    // A known type other than status is not taken for a status message.
    assertFalse(XmlMessageFactory.isStatusMessage(
        com.sap.sdt.util.xml.XMLAdmin.createXMLElement(new java.io.StringReader("<SDTJavaMessage type=\"EXIT\"/>"))));
  }

  @Test
  public void anUnknownTypeIsRejected() throws Exception {
    try {
      XmlMessageFactory.createXmlMessage("<SDTJavaMessage type=\"NOSUCHTYPE\"/>");
      fail("message of unknown type accepted");
    } catch (UnknownXmlMessageException expected) {
    }
    assertFalse(XmlMessageFactory.isStatusMessage(
        com.sap.sdt.util.xml.XMLAdmin.createXMLElement(new java.io.StringReader("<SDTJavaMessage type=\"NOSUCHTYPE\"/>"))));
  }
}
