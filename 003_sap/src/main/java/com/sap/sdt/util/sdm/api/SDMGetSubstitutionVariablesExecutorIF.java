package com.sap.sdt.util.sdm.api;

import java.io.File;

/**
 * The file is an output. The variables are stored in it, not read from it.
 */
public interface SDMGetSubstitutionVariablesExecutorIF extends
        SDMExecutorIF {

    /**
     * Get all substitution variables from the SDM repository in a file
     * 
     * @param substitutionVariablesFile substitution variables file
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(File substitutionVariablesFile) throws SDMException;

    /**
     * Get the file where all substitution variables shall be stored in
     * 
     * @return substitution variables file
     */
    File getSubstitutionVariablesFile();
}
