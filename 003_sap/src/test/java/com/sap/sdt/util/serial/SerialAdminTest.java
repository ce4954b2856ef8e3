/*
 * Round-trips objects through SerialAdmin. roundTrip serializes to an XML element, turns it into
 * text and parses that back with XMLAdmin before deserializing, so every test exercises the text
 * form too. The nested classes each carry one case: a final field, an enum, a Vector, an empty
 * string and a Uid; two equal but distinct objects beside a shared reference; a field hidden by a
 * subclass; and an exception.
 */
package com.sap.sdt.util.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.util.misc.Uid;
import com.sap.sdt.util.xml.XMLAdmin;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import org.junit.Test;

/**
 * What crosses the GUI link as XML (SerialAdmin) comes back as it was sent: the values the server's
 * controls and the GUI exchange, and an exception thrown on the other side.
 */
public class SerialAdminTest {

  enum Mode { ON, OFF }

  static class Settings implements Serializable {
    /**
     * Because name is final, the round trip shows that a final field gets its value back.
     */
    private final String name;
    private Mode mode = Mode.ON;
    private Vector<String> items = new Vector<String>();
    private String empty = "";
    private Uid id = new Uid();

    Settings(String name) {
      this.name = name;
    }
  }

  /**
   * equals and hashCode compare only text, so two entries with the same text are equal without
   * being the same object.
   */
  static class Entry implements Serializable {
    private String text;

    Entry(String text) {
      this.text = text;
    }

    public boolean equals(Object other) {
      return other instanceof Entry && ((Entry) other).text.equals(text);
    }

    public int hashCode() {
      return text.hashCode();
    }
  }

  /**
   * first and second are equal but distinct, again is the same object as first, and values stays
   * empty.
   */
  static class Page implements Serializable {
    private Entry first = new Entry("host");
    private Entry second = new Entry("host");
    private Entry again = first;
    private HashMap<String, String> values = new HashMap<String, String>();
  }

  static class Control implements Serializable {
    protected String label = "control";
  }

  /**
   * Button's label hides Control's, so every Button carries two label fields with different
   * values.
   */
  static class Button extends Control {
    private String label = "button";
  }

  private static Object roundTrip(Object obj) throws Exception {
    // toString gives the XML text of the serialized element.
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
  public void equalObjectsStayTwoAndAnEmptyHashMapComesBack() throws Exception {
    Page read = (Page) roundTrip(new Page());
    // Equal entries must stay two objects, while the shared reference must stay one.
    assertNotSame(read.first, read.second);
    assertSame(read.first, read.again);
    assertEquals(new HashMap<String, String>(), read.values);
  }

  @Test
  public void aFieldHiddenByASubclassKeepsItsOwnValue() throws Exception {
    Button read = (Button) roundTrip(new Button());
    assertEquals("button", read.label);
    // The cast selects Control's field, because field access follows the static type.
    assertEquals("control", ((Control) read).label);
  }

  @Test
  public void exceptionOfTheOtherSideComesBackWithItsMessage() throws Exception {
    // The exception is passed as a plain object and is never thrown.
    Object read = roundTrip(new IllegalStateException("no such service"));
    assertTrue(read instanceof IllegalStateException);
    assertEquals("no such service", ((Exception) read).getMessage());
  }
}
