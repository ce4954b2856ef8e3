/*
 * Reads SAP Host Agent settings from saphostagentConfig.xml in a given directory. The constructor
 * locates the file and opens a variable handler on it. It then defines a PROGRAM_FILES macro from
 * the ProgramFiles environment variable and reopens the file with a read handler that gets that
 * macro handler. Each public getter builds one key name and reads that entry as a string. A
 * missing entry raises VariableNotFoundException, and a wrong type raises
 * VariableTypeMismatchException.
 */
package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.comp.OSCode;

import java.io.File;
import java.util.Locale;

class SapHostAgentConfig {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentConfig.java#1 $";
    public static final String HOST_AGENT_CONFIGURATION_FILE = "saphostagentConfig.xml";

	// configuration file contents
    private static final String PROGRAM_FILES           = "PROGRAM_FILES"; // macro
    private static final String PROGRAM_FILES_ENVIRNOMENT_VAR           = "ProgramFiles";
    private static final String HOST_AGENT_PATH_PREFIX = "hostagent_path_";
	/**
	 * Entry names in the configuration file; they are fixed values even though they are declared
	 * as instance fields.
	 */
	private String DEFAULT_HOST_AGENT_NAME = "default_hostagent_name";
    private String DEFAULT_HOST_AGENT_VENDOR = "default_hostagent_vendor";
	private String DEFAULT_HOST_AGENT_RELEASE = "default_hostagent_release";
	private String DEFAULT_HOST_AGENT_PATCH = "default_hostagent_patch";
	private String DEFAULT_HOST_AGENT_LOCATION = "default_location"; 

	private VariableHandlerReadIF configHandler;
    private File configFile;
    /**
     * Holds the macro definitions that are handed to the read handler built in
     * createProgramFilesMacro.
     */
    private LocalVariableHandlerIF macroHandler = VariableAdmin.getInstance().getLocalVariableHandler();

    public SapHostAgentConfig(File configDirPath) throws VariableHandlerException {
        configFile = new File(configDirPath, HOST_AGENT_CONFIGURATION_FILE);
        // This first handler is replaced in createProgramFilesMacro, which needs configFile
        // already set, so these two steps must come in this order.
        configHandler = ConfigFile.getVariableHandler(configFile);
        createProgramFilesMacro();
      }

    private void createProgramFilesMacro() throws VariableHandlerException {
        // When ProgramFiles is not set, the macro gets an empty string instead of null, so a
        // StringVariable can still be built.
        String programFilesEnvVar = System.getenv(PROGRAM_FILES_ENVIRNOMENT_VAR);
        StringVariable programFilesMacros = new StringVariable(PROGRAM_FILES,
        												programFilesEnvVar == null ? "" : programFilesEnvVar);
        macroHandler.setVariable(programFilesMacros);

        // Replaces the first handler, so every later read goes through a handler that has the
        // macro definitions.
        configHandler = ConfigFile.getVariableHandlerRead(configFile, macroHandler);

    }
    private String getString(String varName) throws VariableNotFoundException, VariableTypeMismatchException {
        // Builds a fresh StringVariable on each call, and lookup and type exceptions propagate to
        // the caller unchanged.
        return new StringVariable(configHandler, varName).getStringValue();
    }

    /**
     * The function builds the key used to find the proper entry in saphostagentConfig.xml
     * and returns the value of that entry.
     * @param       osCode -- the OS code used to build the key.
     * @return      path of the host agent executable
     */
    public String getSapHostAgentExePath(OSCode osCode) throws VariableNotFoundException, VariableTypeMismatchException {
    	// Locale.ENGLISH keeps the lowercasing independent of the default locale; for example, an
    	// OS code string LINUX_X86_64 gives the key hostagent_path_linux_x86_64.
    	return getString(HOST_AGENT_PATH_PREFIX + osCode.toString().toLowerCase(Locale.ENGLISH));
   }


    public String getDefaultName() throws VariableNotFoundException, VariableTypeMismatchException {
    	return getString(DEFAULT_HOST_AGENT_NAME);
    }

    public String getDefaultVendor() throws VariableNotFoundException, VariableTypeMismatchException {
    	return getString(DEFAULT_HOST_AGENT_VENDOR);
    }

    public String getDefaultRelease() throws VariableNotFoundException, VariableTypeMismatchException {    	return getString(DEFAULT_HOST_AGENT_RELEASE);
    }

    public String getDefaultPatch() throws VariableNotFoundException, VariableTypeMismatchException {    	return getString(DEFAULT_HOST_AGENT_PATCH);
    }

    public String getDefaultLocation() throws VariableNotFoundException, VariableTypeMismatchException {
    	return getString(DEFAULT_HOST_AGENT_LOCATION);
    }
	
    /**
     * Returns the path built in the constructor; nothing here checks whether the file exists.
     */
    public File getconfigFile() {
    	return this.configFile;
    }
}
