package com.sap.sdt.jspm.tools;

import com.sap.sdt.jspm.main.FileSystemIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.ZipFileCreateException;
import com.sap.sdt.util.misc.ZipFileHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The FileCleaner class implements functionality, which archives jspm\trc and jspm\log
 * directories and deletes contents of jspm\work\temp and jspm\data\archives.
 */

public class FileCleaner extends AbstractLoggingEnabled {

    /** Constant which defines the number of milliseconds in one day.        */
    private static final int DAY_MILLISECONDS = 24 * 60 * 60 * 1000;

    /** Constant which defines the minimal archive age in days. */
    private static final int MIN_ARCHIVE_AGE_DEFAULT = 30;

    /** Variable which defines the minimal time in days an archive of a directory has to last. */
    private int minArchiveAge;

    /** Variable is used to handle the file system.                       */
    private FileSystemIF fileSystem;
    /** Variable is used to indicate to the FileCleaner whether the archive functionality
     *  shall be accomplished or not.                                    */
    private boolean enable;

    /** Holds the {@link com.sap.sdt.trace.TracerIF} object to be used. */
    private static final TracerIF tracer = TracerAdmin.getTracer();

    /**
     * Appended to a log directory's path to name its archive, and used in archiveTrace to skip
     * existing archives so they are not packed again and deleted.
     */
    private final static String ZIP_EXTENSION = ".zip";

    /** one megabyte have 1,048,576 bytes. */
    private long MEGABYTE_SIZE = 1024 * 1024;

    /**
     * Class constructor
     *
     * @param fileSystem jspm file system
     * @param minArchiveAge minimal age in days of the archive
     * @param enable indicates if the clean up is wished or not
     * @param log logger
     */
    public FileCleaner(FileSystemIF fileSystem, int minArchiveAge, boolean enable, LoggerIF log) {
        super(log);

        this.fileSystem = fileSystem;
        this.enable = enable;
        // Zero or a negative age is rejected. It falls back to 30 days and logs the rejected value
        // together with the default.
        if (minArchiveAge > 0) {
            this.minArchiveAge = minArchiveAge;
        } else {
            this.minArchiveAge = MIN_ARCHIVE_AGE_DEFAULT;
            log.error(this.getClass(), "msg.jspm.tools.0031", Integer.valueOf(minArchiveAge),
                Integer.valueOf(MIN_ARCHIVE_AGE_DEFAULT));
        }
    }

    /**
     * Archives jspm\log directories older than minArchiveAge days.
     * @throws SdtFileException in case of an error writing to or reading from the zip-file
     * @throws FileNotFoundException in case of the zip-file couldn't be created
     */
    private void archiveLogs() throws FileNotFoundException, SdtFileException {

        // root directory of the logs
        File logDir = fileSystem.getLogRootDir();

        // get all existing files and folders in the log directory
        File[] fileList = listDirectory(logDir);
        // The list is null when the log root is null or cannot be listed, and empty when it holds
        // nothing. Both cases only trace.
        if ((fileList != null) && (fileList.length > 0)) {
            
            for(File f : fileList){
            	
            	if(isOldLogDirectory(f)){

                    // The archive is written beside the directory, so "log_x" becomes "log_x.zip".
                    // getNextFileWithName picks another name if that file already exists.
                    File zipFile = new File(f.getPath() + ZIP_EXTENSION);
                    
                    // get next available filename with respect to name collisions.
                    File resultZipFile = SdtFile.getNextFileWithName(zipFile.getAbsolutePath());

                    // create an zip file handler to add the log directory content to the new zip file.
                    ZipFileHandler zipFileHandler = new ZipFileHandler(resultZipFile);
                    zipFileHandler.setLogger(log);
                    zipFileHandler.addZipFileDirectory(f, true);

                    // The directory is deleted only after createZipFile succeeds. A
                    // ZipFileCreateException keeps the directory and continues with the next one.
                    // Any other exception propagates to cleanup and stops all remaining steps.
                    try {
	                    // create zip file
                        zipFileHandler.createZipFile();

                        // if the zip file is created successfully, delete the directory
                        deleteFile(f,log);

                        /* Trace message */
                        tracer.debug(this.getClass(), "Log directory: {0} is archived as zip and deleted.", f.getPath());

                    } catch (ZipFileCreateException e) {
                        log.error(this.getClass(), e);
                    }
            	}

            }
        } else {
            /* Trace message */
            tracer.debug(this.getClass(), "There are no existing log direcotries to be archived as zip.");
        }
    }

    /**
     * List files and directories from a given directory.
     *
     * @param dir directory
     * @return files and directories as {@link File}
     */
    private File[] listDirectory(File dir) {
        // Null is returned both for a null dir and for one that cannot be listed, but only the
        // second case is logged. Every caller must check for null.
        File[] fileList = null;
        if (dir != null) {
            fileList = dir.listFiles();
            if (fileList == null) {
                log.error(this.getClass(), new DirectoryNotAccessibleException(dir));
            }
        }

        return fileList;
    }

    /**
     * Checks if the actual directory is log directory and is older than minArchiveAge days.
     *
     * @param file file
     * @return true if it is a log directory older than minArchiveAge days and false if not.
     * @throws FileNotFoundException - open file fails
     */
    private boolean isOldLogDirectory(File file) throws FileNotFoundException {

        final String logDirPrefix = "log_";
        // The "log_" prefix is matched case-insensitively with a fixed locale, so "LOG_x" matches
        // whatever the default locale is.
        if (file.isDirectory() && file.getName().toLowerCase(Locale.ENGLISH).startsWith(logDirPrefix)) {
                return isOldFile(file);
        }
        return false;
    }

    /**
     * Checks if the actual file is older than minArchiveAge days
     *
     * @param file file
     * @return true if it is older than minArchiveAge days.
     */
    private boolean isOldFile(File file) {

        // A non-empty directory counts as old only when every entry in it, recursively, is old.
        // Its own timestamp is ignored. An empty or unreadable directory falls through to its own
        // lastModified.
        if (file.isDirectory()) {
            File[] listFiles = listDirectory(file);
            // check whether the list is valid and has elements 
            if ((listFiles != null) && (listFiles.length > 0)) {
                for (File f : listFiles) {
                    if (!isOldFile(f) ) {
                        return false;
                    }
                }
                return true;
            }
        }

        Date currentDate = new Date();
        // Integer division truncates, so 29.9 days gives 29, which is not old with the default of
        // 30. A file that no longer exists has lastModified 0 and always counts as old.
        long days = (currentDate.getTime() - file.lastModified()) / DAY_MILLISECONDS;

        return (days >= minArchiveAge);
    }

    /**
     * Archives the jspm\trc content. If the content size is not more than one
     * megabyte, the archiving is ignored.
     *
     * @throws SdtFileException - sdt exception
     * @throws FileNotFoundException - file not found
     */
    private void archiveTrace() throws SdtFileException, FileNotFoundException {
        
        final String ARCHIVE_NAME_PREFIX = "archive_";
        
        File trcFile = null;
        
        // get root trace directory
        File trcDir = fileSystem.getTraceDir();
        
        // get all existing files and folders in the trace directory
        File[] fileList = null;
        if (trcDir != null) {
            fileList = listDirectory(trcDir);
        }

        // fileList stays null when the trace directory is null or unreadable. Then nothing is
        // archived and nothing is traced.
        if ((fileList != null) && (fileList.length > 0)) {

            List<File> filesToArchive = new ArrayList<File>();
            // This sums the lengths of the selected entries. Archiving runs only when the sum
            // exceeds MEGABYTE_SIZE, so exactly 1,048,576 bytes is left alone.
            long commonSize = 0;

            for(File f: fileList) {
                if (isOldFile(f) && (!f.getAbsolutePath().toLowerCase(Locale.ENGLISH).endsWith(ZIP_EXTENSION))) {
                    filesToArchive.add(f);
                    commonSize += f.length();
                }
            }

            /* check if the summarized size is more than one megabyte
             * and if the archiving should be accomplished */
            if (filesToArchive.size() > 0 && (commonSize > MEGABYTE_SIZE)) {

                // get the latest file
                File maxFile = Collections.max(filesToArchive, new Comparator<File>() {
                    public int compare(File f1, File f2) {
                        // The sign of the long difference is mapped to -1, 0 or 1. Casting the
                        // difference to int would lose the sign for large time gaps.
                        long r = f1.lastModified() - f2.lastModified();
                        return (r <0) ? -1 : ((r >0) ? 1 : 0);
                    }
                });

                // get the modification date of the latest file
                Date latestFileDate = new Date(maxFile.lastModified());
                //  define the simple date format to be used
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                // create the name of archive
                String archiveFileName = ARCHIVE_NAME_PREFIX + dateFormat.format(latestFileDate) + ZIP_EXTENSION;

                // The name comes from the newest selected entry, as
                // archive_yyyy_MM_dd_HH_mm_ss.zip in the default time zone. A name collision is
                // resolved on the next line.
                trcFile = new File(trcDir, archiveFileName);
                // get next available filename with respect to name collisions.
                File resultZipFile = SdtFile.getNextFileWithName(trcFile.getAbsolutePath());

                // create an zip file handler to add the trace content to the new zip file.
                ZipFileHandler zipFileHandler = new ZipFileHandler(resultZipFile);
                zipFileHandler.setLogger(log);

                for (File f : filesToArchive) {

                    if (f.isDirectory()) {
                        zipFileHandler.addZipFileDirectory(f, true);
                    } else {
                        zipFileHandler.addZipFileContent(f);
                    }
                }

                try {
                    // create zip file
                    zipFileHandler.createZipFile();

                    // Files are deleted only after the archive was written. On a
                    // ZipFileCreateException every selected entry stays in place.
                    for (File f : filesToArchive) {
                        // if the zip file is created successfully, delete the file
                        deleteFile(f,log);
                    }

                    /* Trace message */
                    tracer.debug(this.getClass(), "Following files from jspm\trc directory {0} are " +
                        "added to archive {1} and deleted.", filesToArchive, archiveFileName);

                } catch (ZipFileCreateException e) {
                    log.error(this.getClass(), e);
                }

            } else {
                /* Trace message */
                tracer.debug(this.getClass(), "No files from jspm\trc directory are added to archive.");
            }
        }
    }

    /**
     * Deletes the contents of the jspm\work\temp and jspm\data\archives directories.
     * @throws SdtFileException - sdt file exception
     */
    private void deleteTempFiles() throws SdtFileException {

        List<File> dirsToDelete = new ArrayList<File>();

        File tmpDir = fileSystem.getTempDir();
        dirsToDelete.add(tmpDir);

        File dataArchDir = fileSystem.getArchivesDir();
        dirsToDelete.add(dataArchDir);

        // Null or missing directories are skipped. The directories themselves are kept and only
        // their children are deleted.
        for (File dir : dirsToDelete) {
            if (dir != null && dir.exists()) {
                deleteChildFiles(dir);
            }
        }
    }

    /**
     * Deletes a file/directory
     * @param file File object
     * @param log logger to be used
     */
    private void deleteFile(File file, LoggerIF log){
    	// Handles both files and directories. The outcome of delete is not checked here.
    	SdtFile sdtFile = new SdtFile(file);
    	sdtFile.setLogger(log);
    	sdtFile.delete();
    }

    /**
     * Deletes all child files of a directory.
     * @param file given directory
     * @throws SdtFileException - sdt file exception
     */
    private void deleteChildFiles(File file) throws SdtFileException {

        File[] fileList = listDirectory(file);
        
        if ((fileList != null) && (fileList.length > 0)) {
            for (File f : fileList) {
                deleteFile(f, log);
            }
        } else {
            /* Trace message */
            tracer.debug(this.getClass(), "No files from {0} directory are deleted.", file.getAbsolutePath());
        }
    }

    /**
     * Starts the clean up of jspm directories
     */
    public void cleanup() {

        JspmExtLoggingManagerIF logMgr = null;
        // When disabled, only an info message is written and no extended logging is started.
        if (enable) {
            logMgr = LogManager.getInstance().getJspmExtLoggingFactory().
                createJspmExtLoggingManager(new JspmExtLoggingProps(this, log,"CLEANUP.LOG"));
            // The steps run in this order: logs, trace, then temp files. An exception in any step
            // skips the rest and is logged as an error.
            try {
                logMgr.beginExtLogging();
                
                
                log.info(this.getClass(), "msg.jspm.tools.0028");

                archiveLogs();
                
                archiveTrace();
                
                deleteTempFiles();

                log.info(this.getClass(), "msg.jspm.tools.0029");

            } catch (Exception e) {
                log.error(this.getClass(), new JavaException(e));
                log.error(this.getClass(), "msg.jspm.tools.0030");
            } finally {
                // Always reached once logMgr was created, so CLEANUP.LOG logging is ended on
                // success and on failure alike.
                logMgr.endExtLogging();
            }

        } else {
            log.info(this.getClass(), "msg.jspm.tools.0027");
        }
    }

}
