// Stand-in for the selection entries of a development component archive
// (com.sap.sl.util.sduread.api.SduSelectionEntries).
package com.sap.sl.util.sduread.api;

import java.util.ArrayList;
import java.util.List;

public class SduSelectionEntries {

    private final List entries = new ArrayList();

    public SduSelectionEntries(List entries) {
        this.entries.addAll(entries);
    }

    /** All entries, in the order of the descriptor. */
    public SduSelectionEntry[] getSelectionEntries() {
        return (SduSelectionEntry[]) entries.toArray(new SduSelectionEntry[0]);
    }

    /** The value of the first entry with the selection attribute (case ignored), null if none has it. */
    public String getAttributeValue(String attribute) {
        for (int i = 0; i < entries.size(); i++) {
            SduSelectionEntry e = (SduSelectionEntry) entries.get(i);
            if (e.getSelectionAttribute() != null && e.getSelectionAttribute().equalsIgnoreCase(attribute)) {
                return e.getAttributeValue();
            }
        }
        return null;
    }
}
