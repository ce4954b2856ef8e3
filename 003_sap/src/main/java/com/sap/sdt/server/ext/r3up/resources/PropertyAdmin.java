package com.sap.sdt.server.ext.r3up.resources;

import com.sap.sdt.server.ext.r3up.adapter.SvrLog;
import com.sap.sdt.util.string.IncompletePairException;
import com.sap.sdt.util.string.PairPositions;
import com.sap.sdt.util.string.PairSearcher;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Property Admin.
 * Load properties and get a specific property. Use a little extension to default
 * implementation of <code>java.util.Properties</code>: <P>
 * In the file, you can use placeholders '$(name)', which are replaced by the
 * property 'name', and '$(n)', which are replaced by position parameter n. If an
 * undefined position parameter is encountered, the placeholder is kept unchanged;
 * if a placeholder is not closed, <code>null</code> is returned.
 */
public class PropertyAdmin extends Properties {

	/**
	 * Used only in log messages. It is updated only after a load succeeds.
	 */
	private String lastPropFileName = null;
	
	private String startPattern = "$(";
	private String stopPattern = ")";
	
	/** For recursive definition; limit recursion depth (e.g. for endless 
	 *  recursion a['$(b)'], b['$(a)']) */
	private static int maxReplaceDepth = 16;
	/** For recursive definition: Current recursion depth */
	private int curReplaceDepth = 0;
	
	/**
	 * Returns PropertyAdmin Object.
	 */
	public PropertyAdmin() {
		super();
	}

	/**
	 * Returns PropertyAdmin Object for specific file.
	 * @param propFileName
	 *  path to property file
	 * @exception IOException
	 *  gets thrown, if path does not point to a file
	 */
	public PropertyAdmin(String propFileName) throws IOException {
		load(propFileName);
	}
	
	/**
	 * Replaces position parameters in a String.
	 * @param src
	 *  String to be replaced, can be <code>null</code>
	 * @param params
	 *  String array with parameters, can be <code>null</code>
	 * @return
	 *  returns new String with replaced position parameters or <code>null</code>
	 */   
  public String replace(String src, String[] params) {
  	
  	// Check str
  	if (src == null)
  		return null;
  	
  	// Search start and stop string
		PairSearcher ps = null;
		try {
			// An unclosed placeholder such as "a $(b" raises IncompletePairException, and the
			// whole result is then null.
			ps = new PairSearcher(src, startPattern, stopPattern);
		}
		catch (IncompletePairException ipE) {
			return null;
		}

		// Check, if something was found
		if (ps == null || ps.getNumberOfHits() == 0)
			return src;
		
		// Check, if maximum recursion depth is exceeded
		if (curReplaceDepth >= maxReplaceDepth) {
			SvrLog.err( "Maximum depth of recursion (" +
			curReplaceDepth + ") exceeded for property '" +
			src + "' in file '" + lastPropFileName + "'" );
			return src;
		}
		
		// Get replacements into 'buf'
		curReplaceDepth++;
		StringBuffer buf = new StringBuffer(2*src.length());
		int pos = 0;
		PairPositions pp;
		String hit;
		String val;
		
		for (int i=0; i<ps.getNumberOfHits(); i++) {
			pp = ps.getHitNumber(i);
			// Get enclosed String
			hit = ps.getEnclosedString(i);
			// Is it a position replacement or a normal replacement?
			try {
				// Numeric text is a position parameter. With params {"x","y"}, "$(1)" becomes "y",
				// while "$(2)", "$(-1)" or any number with params null stays as written.
				int num = Integer.parseInt(hit);
				if (params == null || num < 0 || num >= params.length) {
					val = startPattern + hit + stopPattern;
				}
				else {
					val = params[num];
				}
			}
			// Get property String (can contain $( ) parts itself)
			catch (NumberFormatException nfE) {
				// Anything else is a property name, resolved through get. Its value has its own
				// placeholders replaced, but with no position parameters. An unknown name is
				// replaced by the name itself, so "$(abc)" becomes "abc".
				val = get(hit);
			}
			// Append substring to buf
			buf.append(src.substring(pos, pp.getStartPos1()));
			buf.append(val);
			pos = pp.getStopPos2();
		}
		
		// Append the rest (after the last pair)
		buf.append(src.substring(pos, src.length()));
		
		curReplaceDepth--;
		return buf.toString();
  }

	/**
	 * Loads a propertyfile.
	 *
	 * @param propFileName
	 *        A String with the simple name (or path) of the propertyfile to load.
	 */
	public void load(String propFileName)
			throws IOException {
		// Open propFileName
		FileInputStream propFile = new FileInputStream(propFileName);

		// Load propFileName
		load(propFile);

		// Close propFileName
		propFile.close();

		lastPropFileName = propFileName;
		SvrLog.out("Property file '" + propFileName + "' read");
	}
	
	/**
	 * Get the property with the given key, with its placeholders replaced.
	 * If the property is not found, the key itself is returned.
	 *
	 * @param key
	 *        A String with the key for the desired resource string.
	 */
	public String get(String key) {
		// getProperty also searches the defaults table inherited from Properties.
		String prop = getProperty(key);
		if (prop != null)
			return replace(prop, null);

		SvrLog.out("Property '" + key + "' not found in file '" +
			lastPropFileName + "'");
		return key;
	}


 	/**
	 * Get the property with the given key.
	 * The method will add one parameter (whose position in the string must be specified with $(0)) 
	 * to the message.
	 *
	 * @param key
	 *        A String with the key for the desired resource string.
	 * @param param
	 *        A String which gets used for the parameter
	 */
	public String get(String key, String param) {
		String[] params = new String[1];
		params[0] = param;
		
		// Unlike get(key), a missing key gives null here, because replace returns null for a null
		// source.
		return replace(getProperty(key), params);
	}
	
	
	/**
	 * Get the property with the given key, with its position parameters replaced.
	 *
	 * @param key
	 *        A String with the key for the desired resource string.
	 * @param params
	 *        Strings which get used for the position parameters
	 */
	public String get(String key, String[] params) {
		return replace(getProperty(key), params);
	}

		
	/**
	 * Interprets String as int value.
	 * If no value is found, default will be returned
	 *
	 * @param key
	 *        A String with the key for the desired resource string.
	 * @see java.lang.Integer#parseInt(String)
	 */
	public int get(String key, int notFound) {
		try {
			// A missing key returns the key itself, which normally fails to parse and gives
			// notFound. A "0X" prefix means hex and a leading "0" means octal: "0x1F" is 31 and
			// "017" is 15.
			String val = get(key).toUpperCase();
			int radix;
			if (val.startsWith("0X")) {
				radix = 16;
				val = val.substring(2);
			}
			else if (val.startsWith("0") && val.length() > 1) {
				radix = 8;
				val = val.substring(1);
			}
			else
				radix = 10;
			return Integer.parseInt(val, radix);
		}
		catch (StringIndexOutOfBoundsException siobE0) {
			return notFound;
		}
		catch (NumberFormatException nfE) {
			return notFound;
		}
	}

	/**
	 * Print PropertyList for debugging purposes.
	 */
	public void print() {
		System.out.println("PropertyAdmin listing");
		// Values are printed after placeholder replacement, not as raw text.
		for (Enumeration e=propertyNames(); e.hasMoreElements(); ) {
			String key = (String) e.nextElement();
			String value = get(key);
			System.out.println(key + " = " + value);
		}
	}

	/** 
	 * main method for testing
	 */
	public static void main( String[] args ) throws IOException {
		// return if there is nothing to load
		if( args.length < 1 )
			return;

		PropertyAdmin admin = new PropertyAdmin();
		// All files go into one table, so a later file overrides keys from an earlier one. A file
		// that fails to load is reported and skipped.
		for( int i = 0;i < args.length; i++ )
			try {
				admin.load(args[i]);
			}
			catch (IOException ioE) {
				System.err.println("Cannot load " + args[i] + " : " + ioE.getMessage());
			}

		admin.print();
	}
}
