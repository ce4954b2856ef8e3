package com.sap.sdt.tools.io;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;

/**
 * Support for converting files "in place".
 * Using this class lets you convert files in place.
 * It will build a temporary file, perform the conversion,
 * rename the original file, so that the content of the file is not lost,
 * and then rename the temporary file.
 * The purpose is to make sure that at no point during the execution 
 * both files don't exist.
 *
 */
public class TmpFile implements MsgIdConstants, LoggingEnabledIF {
    /**
     * Class-level note: convert reserves a fresh temporary name, lets the converter write it,
     * moves the original to a backup name, and then moves the temporary file onto the original
     * path.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/TmpFile.java#1 $";

    /**
     * Each occurrence of this character in the temp extension pattern stands for one decimal digit
     * of a counter.
     */
    private static final char PATTCHAR = '%';
    private static final String DEFAULT_BACKUPEXT = ".bak";
    /**
     * Three placeholders give candidate names from name.TMP000 up to name.TMP999, so there are
     * 1000 tries.
     */
    private static final String DEFAULT_TMPFILEEXT = ".TMP%%%";

	/**
	 * Starts as a NullLogger, so logInfo works before setLogger is ever called.
	 */
	LoggerIF log = new NullLogger();

	public void setLogger(LoggerIF _log) {
		log = _log;
	}
	
	public LoggerIF getLogger() {
		return  log;	
	}
	
    /**
     * Convenience method to perform the safe conversion of a file.
     * This method executes a safe conversion using the convert
     * method described below.
     * The above method will use the default values for
     * the various parameters like prefixes and patterns.
     * It's here for the simplicity of use.
     *
     * @param filename  The file to be converted.
     * @param backupdir The backup directory to be used (if null, use default below).
     * @param forcebackup Replace a backup if it exists?
     * @param converter The concrete class implementing the conversion algorithm.
     *
     * @see convert
     */
    public void convert (String filename, 
                         String backupdir,
                         boolean forcebackup,
                         FileConverterIF converter) throws DiagException {

        convert (filename,
                 backupdir,
                 DEFAULT_BACKUPEXT,
                 DEFAULT_TMPFILEEXT,
                 forcebackup,
                 converter);
    }



    /**
     * Convert a file in place by creating a temporary file.
     * This method does it's best to ensure that the file in question
     * doesn't get clobbered, ever.
     * @param filename The name of the file to be converted.
     * @param backupdir The backup directory (if null is ignored)
     * @param backupext The extension to be used for the backup file:
     *                  "filename" + backupext is the backup file name.
     *                  If null ignored.
     * @param tmpfileext The other extension to be used for the file
     *                   to be created. "filename" + temfileext is used.
     *                   % is used as the character to be substituted
     *                   for generating different file names.
     * @param forcebackup There might be the case that a backup of the file already
     *        exists. Force creation anyway?
     * @param converter The object used to convert the File.
     * @throws DiagException In case of errors 
     */
    public void convert (String filename,
                         String backupdir,
                         String backupext,
                         String tmpfileext,
                         boolean forcebackup,
                         FileConverterIF converter) throws DiagException {
        
        // Construct the backup file name
        String backupname = getBackupName (backupdir, filename, backupext);

        SdtFile orig = new SdtFile(filename);
        // getTmpFile has already created this file on disk, so the name stays reserved while the
        // converter writes to it.
        SdtFile tmpfile = new SdtFile(getTmpFile (filename, tmpfileext));

        // If the converter throws, nothing has been renamed yet and the original stays in place.
        converter.convert(orig, tmpfile);
        //
        // Now tmpfile holds the converted contents of orig:
        // 
        if (backupname != null) {
            SdtFile backup = new SdtFile(backupname);

            boolean exists = backup.exists();
            // If a backup already exists and forcebackup is false, the old backup is kept and the
            // original is not renamed. It is then deleted below.
            if (!exists || forcebackup) {
                if (exists)
                    backup.deleteE();
                if (!orig.renameTo (backup))
                    throw new SdtFileException("msg.tools.io.tmp.01",
                                               new String[] {filename, backupname });
            }
        }
        //
        // Now rename tmpfile to filename.
        //
        if (orig.exists())
            orig.deleteE();

        // The original path must be free at this point: either renamed to the backup above or
        // deleted just before.
        if (!tmpfile.renameTo (orig))
            throw new SdtFileException("msg.tools.io.tmp.01",
                                       new String[] {tmpfile.getAbsolutePath(),
                                                     orig.getAbsolutePath() });
    }



    private String getBackupName (String directory, 
                                  String name,
                                  String backupext) {

        // With a directory, only the last File.separator component of name is kept. For example,
        // "/bk" with "/a/b.txt" and ".bak" gives "/bk/b.txt.bak". A null extension then adds
        // nothing.
        if (directory != null) {
            // Discard the path currently defined in 'name'
            int ind = name.lastIndexOf (File.separator);
            if (ind != -1)
                name = name.substring (ind + 1);       
            name = directory + File.separator + name;
        } else if (backupext == null)
            backupext = DEFAULT_BACKUPEXT;

        // Without a directory, a null extension falls back to ".bak", so the backup never gets the
        // same name as the file.
        if (backupext != null)
            name += backupext;
        return name;
    }



    /**
     * Generate a temporary file.
     * This method generates a temporary file beloging to the filename
     * prefix "filename". "pattern" is a pattern which defines the extension.
     *
     * pattern is a string : .tmp%%%  for example. The name of the generated file
     * is "filename" with the pattern's extension. %s will be substituted by 
     * number chars in the pattern:
     * 
     *   key    name (for filename=someFile)
     *
     *   %%%    someFile.tmp000
     *   %%     someFile.tmp00
     *   %      someFile.tmp0
     *
     * @param name The name of the file
     * @param pattern The pattern used to generate the filename.
     *
     * @throws SdtFileException If the pattern is invalid, no free file name
     *                        was found or an IOException occured.
     */
    public File getTmpFile (String name,
                            String pattern) throws SdtFileException {
        int n;
        File file;

        // Everything from the first to the last placeholder becomes the counter, including any
        // other characters between them.
        int start = pattern.indexOf (PATTCHAR);
        int end = pattern.lastIndexOf (PATTCHAR);

        if (start == -1)
            throw new SdtFileException("msg.tools.io.tmp.02",
                                      new String[] {pattern});

        String pre = pattern.substring (0, start);
        String post = pattern.substring (end + 1);

        // The number is zero-padded to the placeholder width. With ".TMP%%%", start=4 and end=6,
        // so 0 is formatted as "000".
        nf.setMinimumIntegerDigits (end-start+1);
  
        // n = 10^(digits). Three digits give 1000 candidates, 0 through 999. n is an int, so this
        // holds up to nine digits.
        n = 10;
        for (int i=start; i<end; i++)
            n *= 10;
             
        for (int i=0; i<n; i++) {
            file = new File (name + pre + nf.format(i) + post);
 
            try {
				logInfo("msg.tools.io.tmp.05", new String[] { file.getCanonicalPath() });
                // createNewFile creates the file only if it is absent, so true means this call
                // owns the name. False means the name is taken and the next number is tried.
                if (file.createNewFile())
                    return file;
            } catch (IOException e) {
                // An I/O error, including one from getCanonicalPath, stops the search at once
                // instead of trying further names.
                throw new SdtFileException("msg.tools.io.tmp.04",
                                       new String[] {name, pattern },
                                       new FileIOException (e));
            }
        }
        // Reached only when every one of the n candidate names already exists.
        throw new SdtFileException("msg.tools.io.tmp.03",
                                  new String[] {name, pattern}); 
    }
    
    /**
     * Passes the runtime class, so a subclass appears as the log source.
     */
    protected void logInfo(String message, String[] params) {
		log.info(getClass(), message, params);
	}


    /**
     * The interface that must be implemented by a class that whishes
     * to use this functionality.
     */
    public interface FileConverterIF {
    
        /**
         * @param infile
         * @param outfile
         */
        void convert (File infile, 
                      File outfile) throws DiagException;
    }


    // ---- Shared number format for the temporary file names
    private static NumberFormat nf = NumberFormat.getNumberInstance();
    static {
        // Turning grouping off keeps separators out of file names when the counter has four or
        // more digits.
        nf.setGroupingUsed (false);
    }
}
