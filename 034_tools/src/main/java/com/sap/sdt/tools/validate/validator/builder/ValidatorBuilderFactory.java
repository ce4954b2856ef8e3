package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.validate.ValidationTraceIF;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a factory for <code>ValidatorBuilder</code> classes. 
 */
public final class ValidatorBuilderFactory implements ValidationTraceIF, MsgIdConstants
{
    // RCS file information
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/ValidatorBuilderFactory.java#1 $";

    /** the known builders */
    public static Class[] VALIDATOR_BUILDERS = new Class[]
    {
        DataTypeValidatorBuilder.class
        ,RangeValidatorBuilder.class
        ,SdtFileValidatorBuilder.class
        ,FixedValuesValidatorBuilder.class
        ,RequiredFieldValidatorBuilder.class
        ,WildcardValidatorBuilder.class
        ,CustomValidatorBuilder.class
        ,IllegalValuesValidatorBuilder.class
	};
    
	/**
	 * Created lazily on the first getInstance call; getInstance is synchronized, so only one
	 * instance is built.
	 */
	private static ValidatorBuilderFactory instance = null;

	// a Map  name -> instance 
	protected Map builders = null;
	

    /**
     * Private, so the only instance comes from getInstance, and the map is filled during
     * construction.
     */
    private ValidatorBuilderFactory() 
    {
		this.initializeBuilders();
    }

	
    /**
     * Returns the instance of the <code>ValidatorBuilderFactory</code> or creates an instance and returns it.
     *
     * @return the instance of the <code>ValidatorBuilderFactory</code>
     */
	public static final synchronized ValidatorBuilderFactory getInstance()
    {
		if (instance == null)
        {
			instance = new ValidatorBuilderFactory();
		}
		return (instance);
	}


    /**
     * Returns an instance of <code>ValidatorBuilderIF</code>
     *
     * @param		declarationName			the name by which the builder will be referenced from the definition of the properties
     *
     * @return	an instance of <code>ValidatorBuilderIF</code>
     */
    public ValidatorBuilderIF createValidatorBuilder( String declarationName ) throws ValidatorBuilderException
    {
		if (!(this.builders.containsKey(declarationName)))
        {
			// the specified ValidatorBuilder does not exist.
			throw new ValidatorBuilderException(CANNOT_FIND_BUILDER, declarationName);
		}
		// Returns the shared builder registered under the name, not a new one, so builders must
		// keep no state between builds. Lookup is exact and case-sensitive.
		return (ValidatorBuilderIF) this.builders.get(declarationName);
    }

    
	/**
	 * returns <code>true</code> if the given name refers to a known builder. 
	 * 
	 * @param		declarationName			the name by which the builder will be referenced from the definition of the properties
	 * @return	<code>true</code> if the given name refers to a known builder, else <code>false</code>.
	 */
    public boolean isKnownBuilderName(String declarationName)
    {
        return builders.containsKey( declarationName );
    }
    
    
    /**
     * registers the ValidatorBuilders defined in VALIDATOR_BUILDERS
     */
    public void initializeBuilders()
    {
        ValidatorBuilderIF aValidatorBuilder = null;
        // A new map replaces the old one, so calling this again drops builders added by
        // registerValidatorBuilder.
        this.builders = new HashMap();
        Class builderClass = null;
        Object oBuilder = null;

        // Builders are put in array order; if two report the same declaration name, the later one
        // wins.
        for (int i = 0; i < VALIDATOR_BUILDERS.length; i++)
        {
            builderClass = VALIDATOR_BUILDERS[ i ];
            try
            {
                // Each class needs a public no-argument constructor. A class that fails to
                // instantiate or is not a ValidatorBuilderIF is traced and skipped, and the
                // factory is still created without it.
                oBuilder = builderClass.newInstance();
                if (!(oBuilder instanceof ValidatorBuilderIF))
                {
                    trc.error(this.getClass(), "BuilderClass {0} cannot be processed. It must subclass ValidatorBuilderIF.", builderClass);
                }
                else
                {
                    aValidatorBuilder = (ValidatorBuilderIF)oBuilder;
                    // add ValidatorBuilder mapped on its name
                    builders.put(aValidatorBuilder.getDeclarationName(), aValidatorBuilder);
                }
            }
            catch (Exception e)
            {
                trc.error(this.getClass(), "BuilderClass {0} cannot be instantiated. Make sure the class defines the default constructor."
                    ,builderClass
                    ,new JavaException(e));
            }
        }
    }

    
    /**
     * registers the given <code>ValidatorBuilder</code> at the builders map.
     * 
     * @param validatorBuilder - the <code>ValidatorBuilder</code> to register
     */
    public void registerValidatorBuilder(ValidatorBuilderIF validatorBuilder)
    {
        // An existing builder with the same declaration name is replaced.
        builders.put(validatorBuilder.getDeclarationName(), validatorBuilder);
    }
}
