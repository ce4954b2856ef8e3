package com.sap.platin.trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

import sun.awt.AppContext;

/**
 * Simple tracing facility. <br>
 * Different keys can be activated individually. Enhances System.err with a prefix for
 * increased readability. <br> */ 
public class T {

    public static final String __PerforceId = "$Id: //javagui/720_COR/src/java/com/sap/platin/trace/T.java#8 $";

    /**
     * Active trace keys */
    private static Hashtable mTraceKeys = new Hashtable();
    /**
     * Flag for switching on/off timestamp */
    private static boolean mTimePrefix = true;
    /**
     * Flag for switching on/off thread info */
    private static boolean mThreadPrefix = false;
    /**
     * Flag for switching on/off millisecond tracing */
    private static boolean mMilliPrefix = false;
    /**
     * Flag for switching on/off context tracing */
    private static boolean mContextPrefix = false;
    /**
     * Time format for timestamp */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd.MM. HH:mm:ss.SSS", Locale.getDefault());
    /**
     * Last measured System.currentTimeMillis */
    private static long mCurrentTimeMillis = -1;
    /**
     * Decimal formater for milliseconds */
    private static DecimalFormat mDecimalFormat = new DecimalFormat("00000");
    private static File mFile = null;

    /**
     * Tracing disabled by default */
    private static boolean race = false;
    private static String mTraceDefaults;
    private static String mDefaultTracefile;
    private static NativeTraceHookI mNativeTraceHook = null;
    /**
     * Declared before the static block, so the list already exists when the block adds a hook.
     * Static initializers run in textual order.
     */
    private static List mTraceHooks = new ArrayList();
    /**
     * Line separator */
    public static final String LINESEP = System.getProperty("line.separator");

    /**
     * A static block that plants an instance of an existing TraceHookI implementation
     * into the list of TraceHook instances. This way this TraceHookI will be queried
     * for information via its getSystemInfo() method.
     * Afterwards the trace keys are reset and the defaults from the user's
     * platinrc file are applied.
     */
    static {
	Class microUtilsClass = null;

	try {
	    microUtilsClass = Class.forName("com.sap.platin.micro.MicroUtils");
	} catch (ClassNotFoundException e1) {
	}

	// MicroUtils is looked up by name. When the class is absent, no hook is added.
	if (microUtilsClass != null) {
	    try {
		// The hook must be a public static field named mInstance whose value is a TraceHookI.
		Field instance = microUtilsClass.getField("mInstance");
		if (instance != null) {
		    TraceHookI microUtils = (TraceHookI) instance.get(null);

		    addTraceHook(microUtils);
		}
	    } catch (SecurityException e) {
		e.printStackTrace();
	    } catch (IllegalArgumentException e) {
		e.printStackTrace();
	    } catch (NoSuchFieldException e) {
		e.printStackTrace();
	    } catch (IllegalAccessException e) {
		e.printStackTrace();
	    }
	}

	// Order matters here. Resetting first leaves only TRC and AUTDMP. Then the platinrc defaults
	// are loaded and applied through raceSetup, which resets again and prepends those defaults.
	raceReset();
	raceGetDefaults();
	try {
	    // A RuntimeException here is printed, not thrown, so a bad platinrc entry cannot fail
	    // class initialization.
	    raceSetup("", ":");
	} catch (RuntimeException e) {
	    e.printStackTrace();
	}
    }

    private static String[] readLines(BufferedReader reader)
    {
        // Never returns null. A null reader, as after the file failed to open, gives an empty
        // array.
        String[] retVal = new String[0];
        ArrayList lines = new ArrayList();
        String line = null;
        try
        {
            if (reader != null)
            {
                line = "";
                line = reader.readLine();
                while (line != null)
                {
                    // Lines are trimmed first, so indented comment lines are recognized and
                    // skipped.
                    line = line.trim();
                    if ("".equals(line))
                    {
                        line = reader.readLine();
                        continue;
                    }
                    else if (line.startsWith("#"))
                    {
                        line = reader.readLine();
                        continue;
                    }
                    // A '#' anywhere ends the line, and the text before it keeps its trailing
                    // spaces. Example: "traceKeys A # note" gives "traceKeys A ".
                    int cpos = line.indexOf('#');
                    if (cpos >= 0)
                    {
                        line = line.substring(0, cpos);
                    }
                    if (line.length() > 0)
                    {
                        lines.add(line);
                    }
                    line = reader.readLine();
                }
                reader.close();
            }
        }
        catch (IOException ex)
        {
            // keep the lines read so far
        }
        if (lines.size() > 0)
        {
            retVal = (String[]) lines.toArray(new String[lines.size()]);
        }
        return retVal;
    }

    private static String trimStart(String s)
    {
        String retVal = s;
        int pos = 0;
        if (s != null)
        {
            // Strips any leading run of spaces, ':' and '='. So "traceKeys = A", "traceKeys: A"
            // and "traceKeysA" all yield "A". Tabs are not stripped.
            while (pos < retVal.length() && (retVal.charAt(pos) == ' ' || retVal.charAt(pos) == ':' || retVal.charAt(pos) == '='))
            {
                pos++;
            }
            if (pos > 0)
            {
                retVal = retVal.substring(pos);
            }
            return retVal;
        }
        return retVal;
    }

    public static boolean raceGetDefaults()
    {
        boolean retVal = false;
        String traceKeys = null;
        String traceFileName = null;
        File traceConfig = new File(System.getProperty("user.home") + "/platinrc");
        if (traceConfig.exists())
        {
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(traceConfig)));
            }
            catch (FileNotFoundException ex)
            {
                ex.printStackTrace();
            }
            // True whenever the file exists, even if it could not be opened.
            retVal = true;
            String[] lines = readLines(reader);
            for (int i = 0; i < lines.length; i++)
            {
                if (lines[i].startsWith("traceKeys"))
                {
                    // 9 is the length of both "traceKeys" and "traceFile". A later line of the
                    // same kind overrides an earlier one.
                    traceKeys = lines[i].substring(9);
                    traceKeys = trimStart(traceKeys);
                }
                else if (lines[i].startsWith("traceFile"))
                {
                    traceFileName = lines[i].substring(9);
                    traceFileName = trimStart(traceFileName);
                }
            }
        }
        // An empty or absent entry leaves previously loaded defaults unchanged.
        if (traceKeys != null && traceKeys.length() > 0)
        {
            mTraceDefaults = traceKeys;
        }
        if (traceFileName != null && traceFileName.length() > 0)
        {
            mDefaultTracefile = traceFileName;
        }
        return retVal;
    }

    /**
     * This method puts the prefix in front of every line of a multi-line text
     * and joins the lines with the line separator.
     * @param prefix prefix text
     * @param text multi-line text to be formatted
     * @return newly generated text
     */

    public static String formatLines(String prefix, String text) {
	StringBuffer retVal = new StringBuffer();

	// A null text yields an empty string, and the stack dump goes to System.err.
	if (text != null) {
	    // Splits on '\n' only. The tokenizer skips empty tokens, so blank lines vanish, and a '\r'
	    // before each '\n' stays in the text.
	    StringTokenizer st = new StringTokenizer(text, "\n");
	    String lineDelimiter = "";

	    while (st.hasMoreTokens()) {
		// The separator goes before every line but the first, so the result has no trailing line
		// break.
		retVal.append(lineDelimiter).append(prefix).append(st.nextToken());
		lineDelimiter = T.LINESEP;
	    }
	} else {
	    // Just collect information how this null parameter problem can
	    // happen.
	    Thread.dumpStack();
	}

	return retVal.toString();
    }

    /**
     * Dumps the system properties
     * @param key trace key used for the output
     */
    public static void dumpSystemProperties(String key) {
	Properties p = System.getProperties();

	race(key, "System properties [Properties@" + Integer.toHexString(System.identityHashCode(p)) + "]: ");

	for (Iterator iter = p.keySet().iterator(); iter.hasNext();) {
	    String k = iter.next().toString();
	    Object o = p.get(k);
	    String v = o != null ? o.toString() : "<null>";

	    race(key, "   " + k + ": " + v);
	}
    }


    /**
     * Formatted stack trace of the current point in the program execution.
     *
     * @return Formatted stack trace taken at this point in the program execution.
     */
    public static String formatStackTrace() {
	return formatStackTrace("", new Exception("Stack trace"));
    }

    /**
     * Formatted stack trace of the current point in the program execution,
     * every line starting with the specified prefix.
     *
     * @param prefix prefix for every line
     * @return Formatted stack trace taken at this point in the program execution.
     */
    public static String formatStackTrace(String prefix) {
	return formatStackTrace(prefix, new Exception("Stack trace"));
    }

    /**
     * Formatted stack trace is returned for the specified instance of <code>Throwable</code>.
     *
     * @param prefix prefix for every line
     * @param t Instance of the exception for which the stack trace shall be taken
     * @return Formatted stack trace for the given instance of the exception
     */
    public static String formatStackTrace(String prefix, Throwable t) {
	StringBuffer retVal = new StringBuffer();
	// A non-blank prefix gets the tab-indented "at" form. With an empty prefix, "at: " is used
	// instead.
	String delimiter = ((prefix != null) && (prefix.trim().length() > 0)) ? "\tat " : "at: ";

	// Every line, the header included, ends with "\n" rather than LINESEP.
	retVal.append(prefix).append(t.toString()).append("\n");

	StackTraceElement[] trace = t.getStackTrace();
	for (int i = 0; i < trace.length; i++) {
	    retVal.append(prefix).append(delimiter).append(trace[i]).append("\n");
	}

	// Handle cause
	Throwable ourCause = t.getCause();
	// Each cause is formatted recursively with its own header and full trace, so every link in the
	// chain adds a nested block.
	if (ourCause != null) {
	    retVal.append("\n");
	    retVal.append(prefix).append(" caused by : ").append(ourCause.toString()).append("\n");
	    retVal.append(formatStackTrace(prefix, ourCause)).append("\n");
	}

	return retVal.toString();
    }

    /**
     * Warning output.
     *
     * @param outputString the warning to be traced.
     */
    public static void raceWarning(String outputString) {
        raceWarning(outputString, null);
    }

    /**
     * Warning output.
     *
     * @param outputString the warning to be traced.
     */
    public static void raceWarning(String outputString, Throwable t) {
        System.err.println(formatLines(getPrefix("WARNING"), outputString));
        if (t != null) {
            // The trace already ends with a newline, so println leaves a blank line after it.
            // raceError uses print instead.
            System.err.println(formatStackTrace(getPrefix("WARNING"), t));
        }
    }

    /**
     * Error output. Always switched on. If the "ADVINFO" trace is activated, the stack trace
     * is added
     * to the error output.
     * 
     */
    public static void raceError(String outputString) {
	Throwable t = null;
	// With ADVINFO active, a synthetic Throwable records the caller's stack. Otherwise only the
	// message is printed.
	if (race("ADVINFO")) {
	    t = new Throwable("Stack Trace");
	}
	raceError(outputString, t);
    }

    /**
     * Error output.
     *
     * @param outputString the error to be traced.
     */
    public static void raceError(String outputString, Throwable t) {
	System.err.println("############################# ERROR #############################");
	System.err.println(formatLines(getPrefix("ERROR"), outputString));
	if (t != null) {
	    System.err.print(formatStackTrace(getPrefix("ERROR"), t));
	}
	System.err.println("############################# ERROR #############################");
    }

    /**
     * Unconditional output.
     */
    public static void raceLog(String key, String outputString) {
	System.err.println(formatLines(getPrefix(key), outputString));
    }

    /**
     * Conditional output.
     */
    public static void race(String key, String outputString) {
	// Checks only the key, not the global race flag. TRC and AUTDMP output therefore appears even
	// while tracing is off, whereas race(String) requires both.
	if (mTraceKeys.containsKey(key)) {
	    System.err.println(formatLines(getPrefix(key), outputString));
	}
    }

    /**
     * Handling Blobs
     */
    public static void raceBlob(String key, byte[] blob) {
	if (mTraceKeys.containsKey(key)) {
	    raceBlob(key, blob, "Blob of " + (blob != null ? blob.length : 0) + " bytes:");
	}
    }

    /**
     * Formatted output with byte array.
     */
    public static void raceBlob(String key, byte[] blob, String outputString) {
	if (mTraceKeys.containsKey(key)) {
	    if (blob == null) {
		System.err.println(formatLines(getPrefix(key), outputString));
	    } else {
		System.err.println(formatLines(getPrefix(key), outputString) + getHexDump(blob));
	    }
	}
    }

    /**
     * Produces a multi-line hex dump of the given blob: every line shows the
     * offset, 16 bytes in hexadecimal notation and the printable characters.
     * @param blob array of bytes
     * @return formatted string
     */
    private static String getHexDump(byte[] blob) {
	String outputString = "";
	if (blob == null) {
	    return "[null]";
	}

	String countBuf = "";
	int counter = 0;
	// Each of the 16 bytes takes three characters: two hex digits and a space that is never
	// overwritten.
	char[] lineHexBuf = new char[48]; // three characters per byte
	char[] lineCharBuf = new char[16];
	int blobLen = blob.length;
	// Rounds up to whole 16-byte lines: 20 bytes give 2 lines, and the last one shows 4 bytes.
	int numLines = (blobLen / 16) + ((blobLen % 16 != 0) ? 1 : 0);
	String ln;

	// An empty blob yields an empty string, without the separator lines.
	if (blob.length > 0) {
	    ln = "   ---------------------------------------------------------------------------";
	    outputString = ln;

	    for (int line = 0; line < numLines; line++) {
		// Both buffers are blanked for each line, so a short last line is padded with spaces
		// instead of repeating bytes from the previous line.
		for (int i = 0; i < lineHexBuf.length; i++) {
		    lineHexBuf[i] = ' ';
		}

		for (int j = 0; j < lineCharBuf.length; j++) {
		    lineCharBuf[j] = ' ';
		}

		counter = line * 16;
		// Offset of the line's first byte, in decimal and zero-padded: the third line shows
		// "00032".
		countBuf = mDecimalFormat.format(counter);

		// Only the last line can be short. A length that is a multiple of 16 fills it completely.
		int numCols = line < (numLines - 1) ? 16 : (blobLen % 16 != 0 ? blobLen % 16 : 16);
		for (int col = 0; col < numCols; col++) {
		    int currentByte = blob[16 * line + col] & 0xff;
		    String byteString = Integer.toHexString(currentByte);

		    // Leading zero
		    if (byteString.length() == 1) {
			byteString = "0" + byteString;
		    }

		    // Byte string - treat unsigned char
		    lineHexBuf[col * 3] = byteString.charAt(0);
		    lineHexBuf[col * 3 + 1] = byteString.charAt(1);

		    // The associated char itself or a dot if the char is
		    // unprintable.
		    lineCharBuf[col * 1] = (currentByte >= 0x20 && currentByte <= 0x7E) ? (char) currentByte : '.';
		}

		outputString += ("\n   " + countBuf + ": " + new String(lineHexBuf) + "| " + new String(lineCharBuf) + " |");
	    }
	    outputString += ("\n" + ln);
	}

	return outputString;
    }

    /**
     * Dumps information about the system.
     */
    public static void raceSystemInfo() {
	    String info = "";

	    for (Iterator hookIterator = mTraceHooks.iterator(); hookIterator.hasNext();) {
		TraceHookI hook = (TraceHookI) hookIterator.next();

		if (info.length() != 0) {
		    info += "\n-----------------------------------------------------------\n";
		}
		
		// With ADVINFO active, each hook's advanced info is collected instead of the basic one.
		info = info + (race("ADVINFO") ? hook.getAdvancedSystemInfo() : hook.getSystemInfo());
	    }
	    race("TRC", info);
    }

     /**
     * Trace switch
     */

    public static void raceOn(boolean state) {
	boolean changed = (state != race);
	race = state;

	if ( mNativeTraceHook != null ) {
	    // When switching on, the native hook receives the keys set at this moment.
	    if ( state )
		mNativeTraceHook.setNativeTraceEnabled( mTraceKeys.keys() );
	    else
		mNativeTraceHook.setNativeTraceEnabled(false);
	}

	// System info is dumped only on an off-to-on transition, not on a repeated raceOn(true).
	if (state && changed) {
	    raceSystemInfo();
	}
    }

    public static boolean race() {
        return race;
    }

    /**
     * Turns single tracekey on/off.
     */
    public static void raceOn(String key, boolean state) {
	if (state) {
	    mTraceKeys.put(key, "");
	} else {
	    mTraceKeys.remove(key);
	}
    }

    /**
     * Conditional predicate.
     */
    public static boolean race(String key) {
	return (race && mTraceKeys.containsKey(key));
    }

    /**
     * Returns whether the key has been set.
     */
    public static boolean raceKeyIsSet(String key) {
	return (mTraceKeys.containsKey(key));
    }

    /**
     * Setup for tracing. All keys will be appended to the keys set from <code>raceReset</code>.
     * ("adds to what race reset has set")
     * 
     * @param keyList key list.
     * @param delimiters string with delimiters.
     */
    public static void raceSetup(String keyList, String delimiters) {
        String traceKey;
        boolean traceOn = false;
        
        // Every call starts from the always-on keys only, and keys from earlier calls are dropped.
        // The prefix flags and the global race flag are not reset, so a P_ key or an earlier
        // raceOn(true) stays in effect.
        raceReset();
        
        if (mTraceDefaults != null && mTraceDefaults.length() > 0) {
            if (keyList == null) {
                keyList = "";
            }
            keyList = keyList.trim();
            // The defaults are joined with ':', so ':' must be a delimiter even when the caller
            // passed others. Example: defaults "A:B", keyList "C" and delimiters "," give "A:B:C",
            // split on ",:".
            if (delimiters.indexOf(':') < 0) {
                delimiters = delimiters + ":";
            }
            if (keyList.length() > 0) {
                keyList = mTraceDefaults + ":" + keyList;
            } else {
                keyList = mTraceDefaults;
            }
        }

        // Reached only when there are no defaults. After the reset above, no user keys remain.
        if ( keyList == null ) {
        	return;
        }
        
        StringTokenizer stringTokenizer = new StringTokenizer( keyList,	delimiters );
        
		while ( stringTokenizer.hasMoreTokens() ) 
		{
			try 
			{
			    traceKey = stringTokenizer.nextToken(); 
			    traceKey = traceKey.trim();
			    
			    if ( traceKey.length() == 0 )
			    	continue;
			}
			catch ( NoSuchElementException e ) 
			{
			    continue;
			}
			
			// Keys starting with P_ only switch a prefix on and are never stored as trace keys.
			// Unknown P_ names are ignored.
			if (traceKey.startsWith("P_")) {
                if ( traceKey.equals("P_MILLI") )
                    T.raceWithMilliPrefix(true);
			    if ( traceKey.equals("P_THREAD") )
			        T.raceWithThreadPrefix(true);
			    if ( traceKey.equals("P_TIME") )
			        T.raceWithTimePrefix(true);
                if ( traceKey.equals("P_CONTEXT") )
                    T.raceWithContextPrefix(true);
			} else {
			    T.raceOn( traceKey, true );
			    traceOn = true;
			}
		}
        
		// Switch tracing on once a trace key has been set
		if (traceOn) {
			T.raceOn( traceOn );
		}
		
		if (mNativeTraceHook != null ) {
			mNativeTraceHook.updateEnvironment( mTraceKeys.keys() );
		}
		
		// Logged through TRC, which is always present, so this prints whenever at least one real
		// key was given.
		if ( traceOn )
		    T.race( "TRC","Active trace keys: " + keyList );
    }

    /**
     * Resets the trace keys.
     * "starts with resetting all keys which are set via this method
     *  and adds the predefined keys"
     * 
     */
    public static void raceReset() {

        // set up predefine TraceKeys
		mTraceKeys.clear();
		
		// Native tracing stays off until raceOn(true) runs again, which raceSetup does only if a
		// real key was given.
		if (mNativeTraceHook != null) {
			mNativeTraceHook.setNativeTraceEnabled(false);
		}

        // start "always on"
		T.raceOn("TRC",true); // Trace switch
		// Restored on every reset, so output under these keys never depends on the configured
		// keys.
		T.raceOn("AUTDMP",true); // Trace autodumps
    }

    /**
     * Gives a printable version of the set traceKeys (real ones, not including the
     * "always-on-keys")
     * @return the active keys, or null if tracing is off
     */
    public static String raceGetSetup() {
        // Returns null while the global flag is off, even if keys are set.
        if ( ! race) {
            return null;
        }
        else {
            String activeKeys = "// currently active keys (set externally)\n";
            for (Enumeration en = mTraceKeys.keys(); en.hasMoreElements();) {
                String key = (String) en.nextElement();
                // The always-on keys are omitted. The order follows Hashtable enumeration and is
                // unspecified.
                if ( ! (key.equals("TRC") || key.equals("AUTDMP"))) {
                    activeKeys = activeKeys + key + "\n";
                }
            }
            return activeKeys;
        }
    }

    /**
     * output to trace-file.
     * Set filename to null or empty to stop the file output; if no file is active,
     * the default trace file is started instead.
     *
     * @param fileName file name to indicate the trace file.
     */
    public static File raceToFile(String fileName) {
        if (fileName != null) {
            fileName = fileName.trim();
            if (fileName.length() == 0) {
                fileName = null;
            }
        }

        // A null or blank name with no active file starts the configured default trace file, if
        // there is one.
        if (fileName == null && T.mFile == null && T.mDefaultTracefile != null) {
            fileName = T.mDefaultTracefile;
        }

        // Nothing to start and nothing to stop.
        if (fileName == null && T.mFile == null) {
            return null;
        }

        if (fileName != null) {
            File f = new File(fileName);
            // Relative names are resolved against the user's home directory.
            if (!f.isAbsolute()) {
                f = new File(System.getProperty("user.home"), fileName);
            }
            T.mFile = GuiTraceStream.start(f);
        } else {
            // Reached only when a file is active and the name was null or blank, so the active
            // file is stopped.
            GuiTraceStream.stop(T.mFile);
            T.mFile = null;
        }

        return T.mFile;
    }

    /**
     * output To Additional File
     * Allows writing to more than one file at the same time.
     */
    public static void raceToAdditionalFile(File traceFile) {
        GuiTraceStream.start(traceFile);
    }

    /**
     * Stops the output to an additional file
     */
    public static void removeAdditionalFile(File traceFile) {
        GuiTraceStream.stop(traceFile);
    }

    /**
     * Get the file name of the trace file
     */
    public static String raceFileName() {
        String retVal = "";
        if (T.mFile != null) {
            retVal = T.mFile.getAbsolutePath();
        }
        return retVal;
    }

    public static String getPrefix(String key) {
        // Parts are prepended in turn, so the final order is time, context, thread, elapsed
        // millis, key. With only thread and millis on, the prefix reads "[main] (+ 00042 ms) TRC:
        // ".
        String retval = key + ": ";
        
        if (mMilliPrefix) {
            // The last timestamp is shared by all keys and threads, so the delta is the time since
            // the previous prefix built with this flag on. The first such call finds -1 and prints
            // no delta.
            long lastTimeMillis = mCurrentTimeMillis;

            mCurrentTimeMillis = System.currentTimeMillis();
            if (lastTimeMillis != -1) {
                // The delta is zero-padded to five digits: 42 ms gives "00042". Deltas above 99999
                // ms print all their digits.
                retval = "(+ " + mDecimalFormat.format(mCurrentTimeMillis - lastTimeMillis) + " ms) " + retval;
            }
        }
        if (mThreadPrefix) {
            retval = "[" + Thread.currentThread().getName() + "] " + retval;
        }
        if (mContextPrefix) {
            retval = "<Context@" + Integer.toHexString(System.identityHashCode(AppContext.getAppContext())) + "> " + retval;
        }
        if (mTimePrefix) {
            String time;
            synchronized (mSimpleDateFormat) {
                time = mSimpleDateFormat.format(new Date());
            }
            retval = time + " " + retval;
        }
        return retval;
    }

    // Methods for modifying prefix
    public static void raceWithContextPrefix(boolean value) {
        mContextPrefix = value;
    }
    
    public static boolean raceWithContextPrefix() {
        return mContextPrefix;
    }
        
    public static void raceWithTimePrefix(boolean value) {
        mTimePrefix = value;
    }

    public static boolean raceWithTimePrefix() {
        return mTimePrefix;
    }

    public static void raceWithThreadPrefix(boolean value) {
        mThreadPrefix = value;
    }

    public static boolean raceWithThreadPrefix() {
        return mThreadPrefix;
    }

    public static void raceWithMilliPrefix(boolean value) {
        mMilliPrefix = value;
    }

    public static boolean raceWithMilliPrefix() {
        return mMilliPrefix;
    }

    public static void removeTraceHook(TraceHookI hook) {
        mTraceHooks.remove(hook);
    }

    public static void addTraceHook(TraceHookI hook) {
        mTraceHooks.add(hook);
    }

    /**
     * Sets the Native Trace Hook implementation
     * 
     * @param nativeTraceHook Native Trace Hook implementation to be added.
     */
    public static void setNativeTraceHook(NativeTraceHookI nativeTraceHook) {
        mNativeTraceHook = nativeTraceHook;

		// A hook set while tracing is on is enabled at once with the current keys. Otherwise it is
		// first enabled by the next raceOn(true).
		if ( (mNativeTraceHook != null) && race() ) {
		    mNativeTraceHook.setNativeTraceEnabled(T.mTraceKeys.keys());
		}
    }
}
