package com.sap.sdt.util.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of macro-delegator to be used if some component determines 
 * a list of macros, which it will resolve, but all others are assumed to be 
 * handled by some other parts of the code (components). From the parsing point of view, this 
 * object is necessary since the macros are not checked during parsing time.
 * The components which delegate macro values provide for each macro the map class which
 * is used as value provider.
 */
public class SimpleMacroDelegator extends AbstractMacroDelegator
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/SimpleMacroDelegator.java#1 $";

	private Map<String, String> macros;
	private final SimpleMacroProvider localMacroProvider;
	private final MacroProviderIF macroProvider;

	public SimpleMacroDelegator(MacroProviderIF macroProvider)
	{		
		this.macroProvider = macroProvider;		
		macros = new HashMap<String, String>();
		// The local provider shares this map object, so entries put into it later are resolved
		// locally at once.
		localMacroProvider = new SimpleMacroProvider(macros);
	}
	
	public SimpleMacroDelegator(Map<String, String> macros, MacroProviderIF macroProvider)
	{		
		this.macroProvider = macroProvider;
		this.macros = macros;
		this.localMacroProvider = new SimpleMacroProvider(macros);
	}
	
	/**
	 * Returns the live map, not a copy; changes made through it affect delegation.
	 */
	public Map<String, String> getMacros() {
		return macros;
	}

	/**
	 * Both fields must point at the same map, or getDelegate would check one map and look up in
	 * another.
	 */
	public void setMacros(Map<String, String> macros) {
		this.macros = macros;
		localMacroProvider.setMacros(macros);
	}

	protected MacroProviderIF getDelegate(String name) {
		// Routing depends only on key presence. A key mapped to null still goes to the local
		// provider, which throws UnknownMacroException for it.
		return macros.containsKey(name) ? localMacroProvider : macroProvider;
	}
}
