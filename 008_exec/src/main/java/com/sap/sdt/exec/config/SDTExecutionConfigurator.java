/*
 * Reads the execution service part of a service configuration element into an
 * SDTExecutionConfiguration. configure first checks the version attribute, then walks the child
 * entries and uses ConfigMapper to turn each entry name into a type, which selects one reader per
 * section. Names it does not know go to the base configurator. Each reader walks its own children
 * the same way but throws ConfigException on any unknown child name. RequestHandler and
 * InterventionHandler sections each append a new config object, while RequestList and SyncHandler
 * sections set values on the shared configuration, so a later section overwrites an earlier one.
 */
package com.sap.sdt.exec.config;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.services.config.GuiServiceConfigurator;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Reads the execution service specific entries of a service configuration
 * into an <code>SDTExecutionConfiguration</code>.
 * Entries not known here are passed on to the base configurator.
 */
public abstract class SDTExecutionConfigurator 
   extends GuiServiceConfigurator implements ConfigConstants
{
   /**
    * These are the lower and upper bounds passed to checkVersion for the root's version attribute;
    * the two are equal.
    */
   private static final String MIN_VERS = "1.0";
   private static final String MAX_VERS = "1.0";

   /**
    * Creates a new instance of configurator class.
    */
   protected SDTExecutionConfigurator()
   {
      super();
      // Runs once per configurator, before any configure call.
      addFsMacros(SDTServerAdmin.getInstance().getFileSystem());
   }

   /**
    * A specific service calls this method during service file read.
    * It allows the service implementor to handle outside the base configurator
    * the service specific parts.
    * 
    * @param cfg      the configuration.
    * @param config   the configuration element.
    * @throws ConfigException configuration not correct.
    */
   protected void configure(SDTExecutionConfiguration cfg, XMLElementIF config) throws ConfigException
   {
      // The version is checked before any entry is read, so a rejected version leaves cfg
      // untouched.
      checkSettings(config);
      
      for (Iterator it = getIter(config); it.hasNext();)
      {
         XMLElementIF entry = (XMLElementIF)it.next();
         int type = ConfigMapper.getConfigEntryType(entry.getName());

         switch (type)
         {
            case ENTRY_TYPE_HANDLER:
               readHandler(cfg, entry);
            break;
            
            case ENTRY_TYPE_REQUEST_LIST:
               readRequestList(cfg, entry);
            break;
            
            case ENTRY_TYPE_IV_HANDLER:
               readInterventionHandler(cfg, entry);
            break;
            
            case ENTRY_TYPE_SYNC_HANDLER:
               readSyncHandler(cfg, entry);
            break;
            
            // Entries that ConfigMapper maps to ENTRY_TYPE_UNKNOWN (-1) are not errors at this
            // level; the base configurator handles them.
            default:
               super.configure(cfg, entry);
         }
      }
   }

   private void checkSettings(XMLElementIF config) throws ConfigException
   {
      try
      {
         String version = config.getAttrString(SDT_CONFIGURATION_VERSION);
         checkVersion(SDT_CONFIGURATION_ROOT, version, MIN_VERS, MAX_VERS);
      }
      catch (XMLException xmlE)
      {
         // An XMLException from reading the attribute is wrapped, so callers only have to handle
         // ConfigException.
         throw new ConfigException(xmlE);
      }
   }
   
   private void readHandler(SDTExecutionConfiguration cfg, XMLElementIF handler) throws ConfigException
   {
      // These stay null if the section has no such child, and the config is still added with the
      // null values.
      String plugin = null;
      String cls = null;
      List<String> propKeys = new Vector<String>();
      
      for (Iterator it = getIter(handler); it.hasNext();)
      {
         XMLElementIF entry = (XMLElementIF)it.next();
         int type = ConfigMapper.getHandlerEntryType(entry.getName());
         
         switch (type)
         {
            case HANDLER_TYPE_CLASS:
               // A repeated HandlerClass or HandlerPlugin entry overwrites the earlier one, while
               // every HandlerProperty is kept in file order.
               cls = readString(entry);
            break;
            
            case HANDLER_TYPE_PLUGIN:
               plugin = readString(entry);
            break;
            
            case HANDLER_TYPE_PROPERTY:
               propKeys.add(readString(entry));
            break;
            
            default:
               throw new ConfigException(entry);
         }
      }
      // Each RequestHandler section adds one more config, so several can exist for the same
      // request type.
      ReqHandlerConfig reqCfg = new ReqHandlerConfig(plugin, cls, propKeys);
      cfg.addHandlerConfiguration(reqCfg);
   }
   
   private void readRequestList(SDTExecutionConfiguration cfg, XMLElementIF requestList) throws ConfigException
   {
      List<String> requestTypes = new Vector<String>();
      
      for (Iterator it = getIter(requestList); it.hasNext();)
      {
         XMLElementIF entry = (XMLElementIF)it.next();
         int type = ConfigMapper.getRequestListEntryType(entry.getName());
         
         switch (type)
         {
            case REQUEST_LIST_TYPE_PERSISTENCY:
               // Persistency and ZipLogFiles are set on cfg at once, so a later RequestList
               // section overrides earlier values.
               cfg.setPersistData(SDTBool.getBoolean(readString(entry)));
            break;
            
            case REQUEST_LIST_TYPE_REQ_TYPE:
               requestTypes.add(readString(entry));
            break;
            
            case REQUEST_LIST_TYPE_ZIP_LOG_FILES:
               cfg.setZipLogFiles(SDTBool.getBoolean(readString(entry)));
            break;
            
            default:
               throw new ConfigException(entry);
         }
      }
      // This replaces the request types rather than merging them: with two RequestList sections,
      // only the second one's types remain. A section without RequestType children sets an empty
      // list, not null.
      cfg.setRequestTypes(requestTypes);
   }   
   
   private void readInterventionHandler(SDTExecutionConfiguration cfg, XMLElementIF handler) throws ConfigException
   {
      String cls = null;
      List<String> ivJars = new Vector<String>();
      
      for (Iterator it = getIter(handler); it.hasNext();)
      {
         XMLElementIF entry = (XMLElementIF)it.next();
         int type = ConfigMapper.getInterventionHandlerEntryType(entry.getName());
         
         switch (type)
         {
            case IV_HANDLER_TYPE_CLASS:
               cls = readString(entry);
            break;
            
            case IV_HANDLER_TYPE_JAR:
               ivJars.add(readString(entry));
            break;
            
            default:
               throw new ConfigException(entry);
         }
      }
      // Jar names are kept in file order; getJarFiles later turns each one into a File.
      InterventionHandlerConfig ivCfg = new InterventionHandlerConfig(cls, ivJars);
      cfg.addInterventionHandlerConfiguration(ivCfg);
   }
      
   /**
    * Settings missing from the section keep the configuration's defaults: false for Enabled and
    * true for ClearSyncPoints.
    */
   private void readSyncHandler(SDTExecutionConfiguration cfg, XMLElementIF handler) throws ConfigException
   {
      for (Iterator it = getIter(handler); it.hasNext();)
      {
         XMLElementIF entry = (XMLElementIF)it.next();
         int type = ConfigMapper.getSyncHandlerEntryType(entry.getName());
         
         switch (type)
         {
            case SYNC_HANDLER_TYPE_ENABLED:
               cfg.setUseSyncHandler(SDTBool.getBoolean(readString(entry)));
            break;
            
            case SYNC_HANDLER_TYPE_CLEARSYNCPOINTS:
               cfg.setClearSyncPoints(SDTBool.getBoolean(readString(entry)));
            break;
            
            default:
               throw new ConfigException(entry);
         }
      }
   }
}
