package com.sap.sdt.server.corext.file;

import com.sap.sdt.server.core.controls.SDTRootContainer;
import com.sap.sdt.server.corext.BuiltinService;

/**
 * <p>
 * Provides services for accessing the file system.
 * </p>
 * 
 * <p>
 * The file service manages the instantiation of file managers, which give
 * access to the built-in file features, such as file viewer and file chooser.
 * </p>
 * 
 * @see FileManager
 * @see FileListener
 */
public class FileService extends BuiltinService {
	
	/**
	 * The service name passed to BuiltinService.
	 */
	private static final String NAME = "FileService";
	
	/**
	 * Returned by getDefaultResources as this service's default resources.
	 */
	private static final String RESOURCES = 
									"com.sap.sdt.server.corext.file.resources.FileResources";
	
	// service singleton
    private static FileService instance = null;

	/**
	 * Constructs the file service.
	 */
	private FileService() {

		super(NAME);
	}
	

	/**
	 * Returns an instance of the file service.
	 * 
	 * @return FileService
	 */
	public static FileService getInstance() {

		// Created on first call; later calls return the same instance.
		if (instance == null) {
			instance = new FileService();
		}

		return instance;
	}
	
    /**
     * Returns a file manager.
     * 
     * <p> 
     * The default file listener and the default provider are used; these are the
     * FileProvider, which shows all roots of the file system, and the FileListener,
     * which shows the file returned by the file chooser.
     * </p>
     *
     * @param rC					SDTRootContainer, which shows exceptions that
     * 							 might occur while working with file chooser 
     * 							 dialog
     * @return FileManager          file manager
     * 
     * @see com.sap.sdt.server.corext.file.FileManager
     * @see com.sap.sdt.server.corext.file.FileManager#FileManager(FileService, SDTRootContainer)
     * @see com.sap.sdt.server.corext.file.DefaultFileListener
     * @see com.sap.sdt.server.corext.file.FileListener
     * @see com.sap.sdt.server.corext.file.DefaultFileProvider
     * @see com.sap.sdt.server.corext.file.FileProvider
     */
    public FileManager getFileManager(SDTRootContainer rC) {

        // Every call builds a new manager with its own chooser. Managers are not cached or shared.
        return new FileManager(this, rC);
    }
    
    /**
     * Returns a file manager.
     * 
     * @param rC                    SDTRootContainer, which shows exceptions that
     *                              might occur while working with file chooser 
     *                              dialog
     * @param listener              file listener to process the selected event
     * 
     * @return FileManager          file manager
     * 
     * @see com.sap.sdt.server.corext.file.FileManager
     * @see com.sap.sdt.server.corext.file.FileManager#FileManager(FileService, SDTRootContainer, FileListener)
     * @see com.sap.sdt.server.corext.file.FileListener
     * @see com.sap.sdt.server.corext.file.DefaultFileProvider
     * @see com.sap.sdt.server.corext.file.FileProvider
     */
    public FileManager getFileManager(SDTRootContainer rC, FileListener listener) {

        // A null listener falls back to DefaultFileListener, the same as the one-argument variant.
        return new FileManager(this, rC, listener);
    }
    
    /**
     * Returns a file manager.
     * 
     * @param rC                    SDTRootContainer, which shows exceptions that
     *                              might occur while working with file chooser 
     *                              dialog
     * @param provider              file provider providing file information
     * 
     * @return FileManager          file manager
     * 
     * @see com.sap.sdt.server.corext.file.FileManager
     * @see com.sap.sdt.server.corext.file.FileManager#FileManager(FileService, SDTRootContainer, FileProvider)
     * @see com.sap.sdt.server.corext.file.DefaultFileListener
     * @see com.sap.sdt.server.corext.file.FileListener
     * @see com.sap.sdt.server.corext.file.FileProvider
     */
    public FileManager getFileManager(SDTRootContainer rC, FileProvider provider) {

        // A null provider falls back to DefaultFileProvider.
        return new FileManager(this, rC, provider);
    }
    
    /**
     * Returns a file manager.
     * 
     * @param rC                    SDTRootContainer, which shows exceptions that
     *                              might occur while working with file chooser
     *                              dialog
     * @param listener              file listener to process the selected event
     * @param provider              file provider providing file information
     * 
     * @return FileManager          file manager
     * 
     * @see com.sap.sdt.server.corext.file.FileManager
     * @see com.sap.sdt.server.corext.file.FileManager#FileManager(FileService, SDTRootContainer, FileListener, FileProvider)
     * @see com.sap.sdt.server.corext.file.FileListener
     * @see com.sap.sdt.server.corext.file.FileProvider
     */
    public FileManager getFileManager(SDTRootContainer rC, FileListener listener, FileProvider provider) {

        // Null arguments fall back to the default listener and provider.
        return new FileManager(this, rC, listener, provider);
    } 
	
	
	protected String getDefaultResources() {

		return RESOURCES;
	}
}
