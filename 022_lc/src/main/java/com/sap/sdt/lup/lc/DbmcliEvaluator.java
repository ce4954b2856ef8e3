/*
 * Scans a text file line by line for lines that begin with a given prefix, such as the stdout file
 * that DbmcliOperator.execute returns. Both methods open the file themselves, return false when it
 * cannot be opened, skip lines that are blank after trimming, and match with the case-sensitive
 * String.startsWith. isInstanceContained reports whether any line matches, while getValue logs the
 * space-separated pieces of each matching line and logs every other line whole.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.trace.LoggerIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class DbmcliEvaluator implements LiveCacheConstantsIF {

    private LoggerIF log;

    public DbmcliEvaluator(LoggerIF logger) {
        this.log = logger;
    }

    /**
     * Returns true once any non-blank line starts with systemId, so with systemId "XY1" a line
     * "XY1 ..." sets the result; reading still goes on to the end so every matching line gets
     * logged.
     */
    public boolean isInstanceContained(File outFile, String systemId) {

        boolean retVal = false;

        log.info(getClass(), "msg.lup.lc.L100", "Deserialize outFile:",
                 outFile.toString());

        String  line;

        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(outFile)));
        } catch (FileNotFoundException ex) {
            log.error(getClass(), "msg.lup.lc.L200", "EX", ex.getMessage());
            log.error(getClass(), "msg.lup.lc.L100", "File not found:",
                      outFile.getAbsoluteFile());
        }
        // A missing file only logs two errors and yields false instead of throwing, so callers
        // cannot tell an absent file from one without a match.
        if (in == null) {
            return retVal;
        }

        // Parse the systemId out of the outFile by reading it line
        try {
            // ready() stays true while buffered or readily available data remains, so the loop
            // ends at end of file; an IOException stops reading and keeps whatever result was
            // found so far.
            while (in.ready()) {
                line = in.readLine();
                if (line.trim().length() < 1) continue;
                if (line.startsWith(systemId)) {
                    log.info(getClass(), "msg.lup.lc.L100",
                            "systemId exists:", line.toString());
                    retVal = true;
                }
            }
        } catch (IOException ex) {
            log.error(getClass(), "msg.lup.lc.L200", "EX", ex.getMessage());
            log.error(getClass(), "msg.lup.lc.L200", "IO Exception");
        }

        return retVal;
    }

    public boolean getValue(File outFile, String target) {

        boolean retVal = false;

        log.info(getClass(), "msg.lup.lc.L100", "Deserialize outFile:",
                 outFile.toString());

        String  line;
        String[] brickList;

        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(outFile)));
        } catch (FileNotFoundException ex) {
            log.error(getClass(), "msg.lup.lc.L200", "EX", ex.getMessage());
            log.error(getClass(), "msg.lup.lc.L100", "File not found:",
                      outFile.getAbsoluteFile());
        }
        if (in == null) {
            return retVal;
        }

        // Log the space separated values of each line starting with the target
        try {
            while (in.ready()) {
                line = in.readLine();
                if (line.trim().length() < 1) continue;
                if (line.startsWith(target)) {
                    // Splitting on a single space keeps empty pieces between repeated spaces, so
                    // "a  b" gives the three values "a", "" and "b", and each is logged.
                    brickList = line.toString().split(" ");
                    for (int i = 0; i < brickList.length; i++) {
                        log.info(getClass(), "msg.lup.lc.L100", "brickList value=", brickList[i].toString());
                    }
                } else {
                    log.info(getClass(), "msg.lup.lc.L100", "line (no match)=", line.toString());
                }
            }
        } catch (IOException ex) {
            log.error(getClass(), "msg.lup.lc.L200", "EX", ex.getMessage());
            log.error(getClass(), "msg.lup.lc.L200", "IO Exception");
        }

        return retVal;
    }


}
