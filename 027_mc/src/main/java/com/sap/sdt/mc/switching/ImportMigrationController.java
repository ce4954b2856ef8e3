package com.sap.sdt.mc.switching;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.exception.BaseException;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.mc.SwitchMigrationController;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework.api.CommonFactory;
import com.sap.sdt.serviceframework630.api.CommonFactory630;
import com.sap.sdt.serviceframework.api.ManagerPropertiesContainer;
import com.sap.sdt.serviceframework.api.ServicePropertiesContainer;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class imports the switch properties and sets them into the targets
 * environment. These properties can belong to the service, managers and
 * configuration clusterData section. Each property key consists of parts
 * separated by the % sign.
 */
public final class ImportMigrationController implements
        SwitchMigrationController {

    /**
     * Flag field used to distingush the properties to be set - from a
     * property file or from the current enviroment
     */
    private static final String IS_EXPOTRED = "isExported";

    /**
     * Define constat for cluster data sectiuon
     */
    private static final String TARGET_CLUSTER_DATA = "cluster_data";

    /**
     * Defines the prefix of the bootstrap proeprties
     */
    private static final String BOOTSTRAP_ = "bootstrap_";

    /**
     * Define rootpath property string constant
     */
    private static final String ROOT_PATH = "RootPath";

    /**
     * Define java parameters property string constant
     */
    private static final String JAVA_PARAMETERS = "JavaParameters";

    /**
     * Define debug port property string constant
     */
    private static final String DEBUG_PORT = "DebugPort";

    /**
     * This field holds the properties file
     */
    private Properties propsToSwitch;

    /**
     * This flag holds the information about the properties in the property
     * file - exported from the remote environment or from the local one
     */
    private boolean isExported = false;

    /**
     * This controller only imports; exporting does nothing
     */
    public void exportSwitchData(MigrationContext ctx,
            CommonFactory sourceFactory, ConfigurationHandler sourceCfgHandler,
            Properties switchData) throws MigrationException {
    }

    /**
     * This import method imports the properties from the porperty file and
     * calls the other methods which set them according their section in the
     * cluster_data
     */
    public void importSwitchData(MigrationContext ctx,
            CommonFactory targetFactory, ConfigurationHandler targetCfgHandler,
            Properties switchData) throws MigrationException {

        // Any value, even "false", marks the file as exported; only absence selects the local
        // mode. The data comes from propsToSwitch, set in initialize, not from switchData, so
        // initialize must run first.
        String exported = propsToSwitch.getProperty(IS_EXPOTRED);
        if (exported == null) {
            isExported = false;
        } else {
            isExported = true;
        }

        // get all the keys in the properties file and iterate throught them
        Enumeration keyEnum = propsToSwitch.propertyNames();
        // Properties enumerates its keys in no defined order, so entries are not applied in file
        // order.
        while (keyEnum.hasMoreElements()) {
            String currentKey = (String) keyEnum.nextElement();
            // The marker key is a flag, not a property to set; without the skip it would be split
            // and passed on as a row.
            if (currentKey.equals(IS_EXPOTRED)) {
                continue;
            }
            // delimiter % used as delimiter in the currentKey string
            StringTokenizer tokenizer = new StringTokenizer(currentKey, "%");
            // Always four slots. A key with more than four %-separated parts throws
            // ArrayIndexOutOfBoundsException, which is not caught and ends the import. Missing
            // parts stay null, and every row passed on has length 4. Example:
            // "2%service%svcName%prop" gives type 2, component "service", name "svcName", property
            // "prop".
            String[] currentRow = new String[4];
            int i = 0;
            // read all the key split by the % sign
            while (tokenizer.hasMoreElements()) {
                currentRow[i++] = tokenizer.nextToken();
            }
            // invoke the method responcible for analysing the structure and
            // seting the property
            setProperties(targetFactory, currentRow, ctx, propsToSwitch
                    .getProperty(currentKey), targetCfgHandler);
        }
    }

    /**
     * This is the initialize methoed of the MC
     */
    public void initialize(Properties properties) throws MigrationException {
        // Only the reference is kept, so later changes to the passed Properties are seen on
        // import.
        propsToSwitch = properties;
    }

    /**
     * This is the termination method of the MC
     */
    public void terminate() {
    }

    /**
     * This method returns the name of the MC
     */
    public String getName() {
        return "ImportMigrationController";
    }

    /**
     * This method returns the version of the MC
     */
    public String getVersion() {
        return "6.30";
    }

    /**
     * This method just lines up the parameters for the corresponding methods
     * according to the property type - service, manager or property cluster
     * data
     * 
     * @param targetFactory
     * @param propertiesRow
     * @param ctx
     * @param propertyValue
     */
    private void setProperties(CommonFactory targetFactory,
            String[] propertiesRow, MigrationContext ctx, String propertyValue,
            ConfigurationHandler targetCfgHandler) {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();
        // get the helper class
        CfgUtils cu = ctx.getCfgUtils();
        // Branch order matters. Component "service" or "manager" wins over any type, type 4 is
        // tested before element-info, and element-info before type 5. getType runs for every other
        // key, so its first part must parse as an int. The second part must be present, or equals
        // throws NullPointerException.
        if (getComponent(propertiesRow).equals("service")
                && (propertiesRow.length > 2)) {
            // call the method responsible for hanling with service
            setServiceProperties(ctx, targetFactory, propertiesRow,
                    propertyValue);
        } else if (getComponent(propertiesRow).equals("manager")
                && propertiesRow.length > 2) {
            // call the method responsible for hanling with manager
            setManagerProperties(ctx, targetFactory, propertiesRow,
                    propertyValue);
        } else if (getType(propertiesRow) == 4) {
            // call the method responsible for hanling with instance properties
            try {
                if (isExported == true) {
                    // if above - the values should be set from file
                    setExportedInstanceProperties(copyArray(propertiesRow, 2),
                            propertyValue, targetCfgHandler, ctx);
                } else {
                    // if below - the values should be set from local property
                    // file and adjusted to the target's environment
                    setInstanceProperties(copyArray(propertiesRow, 2),
                            propertyValue, targetCfgHandler, ctx);
                }
            } catch (ConfigurationException ce) {
                // A ConfigurationException is rolled back and logged but not rethrown, so the
                // import goes on with the next key. Unchecked exceptions are not caught here and
                // leave importSwitchData.
                cu.rollback(targetCfgHandler, cat, loc);
                System.out
                        .println("ConfigurationException is thrown: "
                                + ((BaseException) ce).getMessage());
                ((BaseException) ce).printStackTrace();
                cat.errorT(loc, "Configuration Exception: "
                        + ((BaseException) ce).getMessage());
            } finally {
                // Runs after every key, also on unchecked exceptions, so each key opens its
                // configurations afresh.
                cu.closeAllConfigurations(targetCfgHandler, cat, loc);
            }
        } else if (getComponent(propertiesRow).equals("element-info")) {
            // call the method responsible for hanling with element info
            // properties
            try {
                if (isExported == true) {
                    // if above - the values should be set from file
                    setExternalElementInfo(copyArray(propertiesRow, 3),
                            propertyValue, targetCfgHandler, ctx, targetFactory);

                } else {
                    // if below - the values should be set from local property
                    // file and adjusted to the target's environment
                    setElementInfo(copyArray(propertiesRow, 3), propertyValue,
                            targetCfgHandler, ctx, targetFactory);
                }
            } catch (ConfigurationException ce) {
                System.out.println("Configuration Exception is thrown: "
                        + ((BaseException) ce).getMessage());
                ((BaseException) ce).printStackTrace();
                cu.rollback(targetCfgHandler, cat, loc);
                cat.errorT(loc, "Configuration Exception: "
                        + ((BaseException) ce).getMessage());
            } finally {
                cu.closeAllConfigurations(targetCfgHandler, cat, loc);
            }
        } else if (getType(propertiesRow) == 5) {
            // call the method responsible for hanling with external cluster
            // data config entries
            try {
                if (isExported == true) {
                    // if above - the values should be set from file
                    setExportedExternalConfigEntries(ctx, propertyValue,
                            propertiesRow, targetCfgHandler);
                } else {
                    // if below - the values should be set from local property
                    // file and adjusted to the target's environment
                    setExternalClusterDataProperties(ctx, propertyValue,
                            propertiesRow, targetCfgHandler);
                }
            } catch (ConfigurationException ce) {
                System.out.println("ConfigurationException is thrown: "
                        + ((BaseException) ce).getMessage());

                cu.rollback(targetCfgHandler, cat, loc);
                cat.errorT(loc, "ConfigurationException: "
                        + ((BaseException) ce).getMessage());
            } finally {
                cu.closeAllConfigurations(targetCfgHandler, cat, loc);
            }
        }
    }

    /**
     * This method handles the service property case. It depending on the
     * propery type calls the next depending method
     * 
     * @param ctx
     * @param targetFactory
     * @param propertiesRow
     * @param propertyValue
     */
    private void setServiceProperties(MigrationContext ctx,
            CommonFactory targetFactory, String[] propertiesRow,
            String propertyValue) {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();
        cat.infoT(loc, "Getting ServiceProperties Container for "
                + getComponentName(propertiesRow) + " service");
        // get the service properties container
        ServicePropertiesContainer spContainer = ((CommonFactory630) targetFactory)
                .getServiceFactory().createServicePropertiesContainer(
                        getComponentName(propertiesRow));
        // Type 0 is global server, 1 global dispatcher, 2 local server, 3 local dispatcher. Any
        // other type is ignored after the container has been created. Node type byte 0 selects
        // server ids and 1 dispatcher ids in the local setters.
        int type = getType(propertiesRow);
        if (type != 0 && type != 1) {
            // types 2 and 3 are local, other types are ignored
            if (type == 2 || type == 3) {
                if (type == 2) {
                    cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
                            + " property" + " on "
                            + getComponentName(propertiesRow)
                            + " service to the local" + " server");
                    if (isExported == true) {
                        // if above - the values should be set from file
                        setExportedServicePropertiesLocal(ctx,
                                (byte) 0, propertyValue,
                                spContainer, getPropertyName(propertiesRow),
                                targetFactory);
                    } else {
                        // if below - the values should be set from local property
                        // file and adjusted to the target's environment
                        setServicePropertiesLocalElement(ctx,
                                (byte) 0, propertyValue,
                                spContainer, getPropertyName(propertiesRow),
                                targetFactory);
                    }
                } else if (type == 3) {
                    cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
                            + " property" + " on "
                            + getComponentName(propertiesRow)
                            + " service to the local" + " dispatcher");
                    if (isExported == true) {
                        // if above - the values should be set from file
                        setExportedServicePropertiesLocal(ctx,
                                (byte) 1,
                                propertyValue, spContainer,
                                getPropertyName(propertiesRow), targetFactory);
                    } else {
                        // if below - the values should be set from local property
                        // file and adjusted to the target's environment
                        setServicePropertiesLocalElement(ctx,
                                (byte) 1,
                                propertyValue, spContainer,
                                getPropertyName(propertiesRow), targetFactory);
                    }
                }
            }
        } else if (type == 0) {
            cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
                    + " property" + " on " + getComponentName(propertiesRow)
                    + " service to the global" + " server");
            if (isExported == true) {
                // if above - the values should be set from file
                setExportedServicePropertiesGlobal(ctx,
                        (byte) 0, propertyValue,
                        spContainer, getPropertyName(propertiesRow));
            } else {
                // if below - the values should be set from local property
                // file and adjusted to the target's environment
                setServicePropertiesGlobalElement(ctx,
                        (byte) 0, propertyValue,
                        spContainer, getPropertyName(propertiesRow));
            }
        } else {
            cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
                    + " property" + " on " + getComponentName(propertiesRow)
                    + " service to the global" + " dispatcher");
            if (isExported == true) {
                // if above - the values should be set from file
                setExportedServicePropertiesGlobal(ctx,
                        (byte) 1, propertyValue,
                        spContainer, getPropertyName(propertiesRow));
            } else {
                // if below - the values should be set from local property
                // file and adjusted to the target's environment
                setServicePropertiesGlobalElement(ctx,
                        (byte) 1, propertyValue,
                        spContainer, getPropertyName(propertiesRow));
            }
        }
    }

    /**
     * This method returns the numeric type of one property.
     */
    private int getType(String[] propertiesRow) {
        // A non-numeric first part throws NumberFormatException, which setProperties does not
        // catch.
        return Integer.parseInt(propertiesRow[0]);
    }

    /**
     * This method returns the whole component name for one property - service,
     * manager or property cluster data
     */
    private String getComponent(String[] propertiesRow) {
        return propertiesRow[1];
    }

    /**
     * This method returns the component's name
     */
    private String getComponentName(String[] propertiesRow) {
        return propertiesRow[2];
    }

    /**
     * This method returns the name of one service, manager or property cluster
     * data property
     */
    private String getPropertyName(String[] propertiesRow) {
        // this is important logic for handling with cluster data
        if (propertiesRow.length == 2) {
            // Rows from importSwitchData have length 4, so the name is row[3]; copyArray(row, 2)
            // yields row[1] and copyArray(row, 3) yields row[2]. Example: key
            // "4%ID1051.DebugPort", copied to two elements, gives name "ID1051.DebugPort".
            return propertiesRow[1];
        } else if (propertiesRow.length == 4) {
            return propertiesRow[3];
        }
        return propertiesRow[2];
    }

    /**
     * This replaces string in one string with another i.e. this is a replace
     * method
     * 
     * @param str
     * @param oldSub
     * @param newSub
     * @return
     */
    private String replaceString(String str, String oldSub, String newSub) {
        // Replaces every non-overlapping occurrence, left to right. Example: ("ID5050", "50",
        // "51") gives "ID5151". oldSub must be non-empty, since an empty one is found at the same
        // index every time. str must not be null.
        StringBuffer buf = new StringBuffer();
        int index = str.indexOf(oldSub);
        int oldIndex = 0;
        while (index >= 0) {
            buf.append(str.substring(oldIndex, index));
            buf.append(newSub);
            oldIndex = index + oldSub.length();
            index = str.indexOf(oldSub, oldIndex);
        }
        buf.append(str.substring(oldIndex));
        return buf.toString();
    }

    /**
     * This method sets the global scoped values of the local files - the
     * default ones. The properties and tehir values are all related to instance
     * numberes. Of further explanation see the method body.
     * 
     * @param ctx
     * @param nodeType
     * @param propertyValue
     * @param spContainer
     * @param propertyName
     */
    private void setServicePropertiesGlobalElement(MigrationContext ctx,
            byte nodeType, String propertyValue,
            ServicePropertiesContainer spContainer, String propertyName) {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();
        // get the default and the custom properties of the service for a
        // specific node
        Properties defaultProps = spContainer.getDefaultProperties(nodeType);
        // Node-type-wide properties, written only if the defaults know the name. In this mode a
        // "%%old%new" value renumbers the existing custom value instead of replacing it.
        // setProperties writes back the whole custom set.
        Properties customProps = spContainer.getProperties(nodeType);
        // set the property only if it is known in the default properties
        if (defaultProps != null && defaultProps.containsKey(propertyName)) {
            // if custom properties are null - create new custom properties
            // object
            if (customProps == null) {
                customProps = new Properties();
            }
            if (isReplaceNeeded(propertyValue)) {
                // the file property says that instance numbers should
                // be replaced with the corresponding new ones
                // call the method, respon sible for that replacement
                changeInstanceNumbers(propertyValue, propertyName,
                        customProps, cat, loc);
            } else {
                // set the new value to the property withpit changing it
                customProps.setProperty(propertyName, propertyValue);
                cat.infoT(loc, "Setting " + propertyName
                        + " to its new value - " + propertyValue
                        + " - completed successfully");
            }
            // set the target properties
            spContainer.setProperties(nodeType, customProps);
        }
    }

    /**
     * This method sets the local scoped values of the local files - the
     * default ones. The properties and tehir values are all related to instance
     * numberes. Of further explanation see the method body.
     * 
     * @param ctx
     * @param nodeType
     * @param propertyValue
     * @param spContainer
     * @param propertyName
     */
    private void setServicePropertiesLocalElement(MigrationContext ctx,
            byte nodeType, String propertyValue,
            ServicePropertiesContainer spContainer, String propertyName,
            CommonFactory targetFactory) {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        // Local variant: the same rule is applied to each node id of the given type separately,
        // each written back with its own setProperties call.
        Category cat = ctx.getLogCategory();
        // get a clusterdata -> start id numbers container
        ClusterData clusterData = ((CommonFactory630) targetFactory).getServiceFactory()
                .createClusterData();
        // an array that will hold all the clusters of a specific type - server
        // or dispatcher
        int[] ids = null;
        // if the node is server - get server ids
        if (nodeType == 0)
            ids = clusterData.getServerIds(true);
        // if the node is dispatcher get dispatcher ids
        else
            ids = clusterData.getDispatcherIds(true);
        // loop the ids array
        for (int i = 0; i < ids.length; i++) {
            // get the target properties for that node type
            Properties defaultProperties = spContainer.getDefaultProperties(
                    nodeType, ids[i]);
            Properties customProperties = spContainer.getProperties(nodeType,
                    ids[i]);
            if (defaultProperties != null
                    && defaultProperties.containsKey(propertyName)) {
                if (customProperties == null) {
                    customProperties = new Properties();
                }
                if (isReplaceNeeded(propertyValue)) {
                    // the file property says that instance numbers should
                    // be replaced with the corresponding new ones
                    // call the method, respon sible for that replacement
                    changeInstanceNumbers(propertyValue, propertyName,
                            customProperties, cat, loc);
                } else {
                    // set the new value to the property withpit changing it
                    customProperties.setProperty(propertyName, propertyValue);
                    cat.infoT(loc, "Setting " + propertyName
                            + " to its new value - " + propertyValue
                            + " - completed successfully");
                }
                // set the propertie svalues to the new setted
                spContainer.setProperties(nodeType, ids[i], customProperties);
            }
        }

    }

    /**
     * This method handles the manager property case. It depending on the
     * propery type calls the next depending method
     * 
     * @param ctx
     * @param targetFactory
     * @param propertiesRow
     * @param propertyValue
     */
    private void setManagerProperties(MigrationContext ctx,
            CommonFactory targetFactory, String[] propertiesRow,
            String propertyValue) {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();

        cat.infoT(loc, "Getting ManagerProperties Container for "
                + getComponentName(propertiesRow) + " manager");
        // get a manager properties container
        ManagerPropertiesContainer mpContainer = ((CommonFactory630) targetFactory)
                .getManagerFactory().createManagerPropertiesContainer(
                        getComponentName(propertiesRow));
        // Same type mapping as for services.
        int type = getType(propertiesRow);
        if (type != 0 && type != 1) {
            // types 2 and 3 are local, other types are ignored
            if (type == 2 || type == 3) {
                if (type == 2) {
                    cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
                            + " property" + " on "
                            + getComponentName(propertiesRow)
                            + " manager to the local" + " server");
                    if (isExported == true) {
                        // if above - the values should be set from file
                        setExportedManagerPropertiesLocal(ctx,
                                (byte) 0, propertyValue,
                                mpContainer, getPropertyName(propertiesRow),
                                targetFactory);
                    } else {
                        // if below - the values should be set from local property
                        // file and adjusted to the target's environment
                        setManagerPropertiesLocalElement(ctx,
                                (byte) 0, propertyValue,
                                mpContainer, getPropertyName(propertiesRow),
                                targetFactory);
                    }
                } else if (type == 3) {
                    cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
                            + " property" + " on "
                            + getComponentName(propertiesRow)
                            + " manager to the local" + " dispatcher");
                    if (isExported == true) {
                        // if above - the values should be set from file
                        setExportedManagerPropertiesLocal(ctx,
                                (byte) 1,
                                propertyValue, mpContainer,
                                getPropertyName(propertiesRow), targetFactory);
                    } else {
                        // if below - the values should be set from local property
                        // file and adjusted to the target's environment
                        setManagerPropertiesLocalElement(ctx,
                                (byte) 1,
                                propertyValue, mpContainer,
                                getPropertyName(propertiesRow), targetFactory);
                    }
                }
            }
        } else if (type == 0) {
            cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
                    + " property" + " on " + getComponentName(propertiesRow)
                    + " manager to the global" + " server");
            if (isExported == true) {
                // if above - the values should be set from file
                setExportedManagerPropertiesGlobal(ctx,
                        (byte) 0, propertyValue,
                        mpContainer, getPropertyName(propertiesRow));
            } else {
                // if below - the values should be set from local property
                // file and adjusted to the target's environment
                setManagerPropertiesGlobalElement(ctx,
                        (byte) 0, propertyValue,
                        mpContainer, getPropertyName(propertiesRow));
            }
        } else {
            cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
                    + " property" + " on " + getComponentName(propertiesRow)
                    + " manager to the global" + " dispatcher");
            if (isExported == true) {
                // if above - the values should be set from file
                setExportedManagerPropertiesGlobal(ctx,
                        (byte) 1, propertyValue,
                        mpContainer, getPropertyName(propertiesRow));
            } else {
                // if below - the values should be set from local property
                // file and adjusted to the target's environment
                setManagerPropertiesGlobalElement(ctx,
                        (byte) 1, propertyValue,
                        mpContainer, getPropertyName(propertiesRow));
            }
        }
    }

    /**
     * This method sets the global scoped values of the local files - the
     * default ones. The properties and tehir values are all related to instance
     * numberes. Of further explanation see the method body.
     * 
     * @param ctx
     * @param nodeType
     * @param propertyValue
     * @param mpContainer
     * @param propertyName
     */
    private void setManagerPropertiesGlobalElement(MigrationContext ctx,
            byte nodeType, String propertyValue,
            ManagerPropertiesContainer mpContainer, String propertyName) {
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();
        Properties defaultProps = mpContainer.getDefaultProperties(nodeType);
        Properties customProps = mpContainer.getProperties(nodeType);
        if (defaultProps != null && defaultProps.containsKey(propertyName)) {
            // if custom properties are null - create new custom properties
            // object
            if (customProps == null) {
                customProps = new Properties();
            }
            if (isReplaceNeeded(propertyValue)) {
                // the file property says that instance numbers should
                // be replaced with the corresponding new ones
                // call the method, respon sible for that replacement
                changeInstanceNumbers(propertyValue, propertyName,
                        customProps, cat, loc);
            } else {
                // set the new value to the property withpit changing it
                customProps.setProperty(propertyName, propertyValue);
                cat.infoT(loc, "Setting " + propertyName
                        + " to its new value - " + propertyValue
                        + " - completed successfully");
            }
            // set the target properties
            mpContainer.setProperties(nodeType, customProps);
        }
    }

    /**
     * This method sets the local scoped values of the local files - the
     * default ones. The properties and tehir values are all related to instance
     * numberes. Of further explanation see the method body.
     * 
     * @param ctx
     * @param nodeType
     * @param propertyValue
     * @param mpContainer
     * @param propertyName
     */
    private void setManagerPropertiesLocalElement(MigrationContext ctx,
            byte nodeType, String propertyValue,
            ManagerPropertiesContainer mpContainer, String propertyName,
            CommonFactory targetFactory) {
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();
        // get a clusterdata -> start id numbers container
        ClusterData clusterData = ((CommonFactory630) targetFactory).getManagerFactory()
                .createClusterData();
        // an array that will hold all the clusters of a specific type - server
        // or dispatcher
        int[] ids = null;
        // if the node is server - get server ids
        if (nodeType == 0)
            ids = clusterData.getServerIds(true);
        // if the node is dispatcher get dispatcher ids
        else
            ids = clusterData.getDispatcherIds(true);
        // loop the ids array
        for (int i = 0; i < ids.length; i++) {
            // get the target properties for that node type
            Properties defaultProperties = mpContainer.getDefaultProperties(
                    nodeType, ids[i]);
            Properties customProperties = mpContainer.getProperties(nodeType,
                    ids[i]);
            if (defaultProperties != null
                    && defaultProperties.containsKey(propertyName)) {
                if (customProperties == null) {
                    customProperties = new Properties();
                }
                // The join port is computed only on servers. On dispatchers a plain value for
                // element.joinPort is never written, because the last branch excludes that name;
                // only a "%%old%new" value changes it. The custom properties are written back in
                // every case.
                if (propertyName.equals("element.joinPort")
                        && nodeType == 0) {
                    // for element.joinPort set values accoriding another
                    // algorithm
                    int serversNumber = ids[i] % 100 - 50;
                    // Join port = 50000 + value*100 + 20 + 5*(id mod 100 - 50), one below the
                    // debug port offset of 21. Example: value "02" and an id ending in 51 give
                    // 50000 + 200 + 20 + 5 = 50225. A "%%old%new" value throws
                    // NumberFormatException here.
                    int jointPort = 50000 + (Integer.parseInt(propertyValue))
                            * 100 + 20 + 5 * serversNumber;
                    customProperties.setProperty(propertyName, Integer
                            .toString(jointPort));
                } else if (isReplaceNeeded(propertyValue)) {
                    // the file property says that instance numbers should
                    // be replaced with the corresponding new ones
                    // call the method, respon sible for that replacement
                    changeInstanceNumbers(propertyValue, propertyName,
                            customProperties, cat, loc);
                } else if (!propertyName.equals("element.joinPort")) {
                    // set the new value to the property withpit changing it
                    customProperties.setProperty(propertyName, propertyValue);
                    cat.infoT(loc, "Setting " + propertyName
                            + " to its new value - " + propertyValue
                            + " - completed successfully");
                }
                // set the propertie svalues to the new setted
                mpContainer.setProperties(nodeType, ids[i], customProperties);
            }
        }
    }

    // *************************************************************************************************
    // ------------------- instance properties section---------------
    // *************************************************************************************************

    /**
     * This methos is responsivble for setting the instance properies - thos
     * which are storen in the cluster_data under the instance section
     * 
     * This method:
     * 1.opens da target configuration data
     * 2.loops all the configuration elements under them
     * 3.gets one instance.properties.IDxxx section
     * 4.loops that sectiuon and gets one property at
     * time
     * 5.makes the necessary transformations with the values
     * 6.sets the property
     * 7.commits the target configuration
     * 8.continues with the next instance
     * 
     * @param propertiesRow
     * @param propertyValue
     * @param targetCfgHandler
     * @param ctx
     * @throws ConfigurationException
     */
    private void setInstanceProperties(String[] propertiesRow,
            String propertyValue, ConfigurationHandler targetCfgHandler,
            MigrationContext ctx) throws ConfigurationException {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        // Non-exported instance import. For each instance.properties.ID* sheet, every key is
        // scanned and the value is applied with path separator conversions and per-element
        // arithmetic for root paths and debug ports. propertyValue itself is changed by these
        // conversions. A conversion made for one key therefore also applies to every later key,
        // later sheet and the final log line.
        Category cat = ctx.getLogCategory();
        // get a helper object
        CfgUtils cu = ctx.getCfgUtils();

        // open the rooter configuration
        Configuration targetCfg = cu.openRootConfiguration(targetCfgHandler,
                TARGET_CLUSTER_DATA, true, 1);
        // get it's subconfiguration names
        String[] allSubConfigurationNames = targetCfg
                .getAllSubConfigurationNames();
        for (int i = 0; i < allSubConfigurationNames.length; i++) {
            // only the "instance.properties.IDxxx" type configurations
            // are of interest here
            if (allSubConfigurationNames[i].startsWith("instance.properties.ID")) {
                cat.infoT(loc, "Setting "
                        + getPropertyName(propertiesRow) + " property" + " on "
                        + allSubConfigurationNames[i]);
                // get the instance-dependant property sheets
                Configuration propSheet = targetCfg
                        .getSubConfiguration(allSubConfigurationNames[i]);
                PropertySheet propertySheet = propSheet
                        .getPropertySheetInterface();
                // geth the property names and iterate through them
                Properties instanceProperties = propertySheet.getProperties();
                Enumeration propertiesEnum = instanceProperties.propertyNames();
                // get the property name from the property file
                String propertyName = getPropertyName(propertiesRow);
                while (propertiesEnum.hasMoreElements()) {
                    String currentKey = (String) propertiesEnum.nextElement();
                    // needed for changing the property
                    PropertyEntry entry = propertySheet
                            .getPropertyEntry(currentKey);
                    // only keys of the form <id>.<name> are handled
                    int dotIndex = currentKey.indexOf(".");
                    // The id substring below needs a dot; keys without one are skipped.
                    if (dotIndex == -1) {
                        continue;
                    }
                    String id = currentKey.substring(0, dotIndex);
                    // special logic if we are in rootPaths
                    if (currentKey.endsWith(ROOT_PATH)) {
                        // this is the value new rootpath - which this folder
                        propertyValue = propertyValue.replace('\\', '/');
                        // if the property key starts with bootstrap
                        if (currentKey.startsWith(BOOTSTRAP_)) {
                            // A bootstrap root path key is set only for a bootstrap requested
                            // name. Either way it never reaches the branches below.
                            if (propertyName.startsWith(BOOTSTRAP_)) {
                                entry.setValue(propertyValue);
                            }
                            // if the property does not start with bootstrap -
                            // do nothing, we come here if the filename
                            // requested
                            // property is not a bootstrap type property and
                            // this iteration is a for a bootstrap property
                            continue;
                        }
                        // For ID keys these tests need the requested name to contain a dot, else
                        // substring(0, -1) throws. An element ending in "00" gets the path
                        // unchanged when the requested name is itself an "...00" RootPath.
                        if (id.startsWith("ID") && id.endsWith("00")
                                && getPropertyName(propertiesRow).substring(0,
                                        getPropertyName(propertiesRow).indexOf(
                                                ".")).endsWith("00")
                                && getPropertyName(propertiesRow).endsWith(
                                        ROOT_PATH)) {
                            // an instance rootPath is set as it is, valid for
                            // all the instances
                            entry.setValue(propertyValue);
                        } else if (id.startsWith("ID")
                                && !id.endsWith("00")
                                && getPropertyName(propertiesRow).substring(0,
                                        getPropertyName(propertiesRow).indexOf(
                                                ".")).endsWith("01")
                                && !getPropertyName(propertiesRow).endsWith(
                                        DEBUG_PORT)
                                && !getPropertyName(propertiesRow).endsWith(
                                        JAVA_PARAMETERS)) {
                            // the root path gets the element's number
                            // appended
                            entry.setValue(propertyValue
                                    + (Integer.parseInt(id.substring(id.length() - 2)) - 50));
                        } else if (currentKey.startsWith("bootstrap.")
                                && getPropertyName(propertiesRow).equals(
                                        currentKey)) {
                            entry.setValue(propertyValue);
                            // Stops scanning this sheet only; the next sheet is still processed.
                            break;
                        }
                    }
                    // set the rese of the central instance property to the new
                    // values without extra params -
                    // more concretely - no rootpaths, debug ports, java
                    // paramaters
                    else {
                        if (currentKey.equals(getPropertyName(propertiesRow))) {

                            // On an exact key match the value is written as given, apart from
                            // these separator conversions: osLibsPath to forward slashes,
                            // install.dir to backslashes.
                            if (currentKey.endsWith("osLibsPath")) {
                                propertyValue = propertyValue
                                        .replace('\\', '/');
                            } else if (currentKey.endsWith("install.dir")) {
                                propertyValue = propertyValue
                                        .replace('/', '\\');
                            }
                            entry.setValue(propertyValue);
                            break;

                        } else if (currentKey.endsWith(JAVA_PARAMETERS)
                                && currentKey.startsWith("ID")
                                && getPropertyName(propertiesRow).endsWith(
                                        JAVA_PARAMETERS)) {
                            // activate a specialLogic for getting the
                            // sys.global.dir property
                            // get the true value of the key
                            String currentValue = (String) entry.getValue();
                            // getting the sys.global.dir -> Dsys.global.dir
                            // etc
                            int lastMinusSign = currentValue.lastIndexOf("-");
                            int lastEqualSignIndex = currentValue
                                    .lastIndexOf("=");
                            String sysGlobalDir = currentValue.substring(
                                    lastMinusSign + 1, lastEqualSignIndex);
                            // getting the property value
                            if (sysGlobalDir
                                    .equals("Dsys.global.dir")) {
                                String sysGlobalDirValue = currentValue
                                        .substring(lastEqualSignIndex + 1,
                                                currentValue.length() - 1);
                                // set the property to the new value
                                entry.setValue(replaceString(currentValue,
                                        sysGlobalDirValue, propertyValue));
                            }
                        } else if (id.startsWith("ID") && !id.endsWith("00")
                                && getPropertyName(propertiesRow).substring(0,
                                        getPropertyName(propertiesRow).indexOf(
                                                ".")).endsWith("01")
                                && getPropertyName(propertiesRow).endsWith(
                                        DEBUG_PORT)
                                && currentKey.endsWith(DEBUG_PORT)) {
                            // calculate the real debugport number
                            int portNumber = 50000
                                    + (Integer.parseInt(propertyValue)) * 100
                                    + 21
                                    + 5
                                    * (Integer.parseInt(id
                                            .substring(id.length() - 2)) - 50);
                            entry.setValue(Integer.toString(portNumber));
                        }
                    }
                }
                // Committed once per instance sheet, before the next sheet is scanned.
                cu.commit(targetCfgHandler);
                cat.infoT(loc,
                        "Setting on " + getPropertyName(propertiesRow)
                                + " with" + " its new value - " + propertyValue
                                + " - completed successfully");
            }
        }
    }

    /**
     * This method is responsible to check if a replacement is needed, i.e.
     * if the property value starts with %%, which marks a replacement of an
     * old instance number with a new one, e.g. %%50%51
     * 
     * @param propertyValue
     * @return true or false
     */
    private boolean isReplaceNeeded(String propertyValue) {
        // A null value throws NullPointerException.
        return propertyValue.startsWith("%%");
    }

    /**
     * This method returns in the property value - the old instance number -
     * e.g. - if the value is %%50%51, the old instance number will be 50
     * 
     * @param propertyValue
     * @return
     */
    private String getOldInstanceNumber(String propertyValue) {
        // The delimiter string is a set of characters, so "%%" splits on every '%' and leading '%'
        // signs are skipped: "%%50%51" gives "50". A value with no text between its '%' signs
        // throws NoSuchElementException.
        return (String) new StringTokenizer(propertyValue, "%%").nextElement();
    }

    /***
     * This methos - returns - as above <- the new instance number right, e.g.
     * for %%50%51, that is the new one - 51
     * 
     * @param propertyValue
     * @return
     */
    private String getNewInstanceNumber(String propertyValue) {
        // Returns the text after the last '%': "%%50%51" gives "51". A value without '%' is
        // returned whole.
        return propertyValue.substring(propertyValue.lastIndexOf("%") + 1,
                propertyValue.length());

    }

    /**
     * This method changes the instance numbers and sets the values to the
     * propery values
     * 
     * @param propertyValue
     * @param propertyName
     * @param customProperties
     * @param cat
     * @param loc
     */
    private void changeInstanceNumbers(String propertyValue,
            String propertyName, Properties customProperties, Category cat,
            Location loc) {
        // The property must already exist in customProperties; a missing one yields null and
        // replaceString throws. The old number is replaced wherever it appears, even inside longer
        // numbers: "50000" with "%%50%51" becomes "51000".
        String value = customProperties.getProperty(propertyName);
        customProperties.setProperty(propertyName, replaceString(value,
                getOldInstanceNumber(propertyValue),
                getNewInstanceNumber(propertyValue)));
        cat.infoT(loc, "Changing the old instance number "
                + getOldInstanceNumber(propertyValue)
                + " with the new one: " + getNewInstanceNumber(propertyValue));
    }

    /**
     * This method is responsible for setting the values under the element-info
     * section in the cluster data of the active ConfigurationHandler.
     * 
     * This method:
     * 1.opens the cluster_data/server configuration location
     * 2.iterates throgh it's subconfigurations(IDxxxxx sorts og)
     * 3.opens the IDxxx configuration
     * 4.opens the ../IDxxx/element-info configuration
     * 5.iterates through it's properties and setd them
     * 6.continues with the next server
     * 7.commits the configuration
     * 
     * @param propertiesRow
     * @param propertyValue
     * @param targetCfgHandler
     * @param ctx
     * @throws ConfigurationException
     */
    private void setElementInfo(String[] propertiesRow, String propertyValue,
            ConfigurationHandler targetCfgHandler, MigrationContext ctx,
            CommonFactory targetFactory) throws ConfigurationException {
        // get trace location and logiing category
        Category cat = ctx.getLogCategory();
        // Only debug.port is handled: every server's element-info sheets get a port derived from
        // the value and the server id. Other requested names change nothing but still lead to the
        // commit. One commit covers all servers.
        Location loc = ctx.getTraceLocation();
        // get a helper class
        CfgUtils cu = ctx.getCfgUtils();
        // get the ../cluster_data/server configuration object
        Configuration targetCfg = cu.openConfiguration(targetCfgHandler,
                TARGET_CLUSTER_DATA + "/server", false, 1);
        // get the target configuration's ../cluster_data/server subconfigs
        // names
        String[] allSubConfigurationNames = targetCfg
                .getAllSubConfigurationNames();
        // iterate through them
        for (int i = 0; i < allSubConfigurationNames.length; i++) {
            // if we are interested in this subconfigurations i.e. if it is
            // IDxxx, the **000000xx sort of
            if (allSubConfigurationNames[i].startsWith("ID")) {
                // open it and split it over again to get the propertysheets
                Configuration localServerConfiguration = targetCfg
                        .getSubConfiguration(allSubConfigurationNames[i]);
                String[] allServerSubConfigurations = localServerConfiguration
                        .getAllSubConfigurationNames();
                for (int j = 0; j < allServerSubConfigurations.length; j++) {
                    // if we are interested in the element info section under
                    // i.e. for element
                    if (allServerSubConfigurations[j].startsWith("element-info")) {
                        // open and get the property sheeet interface
                        Configuration propSheet = localServerConfiguration
                                .getSubConfiguration(allServerSubConfigurations[j]);
                        PropertySheet propertySheet = propSheet
                                .getPropertySheetInterface();
                        // open the properties
                        Properties elementInfoProperties = propertySheet
                                .getProperties();
                        Enumeration enumeration = elementInfoProperties
                                .propertyNames();
                        // iterate through them
                        while (enumeration.hasMoreElements()) {
                            String currentKey = (String) enumeration
                                    .nextElement();
                            // the debug port is computed from the new instance
                            // number and the server's id
                            if (currentKey.equals("debug.port")
                                    && currentKey.equals(getPropertyName(propertiesRow))) {
                                // this is needed for changing the property
                                PropertyEntry entry = propertySheet
                                        .getPropertyEntry(currentKey);
                                // get the current element's serial number
                                int serverID = Integer
                                        .parseInt(allSubConfigurationNames[i]
                                                .substring(
                                                        allSubConfigurationNames[i]
                                                                .length() - 2));
                                // calculate the debug port number
                                int portNumber = 50000
                                        + (Integer.parseInt(propertyValue))
                                        * 100 + 21 + 5 * (serverID - 50);
                                entry.setValue(Integer.toString(portNumber));
                            }
                        }
                    }
                }
            }
        }
        cu.commit(targetCfgHandler);
    }

    /**
     * This method handles with the external configuration entries, i.e.
     * entries
     * under the cluster _data except for the cluster_data/server/IDxxxx one.
     * 
     * @param ctx
     * @param propertyValue
     * @param propertiesRow
     * @param targetCfgHandler
     * @throws ConfigurationException
     */
    private void setExternalClusterDataProperties(MigrationContext ctx,
            String propertyValue, String[] propertiesRow,
            ConfigurationHandler targetCfgHandler)
            throws ConfigurationException {
        // get trace location and logiing category
        Category cat = ctx.getLogCategory();
        // Non-exported type 5: opens the configuration named by row[1] and handles a "%%old%new"
        // value. In each entry containing the old instance number, every occurrence is replaced
        // with the new one, with a commit after each changed entry. Entry values must be Strings
        // because of the cast.
        Location loc = ctx.getTraceLocation();
        // get a helper class
        CfgUtils cu = ctx.getCfgUtils();
        // get the configuration locatio path
        String configurationPath = getExternalConfigurationPath(propertiesRow);
        Configuration targetCfg = cu.openConfiguration(targetCfgHandler,
                configurationPath, false, 1);
        // get config entry names and replace the values
        String[] allConfigurationEntriesNames = targetCfg
                .getAllConfigEntryNames();
        for (int i = 0; i < allConfigurationEntriesNames.length; i++) {
            String currentEntryValue = (String) targetCfg
                    .getConfigEntry(allConfigurationEntriesNames[i]);
            // if something needs to be replaced - do it and set the property
            if (currentEntryValue.indexOf(getOldInstanceNumber(propertyValue)) != -1) {
                // modify the values
                targetCfg.modifyConfigEntry(allConfigurationEntriesNames[i],
                        replaceString(currentEntryValue,
                                getOldInstanceNumber(propertyValue),
                                getNewInstanceNumber(propertyValue)));
                cu.commit(targetCfgHandler);
            }
        }

    }

    /**
     * This method returns the configuration path in the active
     * ConfigurationHandler for exteral cluster data instances except for
     * cluster- data/server/IDxxxx
     * 
     * @param propertiesRow
     * @return
     */
    private String getExternalConfigurationPath(String[] propertiesRow) {
        // Only row[1] is used as the path; the exported variant joins three parts.
        return propertiesRow[1];
    }

    /**
     * Copies the first elements of the array according the second parameter
     * 
     * @param sourceArray
     * @param numberOfElements
     * @return
     */
    private String[] copyArray(String[] sourceArray, int numberOfElements) {
        // numberOfElements must not exceed the source length, or arraycopy throws. The copy's
        // length steers getPropertyName.
        String[] newArray = new String[numberOfElements];
        System.arraycopy(sourceArray, 0, newArray, 0, numberOfElements);
        return newArray;
    }

    /**
     * This method sets the Exported service properties for global surface of
     * impact
     * 
     * @param ctx
     * @param nodeType
     * @param propertyValue
     * @param spContainer
     * @param propertyName
     */
    private void setExportedServicePropertiesGlobal(MigrationContext ctx,
            byte nodeType, String propertyValue,
            ServicePropertiesContainer spContainer, String propertyName) {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        // Exported global: the value is written verbatim; exported mode does no %% renumbering.
        Category cat = ctx.getLogCategory();
        // get the default and the custom properties of the service for a
        // specific node
        Properties defaultProps = spContainer.getDefaultProperties(nodeType);
        Properties customProps = spContainer.getProperties(nodeType);
        // set the property only if it is known in the default properties
        if (defaultProps != null && defaultProps.containsKey(propertyName)) {
            // if custom properties are null - create new custom properties
            // object
            if (customProps == null) {
                customProps = new Properties();
            }
            // set the new value to the property withpit changing it
            customProps.setProperty(propertyName, propertyValue);
            cat.infoT(loc, "Setting " + propertyName
                    + " to its new value - " + propertyValue
                    + " - completed successfully");
            // set the target properties
            spContainer.setProperties(nodeType, customProps);
        }
    }

    /**
     * This method sets the Exported service properties for local surface of
     * impact
     * 
     * @param ctx
     * @param nodeType
     * @param propertyValue
     * @param spContainer
     * @param propertyName
     */
    private void setExportedServicePropertiesLocal(MigrationContext ctx,
            byte nodeType, String propertyValue,
            ServicePropertiesContainer spContainer, String propertyName,
            CommonFactory targetFactory) {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        // Exported local: for each node id the value goes to setExportedProperties, which decides
        // by the name's numeric suffix. The node's properties are written back even when nothing
        // matched.
        Category cat = ctx.getLogCategory();
        // get a clusterdata -> start id numbers container
        ClusterData clusterData = ((CommonFactory630) targetFactory).getServiceFactory()
                .createClusterData();
        // an array that will hold all the clusters of a specific type - server
        // or dispatcher
        int[] ids = null;
        // if the node is server - get server ids
        if (nodeType == 0)
            ids = clusterData.getServerIds(true);
        // if the node is dispatcher get dispatcher ids
        else
            ids = clusterData.getDispatcherIds(true);
        // loop the ids array
        for (int i = 0; i < ids.length; i++) {
            // get the target properties for that node type
            Properties defaultProperties = spContainer.getDefaultProperties(
                    nodeType, ids[i]);
            Properties customProperties = spContainer.getProperties(nodeType,
                    ids[i]);
            if (customProperties == null) {
                customProperties = new Properties();
            }
            setExportedProperties(ctx, propertyValue, propertyName,
                    customProperties, defaultProperties, ids[i]);
            // set the propertie svalues to the new setted
            spContainer.setProperties(nodeType, ids[i], customProperties);
        }

    }

    /**
     * This method sets the Exported manager properties for global surface of
     * impact
     * 
     * @param ctx
     * @param nodeType
     * @param propertyValue
     * @param mpContainer
     * @param propertyName
     */
    private void setExportedManagerPropertiesGlobal(MigrationContext ctx,
            byte nodeType, String propertyValue,
            ManagerPropertiesContainer mpContainer, String propertyName) {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();
        // get the default and the custom properties of the manager for a
        // specific node
        Properties defaultProps = mpContainer.getDefaultProperties(nodeType);
        Properties customProps = mpContainer.getProperties(nodeType);
        // set the property only if it is known in the default properties
        if (defaultProps != null && defaultProps.containsKey(propertyName)) {
            // if custom properties are null - create new custom properties
            // object
            if (customProps == null) {
                customProps = new Properties();
            }
            // set the new value to the property withpit changing it
            customProps.setProperty(propertyName, propertyValue);
            cat.infoT(loc, "Setting " + propertyName
                    + " to its new value - " + propertyValue
                    + " - completed successfully");
            // set the target properties
            mpContainer.setProperties(nodeType, customProps);
        }
    }

    /**
     * This method sets the Exported manager properties for local surface of
     * impact
     * 
     * @param ctx
     * @param nodeType
     * @param propertyValue
     * @param mpContainer
     * @param propertyName
     */
    private void setExportedManagerPropertiesLocal(MigrationContext ctx,
            byte nodeType, String propertyValue,
            ManagerPropertiesContainer mpContainer, String propertyName,
            CommonFactory targetFactory) {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();
        // get a clusterdata -> start id numbers container
        ClusterData clusterData = ((CommonFactory630) targetFactory).getManagerFactory()
                .createClusterData();
        // an array that will hold all the clusters of a specific type - server
        // or dispatcher
        int[] ids = null;
        // if the node is server - get server ids
        if (nodeType == 0)
            ids = clusterData.getServerIds(true);
        // if the node is dispatcher get dispatcher ids
        else
            ids = clusterData.getDispatcherIds(true);
        // loop the ids array
        for (int i = 0; i < ids.length; i++) {
            // get the target properties for that node type
            Properties defaultProperties = mpContainer.getDefaultProperties(
                    nodeType, ids[i]);
            Properties customProperties = mpContainer.getProperties(nodeType,
                    ids[i]);
            if (customProperties == null) {
                customProperties = new Properties();
            }
            setExportedProperties(ctx, propertyValue, propertyName,
                    customProperties, defaultProperties, ids[i]);
            // set the propertie svalues to the new setted
            mpContainer.setProperties(nodeType, ids[i], customProperties);
        }
    }

    /**
     * Applies one exported value to one node's custom properties. If the name ends in ".<number>",
     * that number selects the node. Only a node whose id modulo 100, minus 50, equals it gets the
     * value, under the name with the suffix stripped, and only if the defaults know that name.
     * Example: "some.prop.1" sets "some.prop" on the node whose id ends in 51 and on no other. Any
     * other name is common to all nodes and is set as is unless the value is empty. The defaults
     * check is not applied in that case.
     */
    private void setExportedProperties(MigrationContext ctx,
            String propertyValue, String propertyName,
            Properties customProperties, Properties defaultProperties, int id) {
        // get the the container ID to which the current local server
        // corresponds
        int propsServerNumber = 0;
        // An id ending in 51 gives 1; one ending in 50 gives 0.
        int currentServerNumber = id % 100 - 50;
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();
        boolean hasMoreServers = false;
        // With no dot, lastDotIndex is -1 and the whole name is parsed as the number.
        int lastDotIndex = propertyName.lastIndexOf(".");
        String propertyServerNumber = propertyName.substring(lastDotIndex + 1);
        try {
            propsServerNumber = Integer.parseInt(propertyServerNumber);
            hasMoreServers = true;
        } catch (NumberFormatException nfe) {
            // in this case we have only one element
            hasMoreServers = false;
        }
        if (defaultProperties != null) {
            if (hasMoreServers) {
                // the property name ends with the number of the server it is
                // meant for - strip that number
                propertyName = propertyName.substring(0, lastDotIndex);
                // set the property only for the server with the matching
                // number and only if it is known in the default properties
                if (currentServerNumber == propsServerNumber
                        && defaultProperties.containsKey(propertyName)) {
                    customProperties.setProperty(propertyName, propertyValue);

                }
            } else {
                // An empty value leaves a common property untouched; numbered properties accept an
                // empty value.
                if (!propertyValue.equals(""))
                    // else, the property is common for all the servers and we
                    // set it as it is
                    customProperties.setProperty(propertyName, propertyValue);
            }
        }

    }

    /**
     * Exported counterpart of setInstanceProperties. Values are written verbatim, with no path
     * conversion or port arithmetic. An entry is set when its key equals the requested name. It is
     * also set when key and name both start with "ID" (or both with "bootstrap_"), the last two
     * digits before the first dot agree, and the text after the first dot is equal. Example: a
     * requested "ID1051.DebugPort" also sets "ID2051.DebugPort". Each instance sheet is committed
     * on its own.
     */
    private void setExportedInstanceProperties(String[] propertiesRow,
            String propertyValue, ConfigurationHandler targetCfgHandler,
            MigrationContext ctx) throws ConfigurationException {
        // get the trace location and logging categoty
        Location loc = ctx.getTraceLocation();
        Category cat = ctx.getLogCategory();
        // get a helper object
        CfgUtils cu = ctx.getCfgUtils();

        // open the rooter configuration
        Configuration targetCfg = cu.openRootConfiguration(targetCfgHandler,
                TARGET_CLUSTER_DATA, true, 1);
        // get it's subconfiguration names
        String[] allSubConfigurationNames = targetCfg
                .getAllSubConfigurationNames();
        for (int i = 0; i < allSubConfigurationNames.length; i++) {
            // only the "instance.properties.IDxxx" type configurations
            // are of interest here
            if (allSubConfigurationNames[i].startsWith("instance.properties.ID")) {
                cat.infoT(loc, "Setting "
                        + getPropertyName(propertiesRow) + " property" + " on "
                        + allSubConfigurationNames[i]);
                // get the instance-dependant property sheets
                Configuration propSheet = targetCfg
                        .getSubConfiguration(allSubConfigurationNames[i]);
                PropertySheet propertySheet = propSheet
                        .getPropertySheetInterface();
                // geth the property names and iterate through them
                Properties instanceProperties = propertySheet.getProperties();
                Enumeration propertiesEnum = instanceProperties.propertyNames();
                // get the property name from the property file
                String propertyName = getPropertyName(propertiesRow);
                // These are declared outside the key loop, so values parsed from one key stay in
                // place while later keys are examined.
                String currentElementId = null;
                String propertyNameId = null;
                String elementPropertyName = null;
                String propertyRealName = null;
                int elementNumber = 0;
                int propertyNameNumber = 0;
                while (propertiesEnum.hasMoreElements()) {
                    String currentKey = (String) propertiesEnum.nextElement();
                    // needed for changing the property
                    PropertyEntry entry = propertySheet
                            .getPropertyEntry(currentKey);
                    // && binds tighter than ||, so this reads as (both start with "ID") or (both
                    // start with "bootstrap_"). Such keys and the requested name must contain a
                    // dot, and the part before it must end in two digits. Otherwise substring or
                    // parseInt throws, and setProperties does not catch those exceptions.
                    if (currentKey.startsWith("ID")
                            && propertyName.startsWith("ID")
                            || (currentKey.startsWith(BOOTSTRAP_) && propertyName
                                    .startsWith(BOOTSTRAP_))) {
                        currentElementId = currentKey.substring(0, currentKey
                                .indexOf("."));
                        elementNumber = Integer.parseInt(currentElementId
                                .substring(currentElementId.length() - 2));
                        elementPropertyName = currentKey
                                .substring(currentKey.indexOf(".") + 1);
                        propertyNameId = propertyName.substring(0, propertyName
                                .indexOf("."));
                        propertyNameNumber = Integer
                                .parseInt(propertyNameId.substring(propertyNameId
                                        .length() - 2));
                        propertyRealName = propertyName.substring(propertyName
                                .indexOf(".") + 1);
                    }

                    // The exact match is tried first; the digit-based match is used only when it
                    // fails.
                    if (currentKey.equals(propertyName)) {
                        entry.setValue(propertyValue);
                        currentElementId = null;
                    } else if (currentElementId != null
                            && propertyNameId != null
                            && elementNumber == propertyNameNumber
                            && elementPropertyName.equals(propertyRealName)) {
                        entry.setValue(propertyValue);
                        // Clearing the parsed id means the fallback match cannot fire again until
                        // another ID or bootstrap_ key has been parsed.
                        currentElementId = null;

                    }
                }
                cu.commit(targetCfgHandler);
                cat.infoT(loc,
                        "Setting on " + getPropertyName(propertiesRow)
                                + " with" + " its new value - " + propertyValue
                                + " - completed successfully");
            }
        }
    }

    /**
     * Exported counterpart of setElementInfo: writes the value verbatim into each server's
     * element-info sheets. A name ending in ".<number>" targets only servers whose id's last two
     * digits, modulo 50, equal that number. Other names go to every server. One commit at the end
     * covers all servers.
     */
    private void setExternalElementInfo(String[] propertiesRow,
            String propertyValue, ConfigurationHandler targetCfgHandler,
            MigrationContext ctx, CommonFactory targetFactory)
            throws ConfigurationException {
        // get trace location and logiing category
        Category cat = ctx.getLogCategory();
        Location loc = ctx.getTraceLocation();
        // get a helper class
        CfgUtils cu = ctx.getCfgUtils();
        // get the ../cluster_data/server configuration object

        Configuration targetCfg = cu.openConfiguration(targetCfgHandler,
                TARGET_CLUSTER_DATA + "/server", false, 1);
        // get the target configuration's ../cluster_data/server subconfigs
        // names
        String[] allSubConfigurationNames = targetCfg
                .getAllSubConfigurationNames();
        // iterate through them
        for (int i = 0; i < allSubConfigurationNames.length; i++) {
            // if we are interested in this subconfigurations i.e. if it is
            // IDxxx, the **000000xx sort of
            if (allSubConfigurationNames[i].startsWith("ID")) {
                // get the server id
                String Id = allSubConfigurationNames[i].substring(2);
                int lastTwoDigits = Integer.parseInt(Id.substring(Id.length() - 2));
                // Ids ending in 01 and 51 both give 1; an id ending in 50 gives 0.
                int realServerNumber = lastTwoDigits%50;
                // open it and split it over again to get the propertysheets
                Configuration localServerConfiguration = targetCfg
                        .getSubConfiguration(allSubConfigurationNames[i]);
                String[] allServerSubConfigurations = localServerConfiguration
                        .getAllSubConfigurationNames();
                for (int j = 0; j < allServerSubConfigurations.length; j++) {
                    if (allServerSubConfigurations[j].startsWith("element-info")) {
                        // open and get the property sheeet interface
                        Configuration propSheet = localServerConfiguration
                                .getSubConfiguration(allServerSubConfigurations[j]);
                        PropertySheet propertySheet = propSheet
                                .getPropertySheetInterface();
                        // get the properties
                        Properties elementInfoProperties = propertySheet
                                .getProperties();
                        // Taken afresh from the row for each sheet because the numeric suffix is
                        // stripped below. A reused, already stripped name would no longer parse as
                        // numbered.
                        String propertyName = getPropertyName(propertiesRow);
                        int serverNumber = 0, lastDotIndex = propertyName
                                .lastIndexOf(".");
                        boolean isMultiple = false;
                        try {
                            // Example: "debug.port.1" gives server number 1 and name "debug.port".
                            // Plain "debug.port" fails to parse and is treated as common to all
                            // servers.
                            serverNumber = Integer.parseInt(propertyName
                                    .substring(lastDotIndex + 1));
                            isMultiple = true;
                            propertyName = propertyName.substring(0,
                                    lastDotIndex);

                        } catch (NumberFormatException nfe) {
                            isMultiple = false;

                        }
                        // iterate through them
                        Enumeration enumeration = elementInfoProperties
                                .propertyNames();
                        while (enumeration.hasMoreElements()) {
                            String currentKey = (String) enumeration
                                    .nextElement();
                            PropertyEntry entry = propertySheet
                                    .getPropertyEntry(currentKey);
                            if (isMultiple) {
                                if (realServerNumber == serverNumber
                                        && currentKey.equals(propertyName)) {
                                    entry.setValue(propertyValue);
                                }
                            } else if (propertyName.equals(currentKey)) {
                                entry.setValue(propertyValue);
                            }
                        }
                    }
                }
            }
        }
        cu.commit(targetCfgHandler);
    }

    private void setExportedExternalConfigEntries(MigrationContext ctx,
            String propertyValue, String[] currentRow,
            ConfigurationHandler targetCfgHandler)
            throws ConfigurationException {
        // get trace location and logiing category
        Category cat = ctx.getLogCategory();
        // Exported type 5: the path is row[1]/row[2]/row[3], and every entry in that configuration
        // is overwritten with the same value, with no matching. One commit at the end. The
        // non-exported variant uses row[1] alone as the path.
        Location loc = ctx.getTraceLocation();
        // get a helper class
        CfgUtils cu = ctx.getCfgUtils();
        // the actual end user configuration
        String configuration = "";
        // Example: key "5%cluster_data%a%b" gives "cluster_data/a/b". All four key parts go into
        // the path.
        for (int i = 1; i < currentRow.length; i++) {
            // join the row parts with "/", without a trailing one after the
            // last part
            if (i == 3) {
                configuration += currentRow[i];
            } else {
                configuration += currentRow[i] + "/";
            }
        }
        // open the configuration
        Configuration targetCfg = cu.openConfiguration(targetCfgHandler,
                configuration, false, 1);
        // set every config entry to the new value
        String[] allConfigurationEntriesNames = targetCfg
                .getAllConfigEntryNames();
        for (int i = 0; i < allConfigurationEntriesNames.length; i++) {
            targetCfg.modifyConfigEntry(allConfigurationEntriesNames[i],
                    propertyValue);
        }
        // commit the changes
        cu.commit(targetCfgHandler);

    }

}
