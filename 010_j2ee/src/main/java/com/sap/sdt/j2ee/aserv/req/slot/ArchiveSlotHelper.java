package com.sap.sdt.j2ee.aserv.req.slot;

import com.sap.sdt.j2ee.aserv.req.DeployableArchive;
import com.sap.sdt.util.diag.SDT;

import java.util.Hashtable;
import java.util.Map;

/**
 * Help to deal with deployable archive slots (CORE, APPL, FINAL).
 */
public class ArchiveSlotHelper implements MsgIdConstants {
    public final static String
            RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/slot/ArchiveSlotHelper.java#1 $";

    /**
     * Map of the slots organized as   slot#getName() -> ArchiveSlot
     */
    private Map slots = new Hashtable();

    /**
     * Creates an instance of the helper. Initialy no archives
     * are associated with any of the knows archive slots.
     *
     * @param slotNames names of the slots handled by this instance
     */
    public ArchiveSlotHelper(String[] slotNames, ArchiveSlotHandlerIF handler) {
        // Create all slots and put them into map.
        for (int i = 0; i < slotNames.length; i++) {
             // All slots share one handler. A repeated name replaces the earlier slot.
             slots.put(slotNames[i], new ArchiveSlot(slotNames[i], handler));
        }
    }

    public void add(String archiveName, String vendor, String slot, String position, String order) throws ArchiveSlotException {
        // Vendor, position and order are not checked here.
        SDT.check(
            archiveName != null && slot != null,
            "name != null && slot != null"
        );

        // getSlot throws for any slot name not given to the constructor.
        ArchiveSlot aSlot = getSlot(slot);
        if (aSlot == null) {
            throw new ArchiveSlotException(MSG_004,
                new String[] {slot, archiveName });
        }

        // The archive carries the slot name, so the slot check in ArchiveSlot.add passes.
        DeployableArchive arc = new DeployableArchive(archiveName, vendor, slot, position, order);
        aSlot.add(arc);
    }

    /**
     * Adds an archive.
     *
     * @param archiveName name ofdarchive to process
     * @param slot slot, which archive belongs to
     * @throws ArchiveSlotException if there no such archive slot
     */
    public void add(String archiveName, String vendor, String slot) throws ArchiveSlotException {
        // Position and order become null, so the handler must accept nulls.
        add(archiveName, vendor, slot, null, null);
    }

    /**
     * Returns archive slot by its name.
     *
     * @param slotName slot name
     * @return slot with the specified name
     * @throws ArchiveSlotException if slot with the specified name doesn't exist
     */
    public ArchiveSlot getSlot(String slotName) throws ArchiveSlotException {
        SDT.check(
            slotName != null && slotName.length() > 0,
            "slotName != null && slotName.length() > 0"
        );

        // Lookup is exact and case-sensitive: "appl" does not find APPL.
        ArchiveSlot slot = (ArchiveSlot)slots.get(slotName);
        if (slot == null) {
            throw new ArchiveSlotException("Slot $(0) doesn't exist.", new String[] { slotName });
        }

        return slot;
    }

    /**
     * Returns archive slot NAMES.
     *
     * @return archive slot NAMES
     */
    public String[] getSlotNames() {
        // Order is unspecified, so callers cannot rely on CORE, APPL, FINAL order.
        return (String[])slots.keySet().toArray(new String[slots.size()]);
    }
}
