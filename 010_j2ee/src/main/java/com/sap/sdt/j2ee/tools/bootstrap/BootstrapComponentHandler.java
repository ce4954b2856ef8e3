/*
 * Unpacks the bootstrap offline component in two stages. handle reads the archive path, the SDA
 * entry name and the temp and target directories from a parameter map. It copies the SDA entry out
 * of the outer archive into the temp directory, then unpacks the whole extracted SDA into the
 * target directory. buildParams fills that map from the model objects, and accept picks the one
 * component this handler deals with. Extraction errors are wrapped in ComponentHandlerException,
 * with the paths involved as message parameters.
 */
package com.sap.sdt.j2ee.tools.bootstrap;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.comphandler.AbstractComponentHandler;
import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.JarFileExtractor;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extracts the bootstrap SDA from its archive and unpacks its content
 * into the bootstrap target location.
 */
public class BootstrapComponentHandler extends AbstractComponentHandler implements BootstrapComponentHandlerIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/BootstrapComponentHandler.java#1 $";

    /**
     * Names accepted by accept, built once in the static block and wrapped unmodifiable, so it
     * holds only BOOTSTRAP_OFFLINE_COMPONENT and cannot change at run time.
     */
    private static Set BOOTSTRAP_HANDLE_COMPONENTS_MAP = null;    

    static {
        Set bootstrapComponents = new HashSet();
        bootstrapComponents.add(BOOTSTRAP_OFFLINE_COMPONENT);
        BOOTSTRAP_HANDLE_COMPONENTS_MAP = Collections.unmodifiableSet(bootstrapComponents);
    }

    public BootstrapComponentHandler() {
    }
    
    /**
     * Stores the logger that extract and extractContent write their info messages to.
     */
    public BootstrapComponentHandler(LoggerIF logger) {
        setLogger(logger);
    }

    /**
     * @see com.sap.sdt.j2ee.tools.comphandler.AbstractComponentHandler#accept(com.sap.sdt.j2ee.model.ManagedTypeIF)
     */
    public boolean accept(ManagedTypeIF component) throws ComponentHandlerException {
        // Both must match: the name exactly, the vendor ignoring case, so bootstrap.sda from
        // SAP.COM is accepted, while the same name from another vendor is not.
        if (BOOTSTRAP_HANDLE_COMPONENTS_MAP.contains(component.getName()) && 
                SAP_VENDOR.equalsIgnoreCase(component.getVendor())) {
            return true;
        }
        return false;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.comphandler.AbstractComponentHandler#handle(java.util.Map)
     */
    public List handle(Map properties) throws ComponentHandlerException {
        // The archive path must be in the map; a null value makes the File constructor throw
        // NullPointerException before the existence check.
        String sourceLocation = (String) properties.get(BOOTSTTRAP_ARCHIVE);
        File sourceFile = new File(sourceLocation);
        if (!sourceFile.exists()) {
            throw new ComponentHandlerException("msg.j2ee.tools.comphandler.019", new String[] {((String) properties.get(BOOTSTTRAP_ARCHIVE)), sourceLocation});
        }
        // First stage: only the named SDA entry is copied out of the archive into the temp
        // directory.
        extract(sourceFile.getAbsolutePath(), (String) properties.get(BOOTSTTRAP_SDA_COMPONENT), (String) properties.get(TEMP_COMPONENT_LOCATION));
        // The extracted SDA is found by joining the temp directory, a separator and the entry name
        // from the map, so both stages must use the same map values.
        extractContent((String) properties.get(TEMP_COMPONENT_LOCATION) + File.separator + properties.get(BOOTSTTRAP_SDA_COMPONENT), (String) properties.get(BOOTSTTRAP_TARGET_LOCATION));
        // Returns null, not a list, so callers must not iterate the result.
        return null;
    }
    
    /**
     * archive must be a SoftwareComponentIF or the cast throws ClassCastException; the two archive
     * paths come from the current support package and the current patch, and both directories are
     * stored as given.
     */
    public static Map buildParams(ManagedTypeIF archive, DevelopmentComponentIF sda, String tempCompLocation, String bootsrapLocation) {
        Map params = new HashMap();
        String bootstrapCompLocation = ((SoftwareComponentIF)archive).getCurrentSupportPackage().getArchiveLocation();
        params.put(BOOTSTTRAP_ARCHIVE, bootstrapCompLocation);
        params.put(BOOTSTTRAP_SDA_COMPONENT, sda.getCurrentDevCompPatch().getArchiveLocation());
        params.put(TEMP_COMPONENT_LOCATION, tempCompLocation);
        params.put(BOOTSTTRAP_TARGET_LOCATION, bootsrapLocation);
        return params;
    }
    
    /**
     * Copies one named entry out of an archive; DiagException and IOException both become the same
     * ComponentHandlerException, with entry, archive and directory as parameters.
     */
    private void extract(String scaName, String archiveEntry, String destDir) throws ComponentHandlerException {
        getLogger().info(getClass(), "msg.j2ee.tools.bootstrap.004", new Object[] {archiveEntry, scaName, destDir});
        try {
            JarFileExtractor extractor = new JarFileExtractor(new File(scaName));
            extractor.extract(archiveEntry, new File(destDir), false);
        }
        catch (DiagException e) {
            throw new ComponentHandlerException("msg.j2ee.tools.bootstrap.005", new String[] {archiveEntry, scaName, destDir}, e);
        }
        catch (IOException ioe) {
            throw new ComponentHandlerException("msg.j2ee.tools.bootstrap.005", new String[] {archiveEntry, scaName, destDir}, ioe);
        }
    }

    /**
     * Unpacks every entry of the given archive into destDir; protected, so a subclass can replace
     * this second stage.
     */
    protected void extractContent(String componentLocation, String destDir) throws ComponentHandlerException {
        getLogger().info(getClass(), "msg.j2ee.tools.bootstrap.003", componentLocation, destDir);
        try {
            JarFileExtractor extractor = new JarFileExtractor(new File(componentLocation));
            extractor.extract(new File(destDir));
        }
        catch (DiagException ex) {
            throw new ComponentHandlerException("msg.j2ee.tools.bootstrap.006", new String[] {componentLocation, destDir}, ex);
        }
    }

    public static void main(String[] arg) throws DiagException{
        BootstrapComponentHandler bootstrap = new BootstrapComponentHandler();
        bootstrap.extract("D:\\temp\\SERVERCORE05_0.SCA", "DEPLOYARCHIVES/icm_migration.sda", "D:\\usr\\sap");
        bootstrap.extractContent("D:\\tmp\\icm_migration.sda", "D:\\usr\\sap");
    }

}
