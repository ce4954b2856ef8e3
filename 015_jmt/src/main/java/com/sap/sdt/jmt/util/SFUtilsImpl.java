package com.sap.sdt.jmt.util;

import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.engine.lib.config.api.component.ComponentHandler;
import com.sap.engine.lib.config.api.component.ComponentProperties;
import com.sap.engine.lib.config.api.component.ManagerHandler;
import com.sap.engine.lib.config.api.component.PersistentEntryContainer;
import com.sap.localization.LocalizableTextFormatter;
import com.sap.localization.ResourceAccessor;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.serviceframework.api.CommonFactory;
import com.sap.sdt.serviceframework630.api.DescriptorContainer;
import com.sap.sdt.serviceframework630.api.ManagerPropertiesContainer;
import com.sap.sdt.serviceframework630.api.PersistentContainer;
import com.sap.sdt.serviceframework630.impl.ClusterDataImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;

/**
 * Implements SFUtils for migrating service and manager properties and container file entries from
 * a source factory to a target factory. Each factory is checked against the 630 and 710 framework
 * kinds; a factory of neither kind is passed over without error.
 */
public class SFUtilsImpl implements SFUtils {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/util/SFUtilsImpl.java#1 $";


    /**
     * getImpl and getSFImpl keep separate instances. Location and category set on one do not reach
     * the other.
     */
    private static SFUtils impl = null;

    private static SFUtilsImpl sfImpl = null;

    /**
     * The accessor is set here, so logging only waits on setLocation and setCategory.
     */
    private SFUtilsImpl() {
        accessor = new UtilResourceAccessor();
    }

    /**
     * Copies service properties, one key at a time, onto the target's property sheet. Source keys
     * missing on the target are created. Final target entries keep their value. With scenario 1,
     * entries flagged as calculated also keep their value. Writing happens only for a 710 target,
     * and only when the source produced properties.
     */
    public void copyServiceProperties(String serviceName, String newServiceName,
                                      Set excludeList, CommonFactory sourceFactory,
                                      CommonFactory targetFactory,
                                      int scenario, Set calculatedSet)
            throws MigrationException {

        try {
            Properties srcProps = null;
            Properties targetProps = null;
            if (sourceFactory instanceof com.sap.sdt.serviceframework630.api.CommonFactory630) {
                com.sap.sdt.serviceframework630.api.CommonFactory630 sFactory = (com.sap.sdt.serviceframework630.api.CommonFactory630)
                        sourceFactory;
                com.sap.sdt.serviceframework630.api.ServicePropertiesContainer srcPropsContainer =
                        sFactory.getServiceFactory().createServicePropertiesContainer(serviceName);

                srcProps = srcPropsContainer.getProperties((byte) 0);

                // With a 630 source and scenario 1, keys named in calculatedSet are dropped before
                // copying. A 710 source never consults calculatedSet; only the target's flags
                // filter it.
                if (scenario == 1) {
                    logInfo(UtilResourceConstants.SCENARIO_CALCULATED);

                    java.util.Enumeration keys = srcProps.keys();

                    while (keys.hasMoreElements()) {
                        String keyStr = (String)keys.nextElement();

                        if (calculatedSet != null && calculatedSet.contains(keyStr)) {
                            srcProps.remove(keyStr);
                        }
                    }
                }
            } else if (sourceFactory instanceof com.sap.sdt.serviceframework710.api.CommonFactory710) {
                com.sap.sdt.serviceframework710.api.CommonFactory710 sFactory = (com.sap.sdt.serviceframework710.api.CommonFactory710)
                        sourceFactory;
                ComponentHandler compHandler = sFactory.getServiceFactory();
                ComponentProperties compProperties = compHandler.
                        getServiceProperties(serviceName, false);
                PropertySheet propSheet = compProperties.getPropertySheet();
                srcProps = propSheet.getProperties();
            }

            // A null or empty new name falls back to the source service name, so the copy goes to
            // the same service.
            if (newServiceName == null || newServiceName.equals("")) {
                newServiceName = serviceName;
            }

            if (targetFactory instanceof com.sap.sdt.serviceframework630.api.CommonFactory630) {
                com.sap.sdt.serviceframework630.api.CommonFactory630 tFactory = (com.sap.sdt.serviceframework630.api.CommonFactory630)
                        targetFactory;
                com.sap.sdt.serviceframework630.api.ServicePropertiesContainer targetPropsContainer =
                        tFactory.getServiceFactory().createServicePropertiesContainer(
                                newServiceName);

                targetProps = targetPropsContainer.getProperties((byte) 0);
            } else if (targetFactory instanceof com.sap.sdt.serviceframework710.api.CommonFactory710) {
                com.sap.sdt.serviceframework710.api.CommonFactory710 tFactory = (com.sap.sdt.serviceframework710.api.CommonFactory710)
                        targetFactory;
                ComponentHandler compHandler = tFactory.getServiceFactory();
                ComponentProperties compProperties = compHandler.
                        getServiceProperties(newServiceName, false);
                PropertySheet propSheet = compProperties.getPropertySheet();

                // If the source factory is of neither kind, srcProps stays null. Then nothing is
                // written and applyChanges is not called.
                if (srcProps != null) {
                    Enumeration srcKeys = srcProps.keys();
                    while (srcKeys.hasMoreElements()) {
                        String key = (String) srcKeys.nextElement();
                        try {
                            logInfo(UtilResourceConstants.MIGRATE_PROPERTY, new Object[] {key});
                            // An excluded key is logged and skipped before the target entry is
                            // looked up, so it is never created either.
                            if (excludeList != null && excludeList.contains(key)) {
                                logInfo(UtilResourceConstants.PROPERTY_IN_EXCLUDE_LIST,
                                        new Object[] {key});
                                continue;
                            } else {
                                // A key unknown on the target lands in the NameNotFoundException
                                // handler below, which creates it.
                                PropertyEntry tvalue = propSheet.getPropertyEntry(key);
                                // default flags 4 and 2 mark calculated values, 0x10 a final one
                                if (scenario == 1 &&
                                        ((tvalue.getDefaultFlags() & 4) != 0 ||
                                         (tvalue.getDefaultFlags() & 2) != 0)) {
                                    logInfo(UtilResourceConstants.PROPERTY_IS_CALCULATED,
                                            new Object[] {key});
                                } else if ((tvalue.getDefaultFlags() & 0x10) == 0) {
                                    tvalue.setValue(srcProps.getProperty(key));
                                    logInfo(UtilResourceConstants.MIGRATE_SERVICE_PROPERTY,
                                            new Object[] {key, serviceName, newServiceName});
                                } else {
                                    logInfo(UtilResourceConstants.PROPERTY_IS_FINAL, new Object[] {key});
                                }
                            }
                        } catch (NameNotFoundException exc) {
                            // The entry is created with the source value and no further
                            // attributes. A NameNotFoundException only affects this key; the loop
                            // goes on with the next one.
                            propSheet.createPropertyEntry(key,
                                                          srcProps.
                                    getProperty(key), null);
                            logInfo(UtilResourceConstants.CREATE_SERVICE_PROPERTY,
                                    new Object[] {key, newServiceName, key, serviceName});
                        }
                    }
                    // All changes are applied once, after every key has been handled. Any
                    // exception thrown earlier in the loop means this call is never reached.
                    compProperties.applyChanges();
                }
            }

        } catch (Exception exc) {
            // Every exception, including runtime ones, leaves as MigrationException.
            throw new MigrationException(exc);

        }
    }


    /**
      * Copies all or specified service properties to another factory intance.
      * @param serviceName the name of the service.
      * @param excludeList a java.util.Set that contains names of the properties that should be ommitted.
      * @param sourceFactory source factory that is used to retrieve the properties of the service.
      * @param targetFactory target factory where the properties would be added.
      * @param scenario if value is 1, calculated properties and the properties
      * listed in calculatedSet are not copied.
      * @param calculatedSet only used if scenario is 1, otherwise
      * the argument is ignored.
      */
     public void copyServiceProperties(String serviceName,
                                       Set excludeList,
                                       CommonFactory sourceFactory,
                                       CommonFactory targetFactory,
                                       int scenario,
                                       Set calculatedSet)
             throws MigrationException {
          // Uses the same service name on both sides.
          copyServiceProperties(serviceName, serviceName, excludeList,
                                sourceFactory, targetFactory, scenario,
                                calculatedSet);
     }

     /**
      * Copies all or specified service properties to another factory intance.
      * @param serviceName the name of the service.
      * @param sourceFactory source factory that is used to retrieve the properties of the service.
      * @param targetFactory target factory where the properties would be added.
      * @param scenario if value is 1, calculated properties and the properties
      * listed in calculatedSet are not copied.
      * @param calculatedSet only used if scenario is 1, otherwise
      * the argument is ignored.
      */
     public void copyServiceProperties(String serviceName,
                                       CommonFactory sourceFactory,
                                       CommonFactory targetFactory,
                                       int scenario,
                                       Set calculatedSet)
             throws MigrationException {
          // A null exclude list means no key is excluded.
          copyServiceProperties(serviceName, null, sourceFactory,
                                targetFactory, scenario,
                                calculatedSet);
     }


     /**
      * Copies all or specified manager properties to another factory intance.
      * @param managerName the name of the manager.
      * @param newManagerName the name of the manager that will be used in the new target server.
      * @param excludeList a java.util.Set that contains names of the properties that should be ommitted.
      * @param sourceFactory source factory that is used to retrieve the properties of the manager.
      * @param targetFactory target factory where the properties would be added.
      * @param scenario if value is 1, calculated properties and the properties
      * listed in calculatedSet are not copied.
      * @param calculatedSet only used if scenario is 1, otherwise
      * the argument is ignored.
      */
     public void copyManagerProperties(String managerName, String newManagerName,
                                       Set excludeList,
                                       CommonFactory sourceFactory,
                                       CommonFactory targetFactory,
                                       int scenario, Set calculatedSet)
             throws MigrationException {

         try {
             Properties srcProps = null;
             Properties targetProps = null;

             if (sourceFactory instanceof com.sap.sdt.serviceframework630.api.CommonFactory630) {
                 com.sap.sdt.serviceframework630.api.CommonFactory630 sFactory = (com.sap.sdt.serviceframework630.api.CommonFactory630)
                         sourceFactory;
                 ManagerPropertiesContainer srcPropsContainer = sFactory.
                         getManagerFactory().createManagerPropertiesContainer(
                                 managerName);

                 srcProps = srcPropsContainer.getProperties((byte) 0);

                 // With a 630 source and scenario 1, keys named in calculatedSet are dropped
                 // before copying. A 710 source relies on the target's flags instead.
                 if (scenario == 1) {
                     logInfo(UtilResourceConstants.SCENARIO_CALCULATED);

                     java.util.Enumeration keys = srcProps.keys();

                     while (keys.hasMoreElements()) {
                         String keyStr = (String)keys.nextElement();
                         if (calculatedSet != null && calculatedSet.contains(keyStr)) {
                             srcProps.remove(keyStr);
                         }
                     }
                 }
             } else if (sourceFactory instanceof com.sap.sdt.serviceframework710.api.CommonFactory710) {
                 com.sap.sdt.serviceframework710.api.CommonFactory710 sFactory = (com.sap.sdt.serviceframework710.api.CommonFactory710)
                         sourceFactory;
                 ManagerHandler managerHandler = sFactory.getManagerFactory();
                 ComponentProperties compProperties = managerHandler.
                         getProperties(managerName, false);
                 PropertySheet propSheet = compProperties.getPropertySheet();
                 srcProps = propSheet.getProperties();
             }

             if (targetFactory instanceof com.sap.sdt.serviceframework630.api.CommonFactory630) {
                 com.sap.sdt.serviceframework630.api.CommonFactory630 tFactory = (com.sap.sdt.serviceframework630.api.CommonFactory630)
                         targetFactory;
             } else if (targetFactory instanceof com.sap.sdt.serviceframework710.api.CommonFactory710) {
                 com.sap.sdt.serviceframework710.api.CommonFactory710 tFactory = (com.sap.sdt.serviceframework710.api.CommonFactory710)
                         targetFactory;
                 ManagerHandler managerHandler = tFactory.getManagerFactory();
                 String targetManagerName = (newManagerName != null ?
                                             newManagerName : managerName);
                 ComponentProperties compProperties = managerHandler.
                         getProperties(targetManagerName, false);
                 PropertySheet propSheet = compProperties.getPropertySheet();
                 if (srcProps != null) {
                     Enumeration srcKeys = srcProps.keys();
                     while (srcKeys.hasMoreElements()) {
                         String key = (String) srcKeys.nextElement();
                         logInfo(UtilResourceConstants.MIGRATE_PROPERTY,
                                 new Object[] {key});
                         // An excluded key is logged and skipped before lookup, so it is neither
                         // overwritten nor created.
                         if (excludeList != null && excludeList.contains(key)) {
                             logInfo(UtilResourceConstants.PROPERTY_IN_EXCLUDE_LIST,
                                     new Object[] {key});
                             continue;
                         } else {
                             try {
                                 PropertyEntry tvalue = propSheet.getPropertyEntry(
                                         key);
                                 // default flags 4 and 2 mark calculated values, 0x10 a final one
                                 if (scenario == 1 &&
                                     ((tvalue.getDefaultFlags() & 4) != 0 ||
                                      (tvalue.getDefaultFlags() & 2) != 0)) {
                                     logInfo(UtilResourceConstants.PROPERTY_IS_CALCULATED,
                                             new Object[] {key});
                                 } else if ((tvalue.getDefaultFlags() & 0x10) ==
                                            0) {
                                     tvalue.setValue(
                                             srcProps.getProperty(key));
                                 } else {
                                     logInfo(UtilResourceConstants.PROPERTY_IS_FINAL,
                                             new Object[] {key});
                                 }
                             } catch (NameNotFoundException exc) {
                                 // A key missing on the target manager is created with the source
                                 // value.
                                 propSheet.createPropertyEntry(key, srcProps.
                                         getProperty(key), null);
                             }
                         }
                     }
                     // Applied once after the loop; an exception in the loop skips it.
                     compProperties.applyChanges();
                 }

             }

         } catch (Exception exc) {
          // Every exception leaves as MigrationException.
          throw new MigrationException(exc);
          }
     }

	/**
     * Copies all or specified manager properties to another factory intance.
     * @param managerName the name of the manager.
     * @param excludeList a java.util.Set that contains names of the properties that should be ommitted.
     * @param sourceFactory source factory that is used to retrieve the properties of the service.
     * @param targetFactory target factory where the properties would be added.
     * @param scenario if value is 1, calculated properties and the properties
     * listed in calculatedSet are not copied.
     * @param calculatedSet only used if scenario is 1, otherwise
     * the argument is ignored.
     */
    public void copyManagerProperties(String managerName,
                                      Set excludeList,
                                      CommonFactory sourceFactory,
                                      CommonFactory targetFactory,
                                      int scenario,
                                      Set calculatedSet)
            throws MigrationException {
         // Uses the same manager name on both sides.
         copyManagerProperties(managerName, managerName, excludeList, sourceFactory,
                 targetFactory, scenario, calculatedSet);
    }

    /**
     * Copies properties to another factory intance.
     * @param managerName the name of the manager.
     * @param sourceFactory source factory that is used to retrieve the properties of the service.
     * @param targetFactory target factory where the properties would be added.
     * @param scenario if value is 1, calculated properties and the properties
     * listed in calculatedSet are not copied.
     * @param calculatedSet only used if scenario is 1, otherwise
     * the argument is ignored.
     */
    public void copyManagerProperties(String managerName,
                                      CommonFactory sourceFactory,
                                      CommonFactory targetFactory,
                                      int scenario,
                                      Set calculatedSet)
            throws MigrationException {
         // A null exclude list means no key is excluded.
         copyManagerProperties(managerName, null, sourceFactory, targetFactory,
                 scenario, calculatedSet);
    }

    /**
     * Always throws. IllegalArgumentException is unchecked, so no throws clause is needed.
     */
    public void copyPersistentContainerFileEntry(String entryName,
                                                 String serviceName,
                                                 CommonFactory sourceFactory,
                                                 CommonFactory targetFactory,
                                                 byte nodeType,
                                                 int clusterId) {
         throw new java.lang.IllegalArgumentException(UtilTraceMessages.METHOD_NOT_SUPPORTED);

    }

    /**
         * Copies persistant files entried to another factory intance.
         * @param entryName the name of the entry.
         * @param oldServiceName the name of the ServicePropertiesContainer as in the old system
         * @param newServiceName the name of the ServicePropertiesContainer as in the new system
         * @param sourceFactory source factory that is used to retrieve the properties of the service.
         * @param targetFactory target factory where the properties would be added.
         */
     public void copyPersistentContainerFileEntry(String entryName,String oldServiceName,String newServiceName,
                                                  CommonFactory sourceFactory,
                                                  CommonFactory targetFactory) throws
             MigrationException {
          try {
               InputStream sourceStream = null;

               if (sourceFactory instanceof com.sap.sdt.serviceframework630.api.CommonFactory630) {
                    com.sap.sdt.serviceframework630.api.CommonFactory630 sFactory = (com.sap.sdt.serviceframework630.api.CommonFactory630)
                            sourceFactory;
                    com.sap.sdt.serviceframework630.api.PersistentContainer
                            sourceContainer =
                            sFactory.getServiceFactory().createPersistentContainer(
                                    oldServiceName);
                    sourceStream = sourceContainer.getEntryStream(
                            (byte) 0, entryName);

               }
               else if (sourceFactory instanceof com.sap.sdt.serviceframework710.api.CommonFactory710) {
                    com.sap.sdt.serviceframework710.api.CommonFactory710 sFactory = (com.sap.sdt.serviceframework710.api.
                            CommonFactory710) sourceFactory;
                    PersistentEntryContainer sourceContainer =
                            sFactory.getServiceFactory().getServicePersistentContainer(
                            oldServiceName);
                    sourceStream = sourceContainer.getPersistentEntryAsStream(entryName);

               }

               if (targetFactory instanceof com.sap.sdt.serviceframework630.api.CommonFactory630) {
                    com.sap.sdt.serviceframework630.api.CommonFactory630 tFactory = (com.sap.sdt.serviceframework630.api.CommonFactory630)
                            targetFactory;
                    PersistentContainer targetContainer = tFactory.
                            getServiceFactory().createPersistentContainer(
                                    newServiceName);

                    // No stream means no entry is written, and the target keeps whatever it had.
                    if (sourceStream != null){
                         targetContainer.setEntryStream((byte) 0, entryName,
                                                   sourceStream);
                    }

               }
               else if (targetFactory instanceof com.sap.sdt.serviceframework710.api.CommonFactory710) {
                    com.sap.sdt.serviceframework710.api.CommonFactory710 tFactory = (com.sap.sdt.serviceframework710.api.
                            CommonFactory710) targetFactory;
                    PersistentEntryContainer targetContainer = tFactory.
                            getServiceFactory().getServicePersistentContainer(
                                    newServiceName);

                    if (sourceStream != null){
                         logInfo(UtilResourceConstants.MIGRATE_FILE_ENTRIES,
                                    new Object[] {Integer.valueOf(0)});
                         targetContainer.setPersistentEntryFromStream(entryName,false,sourceStream);
                    }
                    else{
                         logInfo(UtilResourceConstants.NO_PERSISTENT_FILES_TO_BE_MIGRATED,
                                 new Object[] {oldServiceName});
                    }
               }

          }
          catch (Exception exc) {
          // Every exception leaves as MigrationException.
          throw new MigrationException(exc);
          }

     }


    /**
     * Copies persistant files entried to another factory intance.
     * @param entryName the name of the entry.
     * @param serviceName the name of the service component
     * @param sourceFactory source factory that is used to retrieve the properties of the service.
     * @param targetFactory target factory where the properties would be added.
     */
    public void copyPersistentContainerFileEntry(String entryName,String serviceName,
                                                 CommonFactory sourceFactory,
                                                 CommonFactory targetFactory)
            throws MigrationException {
        // Uses the same service name on both sides.
        copyPersistentContainerFileEntry(entryName,serviceName,serviceName,sourceFactory,targetFactory);
    }

    /**
         * Copies descriptor files entries to another factory intance.
         * @param entryName the name of the Entry.
         * @param oldServiceName the name of the DescriptorContainer as in the old system
         * @param newServiceName the name of the DescriptorContainer as in the new system
         * @param sourceFactory source factory that is used to retrieve the properties of the service.
         * @param targetFactory target factory where the properties would be added.
         */
     public void copyDescriptorContainerFileEntry(String entryName,String oldServiceName,String newServiceName,
           CommonFactory sourceFactory,
           CommonFactory targetFactory) throws MigrationException{

          try {
                InputStream sourceEntryStream=null;

                if (sourceFactory instanceof com.sap.sdt.serviceframework630.api.CommonFactory630) {
                    com.sap.sdt.serviceframework630.api.CommonFactory630 sFactory = (com.sap.sdt.serviceframework630.api.CommonFactory630)
                            sourceFactory;
                    com.sap.sdt.serviceframework630.api.DescriptorContainer
                            sourceDescContainer =
                            sFactory.getServiceFactory().createDescriptorContainer(
                                    oldServiceName);
                    sourceEntryStream = sourceDescContainer.getEntryStream((byte) 0,entryName);

                }
                else if (sourceFactory instanceof com.sap.sdt.serviceframework710.api.CommonFactory710) {
                    com.sap.sdt.serviceframework710.api.CommonFactory710 sFactory = (com.sap.sdt.serviceframework710.api.CommonFactory710)
                            sourceFactory;

                }


                if (targetFactory instanceof com.sap.sdt.serviceframework630.api.CommonFactory630) {
                    com.sap.sdt.serviceframework630.api.CommonFactory630 tFactory = (com.sap.sdt.serviceframework630.api.CommonFactory630)
                            targetFactory;
                    DescriptorContainer targetDescContainer = tFactory.
                            getServiceFactory().createDescriptorContainer(
                                    newServiceName);

                    if (sourceEntryStream != null)
                         targetDescContainer.setEntryStream((byte) 0, entryName, sourceEntryStream);

                }
                else if (targetFactory instanceof com.sap.sdt.serviceframework710.api.CommonFactory710) {
                    com.sap.sdt.serviceframework710.api.CommonFactory710 tFactory = (com.sap.sdt.serviceframework710.api.CommonFactory710)
                            targetFactory;
                    PersistentEntryContainer targetContainer = tFactory.
                            getServiceFactory().getDescriptorContainer(newServiceName,
                                                                       (byte) 11);

                    // A null stream leaves the target descriptor untouched.
                    if (sourceEntryStream != null){
                        logInfo(UtilResourceConstants.MIGRATE_FILE_ENTRIES,
                                            new Object[] {entryName});
                       targetContainer.setPersistentEntryFromStream(entryName,false,sourceEntryStream);
                    }
                    else{
                        logInfo(UtilResourceConstants.NO_DESCRIPTORS_TO_BE_MIGRATED,
                                new Object[] {oldServiceName});
                    }

                }

            }
            catch (Exception exc) {
                // Every exception leaves as MigrationException.
                throw new MigrationException(exc);
            }

     }


    /**
     * Copies descriptor files entries to another factory intance.
     * @param entryName the name of the Entry.
     * @param serviceName the name of the service component
     * @param sourceFactory source factory that is used to retrieve the properties of the service.
     * @param targetFactory target factory where the properties would be added.
     */
    public void copyDescriptorContainerFileEntry(String entryName,String serviceName,
                                                 CommonFactory sourceFactory,
                                                 CommonFactory targetFactory)
            throws MigrationException {
        // Uses the same service name on both sides.
        copyDescriptorContainerFileEntry(entryName,serviceName,serviceName,sourceFactory,targetFactory);
    }



    /**
     * Always throws IllegalArgumentException, despite the declared MigrationException.
     */
    public void copyProviderXMLFileEntry(String entryName,
                                         String serviceName,
                                         CommonFactory sourceFactory,
                                         CommonFactory targetFactory,
                                         byte nodeType) throws
            MigrationException {
          throw new java.lang.IllegalArgumentException(UtilTraceMessages.METHOD_NOT_SUPPORTED);
    }

    /**
     * Always throws IllegalArgumentException.
     */
    public void copyKernelFileEntry(String entryName,
                                    CommonFactory sourceFactory,
                                    CommonFactory targetFactory,
                                    byte nodeType, int clusterId) {
         throw new java.lang.IllegalArgumentException(UtilTraceMessages.METHOD_NOT_SUPPORTED);

    }


    /**
     * Always throws IllegalArgumentException.
     */
    public void copyDescriptorContainerFileEntry(String entryName,
                                                 String serviceName,
                                                 CommonFactory sourceFactory,
                                                 CommonFactory targetFactory,
                                                 byte nodeType,
                                                 int clusterId) {
         throw new java.lang.IllegalArgumentException(UtilTraceMessages.METHOD_NOT_SUPPORTED);

    }

    /**
     * Always throws IllegalArgumentException; none of the flags are read.
     */
    public void copyServiceProperties(String serviceName, Set excludeList,
                                      CommonFactory sourceFactory,
                                      CommonFactory targetFactory,
                                      boolean overwriteExisting,
                                      boolean createNonExisting,
                                      boolean changedOnly,
                                      byte nodeType, int clusterId) {
         throw new java.lang.IllegalArgumentException(UtilTraceMessages.METHOD_NOT_SUPPORTED);

    }

    /**
     * Always throws IllegalArgumentException; none of the flags are read.
     */
    public void copyManagerProperties(String managerName, Set excludeList,
                                      CommonFactory sourceFactory,
                                      CommonFactory targetFactory,
                                      boolean overwriteExisting,
                                      boolean createNonExisting,
                                      boolean changedOnly,
                                      byte nodeType, int clusterId) {
         throw new java.lang.IllegalArgumentException(UtilTraceMessages.METHOD_NOT_SUPPORTED);

    }


    /**
     * Writes source values into targetProps and returns that same object. srcProps supplies the
     * keys, and srcDefaultProps the defaults used by changedOnly and the core-service check.
     */
    private static Properties mergeProps(Properties srcProps,
                                         Properties srcDefaultProps,
                                         Properties targetProps, Set excludeList,
                                         boolean overwriteExisting,
                                         boolean createNonExisting,
                                         boolean changedOnly,
                                         boolean isRuntime) {

        java.util.Enumeration keys = srcProps.propertyNames();
        while (keys.hasMoreElements()) {
            String name = (String)keys.nextElement();
            String srcValue = srcProps.getProperty(name);
            String srcDefaultValue = srcDefaultProps.getProperty(name);

            String targetValue = targetProps.getProperty(name);

            // In runtime mode only the core-service key is considered. It is copied only when
            // neither the source default nor the target value is "true".
            if (isRuntime) {
                if (name.equals("core-service")) {
                    if (!srcDefaultValue.equals("true") &&
                        !targetValue.equals("true")) // do not change the default core-service
                        targetProps.setProperty(name, srcValue);
                }
            } else {

                // Outside runtime mode a value is copied when the target lacks the key and
                // createNonExisting is set, or when the target has a different value and
                // overwriteExisting is set. Example: target a=1, source a=2, overwriteExisting
                // true gives a=2. With changedOnly and a source default of 2, a stays 1.
                if ( (createNonExisting && targetValue == null) ||
                    (overwriteExisting && targetValue != null &&
                     !targetValue.equals(srcValue)))
                    if ( (!srcValue.equals(srcDefaultValue) && changedOnly) ||
                        !changedOnly)
                        // get only changed properties or all of them
                    {
                        // A null exclude list excludes nothing.
                        if (excludeList == null)
                            targetProps.setProperty(name, srcValue);
                        else {
                            if (!excludeList.contains(name)) {
                                targetProps.setProperty(name, srcValue);
                            }
                        }
                    }
            }
        }

        return targetProps;

    }

    private Location loc = null;
    private Category cat = null;
    private ResourceAccessor accessor = null;

    public void setLocation(Location loc) {
        this.loc = loc;
    }

    public void setCategory(Category cat) {
        this.cat = cat;
    }

    /**
     * Logging is silent until both setLocation and setCategory have been called with non-null
     * values.
     */
    private void logInfo(String message, Object[] params) {
        if (loc != null && cat != null && accessor != null) {
            LocalizableTextFormatter formatter = new LocalizableTextFormatter(
                    accessor, message, params);
            cat.infoT(loc, formatter.toString());
        }
    }

    private void logInfo(String message) {
        if (loc != null && cat != null && accessor != null) {
            LocalizableTextFormatter formatter = new LocalizableTextFormatter(
                    accessor, message);
            cat.infoT(loc, formatter.toString());
        }
    }

    private void logError(String message, Object[] params) {
        if (loc != null && cat != null && accessor != null) {
            LocalizableTextFormatter formatter = new LocalizableTextFormatter(
                    accessor, message, params);
            cat.errorT(loc, formatter.toString());
        }
    }

    private void logError(String message) {
        if (loc != null && cat != null && accessor != null) {
            LocalizableTextFormatter formatter = new LocalizableTextFormatter(
                    accessor, message);
            cat.errorT(loc, formatter.toString());
        }
    }

    /**
     * A new ClusterDataImpl is built on every call.
     */
    public int getMapping(int oldId){
        return new ClusterDataImpl().map(oldId);
    }


    /**
     * Lazily creates the shared instance; there is no synchronization.
     */
    public static SFUtils getImpl() {
        if (impl == null)
            impl = new SFUtilsImpl();
        return impl;
    }

    /**
     * Lazily creates a second instance, separate from the one returned by getImpl.
     */
    public static SFUtilsImpl getSFImpl() {
        if (sfImpl == null)
            sfImpl = new SFUtilsImpl();
        return sfImpl;
    }


}
