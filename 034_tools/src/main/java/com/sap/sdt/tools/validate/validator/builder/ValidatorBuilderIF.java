package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Objects implementing this interface are able to build one type of validators.
 */
public interface ValidatorBuilderIF
{
	// RCS file information
	static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/ValidatorBuilderIF.java#1 $";

    /**
     * Attribute holding the validator name; the builders treat a null value as missing.
     */
    static final String ATTRIBUTE_NAME                      = "name";
    /**
     * Read by AbstractValidatorBuilder after build and set on the built validator.
     */
    static final String ATTRIBUTE_APPLIES_TO                = "appliesTo";
    /**
     * Sub element holding the error message text, matched ignoring case by the builders.
     */
    static final String ELEMENT_ERROR_MESSAGE_NAME			= "ErrorMessage";

	/**
	 * builds the validator from an XML representation
	 * @param		element			the representation of an Validator in the validator definiton xml
	 * @return	the ValidatorIF
	 * @throws ValidatorBuilderException		if the destination element has an invalid format or unknown keywords
	 */
	public ValidatorIF buildValidator(XMLElementIF element) throws ValidatorBuilderException;
	
	
	/**
	 * return the name with which the builder's element is expected in the validator definition file.
	 * @return  the name of the elements
	 */
	public String getDeclarationName();

}
