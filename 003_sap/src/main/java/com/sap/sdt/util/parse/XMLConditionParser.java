package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLElementProcessorIF;

import java.util.Iterator;

/**
 * May be seen as a preprocessor for XML files. It processes if-then-else type
 * constructs.<br>
 * For example:<br>
 * {@code <if test="condition"> ... </if>}<br>
 * {@code <choose>
 *     <when test="condition1"> ... </when>
 *     <when test="condition2"> ... </when>
 *     <otherwise> ... </otherwise>
 * </choose>}<br>
 * {@code <for-each variable="loopvar" into="locvar" test="loopcond">
 *   <some tag ...>
 *      ${locvar@cde}
 *   </some tag>
 * </for-each>}<br>
 * The condition attribute {@code test} is analyzed by the Calculator.
 * 
 * @see Calculator
 */
class XMLConditionParser 
    implements XMLElementProcessorIF, MsgIdConstants, ParseTraceIF {

    /**
     * Identifies the class version.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/XMLConditionParser.java#2 $";

    // element names
	private final static String XMLTAGNAME_IF = "if";
	private final static String XMLTAGNAME_CHOOSE = "choose";
	private final static String XMLTAGNAME_WHEN = "when";
	private final static String XMLTAGNAME_OTHERWISE = "otherwise";
	private final static String XMLTAGNAME_FOREACH = "for-each";
	// attribute names
	private final static String XMLATTRNAME_TEST = "test";
	private final static String XMLATTRNAME_LOOPVARIABLE = "variable";
	private final static String XMLATTRNAME_LOOPINTO = "into";
	// the local table name is ${loop var}+'@' -> no name collision with a user-defined var
	private final static char LOOPINTO_SEPARATOR = '@';

	private MacroProviderIF globalMacHandler;

	// whether macro substitution should take place or not
	private boolean macroProcessing;

    /**
     * Constructor that takes a global MacroHandler for macro substitution.
     * 
     * @param macHandler a global MacroHandler
     */
	public XMLConditionParser(MacroProviderIF macHandler) {
		// Macro substitution is on by default, so content and attribute values are expanded unless
		// the two-argument constructor turns it off.
		this(macHandler, true);
	}

    /**
     * Constructor that takes a global MacroHandler and a {@code macroProcessing} flag.
     * 
     * @param macHandler a global MacroHandler
     * @param macroProcessing the flag to switch macro processing on/off
     */
	public XMLConditionParser(MacroProviderIF macHandler, boolean macroProcessing) {
		globalMacHandler = macHandler;
		this.macroProcessing = macroProcessing;
	}

	// checks macros during substitution
	private boolean checkSyntax = true;
	
	/**
	 * Controls the MacroReader's checkSyntax parameter.
	 * 
	 * @param checkSyntax whether or not syntax checks should be
	 * performed during macro expansion
	 * @see MacroReader
	 */
	public void setCheckSyntax(boolean checkSyntax) {
		this.checkSyntax = checkSyntax;
	}
	/** 
	 * Returns a boolean showing whether syntax checks are performed
	 * Is {@code true} by default.
	 * 
	 * @return Returns the checkSyntax flag
	 */
	public boolean getCheckSyntax() {
		return checkSyntax;
	}

	/**
	 * The method that triggers the XMLCondition parser.
	 * 
	 * @param element the original XML element, not modified
     * @return the preprocessed XML element containing the result
     * of the preprocessing
     * @throws ParserException illegal conditional constructs or failed macro substitution
	 */
	public XMLElementIF process(XMLElementIF element) 
		throws ParserException {
		// The global handler is the outermost scope. Every for-each level wraps it in a
		// MacroDelegator, so nested loops still see outer macros.
		return process(element, globalMacHandler);
	}

	/**
	 * @param element the original element
	 * @param macHandler the local MacroHandler 
	 * @return the processed XML element
	 * @throws ParserException illegal elements (undefined conditions and attributes
	 * that form invalid loops)
	 */
	private XMLElementIF process(
		XMLElementIF element, MacroProviderIF macHandler) 
		throws ParserException {
		
		/* Duplicate the element: new element with the same name, content
		 * and attributes (note: substitute macros also in those!) */
		XMLElementIF result = duplicate(element, macHandler);

		// add children
		addChildren(element, result, macHandler);

		return result;
	}

	/**
	 * Adds all the children of {@code element} to {@code father}, resolving
	 * the conditional constructs among them.
	 * 
	 * @param element the original element being processed
	 * @param father the father that the children are sent to
	 * @param macHandler the macroHandler
	 * @throws ParserException various casting problems (eg undefined variables)
	 */
	private void addChildren(XMLElementIF element, XMLElementIF father, MacroProviderIF macHandler) 
		throws ParserException {
		// Children are handled in document order. Conditional elements are not copied: only the
		// children they select are added to father.
		for (Iterator it = element.getSubElements(); it.hasNext(); ) {
			XMLElementIF sub = (XMLElementIF)it.next();
			addChild(sub, father, macHandler);
		}
	}

	/**
	 * Calls {@code addChild} for all children of {@code element}, handling
	 * macro substitution to the content. For this purpose, the father's content
	 * is appended with the (probably substituted) content.
	 * 
	 * @param element the current XMLElement being processed
	 * @param father  XMLElement, whose children we would like to add
	 * @param macHandler macroHandler
	 * @throws ParserException various casting problems (eg undefined variables)
	 */
	private void addChildrenCont(XMLElementIF element, XMLElementIF father, MacroProviderIF macHandler) 
		throws ParserException {
		// The selected children are added first and the construct's own content is appended to
		// father's content afterwards. The if/when/otherwise/for-each element itself never appears
		// in the result.
		addChildren(element, father, macHandler);
		String content = element.getContent();
		if (content != null) {
			if (this.macroProcessing) {
				content = substitute(content, macHandler);
			}
			father.addContent(content);
		}
	}

    /**
     * Calls {@code process} for suitable children of {@code element},
     * and adds the result to {@code father}.
     * 
     * @param element the current XML element being processed by
     * process(XMLElement)
     * @param father the XML element to be credited with the
     * result (processed children)
     * @param macHandler macroHandler
     * @throws ParserException various casting problems (eg
     * undefined variables)
     */
	private void addChild(XMLElementIF element, XMLElementIF father, MacroProviderIF macHandler)
		throws ParserException {
		String name = element.getName();
		
		// Names are compared case-sensitively. An "if" whose test is false drops its children and
		// content. An "if" without a test attribute throws.
		if (name.equals(XMLTAGNAME_IF)) {
		//  if element
			if (checkCondition(element, macHandler))
				addChildrenCont(element, father, macHandler);
		}

		else if (name.equals(XMLTAGNAME_CHOOSE)) {
		//  choose element
			processChoose(element, father, macHandler);
		}

		else if (name.equals(XMLTAGNAME_FOREACH)) {
			processLoop(element, father, macHandler);
		}

		else {
			// Any other element is copied recursively with the current handler, so macros inside a
			// loop body resolve to the current row.
			element = process(element, macHandler);
			father.add(element);
		}
	}
	
    /**
     * Processes a choose element. The result is added to
     * {@code father}. Macro substitution takes care of the
     * current content, too.
     * 
     * @param element the element to be processed
     * @param father the result is appended to this element
     * @param macHandler macroHandler
     * @throws ParserException various casting problems (eg
     * undefined variables)
     */
	private void processChoose(XMLElementIF element, XMLElementIF father, MacroProviderIF macHandler)
		throws ParserException {

	   // Only the first satisfied "when" is emitted. Once operate is false, the && skips
	   // checkCondition, so the tests of later "when" elements are neither substituted nor
	   // evaluated.
	   boolean operate = true;
	   // 'operate' means:
	   // operation (eg macro expansion & add to father) is still switched on for that
	   // element/child

		// look at all when/otherwise child elements
		for (Iterator it = element.getSubElements(); it.hasNext(); ) {
			XMLElementIF sub = (XMLElementIF)it.next();
			String name = sub.getName();

			if (name.equals(XMLTAGNAME_WHEN)) {
				if (operate && checkCondition(sub, macHandler)) {
					// a "when" has been satisfied
					addChildrenCont(sub, father, macHandler);
					operate = false;
				}
				// else try next child
			}

			else if (name.equals(XMLTAGNAME_OTHERWISE)) {
				// The otherwise branch runs only if no "when" matched. Its position is checked
				// after its content has been added, so a misplaced otherwise throws 0062 even when
				// it was already emitted.
				if (operate)
					addChildrenCont(sub, father, macHandler);
				// "otherwise" must be the last child
				if (it.hasNext())
					throw new XMLIllegalConditionException("msg.parse.0062");
			}

			else throw new XMLIllegalConditionException("msg.parse.0060", name);
		}
	}

    /**
     * Analyzes a "for-each" structure and performs the
     * generation of the appropriate XML tags. During every
     * loop, the current XML content is appended to {@code father}.
     * A local MacroHandler is generated for each loop step, the
     * global MacroHandler is accessed as long as macro definitions
     * are not defined locally.
     * 
     * @param element the element to be processed
     * @param father the result is appended to this element
     * @param macHandler macroHandler
     * @throws ParserException various casting problems (eg
     * undefined variables)
     */
	private void processLoop(XMLElementIF element, XMLElementIF father, MacroProviderIF macHandler)
		throws ParserException {

		// variable name
		String looptable = element.getAttrStringNull(XMLATTRNAME_LOOPVARIABLE);
		// The "variable" attribute names the table to iterate. A failure from the handler is
		// rewrapped as a ParserException.
		MacroProviderIF.MacroIteratorIF loopIterator;
		try {
			loopIterator = macHandler.getValues(looptable);
		}
		catch (DiagException e) {
			throw new ParserException(e);
		}

		String loopvar = element.getAttrStringNull(XMLATTRNAME_LOOPINTO);
		// loop condition
		String loopcond = element.getAttrStringNull(XMLATTRNAME_TEST);

		// The body (children and content) is emitted once per table row that passes the optional
		// test. Without a test attribute every row is emitted, and an empty table emits nothing.
		while (loopIterator.hasNext()) {
			MacroProviderIF localHandler = loopIterator.next(); 
			// A new delegator per row makes the "into" prefix resolve to this row only. With
			// into="row", ${row@cde} reads "cde" from the row handler and any other name goes to
			// the enclosing handler.
			MacroProviderIF currHandler = 
				new MacroDelegator(localHandler, loopvar, macHandler);

			if (loopcond == null || checkCondition(loopcond, currHandler)) {
				addChildrenCont(element, father, currHandler);
			}
		} // for each element in the table
	}

	/**
	 * Resolves macros prefixed with the loop variable and the separator
	 * through the local handler, all others through the parent.
	 */
	private static class MacroDelegator implements MacroProviderIF {
		private MacroProviderIF localHandler;
		private MacroProviderIF parent;
		private String varName;
		
		public MacroDelegator(MacroProviderIF localHandler, String varName, MacroProviderIF parent) {
			this.localHandler = localHandler;
			// The separator is appended here, so into="row" yields the prefix "row@". A missing
			// "into" attribute yields "null@" through string concatenation.
			this.varName = varName + LOOPINTO_SEPARATOR;
			this.parent = parent;
		}

		public String getValue(String name, String[] args) throws DiagException {
			String trailer = getTrailer(name);
			if (trailer!= null) {
				return localHandler.getValue(trailer, args);
			}
			else {
				return parent.getValue(name, args);
			}
		}

		public String hasArguments(String name) throws DiagException {
			String trailer = getTrailer(name);
			if (trailer!= null) {
				return localHandler.hasArguments(trailer);
			}
			else {
				return parent.hasArguments(name);
			}
		}

		public boolean expandRecursively(String name) throws DiagException {
			String trailer = getTrailer(name);
			if (trailer!= null) {
				return localHandler.expandRecursively(trailer);
			}
			else {
				return parent.expandRecursively(name);
			}
		}

		public MacroIteratorIF getValues(String name) throws DiagException {
			String trailer = getTrailer(name);
			if (trailer!= null) {
				return localHandler.getValues(trailer);
			}
			else {
				return parent.getValues(name);
			}
		}

		/**
		 * For the prefix "row@", the name "row@cde" gives "cde" and "row@" gives "". Only a null
		 * result falls through to the parent handler.
		 */
		private String getTrailer(String name) {
			if (!name.startsWith(varName))
				return null;
			name = name.substring(varName.length());
			return name;
		}
	}

	/**
	 * Copies the name, content and attributes but not the children; addChildren supplies those.
	 * Attribute values are substituted as well as content, and null values are stored unchanged.
	 */
	private XMLElementIF duplicate(XMLElementIF element, MacroProviderIF macHandler) 
		throws ParserException {
		XMLElementIF result = XMLAdmin.createXMLElement();
		
		result.setName(element.getName());
		String value = element.getContent();
		if (value != null && this.macroProcessing) {
			value = substitute(value, macHandler);
		}
		result.setContent(value);
		
		Iterator it = element.getAttrNames();
		while (it.hasNext()) {
			String attrName = (String)it.next();
			value = element.getAttrStringNull(attrName);
			if (value != null && this.macroProcessing) {
				value = substitute(value, macHandler);
			}
			result.setAttr(attrName, value);
		}

		return result;
	}
	
    /**
     * Checks the condition assigned to {@code element},
     * evaluating the "test" attribute.
     * 
     * @param element some XMLElement, not necessarily the current
     * one
     * @param macHandler macroHandler
     * @return whether or not the condition has been satisfied
     * @throws ParserException various casting problems as well
     * as an undefined condition
     */
	private boolean checkCondition(XMLElementIF element, MacroProviderIF macHandler) 
		throws ParserException {

		// A missing test attribute is an error (0060 without an argument), never treated as false.
		String condition = element.getAttrStringNull(XMLATTRNAME_TEST); 

		if (condition == null)
			throw new XMLIllegalConditionException("msg.parse.0060");

		return checkCondition(condition, macHandler);

	}

	/**
	 * Analyzes {@code condition} by the Calculator
	 * 
     * @param condition XML attribute that is evaluated by the
     * Calculator
     * @param macHandler macroHandler
	 * @return whether or not the condition has been satisfied
	 * @throws ParserException various casting problems
	 * 
	 * @see Calculator
	 */
	private boolean checkCondition(String condition, MacroProviderIF macHandler)
		throws ParserException {

		// Conditions are always substituted, even when macroProcessing is off, because the
		// Calculator needs literal values.
		condition = substitute(condition, macHandler);

		return Calculator.getCalculator().evaluateBoolean(condition);
	}

	private String substitute(String input, MacroProviderIF macHandler) throws ParserException {
		// checkSyntax is read on every call, so setCheckSyntax affects all later substitutions of
		// this parser.
		return MacroReader.substitute(input, macHandler, this.checkSyntax);
	}

}
