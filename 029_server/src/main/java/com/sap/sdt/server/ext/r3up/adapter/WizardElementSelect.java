package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.sapup.rapi.connector.MsgReplyBool;
import com.sap.sdt.sapup.rapi.connector.MsgReplyBoolList;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTList;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.ext.r3up.controls.R3upAddOnDecision;
import com.sap.sdt.server.ext.r3up.controls.R3upControl;
import com.sap.sdt.server.ext.r3up.controls.R3upModuleSelection;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/******************************************************************************
** Class WizardElementSelect
*
* Base class for select like elements.
* A wizard consists of elements.
*/
class WizardElementSelect extends WizardElement {

  /**
  ** Create a select element.
  *
  *  @param adapter The adapter.
  *  @param msg     The message describing the selection.
  *  @param single  Whether only one selection is possible.
  */
  WizardElementSelect(R3upAdapter adapter, XMLElementIF msg, boolean single) {
    super(adapter, msg);
    this.single = single;
    // The header text is the title plus a newline, then the content. Title "A" with content "B"
    // gives "A\nB"; title "A" alone gives "A\n"; neither gives "".
    String text = msg.getAttrStringNull(WizardMapper.getAttrName(ATTR_TITLE));
    if (text != null) {
        text += "\n";
    } else {
        text = "";
    }
    String content = msg.getContent();
    if (content != null) {
        text += content;
    }
    this.wizHeader = new WizardElementText(adapter, text, WizardElementText.isHtmlText(msg));
    this.headRows = new Vector<SelectRow>();
    this.optRows  = new Vector<SelectRow>();
    // Use a list for long lists otherwise use a radiobox
    this.fewRows = (msg.getNoOfSubElements() <= MAX_CHOICES);

    for (Iterator it=msg.getSubElements(); it.hasNext();) {
      XMLElementIF param       = (XMLElementIF)it.next();
      String       rowString   = param.getAttrStringNull (WizardMapper.getAttrName(ATTR_HANDLE));

      // The assert works only when assertions are enabled. Otherwise a missing or non-numeric
      // handle throws NumberFormatException in the next line.
      assert rowString != null : "Missing 'handle' attribute";
      Integer      rowHandle = new Integer(rowString);
      String rowName  = param.getAttrStringNull (WizardMapper.getAttrName(ATTR_NAME));
      String rowValue = param.getAttrStringNull (WizardMapper.getAttrName(ATTR_VALUE));

      // With few rows every row needs a value. In list mode a row without a value is simply
      // unselected.
      assert !fewRows || rowValue != null : "Invalid attribute value";
      // A value of "X" in either case preselects the row, "H" in either case makes it a header
      // row, and anything else is an unselected option. A header row is therefore never selected.
      boolean rowState   = rowValue != null && rowValue.equalsIgnoreCase("X");
      boolean rowIsHead  = rowValue != null && rowValue.equalsIgnoreCase("H");

      // Header rows keep no message, so they never produce a reply.
      if (rowIsHead) {
        headRows.addElement(new SelectRow(rowName,
                                          rowValue,
                                          rowState,
                                          rowHandle));
      } else  {
          optRows.addElement(new SelectRow(rowName,
                                           rowValue,
                                           rowState,
                                           rowHandle,
                                           param));
        }
    }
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
    // The SP selection ID is not handled here and falls to the default layout, as does the unit
    // wizard.
    switch (getMsgID()) {
      case R3UP_WIZELEM_ID_MODULE_SELECTION:
        layoutPrepareModuleSelection(parent);
        break;
      case R3UP_WIZELEM_ID_ADDON_DECISION:
        layoutAddOnDecision(parent);
        break;
      case R3UP_WIZELEM_ID_UNITWIZARD:
        layoutUnitWizard(parent);
        break;
      default:
        layoutDefault(parent);
    }
  }

  /**
  ** Lay out the selectable rows as a list.
  *
  *  @param parent The parent container.
  */
  private void layoutList(SDTContainer parent) {
    SDTList      selList  = new SDTList();
    selList.setSingleSelection(single);
    // Header rows appear as plain text above the list.
    createHeader(parent);

    Vector<String>  data   = new Vector<String>();
    Vector<Integer> selInx = new Vector<Integer>();
    MsgReplyBoolList reply = new MsgReplyBoolList(msg);
    int inx = 0;
    // Indices count only option rows, so they match the positions of the list data and of the
    // entries in the reply.
    for (Enumeration e = optRows.elements(); e.hasMoreElements();) {
      SelectRow selRow = (SelectRow)e.nextElement();
      data.add(selRow.getName());
      if (selRow.getState()) {
        selInx.add(new Integer(inx));
      }
      reply.add(new MsgReplyBool(selRow.getMessage()));
      inx++;
    }
    selList.setListData(data);
    // The list gets an empty array when no row is preselected.
    selList.setSelectedIndices(getSelectedIndices(selInx));
    // The whole reply list is registered against the single list control, unlike the few-rows
    // layout, which registers one reply per control.
    storeInputIdent(reply, selList);

    parent.add(selList);
  }

  /**
  ** Convert the selected indices to an array.
  *
  *  @param selInx The selected indices.
  */
  private int[] getSelectedIndices(Vector<Integer> selInx) {
    int[] selected = new int[selInx.size()];

    for (int i = 0; i < selected.length; i++) {
      selected[i] = selInx.get(i).intValue();
    }
    return selected;
  }

  /**
  ** Lay out the selectable rows as radio buttons or check boxes.
  *
  *  @param parent The parent container.
  */
  private void doLayoutFew(SDTContainer parent) {
    createHeader(parent);
    // For single selection this is a radio box; otherwise it is a panel of check boxes.
    SDTControl container = createContainer();

    // create data
    for (Enumeration e = optRows.elements(); e.hasMoreElements();) {
      SelectRow selRow = (SelectRow)e.nextElement();
      SDTControl    control = createSelectControl(selRow);

      // Each control gets its own boolean reply tied to its row's message.
      storeInputIdent(new MsgReplyBool(selRow.getMessage()), control);
      addControl(container, control);
    }
    parent.add(container);
  }

  /**
  ** Lay out the module selection table.
  *
  *  @param parent The parent container.
  */
  private void layoutPrepareModuleSelection(SDTContainer parent) {
    R3upModuleSelection table = new R3upModuleSelection();
    MsgReplyBoolList reply = new MsgReplyBoolList(msg);
    // Tables ignore both the wizard header and the header rows. Table rows and reply entries are
    // filled in the same order.
    layoutTable(table, reply);
    storeInputIdent(reply, table);

    parent.add(table);
  }

  /**
  ** Lay out the add-on decision table.
  *
  *  @param parent The parent container.
  */
  private void layoutAddOnDecision(SDTContainer parent) {
    R3upAddOnDecision aoD = new R3upAddOnDecision();
    MsgReplyBoolList reply = new MsgReplyBoolList(msg);
    layoutTable(aoD, reply);
    storeInputIdent(reply, aoD);

    parent.add(aoD);
  }

  /**
  ** Fill the table and the reply with the selectable rows.
  *
  *  @param table The table control.
  *  @param reply The reply to fill.
  */
  private void layoutTable(R3upControl table, MsgReplyBoolList reply) {
    // create data
    for (Enumeration e = optRows.elements(); e.hasMoreElements();) {
      SelectRow selRow = (SelectRow)e.nextElement();
      // Option rows shown in a table need a name attribute, because it is trimmed here.
      String text  = selRow.getName().trim();
      boolean isSelected = selRow.getState();

      table.addData(new Object[]{text, new Boolean(isSelected)});
      reply.add(new MsgReplyBool(selRow.getMessage()));
    }
  }

  /**
  ** Lay out the header and the selectable rows.
  *
  *  @param parent The parent container.
  */
  private void layoutDefault(SDTContainer parent) {
    // The header text comes first, then the header rows, then the option controls.
    wizHeader.addControls(parent);
    if (fewRows) {
      doLayoutFew(parent);
    } else {
      // not enough space
      layoutList(parent);
    }
  }

  private void layoutUnitWizard(SDTContainer parent) {
      layoutDefault(parent);
  }

  /**
  ** Create a radio box or a panel depending on the selection mode.
  *
  *  @return The created container.
  */
  private SDTControl createContainer() {
    SDTControl container = null;
    if (single) {
      container = new SDTRadioBox();
    } else {
      container = new SDTPanel();
    }
    return container;
  }

  /**
  ** Create a radio button or a check box for a row.
  *
  *  @param selRow The row.
  */
  private SDTControl createSelectControl(SelectRow selRow) {
    SDTControl control = null;

    if (single) {
        SDTRadioButton rB = new SDTRadioButton();
        rB.setCaption(selRow.getName(), '#');
        rB.setSelected(selRow.getState());
        control = rB;
    } else {
        SDTCheckBox cB = new SDTCheckBox();

        cB.setCaption(selRow.getName(), '#');
        cB.setSelected(selRow.getState());
        control = cB;
    }
    return control;
  }

  /**
  ** Add a text control for each header row.
  *
  *  @param parent The parent container.
  */
  private void createHeader(SDTContainer parent) {
    for (Enumeration e = headRows.elements(); e.hasMoreElements();) {
      SelectRow selRow = (SelectRow)e.nextElement();
      SDTStyledText header = new SDTStyledText(false);
      header.setText(selRow.getName());
      parent.add(header);
    }
  }

  /**
  ** Add a control to the container.
  *
  *  @param container The container.
  *  @param control   The control to add.
  */
  private void addControl(SDTControl container, SDTControl control) {
    // These casts hold only because createContainer and createSelectControl decide on the same
    // single flag.
    if (single) {
      ((SDTRadioBox)container).add((SDTRadioButton)control);
    } else {
      ((SDTPanel)container).add(control);
    }
  }

  /** The wizard header */
  private WizardElementText wizHeader = null;
  /** Is only one selection possible? */
  private boolean           single    = false;
  /** Are only a few lines to be displayed? */
  private boolean           fewRows   = false;
  /** Contains lines which are no selection indices */
  private Vector<SelectRow> headRows  = null;
  /** Contains selectable lines */
  private Vector<SelectRow> optRows   = null;
  /** Number of lines before to switch from radiobox to list. */
  private static final int MAX_CHOICES = 16;

  /**
   * SelectRow holds one parsed sub-element. Header rows are built without a message, and rows
   * built without a handle get -1.
   */
  private class SelectRow {

    SelectRow(String newName, String newValue, boolean newState, Integer newHandle, XMLElementIF newMessage) {
      name = newName;
      value = newValue;
      state = newState;
      handle = newHandle;
      message = newMessage;
    }
    SelectRow(String newName, String newValue, boolean newState, Integer newHandle) {
      this(newName, newValue, newState, newHandle, null);
    }
    SelectRow(String newName, String newValue, boolean newState) {
      this(newName, newValue, newState, new Integer(-1), null);
    }

    String getName() { return name; }
    String getValue() { return value; }
    boolean getState() { return state; }
    Integer getHandle() { return handle; }
    XMLElementIF getMessage() {return message; }

    private String       name;
    private String       value;
    private boolean      state;
    private Integer      handle;
    private XMLElementIF message;
  }
}
