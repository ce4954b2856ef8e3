/*
 * Identity of an element in a refactoring description: name, vendor, type and handling slot.
 */
package com.sap.sdt.saprefactoring.api;

/**
 * Identifies an element named in a refactoring description.
 */
public interface TextElementIDIF {

    String getName();

    String getVendor();

    /** "dc" or "sc". */
    String getType();

    /** 0 if the element is handled before the deployment (PRE slot), 1 after it (POST slot). */
    int getRefactoringSlot();
}
