/*
 * Evaluates macros by name for the macro readers. Five built-in names are handled directly; other
 * names are looked up in a static registry of SingleMacroIF instances that code in the package can
 * extend. getValue and hasArguments check names in the same order, built-ins first, and both
 * report an unknown name with UnknownMacroException. Arguments arrive as strings and results go
 * back as strings, so the numeric built-ins parse their arguments and format their results.
 */
package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.SAPVersion;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class DefaultMacro implements MsgIdConstants {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/DefaultMacro.java#2 $";

    public static String getValue(String name, String[] args)
    throws ParserException {
        if (name.equals("MAX")) { //$NON-NLS-1$
            return doMaximum(args);
        }
        if (name.equals("MIN")) { //$NON-NLS-1$
            return doMinimum(args);
        }
        if (name.equals("SUBSTR")) { //$NON-NLS-1$
            return doSubStr(args);
        }
        if (name.equals("FILE")) { //$NON-NLS-1$
            return doFile(args);
        }
        if (name.equals("SAPRELCMP")) { //$NON-NLS-1$
            return doSAPRelCmp(args);
        }
        // Registered macros are consulted only after the built-in names, and their failures other
        // than ParserException are wrapped under PPARSE0008.
        SingleMacroIF macro = getRegisteredMacro(name);
        if (macro != null) {
            try {
                return macro.getValue(args);
            } catch (ParserException e) {
                throw e;
            } catch (DiagException e) {
                throw new ParserException(PPARSE0008, e);
            }
        }
        throw new UnknownMacroException(name);
    }

    /**
     * Macros registered in addition to the built-in ones, by name.
     */
    private static Map<String, SingleMacroIF> registeredMacros = new HashMap<String, SingleMacroIF>();

    /**
     * Registers a macro that is known to every macro reader, like the built-in ones.
     * A macro registered under a built-in name is never used; a macro registered
     * under the name of a registered one replaces it.
     */
    static void registerMacro(SingleMacroIF macro) {
        // Access to the static map is synchronized on the map itself, so registration and lookup
        // from several threads see a consistent map.
        synchronized (registeredMacros) {
            registeredMacros.put(macro.getName(), macro);
        }
    }

    private static SingleMacroIF getRegisteredMacro(String name) {
        synchronized (registeredMacros) {
            return registeredMacros.get(name);
        }
    }

    public static String hasArguments(String name)
    throws ParserException {
        // Built-in names answer the empty string; other names get the answer of the registered
        // macro.
        if (   !(name.equals("MAX"))  //$NON-NLS-1$
            && !(name.equals("MIN")) //$NON-NLS-1$
            && !(name.equals("SUBSTR")) //$NON-NLS-1$
            && !(name.equals("FILE")) //$NON-NLS-1$
            && !(name.equals("SAPRELCMP"))) { //$NON-NLS-1$
            SingleMacroIF macro = getRegisteredMacro(name);
            if (macro == null) {
                throw new UnknownMacroException(name);
            }
            try {
                return macro.hasArguments();
            } catch (ParserException e) {
                throw e;
            } catch (DiagException e) {
                throw new ParserException(PPARSE0008, e);
            }
        }
        return ""; //$NON-NLS-1$
    }

    private static String doMaximum(String[] args)
    throws ParserException {
        // i is declared outside the try so the catch can name the argument that failed to parse.
        // Results use Double.toString, so MAX(3, 10, 2.5) gives "10.0", not "10".
        int i=0;
        try {
            double current=Double.parseDouble(args[0]);
            for (i=1; i<args.length; i+=1) {
                double next = Double.parseDouble(args[i]);
                if (next>current) {
                    current = next;
                }
            }
            return Double.toString(current);
        } catch (NumberFormatException e) {
            throw new InvalidArgTypeException("MAX", args[i]); //$NON-NLS-1$
        }
    }

    private static String doMinimum(String[] args)
    throws ParserException {
        int i=0;
        try {
            // Works as doMaximum with the comparison reversed: MIN(3, 10, 2.5) gives "2.5".
            double current=Double.parseDouble(args[0]);
            for (i=1; i<args.length; i+=1) {
                double next = Double.parseDouble(args[i]);
                if (next<current) {
                    current = next;
                }
            }
            return Double.toString(current);
        } catch (NumberFormatException e) {
            throw new InvalidArgTypeException("MIN", args[i]); //$NON-NLS-1$
        }
    }

    private static String doSubStr(String[] args)
    throws ParserException {
        int arg1,arg2,nargs=args.length;
        // Index arguments follow String.substring, a start and an exclusive end: SUBSTR(abcdef, 2)
        // gives "cdef" and SUBSTR(abcdef, 2, 4) gives "cd". Indexes outside the string raise
        // msg.parse.0050 with the values used.
        if (nargs==2||nargs==3) {
            try {
                arg1 = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                throw new InvalidArgTypeException("SUBSTR", args[1]); //$NON-NLS-1$
            }
            if (nargs==2) {
                try {
                    return args[0].substring(arg1);
                } catch (IndexOutOfBoundsException e) {
                    throw new ParserException("msg.parse.0050", //$NON-NLS-1$
                        new JavaException(e),
                        new String[] { args[0],Integer.toString(arg1) });
                }
            }
            try {
                arg2 = Integer.parseInt(args[2]);
            } catch (NumberFormatException e) {
                throw new InvalidArgTypeException("SUBSTR", args[2]); //$NON-NLS-1$
            }
            try {
                return args[0].substring(arg1,arg2);
            } catch (IndexOutOfBoundsException e) {
                throw new ParserException("msg.parse.0050", //$NON-NLS-1$
                    new JavaException(e),
                    new String[] { args[0],Integer.toString(arg1),
                        Integer.toString(arg2) });
            }
        }
        throw new WrongNumberArgsException("SUBSTR", args.length, "2 or 3"); //$NON-NLS-1$
    }

    private static String doFile(String[] args)
    throws ParserException {
        if (args.length!=2) {
            throw new ParserException("msg.parse.0051"); //$NON-NLS-1$
        }
        // Joins the two path parts with the platform separator, so FILE(dir, a.txt) gives
        // "dir/a.txt" on Unix-like systems and "dir\a.txt" on Windows.
        return args[0]+File.separatorChar+args[1];
    }

    private static String doSAPRelCmp(String[] args)
    throws ParserException {
        if (args.length!=2) {
            throw new WrongNumberArgsException("SAPRELCMP",args.length,2); //$NON-NLS-1$
        }
        try {
            // Both arguments are parsed as SAPVersion and the result of compare is returned as a
            // decimal string; a version that fails to parse raises msg.parse.0050.
            SAPVersion vers1 = new SAPVersion(args[0]);
            return Integer.toString(vers1.compare(new SAPVersion(args[1])));
        } catch (DiagException e) {
            throw new ParserException("msg.parse.0050",new JavaException(e)); //$NON-NLS-1$
        }
    }

}
