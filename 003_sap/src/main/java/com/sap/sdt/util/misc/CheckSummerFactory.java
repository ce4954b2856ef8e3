package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.Checksum;

/**
 * This class provides static methods to validate files, checksums
 * and to generate CheckSummerIFs.
 *
 * The checksum is calculated from the file contents as the
 * concatenation of all <i>tokens</i>. Sequences of whitespace are
 * reduced to a single blank in all environments.
 *
 * In shell scripts (all files not ending with '.xml') whitespace as well as
 * shell comments '# ...' to the end of lines are ignored.
 *
 * In XML files (ending with '.xml') whitespace as well as
 * XML comments '<!-- ... -->' are ignored.
 *
 * Tags can be placed in comments. They must match the pattern
 * '$VL:%%%%%%$', where the '%' characters expand to
 * a six character long tag. Tags are always ignored
 * for checksum calculation.
 *
 * Performance considerations for large files:
 * XML: Be careful if you have large amounts of text inside comments.
 *
 */
public class CheckSummerFactory
{
	public final static String RCSINFO =
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/CheckSummerFactory.java#2 $";
	/**
	 * Provides a validator depending on the file name.
	 *
	 * <ul>
	 * <li>ends with '.xml': getXMLValidator()</li>
	 * <li>else: getShellValidator()</li>
	 * </ul>
	 */

	public static CheckSummerIF getValidator(String name)
	{
		CheckSummerIF vali;
		// The suffix test is case-sensitive, so "a.XML" is handled as a shell script.
		if (name.endsWith(".xml"))
		{
			vali = getXMLValidator();
		}
		else
		{
			vali = getShellValidator();
		}
		return vali;
	}

	/**
	 * @return new ShellValidator(new CRCChecksum())
	 */

	static public CheckSummerIF getShellValidator()
	{
		return getShellValidator(new CRCChecksum());
	}

	/**
	 * @return new ShellValidator(chk, DEFAULT_PATTERN)
	 */

	static public CheckSummerIF getShellValidator(Checksum chk)
	{
		return getShellValidator(chk, CheckSummerIF.DEFAULT_PATTERN);
	}

	/**
	 * @return return new ShellValidator(chk, pattern);
	 */

	static public CheckSummerIF getShellValidator(Checksum chk, String pattern)
	{
		return new ShellValidator(chk, pattern);
	}

	/**
	 * @return new XMLValidator(new CRCChecksum())
	 */

	static public CheckSummerIF getXMLValidator()
	{
		return getXMLValidator(new CRCChecksum());
	}

	/**
	 * @return new XMLValidator(chk, DEFAULT_PATTERN)
	 */

	static public CheckSummerIF getXMLValidator(Checksum chk)
	{
		return getXMLValidator(chk, CheckSummerIF.DEFAULT_PATTERN);
	}

	/**
	 * @return return new XMLValidator(chk, pattern);
	 */

	static public CheckSummerIF getXMLValidator(Checksum chk, String pattern)
	{
		return new XMLValidator(chk, pattern);
	}

	/**
	 * Validates a file and inserts a tag if not already tagged properly.
	 * Uses getValidator(String).
	 *
	 * @return true if untagged or changed tag
	 * @see	getValidator(String)
	 */

	static public boolean validateFile(String name) throws DiagException
	{
		return validateFile(name, getValidator(name));
	}

	/**
	 * The validator must be fresh or reset, since bytes already fed into it would be counted too.
	 * Returns true only when a tag was written.
	 */
	static public boolean validateFile(String name, CheckSummerIF validator) throws DiagException
	{
		File file = new File(name);
		RandomAccessFile rfile;
		int c;
		boolean didValidate = false;
		try
		{
			// get it;
			rfile = new RandomAccessFile(file, "rw");
		}
		catch (FileNotFoundException e)
		{
			 throw new SDTFileNotFoundException(name);
		}

		try
		{
			// Validate
			while ( (c=rfile.read()) != -1 )
			{
				validator.update(c);
			}
			if (!validator.checkValidation())
			{
				String tag;
				// Tags sit inside comments, so rewriting one leaves the checksum unchanged. The
				// new tag has as many bytes as the found one when the pattern's '%' run is TAG_LEN
				// long, so it is overwritten in place.
				long pos = validator.getTagPosition();

				if (pos == -1)
				{
					// Append tag if not there
					pos = rfile.length();
					tag = validator.generateTag(true);
				}
				else
				{
					tag = validator.generateTag(false);
				}
				// writeBytes keeps only the low byte of each char; tag text is ASCII only.
				rfile.seek(pos);
				rfile.writeBytes(tag);
				didValidate = true;
			}
			rfile.close();
		}
		catch (IOException e)
		{
			throw new FileIOException(e);
		}
		return didValidate;
	}

	/**
	 * Checks if a file is already tagged by counting the checksum
	 * in a tag with a valid tag pattern.
	 * Uses getValidator(String)
	 *
	 * @return true if already tagged properly
	 *
	 * @see	getValidator(String)
	 */

	static public boolean isCheckSumTagged(String name) throws DiagException
	{
		return isCheckSumTagged(name, getValidator(name));
	}

	static public boolean isCheckSumTagged(String name, CheckSummerIF validator) throws DiagException
	{
		int c;
		boolean ret;
		try
		{
			InputStream in = new BufferedInputStream(new FileInputStream(name));

			while ( (c=in.read()) != -1 )
			{
				validator.update(c);
			}
			ret = validator.checkValidation();
			in.close();
		}
		catch (FileNotFoundException e)
		{
			throw new SDTFileNotFoundException(name);
		}
		catch (IOException e)
		{
			throw new FileIOException(e);
		}
		return ret;
	}

	/**
	 * This class has the generic code that is the same for
	 * validating any type of file (XML or shell)
	 */

	static private abstract class AbstractValidator implements CheckSummerIF
	{
		/**
		 * See CheckSummerIF interface.
		 */

		public boolean checkValidation()
		{
			boolean result;
			String tag = getTag();
			// getTag holds the last match found in a comment, so only the last tag in the file
			// decides.
			if ( (tag != null) && tag.equals(checksum2Tag(getValue())) )
			{
				result = true;
			}
			else
			{
				result = false;
			}
			return result;
		}
	}

	/**
	 * This class delegates update() calls to a Checksum that updates
	 * only non-whitespace characters or compresses sequences of whitespace
	 * characters to a single one.
	 */

	static private abstract class WhiteSpaceValidator extends AbstractValidator
	{
		/**
		 * Creates a validator using the given checksum and tag pattern.
		 */

		public WhiteSpaceValidator(Checksum chk, String pattern)
		{
			this.chk = chk;
			patternLocator = new PatternLocator(pattern);
		}

		// private
		private Checksum chk;
		/**
		 * -1 means nothing counted yet; it also counts as a line start for '#'.
		 */
		private int lastchar = -1; // just report characer not whitespace for checksum
		// not private: subclasses
		protected PatternLocator patternLocator;
		protected long currpos = -1;

		public long getValue()
		{
			return chk.getValue();
		}

		public String getTag()
		{
			return patternLocator.getTag();
		}

		public long getTagPosition()
		{
			return patternLocator.getTagPosition();
		}

		/**
		 * See class description
		 */

		public void reset()
		{
			currpos = -1;
			lastchar = -1; // just report characer not whitespace for checksum
			chk.reset();
		}


		/**
		 * See CheckSummerIF
		 */

		public void update(int c)
		{
			if (c == -1)
			{
				return; // eof already reached
			}

			// Whitespace is only remembered here, never counted. A run of it becomes one ' ' when
			// the next non-whitespace character arrives, so leading and trailing whitespace never
			// reach the checksum: "a \n\t b" counts as "a b".
			if (Character.isWhitespace((char)c))
			{
				if (lastchar != -1) // if first character don't put out whitespace
				{
					// '\n' is kept only so ShellValidator can see line starts; it is still counted
					// as ' '.
					lastchar = isNewLine(c) ? '\n' : ' ';
					// just report new line character and
					// character not whitespace for checksum
					// we will write the newline as whitespace when
					// then next character comes up
				}
				return;
			}

			if (Character.isWhitespace((char)lastchar))
			{
				chk.update(' '); // put out only one whitespace in checksum
			}
			lastchar = c; // just report this character not whitespace for checksum
			chk.update(c);
		}

		// returns -1 if no character has been processed yet
		protected int getLastChar()
		{
			return lastchar;
		}

		protected static boolean isNewLine(int c)
		{
			return (  (c == -1)
			           || (c == '\r')
			           || (c == '\n'));
		}
	}

	static private class ShellValidator extends WhiteSpaceValidator
	{
		// final private
		private static final char COMMENT_START = '#';
		private static final String VALID_PPSTART = "ie"; // lines starting with #i or #e are not treated as comments

		/**
		 * Creates a validator using the given checksum and tag pattern.
		 */

		public ShellValidator(Checksum chk, String pattern)
		{
			super(chk, pattern);
		}

		/**
		 * See CheckSummerIF interface.
		 * @see overwritten getTagPosition() and getTag()
		 */

		public String generateTag(boolean wrapped)
		{
			String tag = patternLocator.genValidationTag(checksum2Tag(getValue()));
			if (wrapped)
			{
				// No line break is prepended when the counted text already ended in one or nothing
				// was counted.
				String prefix = isNewLine(getLastChar()) ? "" : "\n";
				tag = prefix + COMMENT_START + " " + tag + "\n";
			}
			return tag;
		}

		/**
		 * see WhiteSpaceValidator
		 */

		public void reset()
		{
			super.reset();
			inComment = 0;
		}

		// private
		private int inComment = 0;
		/**
		 * See CheckSummerIF
		 */

		public void update(int c)
		{
			// currpos starts at -1, so the first byte has offset 0; it is advanced before any
			// early return.
			currpos++;

			if (inComment == 0)
			{
				// '#' starts a comment only directly after a line break, or with nothing but
				// whitespace before it at file start. An indented '#' is counted.
				if ( isNewLine(getLastChar()) && (c == COMMENT_START) )
				{
					inComment = 1;
					patternLocator.reset();
					return;
				}
				else
				{
					super.update(c);
				}
			}
			else if ( (inComment == 1) && (VALID_PPSTART.indexOf(c) != -1) )
			{
				inComment = 0;
				super.update(COMMENT_START);
				super.update(c);
			}
			else
			{
				// State 2 is the comment body. Its characters go only to the pattern locator, with
				// their file offsets; the ending line break is passed on so the next line can
				// start a comment.
				inComment = 2;
				patternLocator.check(c, currpos);
				if (isNewLine(c))
				{
					inComment = 0;
					super.update(c);
				}
			}
		}
	}

	static private class XMLValidator extends WhiteSpaceValidator
	{
		private static final String XMLCOMMENT_START = "<!--";
		private static final String XMLCOMMENT_END = "-->";

		/**
		 * Creates a validator using the given checksum and tag pattern.
		 */

		public XMLValidator(Checksum chk, String pattern)
		{
			super(chk, pattern);
		}

		/**
		 * see WhiteSpaceValidator
		 */

		public void reset()
		{
			super.reset();
			state = 0;
		}

		/**
		 * See CheckSummerIF interface:
		 * @see overwritten getTagPosition() and getTag())
		 */

		public String generateTag(boolean wrapped)
		{
			String tag = patternLocator.genValidationTag(checksum2Tag(getValue()));

			if (wrapped)
			{
				String prefix = isNewLine(getLastChar()) ? "" : "\n";
				tag = prefix
				          + XMLCOMMENT_START + " "
				          + tag
				          + XMLCOMMENT_END
				          + "\n";
			}
			return tag;
		}

		// private
		private int state = 0;
		private static final int UPPER_STATE = 1000;
		/**
		 * See CheckSummerIF
		 */

		public void update(int c)
		{
			currpos++;

			// States 0 to 3 count matched characters of "<!--". On a mismatch the held prefix is
			// counted as content and c is tried again from state 0, e.g. "<!x" counts '<', '!',
			// 'x'.
			while ( (0 <= state) && (state < XMLCOMMENT_START.length()) )
			{
				if ((char)c == XMLCOMMENT_START.charAt(state))
				{
					state++;
					if (state == XMLCOMMENT_START.length())
					{
						// The UPPER_STATE offset keeps the comment-end states 1000 to 1002 apart
						// from the start states.
						state = UPPER_STATE;
						patternLocator.reset();
					}
					// read next character
					return;
				}
				else
				{
					for (int i = 0; i < state;  i++)
					{
						super.update(XMLCOMMENT_START.charAt(i));
					}
					if (state > 0)
					{
						state = 0;
					}
					else
					{
						break;
					}
				}
				// partial comment start flushed: check the character again
			}

			while ( (UPPER_STATE <= state) && (state < UPPER_STATE + XMLCOMMENT_END.length()) )
			{
				// Every character inside a comment, including those of "-->", is offered to the
				// pattern locator.
				patternLocator.check(c, currpos);
				if ((char)c == XMLCOMMENT_END.charAt(state - UPPER_STATE))
				{
					state++;
					if (state == UPPER_STATE + XMLCOMMENT_END.length())
					{
						state = 0;
						return;
					}
					// read next character
					return;
				}
				else if ( (state == (UPPER_STATE +2)) && (c == '-') )
				{
					state = UPPER_STATE +1;
				}
				else if (state > UPPER_STATE)
				{
					// A partial "-->" is dropped and c is checked again from the start of the end
					// marker.
					state = UPPER_STATE;
				}
				else
				{
					break;
				}
				// partial comment end dropped: check the character again
			}

			if (state == 0)
			{
				super.update(c);
			}
		}
	}

	static private class PatternLocator
	{
		public PatternLocator(String pattern)
		{
			this.pattern = pattern;
			patternBuffer = new char[pattern.length()];
		}

		public void reset()
		{
			current = 0;
		}

		public String getTag()
		{
			return tag;
		}

		public long getTagPosition()
		{
			return position;
		}

		public String genValidationTag(String newtag)
		{
			// The pattern must contain '%'; otherwise indexOf returns -1 and substring throws.
			int start=pattern.indexOf('%');
			int end=pattern.lastIndexOf('%');
			return pattern.substring(0,start) + newtag + pattern.substring(end+1);
		}

		// private
		private char[] patternBuffer;
		private String pattern;
		private int current=0;
		private long position=-1;
		private String tag=null;

		public void check(int c, long currpos)
		{
			// On a mismatch matching restarts at the next character; c itself is not tried as the
			// start of a new match.
			char patt = pattern.charAt(current);
			if ((patt == '%') || ((char)c == patt))
			{
				patternBuffer[current++] = (char)c;
				if (current == pattern.length())
				{
					int start=pattern.indexOf('%');
					int end=pattern.lastIndexOf('%');
					// The tag is the text from the first to the last '%', e.g. "abcdef" from
					// "$VL:abcdef$".
					tag = new String(patternBuffer, start, 1+end-start);
					current = 0;
					// Offset of the match's first character: an 11-character match ending at
					// offset 20 starts at 10.
					position = currpos - pattern.length() +1;
				}
			}
			else
			{
				current = 0;
			}
		}
	}

	private final static String TAG_CHARACTERS =
	            "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
	            + "abcdefghijklmnopqrstuvwxyz";
	private final static int TAG_CHARACTERS_LENGTH =
	            TAG_CHARACTERS.length();

	private static final int TAG_LEN = 6;


	/**
	 * @param cksum the checksum value to be represented in the tag
	 *              this is a long to enable unsigned representation
	 *              of a 32-bit checksum
	 */

	public static String checksum2Tag(long cksum)
	{
		// Encodes the checksum as six base-52 digits, least significant first, with 'A' as 0. 52^6
		// = 19770609664 exceeds 2^32, so any unsigned 32-bit value fits; 53 gives "BBAAAA". Larger
		// values throw NumberFormatException.
		String result = "";
		long rest = cksum;
		for (int i=0; i < TAG_LEN; i++)
		{
			int k = (int)(rest % TAG_CHARACTERS_LENGTH );
			rest /= TAG_CHARACTERS_LENGTH ;
			// Java's % keeps the sign of a negative dividend, so k is moved back into 0..51.
			if (k < 0)
				k += TAG_CHARACTERS_LENGTH;
			result += TAG_CHARACTERS.charAt(k);
		}
		if (rest == 0)
		{
			// that's ok
		}
		else
		{
			throw new NumberFormatException("checksum too big");
		}
		return result;
	}
}
