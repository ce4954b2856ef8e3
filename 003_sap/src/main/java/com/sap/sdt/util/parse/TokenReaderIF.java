package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

/**
 * Reads lexical tokens from a character stream.
 *
 */
public interface TokenReaderIF 
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/TokenReaderIF.java#2 $";

    /**
     * Get next lexical token from the character stream
     * @return token or null at EOF
     * @throws DiagException for I/O or parse errors 
     */
    public TokenIF getToken()  throws DiagException;

    /**
     * Unget token into the stream 
     * (it is allowed to unget exactly one token
     * that has been read)
     * @param token the recently read token to be unget
     * @throws DiagException if a token has already been ungot
     */
    public void unGetToken(TokenIF token) throws DiagException;

    /**
     * Ignore white space characters if set to true (default false)
     * @param ignwhitespace true if whitespace characters should be COMPLETELY
     *        ignored by the parsings process, else false if space tokens 
     *        should be returned (the default => all space characters forms
     *        a token)
     */
    public void setIgnoreWhiteSpace(boolean ignwhitespace);

    /**
     * Set if block and line comments should be returned as comment tokens (default false).
     * @param recognizecomments true if comments should be recognized
     *		else the "/" token is returned
     */
    public void setRecognizeComments(boolean recognizecomments);

    /**
     * Set if a boolean token should be read from the input stream (default false).
     * @param booltoken true if boolean tokens should be returned else
     *		identifier tokens are returned.
     */
    public void setReadBooleanToken(boolean booltoken);

    /**
     * Close the input file
     * @throws DiagException for I/O errors
     */
    public void close()  throws DiagException;
}
