/*
 * Generates target files from templates by replacing placeholders of the form @@name@@. Either a
 * command file lists template and target pairs in its files table, with an optional replace table
 * of name and value pairs, or the template and target parameters name a single pair. The inner
 * Substitutor recognises placeholders one character at a time for PatternCharReader. It resolves
 * each name from the replace table or, when there is none, from the global variable handler. An
 * existing target is rewritten only when the overwrite parameter is yes.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.value.StringValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.CharMatcherIF;
import com.sap.sdt.util.parse.PatternCharReader;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.util.HashMap;

/**
 * This pce phase generates the profile file from the profile file template.
 */
public class PhaseTypeGenProf extends AbstractPhaseType {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeGenProf.java#1 $";

	private class Substitutor implements CharMatcherIF {
		public Substitutor() {

		}
		/**
		 * Column 0 holds the placeholder name and column 1 its replacement; when a name repeats,
		 * the row read last wins, because HashMap.put overwrites.
		 */
		public Substitutor(StringTable table) {
			map = new HashMap();
			int oldIndex = 0;
			int newIndex = 1;
			StringTable.StringRowIterator it = table.stringRowIterator();
			while (it.hasNext()) {
				StringTableRowIF row = it.next();
				map.put(row.getString(oldIndex), row.getString(newIndex));
			}
		}

		/**
		 * Stays null with the no-argument constructor, which makes getSubstitute resolve names
		 * through the global variable handler instead.
		 */
		private HashMap map = null;

		public void reset() {

		}

		public int matches(String string) throws DiagException {
			int len = string.length();
			char c = string.charAt(len - 1);
			if (len == 1) {
				if (c == '@')
					return -1;
				else
					return 0;
			}
			if (len == 2) {
				if (c == '@')
					return -1;
				else
					return 0;
			}
			// The third character must begin a name: a Java identifier start or '/'.
			if (len == 3) {
				if (isVariableStart(c)) 
					return -1;
				else
					return 0;
			}

			// From the fourth character on, a name character continues the match unless it follows
			// a single '@'. An '@' after a name character opens the closing pair, and a second '@'
			// completes it.
			char prev = string.charAt(len - 2);
			if (isVariablePart(c) && prev != '@') 
				return -1;
			
			if (c == '@') {
				if (prev != '@')
					return -1;
				else
					return len;
			}
			else
				return 0;
		}

		public String getSubstitute(String string) throws DiagException {
			String name = string.substring(2, string.length() - 2);
			if (map != null) {
				String result = (String) map.get(name);
				if (result == null)
					throw new PhaseException("msg.phase.P007", string);
				else
					return result;

			}
			else {
				// Without a table, every name is read as a StringValue from the global variable
				// handler.
				StringValue value = new StringValue(pcx.getVariableHandler(),
						name);
				return value.toString();
			}

		}
		
		public boolean expandRecursive(String string){
			return false;
			}

		private boolean isVariableStart(char c) {
			return Character.isJavaIdentifierStart(c) || c == '/';
		}

		private boolean isVariablePart(char c) {
			return Character.isJavaIdentifierPart(c) || c == '/';
		}

	}

	/** Name of the phase parameter */
	private static final String PARAM_COMMAND_FILE = "commandfile";
	private static final String PARAM_TEMPLATE_FILE = "template";
	private static final String PARAM_TARGET_FILE = "target";
    private static final String PARAM_OVERWRITE_FLAG = "overwrite";
	    
	/** Name of local variable containing the list of string substitutions */
	private static final String VARIABLE_REPLACE_STRINGS = "replace";
	/** Name of local variable containing the list of file to be processed */
	private static final String VARIABLE_FILE_LIST = "files";
	
    

	/**
	 * Executes this phase.
	 *  
	 */
	public void execute() throws DiagException {
		checkParameters();
		CharMatcherIF substitutor;
		String commandname = getParameterValue(PARAM_COMMAND_FILE);
		String template = getParameterValue(PARAM_TEMPLATE_FILE);
		String target = getParameterValue(PARAM_TARGET_FILE);
        String value = getParameterValue(PARAM_OVERWRITE_FLAG);
        // Only "yes", in any letter case, enables overwriting; a missing or different value keeps
        // existing targets.
        boolean overwrite = value != null && value.equalsIgnoreCase("yes");
        // With a command file, the template and target parameters are not used.
        if (commandname != null) {
            VariableHandlerIF globalHandler = pcx.getVariableHandler();
            File cmdfile = pcx.getConfigFile(commandname);
            // The command file's variables are read through a handler built from that file and the
            // global handler.
            VariableHandlerReadIF handler = ConfigFile.getVariableHandlerRead(
					cmdfile, globalHandler);
			StringTable fileList = new StringTableValue(handler,
					VARIABLE_FILE_LIST).getStringTable();
			StringTable replaceStrings;
			// The replace table is optional; when its variable is absent, placeholders are
			// resolved from the global variables.
			try {
				replaceStrings = new StringTableValue(handler,
						VARIABLE_REPLACE_STRINGS).getStringTable();
			}
			catch (VariableNotFoundException e) {
				replaceStrings = null;
			}
			int templateIndex = 0;
			int targetIndex = 1;
			if (replaceStrings != null) {
				substitutor = new Substitutor(replaceStrings);
			}
			else {
				substitutor = new Substitutor();
			}
			// One substitutor serves every row; column 0 is the template path and column 1 the
			// target path.
			StringTable.StringRowIterator it = fileList.stringRowIterator();
			int i = 0;
			while (it.hasNext()) {
				StringTableRowIF row = it.next();
				String localtemplate = row.getString(templateIndex);
				String localtarget = row.getString(targetIndex);

				generateFile(localtemplate, localtarget, substitutor, overwrite);
				i++;
			}
		}
		else {
			// Without a command file, both template and target must be set, otherwise
			// PhaseParameterException P010 is thrown.
			if (template == null || target == null)
				throw new PhaseParameterException("msg.phase.P010");
			generateFile(template, target, new Substitutor(), overwrite);
		}
		phaseStatus.setToOk();
	}
	
	private void generateFile(String template, String target, CharMatcherIF substitutor, boolean overwrite) throws DiagException{
        log.info(getClass(), "msg.phase.P003", template, target);
        File templ = new File(template);
        File targetfl = new File(target);
        // An existing target is left untouched and only logged, unless overwrite is set; otherwise
        // PatternCharReader writes the target from the template with the placeholders replaced.
        if(targetfl.exists() && overwrite == false)
        {
        	log.info(getClass(), "msg.phase.P002", target);
        	return;
        }
		PatternCharReader.convert(templ, targetfl, substitutor);
	}

	/**
	 * Moves the name into directory when one is given, then replaces the last extension with
	 * backupext. With '/' as separator, ("/bak", "conf/a.pfl", ".BAK") gives "/bak/a.BAK", and a
	 * name without a dot just gets backupext appended.
	 */
	private String getBackupName(String directory, String name, String backupext) {
		if (directory != null) {
			int ind = name.lastIndexOf(File.separator);
			if (ind == -1)
				name = directory + File.separator + name;
			else
				name = directory + File.separator + name.substring(ind + 1);
		}
		int ind = name.lastIndexOf('.');
		if (ind == -1)
			return name + backupext;
		else
			return name.substring(0, ind) + backupext;

	}

	/**
	 * Checks whether all mandatory parameters are set.
	 * 
	 * @throws PhaseException
	 */
	private void checkParameters() throws PhaseException {
		log.info(getClass(), "msg.phase.0010");
		// No parameter is mandatory by name, because execute accepts either commandfile or the
		// template and target pair and checks that itself.
		String[] paramNames = new String[] {};
		this.checkParameters(paramNames);
		log.info(getClass(), "msg.phase.0011", "" + paramNames.length);
	}

}
