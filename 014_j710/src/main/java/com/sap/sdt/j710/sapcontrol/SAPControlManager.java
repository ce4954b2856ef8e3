package com.sap.sdt.j710.sapcontrol;

import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlException;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlManagerIF;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlPropertiesIF;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.procx.ConditionException;
import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.tools.procx.ProcessDetailsIF;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Set;

public abstract class SAPControlManager
    extends DefaultProcessAdapter implements SAPControlManagerIF, MsgIdConstants {
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/" +
		"src/j710/_j710/java/com/sap/sdt/j710/sapcontrol/SAPControlManager.java#1 $";
	
    /** Trace */
    protected static final TracerIF trc = TracerAdmin.getTracer();
    private String instanceNumber;
    private String parameterKey;
    private SAPControlPropertiesIF controlProps; 


    /**
     * Constructor.
     */
    public SAPControlManager(SAPControlPropertiesIF controlProps) {
        super();
        
        // set properties referenced
        this.controlProps = controlProps;
    }

    /**
     * This method retrieves the value of a parameter key.
     * The key is meant to be a parameter from the instance profile.
     * @param key Name of the parameter to get the value for 
     * @return Takes the output from running the command sapcontrol (-nr ... -function ParameterValue <parameterkey>)     
     * @throws SAPControlException 
     * @throws InfoRetrieverException 
     */
    public String getParameterValue(String key) throws SAPControlException, InfoRetrieverException
    {
        // The instance number is kept for exception messages. executeOsProcess also uses it, and
        // it stays null there until getParameterValue has run once.
        this.instanceNumber = controlProps.getInstanceNumber();
        // The key goes into the properties before the run. The ParameterValue arguments are built
        // from the properties, not from this field.
        controlProps.setParameterKey(key);
        this.parameterKey = key;
        
        String value = null;
        
        try {
            runOsProcess("get parameter value", null);
        
            // A null or empty key returns the whole stdout joined with newlines. Otherwise only
            // the last line is returned, so "a\nb\nc" gives "c".
            if(this.parameterKey == null || this.parameterKey.length() == 0) {
            	value = this.getFileContent(this.getStdoutFile());
            }
            else {
            	value = this.getValue(this.getStdoutFile());
            }
        }
        catch(ProcessAdapterException pae) {
            trc.catching(this.getClass(), pae);
            trc.throwing(this.getClass(), pae);
            // Only process failures are wrapped in SAPControlException. An InfoRetrieverException
            // from reading stdout passes through unchanged.
            throw new SAPControlException("get parameter value", this.instanceNumber, pae);  
        }
        
        trc.exiting(this.getClass());
        return value;
    }

    /**
     * Custom output check.<br>
     * @return always <code>true</code>
     */
    protected boolean checkOutputCustom(
        String action,
        Object params,
        ProcessDetailsIF details,
        OsProcessIF process,
        InputStream output,
        boolean stdout) throws ConditionException, ProcessAdapterException {
        // Output never causes a rejection here, so only the return code decides.
        return true;
    }

    /**
     * Overrides custom checkReturnCode method.<br>
     * @param action
     * @param params
     * @param details
     * @param rc
     * @return extends super class <br>
     *         additionally checks for condition "started" or "stopped" if
     *         action = "check started" or
     *         action = "check stopped"
     * @throws ConditionException
     * @throws ProcessAdapterException
     * @see com.sap.sdt.tools.procx.DefaultProcessAdapter#checkReturnCodeCustom(java.lang.String, java.lang.Object, com.sap.sdt.tools.procx.ProcessDetailsIF, int)
     */
    @Override
    protected boolean checkReturnCodeCustom(
    	String action,
    	Object params,
    	ProcessDetailsIF details,
    	int rc) throws ConditionException, ProcessAdapterException {
        
        final Set conditions = details.getReturnCodeConditions(action, params);
        // always check for the success condition
        boolean result = super.checkReturnCodeCustom(action, params, details, rc);
        if (action.equals("check started")) {
            if (conditions.contains("started")) {
                result = details.checkReturnCode(action, params, "started", rc);
            }
        } else if (action.equals("check stopped")) {
            if (conditions.contains("stopped")) {
                result = details.checkReturnCode(action, params, "stopped", rc);
            }
        } 
        trc.debug(
                  this.getClass(),
                  "checkReturnCodeCustom: action={0} rc={1} => result={2}",
          new Object[] {action, rc, result});
        return result;
    }


    /**
	 * @param f file to read the last line from
	 * @return last line of the file, or null if it is empty
	 * @throws InfoRetrieverException
	 */
	String getValue(File f) throws InfoRetrieverException  {
		if (!f.exists()) {
			return null;
		}
		
		BufferedReader reader = null;
		String lne = "";

		try {
			reader = new BufferedReader(new FileReader(f));
			String value;
			while (true) {
				// value trails lne by one line, so after the loop it holds the last line. An empty
				// file leaves "", which returns null.
				value = lne;
				lne = reader.readLine();
				if (lne == null) {
					break;
				}	
			}
			if (value != null && value.length() >= 1)
				return value;
			else
				return null;
		} catch (IOException e) {
			throw new InfoRetrieverException(MSG_SAPCONTROL_710_003, new String[]{f.getAbsolutePath()}, e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// An exception thrown while closing replaces any value or exception coming
					// from the try block.
					throw new InfoRetrieverException(MSG_SAPCONTROL_710_004, new String[]{f.getAbsolutePath()}, e);
				}
			}
		}
	}
    /**
     * @param f file to read content from
     * @return file content
     * @throws InfoRetrieverException
     */
	String getFileContent(File f) throws InfoRetrieverException {
		
		BufferedReader reader = null;
		String content = "";
		if (!f.exists()) {
			return null;
		}
		
		try {
			reader = new BufferedReader(new FileReader(f));
			String line;
			while ((line = reader.readLine()) != null) {
				// Newlines are added only between lines. An empty file returns "" and a missing
				// file returns null.
				if (content != null && content.length() > 0) {
					content += "\n";
				}
				content += line;
			}
			return content;
		} catch (IOException e) {
			throw new InfoRetrieverException(MSG_SAPCONTROL_710_003, new String[]{f.getAbsolutePath()}, e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					throw new InfoRetrieverException(MSG_SAPCONTROL_710_004, new String[]{f.getAbsolutePath()}, e);
				}
			}
		}
	}



    /**
     * Executes a OS command using sapcontrol.
     * @param cmd command to be executed on the operating system with parameters (double quoted)
     * @param sync true passes 0, false passes 1 as execution mode
     * @param timeout timeout passed to sapcontrol
     * @param logFileName log file passed to sapcontrol
	 * @throws SAPControlException 
     */
    public void executeOsProcess(String cmd, boolean sync, int timeout, String logFileName) throws SAPControlException
    {
        ArrayList<String> params = new ArrayList<String>();
        // Double quotes keep the command as a single argument. The order of the four elements
        // matches the indexes read by the "os process execute" branch of getArguments.
        params.add("\"" + cmd + "\"");
        if(sync){
            params.add("0");
        } else {
            params.add("1");
        }
        params.add("" + timeout);
        params.add(logFileName);
        
        try {
            runOsProcess("os process execute", params);
        } catch (ProcessAdapterException e) {
            trc.catching(this.getClass(), e);
            trc.throwing(this.getClass(), e);
            throw new SAPControlException("os process execute", this.instanceNumber, e);            
        }
    }  
}
