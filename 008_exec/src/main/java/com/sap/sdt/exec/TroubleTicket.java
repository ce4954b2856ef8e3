package com.sap.sdt.exec;

import com.sap.sdt.lup.LupTraceIF;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatusCheckerIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * This class writes an LupServer TroubleTicket — a text file that is a combination
 * of the most critical information of an log structure plus a StatusManager.
 */
class TroubleTicket {
    /**
     * Creates a new instance of TroubleTicket class.
     * Be aware that most of info isn't created for you, for performance and
     * implementation details. Take a reference to this object and call write() to
     * trigger the storm.
     * 
     * @param exeReqList    Request list with SDT requests and with status information.
     * @param e             An exception that was thrown during the LUP execution.
     *   Can be null.
     */
    TroubleTicket(ExecutedSDTRequestListIF exeReqList, DiagException e)
    {
        this(exeReqList, e == null ? null : e.getMessage());
    }
    
    /**
     * Creates a new instance of TroubleTicket class.
     * Be aware that most of info isn't created for you, for performance and
     * implementation details. Take a reference to this object and call write() to
     * trigger the storm.
     * 
     * @param exeReqList    Request list with SDT requests and with status information.
     * @param errorMessage  A string to be written as error message.
     *   Can be null.
     */
    TroubleTicket(ExecutedSDTRequestListIF exeReqList, String errorMessage)
    {
        this(
            exeReqList == null ? null : exeReqList.getRequestList(),
            exeReqList == null ? null : exeReqList.getStatusManager(),
            errorMessage
        );
    }

    /**
     * Creates a new instance of TroubleTicket class.
     * Be aware that most of info isn't created for you, for performance and
     * implementation details. Take a reference to this object and call write() to
     * trigger the storm.
     * 
     * @param reqList       The request list.
     * @param statInfo      The StatusManager.
     * @param errorMessage  A string to be written as error message.
     */
    TroubleTicket(SDTRequestListIF reqList, SDTRequestStatusCheckerIF statInfo, String errorMessage)
    {
        this.reqList = reqList;
        // Starts empty so that writeStatus prints only its header row when writeRequestList
        // returns early or fails before filling the ids.
        this.reqIds = new String[0];
        this.statInfo = statInfo;
        this.errorMessage = errorMessage;
    }
    
    /**
     * Calls all parts to write this object content to the given file.
     * 
     * @param toFile    the destination file.
     */
    public void write(File toFile)
    {
        // Any exception, including failure to open the file, is traced and not rethrown, so a
        // failed ticket never stops the caller.
        try{
            PrintStream out = new PrintStream(toFile);
            writeHeader(out);
            // Must run before writeStatus: it fills reqIds, and the status table has one row per
            // id collected here.
            writeRequestList(out);
            writeStatus(this.reqIds, out);
            writeErrorMessage(out);
            out.close();
       }catch (Exception e){
            LupTraceIF.trc.error(getClass(), new JavaException(e));
       }
    }
    
    private void writeHeader(PrintStream out)
    {
        try{
            printHeader(out, "LupService Trouble Ticket ");
            // Labels are padded with dots to LABEL_LENGTH, e.g. "Date" becomes "Date" plus 16 dots
            // plus ": ".
            out.println(formatLabel("Date") + new Date());
            out.println(formatLabel("User") + System.getProperty("user.name"));
            out.println(formatLabel("Host") +
                getLocalHostName() + " " +
                System.getProperty("os.name") + " " +
                System.getProperty("os.version"));
            
            out.println(formatLabel("Java") + System.getProperty("java.vendor") + " " +
                System.getProperty("java.version"));
            out.println();
            
            out.println(formatLabel("Directory") + System.getProperty("user.dir"));
            
            
        }catch (Exception e){
            LupTraceIF.trc.error(getClass(), new JavaException(e));
        }
    }
    
    private String getLocalHostName()
    {
        try{
            return InetAddress.getLocalHost().getHostName();
        }catch(UnknownHostException e){
            // When the local host cannot be resolved, the exception message is printed in place of
            // the host name.
            return new JavaException(e).getMessage();
        }
    }

    private void writeRequestList(PrintStream out)
    {
        if (this.reqList == null)
            return;

        // If the list id cannot be read, a generic subheader is written instead.
        try{ printSubHeader(out, "Request list " + reqList.getRequestListId() + " information");
        }catch(Throwable t){ printSubHeader(out, "Request list information"); }

        try{
            // One id per request; the value table below has this many rows plus one header row.
            this.reqIds = new String[reqList.size()];
            
            String values[][] = new String[1 + this.reqIds.length][6];
            values[0][0] = "Request Id";
            values[0][1] = "Type";
            values[0][2] = "Version";
            values[0][3] = "System Id";
            values[0][4] = "Hostname";
            values[0][5] = "Instance";    

            int i = 1;
            for (Iterator<SDTRequestIF> it = reqList.iterator(); it.hasNext(); i++){
                String requestId = it.next().getId();
                this.reqIds[i - 1] = requestId;
                
                SDTRequestIF request = reqList.getRequest(requestId);
                values[i][0] = requestId;
                values[i][1] = request.getType();
                values[i][2] = request.getVersion().getVersionString();
                values[i][3] = request.getSystemId();
                values[i][4] = request.getHostname();
                values[i][5] = request.getInstanceNumber();
            }
            // Any failure while building the table leaves it unprinted; reqIds keeps the ids
            // stored before the failure.
            print(out, values);
        }catch(Throwable t){}
    }
    
    private void writeStatus(String reqIds[], PrintStream out)
    {
        if (this.statInfo == null)
            return;
            
        printSubHeader(out, "Status information");

        try{
            out.println("Current list operation is " + this.statInfo.getCurrentOperation());
            out.println("Current list status is " + this.statInfo.getRequestListStatus());
        }catch(Throwable t){}

        try{
            SDTRequestOperation operations[] = SDTRequestOperation.getAll();
            // One row per collected id plus a header row, and one column per operation plus the id
            // column.
            String values[][] = new String[1 + reqIds.length][1 + operations.length];

            values[0][0] = "Request Id";
            for (int j = 0; j < operations.length; j++)
                values[0][j + 1] = operations[j].toString();

            for (int i = 0; i < reqIds.length; i++){
                String reqId = reqIds[i];
                values[1 + i][0] = reqId;

                for (int j = 0; j < operations.length; j++){
                    SDTRequestStatus status = this.statInfo.getStatus(reqId, operations[j]);
                    // A missing status prints as an empty cell so the columns stay aligned.
                    values[1 + i][1 + j] = (status == null) ? "" : status.toString();
                }
            }
            print(out, values);
        }catch(Throwable t){ t.printStackTrace(); }
    }
    
    private void writeErrorMessage(PrintStream out)
    {
        if (this.errorMessage == null)
            return;
            
        printSubHeader(out, "Error information");
        
        try{
            // StringTokenizer skips empty tokens, so blank lines in the message are not written.
            for (StringTokenizer tok = new StringTokenizer(errorMessage, "\n");
                tok.hasMoreTokens(); out.println(tok.nextToken()));
        }catch(Throwable t){ SDT.check(false, "false"); }
    }
    
    private void printHeader(PrintStream out, String s)
    {
        out.println(s);
        // The underline has the same length as the header text.
        out.println(getFilledString(s.length(), '='));
        out.println();
    }
    
    private void printSubHeader(PrintStream out, String s)
    {
        out.println();
        printHeader(out, s);
    }
        
    private String formatLabel(String s)
    {
        // Labels of LABEL_LENGTH characters or more get no dots, only ": ".
        String dots = (s.length() < LABEL_LENGTH) ? getDottedString(LABEL_LENGTH - s.length()) : "";
        return s + dots + ": ";
    }
        
    private String appendString(String s, int len, char filler)
    {
        String filling = (s.length() < len) ? getFilledString(len - s.length(), filler) : "";
        return s + filling;
    }
    
    private String getDottedString(int len)
    {
        return getFilledString(len, '.');
    }
    
    private String getFilledString(int len, char c)
    {
        char[] sequence = new char[len];
        Arrays.fill(sequence, c);
        return String.valueOf(sequence);       
    }   
       
    /**
     * Pads every cell in place to the width of the widest cell in its column. Every row must have
     * as many cells as row 0, and no cell may be null.
     */
    private void align(String values[][])
    {
        // An empty table is left unchanged.
        if (values.length <= 0)
            return;
        
        int rows = values.length;
        int cols = values[0].length;
        
        for (int j = 0; j < cols; j++){
            int len = 0;
            for (int i = 0; i < rows; i++){
                if (len < values[i][j].length())
                    len = values[i][j].length();
            }
            
            for (int i = 0; i < rows; i++)
                values[i][j] =  appendString(values[i][j], len, ' ');
        }
    }
    
    private void print(PrintStream out, String values[][])
    {
        if (values.length <= 0)
            return;
            
        align(values);
        
        int rows = values.length;
        int cols = values[0].length;
        
        out.println();
        for (int i = 0; i < rows; i++){
            StringBuffer b = new StringBuffer();
            for (int j = 0; j < cols; j++)
                b.append(values[i][j] + " | ");
            out.println(b);
            // The separator matches the row length, including the trailing " | ".
            out.println(getFilledString(b.length(), '-'));
        }
    }
    
    private SDTRequestListIF reqList;
    private String[] reqIds;
    private SDTRequestStatusCheckerIF statInfo;
    private String errorMessage; 
    private static final int LABEL_LENGTH = 20;
}
