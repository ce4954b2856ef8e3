/*
 * Loads the database manager classes from the jar at a given path and drives them only through
 * reflection, so no compile-time dependency on that jar is needed. Each call to execute opens its
 * own session: it builds a DBM object, opens a session for host and database, logs on, runs one
 * command and releases the session in a finally block. Problems are returned as strings containing
 * "::RTEError::" rather than thrown. Both updateDbParameter overloads rely on execute: they read a
 * value with param_getvalue, compare it with the requested value and write it with param_put.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 *The class {@link DBMOperator} defines the MaxDB database manager 
 *and provides respective functionalities.
 */
public class DBMOperator 
	implements 
		LiveCacheConstantsIF{

private LoggerIF log;
private String hostname;
private String dbid;
/**
 * Sent on every execute call as the logon command "user_logon userName,userPass" before the real
 * command.
 */
private String userName;
private String userPass;
private String jdbcPath;
/**
 * Both classes come from the loader built in the constructor, so their members are reached only
 * through reflection.
 */
private Class dbmClass;
private Class dbmExceptionClass;
  
/**
 * Creates {@link DBMOperator} objekt and loads the respective database manager jar.
 * 
 * @param log 
 *                         define a {@link LoggerIF} and its {@link String} topic 
 * @param dbName           name of the database
 * @param dbHostname       hostname of the database
 * @param dbmUser          named user on database
 * @param dbmPass          password of user
 * @param jdbcPath         path to jdbc jar
 */
public DBMOperator(
  LoggerIF log,
  String dbName,
  String dbHostname,
  String dbmUser,
  String dbmPass,
  String jdbcPath) 
 {
	this.log = log;	
    this.dbid=dbName;
    this.hostname=dbHostname;
    this.userName=dbmUser;
    this.userPass=dbmPass;


	this.jdbcPath=jdbcPath;
  
	log.info(getClass(), "msg.lup.lc.L100", "DBM - MaxDB JDBC path: ", this.jdbcPath );

	 URL url;
	try {
		url = new File(this.jdbcPath).toURL();
	    // A null parent means the loader delegates only to the bootstrap loader, so the DBM
	    // classes resolve from the jar itself and not from the application class path.
	    ClassLoader classLoader = new URLClassLoader(new URL[]{url}, null);	    
	    this.dbmClass = classLoader.loadClass("com.sap.dbtech.powertoys.DBM");
	    log.info(getClass(), "msg.lup.lc.L200", "Class: "+this.dbmClass.getName()+" loaded.");
	    this.dbmExceptionClass = classLoader.loadClass("com.sap.dbtech.powertoys.DBMException");	
	    log.info(getClass(), "msg.lup.lc.L200", "Class: "+this.dbmExceptionClass.getName()+" loaded.");	    
	} catch (MalformedURLException e) {
	    // Load failures are only logged; the object is still built and the class fields keep
	    // whatever was assigned before the failure.
	    log.error( 
    	  getClass(),
    	  "msg.lup.lc.L200", getClass().getSimpleName()+"::RTEError::"+e.getClass().getSimpleName()+"::"+e.getMessage());
	} catch (ClassNotFoundException e) {
	    log.error(
    	  getClass(),
    	  "msg.lup.lc.L200", getClass().getSimpleName()+"::RTEError::"+e.getClass().getSimpleName()+"::"+e.getMessage());
	}


	log.info(
	  getClass(),
      "msg.lup.lc.L100", "DBM Operator initialized for", this.dbid);
}
  
 /**
  * Method <code>execute</code> triggers the actual execution of the db manager command.
  * @param command  the command to be executed via db manager
  * @return a result string containing the command execution result message from db manager.
  */
  public String execute(String command){
	
    // Starting at null lets the finally block see how far setup got; release is invoked only once
    // both the release method and the session exist.
    Constructor<Class> dbmConstructor=null;
	Object dbm=null;
	Object dbSession=null;	
	Method dbDBM=null;
	Method cmd=null;
	Method release=null;
	  
	try{
	  
	  log.info(getClass(), "msg.lup.lc.L200", "DBM Session initialization");

      // The reflective lookups are repeated on every execute call; nothing is cached between
      // calls.
      dbmConstructor = this.dbmClass.getConstructor(Properties.class);
      dbDBM = this.dbmClass.getMethod("dbDBM", String.class, String.class);
      cmd = this.dbmClass.getMethod("cmd", String.class);
      release = this.dbmClass.getMethod("release");

      log.info(getClass(), "msg.lup.lc.L200", "DBM Session instantiation");
	  dbm = dbmConstructor.newInstance(new Properties());
	  // dbDBM(host, dbid) on the DBM instance returns the session object that later receives cmd
	  // and release.
	  dbSession=dbDBM.invoke(dbm,this.hostname,this.dbid);

	  log.info(getClass(), "msg.lup.lc.L200", "DBM Session logon"); 
	  String conLine = "user_logon "+this.userName+","+this.userPass;
	  // The reply to the logon is discarded; only the reply to the requested command is returned.
	  cmd.invoke(dbSession, conLine);
	  
	  log.info(getClass(), "msg.lup.lc.L200", "DBM Session command execution: "+command); 
		  String dbmResult = (String) cmd.invoke(dbSession, command);
		  
		  log.info(getClass(), "msg.lup.lc.L200", "DBM Session command ok");
		  // Trimming lets callers compare the reply directly, as the parameter methods do with
		  // param_getvalue results.
		  dbmResult =dbmResult.trim();	
		  log.info(getClass(),"msg.lup.lc.L200",dbmResult);
		  return dbmResult;

	  } catch (NoSuchMethodException e) {
		// Failures are returned as text such as
		// "DBMOperator::RTEError::NoSuchMethodException::<message>", so callers must inspect the
		// string instead of catching an exception.
		return getClass().getSimpleName()+"::RTEError::"+e.getClass().getSimpleName()+"::"+e.getMessage();
		
	  } catch (IllegalArgumentException e) {
		return getClass().getSimpleName()+"::RTEError::"+e.getClass().getSimpleName()+"::"+e.getMessage();
		
	} catch (InvocationTargetException e) {
		// The cause is reported here, not the message, because the wrapper only carries the
		// exception thrown inside the DBM method.
		return getClass().getSimpleName()+"::RTEError::"+e.getClass().getSimpleName()+"::"+e.getCause();
		
	} catch (InstantiationException e) {
		return getClass().getSimpleName()+"::RTEError::"+e.getClass().getSimpleName()+"::"+e.getMessage();
		
	} catch (IllegalAccessException e) {
		return getClass().getSimpleName()+"::RTEError::"+e.getClass().getSimpleName()+"::"+e.getMessage();
		
	} finally {
		// Release runs whether the command succeeded or failed; a release error is only logged, so
		// it never replaces the returned result.
		if (release != null && dbSession != null) {
			try {
				release.invoke(dbSession);
			} catch (Exception e) {
				log.info(getClass(), "msg.lup.lc.L200", "DBM Session release failed: "+e.getMessage());
			}
		}
	}
  }

  /**
   * Compares numerically when both trimmed strings parse as int, otherwise with String.compareTo
   * on the untrimmed strings. For example "9" vs "10" gives a negative result numerically, while a
   * plain string comparison would put "9" after "10".
   */
  private static int compareValues(String current, String requested) {
	try {
		return Integer.valueOf(current.trim()).compareTo(Integer.valueOf(requested.trim()));
	} catch (NumberFormatException e) {
		return current.compareTo(requested);
	}
  }
  
  /**
   * Method <code>updateDbParameter</code> triggers the update of db parameters.
   * @param dbParameterName  name of the Parameter
   * @param dbParameterValue value of parameter
   * @param onlineChangeable true = Parameter is online adjustable; set it running (-> else db restart necessary)
   * @param compOp           comparison operator "LESS"/"EQUAL"/"MORE" can be handled in case of int values
   */
  public void updateDbParameter(
    String dbParameterName, 
    String dbParameterValue, 
    boolean onlineChangeable,
    String compOp){

    boolean toSet=false;
	String currentValue=null;
	
	try {

		  // A non-integer requested value, or a current value that is not an integer, raises
		  // NumberFormatException and moves the whole decision to the string path in the catch
		  // block.
		  Integer newValue = Integer.parseInt(dbParameterValue); 
		  currentValue = execute("param_getvalue "+dbParameterName);
 	      Integer currentValueInt = Integer.valueOf(currentValue.trim());
		  currentValue = currentValueInt.toString();
		  log.info(getClass(), "msg.lup.lc.L200", dbParameterName+"="+currentValue);

		  // Example: compOp "LESS", current 100, requested 200 sets toSet, so the parameter is
		  // raised; with "MORE" and current 300 it is lowered to 200.
		  if(compOp.equals("LESS")){
		    	  if(currentValueInt<newValue)
		    		  toSet=true;
		  }
		  if(compOp.equals("MORE")){
		    	  if(currentValueInt>newValue)
		    		  toSet=true;
		  }		  
		  if(compOp.equals("EQUAL")){
		    	  if(currentValueInt.intValue()==newValue.intValue())
		    		  toSet=true;
		  }		  		  
		  
		    
	} catch (NumberFormatException e) {
		//error or case of alphanumeric value
		currentValue = execute("param_getvalue "+dbParameterName);
		currentValue=currentValue.trim();
		log.info(getClass(), "msg.lup.lc.L200", dbParameterName+"="+currentValue);
       
		// On the string path compOp is ignored: any difference from the requested value triggers
		// an update.
		if(!currentValue.equals(dbParameterValue)){
	    	  toSet=true;
		}
	}
	
    if (toSet) {
    	String putResult;
    	// "-permanent -running" applies the value to the running instance as well; without it, per
    	// the method's documentation, a restart is needed.
    	if(onlineChangeable)
    		putResult = execute("param_put -permanent -running "+dbParameterName+" "+dbParameterValue);
    	else
    		putResult = execute("param_put "+dbParameterName+" "+dbParameterValue);
    	// Failure is recognised only by the substring "ERR" in the reply and is logged, not
    	// thrown.
    	if (putResult.contains("ERR"))
    		log.error(getClass(), "msg.lup.lc.L200", "DB Parameter "+dbParameterName+" update failed: "+putResult);
    	else
		log.info(getClass(), "msg.lup.lc.L200", "DB Parameter "+dbParameterName+" set to "+dbParameterValue);
     }
     else
 		log.info(getClass(), "msg.lup.lc.L200", "DB Parameter '"+dbParameterName+"' has sufficient value");
  }
  
  
  /**
   * Adjusts all database parameters of the given list that match the database and
   * lifecycle management context of the request.
   * @param databaseParameterList  parameters to be checked and adjusted
   * @param dbVersion              target database version, compared with the fixed version of a parameter
   * @param request                the liveCache request providing the context
   * @return "OK" on success, otherwise an error message starting with "DBMError: "
   */
  public String updateDbParameter(DatabaseParameterList databaseParameterList, String dbVersion, LiveCachePatchRequestIF request) {
	  
	  // Parameters are handled in list order; the method returns at the first failure, so earlier
	  // parameters stay changed.
	  log.info(getClass(),"DBM Operator - Update Database Parameter (List)"); 
	  List<DatabaseParameterIF> list = databaseParameterList.getDatabaseParameterList();
	  
	  Iterator<DatabaseParameterIF> it = list.iterator();
	  while(it.hasNext()) {
		  boolean toSet = false; // Should the parameter be adjusted?
		  boolean contextMatch = true; // Only valid under certain circumstances
		  
		  DatabaseParameterIF databaseParameter = it.next();
		  String name = databaseParameter.getName();
		  
		  log.info(getClass(),"DATABASE PARAMETER: " + databaseParameter.getLogOutput());

		  // Example: dbcontext "ONEDB" is skipped when request.getOneDB() is false, and "LC" is
		  // skipped when it is true. "ALL" and any other value keep the parameter.
		  if (databaseParameter.getDbcontext().equals("ALL")==false) {
			  log.info(getClass(),"Only valid for database context: " + databaseParameter.getDbcontext());
			  if ((databaseParameter.getDbcontext().equals("ONEDB") && request.getOneDB()==false) || (databaseParameter.getDbcontext().equals("LC") && request.getOneDB()==true) ) {
				  contextMatch=false;
				  log.info(getClass(),"Context does NOT match, no parameter adjustment necessary.");
			  }
			  else {
				  log.info(getClass(),"Context does match, database type OneDB: " + request.getOneDB());
			  }
		  }
		  
		  // Same scheme for the request type: "liveCachePatchRequest" applies only to patch
		  // requests, "liveCacheUpgradeRequest" only to upgrade requests, and "ALL" or other
		  // values to both.
		  if (databaseParameter.getLmcontext().equals("ALL")==false) {
			  log.info(getClass(),"Only valid for lifecycle management context: " + databaseParameter.getLmcontext());
			  if ((databaseParameter.getLmcontext().equals("liveCachePatchRequest") && request.getType().equals("liveCachePatchRequest")==false) 
					  || (databaseParameter.getLmcontext().equals("liveCacheUpgradeRequest") && request.getType().equals("liveCacheUpgradeRequest")==false) ) {
				  contextMatch=false;
				  log.info(getClass(),"Context does NOT match, no parameter adjustment necessary.");
			  }
			  else {
				  log.info(getClass(),"Context does match, request type: " + request.getType());
			  }
		  }

		  if (contextMatch) {
		  
			  String newValue = "";
			  String currentValue = execute("param_getvalue "+name).trim();
			  
			  // After switching to the deprecated name, that name is also used for
			  // param_getproperties and param_put below.
			  if(currentValue.contains("ERR_XPNOTFOUND")) {
				     log.info(getClass(),"Parameter name '"+name+"' unknown to database.");
				     
			  		 // Take deprecated value if possible
			  		 if (databaseParameter.getDeprecatedName().equals("") ) {
			  			 log.info(getClass(),"No deprecated parameter name available.");
			  			 return "DBMError: Database parameter name '"+name+"' unknown to database (no deprecated parameter name defined).";
			  		 }
			  		 else {
			  			 name = databaseParameter.getDeprecatedName();
			  			 log.info(getClass(),"Try the deprecated parameter name '"+name+"'");
					     currentValue = execute("param_getvalue "+name).trim();
					     if(currentValue.contains("ERR_XPNOTFOUND")){
							 log.info(getClass(),"Parameter name '"+name+"' unknown to database.");
							 return "DBMError: Database parameter name '"+name+"' unknown to database (even though deprecated parameter name defined).";
					     }
			  		 }
			  }
		
			  log.info(getClass(),"Current value of '"+name+"' is '"+currentValue+"'.");
 
			  if ( databaseParameter.hasFixed() ) {
					 // Versions are compared as strings with compareTo: below the fixed version
					 // the base value is used, otherwise the fixed value.
					 if(dbVersion.compareTo(databaseParameter.getFixedVersion())<0){
						 log.info(getClass(),"Target database version "+dbVersion+" NOT sufficient for fixed value.");
					     newValue = databaseParameter.getValue();
					 }
					 else {
						 log.info(getClass(),"Target database version "+dbVersion+" sufficient for fixed value.");
					     newValue = databaseParameter.getFixedValue();					
					 }
			  }
			  else
				  newValue = databaseParameter.getValue();
			  
			  // Current and new values are compared numerically when both are integers, otherwise as strings.
			  if (databaseParameter.getCompare().equals("LESS") && compareValues(currentValue, newValue)<0) {
				  toSet=true;
			  }
			  if (databaseParameter.getCompare().equals("MORE") && compareValues(currentValue, newValue)>0) {
				  toSet=true;
			  }
			  // EQUAL uses plain string inequality, with no numeric parsing, so "10" and "010"
			  // count as different and trigger an update.
			  if (databaseParameter.getCompare().equals("EQUAL") && currentValue.equals(newValue)==false) {
				  toSet=true;
			  }

			  if (toSet) {
				  // Whether the parameter can be changed online is read from the database here;
				  // the substring "RUNNING" in the properties reply selects the running-instance
				  // form of param_put.
				  String onlineChangeable = execute("param_getproperties "+name).trim();
				  String opResult = "";
    		
				  if (onlineChangeable.contains ("RUNNING") ) {
					  log.info(getClass(),"Parameter '"+name+"' is online changeable.");
					  opResult = execute("param_put -permanent -running "+name+" "+newValue);
				  }
				  else {
					  log.info(getClass(),"Parameter '"+name+"' is NOT online changeable.");
					  opResult = execute("param_put "+name+" "+newValue);
				  }

				  // Here a failed write is returned to the caller, while the single-parameter
				  // overload only logs it.
				  if (opResult.contains("ERR")) {
					  log.info(getClass(),"Paramater adjustment failed: "+opResult);
					  return "DBMError: Database parameter update failed: "+opResult;
				  }
				  else {
					  log.info(getClass(),"Parameter '"+name+"' set to '"+newValue+"'.");
				  }
			  }
			  else {
            	log.info(getClass(),"Parameter '"+name+"' has sufficient value.");
			  }
		  }
	  }
	  log.info(getClass(),"DBM Operator - Update of Database Parameter (List) finished");
	  // Reached only when every parameter in the list was either skipped, already sufficient or
	  // written without an "ERR" reply.
	  return "OK";
  }
  
  public static void main(String args[]){
  }
  
}
