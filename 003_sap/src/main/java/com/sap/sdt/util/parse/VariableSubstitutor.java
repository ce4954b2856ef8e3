package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class accepts TokenIF calls to implemnt the MatcherIF interface.
 * It can be used to supply a Map with variable names / values to the TokenReader.
 * A variable is an identifier token.
 *
 */
public class VariableSubstitutor implements TokenMatcherIF, MsgIdConstants 
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/VariableSubstitutor.java#2 $";

    /**
     * Create an empty template substitutor
     */
    public VariableSubstitutor ()
    {
    }

    /**
     * Create a VariableSubstitutor and initializes it with all entries
     * of map
     * @param map String map entries to copy into this table
     * @throws ParserException for parse errors
     */
    public VariableSubstitutor(HashMap map)  throws ParserException
    {
	// Keys and values must be Strings. Each value is parsed just as put(String, String) does.
	for (Iterator it = map.keySet().iterator(); it.hasNext(); )
	{
	    String name = (String) it.next();
	    String value = (String) map.get(name);
	    put(name, value);
	}
    }

    /**
     * Add a variable to the map 
     * @param name the (non null) variable name which must be a valid java identifier
     * @param value the (non null) value that the variable should be set to
     *  The value is parsed and as such can contain templates.
     * @throws ParserException for syntax errors
     */
    public void put(String name, String value) throws ParserException
    {
	// The value is tokenized, so "a b" is stored as identifier, space and identifier tokens.
	TokenIF[] tokens = TokenReaderFactory.parse(value);
	put(name, tokens);
    }

    /**
     * Add a variable to the map 
     * @param name the (non null) variable name which must be a valid java identifier
     * @param value the (non null) value that the variable should be set to as a string
     *  The string is not parsed and a set of tokens is generated for afterwards.
     * @throws ParserException for syntax errors
     */
    public void putString(String name, String value) throws ParserException
    {
	TokenIF[] tokens = new TokenIF[1];
	// The value is stored unparsed as one double-quoted string token.
	tokens[0] = new StringToken (value, true);
	put (name, tokens);
    }

    /**
     * Add a variable to the map 
     * @param name the (non null) variable name which must be a valid java identifier
     * @param tokens the (non null) value that the variable should be set to as a set of tokens
     * @throws ParserException, for syntax errors
     */
    public void put(String name, TokenIF[] tokens) throws ParserException
    {
	// The name must pass isIdentifier, otherwise msg.parse.0026 is thrown. An existing name is
	// overwritten.
	if (!SimpleTokenReader.isIdentifier(name))
	    throw new ParserException("msg.parse.0026", name);
	varmap.put(name, tokens);
    }
    private HashMap varmap = new HashMap();

    /**
     * Nothing to reset, because matching keeps no state between calls.
     */
    public void reset()
    {
    }
    public int matches(TokenIF[] tokens, int length)  throws DiagException
    {
	// Only a single identifier token that names a stored variable matches, giving length 1.
	if (length == 1 && tokens[0] instanceof IdentToken)
	{
	    String name = tokens[0].toString();
	    if (varmap.get(name) != null)
		return length;
	}
	return 0;
    }
    public TokenIF[] getSubstitute(TokenIF[] tokens, int length)  throws DiagException
    {
	String name = tokens[0].toString();
	Object value = varmap.get(name);
	// Returns the stored array itself, not a copy.
	return (TokenIF[]) value;
    }
}
