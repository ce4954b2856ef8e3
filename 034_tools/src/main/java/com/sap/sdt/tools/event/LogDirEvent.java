package com.sap.sdt.tools.event;

/**
 * Utility to store information on log directories.
 */
public class LogDirEvent extends AbstractEvent {
    /**
     * RCS information. 
     */     
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/LogDirEvent.java#1 $" ;

    /**
     * Constant defaul category.
     */
    public static String CATEGORY_OTHERS = "Others" ;

    /**
     * Category of these log entries.
     */   
    private String category ;
    
    /**
     * Path of these log entries.
     */	
    private String path ;

    /**
     * Construct logdir event.
     * 
     * @param object source object
     * @param path2LogDir path of log directory
     */ 
    public LogDirEvent(Object object, String path2LogDir){
        // Without a category the empty string is used, not CATEGORY_OTHERS.
        this(object,"",path2LogDir) ;
    }
    
    /**
     * Construct logdir event.
     * 
     * @param object source object.
     * @param category category of these log entries.
     * @param path2LogDir path of log directory.
     */ 
    public LogDirEvent(Object object, String category, String path2LogDir){
        // The event text is the source's toString, not the path.
        super(object) ;
        // The setters are public, so category and path can change after the event is built.
        setCategory(category) ;
        setPath(path2LogDir) ;
    }
    
    /**
     * Get category.
     * 
     * @return category.
     */     
    public String getCategory() {
        // May be empty, or null if null was passed in.
        return category;
    }

    /**
     * Get path.
     * 
     * @return path.
     */     
    public String getPath() {
        return path;
    }

    /**
     * Set Category.
     * 
     * @param string category.
     */     
    public void setCategory(String string) {
        category = string;
    }

    /**
     * Set Path.
     * 
     * @param string path.
     */     
    public void setPath(String string) {
        path = string;
    }
}
