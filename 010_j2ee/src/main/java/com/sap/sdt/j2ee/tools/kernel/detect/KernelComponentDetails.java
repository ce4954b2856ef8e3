package com.sap.sdt.j2ee.tools.kernel.detect;

public class KernelComponentDetails {

    private String name;

    private String vendor;

    private String unicodeSuffix;

    private String nonUnicodeSuffix;
    
    private boolean nonUnicodeSupport = false;

    /**
     * @param name
     * @param vendor
     * @param unicodeSuffix
     * @param nonUnicodeSuffix
     * @param nonUnicodeSupport
     */
    public KernelComponentDetails(String name, String vendor, String unicodeSuffix,
            String nonUnicodeSuffix, boolean nonUnicodeSupport) {
        super();
        this.name = name;
        this.vendor = vendor;
        this.unicodeSuffix = unicodeSuffix;
        this.nonUnicodeSuffix = nonUnicodeSuffix;
        this.nonUnicodeSupport = nonUnicodeSupport;
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @return the vendor
     */
    public String getVendor() {
        return this.vendor;
    }

    /**
     * @param withUnicodeSuffix
     * @return the name and unicode/nonunicode suffix
     */
    public String getNameWithUnicodeSuffix(boolean withUnicodeSuffix) {
        // The suffix is appended after one space only when it is non-null and non-empty. For
        // example, name "K" with suffix "U" gives "K U", and an empty suffix gives just "K".
        if (withUnicodeSuffix) {
            return this.name
                    + (this.unicodeSuffix != null && this.unicodeSuffix.length() > 0 ? " " +this.unicodeSuffix: "");
        } else {
            return this.name
                    + (this.nonUnicodeSuffix != null && this.nonUnicodeSuffix.length() > 0 ? " " +this.nonUnicodeSuffix
                            : "");
        }
    }

    /**
     * @return whether to ignore unicode type of components and SP
     */
    public boolean isNonUnicodeSupport() {
        return this.nonUnicodeSupport;
    }

    /**
     * nonUnicodeSupport is the only property that can change after construction; name, vendor and
     * suffixes stay fixed.
     */
    public void setNonUnicodeSupport(boolean nonUnicodeSupport) {
        this.nonUnicodeSupport = nonUnicodeSupport;
    }
    
}
