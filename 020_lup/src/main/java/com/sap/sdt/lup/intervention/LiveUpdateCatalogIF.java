package com.sap.sdt.lup.intervention;

/**
 * A catalog of all the interventions that are used in live update tool context.
 */
public interface LiveUpdateCatalogIF {
    
    /*
     * A failure that has not yet been analyzed. Such interventions should not be in the
     * release code.
     */
    public final static String UNPLANNED_ERROR = "001";

    /**
     * Interventions to make manual modifications to the SAP system.
     *
     */
    public final static String ABAP_MODIF_ADJUST = "002";

    /**
     * Intervention to load kernel files from a directory.
     *
     */
    public final static String COPY_KERNEL_ITEM = "003";
    
    /**
     * Intervention to import a TRANSPORT into the SAP system.
     *
     */
    public final static String ABAP_RELEASE_TRANSPORT = "004";
    
    /**
     * Intervention to release a specific Note
     *
     */
    public final static String ABAP_NOTE_MAN_ACTIVITY = "016";
    
    /**
     * Intervention to let the user check his network settings.
     *
     */
    public final static String DOWNLOAD_NO_INTERNET_CONNECTION = "017";

    /**
     * Intervention to login to SAP Support portal
     *
     */ 
    public final static String DOWNLOAD_UNAUTHORIZED = "018";
    
    /**
     * Intervention to make user enter Download Path 
     *
     */
    public final static String DOWNLOAD_WRITE_LOCK = "019";
    
    /**
     * Intervention to troubleshoot download problems
     *
     */    
    public final static String DOWNLOAD_NOT_ACCESSIBLE = "020";
    
    /**
     * Intervention for a missing download certificate
     *
     */ 
    public final static String DOWNLOAD_MISSING_CERTIFICATE = "021";
    
    /**
     * Intervention to make user check the download path 
     *
     */
    public final static String DOWNLOAD_SIZE_MISMATCH = "022";
    
    /**
     * Intervention to make user try again 
     *
     */
    public final static String DOWNLOAD_TEMP_UNAVAIL = "023";
    
    /**
     * Intervention to make user download the corrupt archive again
     *
     */
    public final static String DOWNLOAD_CORRUPT_ARCHIVE = "024";
    
    /**
     * Intervention to make user check the download path 
     *
     */
    public final static String DOWNLOAD_DIR_NOT_FOUND = "027";
    
    /**
     * Intervention to make user install the Xi tool client
     *
     */
    public final static String XI_TOOL_CLIENT_NOT_INSTALLED = "029";
    
    /**
     * Intervention to trigger the user to provide upgrade archive. 
     *
     */
    public final static String PROVIDE_UPGRADE_ARCHIVE = "030";
    
    /**
     * Intervention to copy transport download files to a predefined folder
     *
     */ 
    public final static String ABAP_TP_CENTRAL_TRANSPORT_DIRECTORY = "031";
    
    /**
     * Intervention to get an email of the corresponding message from user.
     */
    public final static String SEND_MAIL_WITH_ERROR = "033";
    
    /**
     * Intervention to load the data file from one directory to another
     *
     */
    public final static String ABAP_TP_DATA_FILE = "032";
    
    /**
     * Intervention for the Live update tool in case of batch job failures.
     */
    public final static String BATCHJOB_IV_TYPE_FAILURE = "034";
    
    /**
     * Intervention for the Live update tool in case of a batch job configuration error.
     */
    public final static String BATCHJOB_IV_CONFIG_ERROR =  "035";

    /**
     * Intervention for the Live update tool in case of a batch job web service error.
     */
    public final static String BATCHJOB_IV_WS_ERROR = "036";

    /**
     * Successfully applied patch while provisioned SDT server
     */
    public final static String SDT_SERVER_PATCH = "SDT_SERVER_PATCH";

}
