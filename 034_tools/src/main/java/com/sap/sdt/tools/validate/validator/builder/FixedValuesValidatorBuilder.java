package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.tools.validate.validator.FixedValuesValidator;
import com.sap.sdt.tools.validate.validator.ValidatorFactory;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class FixedValuesValidatorBuilder extends AbstractValidatorBuilder 
{
    // RCS file information
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/FixedValuesValidatorBuilder.java#1 $";

    
    public FixedValuesValidatorBuilder()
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
        String possibleValues         = null;
        String errorMessage           = null;
        Iterator iter                 = null;
        XMLElementIF subElem          = null;
        FixedValuesValidator validator  = null;

        name = element.getAttrString(ATTRIBUTE_NAME);

        iter = element.getSubElements();
        // Allowed sub elements are ErrorMessage and knownValues, ignoring case; anything else
        // aborts the build, and a repeated element keeps its last content.
        while (iter.hasNext())
        {
            subElem = (XMLElementIF)iter.next();
            if (subElem.getName().equalsIgnoreCase(ELEMENT_ERROR_MESSAGE_NAME))
            {
                errorMessage = subElem.getContentTrimmed();
            }
            else if (subElem.getName().equalsIgnoreCase("knownValues"))
            {
                possibleValues = subElem.getContentTrimmed();
            }
            else
            {
                throw new WrongSyntaxException( subElem.getName(), ELEMENT_ERROR_MESSAGE_NAME + ", " + "KnownValues" );
            }
        }
        // The known values are checked before the name, so when both are missing the values are
        // the ones reported.
        if (possibleValues == null)
        {
            throw new ValidatorBuilderException(MANDATORY_ELEMENTS, "possibleValues");
        }
        if (name == null)
        {
            throw new ValidatorBuilderException(MANDATORY_ATTRIBUTES, ATTRIBUTE_NAME);
        }
        
        // The known values are handed over as the single trimmed text of the element; no splitting
        // happens here.
        validator= ValidatorFactory.createFixedValuesValidator(name, possibleValues);
        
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
        return "FixedValuesValidator";
    }
}
