package com.sap.sdt.util.io;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This utility class allows to synchronize different tools working together.
 * It provides the current state for specified events. It is possible that
 * one event is handled by more than one tool.
 * <P>
 * Tools using the same syncfile and the same lockfile can be informed
 * about each other's states by writing syncfile entries.
 * <P>
 * Before the syncfile is read or written, the lockfile is created exclusively
 * for the duration of one read/write process and deleted afterwards.
 * <P>
 * The syncfile is a plain file to which entries are appended.
 * <P>
 * Each line of a valid sync file entry has the syntax <CODE>V1: TOOL=<TOOL> EVENT=<EVENT> STATUS=<STATUS></CODE>
 * with <CODE>V1: </CODE> marking a valid entry line.
 * Reading stops at the first line starting with '#'.
 *
 */

public class StatusSync implements StatusSyncIF, MsgIdConstants {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/StatusSync.java#2 $";

    /**
     * Seconds between attempts to create the lock file.
     */
    private static final int SLEEPTIME = 2;

    private static final String VERSIONTAG = "V1:";
    private static final String VARNAME_TOOL = "TOOL";
    private static final String VARNAME_EVENT = "EVENT";
    private static final String VARNAME_STATUS = "STATUS";

    /**
     * Constructor for StatusInfo access object.
     * The time until retry for getting a lock is set by default to <CODE>SLEEPTIME</CODE> [s].
     * @param toolname String identifying a real or a virtual tool.
     * @param syncfile Path to syncfile (counterpart of logfile).
     * @param lockfile Path to lockfile which exists only while a lock is held.
     */
    public StatusSync( String toolname, String syncfile, String lockfile ) {

        // This name is written into every entry and is left out by getStatus(event).
        this.toolname = toolname;
        this.syncfile = syncfile;
        this.lockfile = lockfile;
    }


    private int sleepTime = SLEEPTIME;
    private String toolname;
    private String syncfile;
    private String lockfile;

    /**
     * Get the time (sleep) until retry for getting a lock.
     * @return (second) int
     */
    public int getSleepTime() {
        return sleepTime;
    }

    /**
     * Set the sleep time until retry for getting a lock.
     * @param sleepTime (second) int
     */
    public void setSleepTime( int sleepTime ) {
        this.sleepTime = sleepTime;
    }


    /**
     * Inform other tools about user-specific state of specified event.
     * @param event String identifying an event/action handled by this tool.
     * @param status String identifying a certain internal situation.
     */
   public void setStatus (String event, String status) throws DiagException {

    try {

        // append a new entry to the syncfile
        lock();
        // Opened in append mode, so earlier entries are kept and the last matching one wins on
        // read.
        FileWriter out = new FileWriter( syncfile , true );
        // Example entry: "V1: TOOL=a EVENT=b STATUS=c". Values must not contain spaces, or
        // updateStatus rejects the line.
        out.write( ""+VERSIONTAG+" " + VARNAME_TOOL + "=" + toolname  +" " + VARNAME_EVENT + "=" + event + " " +
                   VARNAME_STATUS + "=" + status + "\n" );
        out.close();
        unlock();
    }
    catch ( IOException e ) {
        unlock();
        throw new JavaException( e );
    }

  }


    /**
     * Get the last written status of any tool other than this one.
     * @param event String identifying an event/action handled by this tool.
     * @return String identifying the status or it's reason.
     */
  public String getStatus( String event ) throws DiagException {
      // A null tool means the last status of any tool except this one.
      return( getStatus( event, null ) );
  }


    /**
     * Get the status of the last written status for a tool.
     * @param event String identifying an event/action handled by this tool.
     * @param tool String identifying a real or a virtual toolname.
     * @return String identifying the status or it's reason.
     */
    public String getStatus( String event, String tool ) throws DiagException {

        try {

            // The lock is held for the whole read, so no writer can append in between.
            lock();

            BufferedReader in = new BufferedReader(new FileReader(syncfile));
            String line;
            String s = null;

        	while ( (line = in.readLine()) != null ) {
        	    // A line starting with '#' ends reading, and entries after it are ignored.
        	    if (line.startsWith("#")) {
        		in.close();
        		unlock();
        		return(s);
        	    }
        	    else
        	    if (line.startsWith(VERSIONTAG)) {
        		// s is replaced by each later matching entry, so the last match is returned. It is
        		// null if nothing matched.
        		s = updateStatus(s, line.substring(VERSIONTAG.length()), tool, event);
        	    }
        	    else throw new DiagException(MPIO0002, new String[] {line , syncfile });
        	} // end while

	        in.close();
	        unlock();

	        return(s);
        }
        catch ( IOException ie ) {
	        // Every exit path releases the lock before it returns or throws.
	        unlock();
	        throw new JavaException( ie );
        }
        catch ( DiagException de ) {
	        unlock();
	        throw de;
        }
    }


    private String updateStatus(String s, String line, String tool, String event) throws DiagException {

	    line = line.trim();
	    // Splits on runs of one or more spaces, so "TOOL=a   EVENT=b" gives two words.
	    String words [] = line.split("  *");
	    String l_tool = null;
	    String l_event = null;
	    String l_status = null;

	    for (int i=0; i < words.length; ++i) {

    		int pos = words[i].indexOf('=');
    		if (pos == -1) throw new DiagException(MPIO0003, new String[] {line, syncfile});
    		String var = words[i].substring(0, pos);
    		// Splits at the first '=', so a value may itself contain '='.
    		String value = words[i].substring(pos + 1);
    		// If a name repeats, its last value is used.
    		if (var.equals(VARNAME_TOOL)) l_tool = value;
    		else if (var.equals(VARNAME_EVENT)) l_event = value;
    		else
    		if (var.equals(VARNAME_STATUS)) l_status = value;
    		else throw new DiagException(MPIO0004, new String[] {var, line, syncfile});

    	} // end for

	    // All three names must appear at least once.
	    if (l_tool == null || l_event == null || l_status == null) throw new DiagException(MPIO0003, new String[] {line, syncfile});

	    if (!l_event.equals(event)) return(s);

	    if (tool != null) {
	        if (!l_tool.equals(tool)) return(s);
	    } else if (l_tool.equals(this.toolname)) return(s);

	    return(l_status);
    }


    /**
     * Non-null exactly while this object holds the lock.
     */
    private File lckfl = null;
    private void lock() throws DiagException {

        // Taking the lock twice from the same object is rejected instead of waiting forever on its
        // own lock file.
        if ( lckfl != null ) throw new NullPointerException();

        File file = new File( lockfile );
        try {
            // createNewFile() is atomic, so only one process can create the lock. The others poll
            // with no time limit.
            while ( file.createNewFile() == false ) {
                try { Thread.sleep( sleepTime * 1000 ); }
                catch( InterruptedException ie ) {;}
            }
        }
        catch ( IOException e ) { throw new JavaException( e ); }
        lckfl = file;
    }

    private void unlock() throws DiagException {

        if ( lckfl.delete() == false ) {
    	    String name = lckfl.getAbsolutePath();
    	    // Cleared even when deletion fails, so a later lock() is not refused by this object.
    	    lckfl = null;
    	    throw new DiagException( MPIO0001, new String[] {name} );
    	}

        lckfl = null;
    }
}
