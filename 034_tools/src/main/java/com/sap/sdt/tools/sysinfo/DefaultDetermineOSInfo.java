package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.tools.proc.InvalidProcessDefinitionException;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.value.ValueIF;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class determines default information about the operating system (name, version and architecture)
 * via standard Java API.
 * 
 */
public class DefaultDetermineOSInfo implements DetermineOSInfoIF, MsgIdConstants {

    /** RCS Information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/DefaultDetermineOSInfo.java#1 $";

    /**
     * These constants are both the Java system property names and the keys used in getOSInfoMap.
     */
    public static final String DEFAULT_OS_NAME = "os.name";
    public static final String DEFAULT_OS_ARCH = "os.arch";
    public static final String DEFAULT_OS_VERSION = "os.version";
    
    protected OSCode osCode;
    protected String osName;
    protected String osArchitecture;
    protected String osVersion;

    /**
     * Constructor.
     */
    public DefaultDetermineOSInfo() {
        // Values are read once at construction; later changes to the system properties are not
        // reflected.
        this.osCode = OSCode.guessOsCode();
        this.osName = System.getProperty(DEFAULT_OS_NAME);
        this.osArchitecture = System.getProperty(DEFAULT_OS_ARCH);
        this.osVersion = System.getProperty(DEFAULT_OS_VERSION);
    }

    /**
     * Return the SDT OS code which corresponds to the OS on which
     * the current machine is hosted on.
     * @return The SDT OS code.
     */
    public OSCode getOSCode() {
        return osCode;
    }

    /**
     * @return The system property os.name.
     */
    public String getOsName() {
        return osName;
    }

    /**
     * @return The system property os.arch.
     */
    public String getOsArchitecture() {
        return osArchitecture;
    }

    /**
     * @return The system property os.version.
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * @return A map containing the info attributes (os.version, os.name, os.arch) as key and their values.
     */
    public Map getOSInfoMap() {
        // A new map is built on each call, so callers can change it without affecting this object.
        // Values are null for unset properties.
        Map map = new HashMap();
        map.put(DEFAULT_OS_NAME, osName);
        map.put(DEFAULT_OS_ARCH, osArchitecture);
        map.put(DEFAULT_OS_VERSION, osVersion);
        return map;
    }

    /**
     * Run the defined system command.
     * 
     * @param cmd Command. 
     * @param args Arguments.
     * @return The first line of the command output.
     */

    protected String getCommandOutput(String cmd, ValueIF[] args)
        throws DetermineOSException
    {
        try {
            OsProcessIF process =  ProcessFactory.createOsProcess(cmd, args);
            // The output file names come from the command, upper-cased with Locale.ENGLISH so they
            // do not depend on the default locale. For example, "uname" becomes "UNAME" plus the
            // default extension.
            String baseFileName = cmd.toUpperCase(Locale.ENGLISH);
            process.setStdoutFileName(baseFileName + ProcessFactory.getDefaultOutExt());
            process.setStderrFileName(baseFileName + ProcessFactory.getDefaultErrExt());
            process.run();
            BufferedReader in = new BufferedReader(new FileReader(process.getStdoutFile()));
            // Only the first line of stdout is returned; the result is null if the output file is
            // empty.
            return in.readLine();
        }
        catch (InvalidProcessDefinitionException e1) {
            // All three failures use message 0010 with the command and, if args is not null, the
            // argument list.
            throw new DetermineOSException("msg.tools.sysInfo.0010", 
                                            (args != null ? new String[] { cmd, Arrays.toString(args) } : new String[] { cmd } ),
                                            e1); 
        }
        catch (IOException e2) {
            throw new DetermineOSException("msg.tools.sysInfo.0010", 
                                            (args != null ? new String[] { cmd, Arrays.toString(args) } : new String[] { cmd } ),
                                            e2); 
        }
        catch (OsProcessException e3) {
            throw new DetermineOSException("msg.tools.sysInfo.0010", 
                                            (args != null ? new String[] { cmd, Arrays.toString(args) } : new String[] { cmd } ),
                                            e3); 
        }
    }

    /**
     * Return the name of the default environment variable for the library path.
     * Depending on the operating system this could be for example "LIBPATH".
     * @return The environment variable name.
     */
    public String getLibraryPathEnvVariableName() {
        // This default names no library path variable, so callers must handle a null result.
        return null;
    }
    
}
