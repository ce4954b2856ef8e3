package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.file.FileNode;
import com.sap.sdt.server.corext.file.FileProvider;

/**
 * File chooser whose client delegate fetches file nodes through the FileProvider's delegate.
 */
public final class SDTFileChooser extends SDTActionSource {
  /** Constructor.
   *
   **/
  public SDTFileChooser() {
    super(19);
  } // SDTFileChooser */

  /** Update this control.
   *
   * <p><b>Semantic</b> this operation updates this control with the
   * logical state of this object.</p>
   *
   **/
  public void updateControl() {
    // read the selected file
    selectedFile = delegate().getSelectedFile();
  } // updateControl */
  
  /** Set the current directory.
   * 
   * <p>This method sets the current directory of the file
   * chooser.</p>
   * 
   * @param currentDir - the new current directory.
   * @see {@link #setFileNodes}
   */
  public void setCurrentDirectory(String currentDir) {
    this.currentDir = currentDir;
    delegate().setCurrentDirectory(currentDir);
  } // setCurrentDirectory */
  
  /**
   * Set the files which should be displayed.
   * 
   * <p>This method sets the given files as nodes, which are displayed
   * on the corresponding directory.</p> 
   * 
   * @param dir - the current directory the new files belong too.
   * @param fileNodes - the new files which shall be displayed.
   * @see {@link #setCurrentDirectory}
   * 
   */
  public void setFileNodes(String dir, FileNode[] fileNodes) {
    // The nodes are not stored, so updateDelegate does not replay them.
    delegate().setFileNodes(dir, fileNodes);
  } // setFileNodes */
  
  /** Switch the dirs only behaviour.
   * 
   * <p><b>Use case</b> This method sets the dirs only behaviour.</p>
   * 
   * @param dirsOnly - <code>true</code> dirs only behaviour active, 
   * <code>false</code> dirs only behaviour inactive.
   * 
   */
  public void setDirectoriesOnly(boolean dirsOnly) {
    this.dirsOnly = dirsOnly;
    delegate().setDirectoriesOnly(dirsOnly);    
  } // setDirectoriesOnly */

  /** Get the selected file.
   *
   * <p><b>Semantic</b> this operation gets the name of the selected
   * file as read by the last <i>updateControl()</i>.</p>
   *
   * @return Name of the selected file or <code>null</code> for an
   * unselected file chooser.
   *
   **/
  public String getSelectedFile() {
    // Returns the value cached by the last updateControl(); it is null before the first call.
    return selectedFile;
  } // getSelectedFile */
  
  /** Set the FileProvider.
   * 
   * <p>This method sets the Provider, which delivers the nodes to the 
   * client.</p>
   * 
   * @param provider - the file provider.
   * @see {@link #setCurrentDirectory}
   * @see {@link #setFileNodes}
   */
  public void setProvider(FileProvider provider) {
    // Only stored. The provider must be set before a client delegate is built or deleted, since
    // both dereference it.
    this.provider = provider;
  } // setProvider */
  
  /******************
   * protected area *
   ******************/
  /** Get the interface for this control.
   *
   * <p><b>Semantic</b> this operation determines the remoting
   * interface for this control class or a sub class of this control
   * class. The delegate of a control will provide the interface for
   * remoting**The implementation of this class operation is for
   * reference only. A sub class of this class has to provide an
   * implementation, that returns its individual remoting
   * interface.</p>
   *
   * @return Remoting interface to be used for the delegates.
   *
   **/
  protected Class<?> getInterface() {
    return SDTFileChooserIF.class;
  } // getInterface */

  /** Creates the delegate for this control and links the delegate with
   * this object.
   *
   * <p><b>Semantic</b>a concrete subclass will create its delegate
   * and set the returned delegate with this operation.</p>
   *
   **/
  protected SDTBaseIF createDelegate(ClientID cid) { 
    return getFactory(cid).createFileChooser();
  } // createDelegate */

  /** This operation provides the setup the delegate of this control.
   *
   * <p><b>Semantic</b> the concrete instance will update all
   * attributes of the delegate so that the delegate is setup
   * properly.</p>
   *
   * @param cid Client identifier.
   *
   **/
  protected void updateDelegate(ClientID cid) {
    delegate(cid).setProvider((SDTInternalListenerIF)provider.getDelegate(cid));
    delegate(cid).setDirectoriesOnly(dirsOnly);
    // The directory is sent even if setCurrentDirectory was never called.
    delegate(cid).setCurrentDirectory(currentDir);

    // The base class update runs before initialize(), so the client initializes with every
    // attribute already set.
    super.updateDelegate(cid);
    
    // initialize the file chooser on the client
    delegate(cid).initialize();
  } // updateDelegate */

  protected void deleteDelegate(ClientID cid) {
    // The provider is detached from the chooser before its delegate is destroyed.
    delegate(cid).removeProvider();
    provider.destroyDelegate(cid);
    super.deleteDelegate(cid);
  } // deleteDelegate */

  /*******************
   * private methods *
   *******************/
  private SDTFileChooserIF delegate() {
    return(SDTFileChooserIF)getDelegate();
  } // delegate */

  private SDTFileChooserIF delegate(ClientID cid) {
    return(SDTFileChooserIF)getDelegate(cid);
  } // delegate */

  private String selectedFile = null;
  private FileProvider provider = null;
  private String currentDir = "";
  private boolean dirsOnly = false;
} // SDTFileChooser */
