package com.sap.sdt.cvl.validator.api;

import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;

/**
 * Validates component dependencies in three scopes: own components against the own provider only,
 * foreign components assuming all own components are already installed, and own plus foreign
 * components as one combined installation. Each scope has a no-argument form and a form taking a
 * caller-supplied provider. In that second form validateAllForOwnDependencies takes the own
 * provider, while the foreign and combined checks take the foreign provider. Every method returns
 * a non-null result set; provider failures surface as ComponentProviderException.
 */
public interface ComponentValidatorIF
{
   /**
    * Validates if all components for the dependencies of the own components
    * exists in the own components provider and recursively for their dependencies.
    * Does not consider a foreign components provider and does not check if the
    * own components by themselves can be installed at the time when the foreign
    * components have been installed.
    * @return Validation results. Never null.
    * @throws ComponentProviderException
    * @throws ComponentValidatorException
    */
   public ValidationResultsIF validateAllForOwnDependencies()
               throws ComponentProviderException, ComponentValidatorException;

   /**
    * Validates if all components for the dependencies of the own components
    * exists in the own components provider and recursively for their dependencies.
    * Does not consider a foreign components provider. The component provider has to
    * be implemented by the caller.
    * @param ownComponentsProvider
    *      the provider for all components which are already existing by
    *      assumption on the system the software is to be installed in.
    * @return Validation results. Never null.
    * @throws ComponentProviderException
    * @throws ComponentValidatorException
    */
   public ValidationResultsIF validateAllForOwnDependencies(ComponentsProviderIF ownComponentsProvider)
               throws ComponentProviderException, ComponentValidatorException;

   /**
    * Validates if all foregin components are installable under the assumption
    * that all components of the own system are already installed).
    * @return Validation results. Never null.
    * @throws ComponentProviderException
    * @throws ComponentValidatorException
    */
   public ValidationResultsIF validateAllForForeignDependencies()
               throws ComponentProviderException, ComponentValidatorException;

   /**
    * Validates if all foregin components are installable and if all dependent
    * components are satisfied.
    * The component provider has to be implemented by the caller.
    * @return Validation results. Never null.
    * @throws ComponentProviderException
    * @throws ComponentValidatorException
    */
   public ValidationResultsIF validateAllForForeignDependencies(ComponentsProviderIF foreignComponentsProvider)
               throws ComponentProviderException, ComponentValidatorException;

   /**
    * Validates if foregin components are installable and if all dependent
    * components are satisfied both with the existing own components and
    * the foreign components (aka combined installation).
    * @return Validation results. Never null.
    * @throws ComponentProviderException
    * @throws ComponentValidatorException
    */
   public ValidationResultsIF validateAllForOwnAndForeignDependencies()
               throws ComponentProviderException, ComponentValidatorException;

   /**
    * Validates if all foregin components are installable and if all dependent
    * components are satisfied.
    * The component provider has to be implemented by the caller.
    * @return Validation results. Never null.
    * @throws ComponentProviderException
    * @throws ComponentValidatorException
    */
   public ValidationResultsIF validateAllForOwnAndForeignDependencies(ComponentsProviderIF foreignComponentsProvider)
               throws ComponentProviderException, ComponentValidatorException;

}
