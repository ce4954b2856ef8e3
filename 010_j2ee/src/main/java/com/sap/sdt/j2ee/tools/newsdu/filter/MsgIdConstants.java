package com.sap.sdt.j2ee.tools.newsdu.filter;

/**
 * This interface defines string constants used as IDs of messages.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.newsdu.MsgIdConstants {
    /**
     * Interface file revision info
     */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/MsgIdConstants.java#1 $";

    /**
     * Prefix of msg ids of this project.
     */
    String MSG_SDUPROVIDER_SDUFILTER_PREFIX = "msg.j2ee.tools.newsdu.filter.";

    /**
     * Unresolved reference with $Message: arrayIndex {0}$
     */
    String MSG_SDUPROVIDER_FILTER_002 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "002";
    /**
     * Incompatible developed unit {0} with version {1} can't be replaced by SUM.
     */
    String MSG_SDUPROVIDER_FILTER_003 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "003";
    /**
     * Developed unit {0} with version {1} is not deployable by SUM because it's newer or patch level is greater then the release available in data media.
     */
    String MSG_SDUPROVIDER_FILTER_004 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "004";
    /**
     * Developed unit {0} located in {1} is not replaceable by SUM. Reason: this component has dependencies on component(s) {2} that will not be replaced. Component {1} will be ignored from SUM Deploy phase.
     */
    String MSG_SDUPROVIDER_FILTER_005 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "005";
    /**
     * Developed unit {0} located in {1} has a dependency on component(s) {2} that will not be replaced. Component {1} will be ignored by SUM Deploy phase.
     */
    String MSG_SDUPROVIDER_FILTER_006 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "006";
    /**
     * Developed unit {0} could not be found in system. Component {0} will be ignored by SUM DEPLOY.
     */
    String MSG_SDUPROVIDER_FILTER_007 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "007";
    /**
     * Developed unit {0} could not be found in system. Action: deploy is asked for this unit but it has no dependencies .
     */
    String MSG_SDUPROVIDER_FILTER_008 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "008";
    /** Product {0} will not deploye because this product has component(s) which were not specified in file.
     * Action: If this product should be deployed, please specify all component(s) in the file. Product {0}
     * has component(s):  {1}
     */
    String MSG_SDUPROVIDER_FILTER_009 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "009";
    /**
     * Support Package Stack {0} equals to older Support Package Stack {1} which is already deployed.
     */
    String MSG_SDUPROVIDER_FILTER_010 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "010";
    /**
     * Support Package Stack {0} is equal to predecessor {1} which has already been deployed.
     */
    String MSG_SDUPROVIDER_FILTER_011 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "011";
    /**
     * No component(s) specified in support package stack xml file {0}. Action: Specify the component(s) to be deployed from Support Package Stack.
     */
    String MSG_SDUPROVIDER_FILTER_012 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "012";
    /**
     * Support Package Stack does not have any component(s). Action: Please specify among the component(s) which are listed in the media always. Support Package Stack location {0}.
     */
    String MSG_SDUPROVIDER_FILTER_013 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "013";
    /**
     * The Stack {0}/{1} (written as VENDOR/NAME) was rejected: SUM was configured
     * not to deploy this Stack
     * Action: If you want this stack to be deployed,
     *         configure deploying the stack {0}/{1} in the SUM configuration file.
     */
    String MSG_016_SYTEM_STACK_REJECTED = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "016";

    /**
     * The Stack {0}/{1} (written as VENDOR/NAME) will be deployed.
     */
    String MSG_017_SYSTEM_STACK_OK = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "017";

    /**
     * Support Package {0} of dependency-plugin has been rejected, but component is part of other still-to-be-installed component(s).
     */
    String MSG_018_COMP_IS_PLUGIN = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "018";

    /**
     * Dependency-plugin component {0} (version on Support Package level {1}) has been rejected, as it is newer than the highest available version on Support Package level {2}. 
     */
    String MSG_019_DVD_COMP_NEWER = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "019";

    /**
     * Product {0} will not deploye because this product has a new non-mandatory(optional) usage(s) where
     * some component(s) were not specified in file.
     * Action: If this product should be deployed, please specify all component(s) in the file. Product {0}
     * has new optional usage(s): {1}.
     */
    String MSG_SDUPROVIDER_FILTER_020 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "020";

    /**
     * Product {0} will not deploye because this product has new non-mandatory(optional) usage(s) where some
     * component(s) could not be found in system.
     * Action: If this product should be deployed, please deploy all component(s) in usage. Product {0} has
     * new optional usage(s): {1}.
     */
    String MSG_SDUPROVIDER_FILTER_021 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "021";

    /**
     * Developed unit {0} located in {1} is not replaceable by SUM. Reason: this component has dependencies
     * on component(s) {2} that will not be replaced. Component {1} will be ignored from SUM Deploy phase.
     * Note: The dependent components are from the last active usage of the product to which this component
     * belongs to.
     */
    String MSG_SDUPROVIDER_FILTER_022 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "022";

    /**
     * Developed unit {0} located in {1} has a dependency on component(s) {2} that will not be replaced.
     * Component {1} will be ignored by SUM Deploy phase.
     * Note: The dependent components are from the last active usage of the product to which this component
     * belongs to.
     */
    String MSG_SDUPROVIDER_FILTER_023 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "023";

    /**
     * Patch {0} has embedded archive {1} on support package level instead of a patch.
     */
    String MSG_SDUPROVIDER_FILTER_024 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "024";

    /**
     * Developed unit {0} could not found in system. Action: deploy is asked for this unit but it has no dependencies .
     */
    String MSG_SDUPROVIDER_FILTER_025 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "025";


    /**
     * Exit With Reason Code 15
     */
    String MSG_SDUPROVIDER_FILTER_026 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "026";

    /**
     * Configured SDA {0} and as alternative {1} is already in system with version {2} on support package level {3}.
     */
    String MSG_SDUPROVIDER_FILTER_027 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "027";


    /**
     * Configured SDA {0} and as alternative {1} is already in system with version {2} on patch level {3}.
     */
    String MSG_SDUPROVIDER_FILTER_028 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "028";

    /**
     * Developed unit {0} located in {1} has a dependency on component(s) {2} that will not be replaced. Component {1} will be ignored by SUM Deploy phase.
     */
    String MSG_SDUPROVIDER_FILTER_029 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "029";

    /**
     * Developed unit {0} located in {1} is not replaceable by SUM. Reason: this component has dependencies on component(s) {2} that will not be replaced. Component {1} will be ignored from SUM Deploy phase.
     */
    String MSG_SDUPROVIDER_FILTER_030 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "030";
    
    /**
     * The support package to be deployed has different vendor ID than the support stack to be processed.
     */
    String MSG_SDUPROVIDER_FILTER_031 = MSG_SDUPROVIDER_SDUFILTER_PREFIX + "031";
}
