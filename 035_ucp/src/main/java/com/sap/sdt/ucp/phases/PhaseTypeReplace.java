/*
 * Rewrites a list of files using string replacements read from a command config file. execute
 * requires only the inputFile parameter and resolves that file through the phase context. From it,
 * execute reads a "replace" string table and a "files" string array, with macros resolved against
 * the phase data model. The table becomes one StringReplacer, wrapped in a ReplaceConverter, which
 * modifyFile passes to TmpFile for each listed file in order, together with the backup directory
 * and force flag. The phase status is set to OK only after every file has been converted without a
 * DiagException.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.io.TmpFile;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.tools.value.StringArrayValue;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.CharMatcherIF;
import com.sap.sdt.util.parse.PatternCharReader;
import com.sap.sdt.util.parse.StringReplacer;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;
import java.util.Iterator;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeReplace.java#1 $
 */
public class PhaseTypeReplace
    extends AbstractPhaseType {

    //~ Static, initializer ======================================================
    /**
     * RCS Information.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeReplace.java#1 $";

    //~ Static fields/initializers ===============================================
    private static final String PARAM_COMMAND_FILE = "inputFile";
    /**
     * Optional parameters: backupDir is passed through as read and may be null; forceBackup is
     * true only for the value yes, in any letter case.
     */
    private static final String PARAM_BACKUP_DIR = "backupDir";
    private static final String PARAM_FORCE_BACKUP = "forceBackup";
    /**
     * Names of variables looked up inside the command file, not phase parameters.
     */
    private static final String VARIABLE_REPLACE_STRINGS = "replace";
    private static final String VARIABLE_FILE_LIST = "files";

    //~ Methods ==================================================================
    @Override
    public void execute() throws DiagException {
        checkParameters();
        String commandname  = getParameterValue(PARAM_COMMAND_FILE);
        String backupdir    = getParameterValue(PARAM_BACKUP_DIR);
        String value        = getParameterValue(PARAM_FORCE_BACKUP);
        // Example: forceBackup=YES gives true, while a missing parameter or the value true gives
        // false.
        boolean forcebackup = value != null && value.equalsIgnoreCase("yes");
        File cmdfile = pcx.getConfigFile(commandname);
        // The macro handler lets values in the command file refer to entries of the phase data
        // model.
        VariableHandlerReadIF handler = ConfigFile.getVariableHandlerRead(cmdfile, new MacroHandler(pcx.getDataModel()));
        StringTable repTable = new StringTableValue(handler, VARIABLE_REPLACE_STRINGS).getStringTable();
        CharMatcherIF replacer = new StringReplacer(repTable);
        StringArray fileArray = new StringArrayValue(handler, VARIABLE_FILE_LIST).getStringArray();
        // One converter, and so one replacer, is shared by every file of the list.
        TmpFile.FileConverterIF converter = new ReplaceConverter(replacer);
        Iterator it = fileArray.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            // A DiagException from any file leaves the loop at once, so later files are not
            // processed and the status is not set to OK.
            modifyFile(name, backupdir, forcebackup, converter);
        }
        phaseStatus.setToOk(); // no exception implies OK
    }

    /**
     * @param name String
     * @param backupdir String
     * @param forcebackup boolean
     * @param converter TmpFile.FileConverterIF
     */
    private void modifyFile(String name, String backupdir, boolean forcebackup, TmpFile.FileConverterIF converter) throws DiagException {
        log.info(this.getClass(), "msg.phase.P001", name);
        // A new TmpFile is made for each file, and its logger is set before convert so that its
        // messages go to the phase log.
        TmpFile tf = new TmpFile();
        tf.setLogger(log);
        tf.convert(name, backupdir, forcebackup, converter);
    }

    //~ Inner Classes ============================================================
    /**
     *	Converts a file by applying the replacement matcher
     */
    private class ReplaceConverter
        implements TmpFile.FileConverterIF {

        //~ Instance fields ======================================================
        private CharMatcherIF matcher;

        //~ Constructors =========================================================
        /**
         *	Construct with replacer
         */
        public ReplaceConverter(CharMatcherIF matcher) {
            this.matcher = matcher;
        }

        //~ Methods ==============================================================
        public void convert(File orig, File newFile)
            throws DiagException {
            // Delegates the whole read, replace and write pass to PatternCharReader, using the
            // matcher given at construction.
            PatternCharReader.convert(orig, newFile, matcher);
        }
    }

    private void checkParameters() 
        throws PhaseException {

        log.info(getClass(), "msg.phase.0010");
        // Only inputFile is required here; backupDir and forceBackup may be absent.
        String[] paramNames = { PARAM_COMMAND_FILE };
        checkParameters(paramNames);
       log.info(getClass(), "msg.phase.0011", "" + paramNames.length);
    }
}
