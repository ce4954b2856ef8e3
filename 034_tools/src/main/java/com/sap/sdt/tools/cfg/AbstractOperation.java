package com.sap.sdt.tools.cfg;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.SDT;

import java.util.HashSet;
import java.util.Map;

/**
 * Common helper methods for the operations.
 */
public abstract class AbstractOperation implements OperationIF {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/AbstractOperation.java#1 $";

    /**
     * Logger for the operation
     */
    protected LoggerIF log;

    /**
     * Data, used to configure the operation.
     */
    protected Map info;

    /**
     * "Abstract" status, set at most once.
     */
    private Boolean abstractx;

    /**
     * List of the operation's allowed task types.
     */
    private HashSet allowedTaskTypes;
    private String description;
    private String id;
    private String type;

    protected AbstractOperation(String type) {
        this(type, null);
    }

    protected AbstractOperation(String type, String id) {
        // Passes an empty task type array, so operations made this way are allowed in any task.
        this(type, id, new String[0]);
    }

    /**
     * The type must be non-null and non-empty, and taskTypes must be non-null. An empty taskTypes
     * array places no restriction on task types.
     */
    protected AbstractOperation(String type, String id, String[] taskTypes) {
        log= new NullLogger();
        info= null;
        abstractx= null;
        allowedTaskTypes= new HashSet();
        description= "";
        SDT.check(
            (type != null) && !type.equals(""), //LOCALIZABLE
            "type != null && !type.equals(\"\")");
        SDT.check(taskTypes != null, "taskTypes != null"); //LOCALIZABLE
        this.type= type;
        this.id= id;
        for (int i= 0; i < taskTypes.length; i++)
            allowedTaskTypes.add(taskTypes[i]);
    }

    /**
     * Indicates that this is an abstract configuration object.
     */
    public boolean isAbstract() {
        // An unset status reads as false.
        return abstractx == null ? false : abstractx.booleanValue();
    }

    /**
     * Sets the "abstract" status of this object
     * if it has not been previously set.
     * @param abstractx object's status
     */
    public void setAbstract(boolean abstractx) {
        // The first call wins and later calls are ignored. setAbstract(true) followed by
        // setAbstract(false) leaves the status true.
        if (this.abstractx == null)
            this.abstractx= new Boolean(abstractx);
    }

    /**
     * Returns a description of this operation.
     * @return description
     */
    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * Sets task configuration data.
     * @param info task configuration data
     */
    public void setInfo(Map info) {
        this.info= info;
    }

    public void setLogger(LoggerIF logger) {
        log= logger;
    }

    public LoggerIF getLogger() {
        return log;
    }

    /**
     * Determines whether an operation is allowed to be a part
     * of a task of the given type.
     * @param taskType the task type to check against
     * @return true, if and only if the task type is supported
     */
    public boolean isTaskTypeAllowed(String taskType) {
        SDT.check(taskType != null, "taskType != null"); //LOCALIZABLE
        // An empty set means no restriction, so every task type is allowed.
        boolean empty=
            ((allowedTaskTypes == null) || allowedTaskTypes.isEmpty());
        boolean found=
            ((allowedTaskTypes != null) && allowedTaskTypes.contains(taskType));
        return empty || found;
    }

    /**
     * Returns the type of this operation.
     * @return operation type
     */
    public String getType() {
        return type;
    }

    /**
     * Adds descriptive text for an operation.
     * @param description descriptive text
     */
    public void addDescription(String description) {
        SDT.check(description != null, "description != null"); //LOCALIZABLE
        // Descriptions are joined with newlines, so "a" then "b" gives "a\nb". An empty text added
        // first leaves the next one without a leading newline.
        if (this.description.equals(""))
            this.description= description;
        else
            this.description= this.description + "\n" + description;
    }
}
