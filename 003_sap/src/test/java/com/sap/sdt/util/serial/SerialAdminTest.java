package com.sap.sdt.util.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.util.misc.Uid;
import com.sap.sdt.util.xml.XMLAdmin;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

/**
 * What crosses the GUI link as XML (SerialAdmin) comes back as it was sent: the values the server's
 * controls and the GUI exchange, and an exception thrown on the other side.
 */
public class SerialAdminTest {

  enum Mode { ON, OFF }

  static class Settings implements Serializable {
    private final String name;
    private Mode mode = Mode.ON;
    private Vector<String> items = new Vector<String>();
    private String empty = "";
    private Uid id = new Uid();

    Settings(String name) {
      this.name = name;
    }
  }

  private static Object roundTrip(Object obj) throws Exception {
    String xml = SerialAdmin.serialize(obj).toString();
    return SerialAdmin.deserialize(XMLAdmin.createXMLElement(new StringReader(xml)));
  }

  @Test
  public void finalFieldEnumVectorEmptyTextAndProxyIdComeBack() throws Exception {
    Settings sent = new Settings("SAPJup");
    sent.mode = Mode.OFF;
    sent.items.addAll(Arrays.asList("Administrator", "Observer"));

    Settings read = (Settings) roundTrip(sent);
    assertEquals("SAPJup", read.name);
    assertEquals(Mode.OFF, read.mode);
    assertEquals(Arrays.asList("Administrator", "Observer"), read.items);
    assertEquals("", read.empty);
    // the ids of the GUI controls (ProxyID) are such Uids, with the host address in them
    assertEquals(sent.id, read.id);
  }

  @Test
  public void exceptionOfTheOtherSideComesBackWithItsMessage() throws Exception {
    Object read = roundTrip(new IllegalStateException("no such service"));
    assertTrue(read instanceof IllegalStateException);
    assertEquals("no such service", ((Exception) read).getMessage());
  }
}
