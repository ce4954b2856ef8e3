/*
 * Reads SAP profile parameter values by running the sappfpar executable against the profile path
 * given to the constructor and reading the stdout file it writes. A single lookup passes one
 * expression to sappfpar and returns the whole stdout content. The two bulk methods run "sappfpar
 * all pf=<path>" and parse lines of the form "<digits> <name> User:<value> SAP:<value>" up to the
 * first line containing "unsubstituted". Every run fails on a nonzero exit code or a non-empty
 * stderr file. setExecDir, if called before a lookup, selects the directory holding sappfpar; the
 * logger used comes from AbstractRetriever.
 */
package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.validate.DetectVariableInfo;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to retrieving data from profile.
 * The profile path is given via the constructor.
 */
public class ProfileDataRetriever extends AbstractRetriever implements ProfileDataRetrieverIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/ProfileDataRetriever.java#1 $";

	/**
	 * Every run writes its captured output under these fixed file names inside the process work
	 * directory.
	 */
	private static final String SAPPFPAR_EXEC = "sappfpar";
	private static final String STDOUT_FILE_NAME = "Sappfpar.out";
	private static final String STDERR_FILE_NAME = "Sappfpar.err";

	private static final int EXIT_CODE_OK = 0;

	private String pathToProfile = null;
	/**
	 * Stays null unless setExecDir finds a sappfpar entry; while null, the factory overload
	 * without a directory is used.
	 */
	private String execDir = null;

	/**
	 * Creates a <code>ProfileDataRetriever</code>.
	 * @param pathToProfile path of the profile
	 */
	public ProfileDataRetriever(String pathToProfile) {
		this.pathToProfile = pathToProfile;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.tools.sysinfo.AbstractRetriever#getValueForExpression(java.lang.Object)
	 */
	@Override
	public String getValueForExpression(Object expression) throws InfoRetrieverException {
		// Turns each "\:" in the raw sappfpar output into ":", so "C\:/usr" becomes "C:/usr".
		return StringHelper.replace(
				getValue(pathToProfile, (String)expression), "\\:", ":");
	}

	/**
	 * Performs the <code>sappfpar</code> command and returns the outputs.
	 * This function is mainly intended to be used by other methods of this class.
	 * There should be no need that it is called from classes outside of this class.
	 * @param filePath file path to use for <code>sappfpar pf=</code>
	 * @param expression expression for the <code>sappfpar</code> command, e.g. <code>DIR_PROFILE</code>
	 * @return value for the expression, or <code>null</code> if not found
	 * @throws InfoRetrieverException problem calling <code>sappfpar</code>
	 */
	String getValue(String filePath, String expression) throws InfoRetrieverException {
		String value = null;
		// Argument order here is "pf=<path>" then the expression, e.g. "pf=<path> DIR_PROFILE";
		// the bulk methods put "all" first instead.
		ValueIF[] args = { new StringValue("pf="+filePath),
				new StringValue(expression) };

		try {
			OsProcessIF osProces;
			if (this.execDir != null) {
				osProces = ProcessFactory.createOsProcess(
						SAPPFPAR_EXEC, this.execDir, args);
			}
			else {
				osProces = ProcessFactory.createOsProcess(
						SAPPFPAR_EXEC, args);
			}
			
			String outFilePath = new File(osProces.getWorkDir(), STDOUT_FILE_NAME).getAbsolutePath();
			File errFile = new File(osProces.getWorkDir(), STDERR_FILE_NAME); 
			String errFilePath = errFile.getAbsolutePath();

			osProces.setStdoutFilePath(outFilePath);
			osProces.setStderrFilePath(errFilePath);
			
			osProces.setLogger(this.logger);
			osProces.run();

			int exitCode = osProces.getExitValue();
			// The exit code is checked before the stderr file, so a failing run reports 0062
			// rather than the stderr message.
			if ( exitCode!= EXIT_CODE_OK ) {
				throw new InfoRetrieverException("msg.tools.sysInfo.0062",
						new String[] { osProces.getProcName(),
						(exitCode + "" ) } );
			}

			// check if the sappfpar error file exists and has content
			// if yes --> sappfpar reported a problem
			String errorMsg;
			// exists() is tested first because getFileContent returns null for a missing file, and
			// length() on null would throw.
			if(errFile.exists() && (errorMsg= getFileContent(errFile)).length() > 0) {
				this.logger.error(getClass(), "msg.tools.sysInfo.0049", new String[] { errorMsg } );
				throw new InfoRetrieverException("msg.tools.sysInfo.0048", new String[] { expression, filePath } );
			}

			// Returns null when the stdout file is missing or empty, matching the documented "null
			// if not found".
			value = getValue(osProces.getStdoutFile());
		} catch (DiagException de) {
			// Failures raised as DiagException while creating or running the process are wrapped
			// with the expression and profile path.
			throw new InfoRetrieverException("msg.tools.sysInfo.0043", new String[] { expression, filePath }, de);
		}
		return value;
	}

	/**
	 * Returns the value given in a file of <code>sappfpar</code> output.
	 * @param file file containing the output of <code>sappfpar</code> 
	 * @return the extracted value
	 */
	String getValue(File file) throws InfoRetrieverException {
		if (!file.exists()) {
			return null;
		}

		String value = getFileContent(file);

		// An empty output file is treated like a missing one, so callers see null in both cases.
		if (value == null || value.length() < 1) {
			return null;
		}

		return value;
	}

	/**
	 * @param file file to read
	 * @return the content of a file as a <code>String</code>
	 * @throws InfoRetrieverException problem reading the file
	 */
	String getFileContent(File file) throws InfoRetrieverException{

		BufferedReader reader = null;
		String content = "";

		if (!file.exists()) {
			return null;
		}

		try {
			reader = new BufferedReader(new FileReader(file));

			String str;
			while ((str = reader.readLine()) != null) {
				// A newline goes in only once content is non-empty, so leading empty lines vanish
				// and no trailing newline is kept: lines "", "a", "b" give "a\nb".
				if(content != null && content.length() > 0) {
					content += "\n";
				}					
				content+=str; 
			}
		} catch (IOException e) {
			throw new InfoRetrieverException("msg.tools.sysInfo.0044", new String[] { file.getAbsolutePath() }, e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// A close failure thrown here replaces any exception already propagating from
					// the read loop.
					throw new InfoRetrieverException("msg.tools.sysInfo.0045", new String[] { file.getAbsolutePath() }, e);
				}
			}
		}

		return content;
	}

	/**
	 * Sets the directory that contains the <code>sappfpar</code> executable.
	 * @param execDir directory that contains the <code>sappfpar</code> executable
	 */
	public void setExecDir(String execDir) {

		// A null argument leaves any previously accepted directory in place.
		if (execDir == null) {
			return;
		}

		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				// Prefix matching accepts any entry starting with "sappfpar", such as
				// "sappfpar.exe".
				return name.startsWith(SAPPFPAR_EXEC);
			}
		};

		File dir = new File(execDir);
		File[] dirItems = dir.listFiles(filter);
		// listFiles returns null for a nonexistent or non-directory path; then, as with no match,
		// the directory is silently not adopted.
		if (dirItems != null && dirItems.length > 0) {
			this.execDir = execDir;
		}
	}

	@Override
	public void getValuesForExpressions(Set expressions, Set detected, Set notDetected) throws InfoRetrieverException {
		String filePath = this.pathToProfile;
		ValueIF[] args = { new StringValue("all"),
				new StringValue("pf=" + filePath),
				};
		File osPrcessOUTFile = null;
		try {
			OsProcessIF osProces;
			if (this.execDir != null) {
				osProces = ProcessFactory.createOsProcess(
						SAPPFPAR_EXEC, this.execDir, args);
			}
			else {
				osProces = ProcessFactory.createOsProcess(
						SAPPFPAR_EXEC, args);
			}
			String outFilePath = new File(osProces.getWorkDir(), STDOUT_FILE_NAME).getAbsolutePath();
			File errFile = new File(osProces.getWorkDir(), STDERR_FILE_NAME);
			String errFilePath = errFile.getAbsolutePath();
			osProces.setStdoutFilePath(outFilePath);
			osProces.setStderrFilePath(errFilePath);
			osProces.setLogger(this.logger);
			osProces.run();
			int exitCode = osProces.getExitValue();
			if (exitCode != EXIT_CODE_OK) {
				throw new InfoRetrieverException("msg.tools.sysInfo.0062",
						new String[] { osProces.getProcName(),
				(exitCode + "" ) } );
			}
			String errorMsg;
			if(errFile.exists() && (errorMsg= getFileContent(errFile)).length() > 0) {
				this.logger.error(getClass(), "msg.tools.sysInfo.0049", new String[] { errorMsg } );
				throw new InfoRetrieverException("msg.tools.sysInfo.0048", new String[] { getVaules(expressions), filePath } );
			}
			osPrcessOUTFile = osProces.getStdoutFile();
			BufferedReader reader = new BufferedReader(new FileReader(osPrcessOUTFile));
			// Entries are keyed by path and removed as they are found, so whatever remains
			// afterwards was not detected.
			Properties props = getProps(expressions);
			// Only lines before the first one containing "unsubstituted" are parsed; that line and
			// everything after it are ignored.
			Pattern pattern = Pattern.compile(".*unsubstituted.*");
			String lne = null;
			while ((lne = reader.readLine()) != null) {
				Matcher matcher = pattern.matcher(lne);
				if (matcher.matches()) break;
				getParameter(lne, props, detected);
			}
			// Leftover DetectVariableInfo objects go to notDetected unchanged, without a value.
			if(props.size() != 0) {
				Enumeration en = props.elements(); 
				while(en.hasMoreElements()) {
					notDetected.add(en.nextElement());
				}
			}
		} catch (FileNotFoundException fnfe) {
			// Placeholder text for the message when the failure happened before the stdout file
			// was obtained.
			String pathToOutFile = "Os process file is null";
			if (osPrcessOUTFile != null) {
				pathToOutFile = osPrcessOUTFile.getAbsolutePath();
			}
			throw new InfoRetrieverException("msg.tools.sysInfo.0063", new String[] {
					getVaules(expressions) , filePath , pathToOutFile } , fnfe);
		} catch (IOException ioe) {
			String pathToOutFile = "Os process file is null";
			if (osPrcessOUTFile != null) {
				pathToOutFile = osPrcessOUTFile.getAbsolutePath();
			}
			throw new InfoRetrieverException("msg.tools.sysInfo.0064", new String[] {
					getVaules(expressions) , filePath , pathToOutFile } , ioe);
		} catch (DiagException de) {
			throw new InfoRetrieverException("msg.tools.sysInfo.0043", new String[] { getVaules(expressions), filePath } , de);
		}
	}

	public void getValuesForExpressions(Set userDetected, Set sapDetected) throws InfoRetrieverException {
		String filePath = this.pathToProfile;
		ValueIF[] args = { new StringValue("all"),
				new StringValue("pf=" + filePath),
				};
		File osPrcessOUTFile = null;
		try {
			OsProcessIF osProces;
			if (this.execDir != null) {
				osProces = ProcessFactory.createOsProcess(
						SAPPFPAR_EXEC, this.execDir, args);
			}
			else {
				osProces = ProcessFactory.createOsProcess(
						SAPPFPAR_EXEC, args);
			}
			String outFilePath = new File(osProces.getWorkDir(), STDOUT_FILE_NAME).getAbsolutePath();
			File errFile = new File(osProces.getWorkDir(), STDERR_FILE_NAME);
			String errFilePath = errFile.getAbsolutePath();
			osProces.setStdoutFilePath(outFilePath);
			osProces.setStderrFilePath(errFilePath);
			osProces.setLogger(this.logger);
			osProces.run();
			int exitCode = osProces.getExitValue();
			if (exitCode != EXIT_CODE_OK) {
				throw new InfoRetrieverException("msg.tools.sysInfo.0062",
						new String[] { osProces.getProcName(),
				(exitCode + "" ) } );
			}
			String errorMsg;
			if(errFile.exists() && (errorMsg= getFileContent(errFile)).length() > 0) {
				this.logger.error(getClass(), "msg.tools.sysInfo.0049", new String[] { errorMsg } );
				throw new InfoRetrieverException("msg.tools.sysInfo.0048", new String[] { "all", filePath } );
			}
			osPrcessOUTFile = osProces.getStdoutFile();
			BufferedReader reader = new BufferedReader(new FileReader(osPrcessOUTFile));
			Pattern pattern = Pattern.compile(".*unsubstituted.*");
			String lne = null;
			while ((lne = reader.readLine()) != null) {
				Matcher matcher = pattern.matcher(lne);
				if (matcher.matches()) break;
				// Each parsed line creates a new entry that lands in exactly one of the two sets,
				// depending on whether it has a user value.
				getParameter(lne, userDetected, sapDetected);
			}
		} catch (FileNotFoundException fnfe) {
			String pathToOutFile = "Os process file is null";
			if (osPrcessOUTFile != null) {
				pathToOutFile = osPrcessOUTFile.getAbsolutePath();
			}
			throw new InfoRetrieverException("msg.tools.sysInfo.0063", new String[] {
					"all", filePath , pathToOutFile } , fnfe);
		} catch (IOException ioe) {
			String pathToOutFile = "Os process file is null";
			if (osPrcessOUTFile != null) {
				pathToOutFile = osPrcessOUTFile.getAbsolutePath();
			}
			throw new InfoRetrieverException("msg.tools.sysInfo.0064", new String[] {
					"all", filePath , pathToOutFile } , ioe);
		} catch (DiagException de) {
			throw new InfoRetrieverException("msg.tools.sysInfo.0043", new String[] { "all" , filePath } , de);
		}
	}

	/**
	 * Joins the paths with a trailing comma in set iteration order, e.g. paths a and b give
	 * "a,b,"; an empty set gives "".
	 */
	protected String getVaules(Set variables) {
		StringBuffer buff = new StringBuffer();
		Iterator iter = variables.iterator();
		while (iter.hasNext()) {
			buff.append(((DetectVariableInfo)iter.next()).getPath());
			buff.append(",");
		}
		return buff.toString();
	}

	private Properties getProps(Set expressions) throws InfoRetrieverException {
		Properties props = new Properties();
		Iterator it = expressions.iterator();
		while(it.hasNext()) {
			DetectVariableInfo dvi = (DetectVariableInfo)it.next();
			String key = dvi.getName();
			// The name is validated although the map is keyed by path; an entry with a null or
			// empty name aborts the whole lookup.
			if(key == null || key.length() == 0)
				throw new InfoRetrieverException("msg.tools.sysInfo.0065", new String[] {key, dvi.getPath() });
			// Two entries with the same path collapse to the later one, so only that one can be
			// reported.
			props.put(dvi.getPath(), dvi);
		}
		return props;
	}

	protected void getParameter(String line, Properties params, Set detected) {
		// Group 1 is the text between the leading digits and "User:", group 2 the text up to
		// "SAP:", group 3 the rest; "  12 rdisp/x User: 10 SAP: 5" yields name "rdisp/x", user
		// "10", SAP "5".
		Pattern pattern = Pattern.compile("\\s*[0-9]+(.*)User:(.*)SAP:(.*)");
		Matcher matcher = pattern.matcher(line);
		// Lines for parameters that were not requested, or already matched and removed, are
		// skipped.
		if(matcher.matches() && params.containsKey(matcher.group(1).trim())) {
			DetectVariableInfo dvi = (DetectVariableInfo)params.remove(matcher.group(1).trim()); 
			// A non-empty user value wins; otherwise the SAP value is used, so "User:  SAP: 5"
			// sets "5".
			if(matcher.group(2).trim().length() > 0) {
				dvi.setValue(matcher.group(2).trim());
			} else {
				dvi.setValue(matcher.group(3).trim());
			}
			detected.add(dvi);
		}
	}

	protected void getParameter(String line, Set userDetected, Set sapDetected) {
		Pattern pattern = Pattern.compile("\\s*[0-9]+(.*)User:(.*)SAP:(.*)");
		Matcher matcher = pattern.matcher(line);
		if (matcher.matches()) {
			// The parameter name from the line is used as both name and path of the new entry.
			DetectVariableInfo dvi = new DetectVariableInfo(
					matcher.group(1).trim(),
					matcher.group(1).trim(),
					false);
			// A blank user value sends the SAP value to sapDetected; any user value sends the
			// entry to userDetected.
			if (matcher.group(2).trim().length() > 0) {
				dvi.setValue(matcher.group(2).trim());
				userDetected.add(dvi);
			} else {
				dvi.setValue(matcher.group(3).trim());
				sapDetected.add(dvi);
			}			
		}	
	}

}
