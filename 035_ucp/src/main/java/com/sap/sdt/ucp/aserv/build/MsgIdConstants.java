/*
 * Holds the keys of the I18N messages that the request builders pass to LoggerIF.info; each key is
 * the prefix PASERV followed by a four-digit number.
 */
package com.sap.sdt.ucp.aserv.build;

/**
 * This interface contains the keys to the I18N messages of this package. <br>
 */
public interface MsgIdConstants {
    
    /** RCS information for the class */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/MsgIdConstants.java#1 $";

    /* message prefix for ucp.aserv.build */
    public static final String PASERV    = "msg.ucp.aserv.build.";

    /**
     * ApplPackRequestBuilder logs 0001 and 0002 with the file name before and after reading a
     * request file, and 0003 and 0004 with name and vendor around building one ApplPackRequest.
     */
    public static final String MASERV_0001 = "msg.ucp.aserv.build.0001";
    public static final String MASERV_0002 = "msg.ucp.aserv.build.0002";
    public static final String MASERV_0003 = "msg.ucp.aserv.build.0003";
    public static final String MASERV_0004 = "msg.ucp.aserv.build.0004";
    /**
     * RequestBuilder logs 0005 with the list type when creating a request list, and 0006 with the
     * request type for each request it adds.
     */
    public static final String MASERV_0005 = "msg.ucp.aserv.build.0005";
    public static final String MASERV_0006 = "msg.ucp.aserv.build.0006";

	public static final String MASERV_0021 = "msg.ucp.aserv.build.0021";
	public static final String MASERV_0022 = "msg.ucp.aserv.build.0022";
	public static final String MASERV_0023 = "msg.ucp.aserv.build.0023";
	public static final String MASERV_0024 = "msg.ucp.aserv.build.0024";
	public static final String MASERV_0025 = "msg.ucp.aserv.build.0025";
	public static final String MASERV_0026 = "msg.ucp.aserv.build.0026";
	
}
