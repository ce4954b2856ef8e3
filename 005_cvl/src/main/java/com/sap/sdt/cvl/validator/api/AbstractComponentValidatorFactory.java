package com.sap.sdt.cvl.validator.api;

import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sdt.cvl.validator.impl.ComponentValidatorFactory;

/**
 * Entry point for obtaining component validators. The concrete factory is fixed to
 * ComponentValidatorFactory, so getInstance never returns any other subclass.
 */
public abstract class AbstractComponentValidatorFactory
{
   /**
    * Singleton
    */
   private static AbstractComponentValidatorFactory      instance = null;

   /**
    * Getter for the singleton.
    * @return The singleton of the factory.
    */
   public static AbstractComponentValidatorFactory getInstance()
   {
      // Created on the first call and reused afterwards, so every caller shares one factory
      // instance.
      if (instance == null)
      {
         // This api class names the impl class directly, so that class must stay concrete and keep
         // a no-argument constructor.
         instance = new ComponentValidatorFactory();
      }
      return instance;
   }

   /**
    * Creates a validator instance for own and foreign components.
    * @param ownComponentsProvider
    *      The provider for all components which are already existing by
    *      assumption on the system the software is to be installed in.
    * @param foreignComponentsProvider
    *      The provider for all components which are to be imported from a foreign
    *      system.
    * @return An instance of the validator to be created.
    * @throws ComponentValidatorCreationException
    */
   public abstract ComponentValidatorIF createComponentValidator(ComponentsProviderIF ownComponentsProvider, ComponentsProviderIF foreignComponentsProvider)
               throws ComponentValidatorCreationException;

   /**
    * Creates a validator instance for own components only.
    * @param ownComponentsProvider
    *      The provider for all components which are already existing by
    *      assumption on the system the software is to be installed in.
    * @return An instance of the validator to be created.
    * @throws ComponentValidatorCreationException
    */
   public abstract ComponentValidatorIF createComponentValidator(ComponentsProviderIF ownComponentsProvider)
               throws ComponentValidatorCreationException;
}
