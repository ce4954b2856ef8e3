package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.j2ee.aserv.req.slot.ArchiveSlot;
import com.sap.sdt.j2ee.aserv.req.slot.ArchiveSlotException;
import com.sap.sdt.j2ee.aserv.req.slot.ArchiveSlotHandlerIF;
import com.sap.sdt.j2ee.aserv.req.slot.ArchiveSlotHelper;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Undeploy requests executor.
 */
public class UndeployReqExecutor extends AbstractReqExecutor
        implements ReqConstantsIF, ArchiveSlotHandlerIF {
    public final static String
            RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/UndeployReqExecutor.java#1 $";

    /**
     * Column names shared by initialize, getSlots and updateCompTable. A value in the slot column
     * must equal one of SLOT_NAMES exactly, or getSlots fails.
     */
    private final static String
            NAME_COL = "name",
            VENDOR_COL = "vendor",
            SLOT_COL = "slot",

            COMPONENTS_ELEMENT = "Components",
            DEV_COMP_LINE_ELEMENT = "DevelopmentComponentLine",

            NAME_ATTR = "name",
            VENDOR_ATTR = "vendor",

            // File generation constants
            UNDEPLOY_LIST_FILE_BASE = "UNDEPLOYAUSF",
            UNDEPLOY_LIST_FILE_EXT = "xml",
            FILE_NAME_TOKENS_DELIMITER = "-",

            CORE_SLOT = "CORE",
            APPL_SLOT = "APPL",
            FINAL_SLOT = "FINAL",
            SLOT_NAMES[] = new String[] { CORE_SLOT, APPL_SLOT, FINAL_SLOT };

    /**
     * Initializes executor prior to processing all undeploy requests.
     *
     * @param ctx undeploy phase context
     * @return <code>true</code> if initialization process succeeded, <code>false</code> otherwise
     * @throws ExecutionFailedException if some critical error in initialization has occured
     * @throws ExecutionAbortedException if initialization process must be aborted
     */
    public boolean initialize(PhaseContextIF ctx)
            throws ExecutionFailedException, ExecutionAbortedException {
        // Runs before any request. Stores an empty three-column table under UNDEPLOY_LIST, so
        // updateCompTable finds the variable it requires.
        VariableHandlerIF vh = ctx.getVariableHandler();
        StringTable undeployListTable = new StringTable(new String[] {NAME_COL, VENDOR_COL, SLOT_COL}, 2);
        StringTableVariable var = new StringTableVariable("UNDEPLOY_LIST", undeployListTable);
        vh.setVariable(var);

        return true;
    }

    /**
     * Finalizes executor after processing all undeploy requests.
     *
     * @param ctx undeploy phase context
     * @return <code>true</code> if finalization process succeeded, <code>false</code> otherwise
     * @throws ExecutionFailedException if some critical error in finalization has occured
     * @throws ExecutionAbortedException if finalization process must be aborted
     */
    @Override
    public boolean finalize(PhaseContextIF ctx)
            throws ExecutionFailedException, ExecutionAbortedException {
        try {
            // Rebuilds the slots from the rows collected by executeRequest. Writes one XML file
            // per generated file name into the archives directory.
            ArchiveSlotHelper slots = getSlots(ctx);

            String[] slotNames = slots.getSlotNames();
            // Write to all slots
            String slotDir =
                    ctx.getFileSystem().getArchivesDir().getAbsolutePath();
            // Slots with no rows return no file names, so no file is written for them.
            for (int i = 0; i < slotNames.length; i++) {
                 ArchiveSlot slot = slots.getSlot(slotNames[i]);
                 String[] files = slot.getFileNames();
                 for (int j = 0; j < files.length; j++) {
                      DeployableArchive[] archives = slot.getArchives(files[j]);
                      // Since genFileName ignores position and order, each slot yields at most one
                      // file, e.g. UNDEPLOYAUSF-APPL.xml.
                      writeFile(createXML(archives), slotDir + File.separator + files[j]);
                 }
            }

            return true;
        } catch (DiagException diagEx) {
            // Diagnostic errors reach the caller as an ExecutionFailedException carrying the
            // service name, with the original as child.
            ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
            ex.addChild(diagEx);

            throw ex;
        }
    }

    /**
     * Writes the xml to the specified file
     * @param archives XML to write
     * @param filePath full file name of the file to write. Method creates a new file
     * @throws ExecutionFailedException in in case of an error
     */
    private void writeFile(XMLElementIF archives, String filePath)
        throws ExecutionFailedException {
        // Nothing to do.
        if (archives == null) {
            // createXML returns null for an empty list, so no file is created then.
            return;
        }

        FileWriter out;
        try {
            // FileWriter overwrites an existing file and writes in the platform default encoding.
            out = new FileWriter(new File(filePath));
        } catch (IOException e) {
            throw new ExecutionFailedException("msg.j2ee.aserv.req.0037",
                new String[] { filePath, e.getMessage() }, new JavaException(e));
        }

        try {
            archives.toXML(out);
            out.close();
        } catch (XMLException e) {
            throw new ExecutionFailedException("msg.j2ee.aserv.req.0039",
                new String[] { filePath }, new JavaException(e));
        } catch (IOException e) {
            throw new ExecutionFailedException("msg.j2ee.aserv.req.0040",
                new String[] { filePath }, new JavaException(e));
        }
    }

    /**
     * Creates XML from the development components list
     * @param archives development components list
     * @return XML version of the development comps list or null
     * @throws ExecutionFailedException
     */
    private XMLElementIF createXML(DeployableArchive[] archives)
            throws ExecutionFailedException, XMLException {
        // Both null and empty input mean no XML; writeFile skips the file.
        if (archives == null || archives.length < 1) {
            // Nothing to do here.
            return null;
        }

        XMLElementFactoryIF xmlFactory = XMLAdmin.getNewElementFactory();

        // Resulting shape: a Components root with one DevelopmentComponentLine per archive,
        // carrying name and vendor attributes.
        XMLElementIF xmlRootElem = xmlFactory.createXMLElement();
        xmlRootElem.setName(COMPONENTS_ELEMENT);

        for (int i = 0; i < archives.length; i++) {
            DeployableArchive archive = archives[i];
            String name = archive.getName();
            String vendor = archive.getVendor();
            // getSlots has already checked name and vendor, so archives built there pass this
            // check.
            SDT.check(vendor != null && vendor.length() > 0,
                "vendor != null && vendor.length() > 0");

            XMLElementIF xmlElem = xmlFactory.createXMLElement();
            xmlElem.setName(DEV_COMP_LINE_ELEMENT);
            xmlElem.setAttr(NAME_ATTR, name);
            xmlElem.setAttr(VENDOR_ATTR, vendor);

            xmlRootElem.add(xmlElem);
        }

        return xmlRootElem;
    }

    /**
     * Executes an undeploy request.
     *
     * @param reqDesc request description
     * @param ctx undeploy phase context
     * @throws ExecutionFailedException if some critical error in execution has occured
     * @throws ExecutionAbortedException if execution process must be aborted
     */
    protected void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx)
            throws ExecutionFailedException, ExecutionAbortedException {
        try {
            // Requests of any other type are ignored without error.
            if (reqDesc instanceof UndeployReqDesc) {
                UndeployReqDesc desc = (UndeployReqDesc)reqDesc;
                // Each request appends its components and saves the variable handler at once. The
                // list therefore grows request by request until finalize.
                List archiveList = desc.getComponents();

                // Now update components table with the list of components to be undeployed.
                updateCompTable(archiveList, ctx);
            }
        } catch (DiagException diagEx) {
            ExecutionFailedException ex =
                new ExecutionFailedException(getServiceName());
            ex.addChild(diagEx);

            throw ex;
        }
    }

    /**
     * Retrurns archive slot helper.
     */
    private ArchiveSlotHelper getSlots(PhaseContextIF ctx)
        throws ExecutionFailedException {
        VariableHandlerIF vh = null;

        vh = ctx.getVariableHandler();

        // Read up the development component table
        StringTableVariable archivesTableVar =
            (StringTableVariable)vh.getVariable("UNDEPLOY_LIST");

        StringTable compsTable = null;
        if (archivesTableVar != null) {
            compsTable = archivesTableVar.getStringTableValue();
        }

        // All three slots exist even when there are no rows, so finalize can always iterate them.
        ArchiveSlotHelper slots = new ArchiveSlotHelper(SLOT_NAMES, this);

        // Without an UNDEPLOY_LIST variable the slots stay empty and finalize writes nothing.
        if (compsTable == null) {
            return slots;
        }

        int nameIdx = compsTable.getColumnIndex(NAME_COL);
        int vendorIdx = compsTable.getColumnIndex(VENDOR_COL);
        int slotIdx = compsTable.getColumnIndex(SLOT_COL);
        StringTable.StringRowIterator iterator = compsTable.stringRowIterator();
        for (int i = 0 ; iterator.hasNext() ; ) {
            TableRowIF row = iterator.next();
            String name = (String)row.get(nameIdx);
            String vendor = (String)row.get(vendorIdx);
            String slot = (String)row.get(slotIdx);

            // Every row needs non-empty name, vendor and slot.
            SDT.check(present(name) && present(vendor) && present(slot),
                "present(name) && present(vendor) && present(slot)");

            try {
                // Position and order are passed as null; this executor's genFileName does not use
                // them.
                slots.add(name, vendor, slot);
                i++;
            } catch (ArchiveSlotException e) {
                // Reached for a slot value outside SLOT_NAMES or a failed file-name generation.
                throw new ExecutionFailedException(
                    "msg.j2ee.aserv.req.0036", new String[] {name, vendor, slot, "\"\"", "\"\""});
            }
        }

        return slots;
    }

    /**
     * Fills component table with the list of deloyable components.
     *
     * @param components development component descriptions
     * @param ctx context to request
     * @throws ConverterSaveException if an error in storing the component table in the
     *         variable handler occures
     */
    private void updateCompTable(List components, PhaseContextIF ctx)
            throws ConverterSaveException {
        if (components == null || components.size() < 0) {
            // Nothing to do.
            return;
        }

        VariableHandlerIF vh = ctx.getVariableHandler();

        // Read up the development component tble
        StringTableVariable compsTableVar =
            (StringTableVariable)vh.getVariable("UNDEPLOY_LIST");

        // initialize must have run before any request, or this check fails.
        SDT.check(compsTableVar != null, "compsTableVar != null");

        StringTable compsTable = compsTableVar.getStringTableValue();

        // Elements must be DevelopmentComponentIF, otherwise toArray throws ArrayStoreException.
        DevelopmentComponentIF[] undeplComps = (DevelopmentComponentIF[])
            components.toArray(new DevelopmentComponentIF[components.size()]);
        for (int i = 0; i < undeplComps.length; i++) {
            String name = undeplComps[i].getName();
            String vendor = undeplComps[i].getVendor();
            // The software type is stored as the slot name. It must be CORE, APPL or FINAL, with
            // the same case, or finalize fails.
            String slot = undeplComps[i].getSoftwareType();

            SDT.check(present(name) && present(vendor) && present(slot),
                "present(name) && present(vendor) && present(slot)");

            compsTable.add(new String[] {
                undeplComps[i].getName(),
                undeplComps[i].getVendor(),
                undeplComps[i].getSoftwareType()});
        }

        // Write the updated table back
        vh.setVariable(new StringTableVariable("UNDEPLOY_LIST", compsTable));

        // Save variable handler
        vh.save();
    }

    /**
     * Returns name of the service.
     *
     * @return service name
     */
    public String getServiceName() {
        return "undeploy";
    }

    /**
     * True only for a non-null, non-empty string.
     */
    private boolean present(String s) {
        return (s != null) && (s.length() > 0);
    }

    /**
     * One file per slot: slot APPL gives "UNDEPLOYAUSF-APPL.xml". Locale.ENGLISH keeps
     * upper-casing independent of the default locale.
     */
    public String genFileName(ArchiveSlot slot, String position, String order)
        throws ArchiveSlotException {
        return UNDEPLOY_LIST_FILE_BASE + FILE_NAME_TOKENS_DELIMITER +
            slot.getName().toUpperCase(Locale.ENGLISH) +
            "." + UNDEPLOY_LIST_FILE_EXT;
    }
}
