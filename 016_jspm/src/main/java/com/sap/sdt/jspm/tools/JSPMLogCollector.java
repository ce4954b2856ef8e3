package com.sap.sdt.jspm.tools;

import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.misc.ZipFileCreateException;
import com.sap.sdt.util.misc.ZipFileHandler;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Locale;

/**
 * Creates a zipped archive of all files and directories listed in the
 * configuration file JspmLogCollector.xml.
 *
 */
public class JSPMLogCollector extends AbstractLoggingEnabled implements MsgIdConstants {
	
	/** JspmDataModel instance. */
	private JspmDataModelIF dataModel;
	
	/** VariableHandlerRead instance. */
	private VariableHandlerReadIF configHandler;
	
	/** Create a tracer object */
    private final static TracerIF tracer = TracerAdmin.getTracer();
    
    /**
     * Used in the filter below to leave existing .zip files out of collected directories.
     */
    private final static String ZIP_EXTENSION = ".zip";
  
    /** configuration file, which contains the files, which are collected
    *  and included in the zipped archive */
    private final static String LOG_COLLECTOR = "JspmLogCollector.xml";
    
    /** variable for reference to a list of strings */
    private final static String STRINGARR_VAR_NAME = "JSPM/Collect";
    
    /** variable for the path where the archive should be created */
    private final static String STRING_VAR_NAME = "zipLocationPath";
    
    /** zip file location */
    private String archivePath;
    
    /** list of files defined in configuration file as files to be included in the archive */
    private String [] arr;
    
    /** archive file */
    private File zipFile;
    
    /** path where the archive will be created */
    private String path;
	
	/**The files with extension .zip will be filtered at the moment of their
	 * addition to the archive  */
	private static final FilenameFilter zipFileFilter = new FilenameFilter() {
		
		/**
		 * 
		 * @param dir directory
		 * @param name file name
		 * @return {@code true} if acceptable, {@code false} otherwise
		 */
	    public boolean accept(File dir, String name) {
          // Case-insensitive check. It applies only inside collected directories, so an earlier
          // archive stored there is not packed into the new one.
          return (!name.toLowerCase(Locale.ENGLISH).endsWith(ZIP_EXTENSION));
	    }
	};
        
    /** 
	 * Class constructor.
	 * @param dataModel The data model that holds information about SDus and components. 
	 * @param log - external log device to be used 
	 */

	public JSPMLogCollector(JspmDataModelIF dataModel, LoggerIF log)
		throws DiagException {

		super(log);
		this.dataModel = dataModel;
		// Configuration is read here, so a missing or invalid JspmLogCollector.xml makes the
		// constructor throw DiagException.
		initialize();
		
	}
	
	private void initialize() throws DiagException {

		tracer.entering(this.getClass(), "initialize()");

		MacroProviderIF macroProvider = new MacroHandler(dataModel);

		File xmlFIle = new File(dataModel.getJspmRootNode().getJspmFileSystem().getStrConfigDir(), LOG_COLLECTOR);
		configHandler = ConfigFile.getVariableHandlerRead(xmlFIle, macroProvider);

		arr = new StringArrayVariable(configHandler,STRINGARR_VAR_NAME).
		getStringArrayValue().toArray();

		path = new StringVariable(configHandler, STRING_VAR_NAME).getStringValue();
		zipFile = new File(path);
		try {			
			// The canonical path is computed once at construction. An IOException is wrapped as
			// FileIOException.
			archivePath = zipFile.getCanonicalPath();

		} catch (IOException e) {
			throw  new FileIOException(e);
		}
		
		tracer.exiting(this.getClass());
	}
	
	/**
	 * Collects files in the single zipped file configured by <code>zipLocationPath</code>.
	 */
	public void collectFiles(){
		
		tracer.entering(this.getClass(), "collectFiles()");

		ZipFileHandler zipFileHandler = new ZipFileHandler(zipFile);
		zipFileHandler.setLogger(log);

		boolean hasFilesToArchive = false;

		for(String str : arr) {

			File f = new File(str);
			// A FileNotFoundException for one entry is only a warning. The remaining entries are
			// still collected.
			try {
				if (f.isDirectory()) {
					zipFileHandler.addZipFileDirectory(f, zipFileFilter, true);
					hasFilesToArchive = true;
					tracer.debug(this.getClass(), "The directory: {0} will be added into the archive", str);
				}
				else  {
					zipFileHandler.addZipFileContent(f);
					hasFilesToArchive = true;
					tracer.debug(this.getClass(), "The file: {0} will be added into the archive", str);
				}
			} catch (FileNotFoundException e) {
				tracer.catching(getClass(), e);
				log.warning(getClass(),e.getMessage());
			}
		}

		// Set only after an entry was added without error. With no entries, no archive is written
		// and the old one is kept.
		if (hasFilesToArchive){

			// remove existing .zip file
			if(zipFile.exists()) {
				//trace
				tracer.debug(this.getClass(), "Deleting old log archive {0}", zipFile);
				// The old archive is deleted before the new one is written, and the result of
				// delete is not checked. If creation then fails, no archive remains.
				zipFile.delete();
			}
			try {
				zipFileHandler.createZipFile();
				
			} catch (ZipFileCreateException e) {
				log.error(this.getClass(), e);
				log.error(this.getClass(), "msg.jspm.tools.0017");
			}

		}else {
			log.info(this.getClass(), "msg.jspm.tools.0016");
		}
		
		tracer.exiting(this.getClass());
	}
	
	/**
	 * Returns the archive path
	 * @return archive path
	 */
	public String getArchivePath(){
		
		return archivePath;
	}
	
}
