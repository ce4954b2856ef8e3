package com.sap.sdt.lup.lc;

import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;

/**
 * Executes the dbmcli
 */
public class DbmcliOperator implements LiveCacheConstantsIF {

    private LogonParameter logonParams;

    private LoggerIF log;

    /**
     * Create a dbcli operator instance
     */
    public DbmcliOperator(LogonParameter logonParameter, LoggerIF logger) {
        this.logonParams = logonParameter;
        this.log = logger;
    }


    
    /**
     * Also used to build the fixed output file names "dbmcli.OUT" and "dbmcli.ERR".
     */
    private static String DBMCLI = "dbmcli";

    /**
     * Returns the stdout file of the dbmcli run. Returns null when the logon type is rejected,
     * because that exception is caught below. A null logonType throws NullPointerException.
     */
    public File execute(String logonType, String cmd) {

        File outFile = null;

        // Validate logon type
        try {
            // The match is case-sensitive. Only "HOST", "DBM" and "SQL" are accepted.
            if ("HOST".equals(logonType.toString()) ||
                "DBM".equals(logonType.toString()) ||
                "SQL".equals(logonType.toString())) {
                log.info(getClass(), "msg.lup.lc.L100",
                        "Define logon arguments for logon type:", logonType);
            } else {
                log.error(getClass(), "msg.lup.lc.L200", "Unknown logonType");
                throw new WrongSyntaxException(logonType.toString(),
                                               "correct logonType");
            }
	
	    ValueIF[] values;	

	    // Now we have to execute following process: 
            // example for MaxDB:
            //    dbmcli -n <host> -d <SID> -u DBM,<password> param_directget CONTROL 10

            if ("HOST".equals(logonType.toString())) {
		// If we want to execute on the host we only need to provide
            	// the host name and the command to remain locally
            	values = new StringValue[3];
	    	values[0] = new StringValue("-n");
	    	values[1] = new StringValue(this.logonParams.getHostName());
	    	values[2] = new StringValue(cmd);

	    } else {
		// Else the local and the remote SDT database Id's are the same
        	// and therefore we do not need to have a separate method.
            	values = new ValueIF[7];
	    	values[0] = new StringValue("-n");
	    	values[1] = new StringValue(this.logonParams.getHostName());
	    	values[2] = new StringValue("-d");
	    	values[3] = new StringValue(this.logonParams.getSid());
	    	values[4] = new StringValue("-u");
	    	values[5] = new Password(this.logonParams.getDbmUserName() + "," + this.logonParams.getDbmPassword());
	    	values[6] = new StringValue(cmd);
	    }	

	    log.info(getClass(), "msg.lup.lc.L200", "os call");

	    OsProcessIF process = ProcessFactory.createOsProcess(DBMCLI, values);
	    process.setStdoutFileName(DBMCLI+".OUT");
	    process.setStderrFileName(DBMCLI+".ERR");
            process.setLogger(log);
            process.run();

	    outFile = process.getStdoutFile();
	    
	    // A missing output file is only logged and the File is still returned. DbmcliEvaluator
	    // turns an unreadable file into a false result.
	    if (outFile.exists()) {
		log.info(getClass(), "msg.lup.lc.L200", "outFile exists");
	    } else {
		log.error(getClass(), "msg.lup.lc.L200", "outFile does not exist!");
	    }
	    
        } catch (DiagException dex) {
            // Failures are logged and not rethrown, so the caller sees only a null or missing
            // output file.
            log.error(getClass(), "msg.lup.lc.L100", "EX:", dex.getMessage());
        }

	return outFile;
    }
}
