package com.sap.sdt.server.core.config;

import com.sap.sdt.util.parse.AbstractMacroProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * MacroProvider implementation.
 * 
 */
public class MacroProvider extends AbstractMacroProvider {

    /**
     * Create this MacroProvider.
     */
    MacroProvider() {
        super();

        // The map starts empty, so getValue returns null for a name never added.
        values = new HashMap<String, String>();
    }

    /**
     * Returns the value stored for the given macro name; arguments are ignored.
     */
    public String getValue(String key, String[] params) {
        return values.get(key);
    }

    /**
     * Macros of this provider take no arguments.
     */
    public String hasArguments(String key) {
        return null;
    }
    
    /**
     * Macro values are never expanded recursively.
     */
    public final boolean expandRecursively(String key) {
        // Final, so subclasses cannot turn on recursive expansion.
        return false;
    }

    /**
     * Add a macro name-value pair
     * 
     * @param key
     *            name of the macro
     * @param value
     *            value of the macro
     */
    public void addValue(String key, String value) {
        // Adding an existing name replaces its value; the last value added wins.
        values.put(key, value);
    }

    /**
     * all macros stored in this MacroProvider are in this hash map
     */
    private Map<String, String> values = null;
}
