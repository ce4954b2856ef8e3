/*
 * Picks out three XI adapter components by exact name and processes them in one of three modes,
 * chosen by the "action" entry of a parameter map. Handle mode checks that a component archive and
 * a target directory exist, then copies the archive there with overwrite. Accept mode matches the
 * source components against the "name/vendor" values of a migration Properties set and sets
 * handling type 4 on them. Deploy mode returns the archive paths paired with matched components
 * whose handling type is 3. buildParams fills the name and location entries that handle mode
 * reads.
 */
package com.sap.sdt.j2ee.tools.comphandler;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class handle the XI specifc components(sonicmq etc.) 
 */
public class XIComponentHandler extends AbstractComponentHandler
{
    /** The unique identifier.   */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/XIComponentHandler.java#1 $";

    /** key for the action param in the property map */
    public static final String ACTION = "action";

    /** the action acccept */
    public static final String ACTION_ACCEPT = "accept";
    /**
     * Map key for a Properties set whose "component..." keys hold "name/vendor" strings and whose
     * matching "archive..." keys hold archive paths; the accept and deploy modes read it.
     */
    public static final String MIGRATED_COMPONENTS = "migratted.components";
    /**
     * Map key for a ManagedComponentIF[] holding the components to match; the accept and deploy
     * modes read it.
     */
    public static final String SOURCE_COMPONENTS = "source.components";

    /** the action deploy */
    public static final String ACTION_DEPLOY = "deploy";

    /** the action handel */
    public static final String ACTION_HANDLE = "handel";

    /** The source component name */
    public static final String XI_SOURCE_COMPONENT_NAME = "xi.component.name";

    /** The target XI component location */
    public static final String XI_TARGET_COMPONENT_LOCATION = "xi.source.loc";

    /** The source XI component location */
    public static final String XI_SOURCE_COMPONENT_LOCATION = "xi.target.loc";

    /**
     * The three names below fill the static set that accept checks against; a match must be exact,
     * including case.
     */
    public static final String XI_SONIC_CLIENT = "com.sap.aii.af.ra.ms.sonic.client";

    public static final String XI_JMS_PROVIDER = "com.sap.aii.af.jmsproviderlib";

    public static final String XI_AXIS_PROVIDER = "com.sap.aii.af.axisproviderlib";

    public static final String COMPONENT = "component";

    public static final String ARCHIVE = "archive";

    /**
     * Assigned once in the static block as an unmodifiable set, so it cannot be changed after
     * class loading.
     */
    private static Set XI_HANDLE_COMPONENTS_SET = null;

    /** Static constructor. */
    static
    {
        Set xiComponents = new HashSet();

        xiComponents.add(XI_SONIC_CLIENT);
        xiComponents.add(XI_JMS_PROVIDER);
        xiComponents.add(XI_AXIS_PROVIDER);

        XI_HANDLE_COMPONENTS_SET = Collections.unmodifiableSet(xiComponents);
    }

    /**
     * Default constructor
     */
    public XIComponentHandler()
    {

    }

    /**
     * Sets the logger that the handle paths use for their info messages.
     */
    public XIComponentHandler(LoggerIF i_logger)
    {
        super();
        setLogger(i_logger);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.tools.comphandler.AbstractComponentHandler#accept( com.sap.sdt.j2ee.model.ManagedTypeIF)
     */
    public boolean accept(ManagedTypeIF component) throws ComponentHandlerException
    {
        // Only the component name is compared, so any vendor or version with one of the three
        // names is accepted.
        if (XI_HANDLE_COMPONENTS_SET.contains(component.getName()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.tools.comphandler.AbstractComponentHandler#handle(java.util.Map)
     */
    public List handle(Map properties) throws ComponentHandlerException
    {
        // A map without an action entry makes the equals call below throw NullPointerException.
        String action = (String) properties.get(ACTION);

        if (action.equals(ACTION_HANDLE))
        {
            handelXIComponents(properties);
        }
        else if (action.equals(ACTION_ACCEPT))
        {
            markXIComponents(properties);
        }
        else if (action.equals(ACTION_DEPLOY))
        {
            return migratedXIComponentsForDeploy(properties);
        }
        // Handle and accept modes return null, and so does an action matching none of the three
        // values; only deploy mode returns a list.
        return null;
    }

    /**
     * Checks that the source archive and the target directory exist and
     * copies the archive into the target directory.
     * 
     * @param properties
     * @throws ComponentHandlerException
     */
    private void handelXIComponents(Map properties) throws ComponentHandlerException
    {
        // Both entries are normally put in by buildParams; a missing one makes the File
        // constructor throw NullPointerException.
        String sourceLocation = (String) properties.get(XI_SOURCE_COMPONENT_LOCATION);
        String targetLocation = (String) properties.get(XI_TARGET_COMPONENT_LOCATION);
        File sourceFile = new File(sourceLocation);

        if (!sourceFile.exists())
        {
            throw new ComponentHandlerException("msg.j2ee.tools.comphandler.019", new String[]
            { (String) properties.get(XI_SOURCE_COMPONENT_NAME), sourceLocation });
        }
        File targetDirectory = new File(targetLocation);

        // Only existence is checked, not that the path is a directory; the copy step gets whatever
        // is at that path.
        if (!targetDirectory.exists())
        {
            throw new ComponentHandlerException("msg.j2ee.tools.comphandler.017", new String[]
            { targetLocation });
        }
        copyXISourceArchives(sourceLocation, targetLocation);

        getLogger().info(this.getClass(), "msg.j2ee.tools.comphandler.021", new String[]
        { sourceLocation, targetLocation });
    }

    /**
     * mark the xi components as handled by the tool. 
     * 
     * @param properties
     */
    @SuppressWarnings("unchecked")
    private void markXIComponents(Map properties)
    {
        // Gathers the "name/vendor" value of every key that starts with "component" into a set;
        // the "archive..." entries are ignored in this mode.
        Properties migratedEars = (Properties) properties.get(MIGRATED_COMPONENTS);
        Set keys = migratedEars.keySet();
        Set<String> earComponents = new HashSet<String>();
        for (Object key : keys)
        {
            if (((String) key).startsWith(COMPONENT))
            {
                String keyValue = (String) key;
                String componentFullName = migratedEars.getProperty(keyValue);
                earComponents.add(componentFullName);
            }
        }
        ManagedComponentIF[] components = (ManagedComponentIF[]) properties.get(SOURCE_COMPONENTS);

        for (ManagedComponentIF component : components)
        {
            // The match string is built as name then vendor, so the Properties values must use
            // that same order.
            if (earComponents.contains(component.getName() + "/" + component.getVendor()))
            {
                getLogger().info(this.getClass(), "msg.j2ee.tools.comphandler.027", component.getVendor() + "/" + component.getName());
                component.setHandlingType(4);
            }
            else
            {
                // A component not listed itself can still be marked if it is a software component
                // whose development components are all listed.
                if (component instanceof SoftwareComponentIF)
                {
                    SoftwareComponentIF sca = (SoftwareComponentIF)component;
                    DevelopmentComponentIF[] devComponents = sca.getDevComponents();
                    if (devComponents ==null || devComponents.length==0)
                    {
                        trc.warning(this.getClass(),component.getFullComponentName() + " don't contain DCs. It will not be marked for JPR migration.");
                    }
                    else
                    {
                        // The SCA is set to 4 first and reset to 0 on the first unlisted DC. For
                        // DCs a, b, c with only a and c listed: a gets 4, b resets the SCA to 0
                        // and the loop stops, so c keeps its previous handling type.
                        component.setHandlingType(4);
                        for (DevelopmentComponentIF sda : devComponents)
                        {
                            if (earComponents.contains(sda.getName() + "/" + sda.getVendor()))
                            {
                                getLogger().info(this.getClass(), "msg.j2ee.tools.comphandler.027", component.getVendor() + "/" + component.getName());
                                sda.setHandlingType(4);
                            }
                            else
                            {
                                //if One of the SDA that removed, then we do not remove the SCA
                                component.setHandlingType(0);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When deploy the ear files to the server, we want to deploy those XI components with the new locations to the server. 
     * 
     * @param properties
     * @return the archive locations of the migrated components to deploy
     */
    @SuppressWarnings("unchecked")
    private List migratedXIComponentsForDeploy(Map properties)
    {
        // Builds a map from each "name/vendor" value to the path under the key with "component"
        // replaced by "archive"; for example "component.1" pairs with "archive.1". String.replace
        // swaps every occurrence, not just the prefix.
        Properties migratedEars = (Properties) properties.get(MIGRATED_COMPONENTS);
        Set keys = migratedEars.keySet();
        Map<String, String> earComponents = new HashMap<String, String>();
        List list = new ArrayList();
        for (Object key : keys)
        {
            if (((String) key).startsWith(COMPONENT))
            {
                String keyValue = (String) key;
                String componentFullName = migratedEars.getProperty(keyValue);
                String archiveKey = keyValue.replace(COMPONENT, ARCHIVE);
                // If the paired archive key is absent, getProperty returns null and that null is
                // stored as the path.
                earComponents.put(componentFullName, migratedEars.getProperty(archiveKey));
            }
        }
        ManagedComponentIF[] components = (ManagedComponentIF[]) properties.get(SOURCE_COMPONENTS);

        for (ManagedComponentIF component : components)
        {
            // A component is returned only when it is listed and its handling type is exactly 3;
            // the list follows the order of the components array.
            if (earComponents.containsKey(component.getName() + "/" + component.getVendor()) && component.getHandlingType() == 3)
            {
                getLogger().info(this.getClass(), "msg.j2ee.tools.comphandler.028", component.getVendor() + "/" + component.getName());
                list.add(earComponents.get(component.getName() + "/" + component.getVendor()));
            }
        }
        return list;
    }

    /**
     * build the param map for the component handler. 
     * 
     * @param component
     * @param xiTargetCompLocation
     * @return the param map
     */
    public static Map buildParams(ManagedTypeIF component, String xiTargetCompLocation)
    {
        // The map has no action entry, so the caller must add ACTION before passing it to handle.
        Map params = new HashMap();

        String xiSourceCompLocation;
        // Software components take the archive of their current support package; any other type is
        // cast to DevelopmentComponentIF and takes the archive of its current patch, so a type
        // that is neither throws ClassCastException.
        if (component instanceof SoftwareComponentIF)
        {
            SoftwareComponentIF sc = (SoftwareComponentIF) component;
            xiSourceCompLocation = sc.getCurrentSupportPackage().getArchiveLocation();
        }
        else
        {
            DevelopmentComponentIF dc = (DevelopmentComponentIF) component;
            xiSourceCompLocation = dc.getCurrentDevCompPatch().getArchiveLocation();
        }

        params.put(XI_SOURCE_COMPONENT_NAME, component.getName());
        params.put(XI_SOURCE_COMPONENT_LOCATION, xiSourceCompLocation);
        params.put(XI_TARGET_COMPONENT_LOCATION, xiTargetCompLocation);

        return params;
    }

    /**
     * Copies the single archive into tempDir, replacing a file of the same name, and wraps any
     * FsOperationException in a ComponentHandlerException that carries both paths.
     */
    private void copyXISourceArchives(String archiveLocation, String tempDir) throws ComponentHandlerException
    {
        CopyOperation copyOperation = new CopyOperation();
        copyOperation.setFromFile(archiveLocation);
        copyOperation.setToDir(tempDir);
        copyOperation.setOverwrite(true);

        try
        {
            copyOperation.execute();
        }
        catch (FsOperationException e)
        {
            throw new ComponentHandlerException("msg.j2ee.tools.comphandler.020", // $JL-MSG-KEY$
                    new String[]
                    { archiveLocation, tempDir }, e);
        }
    }
}
