package com.sap.sdt.j2ee.tools.usages;

/**
 * This is interface for message Id constants in this package
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /** RCSINFO. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/MsgIdConstants.java#1 $";

    /**
     * Common prefix of the message ids in this package.
     */
    public static final String PREFIX       = "msg.j2ee.usages.";

    /** SDT message id. */
    public static final String MCDCOMPS01 = PREFIX + "01";

    /** SDT message id. */
    public static final String MCDCOMPS02 = PREFIX + "02";

    /** SDT message id. */
    public static final String MCDCOMPS03 = PREFIX + "03";

    /** SDT message id. */
    public static final String CANNOT_FIND_MAPPING_FILE = PREFIX + "04";
    
    /** SDT message id. */
    public static final String CORRESP_USAGE_NOT_FOUND = PREFIX + "07";

    /** SDT message id. */
    public static final String CANNOT_PARSE_MAPPING_FILE = PREFIX + "08";

    /** SDT message id. */
    public static final String MCDCOMPS12 = PREFIX + "12";

    /** SDT message id. */
    public static final String CANNOT_FIND_COMPONENT_DEFINITION_FILE = PREFIX + "13";

    /** SDT message id. */
    public static final String MISSING_COMPONENT_DATA = PREFIX + "14";
    
    /** SDT message id. */
    public static final String INFO_DETECTED_SOURCE_USAGES = PREFIX + "15";

    /** SDT message id. */
    public static final String INFO_TARGET_USAGES_DEFINED = PREFIX + "16";

    /** SDT message id. */
    public static final String CANNOT_FIND_STRING_TABLE = PREFIX + "17";

    /** SDT message id. */
    public static final String CANNOT_INITIALIZE_VAR_HANDLER = PREFIX + "18";

    /** SDT message id. */
    public static final String CANNOT_PARSE_ARCHIVES = PREFIX + "19";

    /** SDT message id. */
    public static final String CANNOT_CREATE_SDU_ANALYZER = PREFIX + "20";

    /** SDT message id. */
    public static final String COMPONENT_ARCHIVE_NOT_FOUND = PREFIX + "21";

    /** SDT message id. */
    public static final String CANNOT_UPDATE_COMPONENT = PREFIX + "22";

    /** SDT message id. */
    public static final String USAGE_MAPPED = PREFIX + "23";

    /** SDT message id. */
    public static final String AVAIL_COMPONENTS_CONTAINS_COMP = PREFIX + "24";

    /** SDT message id. */
    public static final String COMPONENT_WAS_FOUND_ON_THE_SOURCE_RELEASE = PREFIX + "25";

    /** SDT message id. */
    public static final String COMPONENT_WASNT_FOUND_ON_THE_SOURCE_RELEASE = PREFIX + "26";
    
    /** SDT message id. */
    public static final String FOUND_PREDECESSOR_IN_CMP_PREDECESSORS = PREFIX + "27";

    /** SDT message id. */
    public static final String PREDECESSOR_PRESENT_ON_THE_SOURCE_RELEASE = PREFIX + "28";

    /** SDT message id. */
    public static final String NO_PREDECESSOR_OF_CONTAINED_DCS = PREFIX + "29";

    /** SDT message id. */
    public static final String PREDECESSOR_FOR_THE_CONTAINED_DC_FOUND  = PREFIX + "30";

    /** SDT message id. */
    public static final String PREDECESSOR_IN_CMP_PREDECESSORS_NOT_FOUND = PREFIX + "31";
    
    /** SDT message id. */
    public static final String AVAIL_COMPONENTS_NOT_CONTAIN_COMP = PREFIX + "32";

    /** SDT message id. */
    public static final String COMPONENT_ACCEPTED = PREFIX + "33";

    /** SDT message id. */
    public static final String COMPONENT_NOT_ACCEPTED = PREFIX + "34";
        
    /** SDT message id. */
    public static final String USAGE_DEPENDS_ON_NON_EXISTING_ONE = PREFIX + "36";

    /** SDT message id. */
    public static final String DEPENDENT_USAGE_PRESENT = PREFIX + "37";

    /** SDT message id. */
    public static final String PRODUCT_DEPENDS_ON_NON_EXISTING_ONE = PREFIX + "38";

    /** SDT message id. */
    public static final String PRODUCTS_LOADED = PREFIX + "40";

    /** SDT message id. */
    public static final String PRODUCT_IS_ACTIVE = PREFIX + "41";

    /** SDT message id. */
    public static final String PRODUCT_IS_NOT_ACTIVE = PREFIX + "42";

    /** SDT message id. */
    public static final String PRODUCT_USAGE_PRESENT = PREFIX + "43";

    /** SDT message id. */
    public static final String PRODUCT_USAGE_NOT_PRESENT = PREFIX + "44";
    
    /** SDT message id. */
    public static final String MISSING_MANDATORY_USAGE_IN_PRODUCT = PREFIX + "45";

    /** SDT message id. */
    public static final String ALL_MANDATORY_USAGES_IN_PRODUCT_PRESENT = PREFIX + "46";

    /** SDT message id. */
    public static final String OPTIONAL_USAGE_PRESENT = PREFIX + "47";

    /** SDT message id. */
    public static final String MANDATORY_PRODUCT_USAGE_PRESENT = PREFIX + "48";

    /** SDT message id. */
    public static final String CANNOT_DEFINE_USAGE_COMPONENTS = PREFIX + "49";

    /** SDT message id. */
    public static final String COMPONENT_SKIPPED = PREFIX + "50";

    /** SDT message id. */
    public static final String CANNOT_BUILD_COMPONENT_UNDEPLOYLIST = PREFIX + "51";

    /** SDT message id. */
    public static final String SOURCE_PRODUCT_IS_ACTIVE = PREFIX + "52";

    /** SDT message id. */
    public static final String SOURCE_PRODUCT_IS_NOT_ACTIVE = PREFIX + "53";
    
    /** SDT message id. */
    public static final String SOURCE_PRODUCTS_COMPONENT_PARSE_ERROR = PREFIX + "54";

    /** SDT message id. */
    public static final String MANDATORY_COMPONENT_NOT_FOUND_ON_SOURCE_RELEASE = PREFIX + "56";

    /** SDT message id. */
    public static final String NOT_MANDATORY_COMPONENT_FOUND_ON_SOURCE_RELEASE = PREFIX + "57";

    /** SDT message id. */
    public static final String NO_UT_DEFINITIONS_FOUND = PREFIX + "59";

    /** SDT message id. */
    public static final String USAGE_DELETED = PREFIX + "158";

    /** SDT message id. */
    public static final String MSG100 = PREFIX + "100";

    /** SDT message id. */
    public static final String MSG101 = PREFIX + "101";

    /** SDT message id. */
    public static final String MSG102 = PREFIX + "102";

    /** SDT message id. */
    public static final String MSG103 = PREFIX + "103";

    /** SDT message id. */
    public static final String MSG104 = PREFIX + "104";

    /** SDT message id. */
    public static final String MSG105 = PREFIX + "105";

    /** SDT message id. */
    public static final String MSG200 = PREFIX + "200";
    
    /** SDT message id. */
    public static final String MSG201 = PREFIX + "201";
    
    /** SDT message id. */
    public static final String MSG202 = PREFIX + "202";
    
    /** SDT message id. */
    public static final String MSG203 = PREFIX + "203";
    
    /** SDT message id. */
    public static final String MSG204 = PREFIX + "204";
    
    /** SDT message id. */
    public static final String MSG205 = PREFIX + "205";
    
    /** SDT message id. */
    public static final String MSG206 = PREFIX + "206";

    /** SDT message id. */
    public static final String MSG210_TEMPLATE_FOR_USAGE_NOT_FOUND = PREFIX + "210";

    /** SDT message id. */
    public static final String MSG215_USAGES_WILL_BE_UPDATED = PREFIX + "215";
    
    /** SDT message id. */
    public static final String MSG216_WILL_UPDATE_USAGE = PREFIX + "216";
    
    /** SDT message id. */
    public static final String MSG217_TEMPALTE_FOR_USAGE_WAS_NOT_FOUND = PREFIX + "217";
    
    /** SDT message id. */
    public static final String MSG218_DEFAULT_TEMPLATE_NOT_FOUND = PREFIX + "218";
    
    /** SDT message id. */
    public static final String MSG219_WILL_USE_DEFAULT_TEMPALTE_FOR_USAGE = PREFIX + "219";
    
    /** SDT message id. */
    public static final String MSG220_WILL_UPDATE_USAGE_TEMPLATES = PREFIX + "220";
    
    /** SDT message id. */
    public static final String MSG221_WILL_NOT_UPDATE_USAGE_TEMPALTES = PREFIX + "221";

    /** SDT message id. */
    public static final String MSG222_NO_OVERWRITE_DEPS_FOUND = PREFIX + "222";
    
    /** SDT message id. */
    public static final String MSG223_WILL_UPDATE_DEPENDANCES = PREFIX + "223";

    /** SDT message id. */
    public static final String MSG224_WULL_ADD_USAGE_WITH_DEF_TEMPLATE = PREFIX + "224";

    /** SDT message id. */
    public static final String MSG225_WILL_ADD_USAGE_WITH_FILE_TEMPLATE = PREFIX + "225";
    
    /** SDT message id. */
    public static final String MSG226_ADDED_USAGE_WITH_DEPS  = PREFIX + "226";
    
    /** SDT message id. */
    public static final String MSG227_USAGES_FILE_NOT_FOUND = PREFIX + "227";
    
    /** SDT message id. */
    public static final String MSG229_USAGE_DEPENDS_ON_NONEXISTING_ONE = PREFIX + "229";
        
    /** SDT message id. */
    public static final String MSG231_ACTIVATING_USAGE_ON_WHICH_ACTIVE_USAGE_DEPENDS = PREFIX + "231";

    /** SDT message id. */
    public static final String MSG233_USAGE_DETECIONFAILED = PREFIX + "233";
        
    /** SDT message id. */
    public static final String MSG237_TARGET_PRODUCT_DEFINITION_FILE_PRESENT = PREFIX + "237";
    
    /** SDT message id. */
    public static final String MSG238_TRANSFERRING_CLEAN_CURRENT = PREFIX + "238";
    
    /** SDT message id. */
    public static final String MSG239_TRANSFERRING_CLEAN = PREFIX + "239";
    
    /** SDT message id. */
    public static final String MSG240_READED_PRODUCT_FROM_FILE = PREFIX + "240";
    
    /** SDT message id. */
    public static final String MSG241_ADDING_FILE_USAGE_TO_PRODUCT = PREFIX + "241";
    
    /** SDT message id. */
    public static final String MSG242_PRODUCT_ALREADY_PRESENT_WILL_UPDATE = PREFIX + "242";
    
    /** SDT message id. */
    public static final String MSG243_NO_OVERWRITE_DEPS_FOUND_FOR_PRODUCT = PREFIX + "243";
    
    /** SDT message id. */
    public static final String MSG244_WILL_UPDATE_PRODUCT_DEPS = PREFIX + "244";
    
    /** SDT message id. */
    public static final String MSG245_ADDED_PRODCUT = PREFIX + "245";
    
    /** SDT message id. */
    public static final String MSG246_PRODUCTS_NOT_LOADED_FROM_FILE = PREFIX + "246";
        
    /** SDT message id. */
    public static final String MSG248_PRODUCT_DEPENDS_ON_NON_EXISTING_ONE  = PREFIX + "248";

    /** SDT message id. */
    public static final String MSG249_DETECT_OF_PRODUCT_FAILED = PREFIX + "249";
    
    /** SDT message id. */
    public static final String MSG250_PRODUCT_STATUS = PREFIX + "250";
    
    /** SDT message id. */
    public static final String MSG251_UNRECOGNIZED_COMPONENT = PREFIX + "251";
    
    /** SDT message id. */
    public static final String MSG252_ERROR_ADDING_ADDITIONAL_COMPONENT = PREFIX + "252";
    
    /** SDT message id. */
    public static final String MSG253_WILL_ADD_ADDITIONAL_COMPONENT = PREFIX + "253";
        
    /** SDT message id. */
    public static final String MSG254_WILL_OVERWRITE_PAIR = PREFIX + "254";
    
    /** SDT message id. */
    public static final String MSG255_WILL_ADD_NEWUSAGE = PREFIX + "255";
    
    /** SDT message id. */
    public static final String MSG256_ERROR_WHILE_MANAGING_SEC_STORE_LIBS = PREFIX + "256";
    
    /** SDT message id. */
    public static final String MSG257_UTL_DESCRIPTION_FOR_SC_MISSING = PREFIX + "257";
    
    /** SDT message id. */
    public static final String MSG258_NO_UTL_DESCRIPTION_FOUND_FOR_PRODUCT = PREFIX + "258";
        
    /** SDT message id. */
    public static final String MSG259_ERROR_EXTRACTING_PRODUCT_LIST = PREFIX + "259";
    
    /** SDT message id. */
    public static final String MSG300_ADDITIONAL_USAGE_ACTIVE = PREFIX + "300";
    
    /** SDT message id. */
    public static final String MSG301_COMPONENT_ALREADY_IN_TRV = PREFIX + "301";
    
    /** SDT message id. */
    public static final String CANNOT_FIND_SPECIAL_DEPENDANCES_FILE = PREFIX + "302";

    /** SDT message id. */
    public static final String MSG303_BAD_USAGE_DEPS = PREFIX + "303";
    
    /** SDT message id. */
    public static final String MSG304_NO_UTL_DC_FOUND_IN_COMPONENTS_TO_SCAN = PREFIX + "304";
    
    /** SDT message id. */
    public static final String MSG305_ERROR_DETECTING_PPMS_OBJECTS_INFO = PREFIX + "305";
    
    /** SDT message id. */
    public static final String MSG307_USAGE_IS_DEFINED_IN_XML = PREFIX + "307";

    /** SDT message id. */
    public static final String MSG308_USAGE_IS_DEFINED_IN_UTL = PREFIX + "308";

    /** SDT message id. */
    public static final String MSG309_USAGE_WITH_DEPS = PREFIX + "309";
    
    /** SDT message id. */
    public static final String ACTIVATING_USAGE = PREFIX + "405";
    
    /** SDT message id. */
    public static final String ACTIVATING_PRODUCT_USAGES = PREFIX + "406";
    
    /** SDT message id. */
    public static final String USAGE_TYPE_DEPENDENCY_WARNING = PREFIX + "407";
    
    /** SDT message id. */
    public static final String USAGE_TYPE_NOT_ACTIVATED = PREFIX + "408";
    
    /** SDT message id. */
    public static final String FEATUREID_NOT_MATCH_PRODUCTID = PREFIX + "409";
    
    /** SDT message id. */
    public static final String COULD_NOT_FIND_PRODUCT  = PREFIX + "410";
    
    /** SDT message id. */
    public static final String COULD_NOT_FIND_USAGE  = PREFIX + "411";
    
    /** SDT message id. */
    public static final String DETERMINE_USAGES_FROM_STACK = PREFIX + "412";
    
    /** SDT message id. */
    public static final String USAGE_FOR_ACTIVATION_FOUND = PREFIX + "413";
    
    /** SDT message id. */
    public static final String RESOLVED_TARGET_ACTIVE_USAGES = PREFIX + "414";
    
    /** SDT message id. */
    public static final String CANNOT_RESOLVE_ACTIVE_USAGES_AND_PRODUCTS = PREFIX + "415";
    
    /** SDT message id. */
    public static final String CANNOT_RESOLVE_TARGET_ACTIVE_USAGES = PREFIX + "416";
    
    /** SDT message id. */
    public static final String COULD_NOT_UPDATE_USAGES = PREFIX + "417";
    
    /** SDT message id. */
    public static final String COULD_NOT_FIND_USAGE_WITH_PPMSNUMBER = PREFIX + "418";
    
    /** SDT message id. */
    public static final String UNABLE_TO_DETERMINE_USAGES_NOT_TO_BE_ACTIVATED = PREFIX + "419";
    
    /** SDT message id. */
    public static final String USAGE_WILL_NOT_BE_ACTIVATED = PREFIX + "420";
}
