package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;

import java.io.IOException;
import java.io.Reader;

/**
 * Hand-written scanner that splits a character stream into space, identifier, string, number,
 * comment and single-character tokens. It keeps at most one pushed-back char and one pushed-back
 * token.
 */
class SimpleTokenReader implements TokenReaderIF, MsgIdConstants 
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/SimpleTokenReader.java#2 $";

    private Reader reader;

    public SimpleTokenReader(Reader reader)
    {
	this.reader = reader;
    }
    public void close()  throws DiagException
    {
	try
	{
	    reader.close();
	}
	catch (IOException e)
	{
	    throw new ParserException ("msg.parse.0038", new FileIOException (e));
	}
    }

    private boolean ignwhitespace = false;

    public void setIgnoreWhiteSpace (boolean ignwhitespace)
    {
	this.ignwhitespace = ignwhitespace;
    }
    private boolean recognizecomments = false;

    public void setRecognizeComments (boolean recognizecomments)
    {
	this.recognizecomments = recognizecomments;
    }

    private boolean booleantoken = false;
    public void setReadBooleanToken (boolean booleantoken)
    {
	this.booleantoken = booleantoken;
    }
    private boolean javastrings = false;
    public void setJavaStrings (boolean javastrings)
    {
	this.javastrings = javastrings;
    }

    private StringBuffer strbuffer = new StringBuffer(128);
    
    //
    // A token must be ungot at once after reading it.
    //
    private TokenIF ungettok = null;
    /**
     * Only one slot exists, so a second unget before the next getToken throws.
     */
    public void unGetToken(TokenIF token) throws DiagException
    {
	if (ungettok != null)
	    throw new ParserException ("msg.parse.0020");
	ungettok = token;
    }

    //
    // This is a hand written state machine (high performance / hard to maintain)
    //
    public TokenIF getToken() throws DiagException 
    {
	if (ungettok != null)
	{
	    TokenIF tok = ungettok;
	    ungettok = null;
	    return tok;
	}
	
	// The buffer is shared across calls and must be emptied before each token.
	strbuffer.delete(0, strbuffer.length());
	int state = 0; int c;

	scan: while (true)
	{
	    // A continue below skips the append at the bottom of the loop, which keeps quotes,
	    // backslashes and comment markers out of the token text.
	    c = read();
	    
	    switch (state)
	    {
	    case 0: 
		if (c == -1)
		    break scan;
		else if (Character.isWhitespace((char) c))
		{
		    // Ignored whitespace stays in state 0 and is never buffered.
		    if (ignwhitespace)
			continue;
		    state = 2;
		}
		else if (Character.isJavaIdentifierStart((char)c))
		    state = 10;
		else if (c == '"') {
		    state = 20;
		    continue;
		} else if (c == '\'') {
		    state = 30;
		    continue;
		} else if (Character.isDigit((char) c))
		    state = 40;
		else if (recognizecomments && (c == '/')) {
		    state = 5;
		    continue;
		}
		else
		    break scan;
		break;
		
		// PROCESS SPACE TOKEN
	    case 2:
		if (c == -1 || !Character.isWhitespace((char) c))
		{
		    ungetchar (c);
		    return new SpaceToken (strbuffer.toString());
		}
		break;

		// Check if comment or '/' token
	    case 5:
		if (c == '/') {
		    state = 6;
		    continue;
		} else if (c == '*') {
		    state = 7;
		    continue;
		} else {
		    // Not a comment, so the lookahead is pushed back and "/" is returned as a char token.
		    // Pushing back -1 leaves nothing pending.
		    ungetchar (c);
		    c = '/';
		    break scan;
		}
		// line comment
	    case 6:
		// The closing newline is consumed and is not part of the comment text.
		if (c == -1 || (c == '\n'))
		    return new CommentToken (strbuffer.toString(), true);
		break;

		// block comment
	    case 7:
		if (c == -1)
		    throw new ParserException ("msg.parse.0024");
		else if (c == '*') {
		    state = 8;
		    continue;
		}
		break;
		// block comment wait for '/'
	    case 8:
		if (c == '/')
		    return new CommentToken (strbuffer.toString(), false);
		strbuffer.append('*');
		if (c == '*')
		    continue;
		state = 7;
		break;

		// PROCESS IDENTIFIER TOKEN
	    case 10:
		if (c == -1 || !Character.isJavaIdentifierPart((char) c))
		{
		    ungetchar (c);
		    String ident = strbuffer.toString();
		    if (booleantoken)
		    {
			if (ident.equals("true"))
			    return new BooleanToken (true);
			if (ident.equals("false"))
			    return new BooleanToken (false);
		    }
		    return new IdentToken (ident);
		}
		break;

		// DOUBLE QUOTED STRING HANDLING
	    case 20:
		if (c == '\\') {
		    state = 21;
		    continue;
		} else if (c == '"')
		    return new StringToken (strbuffer.toString(), true);
		else if (c == -1 || c == '\n')
		    throw new ParserException ("msg.parse.0021");
		break;
		
	    // The converted char falls through to the common append below.
	    case 21: 
		// Escape handling (convert escapes into chars)
		c = getEscapeChar(c);
		state = 20;
		break;

		// SINGLE QUOTED STRING HANDLING
	    case 30:
		// Single-quoted strings may span lines and honour escapes only when Java strings are
		// enabled.
		if (javastrings && (c == '\\')) {
		    state = 31;
		    continue;
		} else if (c == '\'')
		    return new StringToken (strbuffer.toString(), false);
		else if (c == -1)
		    throw new ParserException ("msg.parse.0021");
		break;
		
	    case 31: 
		// Escape handling (convert escapes into chars)
		c = getEscapeChar(c);
		state = 30;
		break;

		// DECIMAL NUMBER HANDLING
	    case 40: 
		// Only an uppercase 'E' starts an exponent. "12" gives an int token, while "1.5" or
		// "1.5E+3" give a number token.
		if (c == '.') state = 41;
		else if (c == 'E') state = 42;
		else if (c == -1 || !Character.isDigit((char) c))
		{
		    ungetchar (c);
		    return new IntNumberToken(strbuffer.toString());
		}
		break;
	    case 41: 
		if (c == 'E') state = 45;
		else if (c == -1 || !Character.isDigit((char) c))
		{
		    ungetchar (c);
		    return new NumberToken(strbuffer.toString());
		}
		break;
	    case 42: // number is: dec E, a digit must follow
		if (c == -1 || !Character.isDigit((char) c))
		    break scan;
		state = 41;
		break;
	    case 45: // number is: dec . dec e
		if (c == '+' || c == '-' || Character.isDigit((char) c))
		    state = 46;
		else
		    throw new ParserException ("msg.parse.0023", 
					       strbuffer.toString() + (char) c);
		break;
	    case 46: // number is: dec . dec e +- dec
		if (c == -1 || !Character.isDigit((char) c))
		{
		    ungetchar (c);
		    return new NumberToken(strbuffer.toString());
		}
		break;
	    }
	    // In any case: insert the accepted char into the token string
	    if (c != -1)
		strbuffer.append((char) c);
	}

	// Then (c == -1) (and we reached end of file) signal end of tokens
	if (c == -1)
	    return null;
	
	// Else return the character itself as a char token
	return new CharToken((char) c); 
    }

    private int getEscapeChar(int c)  throws ParserException
    {
	if (c == '\n')
	    throw new ParserException("msg.parse.0022");

	// Both strings must stay index-aligned: 'n' at index 2 maps to the newline at index 2.
	int ind = "btnfr\"\'\\".indexOf((char) c);
	
	if (ind < 0)
	    throw new ParserException("msg.parse.0025", "\\" + (char) c);
	return "\b\t\n\f\r\"'\\".charAt(ind);
    }

    //
    // Functions to unget (max 1) character and to read the next character from the stream
    //
    private void ungetchar(int c)
    {
	unget = c;
    }
    private int unget = -1;

    /**
     * A pushed-back char is returned first. An unget value of -1 means none is pending.
     */
    private int read()  throws ParserException
    {
	if (unget != -1)
	{
	    int c = unget;
	    unget = -1;
	    return c;
	}
	
	try 
	{
	    return reader.read();	    	    
	}
	catch (IOException e)
	{
	    throw new ParserException ("msg.parse.0038", new FileIOException (e));
	}
    }

    //
    // Static function to check for a valid identifier syntax
    //
    public static boolean isIdentifier(String string)
    {
	// An empty string passes, because both checks are skipped.
	int len = string.length();
	if (len > 0 && !Character.isJavaIdentifierStart(string.charAt(0)))
	    return false;
	for (int i = 1; i < len; i++)
	    if (!Character.isJavaIdentifierPart(string.charAt(i)))
		return false;
	return true;
    }
}
