package com.sap.sdt.util.parse;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Stack;

/**
 * Stack of {@link MyReader}s, used by {@link MacroReader}.
 * Characters are always served by the top stack entry; nested macro
 * expansions are pushed on top of the reader they were found in.<p>
 */
class MacroInputStack extends Stack implements MsgIdConstants {


  /**
   * Field containing the version info. 
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/MacroInputStack.java#2 $";


  /**
   * Maximal number of characters that can be ungotten one after another. 
   */
  private final int MAXUNGETS = 2;


  /**
   * MacroInputStack constructor.
   */
  public MacroInputStack() {
  }


  /**
   * Initializes a Macro stack with a Reader that will be pushed on top of an empty stack. 
   */
  public void init(Reader reader) {
    // Entries left from earlier input are discarded, so the new reader becomes the only, bottom
    // entry, with no macro arguments.
    clear();
    pushReader(reader);
  }


  /**
   * Closes the content of the macro stack. 
   */
  public void close() throws IOException {
    while (!empty()) {
      // Readers are closed from the top down, and each is popped only after its close succeeded;
      // if a close throws, that reader and all below it stay on the stack.
      MyReader reader = (MyReader)peek();
      reader.close();
      pop();
    }
  }


  /**
   * Returns the next character from the stack or -1, if the stack is empty. 
   */
  public int getChar() throws IOException {
    // An exhausted reader is popped and reading continues in the one below, so the end of a nested
    // expansion is invisible to the caller; -1 comes back only once every entry is used up.
    while (!empty()) {
      MyReader reader = (MyReader)peek();
      int c = reader.getChar();
      if (c != -1) return c;
      pop(); 
    }
    return -1;
  }


  /**
   * Ungets a character to the last pushed Reader.
   * This Reader shall serve the character again.
   * The character to unget must have been previously served by {@link #getChar}.  
   */
  public void unGetChar(int c) {
    // End of input is never pushed back; the next getChar reports it again by itself.
    if (c == -1) return;
    // With nothing left on the stack, an empty string reader is pushed to hold the character.
    if (empty()) pushString("");
    // The character goes to the current top reader, which need not be the one that served it, so
    // callers must unget before pushing anything else.
    MyReader myreader = (MyReader)peek();
    myreader.unGetChar(c);
  }


  /**
   * Pushes the expansion of a symbolic macro.
   * @param  macName                   The name of the symbolic macro or null, if the expansion does not belong to a symbolic macro.
   * @param  content                   The expansion.
   * @param  expandMacros              = true, macros in the expansion are expanded.
   * @param  args                      The macro arguments or null.
   */
  public void pushExpansion(String macName, String content, boolean expandMacros, String[] args) {
    pushExpansion(macName, new StringReader(content), expandMacros, args);
  }


  /**
   * 
   * @param  macName                   The name of the symbolic macro or null, if the expansion does not belong to a symbolic macro.
   * @param  reader                    The input stream.
   * @param  expandMacros              = true, macros in the expansion are expanded.
   * @param  args                      The macro arguments or null.
   */
  private void pushExpansion(String macName, Reader reader, boolean expandMacros, String[] args) {
    MyReader myreader = new MyReader(macName, reader, expandMacros, args);
    push(myreader);
  }


  /**
   * Pushes a new root Reader - macro arguments passed to calling macros are not visible.
   */
  public void pushReader(Reader reader) {
    // The name "" is not null, so isExpanded searches past this entry; null arguments hide any
    // arguments of readers below.
    pushExpansion("", reader, true, null);
  }


  /**
   * Pushes a new expanded Reader - macro arguments passed to calling macros are visible, if useoldargs is set.
   */
  public void pushString(String str, boolean useoldargs) {
    // With useoldargs the new string sees the arguments of the current top reader, so a "$1"
    // inside it still resolves; this needs a non-empty stack, as peek throws EmptyStackException
    // otherwise.
    String[] args = null;
    if (useoldargs) {
      MyReader myreader = (MyReader)peek();
      args = myreader.getArgs();
    }
    pushExpansion("", str, true, args);
  }


  /**
   * Pushes a new expanded Reader - macro arguments passed to calling macros are not visible.
   */
  public void pushString(String str) {
    pushString(str, false);
  }


  /**
   * Pushes the expansion of a macro argument.
   * @param  content                   The expansion.
   */
  public void pushArgExpansion(String content) {
    // The null name marks an argument expansion: isExpanded stops its search here, and with null
    // arguments a "$1" inside the argument value is looked up as a macro name.
    pushExpansion(null, new StringReader(content), true, null);
  }


  /**
   * Returns true, if a macro is currently expanded inside the stack.
   */
  public boolean isExpanded(String macName) {
    // Searches from the top down and stops at the first argument expansion, whose name is null;
    // only entries above it count. macName must not be null.
    for (int i=size()-1; i>=0; i--) {
      MyReader myreader = (MyReader)get(i);
      String name = myreader.getMacName();
      if (name == null) break;
      if (macName.equals(name)) return true;
    }
    return false;
  }


  /**
   * Returns true, if macros shall be expanded by the top reader.
   */
  public boolean expandMacros() {
    // An empty stack counts as expanding, so doRead still runs its state machine on the final -1.
    if (empty())
      return true;
    MyReader myreader = (MyReader)peek();
    return myreader.getExpandMacros();
  }


  /**
   * Returns the macro argument with a specific number.
   * Used for calculation of macro arguments.
   * @param    nr              The number of the argument. 
   * @exception MacroException Argument is not an argument of the top reader.
   */
  public String getArg(int nr) throws MacroException {
    // Only the top reader's arguments are visible; on an empty stack peek throws
    // EmptyStackException rather than MacroException.
    MyReader myreader = (MyReader)peek();
    return myreader.getArg(nr);
  }



  /**
   * Returns the macro arguments of the top reader, or null, if there are none.
   * Used for recursive macro expansion.
   */
  public String[] getArgs() throws MacroException {
    MyReader myreader = (MyReader)peek();
    return myreader.getArgs();
  }



  /**
   * Class {@link MyReader} implements an input stream whose content is used by 
   * the {@link MacroInputStack}, using class {@link Reader} plus some additional information.
   */
  private class MyReader {

    /**
     * null for argument expansions, "" for root readers and pushed strings, otherwise the name of
     * the expanded macro.
     */
    private String macName;   // variable to remember the macro name, for recursion test

    private Reader reader;    // the reader

    private boolean expandMacros;

    private String[] args;    // the macro arguments or null, if there are none 

    /**
     * Constructor.
     */
    public MyReader(String macName, Reader reader, boolean expandMacros, String[] args) {
      this.macName = macName;
      this.reader = reader;
      this.expandMacros = expandMacros;
      this.args = args;
    }

    
    /**
     * Method to retrieve the macro name
     */
    public String getMacName() {
      return macName;
    }



    /**
     * Method to retrieve the arguments
     */
    public String[] getArgs() {
      return args;
    }



    /**
     * Returns true, if macros shall be expanded by this reader.
     */
    public boolean getExpandMacros() {
      return expandMacros;
    }



    /**
     * Method to close the reader
     */
    public void close() throws IOException {
      // Fields are cleared, so this reader must not be read from or ungotten to after close.
      macName   = null;
      reader.close();
      reader = null;
      args = null;
      ungets = null;
    }


    // file name and number of lines read
    private String fileName   = null;
    /**
     * Counts only newlines read from the underlying reader, so a newline served again after
     * unGetChar is not counted twice.
     */
    private int lineNumber    = 0;


    /**
     * Method to set the filename
     */
    public void setFileName(String fileName) {
      this.fileName = fileName;
    }


    /**
     * Method to get the filename
     */
    public String getFileName() {
      return fileName;
    }


    /**
     * Method to get the line number
     */
    public int getLineNumber() {
      return lineNumber;
    }



    /**
     * Holds MAXUNGETS characters, so at most two can be pushed back before one is read; a third
     * unGetChar in a row throws ArrayIndexOutOfBoundsException. MacroReader pushes back at most
     * two in a row: the character after "$(" and then the "(" itself.
     */
    private char[] ungets = new char[MAXUNGETS];    // array of characters ungotten
    private int    ungeti = 0;                      // index to next position in ungets array


    /**
     * Returns next character from stream. 
     */
    public int getChar() throws IOException {
      // Ungotten characters are served last in, first out, before any further input from the
      // reader.
      if (ungeti > 0) {
        return ungets[--ungeti];
      }
      else  {
        int c = reader.read();
        if (c == '\n') lineNumber++;
        return c;
      }
    }


    /**
     * Ungets a character to the reader.
     * The character to unget must have been previously served by {@link #getChar}.  
     */
    public void unGetChar(int c) {
      ungets[ungeti++] = (char)c;
    }


    /**
     * Returns the macro argument with a specific number.
     * Used for processing of macro arguments.
     * @param    nr              The number of the argument. 
     * @exception MacroException Argument is not an argument of the top reader.
     */
    public String getArg(int nr) throws MacroException {
      // Argument numbers are zero-based indexes: with arguments {"x","y"}, $0 gives "x", while $2
      // or a negative number fails with PPARSE0011; no arguments at all gives PPARSE0010.
      if (args == null)              throw new MacroException(PPARSE0010);
      if (nr >= 0 && nr < args.length)     return args[nr];
      throw new MacroException(PPARSE0011);
    }

  }


}
