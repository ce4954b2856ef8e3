/*
 * Runs DefaultMetadialogParser on a sample dialog XML, changes a parsed control, and checks the
 * reply XML that DefaultMetaDialogResponseFactory builds for ok, for cancel and for an invalid
 * request. Further tests cover what the parser rejects and how DependencyManager passes disabling
 * along a chain of controls. The parser's ident map links the two sides: its keys carry the input
 * ids, and its values are the controls whose state goes into the reply.
 */
package com.sap.sdt.server.ext.metadialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;
import org.junit.Test;

/**
 * A tool's meta dialog as XML: parsed into controls, answered by the user and the answer built
 * as XML for the tool.
 */
public class MetaDialogTest {

  /**
   * The dialog has two inputs: "dir" is a string input preset to /old, and "mode" offers fast and
   * safe with <selected/> after safe, which the reply test shows as the chosen value.
   */
  private static final String DIALOG =
      "<metadialog id=\"UPGDIR\">"
    + "<doc>not shown</doc>"
    + "<content>"
    + "<header><title>Upgrade Directory</title><shortdescr>Where to upgrade</shortdescr>"
    + "<longdescr>Choose an empty directory.</longdescr></header>"
    + "<group id=\"g1\">"
    + "<input id=\"dir\"><caption>Directory</caption><string><stringvalue>/old</stringvalue></string></input>"
    + "<input id=\"mode\"><caption>Mode</caption><multistring><stringvalue>fast</stringvalue>"
    + "<stringvalue>safe</stringvalue><selected/></multistring></input>"
    + "</group>"
    + "</content>"
    + "</metadialog>";

  /** The GUI side of help requests; the dialog only registers its controls with it here. */
  private static SDTInternalListener resolver() {
    return new SDTInternalListener() {
      public void eventPerformed(SDTInternalEvent event) {
      }
    };
  }

  private static XMLElementIF xml(String s) throws Exception {
    return XMLAdmin.createXMLElement(new StringReader(s));
  }

  /**
   * Scans the ident map for the key whose element id matches; fail throws, so the trailing return
   * is never reached.
   */
  private static SDTControl control(Map<Object, SDTControl> identMap, String id) {
    for (Map.Entry<Object, SDTControl> e : identMap.entrySet()) {
      if (id.equals(((MetaDialogResponse) e.getKey()).getElementID())) {
        return e.getValue();
      }
    }
    fail("no control for " + id);
    return null;
  }

  /**
   * Looks up a reply field by its id attribute among the direct sub elements.
   */
  private static XMLElementIF field(XMLElementIF reply, String id) {
    for (Iterator<XMLElementIF> it = reply.getSubElements(); it.hasNext(); ) {
      XMLElementIF f = it.next();
      if (id.equals(f.getAttrStringNull("id"))) {
        return f;
      }
    }
    fail("no datafield " + id + " in " + reply);
    return null;
  }

  @Test
  public void dialogIsParsedAndTheUsersAnswerGoesBackAsXml() throws Exception {
    XMLElementIF msg = xml(DIALOG);
    DefaultMetadialogParser parser = new DefaultMetadialogParser(resolver());
    parser.parseMetaDialog(new SDTPanel(), msg);
    assertEquals("Upgrade Directory", parser.getDiagTitle());
    assertEquals("Where to upgrade", parser.getDiagDescription());
    Map<Object, SDTControl> identMap = parser.getIdentMap();
    // Only the two inputs become controls; header and doc do not.
    assertEquals(2, identMap.size());

    SDTTextField dir = (SDTTextField) control(identMap, "dir");
    assertEquals("/old", dir.getText());
    // The reply must pick up this change to the text field, made after parsing.
    dir.setText("/usr/upg");

    XMLElementIF reply = new DefaultMetaDialogResponseFactory()
        .generateResponse("ok", "SAPup", msg, identMap);
    // The reply root takes the tool name passed in, with type dialogue, and its metadialogreply
    // child carries the dialog id.
    assertEquals("SAPup", reply.getName());
    assertEquals("dialogue", reply.getAttrStringNull("type"));
    XMLElementIF mdReply = reply.getElement("metadialogreply");
    assertEquals("UPGDIR", mdReply.getAttrStringNull("id"));
    assertEquals("/usr/upg", field(mdReply, "dir").getContent());
    // mode was left alone, so its reply is the preselected safe.
    assertEquals("safe", field(mdReply, "mode").getContent());
  }

  @Test
  public void cancelIsAnsweredWithTheDialogId() throws Exception {
    XMLElementIF msg = xml(DIALOG);
    DefaultMetadialogParser parser = new DefaultMetadialogParser(resolver());
    parser.parseMetaDialog(new SDTPanel(), msg);
    XMLElementIF reply = new DefaultMetaDialogResponseFactory()
        .generateResponse("cancel", "SAPup", msg, parser.getIdentMap());
    XMLElementIF mdReply = reply.getElement("metadialogreply");
    assertEquals("UPGDIR", mdReply.getAttrStringNull("id"));
    // A cancel reply is marked with cancel="true" next to the dialog id.
    assertEquals("true", mdReply.getAttrStringNull("cancel"));
  }

  @Test
  public void answerToAMessageThatIsNoRequestIsAnError() throws Exception {
    DefaultMetadialogParser parser = new DefaultMetadialogParser(resolver());
    parser.parseMetaDialog(new SDTPanel(), xml(DIALOG));
    // A root other than a metadialog request makes the factory answer with an error reply instead
    // of a dialogue.
    XMLElementIF notARequest = xml("<dialogue id=\"UPGDIR\"/>");
    XMLElementIF reply = new DefaultMetaDialogResponseFactory()
        .generateResponse("ok", "SAPup", notARequest, parser.getIdentMap());
    assertEquals("error", reply.getAttrStringNull("type"));
    assertEquals("Invalid message", reply.getContent());
  }

  @Test
  public void repeatedInputIdIsRejected() throws Exception {
    // Two inputs share the id "a", so the parser must raise DuplicateIdException with a message.
    String twice = "<metadialog id=\"D\"><content><group id=\"g\">"
        + "<input id=\"a\"><string><stringvalue>1</stringvalue></string></input>"
        + "<input id=\"a\"><string><stringvalue>2</stringvalue></string></input>"
        + "</group></content></metadialog>";
    try {
      new DefaultMetadialogParser(resolver()).parseMetaDialog(new SDTPanel(), xml(twice));
      fail("duplicate id accepted");
    } catch (DuplicateIdException expected) {
      assertNotNull(expected.getMessage());
    }
  }

  @Test
  public void stringInputWithoutValueAndUnknownTagsAreRejected() throws Exception {
    // A string input needs a stringvalue, and content accepts only known tags; both cases raise
    // InvalidTagException.
    String noValue = "<metadialog id=\"D\"><content><group id=\"g\">"
        + "<input id=\"a\"><string/></input></group></content></metadialog>";
    try {
      new DefaultMetadialogParser(resolver()).parseMetaDialog(new SDTPanel(), xml(noValue));
      fail("string without stringvalue accepted");
    } catch (InvalidTagException expected) {
      // rejected
    }
    String unknown = "<metadialog id=\"D\"><content><widget/></content></metadialog>";
    try {
      new DefaultMetadialogParser(resolver()).parseMetaDialog(new SDTPanel(), xml(unknown));
      fail("unknown tag accepted");
    } catch (InvalidTagException expected) {
      // rejected
    }
  }

  @Test
  public void aCheckBoxDisabledByItsControllerDisablesItsOwnDependants() throws Exception {
    // useDefaults controls custom, and custom controls value, with the flags shown. Disabling from
    // useDefaults reaches value through custom, even though custom stays selected.
    SDTCheckBox useDefaults = new SDTCheckBox();
    SDTCheckBox custom = new SDTCheckBox();
    SDTTextField value = new SDTTextField();
    useDefaults.setSelected(true);
    custom.setSelected(true);
    DependencyManager deps = new DependencyManager();
    deps.addDependency(useDefaults, custom, false);
    deps.addDependency(custom, value, true);
    deps.enableDisableControls(useDefaults, true, true, false);
    assertFalse(custom.isEnabled());
    assertFalse(value.isEnabled());
  }
}
