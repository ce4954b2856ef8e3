package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.tools.validate.validator.IllegalValuesValidator;
import com.sap.sdt.tools.validate.validator.ValidatorFactory;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Extracts data from a DOM repr. of a <em>IllegalValuesValidator</em>
 * declaration and prepares it for validator construction.
 * 
 */
public class IllegalValuesValidatorBuilder extends AbstractValidatorBuilder {
    /**
     * The tag name for values defining set of illegal values.
     */
    private static final String ILLEGAL_VALUES = "illegalValues";

    /**
     * @see AbstractValidatorBuilder#build(XMLElementIF)
     * @param element container of all attributes and subelements of validator.
     * @return IllegalValuesValidator instance
     * @throws DiagException if the name attribute or the illegalValues element
     *         has not been supplied, or an unknown subelement is found
     */
    public ValidatorIF build(XMLElementIF element) throws DiagException {
        // ------------------------------------------------------------------------
        // The following code reads an IllegalValuesValidator definition like
        // the one below (line 22 of the example)
        /**
         * <pre>
         *  1 &lt;DataDefinitions version=... &gt;
         *  2   &lt;DO name=...&gt;
         *  3     &lt;serverKey&gt;...
         *  ...
         * 20     &lt;WebDynprodataDO&gt;
         * 21       ...
         * 22       &lt;IllegalValuesValidator name=&quot;computerID&quot; appliesTo=&quot;Screen: SAPLHRMAS_INFOTYPES.0001.Field: INIT_INFTY-IT0578-INDATA.INIT_INFTY-IT0578-TYPID&quot;&gt;
         * 23             &lt;ErrorMessage&gt;Provide a valid computer ID.&lt;/ErrorMessage&gt;
         * 24             &lt;illegalValues&gt;1,2,3,4,5,6,7,8,9&lt;/illegalValues&gt;
         * 25       &lt;/IllegalValuesValidator&gt;
         * 26     &lt;/WebDynprodataDO&gt;
         * 27   &lt;/DO&gt;
         * 28 &lt;/DataDefinitions&gt;
         * </pre>
         */
        // ------------------------------------------------------------------------

        // created validator
        IllegalValuesValidator illegalValidator = null;
        // user defined error
        String errorMessage = null;
        // validator name
        String name = null;
        // string of illegal values
        String illegalValues = null;
        // read name attribute of element IllegalValuesValidator
        name = element.getAttrString("name");
        // read all subelements of element IllegalValuesValidator
        Iterator iterator = element.getSubElements();
        // go through the subelements and continue if parameters are defined
        while (iterator.hasNext()) {
            // Subelement names are compared ignoring case against ErrorMessage and ILLEGAL_VALUES.
            // A repeated element overrides the earlier one.
            XMLElementIF subElement = (XMLElementIF) iterator.next();
            String elementValue = subElement.getName();
            if (elementValue.equalsIgnoreCase("ErrorMessage")) {
                // get error message
                errorMessage = subElement.getContentTrimmed();
            } else if (elementValue.equalsIgnoreCase(ILLEGAL_VALUES)) {
                // get illegal values
                illegalValues = subElement.getContentTrimmed();
            } else { // raise the exception if unknown element is defined.
                // Any other child stops the build before the mandatory checks below run.
                throw new WrongSyntaxException(subElement.getName(), "ErrorMessage");
            }
        }

        // validate the parameters
        if (name == null) {
            // The name is checked before the illegal values, so a declaration missing both reports
            // the name.
            throw new ValidatorBuilderException(MANDATORY_ELEMENTS, "name");
        }
        // Only presence is checked here. The comma separated text, for example
        // "1,2,3,4,5,6,7,8,9", is passed on unsplit.
        if (illegalValues == null) {
            throw new ValidatorBuilderException(MANDATORY_ELEMENTS, "illegalValues");
        }
        // create the validator
        illegalValidator = ValidatorFactory.createIllegalValuesValidator(name, illegalValues);
        // set localized error message
        if (errorMessage != null) {
            // Without an ErrorMessage element the validator keeps the message it was created with.
            illegalValidator.setErrorMessage(errorMessage);
        }
        return illegalValidator;
    }

    /**
     * @see ValidatorBuilderIF#getDeclarationName()
     * @return the tag name representing the validator
     */
    public String getDeclarationName() {
        // Used as the declaration name in the wrapped error message of buildValidator.
        return "IllegalValuesValidator";
    }
}
