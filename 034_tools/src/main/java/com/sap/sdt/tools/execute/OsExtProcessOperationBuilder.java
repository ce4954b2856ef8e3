package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.execute.result.VerificationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Builds an operation to call an external process.
 * Creates an instance of <code>OsExtProcessOperation</code>.
 */

public class OsExtProcessOperationBuilder extends AbstractExtProcessOperationBuilder implements ExtProcessConstants, MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/OsExtProcessOperationBuilder.java#1 $";

	/**
	 * Name of the XML element for this operation.
	 */
	private static final String OPERATION_ELEMENT_NAME = OsExtProcessOperation.OP_TYPE;
	/**
	 * Attribute for working directory.
	 */
	private static final String DIRECTORY_ATTR_NAME = "dir";
	/**
	 * Attribute for executable file.
	 */
	private static final String EXECUTABLE_ATTR_NAME = "executable";
	/**
	 * Attribute for standard output.
	 */
	private static final String STDOUT_ATTR_NAME = "stdout";
	/**
	 * Attribute for standard error output.
	 */
	private static final String STDERR_ATTR_NAME = "stderr";
	/**
	 * Attribute for libDir.
	 */
	private static final String LIB_DIR_ATTR_NAME = "libDir";
	/**
	 * Name of the XML element for an argument of executable.
	 */
	private static final String ARGUMENT_ELEMENT_NAME = "arg";
	/**
	 * Attribute for value of an argument.
	 */
	private static final String VALUE_ATTR_NAME = "value";
	/**
	 * Attribute for string type.
	 */
	private static final String TYPE_ATTR_NAME = "type";
	/**
	 * Name of the XML element for check file verification.
	 */
	private static final String CHECK_FILE_ATTR_NAME = "checkFile";
	/**
	 * Name of the XML element for check RC verification.
	 */
	private static final String CHECK_RC_ATTR_NAME = "checkRC";

	/**
	 * Builds abstract definition or instance of created operation depending
	 * on the given parameters if implementation supports
	 * abstract definition, otherwise always an instantiated operation.
	 * @param element the element to build <code>OperationIF</code> instance from
	 * @param macroProvider does macro substitution
	 * @param info additional build information
	 * @return an instance of <code>OperationIF</code>
	 * @exception BuildException any building error
	 */
	@Override
	public OperationIF buildOperation(XMLElementIF element, MacroProviderIF macroProvider, Map info) throws BuildException {
		// Precondition: the element must be non-null and named exactly as the operation type.
		SDT.check((element != null) && element.getName().equals(OPERATION_ELEMENT_NAME), "element != null && element.getName().equals(OPERATION_ELEMENT_NAME)");
		String directory = null;
		String stdout = null;
		String stderr = null;
		String executable = null;
		String libDir = null;
		Vector args = new Vector();
		Vector checkFileVerifications = new Vector();
		Vector checkRCVerifications = new Vector();
			
		List procLogs = null;
		Iterator iterator;
		// The id is read before the other attributes because validate uses it to decide whether
		// this is an abstract definition.
		String id = processIdAttr(element);

		try {
			// iterate over attributes
			iterator = element.getAttrNames();
			while (iterator.hasNext()) {
				String name = (String) iterator.next();
				// Attribute names match case-insensitively; attributes not listed here are skipped
				// without error.
				if (DIRECTORY_ATTR_NAME.equalsIgnoreCase(name)) {
					directory = element.getAttrString(name);
					continue;
				}
				if (EXECUTABLE_ATTR_NAME.equalsIgnoreCase(name)) {
					executable = element.getAttrString(name);
					continue;
				}
				if (STDOUT_ATTR_NAME.equalsIgnoreCase(name)) {
					// The stdout and stderr paths get the LOG_ID_SUFFIX from info, so info must be
					// non-null whenever either attribute is given.
					stdout = getModifiedFileName(element.getAttrString(name), (String)info.get("LOG_ID_SUFFIX"));
					continue;
				}
				if (STDERR_ATTR_NAME.equalsIgnoreCase(name)) {
					stderr = getModifiedFileName(element.getAttrString(name), (String)info.get("LOG_ID_SUFFIX"));
					continue;
				}
				if (LIB_DIR_ATTR_NAME.equalsIgnoreCase(name)) {
					libDir = element.getAttrString(name);
					continue;
				}
			}
	
			// iterate over all sub elements, i.e. the arguments
			iterator = element.getSubElements();
			while (iterator.hasNext()) {
				XMLElementIF subElem = (XMLElementIF) iterator.next();
				// Child element names also match case-insensitively, unlike the case-sensitive
				// names in VerificationBuilder.
				if (subElem.getName().equalsIgnoreCase(ARGUMENT_ELEMENT_NAME)) {
					ExtProcessArgument epa = new ExtProcessArgument(subElem.getAttrString(VALUE_ATTR_NAME));
					// The type attribute is optional; without it the argument keeps its default
					// string type.
					if (subElem.isAttributeExisting(TYPE_ATTR_NAME)) {
						epa.setStringType(subElem.getAttrString(TYPE_ATTR_NAME));
					}
					args.add(epa);
				} else if (subElem.getName().equalsIgnoreCase(CHECK_FILE_ATTR_NAME)) {
					checkFileVerifications.add(VerificationBuilder.parseCheckFileVerifier(subElem));
				} else if (subElem.getName().equalsIgnoreCase(CHECK_RC_ATTR_NAME)) {
					checkFileVerifications.add(VerificationBuilder.parseCheckRCVerifier(subElem));
				} else if (subElem.getName().equalsIgnoreCase("additionalLogs")) {
					// If additionalLogs appears more than once, the last one replaces the earlier
					// ones.
					procLogs = getLogs(subElem);
				} else {
					// Any other child element stops the build and lists the allowed names.
					throw new WrongSyntaxException(subElem.getName(), "arg|" + CHECK_RC_ATTR_NAME + "|" + CHECK_FILE_ATTR_NAME + "|" + "additionalLogs");
				}
			}
		} catch (DiagException de) {
			// Parse errors are wrapped so that the message names the operation element.
			throw new ExtProcessBuildException("msg.tools.execute.006", new String[] {OPERATION_ELEMENT_NAME}, de);
		}
		boolean isAbstract = false;
		try {
			isAbstract = validate(directory, executable, procLogs, id);
		} catch (InvalidParametersException ipe) {
			throw new ExtProcessBuildException("msg.tools.execute.007", new String[] {OPERATION_ELEMENT_NAME}, ipe);
		}
		OsExtProcessOperation operation = new OsExtProcessOperation(id);
		// An abstract definition keeps only its id, and every other parsed value is dropped.
		if (!isAbstract) {
			operation.setInfo(info);
			operation.setDirectory(directory);
			operation.setExecutable(executable);
			operation.setStdout(stdout);
			if (procLogs!=null) {
				operation.setProcessLogs(procLogs);
			}
			operation.setStderr(stderr);
			operation.setLibDir(libDir);
			//set arguments
			Object[] array = args.toArray();
			for (int i=0; i < array.length; i++) {
				operation.addArgument((ExtProcessArgument) (array[i]));
			}
			array = checkFileVerifications.toArray();
			for (int i=0; i < array.length; i++) {
				operation.getResultProcessor().addVerification((VerificationIF) (array[i]));
			}
			array = checkRCVerifications.toArray();
			for (int i=0; i < array.length; i++) {
				operation.getResultProcessor().addVerification((VerificationIF) (array[i]));
			}		
			trc.debug(getClass(), "Operation initialized: directory = \"{0}\" executable = \"{1}\" id = \"{2}\"", new String[] {operation.getDirectory(), operation.getExecutable(), operation.getId()});
		} else {
			operation.setAbstract(isAbstract);
			trc.debug(getClass(), "Operation is abstract. id = \"{0}\".", new String[] {operation.getId()});
		}

		return operation;
	}

	/**
	 * Validates input parameters.
	 * @return true if the operation is an abstract definition
	 */
	private boolean validate(String directory, String executable, List procLogs, String id)
		throws InvalidParametersException {
		// The definition is abstract only when an id is present and dir, executable and
		// additionalLogs are all absent. For example, id="a" alone is abstract, while a missing id
		// makes dir and executable mandatory. stdout, stderr and libDir never affect this.
		if (!present(id) || (directory != null) || (executable != null) || (procLogs != null)) {
			if (!present(directory)) {
				throw new InvalidParametersException("msg.tools.execute.001", new String[] {(DIRECTORY_ATTR_NAME)});
			}
			if (!present(executable)) {
				throw new InvalidParametersException("msg.tools.execute.001", new String[] {(EXECUTABLE_ATTR_NAME)});
			}
			
			if (procLogs != null) {
				// An additionalLogs element that yields no files is rejected.
				if (procLogs.size()<1) {
					throw new InvalidParametersException("msg.tools.execute.009", new String[] {("additionalLogs")});
				}
				Object[] logs = procLogs.toArray();
				for (int i=0; i < logs.length; i++) {
					// Each log entry must be present, or the error names "file".
					if (!present((String) (logs[i]))) {
						throw new InvalidParametersException("msg.tools.execute.001", new String[] {"file"});
					}
				}
			}
			return false;
		}
		return true;
	}
}
