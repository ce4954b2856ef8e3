package com.sap.sdt.util.string;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;

/**
 * This class <code>ShellStringTokenizer</code> reads <code>token</code> from a
 * <code>String</code> or a <code>Reader</code>. It uses <code>\</code> and
 * <code>&quot;</code> in
 * {@link com.sap.sdt.util.string.ShellStringTokenizer#getToken2() getToken2()} and
 * {@link com.sap.sdt.util.string.ShellStringTokenizer#toShellString(String) toShellString(String)}
 * as a specific <code>shell</code> token reader.
 * 
 */
public class ShellStringTokenizer {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/ShellStringTokenizer.java#2 $";


	/**
	 * Outside quotes, a backslash is dropped only before one of these three characters. Before any
	 * other character it is kept.
	 */
	private final static String ESCAPE_CHARACTERS = "\\\"\'";
	Reader reader; // the underlying reader of ShellStringTokenizer
	String separators; // a <code>String</code> of separators of token

	/**
	 * Constructs an instance of ShellStringTokenizer with a <code>String line</code> and a
	 * <code>String separators</code> undereath.
	 * 
	 * @param line the <code>String</code>
	 * @param separators the <code>separators</code> of token in string
	 */
	public ShellStringTokenizer(String line, String separators) {
		this(new StringReader(line), separators);
	}

	/**
	 * Constructs an instance of ShellStringTokenizer with a String <code>line</code> and without a
	 * separator underneath.
	 * 
	 * @param line the <code>String</code>
	 */
	public ShellStringTokenizer(String line) {
		this(line, null);
	}

	/**
	 * Constructs an instance of ShellStringTokenizer with a <code>Reader</code> and a
	 * <code>String separators</code> underneath.
	 * 
	 * @param reader the <code>Reader</code>
	 * @param separators the <code>separators</code> of token in the reader
	 */
	public ShellStringTokenizer(Reader reader, String separators) {
		this.reader = reader;
		this.separators = separators;
	}

	/**
	 * Constructs an instance of ShellStringTokenizer with a <code>Reader</code> and without a
	 * separators.
	 * 
	 * @param reader the <code>Reader</code>.
	 */
	public ShellStringTokenizer(Reader reader) {
		this(reader, null);
	}

	/**
	 * Constructs an instance of ShellStringTokenizer with a <code>InputStream</code> and a
	 * <code>String separators</code> underneath.
	 * 
	 * @param in the <code>InputStream</code>
	 * @param separators the <code>separators</code> of token in the inputstream
	 */
	public ShellStringTokenizer(InputStream in, String separators) {
		// InputStreamReader decodes with the platform default charset.
		this(new InputStreamReader(in), separators);
	}

	/**
	 * Constructs an instance of ShellStringTokenizer with a <code>InputStream</code> and without a
	 * separators.
	 * 
	 * @param in the <code>InputStream</code>
	 */
	public ShellStringTokenizer(InputStream in) {
		this(new InputStreamReader(in));
	}

	/**
	 * Close the underneath <code>Reader</code> of ShellStringTokenizer.
	 * 
	 * @throws DiagException if an I/O error occurs
	 */
	public void close() throws DiagException {
		try {
			reader.close();
		} catch (IOException e) {
			throw new FileIOException(e);
		}
	}

	/**
	 * 
	 * @param separators set all separators at once
	 */
	public void setSeparators(String separators) {
		this.separators = separators;
	}

	/**
	 * get next token from the continous string (i.e. from reader).
	 * 
	 * @return next token or <code>null</code> at the end of file
	 * @throws FileIOException if an I/O error occurs
	 */
	public String getToken() throws FileIOException {
		try {
			return getToken2();
		} catch (IOException e) {
			throw new FileIOException(e);
		}
	}

	/**
	 * read the same as getToken(), only <code>IOException</code> is thrown.
	 * 
	 * @return the next token from ShellStringTokenizer or <code>null</code> at the end of file
	 * @throws IOException
	 */
	private String getToken2() throws IOException {
		StringBuffer buffer = new StringBuffer();
		// A token may join quoted and unquoted parts. a"b c"d reads as the single token ab cd.
		int state = 0; // outside of a token
		int c;

		tokenLoop: while ((c = reader.read()) != -1) {
			switch (state) {
			//  0: outside of a token
			//  1: after '\' in plainToken
			// 10: in dqToken (inside a double quoted token)
			// 11: after \ in dqToken
			// 20: sqToken (inside a single quoted token)

			case 0: // outside of any token or token component
				if (c == '"')
					state = 10;
				else if (c == '\'')
					state = 20;
				else if (c == '\\')
					state = 1;
				else if (separators != null && separators.indexOf((char) c) >= 0)
					break tokenLoop;
				else if (Character.isWhitespace((char) c)) {
					// Whitespace only ends a token that already has text, so leading whitespace is
					// skipped. "" followed by a blank therefore yields no token.
					if (buffer.length() > 0)
						break tokenLoop;
				} else
					break;
				// continue skips the append at the end of the loop, so quote and backslash
				// characters are not copied.
				continue;
			case 1: // after a \ in a token (outside of any quote)
				if (ESCAPE_CHARACTERS.indexOf((char) c) < 0)
					buffer.append('\\');
				state = 0;
				break;
			case 10: // inside a double quoted token
				if (c == '"')
					state = 0;
				else if (c == '\\')
					state = 11;
				else
					break;
				continue;
			case 11: // after a \ in a double quoted token
				// Inside double quotes a backslash is dropped before any character, unlike outside
				// quotes.
				state = 10;
				break;
			case 20: // inside a single quoted token
				// Single quotes have no escapes. A backslash inside them is kept.
				if (c == '\'')
					state = 0;
				else
					break;
				continue;
			}
			buffer.append((char) c);
		}
		// null means end of input with nothing collected, so a trailing '' yields null, not "". An
		// unclosed quote returns the text read so far.
		if (c == -1 && buffer.length() == 0)
			return null;
		return buffer.toString();
	}

	/**
	 * Makes a String which can be interpreted by a shell as the original Java String.
	 * 
	 * @param s java <code>String</code>
	 * @return the shell-compatible format of String
	 */
	public static String toShellString(String s) {
		// Without a single quote the text is wrapped in single quotes verbatim. An empty s becomes
		// '', which getToken reads as null.
		if (s.indexOf('\'') == -1)
			return "'" + s + "'";
		StringBuffer sb = new StringBuffer("\"");
		int n = s.length();
		for (int i = 0; i < n; i++) {
			// characters special inside double quotes
			if (s.charAt(i) == '\\' || s.charAt(i) == '"' || s.charAt(i) == '$' || s.charAt(i) == '`')
				sb.append('\\');
			sb.append(s.charAt(i));
		}
		sb.append('"');
		return sb.toString();
	}

	/**
	 * Get the space-separated words of the <code>line</code> String as tokens.
	 * 
	 * @param line the original string.
	 * @return the word tokens of the original string.
	 * @throws FileIOException if an I/O error occurs.
	 */
	public static String[] getWords(String line) throws FileIOException {
		return getWords(line, null);
	}

	/**
	 * Get the word-tokens from the <code>line</code> String with the given separators.
	 * 
	 * @param line the original string
	 * @param separators the <code>separators</code> of token
	 * @return the word-tokens from the line(reader) with the separators
	 * @throws FileIOException if an I/O error occurs
	 */
	public static String[] getWords(String line, String separators) throws FileIOException {
		Vector words = new Vector();
		ShellStringTokenizer tokenizer = new ShellStringTokenizer(line, separators);
		int n = 0;
		String word;

		while ((word = tokenizer.getToken()) != null) {
			words.add(word);
			++n;
		}
		// No tokens, e.g. a blank line, gives null rather than an empty array.
		if (n == 0)
			return null;
		return (String[]) words.toArray(new String[n]);
	}
}
