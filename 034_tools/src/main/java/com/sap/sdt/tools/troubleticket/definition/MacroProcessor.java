/*
 * Expands macros of the form "${TYPE}(argument)" inside a string, replacing each with the result
 * of the Macro registered under TYPE. Nested macros in an argument are expanded first. Unknown
 * types become an empty string.
 */
package com.sap.sdt.tools.troubleticket.definition;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacroProcessor
{
	/**
	 * Type names are letters and underscores only, so "${P1}(x)" is not recognised.
	 */
	private static final Pattern MACRO_TYPE_PATTERN = Pattern.compile("\\$\\{([_\\p{Alpha}]+)\\}");
	/**
	 * The greedy group 2 runs to the last ')' in the string.
	 */
	private static final Pattern MACRO_PATTERN = Pattern.compile("\\$\\{([_\\p{Alpha}]+)\\}\\((.*)\\)");
	
	public MacroProcessor()
	{
	}

	public String process(String line)
	{
		String macro;
		// Stops when no macro type is left, or when the first one has unbalanced parentheses such
		// as "${PROP}(a", which is then left in the text.
		while ((macro = getMacroString(line)) != null)
		{
			// String.replace substitutes every occurrence of the same macro text at once.
			line = line.replace(macro, processMacroString(macro));
		}
		return line;
	}

	private boolean checkSingleMacro(String macro)
	{
		// True when the macro's argument contains no further macro.
		String str = getMacroString(macro);
		return (getMacroString(parseMacroStringValue(str)) == null);
	}

	private String parseMacroStringValue(String macro)
	{
		Matcher m = MACRO_PATTERN.matcher(macro);
		 if (m.find())
		 {
		    return m.group(2);
		 }
		 else
		 {
		    return "";
		 }	    
	}

	private String parseMacroStringType(String macro)
	{
	    Matcher m = MACRO_PATTERN.matcher(macro);
	    if(m.find())
	    {
	    	return m.group(1);
	    }
	    else
	    {
	    	return "";
	    } 
	}

	// Returns the first macro type in the line followed by its balanced parenthesised argument.
	private String getMacroString(String line)
	{
		// The scan starts just after the type token and stops once the parentheses balance. For
		// example, "${PROP}(a(b))c" yields "${PROP}(a(b))". A type at the end of the line is
		// returned on its own, and it later expands to an empty string.
		StringBuilder value = new StringBuilder();
		String type;

		Matcher m = MACRO_TYPE_PATTERN.matcher(line);
		if (m.find())
		{
			type = m.group();
		} else
		{
			return null;
		}

		char remainingLine[] = line.substring(m.end()).toCharArray();
		LinkedList<Character> parenthesisStack = new LinkedList<Character>();
		for (Character ch : remainingLine) 
		{
			value.append(ch);
			if (ch.equals('('))
			{
				parenthesisStack.addLast(ch);
			}
			if (ch.equals(')') && parenthesisStack.getLast().equals('('))
			{
				parenthesisStack.removeLast();
			}
			if (parenthesisStack.isEmpty())
			{
				break;
			}			
		}

		if (parenthesisStack.isEmpty() == false)
		{
			return null;
		}

		return type + value.toString();
	}

	private String evaluateMacroString(String macro)
	{
		String type = parseMacroStringType(macro);
		String value = parseMacroStringValue(macro);
		// Unknown types, including the empty type returned when the pattern does not match,
		// evaluate to an empty string.
		if (Macro.valueOf(type) != null)
		{
			String evaluatedMacro = Macro.valueOf(type).process(value);
			return evaluatedMacro;
		} else
		{
			return "";
		}
	}

	private String processMacroString(String line)
	{
		String macro = getMacroString(line);
		String macroBase = macro;
		String value = parseMacroStringValue(macro);
		String eval = null;
		boolean changed = false;

		// Example: with properties k=x and x=y, "${PROP}(${PROP}(k))" first expands the inner
		// macro to "x", rewrites the macro as "${PROP}(x)", and then evaluates it to "y".
		if (! checkSingleMacro(macro))
		{
			changed = true;
			eval = processMacroString(value);
		}

		if (changed)
		{
			macro = macro.replace(value, eval);
		} 

		eval = evaluateMacroString(macro);
		line = line.replace(macroBase, eval);

		// Any further complete macro left in the line, including one produced by an expansion, is
		// handled by recursion.
		if (getMacroString(line) != null)
		{
			line = processMacroString(line);
		}

		return line;
	}
}
