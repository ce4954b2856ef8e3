package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.WrapperIOException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;

/**
 * Reader for reading macros.<p>
 * 
 */
public class MacroReader extends Reader implements MsgIdConstants, ParseTraceIF {


  /**
   * Field containing the version info. 
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/MacroReader.java#2 $";    


  /**
   * '$' starts every macro form: $name, $n, $(name), $(name:default), $(n) and $[expression].
   */
  private static final char MACRO_START = '$';
  private static final char MACRO_BRA    = '(';
  private static final char MACRO_KET    = ')';
  /**
   * Argument lists use the same bracket as bracketed names, so in "$(f)(x)" the second "(" opens
   * an argument list only if f declares arguments.
   */
  private static final char MACRO_ARGBRA = '(';
  private static final char MACRO_ARGKET = ')';
  /**
   * An expression ends at the first ']'; brackets inside it are not counted.
   */
  private static final char MACRO_EXPRBRA = '[';
  private static final char MACRO_EXPRKET = ']';



  //-----------------------------------------------------------------------------
  // Construction and input
  //-----------------------------------------------------------------------------


  /**
   * Constructor for symbolic macros only.
   * @param macHandler  Methods to resolve a macro.
   */
  public MacroReader(MacroProviderIF macHandler) {
    this.macHandler = macHandler;
  }


  private MacroProviderIF macHandler = null;


  /**
   * Constructor for symbolic macros only.
   * @param reader      Content to be parsed.
   * @param macHandler  Methods to resolve a macro.
   */
  public MacroReader(Reader reader, MacroProviderIF macHandler)  {
    this(macHandler);
    open(reader);
  }


  /**
   * Constructor for symbolic macros only.
   * @param string      Content to be parsed.
   * @param macHandler  Methods to resolve a macro.
   */
  public MacroReader(String string, MacroProviderIF macHandler)  {
    this(macHandler);
    open(string);
  }


  /**
   * Open reader to macro body.
   */
  public void open(Reader reader) {
    // Replaces whatever was on the input stack, including unfinished expansions.
    inputStack.init(reader);
  }


  /**
   * Open reader to macro body.
   */
  public void open(String string) {
    inputStack.init(new StringReader(string));
  }


  /**
   * Close reader to macro file.
   */
  public void close() throws IOException {
    inputStack.close();
  }


  private MacroInputStack inputStack = new MacroInputStack();


  //-----------------------------------------------------------------------------
  // Options
  //-----------------------------------------------------------------------------


  /**
   * Sets a flag specifying whether the syntax shall be checked.<p>
   * If the syntax is checked, syntax errors (and undefined symbols) will result in an exception,
   * otherwise upcoming unexpanded symbols and syntax errors are simply passed to the output.
   */
  public void setCheckSyntax(boolean checksyntax) {
    this.checksyntax = checksyntax;
  }


  /**
   * Returns the flag specifying whether the syntax shall be checked.
   */
  public boolean getCheckSyntax() {
    return checksyntax;
  }


  /**
   * Flag whether syntax errors and undefined symbols result in an exception. 
   */
  private boolean checksyntax = true;


  /**
   * Sets a flag specifying whether macros must be enclosed in brackets.<p>
   * If set, symbols of the form $name are not expanded but passed to the output.
   */
  public void setNeedBrackets(boolean needbrackets) {
    this.needbrackets = needbrackets;
  }


  /**
   * Returns the flag specifying whether macros must be enclosed in brackets.
   */
  public boolean getNeedBrackets() {
    return needbrackets;
  }


  /**
   * Flag whether only symbols enclosed in brackets are expanded. 
   */
  private boolean needbrackets  = false;


  //-----------------------------------------------------------------------------
  // Macro substitution
  //-----------------------------------------------------------------------------


  /**
   * Static method to substitute all macros in a string.
   * @param string         string with macros
   * @param macHandler  Methods to resolve a macro.
   */
  public static String substitute(String string, MacroProviderIF macHandler) throws ParserException {
    return substitute(string, macHandler, true);
  }


  /**
   * Static method to substitute all macros in a string.
   * @param string         string with macros
   * @param macHandler  Methods to resolve a macro.
   * @param checksyntax   a flag indicating whether the syntax of the macro body is to be checked
   */
  public static String substitute(String string, MacroProviderIF macHandler, boolean checksyntax) throws ParserException {
    MacroReader mreader = new MacroReader(macHandler);
    mreader.setCheckSyntax(checksyntax);
    return mreader.substitute(string);
  }


  /**
   * Method to substitute all macros in a string.
   * The reader is opened on the string.
   * @param string         string with macros
   */
  public String substitute(String string) throws ParserException {
    // Reopens on the string, so any input this reader had before is discarded.
    open(string);
    try {
      StringBuffer str = new StringBuffer();
      int c;
      while ((c = doRead()) != -1) str.append((char)c);
      return str.toString();
    }
    catch (IOException e) {
      // Only I/O failures are wrapped here; macro and syntax errors from doRead pass through as
      // they are.
      throw new ParserException(PPARSE0007, new FileException(e));
    }
  }


  //-----------------------------------------------------------------------------
  // read
  //-----------------------------------------------------------------------------


  private StringBuffer strBuffer = new StringBuffer(256);     // string buffer for symbol processing


  /**
   * Macro substitution of characters.<p>
   * Characters that are no macro symbols, are written to the output.<p>
   * Symbols of the form $(name) and $(name:defvalue) are tried to identify and substituted by
   * their values. if they are unknown, they are substituted by the defaultvalue, if one was specified
   * as $(name:defvalue), or otherwise a MacroException is thrown, if the checksyntax flag is set.
   */
  public int read() throws IOException {
    try {
      // Parse errors are rethrown as IOException so read keeps the Reader signature.
      return doRead();
    }
    catch (DiagException mex) { 
      throw new WrapperIOException(mex);
    }
  }

  /**
   * State machine reading the next output character, expanding macros on the way.
   */
  private int doRead() throws ParserException, IOException {
    int     state;            // state of character processing
    int     c;                // character
    int     bracnt;           // nesting number of brackets

    String  macname;          // name of a macro
    Vector  argvec;           // vector of macro arguments
    int     index;            // position at one of the ':' in the $(name:defvalue) sequence, or of the '(' in the $(name(arg1, ..., argN)) sequence
    String  argControl;       // string describing the purpose of the arguments

    // start in STATE 0: expect any but a '$'
    state   = 0;
    // All state is local: a call either returns one output character or pushes partial text back
    // onto the stack, so nothing carries over between calls. One call may consume a whole macro
    // and its expansion before it returns.
    bracnt  = 0;
    macname = null;
    argvec  = new Vector();
    index   = 0;
    argControl = null;
    for (;;) {
      c = inputStack.getChar();
      // Checked after each character: text from a non-recursive expansion comes back unchanged,
      // including any '$'. Once that reader is exhausted it is popped and the enclosing reader
      // decides again.
      if (!inputStack.expandMacros()) return c;  // = read the pure input stream without macro processing ?
      switch (state) {

        case 0: // default state
                if (c == MACRO_START) {
                  bracnt  = 0;
                  macname = null;
                  argvec.clear();
                  index   = 0;
                  argControl = null;
                  // strBuffer collects the raw text after '$'; it is reused across macros and
                  // cleared here.
                  strBuffer.delete(0, strBuffer.length());
                  state   = 1;
                }
                else {
                  return c;
                }
                break;

        case 1: // just read a '$'
                if (c == MACRO_BRA) {    // macro in brackets: ()
                  bracnt = 1;
                  state  = 20;
                } 
                else if (c == MACRO_EXPRBRA) {    // arithmetic expression: []
                  bracnt = 1;
                  state  = 30;
                } 
                else if (c != -1 && Character.isDigit((char)c)) {    // numbered macro argument
                  state     = 15;
                } 
                else if (c == MACRO_START) {    // just read another '$'
                  // "$$" produces one '$' and the second '$' is consumed, so "$$x" reads as "$x"
                  // without expansion.
                  return MACRO_START;
                } 
                else if (c == -1 || !isIdentifierStart((char)c)) {    // illegal character
                  if (checksyntax) throw new MacroException(PPARSE0001, "" + c);
                  unGetChar(c); return MACRO_START;
                }
                else {
                  state = 10;
                }
                // The first character is kept in all remaining cases, so for bracketed forms
                // strBuffer starts with "(" or "[", which later substrings skip by starting at
                // index 1.
                strBuffer.append((char)c);
                break;

        case 10: // expecting letters or digits
                // A '(' opens an argument list only if the name is known and declares arguments;
                // macname is set as a side effect. index points past the '(' appended below: for
                // "$f(a,b)" strBuffer is "f(" and index 2.
                if (c == MACRO_ARGBRA && ((argControl = wrapHasArguments(macname = strBuffer.toString())) != null)) {    // start message arguments
                  bracnt = 1;
                  state  = 11;
                  index  = strBuffer.length()+1;
                } 
                else if (c == -1 || !isIdentifierPart((char)c)) {    // illegal character or end of stream
                  // The terminating character is pushed back before anything is pushed on top, so
                  // it is served after the expansion or after the literal name.
                  unGetChar(c);                            // push back the character
                  if (macname == null) macname = strBuffer.toString();
                  // A name that is not expanded is pushed back and '$' returned, so "$name" passes
                  // through literally; with needbrackets this always happens.
                  if (needbrackets || !expandMacro(macname, null)) { // symbol may not be known
                    pushString(macname); 
                    return MACRO_START;
                  }
                  state = 0;
                  break;
                }
                strBuffer.append((char)c);
                break;

        case 11: // expecting macro arguments
                if (c == MACRO_ARGBRA) {
                  bracnt++;
                }
                else if (c == ',' && bracnt == 1) {
                  argvec.add(strBuffer.substring(index));
                  index = strBuffer.length()+1;
                }
                else if (c == MACRO_ARGKET) {
                  if (--bracnt == 0) {                                                      // last argument
                    // The closing ')' is not yet appended, so in the example above the last
                    // argument is "b".
                    argvec.add(strBuffer.substring(index));
                    String[] args = (String[])argvec.toArray(new String[argvec.size()]);
                    if (!expandMacro(macname, null, args, argControl)) {
                      strBuffer.append((char)c);
                      // On failure the whole text, including ')', is pushed back with the current
                      // arguments, so numbered arguments inside it still resolve when it is read
                      // again.
                      inputStack.pushString(strBuffer.toString(), true);
                      return MACRO_START;
                    }
                    state = 0;
                    break;
                  }
                }
                else if (c == -1) {
                  // End of input inside an argument list: PPARSE0002 with checksyntax, otherwise
                  // the text read so far passes through after the '$'.
                  String remainder = strBuffer.toString();
                  if (checksyntax) {
                    throw new MacroException(PPARSE0002, remainder);
                  }
                  pushString(remainder);
                  return MACRO_START;
                }
                strBuffer.append((char)c);
                break;

        case 15: // numbered macro argument
                if (c != -1 && Character.isDigit((char)c)) {
                  strBuffer.append((char)c);
                } 
                else {
                  // The first non-digit is pushed back and belongs to the following text: "$12x"
                  // uses argument 12, followed by "x".
                  unGetChar(c);
                  macname = strBuffer.toString();
                  if (!expandMacroArg(macname)) {
                    pushString(macname);
                    return MACRO_START;
                  }
                  state = 0;
                }
                break;

        case 20: // expecting letters or digits inside brackets
                if (c != -1 && Character.isDigit((char)c)) {
                  state     = 25;
                } 
                else if (c == -1 || !isIdentifierStartInBrackets((char)c)) {
                  if (checksyntax) {
                    throw new MacroException((c==-1 ? PPARSE0003 : PPARSE0004), ""+MACRO_START+MACRO_BRA+c);
                  }
                  // Pushed back in reverse order: the '(' is served first, then c, so the output
                  // reads "$(" followed by c.
                  unGetChar(c); unGetChar(MACRO_BRA); return MACRO_START;
                }
                else {
                  state = 21;
                }
                strBuffer.append((char)c);

                break;

        case 21:
        case 22:
                // Only the first ':' starts the default value; later colons belong to the default.
                // Inside brackets every character but ')' is allowed, so in state 21 only end of
                // input reaches the error branch below.
                if (c == ':' && state != 22) {    // start default value
                  index = strBuffer.length();
                  state = 22;
                }
                else if (c == MACRO_BRA) {
                  bracnt++;
                }
                else if (c == MACRO_KET) {
                  // The closing ')' is still appended below, and the next character is examined in
                  // state 23 or 24.
                  if (--bracnt == 0) state+=2;
                }
                else if (c == -1 || (state == 21 && !isIdentifierPartInBrackets((char)c))) {
                  if (checksyntax) {
                    throw new MacroException((c==-1 ? PPARSE0003 : PPARSE0004), ""+MACRO_START+c);
                  }
                  unGetChar(c);
                  pushString(strBuffer.toString()); 
                  return MACRO_START;
                }
                strBuffer.append((char)c);
                break;

        case 23:
        case 24:
                String defvalue;
                if (state == 23) {                // read valid macro
                  // The character after the closing ')' is read before the name is evaluated. For
                  // "$(abc)" strBuffer is "(abc)" and macname "abc"; for "$(a:b)" index is 2,
                  // giving macname "a" and defvalue "b".
                  macname    = strBuffer.substring(1,strBuffer.length()-1);
                  defvalue   = null;
                }
                else {                            // read macro with default value
                  macname    = strBuffer.substring(1,index);
                  defvalue   = strBuffer.substring(index+1,strBuffer.length()-1);
                }
                // Here the '(' is not appended, so index equals the length: "$(f)(x)" gives
                // strBuffer "(f)", index 3 and argument "x". A default value is not used once
                // arguments follow.
                if (c == MACRO_ARGBRA && ((argControl = wrapHasArguments(macname)) != null)) {    // start message arguments
                  bracnt = 1;
                  state  = 11;
                  index  = strBuffer.length();
                }
                else {
                  // Pushed back first so the character follows the expansion.
                  unGetChar(c);
                  if (!expandMacro(macname, defvalue)) {
                    pushString(strBuffer.toString()); 
                    return MACRO_START;
                  }
                  state = 0;
                }
                break;

        case 25: // numbered macro argument inside brackets
                if (c == MACRO_ARGKET) {
                  // For "$(12)" strBuffer is "(12" and the argument number "12".
                  if (!expandMacroArg(strBuffer.substring(1))) {
                    strBuffer.append((char)c);
                    pushString(strBuffer.toString());
                    return MACRO_START;
                  }
                  state = 0;
                }
                else if (c != -1 && Character.isDigit((char)c)) {
                  strBuffer.append((char)c);
                } 
                else {
                  if (c != -1) strBuffer.append((char)c);
                  String remainder = strBuffer.toString();
                  if (checksyntax) {
                    throw new MacroException((c==-1 ? PPARSE0005 : PPARSE0006), "$"+remainder);
                  }
                  pushString(remainder);
                  return MACRO_START;
                }
                break;

        case 30: // expecting expression in square brackets
                if (c == MACRO_EXPRKET) {
                  // For "$[1+2]" strBuffer is "[1+2" and the expression "1+2".
                  if (!expandArithExpression(strBuffer.substring(1))) {
                    strBuffer.append((char)c);
                    pushString(strBuffer.toString());
                    return MACRO_START;
                  }
                  state = 0;
                }
                else if (c == -1) {
                  String remainder = strBuffer.toString();
                  if (checksyntax) {
                    throw new MacroException((c==-1 ? PPARSE0005 : PPARSE0006), 
                                             127 + remainder);
                  }
                  pushString(remainder);
                  return MACRO_START;
                }
                else {
                  strBuffer.append((char)c);
                }
                break;

        default:
                break;
      }
    }
  }


  /**
   * Checks, whether a character is a valid identifier start.
   */
  private boolean isIdentifierStart(char c) {
    return Character.isJavaIdentifierStart(c);
  }


  /**
   * Checks, whether a character is a valid identifier part.
   */
  private boolean isIdentifierPart(char c) {
    // '$' is a Java identifier part, so "$a$b" reads as the single name "a$b"; a further '$' only
    // starts a new macro after a non-identifier character.
    return Character.isJavaIdentifierPart(c);
  }


  /**
   * Checks, whether a character is a valid identifier start inside brackets.
   */
  private boolean isIdentifierStartInBrackets(char c) {
    // Inside brackets every character but ')' is accepted, including spaces and '(', so names and
    // defaults are free text.
    return c != MACRO_KET;
  }


  /**
   * Checks, whether a character is a valid identifier part inside brackets.
   */
  private boolean isIdentifierPartInBrackets(char c) {
    return c != MACRO_KET;
  }


  //-----------------------------------------------------------------------------
  // unGetChar
  //-----------------------------------------------------------------------------


  /**
   * Push back a character read from the sequence.
   * The character to unget must have been previously served by {@link #read}.  
   */
  protected void unGetChar(int c) {
    // End of input is never pushed back. At most two characters in a row may be pushed back to the
    // same reader.
    if (c != -1)
      inputStack.unGetChar(c);
  }


  /**
   * Pushes back a string to the sequence. 
   */
  protected void pushString(String string) {
    inputStack.pushString(string);
  }


  //-----------------------------------------------------------------------------
  // substitute name with value
  //-----------------------------------------------------------------------------


  /**
   * Expands a defined macro, by replacing it with the macro body.<p>
   * The result of the expansion is pushed back and will be passed to the output.
   * @param   name        The name of the macro.
   * @param   defval      The default value, if the macro is not defined, or null.
   */
  private boolean expandMacro(String name, String defval) throws ParserException {
    return expandMacro(name, defval, null, null);
  }


  /**
   * Expands a defined macro, by replacing it with the macro body.<p>
   * The result of the expansion is pushed back and will be passed to the output.
   * @param   name        The name of the macro.
   * @param   defval      The default value, if the macro is not defined, or null.
   * @param   args        The macro arguments or null.
   * @param   argControl  Arguments marked with 'p' are not expanded.
   */
  private boolean expandMacro(String name, String defval, String[] args, String argControl) throws ParserException {
    // A macro already open on the stack above the nearest argument expansion is not expanded
    // again, and its reference passes through literally: with a defined as "$a x", "$a" gives "$a
    // x".
    if (inputStack.isExpanded(name)) {
      trc.debug(getClass(), "Inhibit recursive expansion of '" + name + "'");
      return false;
    }
    boolean recursive;
    try {
      recursive = macHandler.expandRecursively(name);
    }
    catch (DiagException ex) {
      if (ex instanceof UnknownMacroException) throw (UnknownMacroException)ex;
      throw new ParserException(PPARSE0008, ex);
    }
    
    trc.debug(getClass(), "Expand macro '" + name + "' " + (recursive ? "" : "non-") + "recursively");
    
    if (args != null) {
      for (int i=0; i<args.length; i++) {
        
        // Arguments whose position in argControl holds 'p' are passed unsubstituted; positions
        // beyond the end of argControl are always substituted. argControl must be non-null
        // whenever args is.
        if (i < argControl.length() && argControl.charAt(i) == 'p') continue;
        
        String arg = args[i];
        // Each argument is substituted by a separate reader, so neither this stack's recursion
        // guard nor its numbered arguments apply inside it; the array is updated in place.
        args[i] = substitute(arg, macHandler, checksyntax);
        trc.debug(getClass(), "Expanded macro argument " + i + " '" + arg + "' to '" + args[i] + "'");
      }
    }
    String macdef;
    try {
      macdef = getValue(name, args);
    }
    catch (UnknownMacroException e) {
      // A default value is used only for an unknown macro; without one, with checksyntax off, the
      // reference passes through literally.
      if (defval == null) {
        if (!checksyntax) return false;
        throw e;
      }
      macdef = defval;
    }
    // The recursive flag becomes the new reader's expansion switch, so a non-recursive value is
    // output verbatim; the arguments travel with it so "$0" inside the value resolves.
    inputStack.pushExpansion(name, macdef, recursive, args);
    return true;
  }


  /**
   * Expands a numbered macro argument, by replacing it with the argument value.<p>
   * Without arguments on the top reader, the number is expanded as macro name.
   * @param   string      The number of the argument.
   */
  private boolean expandMacroArg(String string) throws ParserException {
    // Without arguments on the top reader the digits are looked up as a macro name: "$1" asks for
    // macro "1".
    if (inputStack.getArgs() == null) return expandMacro(string, null, null, null);
    // Only digits reach here, but more than fit in an int make parseInt throw
    // NumberFormatException.
    int nr = Integer.parseInt(string);
    try {
      String argdef = inputStack.getArg(nr);
      // Argument values are pushed with a null name, which ends the recursion guard's search.
      inputStack.pushArgExpansion(argdef);
      return true;
    }
    catch (MacroException e) {
      if (!checksyntax) return false;
      throw e;
    }
  }


  /**
   * Expands an arithmetic expression, by replacing it with its result.<p>
   * The result of the expansion is pushed back and will be passed to the output.
   * @param   expression        expression
   */
  private boolean expandArithExpression(String expression) throws ParserException {
    try {
      // The expression is macro-substituted by a new reader with default settings, so checksyntax
      // is on and needbrackets off there whatever this reader uses. The result is pushed with
      // expansion on and is scanned for macros again.
      String result = Calculator.getCalculator().evaluateString(new MacroReader(expression, macHandler));
      trc.debug(getClass(), "Evaluate '" + expression + "' to '" + result + "'");
      inputStack.pushString(result);
      return true;
    }
    catch (ParserException e) {
      if (!checksyntax) return false;
      throw e;
    }
  }


  /**
   * Returns the value of a defined macro.
   * @param   name        The name of the macro.
   */
  private String getValue(String name, String[] args) throws ParserException {
    String result;
    try {
      // Built-in DefaultMacro names are tried first and take precedence over the provider.
      result = DefaultMacro.getValue(name, args);
    }
    catch (UnknownMacroException e) {
      if (macHandler == null) {
        throw e;
      }
      try {
        result = macHandler.getValue(name, args);
      }
      catch (DiagException ex) {
        if (ex instanceof UnknownMacroException) throw (UnknownMacroException)ex;
        throw new ParserException(PPARSE0008, ex);
      }
    }
    // A null value from a provider is rejected instead of being output.
    if (result == null) throw new IllegalMacroValueException(name);
    return result; 
  }


  /**
   * Returns a string specifying which arguments are macro arguments, which are function arguments,
   * or null, if the symbol has no arguments or is unknown.
   * @param   name        The name of the macro.
   */
  private String wrapHasArguments(String name)  throws ParserException {
    try {
      return hasArguments(name);
    }
    catch (UnknownMacroException e) {
      // An unknown name just means no argument list, so the '(' is read as ordinary text.
      return null;
    }
  }


  /**
   * Returns a string specifying which arguments are macro arguments, which are function arguments,
   * or null, if the symbol has no arguments.
   * @param   name        The name of the macro.
   */
  private String hasArguments(String name) throws ParserException {
    try {
      try {
        return DefaultMacro.hasArguments(name);
      }
      catch (UnknownMacroException unknown) {
        if (macHandler == null) {
          throw unknown;
        }
        return macHandler.hasArguments(name);
      }
    }
    catch (UnknownMacroException unknown) {
      // This catch comes before DiagException so an unknown name is rethrown as it is instead of
      // being wrapped as PPARSE0008.
      throw unknown; 
    }
    catch (DiagException ex) {
      throw new ParserException(PPARSE0008, ex);
    }
  }


  //-----------------------------------------------------------------------------
  // Read methods
  //-----------------------------------------------------------------------------


  /**
   * Reads characters into an array.
   * @return the number of characters read, -1 if no character has been read
   */
  public int read(char[] cbuf, int off, int len) throws IOException {
    int i;
    int c;
    // Stops at end of input and returns the count stored so far; if nothing was stored the result
    // is -1.
    for (i=0 ; i<len && (c = read()) != -1 ; i++) {
      cbuf[off+i] = (char)c;
    }
    if (i == 0) return -1;
    return i;
  }


  /**
   * Do read methods support marks?.
   */
  public boolean markSupported() {
    return false;
  }


}
