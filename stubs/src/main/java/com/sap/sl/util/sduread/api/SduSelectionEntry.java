// Stand-in for a selection entry of a development component archive
// (com.sap.sl.util.sduread.api.SduSelectionEntry): one entry of the archive marked with a selection
// attribute and its value.
package com.sap.sl.util.sduread.api;

public class SduSelectionEntry {

    private final String archivePath;
    private final String entryName;
    private final String attribute;
    private final String value;

    /**
     * @param archivePath the path of the member (inside its software component archive) or file holding the entry
     * @param entryName the path of the entry inside that archive
     */
    public SduSelectionEntry(String archivePath, String entryName, String attribute, String value) {
        this.archivePath = archivePath;
        this.entryName = entryName;
        this.attribute = attribute;
        this.value = value;
    }

    public String getArchivePath() {
        return archivePath;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getSelectionAttribute() {
        return attribute;
    }

    public String getAttributeValue() {
        return value;
    }

    public String toString() {
        return archivePath + "!" + entryName + " " + attribute + "=" + value;
    }
}
