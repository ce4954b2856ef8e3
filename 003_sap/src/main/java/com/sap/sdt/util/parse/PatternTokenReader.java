package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

import java.util.Stack;

/**
 * This class reads tokens with a TokenReader.
 * While reading it is checked for patterns of sequences of tokens. 
 * If a pattern is found it is replaced by a according substitution of tokens.
 * 
 *
 */
class PatternTokenReader implements TokenReaderIF, MsgIdConstants {


  /**
   * RCS info
   */
  public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/PatternTokenReader.java#2 $";
  

  
    /**
     * Creates the Reader and delegates the convertion to the pattern mather.
     * @param source   source TokenReader
     * @param pattMatch  patternMatcher with patterns of sequences of tokens
     * @see #getToken()
     */
    public PatternTokenReader(TokenReaderIF source, TokenMatcherIF pattMatch) {      
      this.source = source;                        	
      this.pattMatch = pattMatch;
    }
    
    private TokenReaderIF source;                          	
    private TokenMatcherIF pattMatch;
      
    /**
     * Closes the source reader and releases the internal references. 
     * @see com.sap.sdt.util.parse.TokenReaderIF#close()
     */
    public void close() throws DiagException { 
      source.close();
      source = null;
      pattMatch = null;
      tokStack = null;
      tokens = null;
    }

    /**
     * Sets ignoreWhiteSpace.
     * @param ignwhitespace if true white space is ignored
     */
    public void setIgnoreWhiteSpace(boolean ignwhitespace) {
      // Only the source is affected; tokens already buffered on the stack or pushed back are
      // returned as they are.
      source.setIgnoreWhiteSpace(ignwhitespace);
    }

    /**
     * Sets recongnizeComments.
     * @param recognizecomments if true comments are returned as token
     */
    public void setRecognizeComments(boolean recognizecomments) {
      source.setRecognizeComments(recognizecomments);
    }

    
    /**
     * Sets readBooleanToken.
     * @param booleantoken if true boolean token are recognized
     */
    public void setReadBooleanToken(boolean booleantoken) {
      source.setReadBooleanToken(booleantoken);
    }
    
    private Stack tokStack = new Stack();

    /**
     * Reads and returns the nex token if ready.
     * @return the next token or null if ready
     * @see com.sap.sdt.util.parse.TokenReaderIF#getToken()
     */
    public TokenIF getToken() throws DiagException {
      try {      	
        // Every DiagException, even one that already is a ParserException, comes out wrapped in a
        // new ParserException.
        return doGetToken1();
      } catch(DiagException ex) {
        throw new ParserException(ex);
      }
    }


    TokenIF doGetToken1() throws DiagException {

      TokenIF token;     
      
      // A pushed-back token is returned first and is not run through the matcher again.
      if((token = ungettok) != null) {
        ungettok = null;
        return token;
      }
      
      pattMatch.reset();
      int n,
          match = -1;
      n = 0;
      while(match==-1) {
        token = doGetToken2();
        if(token == null) {
          match = 0;
          break;
        }
        // The buffer is reused across calls and grows in steps of 100, so the longest prefix tried
        // has no fixed limit.
        if(n>=tokens.length) {
          resizeTokenArray();
        }
        tokens[n++] = token;
        // matches returns -1 to ask for more tokens, 0 when no pattern can match, and a positive
        // value for the count of matched tokens.
        match = pattMatch.matches(tokens,n); 
      }
            
      // This also ends the stream: at end of input with nothing buffered, token is null and null
      // is returned.
      if(match == 0 && n <= 1) {
        // no pattern
        return token;
      }    
      if(match < n) {
        // put not-matching tokens to stack for later read   
        int start = (match == 0) ? 1 : match;
        TokenIF remTokens[] = new TokenIF[n-(start)] ;
        
        // Copied because tokens is overwritten by the next call while this remainder still waits
        // on the stack.
        System.arraycopy(tokens,start,remTokens,0,n-(start));
        tokStack.push(new ArrayTokenReader(remTokens));  
        if(match == 0) {
          // the pattern can't be a match
          return tokens[0];
        }
      }    
      // Only the first match tokens are passed; the remainder is already on the stack below.
      TokenIF substTokens[] = pattMatch.getSubstitute(tokens,match);   
      // Pushed after the remainder so it is read first; index 0 is skipped because it is returned
      // now.
      tokStack.push(new ArrayTokenReader(substTokens,1));      
      return substTokens[0];                   	

    }

    private TokenIF ungettok = null;
    /**
     * Only one token can be held back; a second unGetToken before the next getToken raises
     * msg.parse.0020.
     */
    public void unGetToken(TokenIF token)throws DiagException{
      if (ungettok != null) {
        throw new ParserException("msg.parse.0020");
      }
      ungettok = token;
    }
    
    private TokenIF doGetToken2() throws DiagException {
      TokenIF token;
      // Tokens from a substitution are matched again like source tokens; unlike the char reader
      // there is no non-recursive mode.
      while(!(tokStack.empty())) {
        ArrayTokenReader curr = (ArrayTokenReader)tokStack.peek();    
        if((token = curr.getToken())!=null) {
          return token;
        }
        curr.close();
        tokStack.pop(); 
      }      
      return source.getToken();          
    }

    private TokenIF tokens[] = new TokenIF[100];

    /**
     * Grows the token buffer by 100 entries.
     */
    private void resizeTokenArray() {
      int n = tokens.length;
      TokenIF newtokens[] = new TokenIF[n+100]; 
      while(--n>=0) {
        newtokens[n] = tokens[n];
      }
      tokens = newtokens;
    }
    
     
  
    private static class ArrayTokenReader implements TokenReaderIF {
  
      private TokenIF tokens[];
      private int start;
      
      public ArrayTokenReader(TokenIF tokens[]) {
        this(tokens,0);
      }
      
      /**
       * @param tokens
       * @param start
       */
      public ArrayTokenReader(TokenIF[] tokens, int start) {
        this.tokens = tokens;
        this.start  = start;
      }


      /**
       * @see com.sap.sdt.util.parse.TokenReaderIF#setIgnoreWhiteSpace(boolean)
       */
      public void setIgnoreWhiteSpace(boolean ignwhitespace) {}

      /**
       * @see com.sap.sdt.util.parse.TokenReaderIF#setRecognizeComments(boolean)
       */
      public void setRecognizeComments(boolean recognizecomments) {}
      
      /**
       * @see com.sap.sdt.util.parse.TokenReaderIF#setReadBooleanToken(boolean)
       */
      public void setReadBooleanToken(boolean booleantoken) {}

      
      /**
       * @see com.sap.sdt.util.parse.TokenReaderIF#getToken()
       */
      public TokenIF getToken() throws DiagException {
      	if (ungettok !=null) {
          TokenIF token = ungettok;
          ungettok = null;
          return token;	
      	}
        // Returns null once exhausted, which makes doGetToken2 close and pop this reader.
        if(start == tokens.length) {                  
          return null;
        }
        return tokens[start++];       
      }
      
     private TokenIF ungettok = null;
     
     public void unGetToken(TokenIF token)throws DiagException{
      if (ungettok != null) {
        throw new ParserException("msg.parse.0020");
      }
      ungettok = token;
    }
     
      /**
       * @see com.sap.sdt.util.parse.TokenReaderIF#close()
       */
      public void close() throws DiagException {
        tokens = null;
      }
  
    }
}

/**
 * end of module
 */
