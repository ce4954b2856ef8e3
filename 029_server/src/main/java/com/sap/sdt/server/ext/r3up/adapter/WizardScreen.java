/*
 * Builds one wizard page from either a "Screen" message or a single other message. For a "Screen"
 * it reads the title attribute and the content as page title and description, and turns each
 * recognised sub-element into a WizardElement. Any other message becomes the page's only element.
 * addControls places all elements into one new panel, and WizardMain reads the title, text and
 * help to fill the surrounding dialog.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

class WizardScreen extends WizardElement {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/WizardScreen.java#1 $";

  // --- public section --------------------------------------------------------

  WizardScreen ( R3upAdapter adapter, XMLElementIF msg  ) {
    super ( adapter, msg );
    wizElemVect = new Vector<WizardElement>();

    WizardElement wizElem = null;

    // Type 10 is "Screen". For other messages title and text stay null, so WizardMain falls back
    // to its default title and an empty description.
    if ( WizardMapper.getMsgType ( msg.getName() ) != 10 ) {

      // we use the message directly as the only element of the screen
      if ( ( wizElem = createSubElement ( msg ) ) != null ) {
        wizElemVect.addElement ( wizElem );
      }

    } else {

      title = msg.getAttrStringNull ( WizardMapper.getAttrName ( 1 ) );

      text  = msg.getContent();
      if ( text == null ) {
        text = "";
      }

      Iterator it = msg.getSubElements();
      while ( it.hasNext() ) {
        XMLElementIF param = ( XMLElementIF ) it.next();

        // Sub-elements that createSubElement does not map, such as a "helptext" child, come back
        // as null and are skipped.
        if ( ( wizElem = createSubElement ( param ) ) != null ) {
          wizElemVect.addElement ( wizElem );
        }
      }
    }
  }

  public void addControls ( SDTContainer parent ) {
    // Every message id is handled by addDefault.
    switch ( this.getMsgID() ) {
      default : addDefault ( parent );
    }
  }

  String getTitle() {
    return title;
  }

  String getText() {
    return text;
  }

  boolean hasHelp() {
    return ( this.getHelpNull () != null );
  }

  String getHelp() {
    String help = this.getHelpNull();

    if ( help == null ) {
      help = "No help available";
    }

    return help;
  }

  // --- private section -------------------------------------

  private void addDefault ( SDTContainer parent ) {
    // Elements go into an inner panel in construction order, and that panel is then added to the
    // parent.
    SDTPanel screenPanel = new SDTPanel();

    Enumeration e = wizElemVect.elements();
    while ( e.hasMoreElements() ) {
      WizardElement wizElem = ( WizardElement ) e.nextElement();
      wizElem.addControls( screenPanel );
    }

    parent.add ( screenPanel );
  }

  /**
   * Information and Error become text; Query and Password become queries, with the flag true for
   * Password; Decision and Choice become selections, with the flag true for Decision; Question
   * becomes a WizardQuestion. All other types, including -1, give null.
   */
  private WizardElement createSubElement ( XMLElementIF param ) {
    WizardElement wizElem = null;

    switch ( WizardMapper.getMsgType ( param.getName() ) ) {
    case 0  : wizElem = new WizardElementText ( adapter, param );        break;
    case 1  : wizElem = new WizardElementText ( adapter, param );        break;
    case 2  : wizElem = new WizardElementQuery ( adapter, param, false ); break;
    case 3  : wizElem = new WizardElementQuery ( adapter, param, true );  break;
    case 4  : wizElem = new WizardElementSelect ( adapter, param, true ); break;
    case 5  : wizElem = new WizardQuestion ( adapter, param );            break;
    case 6  : wizElem = new WizardElementSelect ( adapter, param, false ); break;
    // A nested Wizard or Screen trips the assert when assertions are enabled; otherwise null is
    // returned and the child is dropped.
    case 9  : assert false: "Screen directly nested in Screen";      break;
    case 10 : assert false: "Screen directly nested in Screen";
    }

    return wizElem;
  }

  /**
   * Help is the content of the first child tagged "helptext", with attribute name 5 used here as a
   * tag name. When no such child exists the result is null, which makes hasHelp false.
   */
  private String getHelpNull() {
    String helpTagName = WizardMapper.getAttrName ( 5 );

    Iterator it = msg.getSubElements();
    while ( it.hasNext() ) {
      XMLElementIF sub = ( XMLElementIF ) it.next();

      if ( sub.getName().equals ( helpTagName ) ) {
        return sub.getContent();
      }
    }

    return null;
  }

  // --- members -------------------------------------------------------------

  private String                title     = null;
  private String                text      = null;
  private Vector<WizardElement> wizElemVect = null;

}
