package com.sap.sdt.j2ee.aserv.req.slot;

import com.sap.sdt.j2ee.aserv.req.DeployableArchive;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Represents archive Slot. Contains list if all requests, associated with this slot.
 */
public class ArchiveSlot implements MsgIdConstants {
    public final static String
            RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/slot/ArchiveSlot.java#1 $";

    /**
     * Slot name
     */
    private String name;

    /**
     * Archives, organized as filename => archive
     */
    private Map archives = new Hashtable();

    /**
     * Archive handler. Used for filename generation.
     */
    private ArchiveSlotHandlerIF handler;

    /**
     * Constructs an empty slot.
     *
     * @param name slot name
     * @param handler archive handler
     */
    public ArchiveSlot(String name, ArchiveSlotHandlerIF handler) {
        // The name must be non-empty. The handler is not checked, but add calls it, so a null
        // handler fails at the first add.
        SDT.check(name != null && name.length() > 0,
            "name != null && name.length() > 0");

        this.name = name;
        this.handler = handler;
    }

    /**
     * Adds archive to the slot.
     *
     * @param arc archive to add
     */
    public void add(DeployableArchive arc) throws ArchiveSlotException {
        SDT.check(arc != null, "arc != null");
        // The archive's slot must be non-null and must match this slot's name exactly. A mismatch
        // reports the archive slot, archive name and this slot.
        if (!arc.getSlot().equals(name)) {
            // The archive belongs to another slot.

            throw new ArchiveSlotException(MSG_001,
                new String[] { arc.getSlot(), arc.getName(), name }
            );
        }

        // Call handler to ask for the filename
        String fileName = null;
        try {
            // The handler decides grouping: archives that get the same file name share one list
            // and later one file.
            fileName = handler.genFileName(this, arc.getPosition(), arc.getOrder());
        } catch (ArchiveSlotException e) {
            throw new ArchiveSlotException(MSG_002,
                new String[] { arc.getPosition(), arc.getOrder() }
            , e);
        }

        // Hashtable rejects null keys, so genFileName must never return null.
        if (archives.get(fileName) == null) {
            archives.put(fileName, new ArrayList());
        }
        List arcList = (List)archives.get(fileName);
        // Archives keep their insertion order within a file. Duplicates are not filtered.
        arcList.add(arc);
    }

    /**
     * Returns archives, associated with this filename.
     *
     * @param file the name of the file
     * @return archives, asociated with this filename
     * @throws ArchiveSlotException in case the archive is not part of this slot
     */
    public DeployableArchive[] getArchives(String file)
            throws ArchiveSlotException {
        List archs = (List)archives.get(file);

        // File doesn't exist?
        if (archs == null) {
            // Only names returned by getFileNames are valid here.
            throw new ArchiveSlotException(MSG_003,
                new String[] { file, name }
            );
        }

        return (DeployableArchive[])archs.toArray(
            new DeployableArchive[archs.size()]
        );
    }

    /**
     * Returns names of all generated files.
     * @return name of all generated files
     */
    public String[] getFileNames() {
        // Hashtable key order is unspecified, so files come back in no fixed order.
        return (String[])archives.keySet().toArray(
            new String[archives.size()]
        );
    }

    /**
     * Returns slot name.
     *
     * @return slot name
     */
    public String getName() {
        return this.name;
    }
}
