/*
 * Contract for a check that throws when a downloaded file is incomplete.
 */
package com.sap.sdt.util.download.cplcheck;

import com.sap.sdt.util.download.ex.DwnldIncompleteException;

public interface CompletenessCheckerIF
{
    public void checkCompleteness() throws DwnldIncompleteException;
}
