package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.model.ArrayElementData;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.StringPairVariable;
import com.sap.sdt.tools.var.VariableCreateException;
import com.sap.sdt.tools.var.VariableFactory;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.io.CheckSummerWriter;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementConsumerIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Default DataModelAdapter implementation, loads and saves data in a XML
 * format. References VariableHandler.dtd in the written document if it exists.
 * 
 */
public class XmlElementHandlerAdapter extends VariableHandlerAdapter implements
		XMLElementConsumerIF {
	
	/**
	 * Extension of backup file.
	 */
	private static final String DM_BACKUP_EXT = ".back";
	
	/**
	 * Extension of temporary backup file.
	 */
	private static final String DM_TEMPORARY_BACKUP_EXT = ".bk";
	
	/**
	 * Tag name and string pool tag name for StringPair variables.
	 */
	private static final String TAG_STRING_PAIR = "StringPair";

	/**
	 * Root tag name.
	 */
	private static final String TAG_ROOT_TAG_NAME = "VariableHandler";

	/**
	 * Current version number that is set in VariableHandler xml files.
	 */
	private static final String CURRENT_VERSION = "7.10.00.01";
	
	private SdtFile sourceFile = null;

	private DataModelXMLWriter dmWriter = null;

	private DataModelIF dm = null;
	
	/**
	 * Maps an array path, such as "x/list", to the array class name read from its _PERSISTED_
	 * entry.
	 */
	private HashMap<String, String> arrayClassNames = new HashMap<String, String>();

	private StringPair lastStringPair = null;
	
	/**
	 * Data are stored in this map, where key is a data unique name and value
	 * is the StringPairVariable
	 */
	private Map<String, StringPairVariable> elements = new Hashtable<String, StringPairVariable>();

	/**
	 * Indicate if old styled vraiabelhandler file is checked, i.e. string pool variables are loaded to elements list.
	 */
	private boolean oldStyle = false;

	/**
	 * Indicate if old styled vraiabelhandler file version is checked. 
	 * If not, elements are saved in a tmp list and then loaded to data model.
	 */
	private boolean checkingVersionCompleted = false;

	/**
	 * Holds StringPair tags that were complete before the document version was known.
	 */
	private LinkedList<XMLElementIF> bufferedElements = new LinkedList<XMLElementIF>();

	/**
	 * The constructor. Sets data model file.
	 * 
	 * @param varFile
	 *            data model file
	 */
	public XmlElementHandlerAdapter(SdtFile varFile) {
		// The source file is required, because every load and save path derives its file names
		// from it.
		SDT.check(varFile != null, "varFile != null");
		this.sourceFile = varFile;
	}
	
	public void reset() throws XMLException {
		// do nothing.
	}

	public void startElement(XMLElementIF parent, XMLElementIF child)
			throws DiagException {
		// do nothing

	}

	/**
	 * 
	 * Every time a new element is read it has to be loaded to data model,
	 * unless it is old styled file.
	 */
	public void endElement(XMLElementIF parent, XMLElementIF child)
			throws DiagException {
		// A StringPair tag is only read once it already holds one child and another is added. Each
		// later child triggers another read of the same tag.
		if (parent != null && parent.getName().equalsIgnoreCase(TAG_STRING_PAIR)) {
			// get recent sub elements (new one included)
			if (parent.getNoOfSubElements() == 0) {
				// -> simple string pair
				parent.add(child);
			} else {
				parent.add(child);
				// The root version is only known once the first child of the root has ended, and
				// that happens after the children of the first StringPair. Until then, complete
				// pairs are queued here rather than read with an unknown style.
				if (!checkingVersionCompleted) {
					this.bufferedElements.add(parent);
				} else {
					readTag(parent);
				}
			}
		} else if (!checkingVersionCompleted && parent.getName().equalsIgnoreCase(TAG_ROOT_TAG_NAME)) {
			if (!parent.isAttributeExisting("version")) {
				this.oldStyle = true;
			} else {
				String verStr = parent.getAttrString("version");
				// Only an exact match with CURRENT_VERSION counts as new style. Files written by
				// this class carry that version, so they are always read as new style. A missing
				// or different version means old style.
				this.oldStyle = checkOldStyledDocVersion(verStr);
			}
			this.checkingVersionCompleted = true;
			// The queue is drained from its head as soon as the style is known, so pairs reach the
			// model in document order. Arrays created from _PERSISTED_ entries and targets of #REF
			// entries must exist before the entries that use them.
			while (!this.bufferedElements.isEmpty()) {
				readTag(this.bufferedElements.poll());
			}
		}
	}

	private void readTag(XMLElementIF tag) throws DiagException {
		try {
			StringPairVariable variable = new StringPairVariable(tag);
			String name = variable.getName();
			if (this.oldStyle) {
				// old style structure, just put element to elements list.
				this.elements.put(name, variable);
			} else {
				// new style structure, load additionally element to 
				// data model
				this.lastStringPair = (StringPair)variable.getValue();
				// For example, "a/b/_PERSISTED_" yields the path "a/b". The persisted entry
				// creates the object or empty array that later entries below "a/b" are set into.
				if (name.endsWith("_PERSISTED_")) {
					name = name.substring(0, name.lastIndexOf("/"));
					loadPersistenElement(name, lastStringPair, arrayClassNames, dm);
				} else if (this.lastStringPair.getRight().startsWith("#REF(")) { 
					loadReferenceElement(name, lastStringPair, arrayClassNames, dm);
				} else {
					loadElement(name, lastStringPair, arrayClassNames, dm);
				}
			}
		} catch (VariableCreateException e) {
			tracer.catching(this.getClass(), e);
			throw new DataModelException("msg.tools.model.adapter.E006",
					new String[] { sourceFile.getAbsolutePath() }, e);
		}
	}

	/**
	 * Does nothing, data are written by save(DataModelIF) and
	 * save(DataModelElementIF).
	 */
	@Override
	protected synchronized void save() throws DataModelException {
		// nothing to do
	}

	@Override
	protected StringPair loadProperty(String name) throws DataModelException {
		// In new style this ignores name and returns the pair just read by readTag. So in
		// loadElement the looked-up pair is the same pair that was passed in.
		if (!this.oldStyle) {
			return this.lastStringPair;
		}
		return loadProperty_(name);
	}

	@Override
	protected boolean propertyExist(String name) {
		// Only the elements map is consulted. It is filled by load() or by old-style parsing, not
		// by new-style parsing.
		return elements.containsKey(name);
	}

	@Override
	protected VariableIF getVariable(String name) {
		VariableIF variable = null;
		// In new style the variable is built from the last pair read, whatever the name. Any
		// failure yields null.
		if (this.oldStyle) {
			variable = (VariableIF) elements.get(name);
		} else {
			try {
				variable = VariableFactory.getVariable(name, this.lastStringPair);
			} catch (Exception e) {
				variable = null;
			}
		}
		return variable;
	}

	/**
	 * Using SAX methods write datamodel properties into xml element
	 */
	@Override
	public synchronized void save(DataModelIF model) throws DataModelException {
		try {
			this.openDocument();
			// updateVariable writes through dmWriter, so it only works between openDocument and
			// closeDocument.
			super.save(model);
			this.closeDocument();
		} catch (Exception e) {
			throw new DataModelException("msg.tools.model.adapter.E002", e);
		} finally {
			// make sure the SAX writer will be closed anyway
			closeSAXWriter();
		}
	}

	/**
	 * Using SAX methods write datamodel properties into xml element
	 */
	@Override
	public synchronized void save(DataModelElementIF element)
			throws DataModelException {
		try {
			this.openDocument();
			super.save(element);
			this.closeDocument();
		} catch (Exception e) {
			throw new DataModelException("msg.tools.model.adapter.E002", e);
		} finally {
			// make sure the SAX writer will be closed anyway
			closeSAXWriter();
		}
	}

	/**
	 * Close SAX writer, if it is still open.
	 */
	private void closeSAXWriter() {
		if (dmWriter != null) {
			try {
				dmWriter.close();
			} catch (Exception e) {
				// do nothing as exception is ignored
			}
		}
		dmWriter = null;
	}

	/**
	 * Saves a single property value in the data model xml file
	 */
	@Override
	protected void updateVariable(String varName, String className, Object value)
			throws DataModelException {
		StringPairVariable stringPairVariable = 
			new StringPairVariable(varName, new StringPair(className, value
					.toString()));
		try {
			this.dmWriter.printXMLTag(stringPairVariable.serialize());
		} catch (Exception e) {
			throw new DataModelException("msg.tools.model.adapter.E007",
					new String[]{varName}, e);
		}

	}

	/**
	 * Clear map where variables are stored.
	 */
	public void clear() {
		elements.clear();
	}

	/**
	 * Initialize SAX writer
	 * 
	 * @param tmpDM
	 * @throws DataModelException
	 */
	private DataModelXMLWriter initXMLWriter(SdtFile tmpDM)
			throws DataModelException {
		DataModelXMLWriter tmpDMWriter = null;
		try {
			// CheckSummerWriter wraps the buffered writer, so every character written to the
			// temporary file passes through it.
			Writer xmlwriter = new CheckSummerWriter(new BufferedWriter(
					new FileWriter(tmpDM)));
			tmpDMWriter = new DataModelXMLWriter(xmlwriter);
		} catch (IOException e) {
			tracer.catching(this.getClass(), e);
			throw new DataModelException("msg.tools.model.adapter.E002", e);
		}
		return tmpDMWriter;
	}

	/**
	 * @return root xml element
	 */
	private XMLElementIF getXMLRootElement() {
		XMLElementIF rootElem = XMLAdmin.createXMLElement();
		rootElem.setName(TAG_ROOT_TAG_NAME);
		rootElem.setAttr("name", sourceFile.getNameOnly());
		rootElem.setAttr("version", CURRENT_VERSION);
		
		// add reference to dtd if exists
		File dtdFile = new File(sourceFile.getParent(), "VariableHandler.dtd");
		// The DOCTYPE is only written when VariableHandler.dtd lies in the same directory as the
		// source file.
		if (dtdFile.exists()) {
			rootElem.setDocType("VariableHandler.dtd");
		}
		return rootElem;
	}

	/**
	 * Open XML document for writing.
	 * @throws IOException 
	 */
	private void openDocument() throws DataModelException, IOException {
		SdtFile tmpDM = new SdtFile(getTemporaryDMFileName());
		this.dmWriter = initXMLWriter(tmpDM);
		XMLElementIF rootElem = this.getXMLRootElement();
		this.dmWriter.openDocument(rootElem);
	}

	/**
	 * Close XML document.
	 * @throws IOException 
	 * @throws XMLException 
	 * @throws DataModelException 
	 * @throws SdtFileException 
	 */
	private void closeDocument () throws DataModelException, IOException, XMLException, SdtFileException {
		this.dmWriter.close();
		String originalFileName = sourceFile.getAbsolutePath();
		if (sourceFile.exists()) {
			// The previous file is kept as the .back copy, replacing any older one. The new
			// content is then moved from the temporary .bk file into place. A failure while
			// writing leaves the original file untouched.
			sourceFile.moveToFile(originalFileName + DM_BACKUP_EXT, true, null);
		}
		SdtFile destFile = new SdtFile(getTemporaryDMFileName());
		destFile.moveToFile(originalFileName, true, null);

	}

	/**
	 * @return temporary data model filename
	 */
	private String getTemporaryDMFileName() {
		return sourceFile.getAbsolutePath() + DM_TEMPORARY_BACKUP_EXT;
	}

	/**
	 * Every time a new element is read repeatedly from xml file
	 * and puts it to data model, unless it is old styled file.
	 */
	@Override
	public synchronized void load(DataModelElementIF element)
			throws DataModelException {
		if (!this.sourceFile.exists()) {
			tracer
					.info(
							this.getClass(),
							"Data model elements are not loaded, because file "
									+ "{0} does not exists.",
							this.sourceFile.getName());
			return;
		}
		// This fills the elements map, which the inherited element load reads from.
		load();
		super.load(element);
	}
	
	/**
	 * Loads elements form xml file repeatedly and stores values to data model.
	 */
	@Override
	public synchronized void load(DataModelIF model) throws DataModelException {
		if (!this.sourceFile.exists()) {
			tracer
					.info(
							this.getClass(),
							"Data model elements are not loaded, because file "
									+ "{0} does not exists.",
							this.sourceFile.getName());
			return;
		}
		// dm must be set before parsing starts, because endElement reads and stores pairs into it
		// while the file is being parsed.
		this.dm = model;
		try {
			XMLAdmin.getNewElementFactory(this).createXMLElement(sourceFile);
			// In old style the parse only fills the elements map, and super.load then reads the
			// model from that map.
			if (this.oldStyle) {
				super.load(model);
			} 
		} catch (Exception e) {
			tracer.catching(this.getClass(), e);
			throw new DataModelException("msg.tools.model.adapter.E006",
					new String[] { sourceFile.getAbsolutePath() }, e);
		}
	}

	private void loadPersistenElement(String path, StringPair pair,
			HashMap<String, String> arrayClassNames, DataModelIF model) throws DataModelException {
		try {
			// "[L" starts the JVM name of an object array class, for example
			// "[Ljava.lang.String;". An empty array of its component type is stored, and the class
			// name is kept under the path for the elements that follow.
			if (pair.getLeft().startsWith("[L")) {
				try {
					Object[] newArray = null;
					String className = pair.getLeft();
					Class cls = Class.forName(className);
					newArray = (Object[])
						Array.newInstance(cls.getComponentType(), 0);
					arrayClassNames.put(path, className);
					model.setDescendantValue(path, newArray);
				} catch (Exception e) {
					tracer.catching(this.getClass(), e);
					throw new DataModelException("msg.tools.model.adapter.E006",
							new String[] { sourceFile.getAbsolutePath() }, e);
				}
			} else { //not array
				try {
					// ignore elements refering to root element
					if (!path.equals("") && !path.equalsIgnoreCase(model.getModelPrefix())) {
						Object value = model.getRoot().instantiateClass(pair.getLeft());
						persistValueToDataModel(path, arrayClassNames, value, model);
					}
				} catch (Exception e) {
					tracer.catching(this.getClass(), e);
					throw new DataModelException("msg.tools.model.adapter.E006",
							new String[] { sourceFile.getAbsolutePath() }, e);
				}
			}
		} catch (Exception ex) {
			tracer.catching(this.getClass(), ex);
			throw new DataModelException("msg.tools.model.adapter.E006",
					new String[] { sourceFile.getAbsolutePath() }, ex);
		}

	}
	
	/**
	 * Loads reference elements to data model.
	 * @param path - variable path
	 * @param pair - string pair
	 * @param arrayClassNames - array class names
	 * @param model - data model
	 * @throws DataModelException  
	 */
	private void loadReferenceElement (String path, StringPair pair,
			HashMap<String, String> arrayClassNames, DataModelIF model) throws DataModelException {
		String refObjPath = "";
		try {
			refObjPath = pair.getRight().substring("#REF(".length());
			// The text is cut at the last ")", so parentheses inside the referenced path are kept.
			refObjPath = refObjPath.substring(0, refObjPath.lastIndexOf(")"));
			Object val = model.getDescendantValue(refObjPath);
			persistValueToDataModel(path, arrayClassNames, val, model);
		} catch (Exception e) {
			tracer.catching(this.getClass(), e);
			throw new DataModelException("msg.tools.model.adapter.E006",
					new String[] { sourceFile.getAbsolutePath() }, e);
		}
	}
	
	private void loadElement (String path, StringPair pair,
			HashMap<String, String> arrayClassNames, DataModelIF model) throws DataModelException {
		StringPair tmpPair = null;
		try {
			// datamodel interpolator may be registered, check if there are interplated values 
			// and if so set them as current tmpPair
			tmpPair = loadProperty(path);
			if (tmpPair == null) tmpPair = pair;
		} catch (Exception e) {
			tmpPair = pair;
		}
		try {
			Object value = 
				model.getRoot().instantiateClass(tmpPair.getLeft(), 
					tmpPair.getRight());

			persistValueToDataModel(path, arrayClassNames, value, model);
		} catch (Exception e) {
			tracer.catching(this.getClass(), e);
			throw new DataModelException("msg.tools.model.adapter.E006",
					new String[] { sourceFile.getAbsolutePath() }, e);
		}
	}

	private void persistValueToDataModel(String path,
			HashMap<String, String> arrayClassNames, Object value, DataModelIF model) throws DataModelException {
		// Example: "x/list[2]" looks up the array class stored under "x/list". If no _PERSISTED_
		// entry recorded one, null is passed on.
		if (path.endsWith("]")) { // array element, index > 0
			String arrClassName = arrayClassNames.get(path
					.substring(0, path.lastIndexOf("[")));
			addToArray(path, value, arrClassName, model);
		} else {
			model.setDescendantValue(path, value);
		}
	}

	/**
	 * Assign a value to array element. 
	 * @param path 
	 * @param value - value to assign
	 * @param lastArrayClassName
	 * @param model
	 * @throws DataModelException 
	 */
	private void addToArray(String path, Object value, String lastArrayClassName,
			DataModelIF model) throws DataModelException {
		try {
			String parentElPath = path.substring(0, path.lastIndexOf("/"));
			DataModelElementIF lastEl = null;
			// there are already model properties, sub elements are in model, 
			//get last one (parent element) and set new element property to it
			if (!parentElPath.equals("") 
					&& !parentElPath.equals(model.getModelPrefix())) {
				lastEl = (DataModelElementIF) model.getDescendantValue(parentElPath);
			} else { //elements reference to the root element
				lastEl = model.getRoot();
			}
			// defaults to [0]
			int index = 0;
			String prName =	path.substring(path.lastIndexOf("/") + 1); 
			if (prName.endsWith("]")) { // array element, index > 0
				String strIndex = 
					prName.substring(prName.lastIndexOf("[") + 1);
				strIndex = strIndex.substring(0, strIndex.length() - 1);
				// The suffix [n] maps to slot n + 1. Example: "x/list[2]" gives parent "x",
				// property "list" and index 3.
				index = Integer.parseInt(strIndex) + 1;
				prName = prName.substring(0, prName.lastIndexOf("["));
			}

			lastEl.assignPropertyValue(prName, new ArrayElementData(lastArrayClassName, index), 
					value.getClass(), value);

		} catch (Exception e) {
			tracer.catching(this.getClass(), e);
			throw new DataModelException("msg.tools.model.adapter.E006",
					new String[] { sourceFile.getAbsolutePath() }, e);
		}
	}
	
	/**
	 * Loads data persistet in the xml file. Old styled vraiabelhandler file version is loaded, 
	 * no interpolators, etc. are supported.
	 */
	protected synchronized void load() throws DataModelException {
		// The map is cleared first, so entries from an earlier file do not survive a reload or a
		// missing file.
		clear();
		if (!this.sourceFile.exists()) {
			tracer
					.info(
							this.getClass(),
							"Data model elements are not loaded, because file "
									+ "{0} does not exists.",
							this.sourceFile.getName());
			return;
		}
		try {
			XMLElementIF rootElem = XMLAdmin.createXMLElement(sourceFile);
			Iterator xmlElementsIt = rootElem.getSubElements();
			while (xmlElementsIt.hasNext()) {
				XMLElementIF element = (XMLElementIF) xmlElementsIt.next();
				StringPairVariable variable = new StringPairVariable(
						element);
				this.elements.put(variable.getName(), variable);
			}
		} catch (XMLException e) {
			throw new DataModelException("msg.tools.model.adapter.E006",
					new String[] { sourceFile.getAbsolutePath() }, e);
		} catch (VariableCreateException e) {
			throw new DataModelException("msg.tools.model.adapter.E006",
					new String[] { sourceFile.getAbsolutePath() }, e);
		}

	}

	protected StringPair loadProperty_(String name) throws DataModelException {
		// An empty map triggers load(), so a file without entries is parsed again on every call.
		if (elements.isEmpty()) {
			load();
		}
		StringPairVariable variable = elements.get(name);
		if (variable == null) {
			return null;
		}
		return (StringPair) variable.getValue();
	}
	
	/**
	 * Check version string. If the same as new style version, return false, else true.
	 * @param ver
	 * @return if version string is not newstyle version string, i.e. is old styled then true,
	 * else false.
	 */
	private boolean checkOldStyledDocVersion ( String ver ) {
		if (ver.equals(XmlElementHandlerAdapter.CURRENT_VERSION)) {
			return false;
		}
		return true;
	}
	
	private Object instantiateClass(String path, String className, 
        String value, DataModelIF model) throws DataModelException {
        Object obj = null;
        // search for variable in DataModel, if found, do not instantiate, just return
        try {
            // With no value, an existing model value at path is reused. Otherwise, or if lookup
            // fails, a new instance is created.
            if (value == null) {
                obj = model.getDescendantValue(path);
            } 
        } catch (Exception e) {
            obj = null;
        }
        if (obj != null) {
            return obj;
        } 
        if (value == null) {
            obj = model.getRoot().instantiateClass(className);
        } else {
            obj = model.getRoot().instantiateClass(className, value);
        }
        return obj;
    }

}
