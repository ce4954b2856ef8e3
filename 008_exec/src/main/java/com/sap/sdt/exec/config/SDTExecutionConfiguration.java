package com.sap.sdt.exec.config;

import com.sap.sdt.server.core.services.config.GuiServiceConfiguration;

import java.util.List;
import java.util.Vector;

/**
 * Abstract base class for the configuration of an SDT execution service.
 * Holds the request handler, request list, intervention handler and
 * sync handler settings.
 */
public abstract class SDTExecutionConfiguration 
   extends GuiServiceConfiguration implements ConfigConstants
{
   /**
    * Creates a new instance of SDTExecutionConfiguration class.
    */
   protected SDTExecutionConfiguration()
   {
      // Both lists start empty, so the configuration getters return empty arrays, never null.
      handlerCfgs = new Vector<ReqHandlerConfig>();
      ivHandlerCfgs = new Vector<InterventionHandlerConfig>();
   }


   /**
    * Sets the flag if SDT requests should be persisted or not.
    * 
    * @param persistData Flag if SDT requests should be persisted.
    */
   public void setPersistData(boolean persistData)
   {
      this.persistData = persistData;
   }

   /**
    * Returns if SDT requests persisted.
    * 
    * @return flag if SDT requests persisted.
    */
   public boolean persistsData()
   {
      return persistData;
   }

   /**
    * Adds a Request Handler configuration to the Execution Service configuration.
    * 
    * @param cfg   Request Handler configuration.
    */
   public void addHandlerConfiguration(ReqHandlerConfig cfg)
   {
      // There is no duplicate check; several handlers for one request type may be added.
      handlerCfgs.add(cfg);
   }

   /**
    * Returns all configured Request Handler Configurations.
    * 
    * @return all configured Request Handler Configurations.
    */
   public ReqHandlerConfig[] getHandlerConfigurations()
   {
      ReqHandlerConfig cfgs[] = new ReqHandlerConfig[handlerCfgs.size()];
      // Returns a copy; changing the array does not change the configuration.
      return handlerCfgs.toArray(cfgs);
   }
   
   /**
    * Returns all request types, for which a handler implementation has been configured.
    * 
    * @return all configured request types.
    */
   public String[] getConfiguredHandlerRequestTypes()
   {
      // Returns null, not an empty array, when setRequestTypes was never called. This is distinct
      // from a configured empty list.
      return (requestTypes == null) ? null : requestTypes.toArray(new String[requestTypes.size()]);
   }

   /**
    * Adds an Intervention Handler configuration to the Execution Service configuration.
    * 
    * @param cfg   Intervention Handler configuration.
    */
   public void addInterventionHandlerConfiguration(InterventionHandlerConfig cfg)
   {
      // Every InterventionHandler entry adds one more configuration.
      ivHandlerCfgs.add(cfg);
   }

   /**
    * Returns the Intervention Handler configuration.
    * 
    * @return Intervention Handler configuration.
    */
   public InterventionHandlerConfig[] getInterventionHandlerConfigurations()
   {
      InterventionHandlerConfig[] cfgs = new InterventionHandlerConfig[ivHandlerCfgs.size()];
      return ivHandlerCfgs.toArray(cfgs);
   }

   private boolean persistData = false;
   private List<ReqHandlerConfig> handlerCfgs = null;
   private List<InterventionHandlerConfig> ivHandlerCfgs = null;
   
   /**
    * Sets the flag if sync handler has to be used or not.
    * 
    * @param useSyncHandler   Flag if sync handler is to be used.
    */
   public void setUseSyncHandler(boolean useSyncHandler)
   {
      this.useSyncHandler = useSyncHandler;
   }
   
   /**
    * Returns a flag if sync handler has to be used.
    * 
    * @return flag if sync handler has to be used.
    */
   public final boolean useSyncHandler()
   {
      return useSyncHandler;
   }

   private boolean useSyncHandler = false;

      /**
    * Sets the flag if sync points have to be cleared or not.
    * 
    * @param clearSyncPoints   Flag if sync points have to be cleared.
    */
   public void setClearSyncPoints(boolean clearSyncPoints)
   {
      this.clearSyncPoints = clearSyncPoints;
   }
   
   /**
    * Returns a flag if sync points have to be cleared.
    * 
    * @return flag if sync points have to be cleared.
    */
   public final boolean clearSyncPoints()
   {
      return clearSyncPoints;
   }

   /**
    * Defaults to true, unlike the other flags, which default to false.
    */
   private boolean clearSyncPoints = true;

   /**
    *  Returns the flag if service is running in batch mode
    * 
    * @return flag if service is running in batch mode
    */
   public final boolean isBatch()
   {
      return isBatch;
   }
   
   /**
    *  Sets the flag if service is running in batch mode
    * 
    * @param isBatch : flag if service is running in batch mode
    */   
   public final void setBatch(boolean isBatch)
   {
      this.isBatch = isBatch;
   }
   
    /**
    * Returns if the service must zip all log files at the end of the execution
    * 
    * @return flag if the service must zip all logfiles at the end of the execution
    */
   public final boolean zipLogFiles()
   {
      return zipLogFiles;
   }
   
   /**
    * Sets the flag if the service must zip all log files at the end of the execution
    * 
    * @param zipLogFiles : flag if service must zip all log files at the end of the execution
    */   
   public final void setZipLogFiles(boolean zipLogFiles)
   {
      this.zipLogFiles = zipLogFiles;
   }
   
   /**
    * Sets the request types, for which the service has got handler implementations.
    * 
    * @param requestTypes     request types, for which the service has got handler implementations.
    */
   public final void setRequestTypes(List<String> requestTypes)
   {
      // The list is stored by reference, and each call replaces the previous one.
      this.requestTypes = requestTypes;
   }
   
   private boolean isBatch = false;
   private boolean zipLogFiles = false;
   private List<String> requestTypes = null;
}
