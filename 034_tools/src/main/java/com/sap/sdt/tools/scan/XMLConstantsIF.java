/*
 * Element and attribute names for the longpost XML, nested as longpost, tenant, phase,
 * support-package, import-step, then error and p-message entries.
 */
package com.sap.sdt.tools.scan;

/**
 * Fixed constants for the SPAM longpost
 *
 */
public interface XMLConstantsIF {
    
    public static final String SPAM_LONGPOST_EL = "longpost";
    public static final String SPAM_REQUESTID_ATTR = "requestID";
    public static final String SPAM_TENANT_EL = "tenant";
    public static final String SPAM_TENANT_NUMBER_ATTR = "number";
    public static final String SPAM_PHASE_EL = "phase";
    /**
     * The same "name" attribute is also used on support-package and import-step.
     */
    public static final String SPAM_PHASE_NAME_ATTR = "name";
    public static final String SPAM_PACKAGE_EL = "support-package";
    public static final String SPAM_PACKAGE_NAME_ATTR = "name";
    public static final String SPAM_STEP_EL = "import-step";
    public static final String SPAM_STEP_NAME_ATTR = "name";
    public static final String SPAM_ERROR_EL = "error";
    /**
     * P-message lines from the logs are written under this element.
     */
    public static final String SPAM_WARNING_EL = "p-message";
}
