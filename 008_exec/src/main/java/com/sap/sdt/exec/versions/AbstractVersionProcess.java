package com.sap.sdt.exec.versions;

import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the stdout file written by the process and matches it against getOutputPattern. Group 1 of
 * the pattern must hold the release and group 2 the patch level.
 */
public abstract class AbstractVersionProcess extends DefaultProcessAdapter implements MsgIdConstants {
    /** tracer to use */
    protected static TracerIF trc = TracerAdmin.getTracer();

    /**
     * Runs the version command, that means executing the process and
     * analyze the output of the process.
     * 
     * @return
     *  version object with the detected release information or <code>null</code>,
     *  if no version could be detected
     * @throws JSPMVersionDetectionException
     *  if an error occurs calling the process or analyze the output
     */
    public abstract VersionIF runVersionCommand() throws JSPMVersionDetectionException;

    /**
     * Returns the output pattern, that means the regular expression, the output of the process has to fulfill.
     * The regular expression has to be definied in a way, that there are two groups in it.
     * In case of the first group there is the release and in the second one the patchlevel of the version.
     * 
     * @return
     *  the regular expression of the output pattern
     */
    public abstract String getOutputPattern();

    /**
     * Returns the output of the associated process.
     * 
     * @return
     *  the output of the process.
     * @throws IOException
     *  if an error occurs reading out the output file
     * @throws JSPMVersionDetectionException
     *  in case no output file can be found
     */
    protected String getProcessOutput() throws IOException, JSPMVersionDetectionException{
        
        File stdoutFile = getStdoutFile();

        StringBuffer output = new StringBuffer();

        // A missing stdout file is not treated as an error. The output then stays empty, which the
        // JSPM pattern cannot match, so detectVersion returns null.
        if (stdoutFile.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(stdoutFile));
                String ln = null;
                while ((ln = reader.readLine()) != null) {
                    // readLine drops line breaks and the lines are joined with nothing between
                    // them, so the pattern must match the output as one line.
                    output.append(ln);
                }
            } catch (FileNotFoundException e) {
                // This covers the file vanishing between the exists check and the open. It is
                // reported without a message id.
                throw new JSPMVersionDetectionException();
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        }

        if (stdoutFile.exists()) {
            // Deletion only happens when the JVM exits, so the files stay on disk until then.
            // Stderr is never read here.
            stdoutFile.deleteOnExit();
        }
        File stdErrFile = getStderrFile();
        if (stdErrFile.exists()) {
            stdErrFile.deleteOnExit();
        }

        return output.toString();
    }

    /**
     * Runs the detection of the used JSPM release and returns it as a version object.
     * If no version could be detected the method returns null.
     * 
     * @return
     *  the detected JSPM version as a version object or <code>null</code>, in case no version could be evaluated
     * @throws JSPMVersionDetectionException
     *  if an error occurred detecting the version
     * @throws IOException
     *  if an error occurs reading out the output of the process
     */
    protected VersionIF detectVersion() throws JSPMVersionDetectionException, IOException {
        VersionIF sapversion = null;

        String output =  getProcessOutput();
        
        trc.info(this.getClass(), "Version command returned output: " + output);

        Pattern pattern = Pattern.compile(getOutputPattern());
        // The output is lowercased before matching, so literal text in a pattern must be written
        // in lowercase.
        Matcher matcher = pattern.matcher(output.toLowerCase());

        // matches() needs the whole joined output to fit the pattern, not just a part of it.
        if (matcher.matches()) {
            // there was a string looking like the JSPM release
            // and as it is already known, there is a valid pattern where
            // the first group contains the release and second one contains
            // the patchlevel
            String release = matcher.group(1);
            String version = matcher.group(2);
            // For example, groups "7.00" and "12" are joined into "7.00.12".
            String jspmVersion = release + "." + version;
            try {
                sapversion = VersionFactory.createDecimalVersion(jspmVersion);
            } catch (VersionFormatException e) {
                // If the factory cannot parse the joined string as a decimal version, this is
                // reported with message 009, using that string as the parameter.
                throw new JSPMVersionDetectionException(DETECT_JSPMRELEASE_009, new String[] { jspmVersion }, e);
            }
            getLogger().info(this.getClass(), DETECT_JSPMRELEASE_004, sapversion.getVersionString());
        }

        return sapversion;
    }
}
