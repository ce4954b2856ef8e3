package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.tools.validate.validator.ValidatorFactory;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomValidatorBuilder extends AbstractValidatorBuilder 
{
    // RCS file information
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/CustomValidatorBuilder.java#1 $";

    
    public CustomValidatorBuilder()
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
        String validatorClass         = null;
        String errorMessage           = null;
        Iterator iter                 = null;
        XMLElementIF subElem          = null;
        ArrayList argNames            = new ArrayList();
        ArrayList argValues           = new ArrayList();
        ValidatorIF validator         = null;

        // The name is read first but checked only after the sub elements, so an unknown sub
        // element is reported before a missing name.
        name = element.getAttrString(ATTRIBUTE_NAME);

        iter = element.getSubElements();
        // Sub element names are compared ignoring case. A repeated ErrorMessage or ValidatorClass
        // keeps the last one.
        while (iter.hasNext())
        {
            subElem = (XMLElementIF)iter.next();
            if (subElem.getName().equalsIgnoreCase(ELEMENT_ERROR_MESSAGE_NAME))
            {
                errorMessage = subElem.getContentTrimmed();
            }
            else if (subElem.getName().equalsIgnoreCase("ValidatorClass"))
            {
                validatorClass = subElem.getContentTrimmed();
            }
            else if (subElem.getName().equalsIgnoreCase("argument"))
            {
                // Names and values go into two lists in document order, so the i-th name pairs
                // with the i-th value; repeated names are all kept.
                argNames.add(subElem.getAttrString("name"));
                argValues.add(subElem.getAttrString("value"));
            }
            else
            {
                throw new WrongSyntaxException( subElem.getName(), ELEMENT_ERROR_MESSAGE_NAME + ", " + "ValidatorClass" );
            }
        }
        if (name == null)
        {
            throw new ValidatorBuilderException(MANDATORY_ATTRIBUTES, ATTRIBUTE_NAME);
        }
        if (validatorClass == null)
        {
            throw new ValidatorBuilderException(MANDATORY_ELEMENTS, "ValidatorClass");
        }
        
        int numArguments = argNames.size();

        // Without any argument elements the factory gets null for both arrays, not empty arrays.
        if (argNames.size() == 0)
        {
            validator = ValidatorFactory.createValidator(validatorClass, name, null, null);
        }
        else
        {
            validator = ValidatorFactory.createValidator(validatorClass, name, (String[])argNames.toArray(new String[numArguments]), (String[])argValues.toArray(new String[numArguments]));
        }
        // Without an ErrorMessage element the validator keeps whatever message it was created
        // with.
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
        return "CustomValidator";
    }
}
