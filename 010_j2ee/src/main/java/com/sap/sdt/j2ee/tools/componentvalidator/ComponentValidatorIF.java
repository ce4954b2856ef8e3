package com.sap.sdt.j2ee.tools.componentvalidator;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * The component validator allows to validate and test deployment
 */
public interface ComponentValidatorIF extends LoggingEnabledIF {

    /**
     * The source components vector which should be used for checks instead of reading from the target system
     * @param sourceComps array of managed components
     * @throws ComponentValidatorProcessingException
     */
    public void setSourceComponentsVector(ManagedComponentIF[] sourceComps) throws ComponentValidatorProcessingException;

    /**
     * Validate upgrade dependencies and conflicts for the given support packages
     * @param   sourcePackages the source component versions
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateUpgradeDependencies(SupportPackageIF sourcePackages[]) throws ComponentValidatorProcessingException;

    /**
     * Validate upgrade dependencies and conflicts between the given support packages
     * @param   sourcePackages the source component versions
     * @param   targetPackages the support packages to be applied to the target system
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws  ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateUpgradeDependencies (SupportPackageIF sourcePackages[],
                                                                   SupportPackageIF targetPackages[]) throws ComponentValidatorProcessingException;

    /**
     * Validate upgrade dependencies and conflicts for the given support packages
     * @param   fileLocations a String array with the files locations
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateUpgradeDependencies (String fileLocations[]) throws ComponentValidatorProcessingException;

    /**
     * Validate foreign dependencies to the system landscape for the given support packages
     * @param   sourcePackages the source component versions
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws  ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateForeignDependencies(SupportPackageIF  sourcePackages[]) throws ComponentValidatorProcessingException;

    /**
     * Validate foreign dependencies to the system landscape for the given support packages
     * @param   fileLocations a String array with the files locations
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws  ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateForeignDependencies(String fileLocations[]) throws ComponentValidatorProcessingException;

    /**
     * Validate all dependencies (upgrade and foreign) for the given support packages
     * @param   sourcePackages the source component versions
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws  ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateAllDependencies(SupportPackageIF  sourcePackages[]) throws ComponentValidatorProcessingException;

    /**
     * Validate all dependencies (upgrade and foreign) for the given files
     * @param   fileLocations a String array with the files locations
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws  ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateAllDependencies(String fileLocations[]) throws ComponentValidatorProcessingException;

    /**
     * gets the information about the installed (target) components (from the system landscape)
     * will be done automatically for methods needing it if not called explicitly before
     * @throws ComponentValidatorProcessingException
     */
    public void refreshSystemInfo() throws ComponentValidatorProcessingException;

    /**
     * check if forward upgrade predecessor information is available for this support package
     * @param sp SupportPackageIF
     * @return true if information is available
     * @throws ComponentValidatorProcessingException when system information cannot be read
     */
    public boolean hasPredecessorInformation(SupportPackageIF sp) throws ComponentValidatorProcessingException;

    /**
     * check if forward upgrade predecessor information is available for the component given by two parameters
     * @param name String
     * @param vendor String
     * @return true if information is available
     * @throws ComponentValidatorProcessingException when system information cannot be read
     */
    public boolean hasPredecessorInformation(String name, String vendor) throws ComponentValidatorProcessingException;

    /**
     * check if forward upgrade predecessor information is available for the component given by one parameters
     * @param compNameID String
     * @return true if information is available
     * @throws ComponentValidatorProcessingException when system information cannot be read
     */
    public boolean hasPredecessorInformation(String compNameID) throws ComponentValidatorProcessingException;

    /**
     * Get the predecessor of the support package based on the forward upgrade information
     * @param sp SupportPackageIF
     * @param patchLevel the level of the new support package which will be compared with the potential predecessor
     * @return SupportPackageIF
     * @throws ComponentValidatorProcessingException when system information cannot be read
     */
    public SupportPackageIF getFirstCompatiblePredecessor(SupportPackageIF sp, String patchLevel) throws ComponentValidatorProcessingException;
    /**
     * Get the predecessor of the support package based on the forward upgrade information (for name/vendor)
     * @param name String
     * @param vendor String
     * @return SupportPackageIF
     * @throws ComponentValidatorProcessingException when system information cannot be read
     */
    public SupportPackageIF getFirstCompatiblePredecessor(String name,
                                                          String vendor) throws ComponentValidatorProcessingException;

    /**
     * Get the predecessor of the support package based on the forward upgrade information (for name/vendor/patchLevel)
     * @param name String
     * @param vendor String
     * @param patchLevel String
     * @return SupportPackageIF
     * @throws ComponentValidatorProcessingException when system information cannot be read
     */
    public SupportPackageIF getFirstCompatiblePredecessor(String name, String vendor,
                                                          String patchLevel) throws ComponentValidatorProcessingException;
}
