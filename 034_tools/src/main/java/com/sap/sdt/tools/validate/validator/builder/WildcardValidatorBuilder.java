package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.tools.validate.validator.ValidatorFactory;
import com.sap.sdt.tools.validate.validator.WildcardValidator;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * This class implements a ValidatorBuilder for ValidatorIF instances build up from a
 * WildcardValidator. 
 */
public class WildcardValidatorBuilder extends AbstractValidatorBuilder {
  
  /**
   * Creates a ValidatorIF from an XML element.
   * @param element the element.
   * @return the ValidatorIF.
   * @throws DiagException thrown if a diag exception occurs.
   */
  @Override
  public ValidatorIF build(XMLElementIF element) throws DiagException {
    // Get attributes:
    String name = null;
    String wildcard = null;
    String errorMessage = null;
    name = element.getAttrString("name");
    // Process sub elements:
    Iterator iterator = element.getSubElements();
    // Sub element names match case-insensitively. A repeated ErrorMessage or Wildcard overwrites
    // the earlier one, so the last occurrence wins.
    while(iterator.hasNext()) {
      XMLElementIF subElem = (XMLElementIF)iterator.next();
      
      if(subElem.getName().equalsIgnoreCase("ErrorMessage")) {        
        errorMessage = subElem.getContentTrimmed();
      } else if(subElem.getName().equalsIgnoreCase("Wildcard")) {
        wildcard = subElem.getContentTrimmed();
      } else {
	// Any other sub element aborts the build. The second argument lists the names that are
	// accepted.
	throw new WrongSyntaxException(subElem.getName(),
				       "ErrorMessage, Wildcard");
      }
    }
    
    // Check parameters:
    if(wildcard == null) {
      // Wildcard is checked before name, so when both are missing the wildcard error is the one
      // reported.
      throw new ValidatorBuilderException("msg.tools.validate.validator."+
                                          "builder.002",
                                          "wildcard");
    }
    if(name == null) {
      throw new ValidatorBuilderException("msg.tools.validate.validator."+
                                          "builder.003",
                                          "name");
    }
    
    // Create Validator:
    WildcardValidator validator = null;
    validator = ValidatorFactory.createWildcardValidator(name, 
						    wildcard);
    // ErrorMessage is optional. Without it the validator is returned exactly as the factory
    // created it.
    if(errorMessage != null) {
      validator.setErrorMessage(errorMessage);
    }
    return(validator); 
  }
  
  /**
   * Gets the declaration name of the element created by the builder.
   * @return the declaration name.
   */
  public String getDeclarationName() {
    return("WildcardValidator");
  }
  
  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/WildcardValidatorBuilder.java#1 $";
}
