package com.sap.sdt.tools.validate.validator;

import com.sap.sdt.tools.filter.PatternMatcherFactory;
import com.sap.sdt.tools.filter.PatternMatcherIF;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationTraceIF;

/**
 * Validates a value against a user defined wildcard.
 */
public class WildcardValidator extends AbstractValidator implements ValidationTraceIF
{
    // RCS file information
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/WildcardValidator.java#1 $";

    /**
     * Set once by the constructor and never changed; a null wildcard is passed to the matcher as
     * is.
     */
    private String wildCard = null;
    
    /**
     * instantiates the validator. 
     * 
     * @param		appliesTo		The name of the property the validator validates.
     * @param		wildCard the wildcard string which will be used to validate the value
     */
    public WildcardValidator(String appliesTo, String wildCard)
    {
        super(appliesTo);
        this.wildCard = wildCard;
    }

    /**
     * Checks if <code>value</code> matches the wildcard
     * 
     * @param value the value to be validated.
     * @return <code>true</code> if the value matches the wildcard, else <code>false</code>
     */
    public boolean validate(Object value) throws ValidationFailureException
    {
        PatternMatcherIF pm = null;
        try
        {
        	// A new matcher is created on every call, so no matcher state is shared between
        	// validations.
        	pm = PatternMatcherFactory.createPatternMatcher("default pattern matcher");
        }
        catch (NotImplementedException nie)
        {
        	// If no matcher can be created, the value counts as not matching; no exception reaches
        	// the caller.
        	trc.error(this.getClass(), "Cannot create pattern matcher object with the type: " +
            		"FilterConstants.PATTERN_MATCHER_TYPE_DEFAULT");
        	return false;
        }
        // The value must not be null, since toString is called on it before matching.
        return pm.match(value.toString(), getWildCard());
    }

	/**
	 * return the wildcard
	 * @return the wildcard string which will be used to validate the value
	 */
    public String getWildCard()
	{
		return ( this.wildCard );
	}

}
