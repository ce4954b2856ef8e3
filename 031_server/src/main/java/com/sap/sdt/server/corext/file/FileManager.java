package com.sap.sdt.server.corext.file;

import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTFileChooser;
import com.sap.sdt.server.core.controls.SDTRootContainer;
import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.file.resources.FileResourceConstants;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

/**
 * <p>
 * Manages all file information.
 * </p>
 * 
 * <p>
 * The manager shows a file chooser to provide a file to be handled in a
 * user defined way (via file listener). It includes a default viewer to
 * view file information
 * </p>
 * 
 * @see com.sap.sdt.server.corext.file.FileViewer
 * @see FileListener
 * @see FileServiceException
 * @see FileProvider
 */
public class FileManager extends BuiltinManager implements FileResourceConstants {

    /**
     * After construction, provider and listener are never null, because null arguments are
     * replaced by the defaults.
     */
    private FileProvider     		provider;
    private FileListener        	listener;
    
    private SDTRootContainer		rC;
    
    /**
     * There is one chooser per manager, reused on every open. Its settings from an earlier open
     * remain unless they are overwritten.
     */
    private SDTFileChooser			fileChooser;
    
    /**
     * It constructs a new <code>FileManager</code>.
     * 
     * @param service               <code>FileService</code> that created the
     *                              manager
     * @param rC                    <code>SDTRootContainer</code> of the servers'
     *                              application
     * 
     * @see #FileManager(FileService, SDTRootContainer, FileProvider)
     * @see #FileManager(FileService, SDTRootContainer, FileListener)
     * @see #FileManager(FileService, SDTRootContainer, FileListener, FileProvider)
     * @see com.sap.sdt.server.corext.file.FileService
     * @see com.sap.sdt.server.core.controls.SDTRootContainer
     */
    FileManager(FileService service, SDTRootContainer rC) {
  
        // Both listener and provider fall back to their defaults.
        this(service, rC, null, null);
    }
  
    /**
     * It constructs a new <code>FileManager</code>.
     * 
     * @param service               <code>FileService</code> that created the
     *                              manager
     * @param rC                    <code>SDTRootContainer</code> of the servers'
     *                              application
     * @param listener              <code>FileListener</code> the file listener
     *                              used for the <code>FileChooser</code>
     *                              managed by this manager
     * 
     * @see #FileManager(FileService, SDTRootContainer, FileProvider)
     * @see #FileManager(FileService, SDTRootContainer, FileListener, FileProvider)
     * @see com.sap.sdt.server.corext.file.FileService
     * @see com.sap.sdt.server.core.controls.SDTRootContainer
     * @see com.sap.sdt.server.core.controls.SDTFileChooser
     */
    FileManager(FileService service, SDTRootContainer rC, FileListener listener) {
    
        this(service, rC, listener, null);
    }
   
    /**
     * It constructs a new <code>FileManager</code>.
     * 
     * @param service               <code>FileService</code> that created the
     *                              manager
     * @param rC                    <code>SDTRootContainer</code> of the servers'
     *                              application
     * @param provider              <code>FileProvider</code> the file provider
     *                              used for the <code>FileChooser</code>
     *                              managed by this manager
     * 
     * @see #FileManager(FileService, SDTRootContainer, FileListener)
     * @see #FileManager(FileService, SDTRootContainer, FileListener, FileProvider)
     * @see com.sap.sdt.server.core.controls.SDTRootContainer
     * @see com.sap.sdt.server.core.controls.SDTFileChooser
     * @see com.sap.sdt.server.corext.file.FileService
     */
    FileManager(FileService service, SDTRootContainer rC, FileProvider provider) {
    
        this(service, rC, null, provider);
    }
  
    /**
     * It constructs a new <code>FileManager</code>.
     * 
     * <p>
     * If the input listener is not given, a default file listener is used
     * <code>DefaultFileListener</code>, showing the selected file. If the
     * input provider is not given, a default provider (<code>DefaultFileProvider</code>)
     * is used, which shows all roots of the file system.
     * </p>
     * 
     * @param service               <code>FileService</code> that created the
     *                              manager
     * @param rC                    <code>SDTRootContainer</code> of the servers'
     *                              application
     * @param listener              <code>FileListener</code> the file listener
     *                              used for the <code>FileChooser</code>
     *                              managed by this manager
     * @param provider              <code>FileProvider</code> the file provider
     *                              used for the <code>FileChooser</code>
     *                              managed by this manager
     * 
     * @see #FileManager(FileService, SDTRootContainer, FileListener)
     * @see #FileManager(FileService, SDTRootContainer, FileProvider)
     * @see com.sap.sdt.server.core.controls.SDTRootContainer
     * @see com.sap.sdt.server.corext.file.DefaultFileListener
     * @see com.sap.sdt.server.corext.file.DefaultFileProvider
     * @see com.sap.sdt.server.corext.file.FileProvider
     * @see com.sap.sdt.server.corext.file.FileListener
     * @see com.sap.sdt.server.corext.file.FileService
     */
    FileManager(FileService service, SDTRootContainer rC, FileListener listener, FileProvider provider) {
        
        super(service);
        /*
         * Remember the parameters' values.
         */
        this.rC = rC;
        
        // The default listener gets rC so it can show its error dialog there.
        this.listener = listener != null ? listener : new DefaultFileListener(rC);
        this.provider = provider != null ? provider : new DefaultFileProvider();

        fileChooser = new SDTFileChooser();
        
        // Listener and provider receive the manager, logger and tracer before they are attached to
        // the chooser, since both use them on their first event without null checks.
        this.listener.setFileManager(this);
        this.listener.setLogger(this.logger);
        this.listener.setTracer(this.tracer);
        
        this.provider.setLogger(this.logger);
        this.provider.setTracer(this.tracer);
        
        // The provider answers the chooser's requests, and the listener receives its OK, Cancel
        // and Close actions.
        this.fileChooser.setProvider(this.provider);
        this.fileChooser.addActionListener(this.listener);
    }
    
    /**
     * Sets a file filter to show only filtered files.
     * 
     * @param filter          file filter to be set; if it is null, the files
     * 						  are not filtered
     */
    public void setFileFilter(FileFilter filter) {
    	// Takes effect on the next files request only, because directory requests ignore it.
    	// Passing null lists all files.
    	provider.setFileFilter(filter);
    }
    
    /**
     * Shows a file chooser displaying the file tree of the file system with
     * no preselection.
     * 
     * @see com.sap.sdt.server.corext.file.FileManager#open(String, boolean)
     */
    public void open() {

        // No directory is preset, so the chooser keeps whatever directory an earlier open left.
        open(null, false);
    }
    
    /**
     * It shows a file chooser displaying the file tree of the file system.
     * 
     * <p>
     * If the input file name is not null, the file chooser will be initialized
     * with this directory.
     * </p>
     * 
     * @param file              file to show its directory in the file chooser
     *                          dialog
     * @param dirsOnly          flag, whether only directories will be selectable
     *                          by the user
     * 
     * @see #createDialog()
     * @see #updateFileChooser(String, boolean)
     * @see com.sap.sdt.server.corext.file.FileManager#open()
     * @see com.sap.sdt.server.core.controls.SDTFileChooser
     */
    public void open(String file, boolean dirsOnly) {
        /*
         * Check, whether the service has already been started. Cannot perform
         * this action on a stopped service.
         */
        if (!service.isStarted()) {
            // On a stopped service no chooser is shown and the caller gets no exception.
            showNotStarted(rC);
            return;
        }
        /*
         * Get the file chooser updated and show it in a dialog.
         */
        updateFileChooser(file, dirsOnly);
        
        // updateFileChooser has already run, so the directory and dirsOnly are in place before the
        // chooser is initialised and refreshed.
        rC.showDialog(createDialog());
        this.fileChooser.initialize();
        this.fileChooser.refresh();        
    }
    
    /**
     * Shows a file. This method instantiates the builtin <code>FileViewer</code>
     * and invokes its {@link FileViewer#open()} method.
     *
     * @param file                      name of the file to be shown
     * 
     * @exception FileServiceException  if the file viewer cannot be created
     * 
     * @see #open(String, boolean)
     * @see com.sap.sdt.server.corext.file.FileViewer
     */
    public void showFile(String file) throws FileServiceException {
        /*
         * If the service is not started, it cannot show file information; show
         * an error dialog and return.
         */
        if (!service.isStarted()) {
            // On a stopped service this returns normally after showing a notice, so callers cannot
            // tell it apart from success.
            showNotStarted(rC);
            return;
        }
        /*
         * Create the viewer for the file and initialize it. This includes the
         * loading of the file to view. If an exception occurs, wrap it into a
         * file service exception and rethrow it.
         */
        FileViewer fV = null;
        try {
            // An IOException from creating the viewer is wrapped, so callers only have to handle
            // FileServiceException.
            fV = new FileViewer(rC, new File(file));
        }
        catch (IOException ioE) {
            throw new FileServiceException(new JavaException(ioE));
        }
        /*
         * Open the viewer.
         */
        fV.open();
    }
    
    /**
     * It updates the file chooser to show the given file, if there is any,
     * and sets its directories only attribute.
     * 
     * <p>
     * If the input file has been given, its name will be the initial selected
     * directory of the file chooser.
     * </p>
     * 
     * @param file              initial selected file for the file chooser or
     *                          null
     * @param dirsOnly          flag which indicates whether only directories
     *                          will be selectable by the user
     * 
     * @see SDTFileChooser#setCurrentDirectory(String)
     * @see SDTFileChooser#setDirectoriesOnly(boolean)
     * @see com.sap.sdt.server.core.controls.SDTFileChooser
     */
    private void updateFileChooser(String file, boolean dirsOnly) {
        /*
         * If the input file is not null, set the current directory attribute
         * of the file chooser.
         */
        if (file != null) {
        	// A null file keeps the directory left by a previous open instead of resetting it.
        	fileChooser.setCurrentDirectory(file);
        }

        /*
         * Set the value for the directories only attribute
         */
        fileChooser.setDirectoriesOnly(dirsOnly);        
    }
    
    /**
     * It creates a file chooser dialog, which contains the file chooser. Its
     * close action source and the close listener of the dialog are the
     * file chooser and the file listener.
     * 
     * @return SDTDialog        dialog containing the file chooser
     * 
     * @see com.sap.sdt.server.core.controls.SDTFileChooser
     * @see com.sap.sdt.server.core.controls.SDTDialog
     */
    private SDTDialog createDialog() {
        /*
         * Create a dialog, set up its contents attribute
         */
        SDTDialog dialog = new SDTDialog();
        dialog.setTitle(pA.get("FileChooser.TITLE"));
        dialog.setContent(fileChooser);
        dialog.setModal(true);
        
        // Actions of the chooser close the dialog, and closing is reported to the same listener
        // that handles the chooser's actions.
        dialog.addCloseActionSource(fileChooser);
        dialog.setCloseListener(listener);
        
        return dialog;
    }
}
