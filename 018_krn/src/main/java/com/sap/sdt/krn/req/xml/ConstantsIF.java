/*
 * Names the XML elements, attributes and marker values shared by the classes that read and write
 * software-component descriptions; each class implements this interface so it can use the names
 * unqualified.
 */
package com.sap.sdt.krn.req.xml;

interface ConstantsIF {
    public static final String XML_SOFT_COMP = "software-component";
    public static final String XML_SUPP_PACK = "support-package";
    public static final String XML_NAME = "name";
    public static final String XML_VERSION = "version";
    public static final String XML_PATCH_LEVEL = "patch-level";
    public static final String XML_ARCHIVE_NAME = "archive-name";
    public static final String XML_ARCHIVE_LIST = "archives";
    public static final String XML_OS_SET = "os-set";
    public static final String XML_ATT_OS = "os";
    public static final String XML_DB_SET = "db-set";
    public static final String XML_ATT_DB = "db";
    /**
     * The two marker values are written to a db or os attribute when an archive has no DB or OS
     * code, and reading treats them as that case.
     */
    public static final String XML_VAL_DB_INDEPENDENT = "DBINDEP";
    public static final String XML_VAL_OS_INDEPENDENT = "OSINDEP";
}
