package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTFileBrowserIF;

/**
 * Component combining label, input line, and a file browser. A click on the browse button
 * notifies the browse listener.
 * 
 * @see SDTStringField
 */
public class SDTFileBrowser extends SDTCaptionComponent {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTFileBrowser.java#2 $";
  
  /**
   * Return the type identifier for this control.
   */
  public int getType() {
    return 16;
  }

  /**
   * Only stored in the field and not forwarded to the client control. The default is true.
   */
  public void setDirectoriesOnly(
    boolean dirsOnly) {
    this.dirsOnly = dirsOnly;
  }

  public boolean isDirectoriesOnly() {
    return this.dirsOnly;
  }
  
  /**
   * Set the path name in the entry field.
   * @param text is the path name as string
   */
  public void setText(String text) {
    this.text = text;
    if (this.delegate != null) {
      this.delegate().setText(text);
    }
  }

  public String getText() {
    return this.text;
  }

  /**
   * Add an event handler to the SDTFileBrowser
   * which will be called when the user clicks on the browse button
   * and selects a file. Use this function to react on user interaction.
   * Only one action listener can be added.
   * 
   * @param action is a symbolic name of the action attached to the listener
   * @param listener is an instance of an {@link SDTActionListener} which handles
   * actions.
   */
  public void addBrowseListener(String action, SDTActionListener listener) {
    // A second call replaces the stored action and listener.
    this.action = action;
    this.listener = listener;
    if (this.delegate != null) {
      this.delegate().addBrowseListener(action, (SDTActionListenerIF)listener.getDelegate());
    }
  }
    
  public void updateControl() {
    // Reads the path typed on the client back into the server field. This needs the client control
    // to exist.
    this.text = this.delegate().getText();
  }
  
  /**
   * Create the delegate of the file browser.
   */
  protected void createDelegate() {
    //
    // Get a delegate
    //
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createFileBrowser();
    //
    // Set the properties
    //
    this.delegate().setText(this.text);
    // A browse listener must be added before the client control is created, because its delegate
    // is read without a null check.
    this.delegate().addBrowseListener(action, (SDTActionListenerIF)this.listener.getDelegate());
    super.createDelegate();
  }

  /**
   * Delete the delegate for this control.
   */
  protected void deleteDelegate() {
    //
    // Delete the delegate
    //
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    // Deleting releases the client control through the factory. The stored text and listener stay
    // in the fields.
    factory.delete(this.delegate);
  }

  /**
   * Return a typed delegate
   */
  private final SDTFileBrowserIF delegate() {
    return (SDTFileBrowserIF) this.delegate;
  }
    
  /******************************************************************************************************
   * Private data
   ******************************************************************************************************/
  private String text = null;
  private String action = null;
  private SDTActionListener listener = null;
  private boolean dirsOnly = true;

}
