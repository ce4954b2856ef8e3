package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.tools.validate.validator.RequiredFieldValidator;
import com.sap.sdt.tools.validate.validator.ValidatorFactory;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class RequiredFieldValidatorBuilder extends AbstractValidatorBuilder 
{
    // RCS file information
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/RequiredFieldValidatorBuilder.java#1 $";

    
    public RequiredFieldValidatorBuilder()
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
        String errorMessage           = null;
        Iterator iter                 = null;
        XMLElementIF subElem          = null;
        RequiredFieldValidator validator  = null;

        // Checked only after the loop, so sub element errors are reported before a missing name.
        name = element.getAttrString(ATTRIBUTE_NAME);

        iter = element.getSubElements();
        // ErrorMessage is the only allowed sub element, matched ignoring case; any other aborts
        // the build with WrongSyntaxException. Several ErrorMessage elements leave the last one.
        while (iter.hasNext())
        {
            subElem = (XMLElementIF)iter.next();
            if (subElem.getName().equalsIgnoreCase(ELEMENT_ERROR_MESSAGE_NAME))
            {
                errorMessage = subElem.getContentTrimmed();
            }
            else
            {
                throw new WrongSyntaxException( subElem.getName(), ELEMENT_ERROR_MESSAGE_NAME );
            }
        }
        if (name == null)
        {
            throw new ValidatorBuilderException(MANDATORY_ATTRIBUTES, ATTRIBUTE_NAME);
        }
        
        // No further settings are read, so the validator depends only on its name and the optional
        // message.
        validator= ValidatorFactory.createRequiredFieldValidator(name);
        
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
        return "RequiredFieldValidator";
    }
}
