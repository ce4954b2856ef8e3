package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Builder, which creates {@link ChangeAttributesOperation} objects from {@link XMLElementIF} instances. Files are
 * selected via the file attribute or via the fileset element. See {@link
 * FileSetBuilder#parseElement(XMLElementIF,
 * FileSet)}
 */
public class ChangeAttributesOperationBuilder extends AbstractOperationBuilder implements MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/ChangeAttributesOperationBuilder.java#1 $"; //$NON-NLS-1$

	/** name of the corresponding XML element */
	private static final String OPERATION_ELEMENT_NAME = "fileAttributes"; //$NON-NLS-1$

	/** name of the corresponding "file" attribute */
	private static final String FILE_ATTR_NAME = "file"; //$NON-NLS-1$

	/** name of the corresponding "readOnly" attribute */
	private static final String READ_ONLY_ATTR_NAME = "readOnly"; //$NON-NLS-1$

	/** name of the corresponding "dateTime" attribute */
	private static final String DATE_TIME_ATTR_NAME = "dateTime"; //$NON-NLS-1$

	/**
	 * Format of the dateTime attribute: four-digit year, month and day separated by dots, then
	 * hours on a 24-hour clock and minutes. Seconds cannot be given.
	 */
	public static final String DATE_TIME_PATTERN = "yyyy.MM.dd HH:mm"; //$NON-NLS-1$

	public OperationIF buildOperation(final XMLElementIF element, final MacroProviderIF macroProvider, final Map info)
			throws BuildException {
		// Builders are only handed their own element. The check must run before tracing, because
		// tracing dereferences the element.
		SDT.check((element != null) && element.getName().equals(OPERATION_ELEMENT_NAME),
				"element != null && element.getName ().equals (OPERATION_ELEMENT_NAME)"); //$NON-NLS-1$

		trc.entering(getClass(), "buildOperation ()", new String[] { element.getName() }); //$NON-NLS-1$

		// operation parameters
		// default values
		String fileName = null;
		// This default never reaches the operation. It is applied only when readOnlySpecified is
		// set, so the flag is what tells "attribute absent" apart from "false".
		boolean readOnly = true;
		boolean readOnlySpecified = false;
		Date date = null;

		String id = processIdAttr(element);

		// read attribute values
		Iterator iterator = element.getAttrNames();

		try {
			// Attribute names are matched case-sensitively here, unlike in the copy builder.
			// Unknown attributes are silently ignored.
			while (iterator.hasNext()) {
				String name = (String) iterator.next();

				if (FILE_ATTR_NAME.equals(name)) //$NON-NLS-1$
				{
					fileName = element.getAttrString(name);
				} else if (READ_ONLY_ATTR_NAME.equals(name)) //$NON-NLS-1$
				{
					readOnly = element.getAttrBoolean(name);
					readOnlySpecified = true;
				} else if (DATE_TIME_ATTR_NAME.equals(name)) //$NON-NLS-1$
				{
					date = TimeStamp.parseString(DATE_TIME_PATTERN, element.getAttrString(name));

					// A dateTime that does not match DATE_TIME_PATTERN parses to null. That aborts
					// the build with msg.tools.fso.017 instead of being treated as an absent
					// attribute.
					if (date == null) {
						throw new FsoBuildException("msg.tools.fso.017", new String[0]);
					}
				}
			} // while iterator.hasNext ()
		} catch (XMLException xe) {
			// exception while reading the attributes
			throw new FsoBuildException("msg.tools.fso.001", new String[] { OPERATION_ELEMENT_NAME }, xe);
		}

		StringBuffer description = new StringBuffer();

		// process sub-elements fileset and test on unrecognized tags
		FileSet fileSet = new FileSet();

		iterator = element.getSubElements();

		try {
			while (iterator.hasNext()) {
				XMLElementIF subElem = (XMLElementIF) iterator.next();

				// Every fileset element is parsed into the same FileSet. Description elements are
				// appended to one buffer, and any other sub-element aborts the build.
				if (subElem.getName().equals("fileset")) {
					FileSetBuilder.parseElement(subElem, fileSet);
				} else if (!processDescriptionElement(subElem, description)) {
					throw new WrongSyntaxException(subElem.getName(), "fileset");
				}
			} // while iterator.hasNext ()
		} catch (XMLException xe) {
			// exception while parsing the sub-elements
			throw new FsoBuildException("msg.tools.fso.002", new String[] { OPERATION_ELEMENT_NAME }, xe);
		} catch (WrongSyntaxException xe) {
			// only fileset and description sub-elements are allowed
			throw new FsoBuildException("msg.tools.fso.003", new String[] { OPERATION_ELEMENT_NAME }, xe);
		}

		boolean isAbstract;
		try {
			// Validation runs only after all attributes and sub-elements are read, so the abstract
			// check sees the complete input. Which rule fails first decides the message.
			isAbstract = validate(fileName, date, readOnlySpecified, fileSet, id);
		} catch (InvalidParametersException pe) {
			throw new FsoBuildException("msg.tools.fso.014", new String[] { OPERATION_ELEMENT_NAME }, pe);
		}

		// create and initialize the corresponding operation object
		ChangeAttributesOperation operation = new ChangeAttributesOperation(id, fileSet);

		// An abstract operation gets only its id and fileset. File name, time, readOnly and
		// description are not transferred.
		if (!isAbstract) {
			operation.setFileName(fileName);
			// dateTime is optional when readOnly is given
			if (date != null) {
				// The time is stored as milliseconds since the epoch.
				operation.setTime(date.getTime());
			}

			// Calling the setter only for a given attribute leaves the operation's own default in
			// place otherwise.
			if (readOnlySpecified) {
				operation.setReadOnly(readOnly);
			}
			if (description.length() > 0) {
				operation.addDescription(description.toString());
			}

			trc
					.debug(
							this.getClass(),
							"Operation initialized: fileName=\"{0}\" time=\"{1}\" readOnly=\"{2}\" id = \"{3}\"", new String[] { operation.getFileName(), Long.toString(operation.getTime()), Boolean.toString(operation.isReadOnly()), operation.getId() }); //$NON-NLS-1$
		} else {
			operation.setAbstract(isAbstract);
			trc.debug(this.getClass(), "Operation is abstract, id=\"{0}\"", new String[] { operation.getId() }); //$NON-NLS-1$
		}

		trc.exiting(getClass());

		return (operation);
	}

	/**
	 * Validate whether all mandatory parameters are set
	 * 
	 * @param fileName attribute "file"
	 * @param dateTime attribute "dateTime"
	 * @param readOnlySpecified attribute "readOnly"
	 * @param fileSet sub-element "fileset"
	 * @param id attribute for the operation id
	 * @return <code>true</code>, if the attributes are valid for an abstract operation, <code>false</code> otherwise
	 * @throws InvalidParametersException, if the attributes combination is invalid
	 */
	private boolean validate(final String fileName, final Date dateTime, final boolean readOnlySpecified,
			final FileSet fileSet, final String id) throws InvalidParametersException {
		// check whether abstract operation
		if (id != null && fileName == null && dateTime == null && !readOnlySpecified && fileSet.isEmpty()) {
			// abstract operation
			return true;
		}

		// A target is required: either a file name or a non-empty fileset. The abstract case, with
		// only an id and nothing else, was already returned above.
		if (!present(fileName) && (fileSet == null || fileSet.isEmpty())) {
			throw new InvalidParametersException("msg.tools.fso.022", //$NON-NLS-1$
					new String[] { FILE_ATTR_NAME, "fileset" });
		}
		// At least one change is required. A time equal to -1 ms counts as no time, so readOnly
		// must then be given.
		if ((dateTime == null || dateTime.getTime() == -1) && !readOnlySpecified) {
			throw new InvalidParametersException("msg.tools.fso.022", //$NON-NLS-1$
					new String[] { DATE_TIME_ATTR_NAME, READ_ONLY_ATTR_NAME });
		}
		return false;
	}
}
