/*
 * Writes an HTML error log for a DiagException tree into the working directory and returns the
 * log's file URL. getErrorLogURL creates errorlog.html and fills a table by recursing through
 * getExceptionChilds, one row per exception. getMessageTag links a row's message to a detail page
 * that getDiagMessageURL writes when long text exists, and that page links back to the log. Any
 * MalformedURLException or IOException, and in getDiagMessageURL also MissingInfoException, ends
 * in a null return instead of an exception.
 */
package com.sap.sdt.util.diag;

import com.sap.sdt.util.info.IP;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.Iterator;

public final class HTMLProvider
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/HTMLProvider.java#2 $";

    public static URL getErrorLogURL(DiagException ex)
    {
        try
        {
            File outFile = new File(getPath() + "errorlog" + ".html");
            // The URL is built before any writing so it can be passed down as the back-link target
            // of every detail page.
            URL url = new URL("file:" + outFile.getAbsolutePath());
            BufferedWriter outWriter = new BufferedWriter(new FileWriter(outFile));
            outWriter.write("<html><body>");
            outWriter.write("<h2>Error Log</h2>");
            outWriter.write("<table>");
            // The whole table is built as one string in memory and then written in a single call.
            outWriter.write(getExceptionChilds(ex, url));
            outWriter.write("</table>");
            outWriter.write("</body></html>");
            outWriter.close();
            return url;
        }
        catch (MalformedURLException ex2) {}
        catch (IOException ex3) {}
        return null;
    }

    protected static String getExceptionChilds(DiagException ex,
                                               URL root
                                              )
    {
        String msg = "";
msg = msg + "<tr align=\"left\" valign=\"top\">";
        DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT);
// The date and the time come from the same msgDate, formatted into two separate cells.
msg = msg + "<td>" + fmt.format(ex.getMsgDate()) + "</td>";
        fmt = DateFormat.getTimeInstance(DateFormat.MEDIUM);
msg = msg + "<td>" + fmt.format(ex.getMsgDate()) + "</td>";

        if (ex.getDiagMessage() == null)
        {
// Without a DiagMessage the raw text is used, and a null msgText prints as "null" through string
// concatenation.
msg = msg + "<td>" + ex.getMsgText() + "</td>";
        }
        else
        {
msg = msg + "<td>" + getMessageTag(ex.getDiagMessage(), root) + "</td>";
        }
msg = msg + "</tr>\n";
        // Children follow their parent row depth-first with no indentation, so the nesting is not
        // visible in the table.
        for (Iterator it = ex.getChilds(); it.hasNext(); )
        {
            DiagException child = (DiagException)it.next();
            msg = msg + getExceptionChilds(child, root);
        }
        return msg;
    }

    protected static String getMessageTag(DiagMessage msg, URL root)
    {
        StringBuffer tag = new StringBuffer();
        // The detail page is written before the message text is fetched, and a null URL means the
        // message is shown unlinked.
        URL url = getDiagMessageURL(msg.getMsgID(), msg.getMsgParams(), root);
        String message = msg.getMessage();
        if (url == null)
        {
            tag.append(message);
        }
        else
        {
            tag.append("<a href=\"" + url + "\">" + message + "</a>");
        }
        tag.append("<br>");
        return tag.toString();
    }

    protected static URL getDiagMessageURL(String msgID,
                                           String[] msgParams,
                                           URL root
                                          )
    {
        // The page name depends only on msgID, so exceptions with the same id but different
        // parameters share one page, and the last one written wins.
        try
        {
            // get message text
            MessageText text = IP.getIP().getMessageTextE(msgID, msgParams);
            // return NULL in case of no text
            if (!text.hasLong()) {return null;}

            // build the html page
            File outFile = new File(getPath() + msgID + ".html");
            BufferedWriter outWriter = new BufferedWriter(new FileWriter(outFile));
            outWriter.write("<body>\n");
            outWriter.write("<H2>Symptom</H2>");
            outWriter.write("<p>" + text.getLong().getSymptom() + "</p>");
            outWriter.write("<H2>Cause and preconditions</H2>");
            outWriter.write("<p>" + text.getLong().getCause() + "</p>");
            outWriter.write("<H2>Solution</H2>");
            outWriter.write("<p>" + text.getLong().getSolution() + "</p>");
            outWriter.write("\n<br><a href=\"" + root + "\">Back to Error Log</a>");
            outWriter.write("</body>\n");
            outWriter.close();
            // get URL of the html page
            return new URL("file:" + outFile.getAbsolutePath());
        }
        catch (MissingInfoException ex1) {}
        catch (MalformedURLException ex2) {}
        catch (IOException ex3) {}
        return null;
    }

    protected static String getPath()
    {
        // The separator is appended so callers can concatenate a file name directly.
        return System.getProperty("user.dir") +
               System.getProperty("file.separator");
    }
};
