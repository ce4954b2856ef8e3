/*
 * Builds the property sets that AbstractLogging.configure receives, or writes the same settings as
 * a text file. The settings are a shared formatter, one file-backed trace destination for the
 * location com.sap.sdt, and one file log for each subcategory of /System/Server/Upgrade listed in
 * ALL_CATEGORIES. Every key/value pair is made as an Entry by the getEntries overloads. It then
 * either goes into a Properties object through setEntries or is printed as "key = value" through
 * printEntries, so the in-memory and file forms carry the same keys. The static traceFile and
 * logDir feed getProperties() and configure(), so set them first. The remaining methods name,
 * number-rename and merge log files on disk.
 */
package com.sap.sdt.trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The SapLoggingAdmin class is responsible for configuring
 * the com.sap.tc.logging package for the Jump application.
 * 
 */

//$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/SapLoggingAdmin.java#2 $

public class SapLoggingAdmin {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/SapLoggingAdmin.java#2 $";
	
	public static final String packageName = "com.sap.tc.logging";
	
	/**
	 * Parent of every subcategory; keys such as "/System/Server/Upgrade/Checks.logs" are built by
	 * appending "/" and the subcategory name to it.
	 */
	public static final String TOP_CATEGORY         = "/System/Server/Upgrade";
	
	public static final String JUMP_CATEGORY        = "Jump";
	public static final String DIALOG_CATEGORY      = "Dialog";
	/**
	 * Database and Phases are not in ALL_CATEGORIES, so no log file is set up for them by these
	 * methods, and getCategoryName returns null for them.
	 */
	public static final String DATABASE_CATEGORY    = "Database";
	public static final String PHASES_CATEGORY      = "Phases";
	public static final String CHECKS_CATEGORY      = "Checks";
	public static final String JSPM_CATEGORY        = "Jspm";

	public static final String LOG_FILE_EXTENSION   = "LOG";
	public static final String TRACE_FILE_EXTENSION = "TRC";

	/**
	 * Pairs of subcategory name and log file name. The order here is the order of the log sections
	 * in the generated properties, and getCategoryName and renameFiles search it by the first
	 * element.
	 */
	public static final String[][] ALL_CATEGORIES = {
		{ JUMP_CATEGORY,     "JUMP.LOG"},
		{ DIALOG_CATEGORY,   "DIALOG.LOG"},
		{ CHECKS_CATEGORY,   "CHECKS.LOG"},
		{ JSPM_CATEGORY,     "JSPM.LOG"}
	};
	
	/**
	 * Key "/System/Server/Upgrade.severity"; the file-based getProperties variants and
	 * createLoggingPropertiesFile always give it INFO, while configureSimple gives it the caller's
	 * severity.
	 */
	public static final String LOG_SEVERITY_KEY   = TOP_CATEGORY + ".severity";
	public static final String LOG_SEVERITY_VALUE = "INFO";

	public static final String TOP_LOCATION       = "com.sap.sdt";
	public static final String TRACE_FILE_NAME    = "SDT.TRC";
	/**
	 * Key "com.sap.sdt.severity"; it is ERROR unless a caller passes another trace severity.
	 */
	public static final String TRACE_SEVERITY_KEY = TOP_LOCATION+".severity";
	public static final String TRACE_SEVERITY_VALUE = "ERROR";
	
	/**
	 * Name of the one formatter shared by every destination; getEntries(String) defines it, and
	 * each destination's ".formatter" key points at it.
	 */
	private static final String FORMATTER = "formatter[Jump]";
	public static final String FORMATTER_PATTERN  =
		"%d [%s]: %-100l [%t]: %m";
	
	/**
	 * Default trace file, relative to the working directory; getProperties(String) and
	 * TracerAdmin.archive read it, and setTraceFile and createLoggingPropertiesFile change it.
	 * getProperties(File, File, ...) uses SDT.TRC in the given directory instead and leaves this
	 * field alone.
	 */
	private static File traceFile = new File(".", "JUMP.TRC");
	/**
	 * Directory for the subcategory log files used by getProperties(String); only setLogDir
	 * changes it.
	 */
	private static File logDir = new File(".");
	
    /**
	 * Creates SAP Logging API properties and configures logging with them.
     * These properties are installed for the top category '/System/Server/Upgrade'
     * plus each subcategory with a log file for each subcategory,
     * and for the top location 'com.sap.sdt' with a trace file.
	 */
    public static final void configure() {
        // Uses trace severity ERROR and the current traceFile and logDir.
        configure(getProperties());
    }
    
    public static final void configure(String traceSeverity) {
        // The severity survives the merge in configure(Properties) because a passed value
        // overrides the default with the same key.
        configure(getProperties(traceSeverity));
    }
    
    public static final void configure(Properties prop) {
        // Starts from the full default set, so the caller only passes keys to change or add. A key
        // in prop replaces the default of the same name, and no default key can be removed this
        // way.
        Properties mergedProps = getProperties();
        // propertyNames also walks prop's defaults chain, and getProperty resolves through it, so
        // inherited values are merged too; a null prop throws here.
        Enumeration enumeration = prop.propertyNames();
        while(enumeration.hasMoreElements()) {
            String name = (String) enumeration.nextElement();
            mergedProps.setProperty(name, prop.getProperty(name));
        }
        AbstractLogging.configure(mergedProps);
    }
	
    /**
     * Configures logging without files: the log messages of the top category and the trace
     * messages of the top location go to the console, both with the given severity, e.g. for a
     * command line tool.
     */
    public static final void configureSimple(String severity) {
        // Console-only setup: each destination is named with "LogConsole" and typed ConsoleLog,
        // giving log[TraceLogConsole] and log[LogLogConsole]. No file is named, and subcategories
        // get no destinations of their own.
        Properties prop = new Properties();
        setEntries(getEntries(FORMATTER), prop);
        prop.setProperty(TRACE_SEVERITY_KEY, severity);
        setTraceProperties(prop, "Trace", TOP_LOCATION, FORMATTER);
        prop.setProperty(LOG_SEVERITY_KEY, severity);
        setLogProperties(prop, "Log", TOP_CATEGORY, FORMATTER);
        AbstractLogging.configure(prop);
    }

    /**
     * Returns the name of the log file of a subcategory of ALL_CATEGORIES, e.g. "CHECKS.LOG" for
     * "Checks"; the file lies in getLogDir(). Null for an unknown subcategory.
     */
    public static String getCategoryName(String category) {
        // Linear search with an exact, case-sensitive match on the subcategory name, so "checks"
        // gives null.
        for (int i = 0; i < ALL_CATEGORIES.length; i++) {
            if (ALL_CATEGORIES[i][0].equals(category)) {
                return ALL_CATEGORIES[i][1];
            }
        }
        return null;
    }

    public static Properties getProperties() {
        return getProperties(TRACE_SEVERITY_VALUE);
    }
	
    public static Properties getProperties(String traceSeverity) {
        Properties prop = new Properties();
        // Order: formatter definition, trace severity, trace destination, log severity, then one
        // file log per subcategory. Properties ignores order; it shows only in the printed form,
        // which createLoggingPropertiesFile keeps the same.
        setEntries(getEntries(FORMATTER), prop);
        prop.setProperty(TRACE_SEVERITY_KEY, traceSeverity);
        setTraceProperties(prop, "Trace", TOP_LOCATION, getTraceFile(), FORMATTER);
        prop.setProperty(LOG_SEVERITY_KEY, LOG_SEVERITY_VALUE);
        for (int i = 0; i < ALL_CATEGORIES.length; i++) {
            String name = ALL_CATEGORIES[i][0];
            String category = TOP_CATEGORY+"/"+name;
            // Resolved against the static logDir at call time; with logDir "." the Checks log is
            // ./CHECKS.LOG.
            File logFile = new File(getLogDir(), ALL_CATEGORIES[i][1]);
            setLogProperties(prop, name, category, logFile, FORMATTER);
        }
        return prop;
    }

    public static Properties getProperties(File logDir, File trcDir) {
        return getProperties(logDir, trcDir, TRACE_SEVERITY_VALUE);
    }
    
    public static Properties getProperties(File logDir, File trcDir, String traceSeverity) {
        // Unlike getProperties(String), the trace file is SDT.TRC inside trcDir and the logs go to
        // logDir; the static fields are neither read nor changed.
        File trcFile = new File(trcDir, TRACE_FILE_NAME);
        Properties prop = new Properties();
        setEntries(getEntries(FORMATTER), prop);
        prop.setProperty(TRACE_SEVERITY_KEY, traceSeverity);
        setTraceProperties(prop, "Trace", TOP_LOCATION, trcFile, FORMATTER);
        prop.setProperty(LOG_SEVERITY_KEY, LOG_SEVERITY_VALUE);
        for (int i = 0; i < ALL_CATEGORIES.length; i++) {
            String name = ALL_CATEGORIES[i][0];
            String category = getSubCategory(name);
            File logFile    = new File(logDir, ALL_CATEGORIES[i][1]);
            setLogProperties(prop, name, category, logFile, FORMATTER);
        }
        return prop;
    }
    
    public static void createLoggingPropertiesFile(File propFile, File logDir, File trcFile)
    throws FileNotFoundException {
        // The static trace file is updated first, so later calls to getProperties() and
        // TracerAdmin.archive use the same file this properties file names.
        setTraceFile(trcFile);
        // Overwrites any existing propFile.
        PrintWriter out = new PrintWriter(new FileOutputStream(propFile));
        // The class is looked up once and cached in sapLoggingAdminClass; Class.toString adds the
        // "class " prefix, and the current Date follows.
        out.println("# Created by "+
        		(sapLoggingAdminClass == null ? 
        				(sapLoggingAdminClass = classForName("com.sap.sdt.trace.SapLoggingAdmin")) 
        				: sapLoggingAdminClass) + " on "+new Date());
        out.println("### Set up Jump trace and logging format");
        printEntries(getEntries(FORMATTER), out);
        out.println("\n#### Set up tracing");
        // The severities are fixed here: the file always gets ERROR for tracing and INFO for
        // logging, whatever was configured in memory.
        out.println(TRACE_SEVERITY_KEY+" = "+TRACE_SEVERITY_VALUE);
        printTraceProperties(out, "Trace", TOP_LOCATION, trcFile, FORMATTER);
        out.println("\n#### Set up logging");
        out.println(LOG_SEVERITY_KEY+" = "+LOG_SEVERITY_VALUE);
        for (int i = 0; i < ALL_CATEGORIES.length; i++) {
            String name = ALL_CATEGORIES[i][0];
            // Same keys and file names as getProperties(logDir, trcDir), printed as text under
            // section headings; paths go through toString, so backslashes are doubled for
            // Properties.load.
            printLogProperties(out, name, getSubCategory(name), new File(logDir, ALL_CATEGORIES[i][1]), FORMATTER);
        }
        out.println("");
        out.close();
    }
    
    public static File getTraceFile() {
        return traceFile;
    }
    
    public static void setTraceFile(File file) {
        traceFile = file;
    }

    public static File getLogDir() {
        return logDir;
    }
    public static void setLogDir(File dir) {
        logDir = dir;
    }

    /**
     * Returns the name of the official log that a temporary process log belongs to: the temporary
     * name with its extension replaced by LOG_FILE_EXTENSION, e.g. "stopsap.out" and "stopsap.err"
     * both belong to "stopsap.LOG".
     */
    public static String getOriginalFileName(String tempFileName) {
        // Only the last dot counts, and a leading dot is not an extension: "a.b.out" gives
        // "a.b.LOG", ".err" gives ".err.LOG", and "stopsap" gives "stopsap.LOG".
        int dot = tempFileName.lastIndexOf('.');
        String base = (dot > 0) ? tempFileName.substring(0, dot) : tempFileName;
        return base + "." + LOG_FILE_EXTENSION;
    }

    /**
     * Appends the separator and then the content of the temporary log to the official log of the
     * given name in the same directory. The official log is created if it does not exist.
     */
    public static void appendToFile(File tempFile, String originalFileName, String separator)
        throws FileNotFoundException, IOException {
        // The official log lies beside the temporary one; a bare relative name with no parent
        // resolves against the working directory.
        File originalFile = new File(tempFile.getParentFile(), originalFileName);
        InputStream in = new FileInputStream(tempFile);
        try {
            // Opened in append mode only after the input has opened, so a missing temporary file
            // leaves the official log untouched; the nested finally blocks close the output before
            // the input.
            OutputStream out = new FileOutputStream(originalFile, true);
            try {
                // The separator is encoded with the platform default charset, while the log
                // content is copied as raw bytes in 8 KB chunks.
                out.write(separator.getBytes());
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            finally {
                out.close();
            }
        }
        finally {
            in.close();
        }
    }

    /**
     * E.g. "Checks" gives "/System/Server/Upgrade/Checks".
     */
    private static String getSubCategory(String name) {
        return TOP_CATEGORY+"/"+name;
    }
    
    /**
     * Writes the four file-log entries for one subcategory under a heading; the destination name
     * log[<name>LogFile] matches the one setLogProperties puts into Properties.
     */
    private static void printLogProperties(PrintWriter out, String name, String category, File logFile, String formatter) {
        out.println("#### Set up a FileLog for "+name+" logging");
        String logName = "log["+name+"LogFile]";
        Entry[] entries = getEntries(category, logName, logFile, formatter);
        printEntries(entries, out);
    }

    private static void printTraceProperties(PrintWriter out, String name, String location, File trcFile, String formatter) {
        out.println("#### Set up a FileLog for "+name+" tracing");
        // Uses the same naming as the logs, so with name "Trace" the key is log[TraceLogFile]; a
        // subcategory named "Trace" would get the same key.
        String traceName = "log["+name+"LogFile]";
        Entry[] entries = getEntries(location, traceName, trcFile, formatter);
        printEntries(entries, out);
    }
    /**
     * Console variants used only by configureSimple; the "LogConsole" ending keeps them apart from
     * file destinations of the same name.
     */
    private static void setLogProperties(Properties prop, String name, String category, String formatter) {
        String logName = "log["+name+"LogConsole]";
        Entry[] entries = getEntries(category, logName, formatter);
        setEntries(entries, prop);
    }
    
    private static void setLogProperties(Properties prop, String name, String category, File logFile, String formatter) {
        String logName = "log["+name+"LogFile]";
        Entry[] entries = getEntries(category, logName, logFile, formatter);
        setEntries(entries, prop);
    }
    
    private static void setTraceProperties(Properties prop, String name, String location, String formatter) {
        String logName = "log["+name+"LogConsole]";
        Entry[] entries = getEntries(location, logName, formatter);
        setEntries(entries, prop);
    }
    
    private static void setTraceProperties(Properties prop, String name, String location, File trcFile, String formatter) {
        String logName = "log["+name+"LogFile]";
        Entry[] entries = getEntries(location, logName, trcFile, formatter);
        setEntries(entries, prop);
    }

    /**
     * Four entries for a file destination. With id "/System/Server/Upgrade/Checks" and name
     * "log[ChecksLogFile]" they define the destination as FileLog, its path pattern and its
     * formatter, and set "<id>.logs" to the destination. A second call for the same id replaces
     * that attachment in Properties.
     */
    private static Entry[] getEntries(String id, String name, File file, String formatter) {
        Entry[] result = new Entry[4];
        result[0] = new Entry(name, "FileLog");
        result[1] = new Entry(name+".pattern", toString(file));
        result[2] = new Entry(name+".formatter", formatter);
        result[3] = new Entry(id+".logs", name);
        return result;
    }

    /**
     * Same as the file form without the path pattern, typed ConsoleLog.
     */
    private static Entry[] getEntries(String id, String name, String formatter) {
        Entry[] result = new Entry[3];
        result[0] = new Entry(name, "ConsoleLog");
        result[1] = new Entry(name+".formatter", formatter);
        result[2] = new Entry(id+".logs", name); 
        return result;
    }
    
    
    /**
     * Defines the shared formatter as a TraceFormatter with FORMATTER_PATTERN; every destination
     * refers to it by this name.
     */
    private static Entry[] getEntries(String formatter) {
        Entry[] result = new Entry[2];
        result[0] = new Entry(formatter, "TraceFormatter");
        result[1] = new  Entry(formatter+".pattern", FORMATTER_PATTERN);
        return result;
    }
    
    /**
     * Walks the array in order, so a later entry with an equal key overwrites an earlier one.
     */
    private static void setEntries(Entry[] entries, Properties prop) {
        for(int i =0; i < entries.length; i++) {
            entries[i].set(prop);
        }
    }
    
    private static void printEntries(Entry[] entries, PrintWriter out) {
        for(int i =0; i < entries.length; i++) {
            entries[i].println(out);
        }
    }
    
    private static String toString(File file) {
        // The absolute path keeps the setting independent of the reader's working directory. Where
        // the separator is a backslash, each one is doubled: C:\logs\JUMP.LOG becomes
        // C:\\logs\\JUMP.LOG, which Properties.load reads back with single backslashes. The
        // doubled form also goes into the in-memory Properties.
        String string = file.getAbsolutePath();
        if (File.separatorChar == '\\') {
            // must deal with '\\'-> '\\\\' conversion in a Windows OS
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < string.length(); i++) {
            	char c = string.charAt(i);
            	if (c == File.separatorChar) b.append(File.separatorChar);
                b.append(c);
            }
            string = b.toString();
        }
        return string;
    }

    /**
     * Finds the first free numbered sibling without creating it: "JUMP.LOG" gives "JUMP_01.LOG" if
     * that does not exist, else "JUMP_02.LOG", and so on. The split uses the last dot, and a name
     * with no dot or only a leading dot takes the suffix at its end, e.g. "README_01". The file
     * itself need not exist. Returns null only when every suffix up to Long.MAX_VALUE - 1 is
     * taken.
     */
    public static File getUniqueFile(File file) {
        String fileName = file.getName();
        String name = fileName;
        String extension = "";
        int index = fileName.lastIndexOf(".");
        if (index > 0) {
            name = fileName.substring(0, index);
            extension = fileName.substring(index);
        }
        // Suffixes 1 to 99 are padded to two digits. From 100 on, the pattern has as many zeros as
        // the number has digits, so 100 prints as "100".
        DecimalFormat df = getDecimalFormat(99/*any < 100*/);
        for (long suffix = 1; suffix < Long.MAX_VALUE; suffix++) {
            if (suffix > 99) df = getDecimalFormat(suffix);  // if > 99
            String newFileName = name + "_" + df.format(suffix) + extension;
            File newFile = new File(file.getParent(), newFileName);
            if (!newFile.exists()) return newFile;
        }
        // Overflow
        return null;
    }
    
    /**
     * Renames only the log of the first matching subcategory; an unknown category changes nothing,
     * and a null category throws.
     */
    public static void renameFiles(File logDir, String category) {
        for (int i = 0; i < ALL_CATEGORIES.length; i++) {
            String catName = ALL_CATEGORIES[i][0];
            if (category.equals(catName)) {
                String fileName = ALL_CATEGORIES[i][1];
                File logFile = new File(logDir, fileName);
                rename(logFile);
                break;
            }
        }
    }
    
    public static void renameFiles(File file) {
        if (file.isDirectory()) {
            // Each directory entry is passed to rename, subdirectories included but not descended
            // into; rename skips entries without an extension or already numbered.
            String[] fileName = file.list();
            for (int i = 0; i < fileName.length; i++ ) {
                rename(new File(file, fileName[i]));
            }
        }
        else {
            rename(file);
        }
    }

    /**
     * Moves an existing file to its first free numbered name, numbered as in getUniqueFile, e.g.
     * CHECKS.LOG to CHECKS_01.LOG. Files that do not exist, have no extension or already look
     * numbered stay put, so repeated calls do not stack suffixes such as CHECKS_01_01.LOG.
     */
    private static void rename(File file) {
        if (file.exists()) {
            String fileName = file.getName();
            if (isRenamedFileName(fileName)) return;
            int index = fileName.lastIndexOf(".");
            if (index > 0) {
                String name = fileName.substring(0, index);
                String extension = fileName.substring(index);
                DecimalFormat df = getDecimalFormat(99/*any < 100*/);
                for (long suffix = 1; suffix < Long.MAX_VALUE; suffix++) {
                    if (suffix > 99) df = getDecimalFormat(suffix);  // if > 99
                    String newFileName = name + "_" + df.format(suffix) + extension;
                    File newFile = new File(file.getParent(), newFileName);
                    if (!newFile.exists()) {
                        file.renameTo(newFile);
                        return;
                    }
                }
                // Overflow
                return;
            }
            // File name was not renamed but does not have an extension
        }
    }
    
    /**
     * True when the part before the last dot ends in a digit and the text after its last
     * underscore, which must not be at index 0, parses as a long. "JUMP_03.LOG" is true, while
     * "JUMP3.LOG", "A_1x2.LOG" and names without an extension are false. Any file named this way
     * counts, whether or not rename made it.
     */
    private static boolean isRenamedFileName(String fileName) {
        int index = fileName.lastIndexOf(".");
        if (index > 0) {
            String name = fileName.substring(0, index);
            String extension = fileName.substring(index);
            char lastChar = name.charAt(name.length()-1);
            if (Character.isDigit(lastChar)) {
                index = name.lastIndexOf("_");
                if (index > 0) {
                    String s = name.substring(index+1);
                    try {
                        Long.parseLong(s);
                        return true;
                    }
                    catch (NumberFormatException ex) {
                        return false;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Builds a zero-filled pattern as wide as the digit count of suffix, with a minimum width of
     * two.
     */
    private static DecimalFormat getDecimalFormat(long suffix) {
        if (suffix < 100) {
            return new DecimalFormat("00");
        }
        int digits = String.valueOf(suffix).length();
        char[] zeroes = new char[digits];
        Arrays.fill(zeroes, '0');
        return new DecimalFormat(new String(zeroes));
    }

    /**
     * Caches the Class printed in the properties file header; createLoggingPropertiesFile fills it
     * on first use.
     */
    static Class sapLoggingAdminClass;

	/**
	 * A missing class surfaces as NoClassDefFoundError with the ClassNotFoundException as cause,
	 * and any other failure is rethrown unchanged through sneakyThrow.
	 */
	static Class classForName(String className) {
		try {
			try {
				return Class.forName(className);
			}
			catch (ClassNotFoundException ex) {
				throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
			}
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	/**
	 * Rethrows any Throwable, checked ones included, without declaring it, because the cast to the
	 * type parameter has no runtime check. The RuntimeException return type only lets callers
	 * write "throw sneakyThrow(t)"; it never returns.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T)t; 
	}
	
	/**
	 * One key/value pair, so the same list can go either into Properties or out as a "key = value"
	 * line.
	 */
	private static class Entry {		
		private String key;
		private String value;
		public Entry(String key, String value) {
			this.key = key;
			this.value = value;
		}
		public String getKey() {
			return key;
		}
		public String getValue() {
			return value;
		}
		public void println(PrintWriter out) {
			out.println(key+" = "+value);
		}
		public void set(Properties prop) {
			prop.setProperty(key, value);
		}
	}
}
