package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/******************************************************************************
** Class WizardElement
*
* Base class for different kinds of wizard elements.
* A wizard consists of elements, e.g. labels, buttons, input fields, labels.
*/
public abstract class WizardElement implements WizardConstants, KeyConstants {

  /** The version control identifier. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/WizardElement.java#1 $";

  /**
  ** Constructor for class WizardElement.
  *
  * @param adapter  The adapter of this <BR>WizardElement</BR>.
  * @param msg      The message represented by this <BR>WizardElement</BR>.
  */
  protected WizardElement(R3upAdapter adapter, XMLElementIF msg) {
    // The text admin is fetched at once, so the adapter must not be null. The message may be null,
    // as with text elements built from a string.
    this.adapter = adapter;
    this.msg = msg;
    this.tA = adapter.getTextAdmin();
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
  public abstract void addControls(SDTContainer parent);

  /**
  ** Get the message.
  *
  * @return msg The message represented by this <BR>WizardElement</BR>.
  */
  public XMLElementIF getMsg() {
    return msg;
  }

  /**
  ** Get the message in textual form for logging, tracing,...
  *
  * @return String The message in textual form.
  */
  public String getEchoMsg() {
    return generateEchoMessage(msg);
  }

  /**
  ** Store a control and its corresponding message in a hash table.
  *
  * This is necessary to be able to add the user input when the message reply
  * is created.
  *
  * @param ident  The object to associate the control with. Normally this is an
  *               subclass of reply, since a reply has to be created.
  * @param control The control to be associated with the given object.
  */
  protected void storeInputIdent(Object ident, SDTControl control) {
    adapter.storeInputIdent(ident, control);
  }

  /**
  **   Get the type id of the underlying messsage.
  *
  *  @return The type id of the underlying messsage.
  *          If no type id is existing return "0". The default constant is
  *          WizardConstants.MSG_DIALOGUE_INFO.
  */
  protected int getMsgID() {
    // A missing or non-numeric ID attribute yields 0 rather than an exception.
    String msgId = msg.getAttrStringNull(WizardMapper.getAttrName(ATTR_ID));
    if (msgId == null) {
      return MSG_DIALOGUE_INFO;
    } else {
      try {
        // Any parsed integer is returned, including values that match no known constant.
        int id = Integer.parseInt(msgId);
        return id;
      } catch (NumberFormatException e) {
        return MSG_DIALOGUE_INFO;
      }
    }
  }

  /**
  ** Recursively parse the message and store its relevant parts in the
  *  displayString.
  *
  *  @param  msg Message for wich the string represetation will be returned.
  *  @return The displayString with the string represetation of the given msg.
  */
  private String generateEchoMessage(XMLElementIF msg) {
    String line = "";
    int    msgType;

    // Wizard and screen messages are containers: their own text is skipped and only their
    // sub-elements are echoed, recursively. Only a wizard adds the banner line.
    msgType = WizardMapper.getMsgType(msg.getName());
    if (msgType == MSG_WIZARD ||
        msgType == MSG_SCREEN) {
      if (msgType == MSG_WIZARD) {
        line+= "  >>>>>>>>>> Input Wizard <<<<<<<<<<\n";
      }
      for (Iterator it=msg.getSubElements(); it.hasNext();) {
        XMLElementIF subMsg = (XMLElementIF)it.next();

        line+= generateEchoMessage(subMsg);
      }
    } else {
        // get text attributes for display
	String title = msg.getAttrStringNull(WizardMapper.getAttrName(ATTR_TITLE));
	String text = msg.getContent();

	// Each leaf message starts with a blank line. For example, title "T", content "C" and one
	// parameter named "N" give "\nT\nC\n? N\n".
	line+= "\n";
	if (title != null) {
	  line+= title + "\n";
	}
	if (text != null) {
	  line+=  text + "\n";
	}
	// get Textfields
	for (Iterator it=msg.getSubElements(); it.hasNext();) {
	  XMLElementIF param = (XMLElementIF)it.next();
	  String name = param.getAttrStringNull(WizardMapper.getAttrName(ATTR_NAME));

	  // Sub-elements without a name attribute add nothing to the echo.
	  if (name != null) {
	    line+=  "? " + name + "\n";
	  }
	}
    }
    return line;
  }

  /** Adapter representing this wizard element */
  protected R3upAdapter        adapter = null;
  /** The message represented by this <BR>WizardElement</BR>.  */
  protected XMLElementIF       msg     = null;
  /** Object for resource pool access. */
  protected PropertyAdminIF    tA      = null;
}
