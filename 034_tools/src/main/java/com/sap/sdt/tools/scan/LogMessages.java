/*
 * Holds two separate growable lists of strings, one filled by addError and the other by
 * addWarning.
 */
package com.sap.sdt.tools.scan;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the error lines and the P-messages (warnings) found in log files,
 * each in the order they were found.
 */
public class LogMessages {

    private List<String> errors = new ArrayList<String>();
    private List<String> warnings = new ArrayList<String>();

    public void addError(String error) {
        errors.add(error);
    }

    public void addWarning(String warning) {
        warnings.add(warning);
    }

    /**
     * Both getters hand out the live lists, so later additions show up in a list that was already
     * fetched.
     */
    public List<String> getErrors() {
        return errors;
    }

    public List<String> getWarnings() {
        return warnings;
    }

}
