package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSInfoFactory;
import com.sap.sdt.util.comp.OSInfoIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.regex.Pattern;

/**
 * 
 * Retriever for detecting operating system information by parsing a
 * file.
 * 
 */
public class OsRetriever {
	
	
	
	/**
	 * Only the three-argument constructor does real work; the two-argument form passes
	 * Boolean.TRUE as the unicode default.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/OsRetriever.java#1 $";
	/** Colum name for pattern */
	public static final String COL_PATTERN = "PATTERN";
	/** Column name for the detected operating system type (e.g. AIX) */
	public static final String COL_OS_TYPE = "OS/TYPE";
	/** Column name for the detected operating system family (e.g. AIX64) */
	public static final String COL_OS_FAMILY = "OS/FAMILY";
	/** Column name for the detected operating system architecture (e.g. 32, 64)*/
	public static final String COL_OS_ARCHITECTURE = "OS/ARCHITECTURE";
	/** Column name for the detected unicode data */
	public static final String COL_UNICODE = "UNICODE";
	
	private OSCode osCode;
	private StringTable patterns;
	private Boolean unicodeDefault;

	/**
	 * Constructor
	 * @param osCode operating system as <code>OSCode</code>
	 * @param patterns a list having the patterns and the detected data. Must have the
	 * columns {@link OsRetriever#COL_PATTERN}, {@link OsRetriever#COL_OS_TYPE},
	 * {@link OsRetriever#COL_OS_FAMILY}, {@link OsRetriever#COL_OS_ARCHITECTURE}
	 * and {@link OsRetriever#COL_UNICODE}.
	 */
	public OsRetriever(OSCode osCode, StringTable patterns) {
		// A file without a matching UNICODE value therefore counts as unicode.
		this(osCode, patterns, Boolean.TRUE);
	}
	
	/**
	 * Constructor
	 * @param osCode operating system as <code>OSCode</code>
	 * @param patterns a list having the patterns and the detected data. Must have the
	 * columns {@link OsRetriever#COL_PATTERN}, {@link OsRetriever#COL_OS_TYPE},
	 * {@link OsRetriever#COL_OS_FAMILY}, {@link OsRetriever#COL_OS_ARCHITECTURE}
	 * and {@link OsRetriever#COL_UNICODE}.
	 * @param unicodeDefault the default of unicode if no unicode information was detected. 
	 * Default is <code>Boolean.TRUE</code>.
	 */
	public OsRetriever(OSCode osCode, StringTable patterns, Boolean unicodeDefault) {
		this.osCode = osCode;
		this.patterns = patterns;
		this.unicodeDefault = unicodeDefault;
	}

	
	/**
	 * Gets the operating system data as <code>OSInfoIF</code>.
	 * @param outFile file to parse
	 * @return operating system data as <code>OSInfoIF</code>
	 * @throws SDTFileNotFoundException the file does not exist
	 * @throws OsRetrieverException problem parsing the file
	 */
	public OSInfoIF match(File outFile) throws SDTFileNotFoundException, OsRetrieverException {
		try {
			// Only a failure to open the file becomes SDTFileNotFoundException; read and parse
			// failures come from the BufferedReader overload as OsRetrieverException.
			return match(new BufferedReader(new FileReader(outFile)));
		} catch (FileNotFoundException e) {
			throw new SDTFileNotFoundException(outFile);
		}
	}
	
	
	/**
	 * Gets the operating system data as <code>OSInfoIF</code>.
	 * @param reader reader to parse
	 * @return operating system data as <code>OSInfoIF</code>
	 * @throws OsRetrieverException problem parsing the file
	 */
	public OSInfoIF match(Reader reader) throws OsRetrieverException {
		return match(new BufferedReader(reader));
	}
	
	
	/**
	 * Gets the operating system data as <code>OSInfoIF</code>.
	 * @param in buffered reader to parse
	 * @return operating system data as <code>OSInfoIF</code>
	 * @throws OsRetrieverException problem parsing the file
	 */
	public OSInfoIF match(BufferedReader in) throws OsRetrieverException {
		String osType = null;
		String osFamily = null;
		// The architecture starts from the JVM data model, or "64" when that property is unset.
		// Any matching row with a non-null architecture replaces it.
		String osArchitecture = System.getProperty("sun.arch.data.model", "64");
		String osVersion = System.getProperty("os.version");
		// Boolean.valueOf gives TRUE only for "true" in any case, so a row with UNICODE "yes" sets
		// FALSE.
		Boolean unicode = unicodeDefault;
		int numberMatches = 0;
		
		try {
			
			String line;			
			// Every row is tried against every non-blank line, so a later match overwrites an
			// earlier one column by column. The last match wins, and a null cell keeps the earlier
			// value.
			while ((line = in.readLine()) != null) {
				
				// this test is to eliminate the case when line contain only white space
				line = line.trim();
				if(line.length() == 0)
					continue;
				
				StringTable.StringRowIterator it = patterns.stringRowIterator();
				while (it.hasNext()) {
					StringTableRowIF row = it.next();
					// Pattern.matches needs the whole trimmed line to match, not a substring: "AIX
					// 7" does not match the pattern "AIX".
					if (Pattern.matches(row.getString(COL_PATTERN), line)) {
						numberMatches++;
						if (row.getString(COL_OS_TYPE) != null) osType = row.getString(COL_OS_TYPE);
						if (row.getString(COL_OS_FAMILY) != null) osFamily = row.getString(COL_OS_FAMILY);
						if (row.getString(COL_OS_ARCHITECTURE) != null) osArchitecture = row.getString(COL_OS_ARCHITECTURE);
						if (row.getString(COL_UNICODE) != null) unicode = Boolean.valueOf(row.getString(COL_UNICODE));
					}
				}
			}
			in.close();
			
			// The match count goes into the message, so "0" means no row matched at all, while a
			// higher count means rows matched but none set type or family.
			String n = Integer.toString(numberMatches);
			// Type and family have no default and must come from a row; architecture, version and
			// unicode always have a value.
			if (osType == null) {
				throw new OsRetrieverException("msg.tools.sysInfo.0035",  n);
			}
			if (osFamily == null) {
				throw new OsRetrieverException("msg.tools.sysInfo.0036",  n);
			}
			
			return OSInfoFactory.getOSInfo(
					osCode.toString(),
					osType,
					osFamily,
					osArchitecture,
					osVersion,
					unicode);
		} catch (IOException e) {
			throw new OsRetrieverException("msg.tools.sysInfo.0034",  e);
		} catch (DiagException e) {
			throw new OsRetrieverException("msg.tools.sysInfo.0034",  e);
		}
	}
}
