/*
 * Names the file that each archive added to a slot is grouped under.
 */
package com.sap.sdt.j2ee.aserv.req.slot;

/**
 * Handles archive slot.
 */
public interface ArchiveSlotHandlerIF {
    public String genFileName(
        ArchiveSlot slot,
        String position,
        String order
    ) throws ArchiveSlotException;
}
