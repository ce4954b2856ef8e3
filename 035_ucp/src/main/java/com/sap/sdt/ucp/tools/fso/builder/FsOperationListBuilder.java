package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.ucp.tools.TemplatesMacroprocessor;
import com.sap.sdt.ucp.tools.fso.FsOperationConstants;
import com.sap.sdt.ucp.tools.fso.FsOperationFactory;
import com.sap.sdt.ucp.tools.fso.FsOperationIF;
import com.sap.sdt.ucp.tools.fso.FsOperationListIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>
 * Class responsible to create a FsOperationList object based on
 * an XML file containing the definition of the operations and
 * some preferences.
 * </p>
 * 
 */
public class FsOperationListBuilder implements FsOperationConstants, MsgIdConstants {
    		
	/** RCS Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/FsOperationListBuilder.java#1 $";
	
	private static final String ROOT_ELEMENT_NAME = "container";
	private static final String TASK_ELEMENT_NAME = "task";
	
	private String pathToInputFile = null;
	private HashMap elementBuilders = null;
	private MacroProviderIF macroHandler = null;
	private String taskName = "";
	private ExecutionStatusIF status = null;

	/**
	 * <p>Constructor.</p>
	 * @param pathToInputFile path to the file containing the definition of the
	 * operations and preferences.
	 */
	public FsOperationListBuilder (String pathToInputFile, MacroProviderIF macroHandler, ExecutionStatusIF status) {
		super();
		// The map must exist before registerKnownElementBuilders fills it.
		elementBuilders = new HashMap ();
		registerKnownElementBuilders();
		this.pathToInputFile = pathToInputFile;
		setMacroHandler(macroHandler);
		this.status = status;
	}
	
	/**
	 * Return the path to the file representing the input.
	 * 
	 * @return path to the file.
	 */
	public String getPathToInputFile() {
		return pathToInputFile;
	}

	/**
	 * Set the path to the input file which represents the file operations and 
	 * their parameters.
	 * 
	 * @param path path to the file.
	 */
	public void setPathToInputFile(String path) {
		pathToInputFile = path;
	}

	/**
	 * Register XML elements builders.
	 */
	private void registerKnownElementBuilders() {
		// Keys must equal the XML element names exactly. The lookup in processTask is
		// case-sensitive, even though the copy and move builders match their own attributes
		// ignoring case.
		elementBuilders.put("copy", new ElementBuilderCopy());
		elementBuilders.put("move", new ElementBuilderMove());		
		elementBuilders.put("delete", new ElementBuilderDelete());		
		elementBuilders.put("fileAttributes", new ElementBuilderChangeAttributes());		
		elementBuilders.put("chmod", new ElementBuilderChmod());		
		elementBuilders.put("createDirectory", new ElementBuilderCreateDir());
	}
	
	/**
	 * Build the operations list by reading the XML file.
	 * @return list of file system operations
	 * @throws FsOperationBuilderException if fails
	 */
	public FsOperationListIF buildOperationList() throws FsOperationBuilderException {
		FsOperationListIF result = null;
		try {
			// The macro provider is handed to the element factory, so the file is read through it.
			MacroProviderIF mProcessor = new TemplatesMacroprocessor(getMacroHandler());
			File xmlfile = new File(getPathToInputFile());
			XMLElementFactoryIF fac = ParserAdmin.getNewElementFactory (mProcessor, true);
			XMLElementIF rootElem = fac.createXMLElement(xmlfile);
			
			// The root element name is compared ignoring case.
			if (!ROOT_ELEMENT_NAME.equalsIgnoreCase(rootElem.getName())) {
				throw new WrongSyntaxException(rootElem.getName(), ROOT_ELEMENT_NAME);
			}
			
			Iterator subElemIterator = rootElem.getSubElements();
			boolean found = false;
			while (subElemIterator.hasNext()) {
				XMLElementIF subElem = (XMLElementIF) subElemIterator.next();
				if (subElem.getName().equalsIgnoreCase(TASK_ELEMENT_NAME)) {
					// The task name is compared ignoring case. Only the first matching task is
					// processed and later tasks with the same name are skipped. Until setTaskName
					// is called, the name to match is the empty string.
					if (getTaskName().equalsIgnoreCase(subElem.getAttrString("name"))) {
						found = true;
						result = processTask(subElem);
						break;
					}					
				}
			}
			
			// This exception is itself a DiagException. It is therefore caught just below and
			// reaches the caller as a child of MSG_OPERATION_BUILDER_01.
			if (!found) { throw new FsOperationBuilderException(MSG_OPERATION_BUILDER_04,
																	new String[] {getTaskName(), getPathToInputFile()}); }
		} catch (DiagException e) {
			throw new FsOperationBuilderException(MSG_OPERATION_BUILDER_01, e);
		} catch (Exception e) {
			// Any other exception, including runtime ones, is reported only by its message text.
			// The original exception is not attached.
			throw new FsOperationBuilderException(MSG_OPERATION_BUILDER_02, new String[] {e.getMessage()});
		}
		
		return result;
	}

	/**
	 * Parse a task and return the operation list.
	 * 
	 * @param element element to be parsed.
	 * @return the operations list represented by the given element
	 */
	private FsOperationListIF processTask (XMLElementIF element) throws DiagException {
		FsOperationListIF operationList = FsOperationFactory.createOperationList("Default list type", this.status);
		Iterator subElemIterator = element.getSubElements();
		while (subElemIterator.hasNext()) {
			XMLElementIF subElem = (XMLElementIF) subElemIterator.next();
			Object parser = elementBuilders.get(subElem.getName());
			// One element without a registered builder aborts the whole task, and no partial list
			// is returned.
			if (parser == null) { throw new NotImplementedException("Element builder for element: " + subElem.getName() + " was not found!"); }
			FsOperationIF fsOperation = ((ElementBuilderIF) parser).parseElement(subElem);
			// Each operation gets its own macroprocessor instance over the same macro handler.
			fsOperation.setMacroHandler(new TemplatesMacroprocessor(getMacroHandler()));
			operationList.addOperation(fsOperation);
		}
		
		return operationList;
	}

	/**
	 * @return Returns the macroHandler.
	 */
	public MacroProviderIF getMacroHandler() {
		return macroHandler;
	}
	
	/**
	 * @param macroHandler The macroHandler to set.
	 */
	public void setMacroHandler(MacroProviderIF macroHandler) {
		this.macroHandler = macroHandler;
	}

	/**
	 * @return Returns the taskName.
	 */
	public String getTaskName() {
		return taskName;
	}
	
	/**
	 * <p>Set the name of the task to be parsed.</p>
	 * @param name name of the task to be parsed.
	 */
	public void setTaskName(String name) {
		this.taskName = name;
	}
}
