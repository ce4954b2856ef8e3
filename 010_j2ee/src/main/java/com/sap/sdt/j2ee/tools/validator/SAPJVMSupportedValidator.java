/*
 * Returns a boolean read from XML configuration at an XPath built from the pattern
 * j2eeProperties.getSAPJVMSupportPattern() supplies, using the JDKVersionValidator machinery.
 * validate checks the argument and calls initialize before the lookup. The lookup first uses an
 * XPath specific to the operating system and, if that yields no value, repeats with "any".
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.util.validate.ValidationFailureException;

/**
 * This helper methods reads and interprets configuration for JDK version validator.
 */
public class SAPJVMSupportedValidator extends JDKVersionValidator {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/SAPJVMSupportedValidator.java#1 $";

    public SAPJVMSupportedValidator(String msgTxt) {
        super(msgTxt);
    }

    @Override
    public boolean validate(Object argument) throws ValidationFailureException {
        checkParameters(argument, false);
        initialize();
        return isSAPJVMSupported();
    }

    private boolean isSAPJVMSupported() throws ValidationFailureException {
        boolean found = true;
        String foundValue = "false";
        try {
            // Without a forced operating system, compileOpSysDependentXPath decides which system
            // the template is filled with.
            String xPathExpr = compileSAPJVMSupportedXPath();
            foundValue = getXMLValue(xPathExpr);
            if (!present(foundValue)) {
                // fall back to the operating system independent entry
                xPathExpr = compileSAPJVMSupportedXPath("any");
                foundValue = getXMLValue(xPathExpr);
            }
            if (!present(foundValue)) {
                found = true;
            }
        } catch (Exception e) {
            // Any exception from building the XPath or reading the value is rewrapped with key
            // MSG_041 and keeps the original as its cause. This includes a
            // ValidationFailureException.
            throw new ValidationFailureException(MSG_041, (String[]) null, e);
        }
        if (!found) {
            throw new ValidationFailureException(MSG_041, (String[]) null);
        }
        // Boolean.parseBoolean yields true only for "true" in any letter case. Null, an empty
        // string or any other text gives false.
        boolean isSupported = Boolean.parseBoolean(foundValue);
        return isSupported;
    }

    /**
     * Both overloads read the same template. The default form passes null and the fallback passes
     * "any", and compileOpSysDependentXPath fills in the operating-system part.
     */
    private String compileSAPJVMSupportedXPath(String forcedOpSys) throws ValidationFailureException {
        String templateXPathExpr = j2eeProperties.getSAPJVMSupportPattern();
        String concreteXPathExpr = compileOpSysDependentXPath(templateXPathExpr, forcedOpSys);
        return concreteXPathExpr;
    }

    private String compileSAPJVMSupportedXPath() throws ValidationFailureException {
        return compileSAPJVMSupportedXPath(null);
    }

}
