package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.xml.XMLElementIF;

class WizardElementText extends WizardElement {

  /** The version control identifier. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/WizardElementText.java#1 $";

  /**
  ** Create a text element from the content of a message.
  *
  *  @param adapter The adapter.
  *  @param msg     The message.
  */
  WizardElementText(R3upAdapter adapter, XMLElementIF msg) {
    // Null content becomes an empty string, so addControls always has text to set.
    super(adapter, msg);
    text = msg.getContent();
    if (text == null) {
      text = "";
    }
    // The HTML flag is read from the same message's HTML-text attribute.
    isHtml = WizardElementText.isHtmlText(msg);
  }

    /**
     * The attribute value, which may be null, is handed to SDTBool as it stands.
     */
    public static boolean isHtmlText(XMLElementIF msg) {
      return SDTBool.getBoolean(msg.getAttrStringNull(WizardMapper.getAttrName(ATTR_HTMLTEXT)));
    }

  /**
  ** Create a text element from the given text.
  *
  *  @param adapter The adapter.
  *  @param text    The text to display.
  *  @param isHtml  Whether the text is HTML.
  */
  WizardElementText(R3upAdapter adapter, String text, boolean isHtml) {
    // This element has no message, so getMsg returns null here.
    super(adapter, null);
    if (text == null) {
      text = "";
    }
    this.text = text;
    this.isHtml = isHtml;
  }

  /**
  ** Add a styled text control showing the text.
  *
  *  @param parent The parent container.
  */
  public void addControls(SDTContainer parent) {
    SDTStyledText label = new SDTStyledText(false);
    // HTML text is set unchanged, while plain text goes through setFormattedText.
    if (isHtml) {
      label.setText(text);
    } else {
      label.setFormattedText(text);
    }
    parent.add(label);
  }

  String getText() {
      return text;
  }

  private String  text;
  private boolean isHtml;
}
