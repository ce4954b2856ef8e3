/*
 * Splits a message held as a char array into string tokens: braces become MSG_START_STR and
 * MSG_END_STR, blanks separate words, double quotes enclose tokens that may contain blanks, and
 * backslash escapes follow R3upMsgReply.getEscapeMode(). setMessage must run first; each nextToken
 * call then resumes at curPos.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

// This class is supposed for internal use only.
// It is an integral part of the R3upAdapter + Engine communication interface.
//

class R3upMsgTokenizer implements R3upMsgParserConstants, MsgIdConstants {

	// <version info>

	/**
	 * RCS ID string.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/adapter/R3upMsgTokenizer.java#2 $";

	// </version info>

	//------------------------------------------------------------------------
  // fields

	private char[] message;
	/**
	 * Scratch buffer reused for every token; it is sized to the whole message because a token
	 * never holds more characters than that.
	 */
	private char[] curToken;
	/**
	 * curPos is the next index to read and lastPos the last valid one, so hasMoreTokens is true
	 * while unread characters remain.
	 */
	private int curPos;
	private int lastPos;

	//------------------------------------------------------------------------
  // constructors

	R3upMsgTokenizer() {
		// The no-argument form leaves curToken null, so setMessage must be called before
		// nextToken.
		message = null;
		curPos = 0;
		lastPos = 0;
	}

	//------------------------------------------------------------------------

	R3upMsgTokenizer(char[] message) {
		setMessage(message);
	}

	//------------------------------------------------------------------------
  // methods

	void setMessage(char[] message) {
		this.message = message;
		curPos = 0;
		lastPos = message.length-1;
		curToken = new char[message.length];
	}

	//------------------------------------------------------------------------

	boolean hasMoreTokens() {
		return (curPos <= lastPos);
	}

	//------------------------------------------------------------------------

	String nextToken() throws R3upInvalidMsgException, R3upNoSuchElementException {

		boolean inToken = false;
		boolean inString = false;
		int readPos = curPos;
		int writePos = 0;
		char c;

		// For {a "b c"} successive calls return the start token, a, b c and the end token: the
		// blank after a ends that word, the quoted blank is kept, and the closing quote is
		// consumed.
		while (readPos <= lastPos) {
			c = message[readPos];
			switch (c) {
				case '"':
					if (inString) {
						curPos = readPos + 1;
						return new String(curToken, 0, writePos);
					}
					else if (inToken) {
						// A quote right after an unquoted word ends the word but stays unread, so
						// the next call opens a quoted token at it.
						curPos = readPos;
						return new String(curToken, 0, writePos);
					}
					inString = true;
					inToken  = true;
					readPos++;
					break;
				case ' ':
					if (inString) {
						curToken[writePos] = c;
						readPos++;
						writePos++;
					}
					else if (inToken) {
						curPos = readPos + 1;
						return new String(curToken, 0, writePos);
					}
					else {
						readPos++;
					}
					break;

				case '{':
					if (inToken) {
						// Inside quotes a brace must be escaped; an unescaped one rejects the
						// whole message.
						if (inString)
							throw new R3upInvalidMsgException( "msg.r3up.0008", new String(message) );
						else {
							// The brace is left unread so the next call returns it as its own
							// token.
							curPos = readPos;
							return new String(curToken, 0, writePos);
						}
					}
					curPos = readPos + 1;
					return MSG_START_STR;
				case '}':
					if (inToken) {
						if (inString)
							throw new R3upInvalidMsgException( "msg.r3up.0008", new String(message) );
						else {
							curPos = readPos;
							return new String(curToken, 0, writePos);
						}
					}
					curPos = readPos + 1;
					return MSG_END_STR;

				case '\\':
					inToken = true;
					// In escape mode 1 only \" collapses to a quote; any other backslash is copied
					// literally.
					if (R3upMsgReply.getEscapeMode() == 1) {
						if (message[readPos+1] == '"') {
							curToken[writePos] = (message[readPos+1]);
							readPos += 2;
							writePos++;
						}
						else {
							curToken[writePos] = c;
							readPos++;
							writePos++;
						}
					}
					else {
						// Otherwise \{, \}, \" and \\ yield their second character as literal
						// text, which cannot end a token or open a string.
						switch (message[readPos+1]) {
							// allowed escape sequences: \{, \}, \", and \\
							case '{':
							case '}':
							case '"':
							case '\\':
								curToken[writePos] = (message[readPos+1]);
								readPos += 2;
								writePos++;
								break;
							default:
								curToken[writePos] = c;
								readPos++;
								writePos++;
								break;
						}
					}
					break;

				default:
					if (!inToken)
						inToken = true;
					curToken[writePos] = c;
					readPos++;
					writePos++;
			}
		}
		// Running out of characters before a blank, quote or brace terminates a token throws
		// R3upNoSuchElementException.
		throw new R3upNoSuchElementException();
	}

	//------------------------------------------------------------------------

	public static void main(String[] args) throws IOException {

  System.out.println("MSG_START = '{'");
  System.out.println("MSG_END   = '}'");

	InputStreamReader inStream = new InputStreamReader(System.in);
	BufferedReader    reader   = new BufferedReader(inStream);

	String            input;
	R3upMsgTokenizer   t        = new R3upMsgTokenizer();

	// Tokenizes each stdin line and prints its tokens, or the exception message when tokenizing
	// fails.
	while ((input = reader.readLine()) != null) {

		System.out.println(input.length() + ": " + input);

		char[] message = input.toCharArray();

		try {
			t.setMessage(message);

			System.out.println("The tokens:");
			while (t.hasMoreTokens()) {
				System.out.println(t.nextToken());
			}
		}
		catch (R3upException e) {
			System.out.println("error: " + e.getMessage());
		}
	}
  }

	//------------------------------------------------------------------------

}
