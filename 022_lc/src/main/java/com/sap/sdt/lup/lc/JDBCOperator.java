/*
 * Opens a JDBC connection to the database named by a jdbc:sapdb URL through a driver jar loaded at
 * run time, and runs SQL queries over it. The constructor builds an isolated class loader over the
 * jar, creates the driver by reflection and calls its connect method with the user and password
 * from LogonParameter. The connection goes into a static field shared by all instances, which
 * executeSQL then uses. Connection failures are only logged and leave that field without a new
 * connection; when it is null, executeSQL returns null. The two main methods are hand-run
 * demonstrations of the same steps.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class JDBCOperator implements LiveCacheConstantsIF {

    private LoggerIF log;

    private String hostname;
    
    private String dbid;

    private String userName;
    
    private String userPass;

    private String jdbcPath;
    
    private String url;
    
    /**
     * Static, so each new instance replaces the connection that every earlier instance uses; the
     * old connection is not closed here.
     */
    private static Connection con;

    /** Creates a new instance of JDBCOperator **/
    public JDBCOperator(LoggerIF logger, LogonParameter localLogonParams, String hostname, String systemId, String jdbcPath) {
    	
	this.log = logger;
	this.hostname = hostname;
	this.dbid = systemId;
	this.jdbcPath = jdbcPath; 
	this.userName = localLogonParams.getLogonUserName();
	this.userPass = localLogonParams.getLogonPassword();
	this.url = "jdbc:sapdb://"+hostname+"/"+dbid+"?sqlmode=ORACLE";

        try {
	    
	    log.info(getClass(), "msg.lup.lc.L200", "JDBC Load Driver from "+ jdbcPath);
	    URL url = new File(jdbcPath).toURL();	    
	    // A null parent means the loader delegates only to the bootstrap loader, so the driver
	    // classes come from the jar alone and stay invisible to the application's own class path;
	    // that is why the driver is created and called by reflection rather than by type.
	    ClassLoader classLoader = new URLClassLoader(new URL[]{url}, null);
	    
	    // Load the jdbc driver
	    Class sqlClass = classLoader.loadClass("com.sap.dbtech.jdbc.DriverSapDB");
	    log.info(getClass(), "msg.lup.lc.L200", "JDBC Load Driver successful");

	    log.info(getClass(), "msg.lup.lc.L200", "JDBC Connection");	
	    
	    // Connect the database
	    long start = System.currentTimeMillis();
	    String conUrl = "jdbc:sapdb://"+hostname+"/"+dbid;
	    
	    Properties conDataProp = new Properties();
	    conDataProp.setProperty ("user", userName);
	    conDataProp.setProperty ("password", userPass);
	    
	    // Cleared only after the driver class has loaded, so a failed connect attempt leaves null
	    // here rather than a connection from an earlier instance.
	    con = null;
	    try {
		Object sapdbc = sqlClass.newInstance();
		// Calling the driver's own connect(String, Properties) avoids DriverManager, whose lookup
		// would not see a driver held only by this separate loader.
		Method sapdbcConnect = sqlClass.getMethod("connect", new Class[] { String.class, Properties.class });
		con = (Connection) sapdbcConnect.invoke( sapdbc, new Object[] {conUrl, conDataProp} );
		
		log.info(getClass(), "msg.lup.lc.L200", "JDBC Connection established in ["+(System.currentTimeMillis()-start)+"] ms");
		
		
	    } catch (NoSuchMethodException e) {
		// Each reflective failure is only logged; the constructor still returns normally and con
		// stays null.
		log.error(getClass(), "msg.lup.lc.L200", e.getMessage());
	    } catch (IllegalArgumentException e) {
		log.error(getClass(), "msg.lup.lc.L200", e.getMessage());
	    } catch (IllegalAccessException e) {
		log.error(getClass(), "msg.lup.lc.L200", e.getMessage());
	    } catch (InvocationTargetException e) {
		log.error(getClass(), "msg.lup.lc.L200", e.getMessage());
	    } catch (InstantiationException e) {
		log.error(getClass(), "msg.lup.lc.L200", e.getMessage());
	    }
	    
	} catch (MalformedURLException e) {
	    // A bad jar path or a jar without the driver class is also only logged, and con keeps
	    // whatever an earlier instance set, because the reset to null comes after loading.
	    log.error(getClass(), "msg.lup.lc.L200", e.getMessage());
	} catch (ClassNotFoundException e) {
	    log.error(getClass(), "msg.lup.lc.L200", e.getMessage());
	}

    }
    
    /**
     * Returns null if the constructor did not connect or the query fails. The Statement
     * is left open because closing it would also close the returned ResultSet.
     */
    public ResultSet executeSQL(String sqlStatement) { 
	
	ResultSet rs = null;
	
	// With no connection, null is returned without touching the database, so callers have to check
	// for null before reading.
	if (con == null) {
	    return rs;
	}
	
	try {
	    
	    log.info(getClass(), "msg.lup.lc.L200", "SQL Statement creation");
	    Statement statement = con.createStatement();
	    log.info(getClass(), "msg.lup.lc.L200", sqlStatement);
	    
	    // Execute the statments
	    log.info(getClass(), "msg.lup.lc.L200", "SQL Statement execution");
	    
	    // executeQuery expects a statement that returns rows; any SQLException here is logged and
	    // the method returns null.
	    rs = statement.executeQuery(sqlStatement);
	    
	    log.info(getClass(), "msg.lup.lc.L200", "SQL Statement ok");
	   
	} catch (SQLException x) {
	    log.error(getClass(), "msg.lup.lc.L200", "SQL Statement failed");
	    log.error(getClass(), "msg.lup.lc.L200", x.getMessage());
	    
	}

	return rs;
	
    }
    
    /**
     * Demonstration entry point: connects with fixed logon values, prints column 1 of the first
     * row of USERS, then sleeps three times 5000 ms (15 s in all) while the static field keeps the
     * connection open.
     */
    public static void main(String args[]) {

	LoggerIF logger = new NullLogger();

	// Database Connection Parameter
	String sid = "LUP";
	String hostname = "dbhost.example";
	String dbmUser = "dbuser";
	String dbmPass = "<password>";
	String jdbcPath = "C:\\usr\\sap\\LUP\\SYS\\global\\SDT\\tmp\\JDBC\\sapdbc.jar";
	
	LogonParameter localLogonParams = new LogonParameter();
	localLogonParams.setLogonUserName(dbmUser);
	localLogonParams.setLogonPassword(dbmPass);
	
	// Creation of the database connection
	JDBCOperator jdbc = new JDBCOperator(logger, localLogonParams, hostname, sid, jdbcPath);

	// Create an execute a sql statement
        ResultSet rs = jdbc.executeSQL("SELECT * FROM USERS");

        try {
	    rs.next();
	    
            System.out.println(rs.getString(  1 ));
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	
	// Waste some time to visualize that the connection is still alive...
	try {
	    for (int i=0; i<3; i++) {
		System.out.println("Wait 5000..."+i);
		Thread.sleep(5000);
	    }
	} catch (InterruptedException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Same steps as main without using the class: loading, connecting and querying run inline with
     * a local connection, report on standard output and print a stack trace for each failure.
     */
    public static void mainLocal(String args[]) {

	    new NullLogger();
	    
	    String sid = "LUP";
	    String hostname = "dbhost.example"; 
	    String dbmUser = "dbuser";
	    String dbmPass = "<password>";
	    String jdbcPath = "C:\\usr\\sap\\LUP\\SYS\\global\\SDT\\tmp\\JDBC\\sapdbc.jar";
	    
	    System.out.println("MaxDB JDBC path: "+jdbcPath);
	    
	    try {
		URL url = new File(jdbcPath).toURL();
		
		ClassLoader classLoader = new URLClassLoader(new URL[]{url}, null);
		
		// Load the jdbc driver
		Class sqlClass = classLoader.loadClass("com.sap.dbtech.jdbc.DriverSapDB");
		System.out.println("Class: "+sqlClass.getName()+" loaded");
		
		System.out.println("MaxDB JDBC driver successfully loaded");
		
		String conUrl = "jdbc:sapdb://"+hostname+"/"+sid;
		
		Properties conDataProp = new Properties();
		conDataProp.setProperty ("user", dbmUser);
		conDataProp.setProperty ("password", dbmPass);
		
		Connection connection = null;
		try {
		    Object sapdbc = sqlClass.newInstance();
		    Method sapdbcConnect = sqlClass.getMethod("connect", new Class[] { String.class, Properties.class });
		    connection = (Connection) sapdbcConnect.invoke( sapdbc, new Object[] {conUrl, conDataProp} );
		    
		    try {
			Statement statement = connection.createStatement();
			ResultSet rs = statement.executeQuery("SELECT * FROM USERS");
			// next() moves to the first row and getString(1) reads its first column, since JDBC
			// columns are numbered from 1.
			rs.next();
			System.out.println(rs.getString(  1 ));
		    } catch (SQLException e) {
			e.printStackTrace();
		    }
		    
		} catch (NoSuchMethodException e) {
		    e.printStackTrace();
		} catch (IllegalArgumentException e) {
		    e.printStackTrace();
		} catch (IllegalAccessException e) {
		    e.printStackTrace();
		} catch (InvocationTargetException e) {
		    e.printStackTrace();
		} catch (InstantiationException e) {
		    e.printStackTrace();
		}
	    } catch (MalformedURLException e) {
		e.printStackTrace();
	    } catch (ClassNotFoundException e) {
		e.printStackTrace();
	    }
	
	// Waste some time to visualize that the connection is still alive...
	try {
	    for (int i=0; i<3; i++) {
		System.out.println("Wait 5000..."+i);
		Thread.sleep(5000);
	    }
	} catch (InterruptedException e) {
	    e.printStackTrace();
	}
    }
}
