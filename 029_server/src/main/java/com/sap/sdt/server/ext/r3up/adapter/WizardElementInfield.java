package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.sapup.rapi.connector.MsgReplyString;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.util.xml.XMLElementIF;

class WizardElementInfield extends WizardElement {

  /**
  ** Create a visible input field.
  *
  *  @param adapter The adapter.
  *  @param msg     The message describing the input field.
  */
  WizardElementInfield(R3upAdapter adapter, XMLElementIF msg) {

    // Input fields are visible unless a caller asks for hidden input.
    this(adapter, msg, false);
  }

  /**
  ** Create an input field.
  *
  *  @param adapter The adapter.
  *  @param msg     The message describing the input field.
  *  @param hide    Whether the entered text is hidden.
  */
  WizardElementInfield(R3upAdapter adapter, XMLElementIF msg, boolean hide) {
    super(adapter, msg);
    this.hide  = hide;
    // read caption
    String capt = msg.getAttrStringNull(WizardMapper.getAttrName(ATTR_NAME));
    // A name attribute must be present, because createCaption trims it without a null check.
    this.text  = createCaption(capt);
    // read input field default values
    String val = msg.getAttrStringNull(WizardMapper.getAttrName(ATTR_VALUE));
    // The default value is trimmed. An absent value stays null and leaves the field empty.
    this.value = (val != null) ? val.trim() : null;
  }

  /**
  ** Get the GUI components for the given parent container.
  *
  * The representation of the wizard figures out from the given message which
  * elements are necessary. This method is called by an instance of the
  * corresponding <BR>Wizard</BR>.
  *
  * @param parent The parent container to insert the components in.
  */
  public void addControls(SDTContainer parent) {
    SDTControl field = createDefault();
    parent.add(field);
    // The reply keeps the hide flag, and storeInputIdent ties it to the field so that the entered
    // text can be added when the reply is built.
    storeInputIdent(new MsgReplyString(msg, hide), field);
  }

  /**
  ** Get the caption.
  *
  *  @return The display text.
  */
  String getCaption() {
    return text;
  }

  /**
  ** Get the default value.
  *
  *  @return The default value.
  */
  String getValue() {
    return value;
  }

  /**
  ** Whether the input is hidden.
  *
  *  @return true if the entered text is hidden.
  */
  boolean getHiddenInput() {
    return hide;
  }


  private String createCaption(String text) {
    return text.trim();
  }

  /**
  ** Create a text or password field depending on the hide flag.
  *
  *  @return The created field.
  */
  private SDTControl createDefault() {
    SDTControl field = null;
    // Both variants get the same caption and default value; only the echo of the typed text
    // differs.
    if (!hide) {
      field = createTextField();
    } else {
      field = createPasswordField();
    }
    return field;
  }

  /**
  ** Create a text field with caption and default value.
  *
  *  @return The created text field.
  */
  private SDTTextField createTextField() {
    SDTTextField field = new SDTTextField();

    field.setCaption(text, '#');
    if (value != null) {
      field.setText (value);
    }
    return field;
  }

  /**
  ** Create a password field with caption and default value.
  *
  *  @return The created password field.
  */
  private SDTPasswordField createPasswordField() {
    SDTPasswordField field = new SDTPasswordField();

    field.setCaption(text, '#');
    if (value != null) {
      field.setText (value);
    }
    return field;
  }

  /** Display text */
  private String  text   = null;
  /** Default value */
  private String  value  = null;
  /** Is the text entered hidden like password or displayed like a normal string */
  private boolean hide   = false;
}
