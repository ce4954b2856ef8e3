package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.filter.DefaultFilenameFilter;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.util.value.StringArray;

import java.io.File;
import java.util.ArrayList;

/**
 * Provides operations (performed by the external jar extractor) on a jar archive.
 */
public class JarExternalArchiveHandler extends AbstractExternalArchiveHandler {

    //---- constants --------------------------------------------------------------------------------------------------

    /** Revision-control system info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/JarExternalArchiveHandler.java#1 $";

    /** JVM property for name of java home */
    public static final String JAVA_HOME_PROPERTY_NAME = "java.home";

    /** Java executable directory */
    public static final String JAVA_EXEC_DIR = "/bin";

    /**
     * Command-line options passed to the external jar tool. CHNGDIR_OPTION is used only for
     * CREATE.
     */
    private static final String EXTRACTOR_NAME = "jar";
    private static final String CREATE_OPTION = "-cvf";
    private static final String EXTRACT_OPTION =  "-xvf";
    private static final String SHOW_OPTION = "-tvf";
    private static final String CHNGDIR_OPTION = "-C";

    //---- members ----------------------------------------------------------------------------------------------------

    private String exeDir = null;

    //---- constructors and destructor --------------------------------------------------------------------------------

    /**
     * Create new instance.
     * @param _archive Object (file) representation of the archive to work with.
     * @param _prop Archiving properties
     */
    protected JarExternalArchiveHandler(ArchiveIF _archive, ArchivingFactoryProperties _prop) {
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
        // Never a destination option. The jar tool extracts into its current directory, so the
        // destination comes from getWorkingDirectory instead.
        return "";
    }

    /**
     * Build list of arguments to pass to external archiver-extractor program.
     * @param   archive  Object (file) representation of archive to use.
     * @param _action Action to be performed
     * @return list of arguments.
     */
    protected StringArray getExtractArguments(ArchiveIF archive, String _action) {

        // Arguments are exactly the action option followed by the archive path, e.g. "-xvf",
        // "/tmp/a.jar".
        StringArray extractArgs = new StringArray();
        extractArgs.add(this.getActionOption(_action));
        extractArgs.add(archive.getPath());

        return extractArgs;
    }

    /**
     * Get working directory for extraction process to be started.
     *
     * @param   archive  Object (file) representation of archive to use.
     * @return  File descriptor of working directory to be used by extraction process.
     */
    protected String getWorkingDirectory(ArchiveIF archive) {
        // The destination directory is the process working directory, because the jar tool writes
        // extracted files into its current directory.
        return archive.getDstDir();
    }

    /**
     * Post-process execution result of external archive extractor program.
     * @param osProc reference to external archiver-extractor process.
     */
    protected void checkExitCode(OsProcessIF osProc) throws ArchiverExitCodeException {

        int exitCode = osProc.getExitValue();

        // Any non-zero exit code, with no special cases, becomes a JarExitCodeException.
        if (exitCode != 0) {
            throw new JarExitCodeException(exitCode);
        }
    }

    /**
     * Determine location of the jar tool executable.
     * @return full path for jar tool location as <code>String</code>.
     * @throws ArchiverException if jar tool directory cannot be determined.
     */
    private String getJarToolLocation() throws ArchiverException {

        // Search order is the bin directory under java.home first, then the exe directory
        // remembered in initAction. The first directory holding a "jar*" file wins.
        String jarPath = "";

        // 1. try the bin directory of the java home
        jarPath = System.getProperty(JAVA_HOME_PROPERTY_NAME) + File.separator + JAVA_EXEC_DIR + File.separator;
        if (this.testJarTool(jarPath))
            return jarPath;

        // 2. try the previously configured exe directory
        jarPath = this.exeDir + File.separator;
        // exeDir holds the configured value captured before initAction overwrote the factory
        // property, so this fallback still sees the original setting.
        if (this.testJarTool(jarPath))
            return jarPath;

        // throw exception -- no jar tool location found on this system
        else
            throw new ArchiverException(MsgIdConstants.MSG_EXTRACT_013);
    }

    /**
     * Test this is the Jar-tool directory.
     * @param path the path for jar tool directory.
     * @return <code>true</code> if jar tool is found in the directory.
     */
    private boolean testJarTool(String path) {

        // check if directory exists
        File dir = new File(path);
        // A missing directory counts as "no jar tool" and lets the search move on to the next
        // candidate.
        if( !dir.exists() )
            return false;

        // check if directory contains at least one file "jar*"
        DefaultFilenameFilter filter = new DefaultFilenameFilter();
        // Any entry whose name starts with "jar" is accepted, e.g. "jar" or "jar.exe". Only the
        // name is checked, not whether the file is executable.
        filter.setBaseDirPath(dir.getPath());
        ArrayList includes = new ArrayList();
        includes.add("jar*");
        filter.setIncludesPattern(includes);

        return (dir.list(filter).length > 0);
    }

    //---- override template methods ----------------------------------------------------------------------------------

    /**
     * Initializes archive properties before executing external extractor .
     * @param _action -- action to initialize properties for (one of the extension action definitions).
     * @throws ArchiverException if error occurs during initialization.
     */
    protected void initAction(String _action, int _actionID) throws ArchiverException {
        // The order matters here: super first, then exeDir is remembered, then the exe directory
        // is replaced. getJarToolLocation reads exeDir, and the replacement overwrites the value
        // it needs.
        super.initAction(_action, _actionID);

        // remember the configured exe directory
        this.exeDir = this.getFactoryProperties().getExeDirectory().getAbsolutePath();
        // init exe directory for the jar tool
        this.getFactoryProperties().setExeDirectory(new File(this.getJarToolLocation()));
    }
}
