package com.sap.sdt.tools.scan;

import com.sap.sdt.trace.LoggerIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scans a log file for error lines and P-messages.
 */
public class LogScanner {

    /**
     * With UTF-8 decoding, malformed bytes become replacement characters instead of raising an
     * error.
     */
    private final static String FILE_ENCODING = "UTF-8";

    /**
     * matches() must cover the whole line. It accepts an optional capital letter, then a digit,
     * then A or E, so "A2E text" and "3A text" match but " A2E" with a leading space does not.
     */
    private static final String REGEX_LOG_ERROR_LINE = "[A-Z]?[0-9][AE].*";
    /**
     * Same shape as the error pattern but with P in the third position, for example "B4P text".
     */
    private static final String REGEX_LOG_P_MESSAGE = "[A-Z]?[0-9][P].*";

    private LoggerIF log;
	
	/**
	 * Constructor
	 * @param logger Logger to put log entries
	 */
	public LogScanner(LoggerIF logger) {
		log = logger;
	}
	
	/**
	 * Scans a log file and returns the errors and important messages in a LogMessages object
	 * @param  logFile The log file to scan
	 * @return Error and important messages
	 * @throws ScanException If reading the log file failed
	 */
	public LogMessages scanFile(File logFile) throws ScanException {
		LogMessages logMessages = new LogMessages();
		// Returns a fresh collector. Use the two-argument form to merge several files into one
		// collector.
		scanFile(logFile, logMessages);
		return logMessages;
	}
	
	/**
	 * Scans a log file and adds the errors and important messages to a LogMessages object
	 * @param logFile      The log file to scan
	 * @param logMessages  Collecting errors and important messages
	 * @throws ScanException If reading the log file failed
	 */
	public void scanFile(File logFile, LogMessages logMessages) throws ScanException {
		// Checked before logging, because getAbsolutePath() would fail on null.
		if (logFile == null) {
			// We don't expect a null argument here
			throw new ScanException(MsgIdConstants.MLOG_E003);
		}
		
		log.info(this.getClass(), MsgIdConstants.MLOG_L001, logFile.getAbsolutePath());
		
		BufferedReader in = null;
		Pattern pMessagePattern = Pattern.compile(REGEX_LOG_P_MESSAGE);
		Pattern errorPattern = Pattern.compile(REGEX_LOG_ERROR_LINE);
		String line = null;
		Matcher matcherError;
		Matcher matcherPMessage;
		
		try {
			in = new BufferedReader(
					new InputStreamReader(new FileInputStream(logFile), FILE_ENCODING));
		} catch (FileNotFoundException e) {
			log.error(this.getClass(), MsgIdConstants.MLOG_E002, logFile.getAbsolutePath(), e);
			throw new ScanException(MsgIdConstants.MLOG_E001, logFile.getAbsolutePath());
		} catch (UnsupportedEncodingException e) {
			log.error(this.getClass(), MsgIdConstants.MLOG_E002, logFile.getAbsolutePath(), e);
			throw new ScanException(MsgIdConstants.MLOG_E002, logFile.getAbsolutePath(), e);
		}
		try {
            while (in.ready()) {
                line = in.readLine();
                matcherError = errorPattern.matcher(line);
                matcherPMessage = pMessagePattern.matcher(line);

                // No line can match both patterns, since the A/E and P positions conflict. The
                // order of these checks therefore changes no result.
                if (matcherError.matches()) {
                    logMessages.addError(line);
                } else if (matcherPMessage.matches()) {
                    logMessages.addWarning(line);
                }
            }
        } catch (IOException e) {
            log.error(this.getClass(), MsgIdConstants.MLOG_E002, logFile.getAbsolutePath(), e);
            throw new ScanException(MsgIdConstants.MLOG_E002, logFile.getAbsolutePath(), e);
        } finally {
            try {
                // in is non-null here, because every open failure has already thrown.
                in.close();
            } catch (IOException e) {
                log.error(this.getClass(), MsgIdConstants.MLOG_E002, logFile.getAbsolutePath(), e);
                // A close failure is reported as a scan failure even when reading succeeded.
                throw new ScanException(MsgIdConstants.MLOG_E002, logFile.getAbsolutePath(), e);
            }
        }
	}	
}
