/*
 * Renders a question message as a header text followed by one radio group. The constructor uses
 * the message content as the header and turns each sub-element into a ButtonInfo holding its name,
 * value and numeric handle. addControls then creates one radio button per ButtonInfo in document
 * order, preselecting those whose value is "X", and registers each button with a boolean reply
 * tied to its own sub-element.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.sapup.rapi.connector.MsgReplyBool;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.Vector;

class WizardQuestion extends WizardElement {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/WizardQuestion.java#1 $";

  // --- public section --------------------------------------------------------

  WizardQuestion ( R3upAdapter adapter, XMLElementIF msg ) {
    super ( adapter, msg );
    String text = msg.getContent();
    // Missing content becomes an empty header rather than null.
    if ( text == null ) {
      text = "";
    }

    headerText = new WizardElementText ( adapter, text, WizardElementText.isHtmlText ( msg ) );

    Iterator it = msg.getSubElements();
    while ( it.hasNext() ) {
      XMLElementIF param = ( XMLElementIF ) it.next();
      String handle = param.getAttrStringNull ( "handle" );
      // The assert fires only when assertions are enabled; otherwise a missing handle reaches new
      // Integer(null), which throws NumberFormatException.
      assert handle != null: "Missing 'handle' attribute";
      String name   = param.getAttrStringNull ( WizardMapper.getAttrName ( 2 ) );
      String value  = param.getAttrStringNull ( WizardMapper.getAttrName ( 3 ) );
      // The handle must be a decimal integer string, for example "3".
      ButtonInfo buttonInfo = new ButtonInfo ( name, new Integer ( handle ), value, param );
      buttonInfos.addElement ( buttonInfo );
    }
  }

  // --- implementation of WizardElement ---------------------------------------

  public void addControls ( SDTContainer parent ) {
    headerText.addControls ( parent );
    // All buttons go into one SDTRadioBox, so they form a single exclusive group.
    SDTRadioBox rB         = new SDTRadioBox();

    int index = 0;
    for ( Iterator<ButtonInfo> it = buttonInfos.iterator(); it.hasNext(); ) {
      ButtonInfo buttonInfo = it.next();
      SDTRadioButton button = new SDTRadioButton();
      button.setCaption ( buttonInfo.getName(), '#' );
      // Only the exact value "X" selects a button; any other value leaves it unselected.
      button.setSelected ( buttonInfo.getValue().equals ( "X" ) );
      // Each button is stored with a boolean reply built from its own sub-element, which links the
      // button's state to that option.
      storeInputIdent ( new MsgReplyBool ( buttonInfo.getMessage() ), button );
      rB.add ( button );

      index++;
    }

    parent.add ( rB );
  }

  // --- helper class ---------------------------------------------------------

  private class ButtonInfo {
    private String name;
    private String value;
    private Integer handle;
    private XMLElementIF message;

    ButtonInfo ( String newName, Integer newHandle, String newValue, XMLElementIF newMessage ) {
      // The name is shown with its first letter upper-cased, e.g. "yes" becomes "Yes".
      name    = toUpperFirst ( newName );
      value   = newValue;
      handle  = newHandle;
      message = newMessage;
    }

    String getName() {
      return name;
    }

    String getValue() {
      return value;
    }

    Integer getHandle() {
      return handle;
    }

    XMLElementIF getMessage() {
      return message;
    }

    private String toUpperFirst ( String text ) {
      return text.substring ( 0, 1 ).toUpperCase() +
        text.substring ( 1 );
    }
  }

  // --- private section -------------------------------------------------------

  private WizardElementText headerText;
  private Vector<ButtonInfo> buttonInfos = new Vector<ButtonInfo>();

}
