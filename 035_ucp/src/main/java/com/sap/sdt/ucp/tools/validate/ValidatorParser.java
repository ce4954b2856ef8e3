/*
 * Builds a ValidatorContainer from an XML element. parse walks the element's direct children and
 * hands each one named "validators" (any letter case) to parseValidators. parseValidators builds a
 * validator for each child whose name the builder factory knows, and adds it to the shared
 * container through updateMap. A builder failure propagates as ValidatorBuilderException. The
 * class keeps no state.
 */
package com.sap.sdt.ucp.tools.validate;

import com.sap.sdt.tools.validate.validator.builder.ValidatorBuilderException;
import com.sap.sdt.tools.validate.validator.builder.ValidatorBuilderFactory;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * The parser for Validators.
 * @see com.sap.sdt.ucp.tools.validate
 */
public class ValidatorParser implements ValidateTraceIF {

    /** RCS Id */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/validate/ValidatorParser.java#1 $";

	public static final String VALIDATORS_ELEMENT_NAME = "validators";

    private ValidatorParser() {
    }

    public static ValidatorContainer parse(XMLElementIF element) throws ValidatorBuilderException {

        ValidatorContainer container = new ValidatorContainer();
        Iterator it = element.getSubElements();
        ValidatorBuilderFactory factory = ValidatorBuilderFactory.getInstance();
        while (it.hasNext()) {
            XMLElementIF subElement = (XMLElementIF) it.next();
            // Several "validators" sections may appear, and all of them fill the same container;
            // other children are ignored.
            if (VALIDATORS_ELEMENT_NAME.equalsIgnoreCase(subElement.getName())) {
                parseValidators(subElement, container, factory);
        	}  
        }
        return container;
    }

    private static void parseValidators(
        XMLElementIF element,
        ValidatorContainer container,
        ValidatorBuilderFactory factory)
        throws ValidatorBuilderException {

        Iterator it = element.getSubElements();
		String name = null;
        while (it.hasNext()) {
            XMLElementIF subElement = (XMLElementIF) it.next();
			name = subElement.getName();
			// Children with names the factory does not know are skipped without any error or
			// trace.
			if(factory.isKnownBuilderName(name)) {
				ValidatorIF validator = factory.createValidatorBuilder(name).buildValidator(subElement);
				container.updateMap(validator);
			}  
        }
    }
}
