/*
 * Turns an XML validator declaration into a range validator. build reads the name attribute, then
 * walks the sub-elements to collect the error message, type, minimum and maximum. It checks the
 * mandatory parts, creates the validator through ValidatorFactory, then sets the bounds and any
 * error message. The inherited buildValidator calls build, sets appliesTo from the element, and
 * wraps any exception other than a ValidatorBuilderException.
 */
package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.tools.validate.validator.DataTypeValidator;
import com.sap.sdt.tools.validate.validator.RangeValidator;
import com.sap.sdt.tools.validate.validator.ValidatorFactory;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class RangeValidatorBuilder extends AbstractValidatorBuilder 
{
    // RCS file information
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/RangeValidatorBuilder.java#1 $";

    
    public RangeValidatorBuilder()
    {
        super();
    }

    
    /**
     * builds the validator from an XML representation
     *
     * @param		element			the representation of an Validator in the validator definiton xml
     *
     * @return	the ValidatorIF 
     *
     * @throws DiagException      if the element has an invalid format or unknown keywords or if a required
     *                            attribute is missing
     */
    public ValidatorIF build(XMLElementIF element) throws DiagException
    {
        String name                   = null;
        String type                   = null;
        String errorMessage           = null;
        String minimumValue           = null;
        String maximumValue           = null;
        Iterator iter                 = null;
        XMLElementIF subElem          = null;
        RangeValidator validator      = null;

        name = element.getAttrString(ATTRIBUTE_NAME);

        iter = element.getSubElements();
        // Sub-element names are compared ignoring case, and a repeated element overwrites the
        // earlier value, so the last one wins.
        while (iter.hasNext())
        {
            subElem = (XMLElementIF)iter.next();
            if (subElem.getName().equalsIgnoreCase(ELEMENT_ERROR_MESSAGE_NAME))
            {
                errorMessage = subElem.getContentTrimmed();
            }
            else if (subElem.getName().equalsIgnoreCase("Type"))
            {
                type = subElem.getContentTrimmed();
            }
            else if (subElem.getName().equalsIgnoreCase("MinimumValue"))
            {
                minimumValue = subElem.getContentTrimmed();
            }
            else if (subElem.getName().equalsIgnoreCase("MaximumValue"))
            {
                maximumValue = subElem.getContentTrimmed();
            }
            else
            {
                // Any other sub-element stops the whole build; the message lists the four accepted
                // names.
                throw new WrongSyntaxException( subElem.getName(), ELEMENT_ERROR_MESSAGE_NAME + ", " 
                                                + "Type" + ", "
                                                + "MinimumValue" + ", "
                                                + "MaximumValue" );
            }
        }
        // Both bounds are checked before the name, so an element missing the name and a bound
        // reports the missing bounds first.
        if ((minimumValue == null) || (maximumValue == null))
        {
            throw new ValidatorBuilderException(MANDATORY_ELEMENTS, "minimumValue, maximumValue");
        }
        if (name == null)
        {
            throw new ValidatorBuilderException(MANDATORY_ATTRIBUTES, ATTRIBUTE_NAME);
        }
        
        validator= null;
        // Without a Type element the one-argument factory method is used; otherwise the type text
        // first goes through DataTypeValidator.typeFromString.
        if (type == null)
        {
            validator = ValidatorFactory.createRangeValidator(name);
        }
        else
        {
            validator = ValidatorFactory.createRangeValidator(name, DataTypeValidator.typeFromString(type));
        }
        // The bounds are passed as the trimmed strings from the XML; build neither parses nor
        // compares them.
        validator.setMinimumValue(minimumValue);
        validator.setMaximumValue(maximumValue);

        if (errorMessage != null)
        {
            validator.setErrorMessage(errorMessage);
        }
        return validator;
    }


    /**
     * returns the name with which the builder's element is expected in the validator definition file.
     * 
     * @return  the name of the elements
     */
    public String getDeclarationName()
    {
        // ValidatorBuilderFactory stores this builder under this name, so it must match the
        // element name used in the definition file.
        return "RangeValidator";
    }
}
