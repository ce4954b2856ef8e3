/*
 * Checked exception with message and cause, raised when a description cannot be parsed or holds an
 * invalid slot.
 */
package com.sap.sdt.saprefactoring.api;

/**
 * A refactoring description cannot be read.
 */
public class SAPRefactoringException extends Exception {

    private static final long serialVersionUID = 1L;

    public SAPRefactoringException(String message, Throwable cause) {
        super(message, cause);
    }
}
