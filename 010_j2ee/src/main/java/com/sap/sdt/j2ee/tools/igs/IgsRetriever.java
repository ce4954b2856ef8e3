package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Finds the IGS executable in a directory, runs it with the configured arguments and reads the
 * release and patch level from its standard output.
 */
public class IgsRetriever extends AbstractIgsRetriever implements IgsRetrieverIF, MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsRetriever.java#1 $";

    private static final String IGSWD_OUT = "IGSWD.OUT";
    private static final String IGSWD_ERR = "IGSWD.ERR";
    /**
     * Both patterns are static but rebuilt by every constructor, so all instances match against
     * the command of the most recently constructed retriever.
     */
    private static Pattern patternIgsOutput = null;
    public static Pattern patternIgsExecutable = null;
    private static final String VERSION_SEPARATOR = ".";
    private OSCode osCode = null;
    protected KernelRetrieverProperties properties = null;
    private String cmd = null;
    private String[] cmdArgs = null;

    /**
     * The current OS Tribe, used when creating the <code>IgsVersion</code>.
     */
    protected OSTribe tempOSTribe = null;

    /**
     * IgsRetriever Constructor.
     * 
     * @param osCode
     * @param properties
     */
    public IgsRetriever(OSCode osCode, KernelRetrieverProperties properties) throws IgsRetrieverException {
        SDT.check(osCode != null, "osCode != null");
        SDT.check(properties != null, "properties != null");
        SDT.check(properties.getCmd() != null, "properties.getCmd() != null");
        SDT.check(properties.getCmdArgs() != null, "properties.getCmdArgs() != null");

        this.osCode = osCode;
        this.properties = properties;
        cmd = properties.getCmd();
        cmdArgs = properties.getCmdArgs();
        // Matches lines such as "Version of <cmd> = 7.20.3", ignoring case. The command text is
        // inserted as regex syntax, not quoted, so metacharacters in it act as pattern operators.
        patternIgsOutput = Pattern.compile(".*Version\\s*of.*" + this.cmd + ".*=.*", Pattern.CASE_INSENSITIVE);
        // Accepts the bare command name or the name with an optional "_suffix" and/or
        // ".extension", such as "<cmd>_x.exe", with case ignored.
        patternIgsExecutable = Pattern.compile(this.cmd + "(_.*)?(\\..*)?", Pattern.CASE_INSENSITIVE);

    }

    /**
     * Gets the version details of the IGS installation directory.
     * 
     * @param cmdDirectory the directory where the IGS command is to be executed
     * @return the <code>IgsVersion</code> object that has IGS version details
     * @throws IgsRetrieverException
     */
    public IgsVersion getIgsDetails(File cmdDirectory) throws IgsRetrieverException {
        // Uses the tribe from setOSTribe. Call that first, because IgsVersion's constructor calls
        // toString, which dereferences the tribe.
        return getIgsDetails(cmdDirectory, this.cmd, this.cmdArgs, tempOSTribe);
    }

    public IgsVersion getIgsDetailsFromArchive(File archive, Map extractInfo, File tempDir) throws IgsRetrieverException {
        // if archive is not the archive to retrieve information:
        if (!properties.getVersionCmd().getArchiveCommand().matches(archive.getName())) {
            tracer.debug(getClass(), "{0} is not the version archive {1}", archive.getAbsolutePath(), properties.getVersionCmd().getArchiveCommand().getName());
            throw new NoIgsInfoException("msg.j2ee.tools.igs.007", archive.getAbsolutePath());
        }
        // create the directory for extraction of version archive
        SdtFile destDir = new SdtFile(tempDir, "extract");

        // The outer finally removes the extraction directory on every path, including extraction
        // failure and parse errors.
        try {
            try {
                destDir.setLogger(getLogger());
                // clean directory if necessary
                if (destDir.isDirectory()) {
                    tracer.info(getClass(), "Cleaning directory {0} before extraction", new String[] { destDir.getAbsolutePath() });
                    destDir.delete();
                }
                destDir.mkdirsE();

                String[] extractFiles = null;
                extractArchive(archive, extractInfo, destDir, extractFiles);
            } catch (DiagException exChild) {
                IgsRetrieverException ex = new IgsRetrieverException("msg.j2ee.tools.igs.008", archive.getAbsolutePath());
                ex.addChild(exChild);
                throw ex;
            }
            // Runs inside the try so the extracted files still exist while the executable runs;
            // cleanup happens only afterwards.
            return getIgsDetails(destDir);
        } finally {
            if (destDir.isDirectory()) {
                tracer.info(getClass(), "Cleaning directory {0} after extraction", new String[] { destDir.getAbsolutePath() });
                destDir.delete();
            }
        }
    }

    /**
     * Sets the current OsTribe.
     * 
     * @param osTribe
     */
    public void setOSTribe(OSTribe osTribe) {
        SDT.check(osTribe != null, "osTribe!= null");

        tempOSTribe = osTribe;
    }

    /**
     * Gets the version details of the IGS installation directory.
     * 
     * @param cmdDirectory the directory where the IGS command is to be executed
     * @param cmd the name of the IGS command
     * @param cmdArgs the arguments to the IGS command
     * @param osTribe the OSTribe for creating the <code>IgsVersion</code> object
     * @return the <code>IgsVersion</code> object that has IGS version details
     * @throws IgsRetrieverException
     */
    protected IgsVersion getIgsDetails(File cmdDirectory, String cmd, String[] cmdArgs, OSTribe osTribe)
            throws IgsRetrieverException {
        return match(getCommandOutput(cmdDirectory, cmd, cmdArgs), osTribe);
    }

    /**
     * Gets the output of the IGS command.
     * 
     * @param cmdDirectory the directory where the IGS command is to be executed
     * @param cmd the name of the IGS command
     * @param cmdArgs the arguments to the IGS command
     * @return the <code>BufferedReader</code> of the output file of the IGS command process
     * @throws IgsRetrieverException
     */
    protected BufferedReader getCommandOutput(File cmdDirectory, String cmd, String[] cmdArgs)
            throws IgsRetrieverException {
        BufferedReader resultBufferedReader = null;
        IgsRetrieverException ex = null;

        // With null cmdArgs, args stays null and the loop runs zero times.
        ValueIF[] args = cmdArgs != null ? new ValueIF[cmdArgs.length] : null;
        int len = cmdArgs == null ? 0 : cmdArgs.length;
        for (int i = 0; i < len; i++) {
            args[i] = new StringValue(cmdArgs[i]);
        }

        // Only regular files whose names match patternIgsExecutable are candidates. listFiles
        // gives no order, so which candidate is tried first is not fixed.
        File[] igsFiles = cmdDirectory.listFiles(new FileFilter() {
            public boolean accept(File file) {
                return file.exists() && file.isFile()
                        && IgsRetriever.patternIgsExecutable.matcher(file.getName()).matches();
            }
        });
        // listFiles returns null when the path is not a directory or cannot be read.
        if (igsFiles == null) {
            // not an existing, readable directory
            igsFiles = new File[0];
        }

        // The first candidate that runs and whose stdout file opens wins. Each failure overwrites
        // ex, so only the last failure is reported.
        for (int i = 0; i < igsFiles.length; i++) {
            try {
                OsProcessIF osProcess = ProcessFactory.createOsProcess(igsFiles[i].getAbsolutePath(), args);
                osProcess.setLogger(getLogger());
                osProcess.setStdoutFileName(IGSWD_OUT);
                osProcess.setStderrFileName(IGSWD_ERR);
                osProcess.run();

                resultBufferedReader = new BufferedReader(new FileReader(osProcess.getStdoutFile()));
                break;
            } catch (OsProcessException exChild) {
                ex = new IgsRetrieverException("msg.j2ee.tools.igs.001", new String[] { cmd }, exChild);
            } catch (FileNotFoundException exChild) {
                ex = new IgsRetrieverException("msg.j2ee.tools.igs.002", new String[] { cmd }, new JavaException(
                        exChild));
            }
        }

        if (resultBufferedReader != null) {
            return resultBufferedReader;
        } else {
            // Message 036 with the directory path is used only when no candidate file was found at
            // all.
            if (ex == null) {
                ex = new IgsRetrieverException("msg.j2ee.tools.igs.036",
                        new String[] { cmdDirectory.getAbsolutePath() });
            }
            throw ex;
        }
    }

    /**
     * Parse an output BufferedReader for the igs release version and patch level.
     * 
     * @return IgsVersion
     * @param in BufferedReader to look the version and patch level in.
     * @param osTribe OSTribe used to create the IgsVersion object.
     */
    protected IgsVersion match(BufferedReader in, OSTribe osTribe) throws IgsRetrieverException {
        String tempLine = null;
        String igsVersion = null;
        String igsRelease = null;
        String igsPatch = null;

        try {
            // Only the first matching line is parsed; blank and non-matching lines are skipped,
            // and reading stops after the first match.
            while ((tempLine = in.readLine()) != null) {
                tempLine = tempLine.trim();

                if (tempLine.length() == 0) {
                    continue;
                }

                if (patternIgsOutput.matcher(tempLine).matches()) {
                    // Example: "Version of x = 7.20.3" splits on '=' into "Version of x " and "
                    // 7.20.3". The version is "7.20.3", the release is "7", "20" is skipped and
                    // the patch is "3". Text after a second '=' is ignored.
                    StringTokenizer strToken = new StringTokenizer(tempLine, "=");

                    if (strToken.hasMoreTokens()) {
                        // first token is unimportant
                        strToken.nextToken();
                    }

                    // A matching line with nothing after '=' leaves igsVersion null, which leads
                    // to message 005.
                    igsVersion = strToken.hasMoreTokens() ? strToken.nextToken().trim() : null;

                    if (igsVersion != null) {
                        strToken = new StringTokenizer(igsVersion, VERSION_SEPARATOR);

                        igsRelease = strToken.hasMoreTokens() ? strToken.nextToken().trim() : null;

                        if (strToken.hasMoreTokens()) {
                            // skip second token
                            strToken.nextToken();
                        }

                        // "7.20" has no third field, so the patch stays null and message 004
                        // follows.
                        igsPatch = strToken.hasMoreTokens() ? strToken.nextToken().trim() : null;
                    }
                    break;
                } /*
                   * Ignore lines that do not match the version output pattern.
                   */
            }
            // No matching line, or no version text, gives 005. A missing release gives 003 and a
            // missing patch gives 004, checked in that order.
            if (igsVersion == null) {
                throw new IgsRetrieverException("msg.j2ee.tools.igs.005");
            } else if (igsRelease == null) {
                throw new IgsRetrieverException("msg.j2ee.tools.igs.003");
            } else if (igsPatch == null) {
                throw new IgsRetrieverException("msg.j2ee.tools.igs.004");
            }

            // The third dot-separated field is passed as the support-package argument.
            return new IgsVersion(igsRelease, igsPatch, osTribe);

        } catch (IOException exChild) {
            throw new IgsRetrieverException("msg.j2ee.tools.igs.006", new JavaException(exChild));

        } catch (DiagException exChild) {
            throw new IgsRetrieverException("msg.j2ee.tools.igs.006", exChild);
        }
    }

}
