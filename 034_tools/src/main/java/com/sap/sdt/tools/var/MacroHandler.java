package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.AbstractMacroProvider;
import com.sap.sdt.util.parse.InvalidArgTypeException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.UnknownMacroException;
import com.sap.sdt.util.parse.WrongNumberArgsException;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableKeyIF;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableKeyIF;

/**
 * Resolves macro names to variable values. The handlers are searched in array order, and the first
 * handler that knows a name wins.
 */
public class MacroHandler extends AbstractMacroProvider
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/MacroHandler.java#1 $";
    
    public final static String STRING_PAIR_LEFT = "LEFT";
    public final static String STRING_PAIR_RIGHT = "RIGHT";

    private VariableHandlerReadIF[] handler;

    /**
     * A single handler is wrapped in a one-element array, so the lookup code only has to deal with
     * arrays.
     */
    public MacroHandler(VariableHandlerReadIF handler)
    {
        this.handler = new VariableHandlerReadIF[1];
        this.handler[0] = handler;
    }
    public MacroHandler(VariableHandlerReadIF[] handler)
    {
        // The caller's array itself is kept, not a copy, so later changes to it change the lookup.
        this.handler = handler;
    }
    /**
     * @see MacroProviderIF#getValue(String, String[])
     */
    public String getValue(String name, String[] args) throws DiagException
    {
        VariableReadIF var = getVariable(name);
        int passedNumberArgs = (args == null)? 0 : args.length;
        // The argument count is checked before any branch reads args[0]. For example, a StringPair
        // always arrives here with exactly one argument.
        int expectedNumberArgs = getNumberArgs(var);
        if(passedNumberArgs != expectedNumberArgs)
            throw new WrongNumberArgsException(name, passedNumberArgs, expectedNumberArgs);
        
        // The branches match the strings returned by each class's getType(), not class names. For
        // example, SdtFileVariable reports "FileVariable".
        if(var.getType().equals("StringVariable"))
        {
        	return ((StringVariable)var).getStringValue();
        }
        else if(var.getType().equals("StringPair"))
        {
            // LEFT and RIGHT are matched ignoring case, so "left" also selects the left string.
            if(STRING_PAIR_LEFT.equalsIgnoreCase(args[0]))
                return ((StringPairVariable)var).getStringPairValue().getLeft();
            else if(STRING_PAIR_RIGHT.equalsIgnoreCase(args[0]))
                return ((StringPairVariable)var).getStringPairValue().getRight();
            else
            {
            	// the argument can only have the value LEFT or RIGHT
            	String expectedToken = STRING_PAIR_LEFT + "," + STRING_PAIR_RIGHT;
                throw new WrongSyntaxException(args[0], expectedToken);
            }
        }
        else if(var.getType().equals("StringArray"))
        {
            // Throw InvalidArgTypeException if any problem occurs when
            // retrieving the array index from the argument
            try
            {
                // Only a non-numeric index is turned into InvalidArgTypeException; array.get
                // handles the index range.
                int index = Integer.parseInt(args[0]);
                StringArray array = ((StringArrayVariable)var).getStringArrayValue();
                return array.get(index);
            }
            catch(NumberFormatException numEx)
            {
            	throw new InvalidArgTypeException(name, args[0]);
            }
        }
        else if(var.getType().equals("StringTable"))
        {
            StringTable table = ((StringTableVariable)var).getStringTableValue();
            // The arguments are the key values followed by the column name. For example, a table
            // with 2 key columns takes ("k1", "k2", "col").
            int numberKeyColumns = args.length - 1;
            StringTableKeyIF key = table.getStringKey();
            for(int i = 0; i < numberKeyColumns; i++)
            {
                // Key values are trimmed, but the column name below is used as given.
                key.set(i, args[i].trim());
            }
            String columnName = args[numberKeyColumns];
            return table.getStringValue(key, columnName);
        }
        else if(var.getType().equals("ObjectTable"))
        {
            ObjectTable table = ((ObjectTableVariable)var).getObjectTableValue();
            int numberKeyColumns = args.length - 1;
            ObjectTableKeyIF key = table.getObjectKey();
            for(int i = 0; i < numberKeyColumns; i++)
            {
                key.set(i, args[i].trim());
            }
            String columnName = args[numberKeyColumns];
            return table.getStringValue(key, columnName);
        }
        else if(var.getType().equals("BooleanVariable"))
        {
            Boolean b = ((BooleanVariable)var).getBooleanValue();
            return b.toString();
        }
        else if(var.getType().equals("LongVariable"))
        {
            Long l = ((LongVariable)var).getLongValue();
            return l.toString();
        }
        else if(var.getType().equals("PasswordVariable"))
        {
            return ((PasswordVariable)var).getPasswordValue().toString();
        }
        else if(var.getType().equals("FileVariable"))
        {
            return ((SdtFileVariable)var).getSdtFileValue().toString();
        }
        else
        {
            throw new NotImplementedException("Variable type " + var.getType()
                + " is not implemented");
        }
    }
    /**
     * @see MacroProviderIF#hasArguments(String)
     */
    public String hasArguments(String name) throws UnknownMacroException
    {
        // The result works as a flag: "" means the macro takes arguments and null means it takes
        // none.
        if(getNumberArgs(getVariable(name)) > 0)
            return "";
        else
            return null;
    }
    /**
     * @see MacroProviderIF#expandRecursively(String)
     */
    public boolean expandRecursively(String name)
    {
        return false;
    }

    /**
     * This method specifies the number of expected arguments for the variable passed as argument.
     * Arguments are used to access the entries of tables.
     */
    protected int getNumberArgs(VariableReadIF var)
    {
        // There is no specific access to a string variable
        if(var.getType().equals("StringVariable"))
        {
            return 0;
        }
        // The access to a string pair is to be specificed with LEFT or RIGHT
        else if(var.getType().equals("StringPair"))
        {
            return 1;
        }
        // The access to a string array variable is specified with an integer argument
        else if(var.getType().equals("StringArray"))
        {
            return 1;
        }
        // The access to a string table requires the keys and a column identifier
        // - the number of keys is extracted from the table
        else if(var.getType().equals("StringTable"))
        {
            // The key count is read from the table itself, so a table with 2 key columns expects 3
            // arguments.
            return 1 + ((StringTableVariable)var).getStringTableValue().getNumberKeyColumns();
        }
        // The access to an object table requires the keys and a column identifier
        else if(var.getType().equals("ObjectTable"))
        {
            return 1 + ((ObjectTableVariable)var).getObjectTableValue().getNumberKeyColumns();
        }
        // There is no specific access to a boolean variable
        else if(var.getType().equals("BooleanVariable"))
        {
            return 0;
        }
        // There is no specific access to a password variable
        else if(var.getType().equals("PasswordVariable"))
        {
            return 0;
        }
        // There is no specific access to a long variable
        else if(var.getType().equals("LongVariable"))
        {
            return 0;
        }
        // There is no specific access to a file variable
        else if(var.getType().equals("FileVariable"))
        {
            return 0;
        }
        // In all other cases we do not need an argument
        else
        {
            return 0;
        }
    }

    /**
     * @see MacroProviderIF#getValues(String)
     */
    public MacroProviderIF.MacroIteratorIF getValues(String name) throws UnknownMacroException,
        VariableTypeMismatchException
    {
        VariableReadIF var = getVariable(name);
        // Only tables (one item per row) and string arrays (one item per entry) can be iterated;
        // any other type throws.
        if(var instanceof StringTableVariable)
        {
            StringTableVariable table = (StringTableVariable)var;
            return table.getStringTableValue().rowMacroIterator();
        }
        else if(var instanceof ObjectTableVariable)
        {
            ObjectTableVariable table = (ObjectTableVariable)var;
            return table.getObjectTableValue().rowMacroIterator();
        }
        else if(var instanceof StringArrayVariable)
        {
            StringArrayVariable stringArrayVar = (StringArrayVariable)var;
            StringArray stringArray = stringArrayVar.getStringArrayValue();
            return new StringArrayIterator(stringArray);
        }
        String expectedType = "StringTable" + "," + "ObjectTable";
        throw new VariableTypeMismatchException(handler[0],var.getName(),var.getType(),expectedType);
    }

    protected VariableReadIF getVariable(String name) throws UnknownMacroException
    {
        VariableNotFoundException[] varEx = new VariableNotFoundException[handler.length];
        VariableReadIF var = null;
        // The loop stops at the first handler that returns a variable; later handlers are not
        // asked.
        for(int i = 0; i < handler.length && var == null; i++)
        {
            var = handler[i].getVariableRead(name);
            if(var == null)
                varEx[i] = new VariableNotFoundException(handler[i].getNameSpace(), name);
        }
        
        // This point is reached only when every handler missed, so varEx holds one exception per
        // handler, in handler order. With an empty handler array the exception has no children.
        if(var == null)
        {
            UnknownMacroException macEx = new UnknownMacroException(name);
            for(int i = 0; i < varEx.length; i++)
            {
                macEx.addChild(varEx[i]);
            }
            throw macEx;
        }
        return var;
    }
}
