package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * AbstractValidatorBuilder
 */
public abstract class AbstractValidatorBuilder implements ValidatorBuilderIF, MsgIdConstants
{	
    // RCS file information
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/AbstractValidatorBuilder.java#1 $";

    /**
     * builds the validator from an XML representation
     *
     * @param		element			the representation of an Validator in the validator definiton xml
     *
     * @return	the ValidatorIF 
     *
     * @throws	ValidatorBuilderException		
     */
    public ValidatorIF buildValidator(XMLElementIF element) throws ValidatorBuilderException
    {
		// The subclass builds the validator from its sub elements first; only then is appliesTo
		// read from the element and set, so subclasses never set it themselves.
		ValidatorIF builtValidator = null;
        String appliesTo = null;
        
		try
        {
            builtValidator = build(element);
            appliesTo = element.getAttrString(ATTRIBUTE_APPLIES_TO);
            // appliesTo is passed on as read; its presence is not checked here.
            builtValidator.setAppliesTo( appliesTo );
            return builtValidator;
        }
        catch (Exception e)
        {
            // A ValidatorBuilderException passes through unchanged. Any other exception, including
            // the DiagException subclasses thrown by build, is wrapped with id 004 and the
            // declaration name as parameter.
            if (e instanceof ValidatorBuilderException)
            {
                throw (ValidatorBuilderException)e;
            }
            throw new ValidatorBuilderException(MSG + "004", new String[]{ this.getDeclarationName() }, e);
        }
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
    public abstract ValidatorIF build(XMLElementIF element) throws DiagException;
}
