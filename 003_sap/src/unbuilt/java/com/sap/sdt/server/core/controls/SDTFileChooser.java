package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.file.FileNode;

/**
 * File system tree control. Its client control is built from the stored listeners, current
 * directory and directories-only flag.
 */
public class SDTFileChooser extends SDTComponent {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTFileChooser.java#2 $";
  private SDTActionListener actionListener;
  private SDTInternalListener internalListener;
  private String currentDir = "";
  private boolean dirsOnly = false;

  /**
   * Set the current directory.
   * @param currentDir is the directory path as string
   */
  public void setCurrentDirectory(String currentDir) {
    this.currentDir = currentDir;
    if (this.delegate != null) {
      this.delegate().setCurrentDirectory(currentDir);
    }
  }
  
  /**
   * Set the child file nodes of a directory.
   * @param dir is the directory path as string
   * @param children are the file nodes contained in the directory
   */
  public void setFileNodes(String dir, FileNode[] children) {
    // Unlike the setters, this goes straight to the client control and needs it to exist. File
    // nodes are not kept on the server.
    this.delegate().setFileNodes(dir, children);
  }
  
  public void setDirectoriesOnly(
    boolean dirsOnly) {
    this.dirsOnly = dirsOnly;
    if (this.delegate != null) {
      this.delegate().setDirectoriesOnly(dirsOnly);
    }
  }

  /**
   * Get the selected file from the client.
   *
   * @return the selected file as a string value
   */
  public String getSelectedFile() {
    // Always read from the client control, never cached here, so the delegate must exist.
    return this.delegate().getSelectedFile();
  }

  
  /**
   * Add an internal event handler to a SDTFileChooser
   * which will be called when the user selects or expands a node
   * of the home grown file system tree.
   * Only one internal listener can be added.
   * 
   * @param listener is an instance of an {@link SDTInternalListener} which handles
   * tree internal actions.
   */
  public void addInternalListener(SDTInternalListener listener) {
    this.internalListener = listener;
    // Registers this chooser as a target so the listener knows it is in use. A second call
    // replaces the stored listener, but the earlier listener keeps this target.
    listener.addTarget(this);
    if (this.delegate != null) {
      this.delegate().setInternalListener((SDTInternalListenerIF)listener.getDelegate());
    }
  }  
  
  /**
   * Add an event handler to the SDTFileChooser
   * which will be called when the user "clicks" on the tree
   * of the home grown file system tree. 
   * Only one action listener can be added.
   * 
   * @param listener is an instance of an {@link SDTActionListener} which
   * handles actions.
   */
  public void addActionListener(SDTActionListener listener) {
    this.actionListener = listener;
    // The action listener also counts this chooser as a target.
    listener.addTarget(this);
    if (this.delegate != null) {
      this.delegate().addActionListener((SDTActionListenerIF)listener.getDelegate());
    }
  }

  /**
   * Return the type identifier for this control.
   */
  public int getType() {
    return 22;
  }

  /**
   * Update a client side control from the GUI attributes.
   */
  public void updateControl() {
    // nothing to do here
  }

  /**
   * Creates the client control for the delegate.
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createFileChooser();
    super.createDelegate();
    // A listener added later is passed on by addActionListener or addInternalListener.
    if (this.actionListener != null) {
      this.delegate().addActionListener((SDTActionListenerIF)this.actionListener.getDelegate());
    }
    if (this.internalListener != null) {
      this.delegate().setInternalListener((SDTInternalListenerIF)this.internalListener.getDelegate());
    }
    this.delegate().setDirectoriesOnly(dirsOnly);
    this.delegate().setCurrentDirectory(currentDir);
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
   * Return the typed delegate.
   */
  private final SDTFileChooserIF delegate() {
    return (SDTFileChooserIF) this.delegate;
  }

}
