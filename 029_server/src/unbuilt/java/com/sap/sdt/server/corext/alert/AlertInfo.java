/*
 * Holds one alert configuration (command line, text file path, delay and on/off switch) and checks
 * it against the file system. setCmdString splits the command line into program and options.
 * setDelayTime(String) maps bad input to the Long.MIN_VALUE marker. check gathers the messages of
 * checkCommand, checkTextFile and checkDelayTime into one text, or returns null when all three
 * pass.
 */
package com.sap.sdt.server.corext.alert;

import java.io.File;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Holds the information neccessary to execute an alert command and/or write into an
 * alert file.
 *
 */
public class AlertInfo
    implements Serializable
{
    /**
     * Sets the alert command string (command name and options). The commands "first
     * token sequence" will be the alert command name.
     * <br><br>
     * Setting to <code>null</code> will set cmdString, cmdProg and cmdOpts also to
     * null.
     *
     * @param cmdString the alert command string
     */
    public void setCmdString(String cmdString) {
        this.cmdString = cmdString;
        if (cmdString == null) {
            cmdProg = null;
            cmdOpts = null;
        } else {
            // StringTokenizer splits on whitespace, so a string of only blanks yields no token and
            // both parts are set to null.
            StringTokenizer tokenizer = new StringTokenizer(cmdString);
            if (tokenizer.hasMoreTokens()) {
                // For "  /opt/alert.sh -a x" the first token gives cmdProg "/opt/alert.sh". The
                // options are what follows its first occurrence, trimmed, here "-a x", or an empty
                // string when nothing follows.
                cmdProg = tokenizer.nextToken();
                    // the options are everything following the command name
                cmdOpts = cmdString.substring(cmdString.indexOf(cmdProg) + cmdProg.length()).trim();
            } else {
                cmdProg = null;
                cmdOpts = null;
            }   
        }   
    }   
    
    /**
     * Gets the alert command string (command name and options).
     *
     * @return the alert command string
     */
    public String getCmdString() {
        return cmdString;
    }   
    
    /**
     * Gets the alert command name.
     *
     * @return the alert command name
     */
    public String getCmdProg() {
        return cmdProg;
    }   

    /**
     * Gets the alert command options, wich are taken from the command string.
     *
     * @return the alert command options
     */
    public String getCmdOpts() {
        return cmdOpts;
    }

    /**
     * Sets the alert text file (path and name).
     *
     * @param textFile the alert text file name
     */
    public void setTextFile(String textFile) {
        this.textFile = textFile;
    }

    /**
     * Gets the alert text file (path and name).
     *
     * @return the alert text file name
     */
    public String getTextFile() {
        return textFile;
    }   
    
    /**
     * Sets the delay time (in seconds)
     *
     * @param delayTime the alert delay time in seconds
     */
    public void setDelayTime(long delayTime) {
        // This overload stores the value unchecked, so a negative number passed here is kept as
        // is.
        this.delayTime = delayTime;
    }   

    /**
     * Sets the delay time (string representation)
     *
     * @param delayString the alert delay time
     */
    public void setDelayTime(String delayString) {
        try {
            // Long.parseLong also throws NumberFormatException for null or an empty string, so
            // those inputs land in the catch too.
            long val = Long.parseLong(delayString);
            // Negative values become the invalid marker: "30" gives 30, while "-5" and "abc" both
            // give Long.MIN_VALUE.
            delayTime = (val>=0 ? val : Long.MIN_VALUE);
        } catch (NumberFormatException nfE) {
            delayTime = Long.MIN_VALUE;
        }
    }   
    
    /**
     * Gets the delay time (in seconds)
     *
     * @return the alert delay time in seconds
     */
    public long getDelayTime() {
        return delayTime;
    }   
    
    /**
     * Gets the delay time in for the user interface. In case of an invalid delay time,
     * not representation is returned.
     *
     * @return the alert delay time
     */
    public String getDelayTimeString() {
        // The invalid marker shows as an empty string; any other value, including the initial -1,
        // is shown as its number.
        return (delayTime != Long.MIN_VALUE ? Long.toString(delayTime) : "");
    }   
    
    /**
     * Marks the alert informtion to be "active". That is: if the alert time occures the
     * require actions take place.
     *
     * @param isOn indicates wether the alert has to be "on" or "off".
     */
    public void setOn(boolean isOn) {
        this.isOn = isOn;
    }   
    
    /**
     * Test it this alert information is "on".
     *
     * @return boolean indicating if the alert information is "on".
     */
    public boolean isOn() {
        return isOn;
    }   

    /**
     * Tests the alert information for validity.
     *
     * @return <code>null</code> in case the information is correct, a message
     *         describing the problem otherwise.
     */
    public String check() {
        // Each failing check adds its message, and the first two are followed by a blank line so
        // the messages read as separate paragraphs. An empty result means every check passed and
        // is returned as null.
        String message = "";
        String error = null;
        if ((error = checkCommand()) != null) {
            message += error + "\n\n";
        }
        if ((error = checkTextFile()) != null) {
            message += error + "\n\n";
        }
        if ((error = checkDelayTime()) != null) {
            message += error;
        }
        return (message.equals("") ? null : message);
    }   

    String checkCommand() {
        // Only the program part is checked, and only that it exists as a regular file; the options
        // are not examined. A null or empty program gives the "not specified" message.
        if (getCmdProg() != null && !getCmdProg().equals("")) {
            File fileInfo = new File(getCmdProg());
            if (!fileInfo.exists()) {
                return "Alert command '" + getCmdProg() + "' does not exist.";
            } 
            if (!fileInfo.isFile()) {
                return "Alert command '" + getCmdProg() + "' is not a file.";
            }
        }   else {
            return "Alert command is not specified";
        }   
        return null;
    }   

    String checkTextFile() {
        if (getTextFile() != null && !getTextFile().equals("")) {
            File fileInfo = new File(getTextFile());
            // An existing path must be a regular file that can be written.
            if (fileInfo.exists()) {
                if (!fileInfo.isFile()) {
                    return "Alert text file '" + getTextFile() + "' is not a file.";
                } 
                else if (!fileInfo.canWrite()) {
                    return "Could not write to alert text file '" + getTextFile() + "'.";
                }
            } 
            else if (fileInfo.getParent() == null) {
                return "Could not write to alert text file '" + getTextFile() + "'.";
            }
            else {
                File parent = new File(fileInfo.getParent());
                if (!parent.canWrite()) {
                    return "Could not write to '" + parent.getName() + "'.";
                }
            }
        }   else {
            return "Alert text file is not specified";
        }   
        return null;
    }
        
    String checkDelayTime() {
        // Only Long.MIN_VALUE counts as invalid, so zero and the initial -1 both pass.
        if (getDelayTime() == Long.MIN_VALUE) {
            return "Invalid alert delay time is specified.";
        }
        return null;
    }

    private String cmdString  = null;
    private String cmdProg    = null;
    private String cmdOpts    = null;
    private String textFile   = null;
    private long delayTime = -1;
    private boolean isOn      = false;
}
