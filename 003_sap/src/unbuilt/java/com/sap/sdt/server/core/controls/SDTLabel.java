package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTLabelIF;

/**
 * The label control is typically placed in front of other controls to describe their meaning.
 * 
 * @see SDTStringField
 */
public class SDTLabel extends SDTComponent {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTLabel.java#2 $";
  
  /**
   * Return the type identifier for the label.
   * 
   * @return the type identifier for the class
   */
  public int getType() {
    return 4;
  }  
  
  /**
   * Set the text in the client dialog.
   * @param text is the new text for the label
   */
  public void setText(String text) {
    this.text = text;
    if (this.delegate != null) {
      // Without a client control the text is only stored and is sent when createDelegate runs.
      this.delegate().setText(text);
    }
  }

  /**
   * Emphasize the label by setting it to bold
   * @param isBold if true make the label bold else undo
   */
  public void setBold(boolean isBold) {
    this.isBold = isBold;
    if (this.delegate != null) {
      this.delegate().setBold(isBold);
    }
  }

  /**
   * Not used
   */
  public void updateControl() {
    // nothing to update 
  }

  /**
   * Creates the client control for the delegate.
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createLabel();
    // Replays the text stored before the client control existed. Null is passed on unchanged when
    // no text was set.
    this.delegate().setText(this.text);
    super.createDelegate();
  }

  /**
   * Delete the delegate for this control.
   */
  protected void deleteDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    // Deleting releases the client control through the factory, while the stored text stays in the
    // field.
    factory.delete(this.delegate);
  }

  /***********************************************************************************
   * Private 
   ***********************************************************************************/
  /**
   *
   * @return a Label typed delegate
   */
  private final SDTLabelIF delegate() {
    return (SDTLabelIF) this.delegate;
  }
  
  /***********************************************************************************
   * Private data
   ***********************************************************************************/
  private String text = null;
  private boolean isBold = false;

}
