package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.Map;

/**
 * Operation builder for CreateDirectoryOperations
 */
public class CreateDirectoryOperationBuilder extends AbstractOperationBuilder implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/CreateDirectoryOperationBuilder.java#1 $";

	/** name of the corresponding XML element */
	private static final String OPERATION_ELEMENT_NAME = "createDirectory";

	/** name of the corresponding "name" attribute */
	private static final String NAME_ATTR_NAME = "name";

	public OperationIF buildOperation(final XMLElementIF element, final MacroProviderIF macroProvider, final Map info)
			throws BuildException {
		// pre-condition check
		SDT.check((element != null) && element.getName().equals(OPERATION_ELEMENT_NAME),
				"element != null && element.getName ().equals (OPERATION_ELEMENT_NAME)");

		// trace entering
		trc.entering(getClass(), "buildOperation ()", new String[] { element.getName() });

		// operation parameters
		String dirName = null;

		String id = processIdAttr(element);

		// get attribute values

		Iterator iterator = element.getAttrNames();

		try {
			while (iterator.hasNext()) {
				String name = (String) iterator.next();

				// Only "name" is read, matched case-sensitively. Every other attribute is ignored.
				if (NAME_ATTR_NAME.equals(name)) {
					dirName = element.getAttrString(name);
				}
			}
		} catch (XMLException xe) {
			// exception while reading the attributes
			throw new FsoBuildException("msg.tools.fso.001", new String[] { OPERATION_ELEMENT_NAME }, xe);
		}

		StringBuffer description = new StringBuffer();

		// process sub-elements description
		iterator = element.getSubElements();

		try {
			while (iterator.hasNext()) {
				XMLElementIF subElem = (XMLElementIF) iterator.next();
				// Only description sub-elements are accepted here. Any other element, including
				// fileset, aborts the build with msg.tools.fso.003.
				if (!processDescriptionElement(subElem, description)) {
					throw new WrongSyntaxException(subElem.getName(), "fileset");
				}
			} // while iterator.hasNext ()
		} catch (WrongSyntaxException xe) {
			// only description sub-elements are allowed
			throw new FsoBuildException("msg.tools.fso.003", new String[] { OPERATION_ELEMENT_NAME }, xe);
		}

		boolean isAbstract;
		try {
			// Validation decides between an abstract operation (id only) and a concrete one. An
			// invalid combination aborts with msg.tools.fso.014.
			isAbstract = validate(dirName, id);
		} catch (InvalidParametersException pe) {
			throw new FsoBuildException("msg.tools.fso.014", new String[] { OPERATION_ELEMENT_NAME }, pe);
		}

		// create and initiliaze the corresponding operation object
		CreateDirectoryOperation operation = new CreateDirectoryOperation(id);

		// An abstract operation keeps only its id. The directory name and description are not set.
		if (!isAbstract) {
			operation.setName(dirName);
			if (description.length() > 0) {
				operation.addDescription(description.toString());
			}

			trc.debug(getClass(), "name=\"{0}\" ", operation.getName());
		} else {
			// abstract operation
			operation.setAbstract(isAbstract);
			trc.debug(getClass(), "Operation is abstract. id = \"{0}\".", new String[] { operation.getId() });
		}

		// trace leaving
		trc.exiting(getClass());

		// return built operation
		return (operation);
	}

	/**
	 * Validates whether all mandatory parameters are set.
	 * 
	 * @param dirName "name"
	 * @param id ID of the operation
	 * @return <code>true</code> if the parameters indicate an abstract operation. <code>false</code> otherwise
	 */
	private boolean validate(String dirName, String id) throws InvalidParametersException {
		// check whether abstract operation
		if (present(id) && (dirName == null)) {
			// no parameter set -> abstract operation
			return true;
		}

		// A name that was given but fails present() is rejected with msg.tools.fso.025 rather than
		// treated as abstract. That is because the abstract case above requires the name to be
		// null.
		if (!present(dirName)) {
			throw new InvalidParametersException("msg.tools.fso.025", new String[] { NAME_ATTR_NAME });
		}
		return false;
	}
}
