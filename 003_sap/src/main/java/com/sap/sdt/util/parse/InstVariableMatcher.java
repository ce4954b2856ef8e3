package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.WrapperIOException;
import com.sap.sdt.util.io.SFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

// The InstVariableMatcher handles strings like "@...@". Java identifiers are
// recognized. The substitute labled with this name is taken from a specified
// mapping. If no substitute is found an exception is thrown. This enables the
// user to leave comments untouched. However if a pattern looks like an instal
// variable, but hasn't been parameterized the exception lets you know. Here as
// an usage example the call to convertComment(). It is done, because often the
// @...@ pairs are used for in comments only. Hence it may be necessary that not
// substituted pattern remain in the source, but are commented out. The call to
// convertComment() does exactly that. Note that therefore COMMENT_PREFIX is
// necessary, because the commenting may destroy commands like #if or #include.
public class InstVariableMatcher implements CharMatcherIF, ParseTraceIF, MsgIdConstants
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/InstVariableMatcher.java#1 $";

    private final static char DELIMITER = '@';
    private final static String COMMENT_PREFIX = "# ";
    private Map map;

    public static void convertComment(File infile, File outfile, Map map)
        throws ParserException
    {
        try
        {
            CharMatcherIF pattMatcher = new InstVariableMatcher(map);
            BufferedReader in = new BufferedReader(new FileReader(infile));
            BufferedWriter out = new BufferedWriter(new FileWriter(outfile));
            String line;
            while ((line = SFile.readTrueLine(in)) != null)
            {
                try
                {
                    line = PatternCharReader.convert(line, pattMatcher);
                    out.write(line);
                }
                catch (UnknownInstVariableException e)
                {
                    // The assignment above never happened, so the original unsubstituted line is
                    // the one that gets commented out.
                    out.write(COMMENT_PREFIX + line);
                }
                out.newLine();
            }
            in.close();
            out.close();
        }
        catch (IOException ioe)
        {
            // A WrapperIOException already carries a DiagException, which is unwrapped so its own
            // message is kept.
            if (ioe instanceof WrapperIOException)
                throw new ParserException
                    (((WrapperIOException) ioe).getDiagException());
            else
                throw new ParserException
                    ("msg.parse.0007", new FileException(ioe));
        }
        catch (FileIOException fex)
        {
            throw new ParserException("msg.parse.0007", fex);
        }
    }

    // Map contains the substitutions for all supposed instalation variable
    // names.
    //
    public InstVariableMatcher(Map map)
    {
        this.map = map;
    }

    public int matches(String string) throws DiagException
    {
        int len = string.length();
        // Precondition: string is non-empty. Only the newest character is checked, so earlier
        // characters rely on the calls made with shorter prefixes.
        char c = string.charAt(len - 1);

        if (len == 1)
        {
            if (c == DELIMITER)
                return -1;
        }
        else if (len == 2)
        {
            // "@@" gets 0 here because '@' cannot start an identifier, so an empty name is never
            // matched.
            if (Character.isJavaIdentifierStart(c))
                return -1;
        }
        else
        {
            if (Character.isJavaIdentifierPart(c))
                return -1;
            else if (c == DELIMITER)
                return len;
        }
        return 0;
    }

    public String getSubstitute(String string) throws DiagException
    {
        // remove the delimiters
        String name = string.substring(1, string.length() - 1);
        // containsKey decides, not a null from get, so a name mapped to null still passes and null
        // is returned.
        if (!map.containsKey(name))
        {
            trc.debug
                (this.getClass(), "No substitute for '" + string + "'");
            // convertComment catches this to comment out the line instead of failing.
            throw new UnknownInstVariableException(name);
        }
        String value = (String) map.get(name);
        trc.debug
            (this.getClass(), "Substituting '" + string + "' with '" + value + "'");
        return value;
    }

    public boolean expandRecursive(String string)
    {
        return false;
    }

    public void reset()
    {
    }

    public static void main(String[] args) throws ParserException
    {
        int i;
        Map map = new HashMap();
        // Leading name=value arguments fill the map until the first one without '='. Splitting is
        // at the first '=', so "a=b=c" maps a to "b=c".
        for (i = 0; i < args.length; i++)
        {
            int pos = args[i].indexOf('=');
            if (pos == -1)
                break;
            String name = args[i].substring(0, pos);
            String value = args[i].substring(pos + 1);
            map.put(name, value);
        }
        // Exactly two arguments must follow the pairs. For "a=1 b=2 in out", i is 2 and the length
        // is 4.
        if (i + 2 != args.length)
        {
            System.out.println("Usage: InstVariableMatcher [<name>=<value> ...] <infile> <outfile>");
            System.exit(5);
        }
        File input = new File(args[i]);
        File output = new File(args[i + 1]);
        InstVariableMatcher.convertComment(input, output, map);
    }
}
