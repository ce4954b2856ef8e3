package com.sap.sdt.util.sdm.api;

import com.sap.sdt.util.sdm.api.SDMConstants.AddSubstitutionVariablesMode;

import java.io.File;

/**
 * execute takes only the file, so the mode must be set before calling it. In strict mode existing
 * variables are ignored; replace_existing overwrites them.
 */
public interface SDMAddSubstitutionVariablesExecutorIF extends SDMExecutorIF {

    /**
     * Add substitution variables from a file to the SDM
     * 
     * @param substitutionVariablesFile substitution variables file
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(File substitutionVariablesFile) throws SDMException;

    /**
     * Get the substitution variables file
     * 
     * @return substitution variables file
     */
    File getSubstitutionVariablesFile();

    /**
     * Get the mode in which substitution variables are added
     * 
     * @return add substitution variables mode
     */
    AddSubstitutionVariablesMode getAddSubstitutionVariablesMode();

    /**
     * Set the mode in which substitution variables are added
     * 
     * @param mode add substitution variables mode
     */
    void setAddSubstitutionVariablesMode(
            AddSubstitutionVariablesMode mode);
}
