/*
 * Builds a multi-page wizard dialog from one R3up XML message and lets the user page through it.
 * The constructor turns a "Wizard" message into one WizardScreen per sub-element, or wraps any
 * other message as a single screen. addControls then renders each screen into its own SDTPanel,
 * creates the OK, navigation and Help buttons, and shows the current screen. The inner listeners
 * call back into showScreen and showHelp and share panels, buttons and currentScreenInx with the
 * outer object, so addControls must run before any navigation happens.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.ext.r3up.controls.R3upDialogListener;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

class WizardMain extends WizardElement {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/WizardMain.java#1 $";

  // --- public section --------------------------------------------------------

  WizardMain ( R3upAdapter adapter, XMLElementIF msg ) {
    super ( adapter, msg );
    // The starting screen is the position of the first sub-element that carries a "wizactscreen"
    // attribute, or 0 when none does.
    firstScreenInx = getFirstWizScreenInx();
    currentScreenInx = firstScreenInx;
    wizScreenVect = new Vector<WizardScreen>();

    // a non-wizard message becomes a single screen
    if ( WizardMapper.getMsgType ( msg.getName() ) != 9 ) {
      wizScreenVect.addElement ( new WizardScreen ( adapter, msg ) );
    } else {
      // Each sub-element becomes one screen in document order, so vector positions match the
      // indexes counted by getFirstWizScreenInx.
      Iterator it = msg.getSubElements();
      while ( it.hasNext() ) {
        XMLElementIF param = ( XMLElementIF ) it.next();
        wizScreenVect.addElement ( new WizardScreen ( adapter, param ) );
      }
    }
  }

  // --- implementation of WizardElement ---------------------------------------

  public void addControls ( SDTContainer parent ) {
    // The parent must be an SDTNetWeaverView; any other container makes this cast throw
    // ClassCastException.
    SDTNetWeaverView dialog = ( SDTNetWeaverView ) parent;

    adapter.clear();
    dialog.clear();

    // Screens and buttons must exist before showScreen runs, because it reads panels.length and
    // enables or disables every button.
    this.createScreens();
    this.createOKButton ( dialog );
    this.createNavigationButtons ( dialog );
    this.createHelpButton ( dialog );

    dialog.addButton ( okButton );

    // no navigation buttons for single page wizard
    if ( panels.length > 1 ) {
      dialog.addButton ( firstButton );
      dialog.addButton ( prevButton );
      dialog.addButton ( nextButton );
      dialog.addButton ( lastButton );
    }

    dialog.addButton ( helpButton );
    // On this first call currentScreenInx equals the target index, so showScreen removes and
    // re-adds the same panel.
    this.showScreen ( currentScreenInx, dialog );
    dialog.setWaitCursor ( false );
  }

  // --- private section -------------------------------------------------------

  private WizardScreen getScreen ( int index ) {
    return wizScreenVect.get ( index );
  }

  /**
   * Fills panels so that panels[i] holds the controls of wizScreenVect[i]; both loops rely on the
   * array and the vector having the same length and order.
   */
  private void createScreens() {
    int noOfPanels = wizScreenVect.size();

    panels = new SDTPanel[noOfPanels];

    for ( int scrInx = 0; scrInx < noOfPanels; scrInx++ ) {
      panels[scrInx] = new SDTPanel();
    }

    int      scrInx = 0;
    Enumeration e = wizScreenVect.elements();

    while ( e.hasMoreElements() ) {
      WizardScreen wizElem = ( WizardScreen ) e.nextElement();
      wizElem.addControls( panels[ scrInx ] );
      scrInx++;
    }
  }

  private void createOKButton ( SDTNetWeaverView dialog ) {
    okButton = new SDTButton();
    okButton.setCaption ( tA.get ( "OK" ), 'K' );
    okButton.addActionListener ( new R3upDialogListener ( dialog, adapter ) );
  }

  private void createNavigationButtons ( SDTNetWeaverView dialog ) {
    firstButton = getNavigationButton ( dialog, "FIRST_PAGE" );
    prevButton  = getNavigationButton ( dialog, "PREVIOUS_PAGE" );
    nextButton  = getNavigationButton ( dialog, "NEXT_PAGE" );
    lastButton  = getNavigationButton ( dialog, "LAST_PAGE" );
  }

  private void createHelpButton ( SDTNetWeaverView dialog ) {
    helpButton = new SDTButton();
    helpButton.setCaption( tA.get ( "HELP" ), 'H' );
    helpButton.setActionCommand ( "HELP" );
    helpButton.addActionListener ( new HelpListener ( dialog ) );
  }

  private SDTButton getNavigationButton ( SDTNetWeaverView dialog,
                                          String buttonText ) {
    SDTButton button = new SDTButton();
    button.setCaption ( tA.get ( buttonText ), '#' );
    // The same string serves as text-table key and as action command, and NavigationListener
    // compares it against the four page commands.
    button.setActionCommand ( buttonText );
    button.addActionListener ( getNavigationListener ( dialog ) );
    return button;
  }

  /**
   * All four navigation buttons share one listener, built on first use with the view passed then;
   * it tells the buttons apart by action command.
   */
  private NavigationListener getNavigationListener ( SDTNetWeaverView dialog ) {
    if ( navL == null ) {
      navL = new NavigationListener ( dialog );
    }

    return navL;
  }

  /**
   * Scans the sub-elements in order, e.g. [no attr, no attr, "wizactscreen"] gives 2; an empty
   * list or one with no such attribute gives 0.
   */
  private int getFirstWizScreenInx() {
    int inx = 0;
    Iterator it = msg.getSubElements();
    while ( it.hasNext() ) {
      XMLElementIF param = ( XMLElementIF ) it.next();
      String screennr = param.getAttrStringNull ( WizardMapper.getAttrName ( 6 ) );
      if ( screennr != null ) {
        return inx;
      }
      inx++;
    }
    return 0;
  }

  /**
   * No range check is needed here: showScreen disables Next and Last on the final page and First
   * and Previous on page 0, so these calls stay within 0..panels.length-1.
   */
  private void showNextScreen ( SDTNetWeaverView dialog ) {
    showScreen ( currentScreenInx + 1, dialog );
  }

  private void showPreviousScreen ( SDTNetWeaverView dialog ) {
    showScreen ( currentScreenInx - 1, dialog );
  }

  private void showLastScreen ( SDTNetWeaverView dialog ) {
    showScreen ( panels.length -1, dialog );
  }

  private void showFirstScreen ( SDTNetWeaverView dialog ) {
    showScreen ( 0, dialog );
  }

  // calls dialog.refresh !!!
  private void showScreen ( int index, SDTNetWeaverView dialog ) {
    String screenTitle = getScreen ( index ).getTitle();
    String screenDesc  = getScreen ( index ).getText();

    // A missing or empty title falls back to DEFAULT_TITLE, and a null description becomes an
    // empty string.
    if ( screenTitle == null || screenTitle.length() == 0 ) {
      screenTitle = DEFAULT_TITLE;
    }

    if ( screenDesc == null || screenDesc.length() == 0 ) {
      screenDesc = "";
    }

    dialog.setDialogTitle ( screenTitle );
    dialog.setDescription ( screenDesc );
    // The old panel is found through currentScreenInx, so that field may only be updated after
    // this swap, as done just before the refresh.
    dialog.remove ( panels[ currentScreenInx ] );
    dialog.add    ( panels[ index ] );

    // Help is enabled only when the target screen has a helptext sub-element.
    if ( getScreen ( index ).hasHelp() ) {
      helpButton.setEnabled( true );
    } else {
      helpButton.setEnabled( false );
    }

    // With 3 panels, index 0 disables First, Previous and OK and makes Next the default. Index 2
    // disables Next and Last and makes OK the default. Index 1 enables all navigation and keeps OK
    // disabled, so OK works only on the last page.
    if ( panels.length > 1 ) {
      if ( index == 0 ) {
        firstButton.setEnabled ( false );
        prevButton.setEnabled  ( false );
        nextButton.setEnabled  ( true );
        lastButton.setEnabled  ( true );
        okButton.setEnabled    ( false );
        dialog.setDefaultButton ( nextButton );
      } else if ( index == ( panels.length -1 ) ) {
        firstButton.setEnabled ( true );
        prevButton.setEnabled  ( true );
        nextButton.setEnabled  ( false );
        lastButton.setEnabled  ( false );
        okButton.setEnabled    ( true );
        dialog.setDefaultButton ( okButton );
      } else {
        firstButton.setEnabled ( true );
        prevButton.setEnabled  ( true );
        nextButton.setEnabled  ( true );
        lastButton.setEnabled  ( true );
        okButton.setEnabled    ( false );
        dialog.setDefaultButton ( nextButton );
      }
    } else {
      // A single-page wizard offers only OK, so OK is enabled and made the default.
      okButton.setEnabled    ( true );
      dialog.setDefaultButton ( okButton );
    }

    currentScreenInx = index;
    dialog.refresh();
  }

  /**
   * Opens a non-modal popup with the current screen's help text, or "No help available", and a
   * Close button that is both the default button and the close action.
   */
  private void showHelp ( SDTNetWeaverView dialog ) {
    WizardScreen screen = getScreen ( currentScreenInx );
    SDTMessageBox msgBox = new SDTMessageBox();
    msgBox.setMessageText ( screen.getHelp() );
    SDTButton button = new SDTButton();
    button.setCaption ( "Close",'c');
    msgBox.addButton ( button );
    SDTDialog popup = new SDTDialog();
    popup.setTitle ( "Help" );
    popup.setModal ( false );
    popup.setContent( msgBox );
    popup.setDefaultButton( button );
    popup.addCloseActionSource( button );
    dialog.showDialog( popup );
  }

  // --- helpers -------------------------------------------------------------

  private class NavigationListener extends SDTActionListener {
    private NavigationListener ( SDTNetWeaverView dialog ) {
      this.dialog = dialog;
    }

    /**
     * Each command is checked separately. Exactly one matches for buttons built by
     * getNavigationButton, and any other command leaves the screen unchanged.
     */
    public void actionPerformed ( SDTActionEvent event ) {
      // The view is updated on every navigation event before the command is handled and the panel
      // is swapped.
      dialog.updateControl();
      String cmd = event.getActionCommand();

      if ( cmd.equals ( "FIRST_PAGE" ) ) {
        showFirstScreen ( dialog );
      }

      if ( cmd.equals ( "PREVIOUS_PAGE" ) ) {
        showPreviousScreen ( dialog );
      }

      if ( cmd.equals ( "NEXT_PAGE" ) ) {
        showNextScreen ( dialog );
      }

      if ( cmd.equals ( "LAST_PAGE" ) ) {
        showLastScreen ( dialog );
      }
    }

    private SDTNetWeaverView dialog = null;
  }

  private class HelpListener extends SDTActionListener {
    private HelpListener ( SDTNetWeaverView dialog ) {
      this.dialog = dialog;
    }

    public void actionPerformed ( SDTActionEvent event ) {
      showHelp ( dialog );
    }

    private SDTNetWeaverView dialog = null;
  }

  // --- members -------------------------------------------------------------

  private static final String DEFAULT_TITLE = "ABAP AS Specific Parameters";

  private int   firstScreenInx = -1;
  /**
   * Holds the index of the panel currently added to the view; showScreen relies on it to remove
   * that panel.
   */
  private int   currentScreenInx = -1;
  private Vector<WizardScreen> wizScreenVect = null;
  private SDTPanel[] panels       = null;
  private SDTButton helpButton     = null;
  private SDTButton firstButton    = null;
  private SDTButton nextButton     = null;
  private SDTButton prevButton     = null;
  private SDTButton lastButton     = null;
  private SDTButton okButton       = null;

  private NavigationListener navL = null;

}
