package com.sap.sdt.j2ee.tools.fileextdetector;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>This is a template class which extends the {@link com.sap.sdt.j2ee.tools.fileextdetector.FileExtDetectorIF}
 * by implementing all the interface methods.
 * Any sub-class which inherits the AbstractFileExtDetector can re-use 
 * or override the AbstractFileExtDetector code as needed.
 *
 */
public class AbstractFileExtDetector
  implements FileExtDetectorIF, LoggingEnabledIF, MsgIdConstants, FileExtDetectorTraceIF {

    /** RCS ID. */
    public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fileextdetector/AbstractFileExtDetector.java#1 $";
	
	/* Constants for the folder selection mode. */
    private static final int FOLDER_SELECTION_MODE_ALL          = 0;
    /**
     * A mode value outside these three makes getFolderContent return an empty array.
     */
    private static final int FOLDER_SELECTION_MODE_FOLDERS_ONLY = 1;
    private static final int FOLDER_SELECTION_MODE_FILES_ONLY   = 2;
        
    /** Container of all the extensions that were searched for. */
    private Set setExtensions = null;
    
    /** Logger that will trace the log message into the log file.  */
    private LoggerIF logger = null;
    
    /** Tracer that will trace the message into the trace file.  */
    private TracerIF tracer = null;

    /**
     * Constructor for creating a new file extension detector.
     *
     * @param logger The logger that will log the message
     */
    protected AbstractFileExtDetector(LoggerIF logger) {
        SDT.check((logger != null), "logger!= null");
        
        // The set is refilled at the start of each detectFileExtensions call. One instance
        // therefore holds the extensions of only one detection at a time.
        setExtensions = new HashSet();
        this.logger = logger;
        // The shared tracer is the default and can be replaced through setTracer, which rejects
        // null.
        tracer = TracerAdmin.getTracer();
    }
    
    /**
     * Sets the <code>LoggerIF</code> that will be used during the detection.
     * The logger must not be set to <code>null</code>.
     *
     * @param logger The logger that will log the message
     */
    public void setLogger(LoggerIF logger) {
        SDT.check((logger != null), "logger!= null");
        
        this.logger = logger;
    }
    
    /**
     * Gets the <code>LoggerIF</code> that will be used during the detection.
     *
     * @return The <code>LoggerIF</code> used during the detection.
     */
    public LoggerIF getLogger() {
        return this.logger;
    }
    
    /**
     * Sets the <code>TracerIF</code> that will be used during the detection.
     * The tracer must not be set to <code>null</code>.
     *
     * @param tracer The Tracer that will trace the message
     */
    public void setTracer(TracerIF tracer) {
        SDT.check((tracer != null), "tracer!= null");
        
        this.tracer = tracer;
    }
    
    
    /**
     * Detect file extensions in the whole part (files and folders) of
     * the specified files.
     *
     * @param arrSdtFile Specific set of files or directories in which the specified
     * file extensions will be searched for. Extensions will be searched for
     * within the specified directories using all their sub-directories.
     * @param arrStrFileExt File extensions that are seeking for.
     *
     * @return True if at least one of the specified file extensions were
     * found in the specified set of file locations, otherwise false.
     *
     * @throws FileExtDetectorException
     */
    public boolean detectFileExtensions(SdtFile[] arrSdtFile, String[] arrStrFileExt)
      throws FileExtDetectorException {
        // This overload searches deeply and, through the next overload, ignores case.
        return detectFileExtensions(arrSdtFile, arrStrFileExt, true);
    }
    
    /**
     * Detect file extensions in the specified files and eventually in all
     * their sub-directories.
     *
     * @param arrSdtFile Specific set of files or directories in which the specified
     * file extensions will be searched for. Extensions will be searched for
     * within the specified directories using (or not) all their sub-directories.
     * @param arrStrFileExt File extensions that are seeking for.
     * @param isDeepDetection If true will detect the extensions for the whole
     * set of specified file locations. If false will detect the extensions only
     * for the specified files and will not browse recursively the set of sub-directories.
     *
     * @throws FileExtDetectorException
     *
     * @return True if at least one of the specified file extensions were
     * found in the specified set of file locations, otherwise false.
     */
    public boolean detectFileExtensions(SdtFile[] arrSdtFile, String[] arrStrFileExt,
      boolean isDeepDetection) throws FileExtDetectorException {
        // Passing false makes the match case-insensitive.
        return detectFileExtensions(arrSdtFile, arrStrFileExt, isDeepDetection,
          false);
    }
    
    /**
     * Lists the content of the given folder, filtered by the selection mode.
     *
     * @param parentFolder The folder whose content is listed.
     * @param strModeSelection One of the FOLDER_SELECTION_MODE_* constants.
     *
     * @return The selected entries of the folder.
     */
    private SdtFile[] getFolderContent(SdtFile parentFolder, int strModeSelection)
    {
        File[] arrFile = parentFolder.listFiles();
        if(arrFile == null)
            return new SdtFile[0];
            
        ArrayList arrListSdtFileSelected = new ArrayList();
            
        for(int i=0; i<arrFile.length; i++)
        {
            // Each entry is wrapped in a new SdtFile so that the logger can be set on it later.
            switch(strModeSelection)
            {
                case FOLDER_SELECTION_MODE_ALL:
                    arrListSdtFileSelected.add(new SdtFile(arrFile[i]));
                    
                    break;
                case FOLDER_SELECTION_MODE_FOLDERS_ONLY:
                    if(arrFile[i].isDirectory())
                        arrListSdtFileSelected.add(new SdtFile(arrFile[i]));
                    
                    break;
                case FOLDER_SELECTION_MODE_FILES_ONLY:
                    if(arrFile[i].isFile())
                        arrListSdtFileSelected.add(new SdtFile(arrFile[i]));
                        
                    break;
            }
        }
            
        return (SdtFile[]) arrListSdtFileSelected.toArray(new SdtFile[0]);
    }
    
    
    /**
     * Detect file extensions in the specified files and eventually in all
     * their sub-directories.
     *
     * @param arrSdtFile Specific set of files or directories in which the specified
     * file extensions will be searched for/.
     * @param isDeepDetection If true will detect the extensions for the whole
     * set of specified file locations. If false will detect the extensions only
     * for the specified files and will not browse recursively the set of subdirectories.
     * @param caseSensitive If true will detect the extensions by enforcing a
     * case sensitive match. If false will detect the extensions by ignoring the
     * case by transforming both the specified file extension and the extensions that
     * will be collected during the FileExtDetectorIF::detectFileExtensions to lower case.
     *
     * @throws FileExtDetectorException
     *
     * @return True if at least one of the specified file extensions were
     * found in the specified set of file locations, otherwise false.
     */
    private boolean inspectForExtensions(SdtFile[] arrSdtFile, boolean isDeepDetection,
      boolean caseSensitive) throws FileExtDetectorException {
        boolean isDetected = false;
        SdtFile tempSdtFile = null;
        
        for (int i = 0; i < arrSdtFile.length; i++) {
            tempSdtFile = arrSdtFile[i];
            // The detector's logger is set on every inspected file, including those passed in by
            // the caller.
            tempSdtFile.setLogger(this.logger);
            
            // Entries that do not exist are skipped without a message and do not stop the search.
            if (tempSdtFile.exists()) {
                if (tempSdtFile.isDirectory()) {
                    tracer.info(this.getClass(), TRC_START_SEARCH_FOLDER, new String[] {tempSdtFile.getAbsolutePath()});
                    //Sub-directories are inspected only on deep detection.
                    if(isDeepDetection)
                     isDetected = inspectForExtensions(getFolderContent(tempSdtFile,FOLDER_SELECTION_MODE_ALL), isDeepDetection, caseSensitive);
                    else
                     isDetected = inspectForExtensions(getFolderContent(tempSdtFile,FOLDER_SELECTION_MODE_FILES_ONLY), isDeepDetection, caseSensitive);
                        
                    tracer.info(this.getClass(), TRC_FINISH_SEARCH_FOLDER, new String[] {tempSdtFile.getAbsolutePath()});
                    // A folder without a match leaves isDetected false and the loop goes on. The
                    // first match anywhere ends the whole depth-first search.
                    if(isDetected)
                        return isDetected;
                } else if (tempSdtFile.isFile()) {
                    tracer.info(this.getClass(), TRC_CHECK_FILE_EXT, new String[] {tempSdtFile.getAbsolutePath()});
                    // Lowering with Locale.ENGLISH keeps the result independent of the default
                    // locale. It must use the same locale as the normalisation of the searched
                    // extensions in detectFileExtensions.
                    String fileExtension = caseSensitive ? tempSdtFile.getExtension() : tempSdtFile.getExtension().toLowerCase(Locale.ENGLISH);
                    
                    if (setExtensions.contains(fileExtension)) {
                        isDetected = true;
                        tracer.info(this.getClass(), TRC_FOUND_FILE_EXT, new String[] {tempSdtFile.getAbsolutePath()});

                        return isDetected;
                    }
                }
            } 
        }

        return isDetected;
    }
    
    /**
     * Detect file extensions in the specified files and eventually in all
     * their sub-directories.
     *
     * @param arrSdtFile Specific set of files or directories in which the specified
     * file extensions will be searched for/.
     * @param arrStrFileExt File extensions that are seeking for.
     * @param isDeepDetection If true will detect the extensions for the whole
     * set of specified file locations. If false will detect the extensions only for
     * the specified files and will not browse recursively the set of sub-directories.
     * @param caseSensitive If true will detect the extensions by enforcing a
     * case sensitive match. If false will detect the extensions by ignoring the
     * case by transforming both the specified file extension and the extensions that
     * will be collected during the FileExtDetectorIF::detectFileExtensions to lower case.
     *
     * @throws FileExtDetectorException
     *
     * @return True if at least one of the specified file extensions were
     * found in the specified set of file locations, otherwise false.
     */
    public boolean detectFileExtensions(SdtFile[] arrSdtFile, String[] arrStrFileExt,
      boolean isDeepDetection, boolean caseSensitive) throws FileExtDetectorException {
        tracer.entering(this.getClass(), "detectFileExtensions()");
        
        // Null arrays are rejected. An empty extension array is allowed and always yields false,
        // and an empty file array also yields false.
        SDT.check((arrSdtFile != null), "arrSdtFile!= null");
        SDT.check((arrStrFileExt != null), "arrStrFileExt!= null");
        
        boolean isDetected = false;
        // Extensions from a previous call are dropped so they cannot produce matches for this one.
        setExtensions.clear();

        for (int i = 0; i < arrStrFileExt.length; i++) {
            tracer.info(this.getClass(), TRC_ADD_FILE_EXT,
              new String[] {arrStrFileExt[i]});
            // Duplicate extensions, or ones differing only in case when case is ignored, collapse
            // into one set entry.
            setExtensions.add(caseSensitive ? arrStrFileExt[i] : arrStrFileExt[i].toLowerCase(Locale.ENGLISH));
        }

        isDetected = inspectForExtensions(arrSdtFile, isDeepDetection, caseSensitive);

        if (isDetected) {
            tracer.info(this.getClass(), TRC_DETECTED, new String[] {  });
        } else {
            tracer.info(this.getClass(), TRC_NO_DETECTED, new String[] {  });
        }

        tracer.exiting(this.getClass());

        return isDetected;
    }
}
