/*
 * Server-side message box that keeps its text, title, modal flag and buttons in fields and passes
 * each setter on to the client control once one exists. Until createDelegate runs, setters only
 * record values. createDelegate then gets a message box from the configured factory and replays
 * the stored text, every button in the order added, the modality and the title before calling the
 * superclass. deleteDelegate hands the client control back to the same factory.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;

import java.util.ArrayList;
import java.util.Iterator;

public class SDTMessageBox extends SDTComponent {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTMessageBox.java#2 $";
  private String text;
  /**
   * Buttons kept in the order they were added, so createDelegate can replay those added before the
   * client control existed; 5 is only the initial capacity.
   */
  private ArrayList buttonList = new ArrayList(5);
  private String title;
  private boolean modal;

  public void setMessageText(String text) {
    this.text = text;
    if (this.delegate != null) {
      this.delegate().setMessageText(text);
    }
  }

  public void addButton(SDTButton button) {
    this.buttonList.add(button);
    // A button added after the delegate exists is sent at once; one added earlier reaches the
    // client only through the loop in createDelegate.
    if (this.delegate != null) {
      this.delegate().addButton((SDTButtonIF)button.getDelegate());
    }
  }

  public void setModal(boolean modal) {
    this.modal = modal;
    if (this.delegate != null) {
      this.delegate().setModal(modal);
    }
  }

  public void setTitle(String title) {
    this.title = title;
    if (this.delegate != null) {
      this.delegate().setTitle(title);
    }
  }

  /**
   *  Return the type identifier for this control.
   */
  public int getType() {
    return 21;
  }

  /**
   * Nothing is read back from the client control.
   */
  public void updateControl() {
    // Nothing to do
  }

  /**
   * Creates the client control for the delegate.
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createMessageBox();
    this.delegate().setMessageText(this.text);
    Iterator iter = this.buttonList.iterator();
    while (iter.hasNext()) {
      SDTButton button = (SDTButton)iter.next();
      this.delegate().addButton((SDTButtonIF)button.getDelegate());
    }
    this.delegate().setModal(this.modal);
    this.delegate().setTitle(this.title);
    super.createDelegate();
  }

  /**
   * Delete the delegate for this control.
   */
  protected void deleteDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    factory.delete(this.delegate);
  }

  /**
   * Return a GUI spec typed delegate.
   */
  private final SDTMessageBoxIF delegate() {
    return (SDTMessageBoxIF) this.delegate;
  }

}
