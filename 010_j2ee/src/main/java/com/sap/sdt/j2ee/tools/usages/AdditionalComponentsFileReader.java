package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.ucp.aserv.exception.ApplPackException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

/**
 * Reads the ADDITIONAL_COMPONENTS_DEFINITION table and adds each row to the catalog as a software
 * or development component marked as additional.
 */
public class AdditionalComponentsFileReader extends AbstractVariableHandlerFileReader 
    implements MsgIdConstants
{
    /** RCS INFORMATION, MUST NOT BE MODIFIED MANUALLY! */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/AdditionalComponentsFileReader.java#1 $";

    /**
     * The name of the additional components definition table.
     */
    protected static final String ADDITIONAL_COMPONENTS_TABLE_NAME = "ADDITIONAL_COMPONENTS_DEFINITION";

    protected static final String COLUMN_COMPONENT_NAME = "COMPONENT_NAME";
    protected static final String COLUMN_COMPONENT_VENDOR = "COMPONENT_VENDOR";
    protected static final String COLUMN_COMPONENT_TYPE = "COMPONENT_TYPE";

    protected static final String TYPE_SC = "SC";
    protected static final String TYPE_DC = "DC";

    protected SDTSoftwareComponentPossessorIF catalog = null;

    /**
     * Creates a instance of a <code>AdditionalComponentsFileReader</code> with an additional
     * component catalog where additional components will be added to.
     * @param additionalComponentsFile file containing the additional component definitions.
     * @param catalog will keep the additional components definitions.
     */
    public AdditionalComponentsFileReader(SdtFile additionalComponentsFile,
            SDTSoftwareComponentPossessorIF catalog) {
        super(additionalComponentsFile);
        this.catalog = catalog;
    }

    /**
     * Reads the given file with the AdditionalComponents and stores them in the catalog.
     * @throws ApplPackException if a problem occurs
     */
    protected void load() throws ApplPackException {
        try {
            processFile();
        } catch (DiagException e) {
            throw new ApplPackException("msg.j2ee.usages.12",
                    new String[] { getVariableHandlerFile().getAbsolutePath() }, e);
        }
    }

    /**
     * @throws DiagException
     */
    protected void processFile() throws DiagException {
        // Rows are processed in file order. A failing row stops processing, and components added
        // by earlier rows stay in the catalog.
        StringTable usagesTable = getStringTable(ADDITIONAL_COMPONENTS_TABLE_NAME);
        TableRowIteratorIF it = usagesTable.rowIterator();

        while (it.hasNext()) {
            TableRowIF row = it.next();
            this.parseComponent(row);
        }
    }

    protected void parseComponent(TableRowIF row) throws DiagException {

        String name = row.getString(COLUMN_COMPONENT_NAME);
        String vendor = row.getString(COLUMN_COMPONENT_VENDOR);
        String type = row.getString(COLUMN_COMPONENT_TYPE);

        // create the component. Each add method returns the
        // component that was created or already existing.
        // In both cases we force the value of 'isAdditionalComponent'
        // to true.
        if (type.equals(TYPE_SC)) {
            addSoftwareComponent(name, vendor);
        } else if (type.equals(TYPE_DC)) {
            addDevelopmentComponent(name, vendor);
        } else {
            //fail assertion
            SDT.check(false, "Component type :[" + type + "] is not recognized.");
        }
    }

    /**
     * @param name
     * @param vendor
     * @throws DiagException
     */
    private void addSoftwareComponent(String name, String vendor) throws DiagException {

        try {
            // Every additional component gets the same fixed values: no version or archive
            // location, SP level and patch level "0", and provider "notUsed".
            String version = null;
            String spLevel = "0";
            String patchLevel = "0";
            String archiveLocation = null;
            String provider = "notUsed";

            SoftwareComponent sc = this.catalog.addSoftwareComponent(name, vendor, version, null, spLevel,
                    patchLevel, null, archiveLocation, provider);
            sc.setAdditionalComponent(true);
        } catch (NotValidAttributeException e) {
            // The message names the component as vendor/name, e.g. vendor "v" and name "n" give
            // "v/n".
            throw new DiagException("msg.j2ee.usages.252", new String[] { vendor + '/' + name }, e);
        }

    }

    /**
     * @param name
     * @param vendor
     * @throws DiagException
     */
    private void addDevelopmentComponent(String name, String vendor) throws DiagException {
        try {
            //try to create this component, if it exists the call returns it
            logger.info(this.getClass(), "msg.j2ee.usages.253", vendor, name);
            String version = null;
            String spLevel = "0";
            String patchLevel = "0";
            String archiveLocation = null;
            String provider = "notUsed";

            DevelopmentComponent dc = this.catalog.addDevelopmentComponent(name, vendor, version, null,
                    spLevel, patchLevel, null, archiveLocation, provider);
            dc.setAdditionalComponent(true);
        } catch (NotValidAttributeException e) {
            throw new DiagException("msg.j2ee.usages.252", new String[] { vendor + '/' + name }, e);
        }
    }

    /**
     * Load the file and merge the previous data with the information in the new fileToAppand.
     * @param fileToAppand file containing new data to append to the catalog.
     * @throws ApplPackException
     */
    protected void append(SdtFile fileToAppand) throws ApplPackException {
        SDT.check(this.catalog != null, "catalog!=null");
        // Components from the first file stay in the catalog and rows from the new file are added
        // on top. Changing the file also discards the cached variable handler.
        super.setVariableHandlerFile(fileToAppand);
        try {
            this.processFile();
        } catch (DiagException e) {
            throw new ApplPackException("msg.j2ee.usages.12",
                    new String[] { getVariableHandlerFile().getAbsolutePath() }, e);
        }
    }
}
