package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * This class provides access to TokenReaders (to read tokens/words from a Java Reader)
 * and more high level functions for parsing.
 *
 */
public class TokenReaderFactory 
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/TokenReaderFactory.java#2 $";

    /**
     * Returns a TokenReader for Input Stream to parse but without macro expansion
     * @param in the input stream to use as input for the parsing process
     * @return the TokenReaderIF implementation for cfg parsing
     */
    public static TokenReaderIF getTokenReader(InputStream in) throws ParserException
    {
	// InputStreamReader here decodes with the platform default charset.
	return getTokenReader(new InputStreamReader(in), null);
    }

    /**
     * Returns a TokenReader for a Reader to parse but without macro expansion
     * @param reader the reader to use as input for the parsing process
     * @return the TokenReaderIF implementation for cfg parsing
     */
    public static TokenReaderIF getTokenReader(Reader reader) throws ParserException
    {
	return getTokenReader(reader, null);
    }

    /**
     * Returns a TokenReader for Input Stream to parse and supporting macro expansion
     * @param in the input stream to use as input for the parsing process
     * @param pattMatch the TokenMatcherIF implemetnation (e.g. MacroTable knows how to do this).
     * @return the TokenReaderIF implementation for cfg parsing
     */
    public static TokenReaderIF getTokenReader(InputStream in, TokenMatcherIF pattMatch) throws ParserException
    {
	return getTokenReader(new InputStreamReader(in), pattMatch);
    }

    /**
     * Returns a TokenReader for a Reader to parse and supporting macro expansion
     * @param reader the reader to use as input for the parsing process
     * @param pattMatch the TokenMatcherIF implemetnation (e.g. MacroTable knows how to do this).
     * @return the TokenReaderIF implementation for cfg parsing
     */
    public static TokenReaderIF getTokenReader(Reader reader, TokenMatcherIF pattMatch) throws ParserException
    {
	TokenReaderIF tokReader = new SimpleTokenReader(reader);
	// Without a matcher the plain scanner is returned. With one, it is wrapped so that matched
	// tokens can be substituted.
	if (pattMatch != null)
	    tokReader = new PatternTokenReader(tokReader, pattMatch);
	return tokReader;
    }

    /**
     * Parses a string and returns a list of tokens
     * @param string the string to parse
     * @return the array of tokens recognized in the string
     *    White space characters are returned as space tokens
     * @throws ParserException for token parsing error
     */
    public static TokenIF[] parse(String string)  throws ParserException
    {
	return parse(string, false);
    }

    /**
     * Parses a string and returns a list of tokens
     * @param string the string to parse
     * @param ignwhitespace true if whitespaces should be removed, 
     *     else false to keep them as space tokens
     * @return the array of tokens recognized in the string
     * @throws ParserException for token parsing error
     */
    public static TokenIF[] parse(String string, boolean ignwhitespace)  throws ParserException
    {
	return parse(new StringReader(string), ignwhitespace);
    }

    /**
     * Parses a reader and returns a list of tokens
     * @param reader the reader to parse
     * @return the array of tokens recognized in the reader
     *    White space characters are returned as space tokens
     * @throws ParserException for token parsing error
     */
    public static TokenIF[] parse(Reader reader)  throws ParserException
    {
	return parse(reader, false);
    }

    /**
     * Parses a reader and returns a list of tokens
     * @param reader the reader to parse
     * @param ignwhitespace true if whitespaces should be removed, 
     *     else false to keep them as space tokens
     * @return the array of tokens recognized in the reader
     * @throws ParserException for token parsing error
     */
    public static TokenIF[] parse(Reader reader, boolean ignwhitespace)  throws ParserException
    {
	// Only the whitespace option is set. Comments are not recognized, so "/" arrives as a char
	// token, and "true" stays an identifier.
	SimpleTokenReader tokReader = new SimpleTokenReader(reader);
	tokReader.setIgnoreWhiteSpace(ignwhitespace);
	ArrayList alist = new ArrayList();
	try
	{
	    TokenIF token;
	    // getToken returns null only at end of input.
	    while ((token = tokReader.getToken()) != null)
		alist.add(token);
	    tokReader.close();
	}
	catch (DiagException e)
	{
	    // Any DiagException, including reader I/O failures, is rethrown wrapped in a
	    // ParserException.
	    throw new ParserException (e);
	}
	// Tokens keep input order, and an empty input yields an empty array.
	return (TokenIF[]) alist.toArray(new TokenIF[alist.size()]);
    }
}
