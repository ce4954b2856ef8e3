/*
 * Builds a non-modal error popup with a single Close button and hands it out through getPopup.
 * Unlike BuiltinScreen's popup, the button has a fixed English caption and no action listener; it
 * works only as a close source.
 */
package com.sap.sdt.server.core.services.controls;

import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;

public class ErrorDialog
{
  public ErrorDialog(String title, String text)
  {
    SDTMessageBox mB = new SDTMessageBox();
    mB.setMessageText(text);
    mB.setMessageType(SDTMessageBoxIF.MessageType.ERROR);
    SDTButton button = new SDTButton();
    button.setCaption("Close", 'c');
    mB.addButton(button);
    popup = new SDTDialog();
    popup.setTitle(title);
    popup.setModal(false);
    popup.setContent(mB);
    popup.setDefaultButton(button);
    popup.addCloseActionSource(button);
  }
  
  public SDTDialog getPopup()
  {
    return popup;
  }
  
  private SDTDialog popup = null;
}
