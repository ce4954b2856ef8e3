/*
 * Shared string names used as XML names when download results, update items and product update
 * check results are serialized and read back, so that writer and reader use the same spelling.
 */
package com.sap.sdt.updcli;

public interface XMLSerializationConstants{
	String C42JSPM_ADAPTER = "C42JSPMAdapter";
	String DOWNLOAD_RESULT = "DownloadResult";
	String DIRECTORY = "directory";
	String FILES = "files";
	String FILE = "file";	
	String VERSION = "version";	
	String UPDATE_ITEMS = "updateItems";
	String CVNR_UPDATE_ITEM = "CVNRUpdateItem";
	String URL = "url";
	String FILE_NAME = "fileName";
	String FILE_SIZE = "fileSize";
	String TECHNICAL_NAME = "technicalName";
	String SUPPORT_PACKAGE = "supportPackage";
	String PATCH_LEVEL = "patchLevel";
    String DLOBJTITLE = "dlobjtitle";
    String PLATFORM = "platform";
    String DB = "db";
    String PRODUCT_DESC = "productDescription";
    String TOTAL_SIZE = "totalSize";
    String PROD_UPD_CHECK_RESULT = "ProductUpdateCheckResult";
    String IS_UP_TO_DATE = "isUpToDate";
}
