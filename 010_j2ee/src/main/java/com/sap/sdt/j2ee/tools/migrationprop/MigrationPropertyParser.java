package com.sap.sdt.j2ee.tools.migrationprop;

import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;

import java.util.ArrayList;
import java.util.List;

/**
 * Supports the processing of the static and macro property values in the <i>Migration Controller</i> "components.property" file.
 * <p>Properties entries without macro expressions are treated as static values.
 * <p>Entry values that begin with a macro expression (<code>$</code>) are processed with the macro provider.
 * If the macro expression contains an array path (<code>[]</code>), the array is obtained via
 * <code>MacroProviderIF.getValues</code> and the value of each array element is added to the result list.
 * <pre>
 * $(path)                          Substituted by the macro provider as a single value.
 * $(arrayElementPath[])            One value for each array element.
 * $(arrayElementPath[]subPath)     One value of the sub path for each array element.
 * </pre>
 * 
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/MigrationPropertyParser.java#1 $
 */
public class MigrationPropertyParser implements MsgIdConstants
{
	/**	Version information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/MigrationPropertyParser.java#1 $";

    /**
     * This one list is cleared and returned by every process call. A caller must copy or consume
     * it before the next call.
     */
    private List<String> propertyValues;
    /** Empty string  */
    private static final String EMPTY = "";    
    /** The string used as an array identifier in the property file */
    private static final String SQUERE_BRACKETS = "[]";    
    /** Open bracket used to recognize macro expressions */
    private static final String OPEN_BRACKETS = "(";    
    /** Closed bracket used to recognize macro expressions */
    private static final String CLOSE_BRACKETS = ")";
    /** Macro start string */
    private static final String MACRO_START = "$";    
    private MacroProviderIF macroPorvider;
    
    /**
     * No method of this class changes this, so a missing array node yields no values instead of an
     * error.
     */
    private boolean ignoreArrayErrors = true;

    /**
     * C'tor - creates the parser and sets the macro provider that is used for macro processing.
     * @param macroPorvider a macro provider for the macro processing.
     */
    public MigrationPropertyParser(MacroProviderIF macroPorvider)
    {
        this.macroPorvider = macroPorvider;
        this.propertyValues = new ArrayList<String>();
    }
    
    /**
     * This method decides whether the migration controller property value is a macro defined via the Macro DSL or not.
     * <p>If the value does not begin with <code>$</code> symbol, it is returned unchanged as the only list element.
     * <p>If it is a macro command, the list with only one object is returned. The macro is obtained by 
     * the macro provider.  
     * <p>If it is an array structure command an object list is returned where each
     * of the list elements is an array element.
     *    
     * @param propertyValue The migration property string value.
     * @return The string list that contains the property value array. 
     * @throws MigrationPropertyException in case of inconsistence property value or macro processing exception.
     */
    public List<String> process(String propertyValue) throws MigrationPropertyException
    {
        propertyValues.clear();
        SDT.check(propertyValue != null || propertyValue.length() == 0, "The migration property value is null or empty.");
        // Only a leading '$' marks a macro. A '$' later in the value is left literal.
        if (propertyValue.startsWith(MACRO_START))
        {
            processPropetyValue(propertyValue);
        }
        else
        {
            // A plain value comes back unchanged as the only element.
            propertyValues.add(propertyValue);
        }
        return propertyValues;
    }
    
    /**
     * Analyzes the property value string that begins with <code>$</code> symbol and determines whether it is an array 
     * or its an immediate value.
     * @param propertyValue The migration property string value.
     * @throws MigrationPropertyException in case of inconsistence property value or macro processing exception.
     */    
    private void processPropetyValue(String propertyValue) throws MigrationPropertyException
    {
        String processValue;
        // Only the first '(' and the first ')' are used, so nested parentheses are not supported.
        // For example, "$(apps[]name)" gives "apps[]name".
        int openBracket = propertyValue.indexOf(OPEN_BRACKETS);
        int closeBracket = propertyValue.indexOf(CLOSE_BRACKETS);
        if (openBracket < closeBracket)
        {
            try 
            {
                processValue = propertyValue.substring(openBracket + 1, closeBracket);        
                // On the array branch, text outside the parentheses is dropped. The single-value
                // branch below keeps it.
                if (processValue.contains(SQUERE_BRACKETS))
                {
                    processArrayElement(processValue, processValue, macroPorvider);
                    
                }
                else
                {
                    // The whole original value is substituted, so text before '$(' or after ')'
                    // stays in the result.
                    String processedValue = MacroReader.substitute(propertyValue, macroPorvider);
                    propertyValues.add(processedValue);                    
                }
                
            }                
            catch (ParserException pe)
            {
                throw new MigrationPropertyException(MIG_PROP_002_CAN_NOT_MACROPROCESS, new String[] {propertyValue}, pe);
            }
        }
        else
        {
            // Reached when there is no '(' before the first ')', or when neither is present.
            throw new MigrationPropertyException(MIG_PROP_003_BAD_FORMAT, new String[] {propertyValue});
        }                
    }
    
    /**
     * Recursively parses the macro expression of type <pre>(arrayNodePath[]subPath)</pre> in the 
     * property value string and constructs their value in the property value list (<code>propertyValues</code>)
     * @param parentModelElementPath the array model element path
     * @param dataModelElementPath the property macro expression interpreer by the parser for a particular data model element of the array
     * @param localProvider local macro provider used to process next level of macros in the array.
     * @throws MigrationPropertyException
     */
    private void processArrayElement(String parentModelElementPath, String dataModelElementPath, MacroProviderIF localProvider) throws MigrationPropertyException
    {
        int arrayIndex = 0;    
        try
        {
            // The result must be greater than 0, so at least one character must come before "[]".
            // An expression that starts with "[]" adds nothing.
            if ((arrayIndex = dataModelElementPath.indexOf(SQUERE_BRACKETS)) > 0)
            {
                // The brackets stay in the array path. For "apps[]name", arrayIndex is 4, the
                // array path is "apps[]" and the sub path is "name".
                String arrayDataModelElement = dataModelElementPath.substring(0, arrayIndex + 2);
                String subElementPath = EMPTY;
                // When "[]" ends the expression, the sub path stays empty and each element's own
                // value is used.
                if (arrayIndex < dataModelElementPath.length() - 2)
                {
                    subElementPath = dataModelElementPath.substring(arrayIndex + 2);
                }
                MacroProviderIF.MacroIteratorIF loopIterator;
                try
                {
                    loopIterator = localProvider.getValues(arrayDataModelElement);
                } catch (DataModelException e)
                {
                    // Ignore missing data model element now
                    if (ignoreArrayErrors)
                    {
                        // The missing array is skipped silently, so the property can end up with
                        // an empty value list.
                        return;
                    }
                    else
                    {
                        throw e;
                    }
                }
                while (loopIterator.hasNext())
                {
                    MacroProviderIF localHandler = loopIterator.next();
                    // The bracketless array name matches the key that ArrayMacroValueIterator
                    // registers, so an empty sub path can still find the element's value.
                    addChildren(arrayDataModelElement.replace(SQUERE_BRACKETS, EMPTY), subElementPath, localHandler);   
                }   
            }
        }
        catch (DiagException exception)
        {
            // Lookup and iteration errors become children of a MigrationPropertyException.
            throw new MigrationPropertyException(exception);
        }
    }
    
    /**
     * Adds the value of an array element to the property value list (<code>propertyValues</code>),
     * or processes the next array level if the sub path contains another array.
     * @param parentModelElementPath the array model element path
     * @param dataModelElementPath the property macro expression interpreer by the parser for a particular data model element of the array
     * @param localProvider local macro provider used to process next level of macros in the array.
     * @throws MigrationPropertyException
     */
    private void addChildren(String parentModelElementPath, String dataModelElementPath, MacroProviderIF localProvider) throws MigrationPropertyException
    {
        try
        {
            // A further "[]" in the sub path recurses, using the current element's provider as the
            // next lookup scope.
            if (dataModelElementPath.contains(SQUERE_BRACKETS))
            {
                processArrayElement(parentModelElementPath, dataModelElementPath, localProvider);
            }
            else 
            {
                String value;
                if (dataModelElementPath != null && dataModelElementPath.length() > 0)
                {
                    // One value is added per element, in iteration order.
                    value = localProvider.getValue(dataModelElementPath, null);
                    propertyValues.add(value);
                }
                else
                {
                    // With no sub path, the element's own value is read under the array name
                    // without brackets.
                    value = localProvider.getValue(parentModelElementPath, null);
                    propertyValues.add(value);
                }
            }
            
        }
        catch (DiagException e)
        {
            throw new MigrationPropertyException(e);
        }
        
    }
}
