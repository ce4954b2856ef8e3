package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.tools.validate.validator.SdtFileValidator;
import com.sap.sdt.tools.validate.validator.ValidatorFactory;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class SdtFileValidatorBuilder extends AbstractValidatorBuilder 
{
    // RCS file information
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/SdtFileValidatorBuilder.java#1 $";

    
    public SdtFileValidatorBuilder()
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
        Iterator iter                 = null;
        XMLElementIF subElem          = null;
        SdtFileValidator validator      = null;

        // Checked only after the loop, so sub element errors are reported before a missing name.
        name = element.getAttrString(ATTRIBUTE_NAME);

        iter = element.getSubElements();
        // Allowed are ErrorMessage and Type, ignoring case; any other sub element aborts the
        // build, and a repeated one keeps its last content.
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
            else
            {
                throw new WrongSyntaxException( subElem.getName(), ELEMENT_ERROR_MESSAGE_NAME + ", " + "Type" );
            }
        }
        if (name == null)
        {
            throw new ValidatorBuilderException(MANDATORY_ATTRIBUTES, ATTRIBUTE_NAME);
        }
        
        validator= null;
        // Type is optional here. When given, it is converted by SdtFileValidator.typeFromString,
        // not the DataTypeValidator one, so the accepted type names are those of the file
        // validator.
        if (type == null)
        {
            validator= ValidatorFactory.createSdtFileValidator(name);
        }
        else
        {
            validator= ValidatorFactory.createSdtFileValidator(name, SdtFileValidator.typeFromString(type));
        }
        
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
        return "SdtFileValidator";
    }
}
