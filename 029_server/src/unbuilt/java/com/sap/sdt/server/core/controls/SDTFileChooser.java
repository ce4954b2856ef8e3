package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.file.FileNode;
import com.sap.sdt.server.corext.file.FileProvider;

/**
 * The FileChooser is able to display a tree of files that can
 * be dynamically expanded.
 */
public final class SDTFileChooser
    extends SDTActionSource
{
// ----------------------------------------------------------------------------
//  SDTFileChooser
// ----------------------------------------------------------------------------
    /**
     * Create a new instance.
     */
    public SDTFileChooser()
    {
        super(19);
    }

// ----------------------------------------------------------------------------
//  Public interface
// ----------------------------------------------------------------------------
    /**
     * Update the control stub.
     */
    public void updateControl()
    {
        // The selected file is pulled from the delegate here. getSelectedFile returns the value
        // from the last update, not a live value.
        this.selectedFile = delegate().getSelectedFile();
    }
    
    /**
     * Set the current directory.
     *
     * @param currentDir  The current directory (at frontend).
     */
    public void setCurrentDirectory(String currentDir)
    {
        // The directory is kept for replay to later client delegates.
        this.currentDir = currentDir;
        delegate().setCurrentDirectory(currentDir);
    }
    
    /**
     * Set the contents of the directory with the given absolute name.
     *
     * @param absName  The absolute name.
     * @param children  The new children of the directory.
     */
    public void setFileNodes(String absName, FileNode[] children)
    {
        // The nodes are only passed through and not recorded, so delegates created later do not
        // receive them.
        delegate().setFileNodes(absName, children);
    }
    
    /**
     * Show only directories.
     *
     * @param dirsOnly  Show only directories.
     */
    public void setDirectoriesOnly(boolean dirsOnly)
    {
        this.dirsOnly = dirsOnly;
        delegate().setDirectoriesOnly(dirsOnly);
    }
    
    /**
     * Get the selected file.
     *
     * @return The name of the selected file.
     */
    public String getSelectedFile()
    {
        return this.selectedFile;
    }
    
    /**
     * Set the FileProvider.
     *
     * @param provider  The FileProvider.
     */
    public void setProvider(FileProvider provider)
    {
        // Only stored here. updateDelegate and deleteDelegate dereference the provider, so it must
        // be set before any client delegate is updated or deleted.
        this.provider = provider;
    }
    
// ----------------------------------------------------------------------------
//  implement abstract methods
// ----------------------------------------------------------------------------
    /**
     * Get the interface class of the delegate.
     *
     * @return The interface class of the delegate.
     */
    protected Class getInterface()
    {
        return SDTFileChooserIF.class;
    }
    
    /**
     * Create the delegate.
     *
     * @return The delegate
     */
    protected SDTBaseIF createDelegate(ClientID cid)
    {
        return getFactory(cid).createFileChooser();
    }

    /**
     * Update the delegate.
     */
    protected void updateDelegate(ClientID cid)
    {
        // Provider, directory filter and current directory are set, and the base class updated,
        // before initialize(), so the delegate starts with all settings in place.
        delegate(cid).setProvider((SDTInternalListenerIF)provider.getDelegate(cid));
        delegate(cid).setDirectoriesOnly(dirsOnly);
        delegate(cid).setCurrentDirectory(currentDir);
        super.updateDelegate(cid);
        delegate(cid).initialize();
    }

    /**
     * Delete the delegate.
     */
    protected void deleteDelegate(ClientID cid)
    {
        // The provider is detached from the delegate before its own delegate for this client is
        // destroyed.
        delegate(cid).removeProvider();
        provider.destroyDelegate(cid);
        super.deleteDelegate(cid);
    }

// ----------------------------------------------------------------------------
//  private getter for delegate stub
// ----------------------------------------------------------------------------
    /**
     * Util method to get the delegate interface.
     *
     * @return the delegate interface.
     */
    private final SDTFileChooserIF delegate()
    {
        return (SDTFileChooserIF)getDelegate();
    }

    /**
     * Util method to get the delegate interface for one client.
     *
     * @return the delegate interface for the client.
     */
    private final SDTFileChooserIF delegate(ClientID cid)
    {
        DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
        return (SDTFileChooserIF)cntr.get(cid);
    }
    
// ----------------------------------------------------------------------------
//  private members
// ----------------------------------------------------------------------------
    private String selectedFile = null;
    
    private FileProvider provider = null;
    
    private String currentDir = "";
    
    private boolean dirsOnly = false;
    
// ----------------------------------------------------------------------------
//  static members
// ----------------------------------------------------------------------------
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTFileChooser.java#1 $";
}
