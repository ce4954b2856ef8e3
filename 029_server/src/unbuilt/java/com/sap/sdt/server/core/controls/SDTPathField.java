package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTPathFieldIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.corext.file.FileListener;
import com.sap.sdt.server.corext.file.FileManager;
import com.sap.sdt.server.corext.file.FileProvider;
import com.sap.sdt.server.corext.file.FileService;

/**
 * The class creates an panel, which contains an editfield for filepaths, and 
 * a button for selecting this path. It is possible to open a filebrowser, if 
 * clicking on the button an to select a directory shown in the browser and for 
 * all other filesystems there mus be a filebrowser given.
 * 
 */
public final class SDTPathField extends SDTCaptionComponent {

	/**
	 * revision information
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTPathField.java#1 $";

    /**
	 * The constructor, which creates a browse listener instance to have
	 * any ActionListener if the 'browse' button is clicked.
	 */
	public SDTPathField() {
		super(13);
		// Created once so updateDelegate can register its client delegate for every client.
		bL = new BrowseListener();
	}

	/**
	 * Creates a new delegate object specific
	 * to the users client.
	 *
	 * @return the object to manage a sap pathfield
	 */
	protected SDTBaseIF createDelegate(ClientID cid)
	{
		return getFactory(cid).createPathField();
	}

	protected Class getInterface() {  return SDTPathFieldIF.class; }	


	/**
	 * Defines if only directories are to be selected.
	 * @param dirsOnly  <code>true</code> if only directories should be chosen,
	 *        <code>false</code> if files should be chosen as well.
	 */
	public void setDirectoriesOnly (boolean dirsOnly)
	{
		this.dirsOnly = dirsOnly;
	}
	
	/** 
	 * Returns if only directories are to be selected.
	 * @return  <code>true</code> if only directories should be chosen,
	 *          <code>false</code> if files should be chosen as well.
	 */      
	public boolean isDirectoriesOnly()
	{
		return dirsOnly;
	}

	/**
	 * @param text Sets the text of the real UI-component
	 */
	public void setText(String text) { this.text = text; delegate().setText(text); }
	
	/**
	 * @return the text covered in the data-object of this component
	 */
	public String getText() { return text; }
	
	/**
	 * Sets the FileProvider used when opening the file browser.
	 * 
	 * @parameter provider Class, which provides files
	 */
	public void setFileProvider(FileProvider provider)
	{
		this.provider = provider;
	}
	
	protected void  updateDelegate(ClientID cid)
	{
		delegate(cid).setText(text);
		// Every update registers the browse listener; deleteDelegate removes it and destroys its
		// client delegate.
		delegate(cid).addBrowseListener((SDTActionListenerIF)bL.getDelegate(cid));
		super.updateDelegate(cid);
	}
	
	protected void deleteDelegate(ClientID cid)
	{
		delegate(cid).removeBrowseListener((SDTActionListenerIF)bL.getDelegate(cid));
		bL.destroyDelegate(cid);
		super.deleteDelegate(cid);
	}

	private class SelectionListener extends FileListener {
		/**
		 * Stores the selected path and sets it to the delegate input field as well,
		 * sets the isFileBrowserVisible flag to false to allow clicking on the
		 * button again.
		 *
		 * @param path The selected path
		 */
		protected void processFile(String path) {
			// The text is set outside the lock; only the visibility flag is guarded by the field's
			// monitor.
			setText(path);
      synchronized (SDTPathField.this) {
  			isFileBrowserVisible = false;
      }			
		}
		
		/**
		 * Called, when the FilePopup is closed without path selection.
		 * Sets the isFileBrowserVisible flag to false to allow clicking on the
		 * button again.
		 */		
		protected void actionCanceled() {
      synchronized (SDTPathField.this) {
	      isFileBrowserVisible = false;
      }			
		}
	}

	/**
	 * <p>Description: The listener for the 'browse' button,
	 * which opens the filebrowser.</p>
	 */
	private class BrowseListener extends SDTActionListener {
		public void actionPerformed(SDTActionEvent e) {
		  // Check and set happen under one lock so repeated clicks open only one browser;
		  // SelectionListener resets the flag on selection or cancel.
		  synchronized (SDTPathField.this) {
        if (isFileBrowserVisible) {
        	// file browser is already visible
          return;
        }
        // file browser is not visible, will now be set to visible
        isFileBrowserVisible = true;
      }
			
			// The file manager is created once, on the first click, and reused. The provider and
			// root container are taken at that moment, so a later setFileProvider does not reach
			// it.
			if (fM == null) {
				sL = new SelectionListener();
				fM = FileService.getInstance().getFileManager(getRootContainer(), sL , provider);
			}
			
			// Starts from the text the delegate currently shows; dirsOnly is read on every open,
			// so setDirectoriesOnly applies to the next click.
			fM.open(delegate().getText(), dirsOnly);
		}
	}  

	private final SDTPathFieldIF delegate()
	{
		return (SDTPathFieldIF) getDelegate();
	}

	private final SDTPathFieldIF delegate(ClientID cid)
	{
		DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
		return (SDTPathFieldIF)cntr.get(cid);
	}
		
	private String  text         = null;
	private BrowseListener bL    = null;
	private FileManager fM       = null;
	private SelectionListener sL    = null;
    private FileProvider provider = null;
    private boolean dirsOnly      = true; // the default case is directories only
  private boolean isFileBrowserVisible = false; // the filebrowser is not visible from the beginning
}
