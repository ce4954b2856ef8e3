/*
 * Wraps another macro provider and puts the built-in functions of VariableTemplateProcessor in
 * front of it. Each lookup first asks whether the name is built in; if so it is answered locally,
 * and otherwise it is passed through unchanged. Multi-value lookups always go straight to the
 * wrapped provider.
 */
package com.sap.sdt.ucp.tools;

import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.AbstractMacroProvider;
import com.sap.sdt.util.parse.MacroProviderIF;

public class TemplatesMacroprocessor extends AbstractMacroProvider implements ToolsTraceIF
    {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/TemplatesMacroprocessor.java#1 $";

    /**
     * Must be non-null for any name that is not built in, since those calls dereference it.
     */
    private MacroProviderIF macroHandler = null;
    
    public TemplatesMacroprocessor(MacroProviderIF macroHandler)
        {
        this.macroHandler = macroHandler;
        }
    /**
     * get the values of the given macro from the wrapped macro handler
     */
    public MacroProviderIF.MacroIteratorIF getValues(String name) throws DiagException 
        {
        return macroHandler.getValues(name);
        }

    /**
     * Get the X-value() for this combination of args.
     */
    public String getValue(String name, String[] args) throws DiagException 
        {
        // Built-in names take precedence, so a wrapped macro with the same name, such as
        // HOST_NAME, is never reached.
        if (VariableTemplateProcessor.handles(name))
            {
            return VariableTemplateProcessor.processTemplete(name, args);
            }
        else 
            {
            return macroHandler.getValue(name, args);
            }
        }
    
    public Object getObjectValue(String name, String[] args) throws DiagException 
        {
        ToolsTraceIF.trc.debug(this.getClass(), "Entering getObjectValue() in :"+this.getClass());
        if (VariableTemplateProcessor.handles(name))
            {
            // Built-in names yield a String even through the object lookup.
            return VariableTemplateProcessor.processTemplete(name, args);
            }
        else if (macroHandler instanceof MacroHandler)
            {
            ToolsTraceIF.trc.debug(this.getClass(), "Exiting getObjectValue() in :"+this.getClass());
            // Only a MacroHandler can return a non-string object; other providers fall back to
            // their string value below.
            return ((MacroHandler)macroHandler).getObjectValue(name, args);
            }
        else
        	{
            ToolsTraceIF.trc.debug(this.getClass(), "Exiting getObjectValue() in :"+this.getClass());
            return macroHandler.getValue(name, args);
        	}
        }
    
    /**
     * check whether arguments are expected
     */
    public String hasArguments(String name) throws DiagException 
        {
        // Built-in names are answered from the function table; all others by the wrapped handler.
        if (VariableTemplateProcessor.handles(name))
            {
            return VariableTemplateProcessor.hasArguments(name);
            }
        return macroHandler.hasArguments(name);
        }

    /**
     * check whether a parametrized macro should expand
     */
    public boolean expandRecursively(String name) 
        {
        // Always false, so no macro, parametrized or not, is expanded recursively through this
        // provider.
        return false;
        }
    }
