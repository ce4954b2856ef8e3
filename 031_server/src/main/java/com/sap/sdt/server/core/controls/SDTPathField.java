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
 * This field allows the user to enter or select a file or directory name.
 *
 * {@link SDTControl}
 * {@link SDTForm}
 */
public final class SDTPathField extends SDTCaptionComponent
{
    /*==========================================================
     * constructors
     *==========================================================*/
    /**
     * Default constructor
     */
    public SDTPathField()
    {
        // One listener per field; its per-client delegates are attached in updateDelegate and
        // destroyed in deleteDelegate.
        super (13);

        // listener for the Browse button of this field
        browseListener = new BrowseListener();
    }

    /*==========================================================
     * overridden methods
     *==========================================================*/
	/**
	 * @hide (internal use only)
	 */
    @Override
    public void updateControl() {
    	// Reads back what the client holds and overwrites the cached text.
    	text = delegate().getText();
    }

    /*==========================================================
     * public methods
     *==========================================================*/
	/**
	 * If set to true, the only names that can be entered or selected are strings that represent
	 * directory names. By default directory names only are allowed.
	 */
	public void setDirectoriesOnly (final boolean dirsOnly) {
		// Stored only; read when the file browser opens. Defaults to true.
		this.dirsOnly = dirsOnly;
	}

	/**
	 * Checks, if directories only may be entered or selected
	 */
	public boolean isDirectoriesOnly () {
		return dirsOnly;
	}

	/**
     * Sets the given filename to the path field
	 *
     * @param text the filename
     */
    public void setText (final String text) {
        this.text = text;
    	delegate().setText(text);
    }

	/**
	 * Retrieves the current filename from the path field(string)
	 * @return the current path
	 */
	public String getText() {
        return text;
    }

    /**
     * Sets the file provider used by the file manager
     */
    public void setFileProvider(final FileProvider provider) {
        // Used only when the file manager is first created, so it must be set before the first
        // Browse click; later changes are ignored.
        this.provider = provider;
    }

	/*==========================================================
	 * protected methods
	 *==========================================================*/
	/**
	 * {@inheritDoc}
	 * @hide (for internal use only)
	 */
	@Override
	protected Class<?> getInterface() {
		return SDTPathFieldIF.class;
	}

	/*==========================================================
	 * protected methods - delegate handling (or SDTControlDelegateIF)
	 *==========================================================*/
	/**
	 * {@inheritDoc}
	 *
	 * @hide (for internal use only)
	 */
	@Override
	protected SDTBaseIF createDelegate(final ClientID cid) {
		return getFactory(cid).createPathField();
	}

   /**
    * {@inheritDoc}
	*
	* @hide (for internal use only)
	*/
	@Override
	protected void updateDelegate(final ClientID cid) {
		delegate(cid).setText(text);
	    // Each client's delegate gets that client's delegate of the shared browse listener.
	    delegate(cid).addBrowseListener((SDTActionListenerIF)browseListener.getDelegate(cid));
	    super.updateDelegate(cid);
	}

	 /**
	 * {@inheritDoc}
	 *
	 * @hide (for internal use only)
	 */
	 @Override
	 protected void deleteDelegate(final ClientID cid) {
		 // The listener is detached before its delegate is destroyed, then the base removes the
		 // field's delegate.
		 delegate(cid).removeBrowseListener((SDTActionListenerIF)browseListener.getDelegate(cid));
		 browseListener.destroyDelegate(cid);
		 super.deleteDelegate(cid);
	 }
	/*==========================================================
	 * private methods
	 *==========================================================*/

	/**
	 * Listens to clicks on the Browse button,
	 * opens a file manager dialog and tracks that the
	 * file browser is visible.
	 */
	private class BrowseListener extends SDTActionListener {

		/**
		 * Called when a button is clicked
		 * @param event - ignored
		 */
		@Override
		public void actionPerformed(final SDTActionEvent event) {

			// only one file browser at a time
			synchronized (SDTPathField.this)
			{
				// Check and set happen under one lock, so a second click while the browser is open
				// returns without opening another.
				if (isFileBrowserVisible) {
					return;
				}
			   	isFileBrowserVisible = true;
			}

			// The file manager and selection listener are created on the first click and reused
			// afterwards.
			if (fileManager == null) {
				// creates the file listener, a background delegate
				selectionListener = new SelectionListener();

				// creates the file manager background delegate
				fileManager = FileService.getInstance().getFileManager(getRootContainer(), selectionListener, provider);
			}

			// Starts from the text the client currently shows, not the cached text.
			fileManager.open(delegate().getText(), dirsOnly);

  		}
  	}

	/**
     * Sets the selected file back to field + does internal synch.
     */
    private class SelectionListener extends FileListener {

		/**
		 * Called by the file manager configured at the server side
		 * @param filename  the selected filename
		 */
	    @Override
	    protected void processFile (final String filename) {
	    	// The field is updated before the flag is cleared; only then can Browse open the
	    	// browser again.
	    	setText(filename);
	    	synchronized (SDTPathField.this)	{
	    		isFileBrowserVisible = false;
	    	}
	    }

	    @Override
	    protected void actionCanceled() {
	        // Cancelling must clear the flag too, or later Browse clicks would keep being ignored.
	        synchronized (SDTPathField.this) {
	           	isFileBrowserVisible = false;
	        }
	    }
	}
	/*==========================================================
	 * private getters/setters
	 *==========================================================*/
	private SDTPathFieldIF delegate() {
		return (SDTPathFieldIF)getDelegate();
	}
	private SDTPathFieldIF delegate(final ClientID cid) {
		return (SDTPathFieldIF)getDelegate(cid);
	}

    /*==========================================================
     * member variables
     *==========================================================*/
    private String text = null;
    // the file browser listener on the server side
    private BrowseListener browseListener = null;
    private FileManager fileManager = null;

   // the file selection listener used when a selection
   // occurs on the client side
    private SelectionListener selectionListener = null;

    // filemanager
    private FileProvider provider = null;
    private boolean dirsOnly = true; // only directories are selected as default
    private boolean isFileBrowserVisible = false;
}
