/*
 * Builds input fields for a query message, one WizardElementInfield per sub element. The
 * constructor parses the message once into a header text and a field list. addControls then reads
 * the message's id attribute and either shows the fields as a service pack level table with one
 * combined string-list reply, or shows the header followed by each field's own control and reply.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.sapup.rapi.connector.MsgReplyString;
import com.sap.sdt.sapup.rapi.connector.MsgReplyStringList;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.ext.r3up.controls.R3upSPLevelSelection;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.Vector;

class WizardElementQuery extends WizardElement {

  /** The version control identifier. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/WizardElementQuery.java#1 $";


  /**
   * hide is passed to every field, so a query is either all password fields or all plain text
   * fields.
   */
  WizardElementQuery(R3upAdapter adapter, XMLElementIF msg, boolean hide) {
    super(adapter, msg);
    wizHeader = new WizardElementText(adapter,
                                      msg.getContent(),
                                      WizardElementText.isHtmlText(msg));
    // Holds the fields in sub element order, and both layouts rely on that order.
    wizInfieldVec = new Vector<WizardElementInfield>();

    for (Iterator it=msg.getSubElements(); it.hasNext();) {
      XMLElementIF      param = (XMLElementIF)it.next();
      WizardElementInfield wizInfield = new WizardElementInfield(adapter,
                                                                  param, hide);
      wizInfieldVec.addElement(wizInfield);
    }
  }

  public void addControls(SDTContainer parent){
    // An id of "3" selects the table layout. An id of "abc" or no id at all gives 0 and the
    // default layout.
    switch (getMsgID()) {
      case R3UP_WIZELEM_ID_SP_SELECTION: layoutSPSelection(parent);
                                         break;
      default:                           layoutDefault(parent);
    }
  }

  /**
   * The header is not shown here. Each field becomes a row of caption and default value, and its
   * MsgReplyString is added in the same order, so row i matches reply entry i.
   */
  private void layoutSPSelection(SDTContainer parent) {
    R3upSPLevelSelection table = new R3upSPLevelSelection();
    MsgReplyStringList reply = new MsgReplyStringList(msg);
    for (Iterator<WizardElementInfield> it = wizInfieldVec.iterator(); it.hasNext();) {
      WizardElementInfield field = it.next();
      String text  = field.getCaption();
      String value = field.getValue();

      table.addData(new Object[]{text, value});
      reply.add(new MsgReplyString(field.getMsg(), field.getHiddenInput()));
    }
    // The whole list is registered under the table so the user's input can be filled into the
    // reply. The fields' own addControls is never called, so no field is registered on its own.
    storeInputIdent(reply, table);
    parent.add(table);
  }

  private void layoutDefault(SDTContainer parent) {
    // The header comes first. Each field then adds a text or password control and registers its
    // own MsgReplyString.
    wizHeader.addControls(parent);
    for (Iterator<WizardElementInfield> it = wizInfieldVec.iterator(); it.hasNext();) {
      WizardElementInfield field = it.next();
      field.addControls(parent);
    }
  }

  // private member
  private WizardElementText            wizHeader;
  private Vector<WizardElementInfield> wizInfieldVec;
}
