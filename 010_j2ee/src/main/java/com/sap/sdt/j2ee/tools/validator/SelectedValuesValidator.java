package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Interface for the selected values validator
 */
public interface SelectedValuesValidator {
    /** Trace information (version) */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/SelectedValuesValidator.java#1 $";

    /**
     * Do the validation of the array of SUs. All the errors are colllected.
     * @param selection the array of SUs to validate.
     * @return true the array is valid. False otherwise
     * @throws DiagException i18ned exception thrown for some serious
     * non-recoverable cases
     */
    public boolean doValidate(DeployableItemIF[] selection)
                    throws DiagException;

    /**
     * Get the accumulated error text from validation.
     * @return the i18ned error text.
     */
    public String getErrorText();
}
