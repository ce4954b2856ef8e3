package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.WrapperIOException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Stack;

/**
 * This class reads the content of a file with a Reader.
 * While reading it is checked for patterns. 
 * If a pattern is found it is replaced by a according substitution.
 * 
 */
public class PatternCharReader extends Reader implements MsgIdConstants {


  /**
   * RCS info
   */
  public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/PatternCharReader.java#2 $";
  

  /**
   * Converts a file with according pattern matcher to a new file
   * including the changes.
   * The original file is not replaced but can be replaced after conversion
   * by surrounding call.
   * @param infile  input file
   * @param outfile output file
   * @param pattMatch  patternMatcher with patterns
   * @throws ParserException   
   * @see #convert(java.io.File, java.io.File, CharMatcherIF)
   */
  public static void convert(String infile, String outfile, CharMatcherIF pattMatch) 
                             throws ParserException {
      convert(new File(infile),new File(outfile),pattMatch);                          	
  }
  

  /**
   * Converts a file with according pattern matcher to a new file
   * including the changes.
   * The original file is not replaced but can be replaced after conversion
   * by surrounding call.
   * @param infile  input file
   * @param outfile output file
   * @param pattMatch  patternMatcher with patterns
   * @throws ParserException   
   * @see java.io.Reader#read()
   */
  public static void convert(File infile, File outfile, CharMatcherIF pattMatch) 
                             throws ParserException {
    try {                           	
    // The pattern reader sits between the file and the line buffer, so substitutions happen before
    // lines are split and may themselves contain line breaks.
    PatternCharReader preader = 
      new PatternCharReader(new FileReader(infile),pattMatch); 
    BufferedReader in = new BufferedReader(preader);  
    BufferedWriter out = new BufferedWriter(new FileWriter(outfile));                          	
    String line; 
    while((line = in.readLine())!=null) {
      // readLine drops the original terminators, so every output line ends with "\n" whatever the
      // input used, including a last line that had none.
      out.write(line+"\n");
    }                     
    // Closing the buffered reader closes the pattern reader and, through it, the file reader.
    in.close();
    out.close();
    }
    catch(java.io.IOException e) {
      // Matcher errors arrive wrapped in WrapperIOException; unwrapping reports the original
      // diagnostic instead of the generic msg.parse.0007.
      if(e instanceof WrapperIOException) {
        throw new ParserException(((WrapperIOException)e).getDiagException());
      }
      throw new ParserException("msg.parse.0007",new FileException(e));
    }                 
  }


  /**
   * Converts a string according to the passed pattern matcher.
   * @param input   input string
   * @param pattMatch  patternMatcher with patterns
   * @return the converted string
   * @throws ParserException 
   */
  public static String convert(String input, CharMatcherIF pattMatch) 
                               throws ParserException { 
    PatternCharReader pReader = new PatternCharReader(new StringReader(input),pattMatch);       
    try {                           	                   
    StringBuffer str = new StringBuffer();  
    int c;                          	                   
    while((c = pReader.read())!=-1) {
      str.append((char)c);
    }                     
    return str.toString();
    }
    catch(java.io.IOException e) {
      if(e instanceof WrapperIOException) {
        throw new ParserException(((WrapperIOException)e).getDiagException());
      }
      throw new ParserException("msg.parse.0007",new FileException(e));
    }                 
  
 }

  /**
   * Creates the Reader and delegates the convertion to the pattern mather.
   * @param source   source Reader
   * @param pattMatch  patternMatcher with patterns
   * @see #read()
   */
  public PatternCharReader(Reader source, CharMatcherIF pattMatch) {      
    this.source = source;                        	
    this.pattMatch = pattMatch;
  }
  
  private Reader source;                          	
  private CharMatcherIF pattMatch;
    
  /**
   * Closes the source reader and releases the internal references. 
   * @throws IOException 
   */
  public void close() throws IOException { 
    source.close();
    source = null;
    pattMatch = null;
    inputStack = null;
  }

  /**
   * Pending text still to be returned, namely substitutions and unmatched leftovers, is read
   * before any further char from source.
   */
  private Stack inputStack = new Stack();

  /**
   * Overrites the read-method of Reader. 
   * Reads the next character, if ready.
   * @return the char as int
   * @throws IOException
   */
  public int read() throws IOException {                        	    
    try {                      	
      return doRead();                      	
    } catch(DiagException mex) {
      // Reader.read may only throw IOException, so matcher diagnostics are passed through inside a
      // WrapperIOException.
      throw new WrapperIOException(mex);
    }
  }

  
  private int doRead() throws java.io.IOException, DiagException {
    // Each call starts a fresh match attempt, so no partial match carries over from the previous
    // call.
    pattMatch.reset();
    String pattern = "";
    int n,c = -1,
        match = -1;
    // matches returns -1 while the buffer could still grow into a pattern, 0 when it cannot, and
    // otherwise the length of the matched prefix.
    while(match==-1) {
      if(( c = doReadStack())==-1) {
        match = 0;
        break;
      }  
      if(!shallExpand()) {
        // Do not check for pattern but assume no pattern,
        // because pattern was already expanded.
        match = 0;
        break;
      }
      pattern += (char) c;
      match = pattMatch.matches(pattern); 
    }
          
    n = pattern.length();      
    // Covers both a lone unmatched char and end of input, where pattern is empty and c is -1.
    if(match == 0 && n <= 1) {
      // no pattern
      return c;
    }  
    if(match<(n)) {
      // put not-matching chars to stack for later read   
      int start = (match == 0) ? 1 : match;
      String remainder = pattern.substring(start,n);
      // remainder is checked for patterns again
      inputStack.push(new MyStringReader(remainder,true));  
      if(match == 0) {
        // the pattern can't be a match
        return pattern.charAt(0);
      }  
    }    
    // match found
    pattern = pattern.substring(0,match);
    String substitute = pattMatch.getSubstitute(pattern);  
    boolean recursive = pattMatch.expandRecursive(pattern);
    // put substition on stack for later read   
    inputStack.push(new MyStringReader(substitute.substring(1),recursive));      
    // The first char goes out now and the rest waits on the stack.
    return substitute.charAt(0);                   	

  }

  private int doReadStack() throws IOException {
    int c;
    while(!(inputStack.empty())) {
      Reader curr = (Reader)inputStack.peek();    
      // A reader stays on top until it returns -1, so shallExpand sees the reader that supplied
      // the last char.
      if((c = curr.read())!=-1) {
        return c;
      }
      curr.close();
      inputStack.pop(); 
    }         
    return source.read();          
  }
    
  private boolean shallExpand() {
    if(inputStack.empty()) {
      return true;
    } else {
      return ((MyStringReader)inputStack.peek()).getRecursive();
    }
  }

  /**
   * Reads chars from the underlying stream.
   * @param cbuf the buffer
   * @param off  offset
   * @param len  lenght
   * @throws IOException	
   * @see #read()
   */
  public int read(char cbuf[], int off, int len) throws IOException {
    int c, i;
    for (i = 0; i < len; i++) {    
      // Chars are taken one at a time through read() so that every pattern rule applies; -1 is
      // returned only when nothing was read.
      if((c = read())==-1) {
        break;
      }
      cbuf[off+i] = (char)c;
    }  
    if(i==0) {
      return -1;
    } else {
      return i;
    }
  }

  /**
   * Marking is not supported.
   * @return false
   * @see java.io.Reader#markSupported()
   */    
  public boolean markSupported() { 
    return false;
  }
      
  private static class MyStringReader extends StringReader {

    private boolean recursive;
    
    public MyStringReader(String string, boolean recursive) {
      super(string);
      this.recursive = recursive; 
    }
    
    public boolean getRecursive() {
      return recursive;
    }
  
  }
}

/**
 * end of module
 */
