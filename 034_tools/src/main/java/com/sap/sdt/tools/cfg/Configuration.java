package com.sap.sdt.tools.cfg;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.SDT;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the configuration values for a product.
 */

public class Configuration implements ConfigurationIF {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/Configuration.java#1 $";

    // Configuration name:
    private String name;

    // Map of the configuration's tasks (name -> Task):
    private HashMap namedTasks;

    // Interface to the operating system:
    private OSCode osCode;

    // JDBC interface to a database management system:
    private DBCode dbCode;

    // Interface to the enterprise resource planning solution:
    private ERCode erCode;

    // Description of the configuration:
    private String description;

    // Logger for this configuration:
    private LoggerIF log;

    /**
     * Constructs a configuration with the given name.
     * @param name name of the configuration
     */
    Configuration(String name) {
        // osCode, dbCode and erCode all stay null.
        this(name, null, null);
    }

    /**
     * Constructs a configuration with the given parameters,
     * initializing operating system, database and enterprise 
     * resource planning installers.
     * @param name name of the configuration
     * @param osCode operating systems support class
     * @param dbCode database management system support class
     * @param erCode enterprise resource planning support class
     */
    Configuration(String name, OSCode osCode, DBCode dbCode, ERCode erCode) {
        // The three-argument constructor leaves erCode null, so it is assigned after delegating.
        this(name, osCode, dbCode);
        this.erCode= erCode;
    }

    /**
     * Constructs a configuration with the given parameters,
     * initializing operating system and database installers.
     * @param name name of the configuration
     * @param osCode operating systems support class
     * @param dbCode database management system support class
     */
    Configuration(String name, OSCode osCode, DBCode dbCode) {
        // The fields are initialised before the name check.
        namedTasks= new HashMap();
        description= "";
        log= new NullLogger();
        SDT.check(
            (name != null) && !name.equals(""), //LOCALIZABLE
            "name != null && !name.equals(\"\")");
        this.name= name;
        this.osCode= osCode;
        this.dbCode= dbCode;
    }

    /**
     * Gives access to the logger of this object.
     * @return logger
     */
    public LoggerIF getLogger() {
        return log;
    }

    /**
     * Sets a logger for this object and all the configuration's tasks.
     * @param logger the new logger
     */
    public void setLogger(LoggerIF logger) {
        // Only tasks present now get the logger. addTask does not set one, so tasks added later
        // keep their own logger.
        log= logger;
        Collection values= namedTasks.values();
        Iterator it= values.iterator();
        while (it.hasNext()) {
            TaskIF task= (TaskIF)it.next();
            task.setLogger(logger);
        }
    }

    /**
     * Returns the name identifying this configuration.
     * @return configuration name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the interface to the operating system
     * on which the product is installed.
     * @return an operating system interface
     */
    public OSCode getOSCode() {
        return osCode;
    }

    /**
     * Returns the interface to the database management
     * system to which the product is connected.
     * @return interface to the installed database management system
     */
    public DBCode getDBCode() {
        return dbCode;
    }

    /**
     * Returns an interface to the enterprise resource planning solution
     * on which the product is deployed.
     * @return an enterprise resource planning interface
     */
    public ERCode getErCode() {
        return erCode;
    }

    /**
     * Returns a description of this configuration, if available.
     * @return task description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns all of the configuration's tasks.
     * @return configuration's tasks
     */
    public TaskIF[] getTasks() {
        // The order follows HashMap iteration, not the order in which tasks were added.
        Collection values= namedTasks.values();
        TaskIF[] tasks= new TaskIF[values.size()];
        int i= 0;
        Iterator it= values.iterator();
        while (it.hasNext())
            tasks[i++]= (TaskIF)it.next();
        return tasks;
    }

    /**
     * Returns the task with the given id or <code>null</code>,
     * if no task with that id exists.
     * @param name id of the desired task
     */
    public TaskIF getTask(String name) {
        // An unknown name, including null, returns null.
        return (TaskIF)namedTasks.get(name);
    }

    /**
     * Writes a text representation of this configuration to the writer.
     * @param pad padding for the representation
     */
    public void printTo(PrintWriter w, String pad) {
        w.println(this.toString() + "{"); //LOCALIZABLE
        w.println(pad + "  " + "name=" + name);
        w.println(pad + "  " + "osCode=" + ((osCode != null) ? osCode.toString() : "null"));
        w.println(pad + "  " + "dbCode=" + ((dbCode != null) ? dbCode.toString() : "null"));
        w.println(pad + "  " + "description=" + description.toString());
        w.println(
            pad
                + "  "
                + "namedTasks="
                + namedTasks.toString()
                + "{");
        Collection entries= namedTasks.entrySet();
        Iterator it= entries.iterator();
        while (it.hasNext()) {
            Map.Entry entry= (Map.Entry)it.next();
            String name= (String)entry.getKey();
            TaskIF task= (TaskIF)entry.getValue();
            // The task's printTo starts on the same line, right after "name->".
            w.print(pad + "    " + name + "->");
            task.printTo(w, pad + "    ");
        }
        w.println(pad + "  " + "}");
        w.println(pad + "}");
    }

    void addDescription(String description) {
        SDT.check(description != null, "description != null"); //LOCALIZABLE
        // Same joining as in AbstractOperation: the first text is taken as it is, and later texts
        // follow a newline.
        if (this.description.equals(""))
            this.description= description;
        else
            this.description= this.description + "\n" + description;
    }

    /**
     * The task name must be non-null and non-empty. A task with an existing name replaces the
     * earlier one without notice.
     */
    void addTask(TaskIF task) {
        SDT.check(task != null, "task != null"); //LOCALIZABLE
        String name= task.getName();
        SDT.check(
            (name != null) && !name.equals(""), //LOCALIZABLE
            "name != null && !name.equals(\"\")");
        namedTasks.put(name, task);
    }
}
