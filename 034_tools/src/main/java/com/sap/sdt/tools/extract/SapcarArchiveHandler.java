package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.proc.OsProcessIF;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Provides operations (performed by the external sapcar tool) on a Sapcar archive.
 */
public class SapcarArchiveHandler extends AbstractExternalArchiveHandler {

    //---- constants --------------------------------------------------------------------------------------------------

    /** Revision-control system info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/SapcarArchiveHandler.java#1 $";

    /**
     * Command-line options for the external SAPCAR tool. -C applies only to CREATE and -R only to
     * EXTRACT.
     */
    private static final String EXTRACTOR_NAME = "SAPCAR";
    private static final String CREATE_OPTION = "-cvf";
    private static final String EXTRACT_OPTION =  "-xvf";
    private static final String SHOW_OPTION = "-tvf";
    private static final String CHNGDIR_OPTION = "-C";
    private static final String DSTDIR_OPTION = "-R";
    private static final String ARCHIVES_SEPARATOR = ",";
    private static final String ESCAPE_CHAR = "\"";
    /**
     * Matches any name containing a whitespace character anywhere, e.g. "my archive.sar".
     */
    private static final Pattern SPACE_PATTERN = Pattern.compile(".*\\s.*");
    /**
     * This exit code is reported as NotAllFilesExtractedException rather than as a general SAPCAR
     * failure.
     */
    private static final int NOT_ALL_FILES_EXTRACTED = 40;

    //---- constructors and destructor --------------------------------------------------------------------------------

    /**
     * Create new instance.
     * @param _archive Object (file) representation of the archive to work with.
     * @param _prop Archiving properties
     */
    protected SapcarArchiveHandler(ArchiveIF _archive, ArchivingFactoryProperties _prop) {
        super(_archive, _prop);
    }

    //---- extension interface ----------------------------------------------------------------------------------------

    /**
     * Get name of external archiver-extractor program to use for extracting the archive.
     * @return name of archiver-extractor program to use.
     */
    protected String getExtractorName() {
        return EXTRACTOR_NAME;
    }

    /**
     * Get option (exactly one) specifying the file/directory operation to be performed.
     *
     * @param   action      Action to be performed.
     * @return  Option to be passed to external archive extractor.
     */
    protected String getActionOption(String action) {

        // An action other than CREATE, EXTRACT or SHOW yields an empty option, not an exception.
        String option = "";
        if (action.equals("CREATE")) {
            option = CREATE_OPTION;
        }
        else if (action.equals("EXTRACT")) {
            option = EXTRACT_OPTION;
        }
        else if ( action.equals("SHOW") ) {
            option = SHOW_OPTION;
        }
        return option;
    }

    /**
     * Check whether the string contains whitespace
     * @param   archiveName      string to be checked
     * @return  <tt>true</tt>, if string contains whitespace, <tt>false</tt> otherwise
     */
    protected boolean hasSpace(String archiveName) {
        return SPACE_PATTERN.matcher(archiveName).matches();
    }

    /**
     * Get (optional) option specifying the source directory.
     * @param action Action to be performed.
     * @return Option to be passed to external archive extractor.
     */
    protected String getSrcdirOption(String action) {

        // Only CREATE gets the change-directory option; EXTRACT and SHOW get an empty string.
        String option = "";
        if (action.equals("CREATE")) {
            option = CHNGDIR_OPTION;
        }
        return option;
    }

    /**
     * Get (optional) option specifying the destination directory.
     * @param action Action to be performed.
     * @return Option to be passed to external archive extractor.
     */
    protected String getDstdirOption(String action) {

        // Only EXTRACT gets -R. Unlike the jar handler, the destination is passed as an option
        // rather than through the working directory.
        String option = "";
        if (action.equals("EXTRACT")) {
            option = DSTDIR_OPTION;
        }
        return option;
    }


    /**
     * Post-process execution result of external archive extractor program.
     * @param osProc reference to external archiver-extractor process.
     */
    protected void checkExitCode(OsProcessIF osProc) throws ArchiverExitCodeException {

        int exitCode = osProc.getExitValue();

        // not all files could be extracted
        if (exitCode == NOT_ALL_FILES_EXTRACTED) {
            throw new NotAllFilesExtractedException(exitCode);
        }
        // any other non-zero exit code
        else if (exitCode != 0) {
            // The stdout and stderr files are passed on so the message can point to whichever of
            // them exists.
            throw new SapcarExitCodeException(exitCode, osProc.getStdoutFile(), osProc.getStderrFile());
        }
    }

    /**
     * Get name of archive, to be used as parameter of external extractor program.
     * @return Name of archive, to be used as parameter.
     */
    protected String getArchiveName(ArchiveIF archive, String _action) {

        // Paths without whitespace pass through unchanged. For EXTRACT and SHOW, a path with
        // whitespace is quoted with the separator inside the quotes, e.g. a b.sar becomes "a
        // b.sar,". For CREATE it is only quoted, e.g. "a b.sar". Any other action leaves it
        // unchanged.
        String archivePath = archive.getPath();
        if(this.hasSpace(archivePath) ) {
            if (_action.equals("EXTRACT") || _action.equals("SHOW")) {
                archivePath = ESCAPE_CHAR + archivePath + ARCHIVES_SEPARATOR + ESCAPE_CHAR;
            } else if(_action.equals("CREATE")) {
                archivePath = ESCAPE_CHAR + archivePath + ESCAPE_CHAR;
            }
        }

        return archivePath;
    }

    /**
     * Get working directory for extraction process to be started.
     *
     * @param   archive  Object (file) representation of archive to use.
     * @return  File descriptor of working directory to be used by extraction process.
     */
    protected String getWorkingDirectory(ArchiveIF archive) {

        // Null is returned when no work directory is configured.
        String workDir = null;

        // use the configured work directory, if any; otherwise the process default is used
        File workDirFile = this.getFactoryProperties().getWorkDirectory();
        if(workDirFile != null) {
            workDir = workDirFile.getAbsolutePath();
        }
        return workDir;
    }
}
