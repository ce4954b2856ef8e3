package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.services.tool.views.SDTNetWeaverView;

import java.util.Vector;

//--------------------------------------------------------------------------------------------------
/**
 * class R3upMsgProcessor.
 */
//--------------------------------------------------------------------------------------------------
class R3upMsgProcessor
  extends MsgProcessor {

    /*-------------------------------------------------------------------------
    *     instance constructors
    *----------------------------------------------------------------------*/
    R3upMsgProcessor (R3upAdapter adapter) {
      super (adapter);

    }

    //--- end of instance cons. ---------------------------------------------------------
    /**
     * Method to create a wizard from an R3up message, and store its dialog panel in the
     * message element.
     */
    void doWizard (R3upMsgElem wizElem) {
      // MSG_WIZARD messages use the three-argument constructor and all others pass -1. Only the
      // dialog is stored on the element; showInput reads msg.getWizard(), which must be set before
      // it runs.
      WizardMain wizard = null;

      // wizard messages use the plain constructor, all other messages pass -1
      switch (wizElem.getMsgType ()) {
        case R3upMsgParserConstants.MSG_WIZARD : {
          wizard = new WizardMain (adapter, this, wizElem);
          break;
        }
        default : {
          wizard = new WizardMain (adapter, this, wizElem, -1);
          break;
        }
      }
      wizElem.setDialog (wizard.getDialog ());
    }

    /**
     * Method to display input dialog or wizards that are part of messages from R3up. The method will
     * replace the echo panel of the tool view with the wizard's dialog panel and add its buttons.
     */
    void showInput (R3upMsgElem msg) {
      // A null message is ignored. For any other message getWizard() must not return null.
      if (msg == null)
        return ;

      // fetch the wizard associated with the message
      WizardMain wizard = msg.getWizard ();

      // remember panel
      panel = wizard.getDialog ();

      // get the tool view and clear the echo panel
      SDTNetWeaverView dialog = (SDTNetWeaverView)adapter.getToolView ();
      // The echo panel and the dialog swap places. closeInput reverses this using the remembered
      // panel field, so showInput must run before closeInput.
      dialog.remove (adapter.getEchoPanel ());

      // set the dialog panel as center panel of view
      dialog.add (panel);

      // add all buttons for the dialog panel
      Vector buttons = wizard.getButtons ();
      if (buttons != null) {
        for (int i = 0; i < buttons.size (); ++i) {
          dialog.addButton ( (SDTButton)buttons.get (i));
        }
      }
      // Refreshing after all changes makes the view show the new panel and its buttons together.
      dialog.refresh ();
    }


    /**
     * This method is a helper method to close the wizards or dialog panels for input messages of R3up.
     */
    void closeInput (R3upMsgElem msg, boolean continous) {
      // The adapter is cleared before the view is restored to the echo panel.
      if (msg == null)
        return ;

      // clear the adapter
      adapter.clear ();

      SDTNetWeaverView dialog = (SDTNetWeaverView)adapter.getToolView ();
      // clear all buttons from tool view
      dialog.removeButtons ();
      // clear the screen from the dialog panel
      dialog.remove (panel);
      // set the echo panel as center panel

      dialog.add (adapter.getEchoPanel ());

      dialog.refresh ();
    }

    //----- Instance Variables ---------------------------------------------------------------
    /**
     * Dialog panel that is currently shown in the tool view.
     */
    private SDTPanel panel = null;
    //--- end Instance Variables --------------------------------------------------------

  }
//--------------------------------------------------------------------------------------------------
        //  End of Class
        //--------------------------------------------------------------------------------------------------
