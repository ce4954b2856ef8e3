package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.Map;

/**
 * Builder, which creates {@link CopyOperation} objects from {@link XMLElementIF} instances.
 */
public class CopyOperationBuilder extends AbstractOperationBuilder implements MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/CopyOperationBuilder.java#1 $"; //$NON-NLS-1$

	/** name of the corresponding XML element */
	private static final String OPERATION_ELEMENT_NAME = "copy"; //$NON-NLS-1$

	/** name of the corresponding "fromFile" attribute */
	private static final String FROM_FILE_ATTR_NAME = "fromFile"; //$NON-NLS-1$

	/** name of the corresponding "file" attribute, an alias for "fromFile" */
	private static final String FILE_ATTR_NAME = "file"; //$NON-NLS-1$

	/** name of the corresponding "toFile" attribute */
	private static final String TO_FILE_ATTR_NAME = "toFile"; //$NON-NLS-1$

	/** name of the corresponding "toDir" attribute */
	private static final String TO_DIR_ATTR_NAME = "toDir"; //$NON-NLS-1$

	/** name of the corresponding "overwrite" attribute */
	private static final String OVERWRITE_ATTR_NAME = "overwrite"; //$NON-NLS-1$

	/** name of the corresponding "macroprocess" attribute */
	private static final String MACROPROCESS_ATTR_NAME = "macroprocess"; //$NON-NLS-1$

	public OperationIF buildOperation(final XMLElementIF element, final MacroProviderIF macroProvider, final Map info)
			throws BuildException {
		// pre-condition check
		SDT.check((element != null) && element.getName().equals(OPERATION_ELEMENT_NAME),
				"element != null && element.getName().equals(OPERATION_ELEMENT_NAME)"); //$NON-NLS-1$

		// trace entering
		trc.entering(getClass(), "buildOperation()", new String[] { element.getName() }); //$NON-NLS-1$

		// operation parameters
		// default values
		String fromFile = null;
		String toFile = null;
		String toDir = null;
		// These defaults are used only when the attribute is given. Otherwise CopyOperation keeps
		// its own defaults, which are false for both overwrite and macroprocessing.
		boolean overwrite = true;
		boolean overwriteSpecified = false;
		boolean macroprocessorOn = true;
		boolean macroprocessorOnSpecified = false;

		String id = processIdAttr(element);

		// read attribute values
		Iterator iterator = element.getAttrNames();

		try {
			while (iterator.hasNext()) {
				String name = (String) iterator.next();

				// "file" is an alias for "fromFile". If both are given, the one read last wins.
				// All attribute names here match case-insensitively.
				if (FROM_FILE_ATTR_NAME.equalsIgnoreCase(name) || FILE_ATTR_NAME.equalsIgnoreCase(name)) {
					fromFile = element.getAttrString(name);
				} else if (TO_FILE_ATTR_NAME.equalsIgnoreCase(name)) {
					toFile = element.getAttrString(name);
				} else if (TO_DIR_ATTR_NAME.equalsIgnoreCase(name)) {
					toDir = element.getAttrString(name);
				} else if (OVERWRITE_ATTR_NAME.equalsIgnoreCase(name)) {
					overwrite = element.getAttrBoolean(name);
					overwriteSpecified = true;
				} else if (MACROPROCESS_ATTR_NAME.equalsIgnoreCase(name)) {
					macroprocessorOn = element.getAttrBoolean(name);
					macroprocessorOnSpecified = true;
				}
			} /*
				 * while iterator.hasNext ()
				 */ 
		} catch (XMLException xe) {
			throw new FsoBuildException("msg.tools.fso.001", new String[] { OPERATION_ELEMENT_NAME }, xe);
		}

		StringBuffer description = new StringBuffer();

		// process sub-elements fileset and test on unrecognized tags
		FileSet fileSet = new FileSet();

		iterator = element.getSubElements();

		try {
			while (iterator.hasNext()) {
				XMLElementIF subElem = (XMLElementIF) iterator.next();

				// "fileset" is matched case-insensitively, and all fileset elements fill one
				// FileSet.
				if (subElem.getName().equalsIgnoreCase("fileset")) {
					FileSetBuilder.parseElement(subElem, fileSet);
				} else if (!processDescriptionElement(subElem, description)) {
					throw new WrongSyntaxException(subElem.getName(), "fileset");
				}
			} // while iterator.hasNext ()
		} catch (XMLException xe) {
			throw new FsoBuildException("msg.tools.fso.002", new String[] { OPERATION_ELEMENT_NAME }, xe);
		} catch (WrongSyntaxException xe) {
			// only fileset and description sub-elements are allowed
			throw new FsoBuildException("msg.tools.fso.003", new String[] { OPERATION_ELEMENT_NAME }, xe);
		}

		boolean isAbstract;
		try {
			isAbstract = validate(fromFile, toFile, toDir, fileSet, id);
		} catch (InvalidParametersException be) {
			throw new FsoBuildException("msg.tools.fso.014", new String[] { OPERATION_ELEMENT_NAME }, be);
		}

		// create and initiliaze the corresponding operation object
		CopyOperation operation = new CopyOperation(id, fileSet);

		if (!isAbstract) {
			// The macro provider is set even with macroprocessing off. CopyOperation consults it
			// only when the flag is on.
			operation.setMacroProvider(macroProvider);
			operation.setFromFile(fromFile);
			operation.setToFile(toFile);
			operation.setToDir(toDir);
			if (overwriteSpecified) {
				operation.setOverwrite(overwrite);
			}
			if (macroprocessorOnSpecified) {
				operation.setMacroprocessorOn(macroprocessorOn);
			}
			if (description.length() > 0) {
				operation.addDescription(description.toString());
			}

			trc
					.debug(
							getClass(),
							"Operation initialized: fromFile = \"{0}\" toFile = \"{1}\" toDir = \"{2}\" overwrite = \"{3}\" macroprocessingOn = \"{4}\" id = \"{5}\"", new String[] { operation.getFromFile(), operation.getToFile(), operation.getToDir(), new Boolean(operation.isOverwrite()).toString(), new Boolean(operation.isMacroprocessorOn()).toString(), operation.getId() }); //$NON-NLS-1$
		} else {
			// abstract operation
			operation.setAbstract(isAbstract);
			trc.debug(getClass(), "Operation is abstract. id = \"{0}\".", new String[] { operation.getId() }); //$NON-NLS-1$
		}

		// trace leaving
		trc.exiting(getClass());

		// return built operation
		return (operation);
	}

	/**
	 * Validate whether all mandatory parameters are set
	 */
	private boolean validate(String fromFile, String toFile, String toDir, FileSet fileSet, String id)
			throws InvalidParametersException {
		// check whether abstract operation
		if (present(id) && (fromFile == null) && (toFile == null) && (toDir == null)
				&& fileSet.isEmpty()) {
			// no parameter set -> abstract operation
			return true;
		}

		// A source is required: fromFile or a non-empty fileset. Overwrite and macroprocess take
		// no part in the abstract check, so an id with only those attributes yields an abstract
		// operation and they are dropped.
		if (!present(fromFile) && ((fileSet == null) || fileSet.isEmpty())) {
			throw new InvalidParametersException("msg.tools.fso.022", //$NON-NLS-1$
					new String[] { FROM_FILE_ATTR_NAME, "fileset" });
		}

		// A target is required: toFile or toDir.
		if (!present(toFile) && !present(toDir)) {
			throw new InvalidParametersException("msg.tools.fso.022", //$NON-NLS-1$
					new String[] { TO_FILE_ATTR_NAME, TO_DIR_ATTR_NAME });
		}

		// A fileset copy needs toDir, because each file keeps its own name and subdirectory below
		// it.
		if ((fileSet != null) && !fileSet.isEmpty() && !present(toDir)) {
			throw new InvalidParametersException("msg.tools.fso.022", //$NON-NLS-1$
					new String[] { "fileset", TO_DIR_ATTR_NAME });
		}

		// toFile and toDir are mutually exclusive, even though execute would simply prefer toFile.
		if (present(toFile) && present(toDir)) {
			throw new InvalidParametersException("msg.tools.fso.023", //$NON-NLS-1$
					new String[] { TO_FILE_ATTR_NAME, TO_DIR_ATTR_NAME });
		}

		// toFile names exactly one copy, so it requires a single fromFile rather than a fileset.
		if (present(toFile) && !present(fromFile)) {
			throw new InvalidParametersException("msg.tools.fso.024", //$NON-NLS-1$
					new String[] { TO_FILE_ATTR_NAME, FROM_FILE_ATTR_NAME });
		}

		return false;
	}
}
