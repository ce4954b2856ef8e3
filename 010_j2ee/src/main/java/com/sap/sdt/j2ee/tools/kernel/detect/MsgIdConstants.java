package com.sap.sdt.j2ee.tools.kernel.detect;

/** 
 * This is constants container for message IDs used in the detect package.
 *    
 */
public interface MsgIdConstants 
{
    /**
     * Every ID below is this prefix plus a three-digit suffix, such as
     * "msg.j2ee.tools.kernel.detect.001". Each constant is a compile-time constant expression, and
     * interface fields are implicitly public, static and final. The compiler therefore copies the
     * final strings into every class that uses them. Editing the prefix changes all IDs at once,
     * but only after those classes are recompiled. Suffixes are not contiguous: 013, 019 to 022
     * and 031 have no constant here. The numbered placeholders in each comment give the order of
     * the parameter array passed with the ID.
     */
    static final String DETECT_KERNEL_PREFIX = "msg.j2ee.tools.kernel.detect.";

    // -- DiagException ---------------------------------------------------------

    /** 
     * Unable to process file.
     * Parameters:
     *   0: File Name.
     */
    static final String DETECT_KERNEL_001 = DETECT_KERNEL_PREFIX + "001"; 

    /** 
     * Unable to process kernel version string.
     * Parameters:
     *   0: Invalid string.
     *   1: File Name.
     */
    static final String DETECT_KERNEL_002 = DETECT_KERNEL_PREFIX + "002"; 

    /** 
     * Unable to create temporary directory.
     * Parameters:
     *   0: NW3 reader path.
     *   1: Java temporary directory path.
     */
    static final String DETECT_KERNEL_003 = DETECT_KERNEL_PREFIX + "003"; 

    /** 
     * Unrecognized version command extractor <0>.
     * Parameters:
     *   0: Extractor name.;
     */
    static final String DETECT_KERNEL_004 = DETECT_KERNEL_PREFIX + "004"; 

    /** 
     * Unsupported platform <0>! Run for development mode only.
     * Parameters:
     *   0: Platform name.
     */
    static final String DETECT_KERNEL_005 = DETECT_KERNEL_PREFIX + "005"; 

    /** 
     * Invalid map in extractable file <0>.
     * Parameters:
     *   0: Map file path.
     */
    static final String DETECT_KERNEL_006 = DETECT_KERNEL_PREFIX + "006"; 

    /** 
     * Unexpected error during processing the line: .
     * Parameters:
     *   0: Line to invalid content.
     */
    static final String DETECT_KERNEL_007 = DETECT_KERNEL_PREFIX + "007"; 

    /** 
     * Unable to download kernel for platform <0>! Downloader error: <1>.
     * Parameters:
     *   0: Platform name.
     *   1: Diag exception.
     */
    static final String DETECT_KERNEL_008 = DETECT_KERNEL_PREFIX + "008"; 

    /** 
     * To detect version of kernel for platform <0> - run common tool from SP stack and update Kernel Version manually.
     * Parameters:
     *   0: Platform name.
     */
    static final String DETECT_KERNEL_009 = DETECT_KERNEL_PREFIX + "009"; 

    /** 
     * To detect version of kernel for platform <platform> - run common tool and update Kernel Version manually.
     * Parameters:
     *   0: Platform name.
     */
    static final String DETECT_KERNEL_010 = DETECT_KERNEL_PREFIX + "010"; 

    /** 
     * Supported  kiken version: <0>.
     * Parameters:
     *   0: Kiken version.
     */
    static final String DETECT_KERNEL_011 = DETECT_KERNEL_PREFIX + "011"; 

    /** 
     * Found latest kiken version: <0>.
     * Parameters:
     *   0: Kiken version.
     */
    static final String DETECT_KERNEL_012 = DETECT_KERNEL_PREFIX + "012";

    /** 
     * Parsing failed for RC <0> of property <1>. 
     * Parameters:
     *   0: RC of property.
     *   1: Property name.
     */
    static final String DETECT_KERNEL_014 = DETECT_KERNEL_PREFIX + "014";

    /** 
     * No RC. 
     */
    static final String DETECT_KERNEL_015 = DETECT_KERNEL_PREFIX + "015";

    /** 
     * Parsing failed for RC <0>.
     * Parameters:
     *   0: RC of property.
     */
    static final String DETECT_KERNEL_016 = DETECT_KERNEL_PREFIX + "016";

    /** 
    * CAUTION: The file <0> with SolutionManager key <1> is not available.
    * Parameters: 
    *   0: Calculated file name
    *   1:  Supplied SolutionManager key
    */
    static final String DETECT_KERNEL_017 = DETECT_KERNEL_PREFIX + "017";

    /** 
    * Set startup parameter <0> to value <1>.
    * Parameters: 
    *   0: Parameter name
    *   1: Parameter value
    */
    static final String DETECT_KERNEL_018 = DETECT_KERNEL_PREFIX + "018";

    /** 
    * File <0> with SolutionManager key is not available.
    * Parameters: 
    *   0: File name
    */
    static final String DETECT_KERNEL_023 = DETECT_KERNEL_PREFIX + "023";

    /** 
    * Invalid name for SolutionManager key <0>.
    * Parameters: 
    *   0: SolutionManager key
    */
    static final String DETECT_KERNEL_024 = DETECT_KERNEL_PREFIX + "024";

    /** 
    * The file <0> with SolutionManager key <1> is invalid.
    * Parameters:
    *   0: Filename
    *   1: Solution manager key
    */
    static final String DETECT_KERNEL_025 = DETECT_KERNEL_PREFIX + "025";

    /** 
    * File <0> is written but their content equals to that of <1>.
    * Parameters:
    *   0: Phase Name 
    *   1: Redirect Port application name
    */
    static final String DETECT_KERNEL_026 = DETECT_KERNEL_PREFIX + "026";

    /** 
    * Phase <0> started (type: <1>).
    * Parameters: 
    *   0: Phase Name
    */
    static final String DETECT_KERNEL_027 = DETECT_KERNEL_PREFIX + "027";

    /** 
    * Task <0> started.
    * Parameters: 
    *   0: Task Name
    */
    static final String DETECT_KERNEL_028 = DETECT_KERNEL_PREFIX + "028";

    /** 
    * Task <0> finished.
    * Parameters: 
    *   0: Task Name
    */
    static final String DETECT_KERNEL_029 = DETECT_KERNEL_PREFIX + "029";

    /** 
    * Phase <0> finished.
    * Parameters: 
    *   0: Phase Name
    */
    static final String DETECT_KERNEL_030 = DETECT_KERNEL_PREFIX + "030";


    /** 
    * Instance <0> started.
    * Parameters: 
    *   0: Instance Name
    */
    static final String DETECT_KERNEL_032 = DETECT_KERNEL_PREFIX + "032";

    /** 
    * Instance <0> finished.
    * Parameters: 
    *   0: Instance Name
    */
    static final String DETECT_KERNEL_033 = DETECT_KERNEL_PREFIX + "033";

    /** 
    * Copying instance <0>.
    * Parameters: 
    *   0: Instance Name
    */
    static final String DETECT_KERNEL_034 = DETECT_KERNEL_PREFIX + "034";

    /** 
    * Copy configuration files of instance <0>.
    * Parameters: 
    *   0: Instance Name
    */
    static final String DETECT_KERNEL_035 = DETECT_KERNEL_PREFIX + "035";

    /** 
    * Creating instance profile for instance <0>.
    * Parameters: 
    *   0: Instance Name
    */
    static final String DETECT_KERNEL_036 = DETECT_KERNEL_PREFIX + "036";

    /** 
    * Configuration phase <0> started.
    * Parameters: 
    *   0: Phase Name
    */
    static final String DETECT_KERNEL_037 = DETECT_KERNEL_PREFIX + "037";

    /** 
    * Configuration phase <0> finished.
    * Parameters: 
    *   0: Phase Name
    */
    static final String DETECT_KERNEL_038 = DETECT_KERNEL_PREFIX + "038";

    /** 
    * Phase install started.
    * Parameters: 
    */
    static final String DETECT_KERNEL_039 = DETECT_KERNEL_PREFIX + "039";

    /** 
    * Phase install finished.
    * Parameters: 
    */
    static final String DETECT_KERNEL_040 = DETECT_KERNEL_PREFIX + "040";

    /** 
     * Environment: <0>.
     * Parameters:
     *   0: Environment
     */
    static final String DETECT_KERNEL_041 = DETECT_KERNEL_PREFIX + "041";

    /** 
     * Message ID 042.
     */
    static final String DETECT_KERNEL_042 = DETECT_KERNEL_PREFIX + "042";

    /** 
     * Finished component installation without errors.
     * Parameters:
     */
    static final String DETECT_KERNEL_043 = DETECT_KERNEL_PREFIX + "043";

    /** 
     * Finished component installation with errors - see previous messages!
     * Parameters:
     */
    static final String DETECT_KERNEL_044 = DETECT_KERNEL_PREFIX + "044";

    /** 
     * SAP J2EE Engine shutdown finished.
     * Parameters:
     */
    static final String DETECT_KERNEL_045 = DETECT_KERNEL_PREFIX + "045";

    /** 
     * SAP J2EE Engine is already running!
     * Parameters:
     */
    static final String DETECT_KERNEL_046 = DETECT_KERNEL_PREFIX + "046";

    /** 
     * SAP J2EE Engine started successfully.
     * Parameters:
     */
    static final String DETECT_KERNEL_047 = DETECT_KERNEL_PREFIX + "047";

    /** 
     * Trying to stop servers using management console ...
     * Parameters:
     */
    static final String DETECT_KERNEL_048 = DETECT_KERNEL_PREFIX + "048";

    /** 
     * Servers couldn't be stopped using management console.
     * Parameters:
     */
    static final String DETECT_KERNEL_049 = DETECT_KERNEL_PREFIX + "049";

    /** 
     * Failed starting SAP J2EE Engine.
     * Parameters:
     */
    static final String DETECT_KERNEL_050 = DETECT_KERNEL_PREFIX + "050";

    /** 
     * Variable <0> will be set with value <1>.
     * Parameters:
     *   0: Variable
     *   1: Value
     */
    static final String DETECT_KERNEL_051 = DETECT_KERNEL_PREFIX + "051";

    /** 
     * Entering phase <0>.
     * Parameters:
     *   0: Phase Name
     */
    static final String DETECT_KERNEL_052 = DETECT_KERNEL_PREFIX + "052";

    /** 
     * Leaving phase <0>.
     * Parameters:
     *   0: Phase Name
     */
    static final String DETECT_KERNEL_053 = DETECT_KERNEL_PREFIX + "053";

    /** 
     * Report between phase library exception <0>.
     * Parameters:
     *   0: Aplication reported error.
     */
    static final String DETECT_KERNEL_054 = DETECT_KERNEL_PREFIX + "054";



    /** 
     * Report between phase library exception <0>.
     * Parameters:
     *   0: Aplication reported error.
     */
    static final String DETECT_KERNEL_055 = DETECT_KERNEL_PREFIX + "055";

    /** 
     * Illegal access in report between phase library application <0>.
     * Parameters:
     *   0: Application abort by Illegal access.
     */
    static final String DETECT_KERNEL_056 = DETECT_KERNEL_PREFIX + "056";

    /** 
     * Unknown error in report between phase library in application <0>.
     * Parameters:
     *   0: Application abort by Illegal access.
     */
    static final String DETECT_KERNEL_057 = DETECT_KERNEL_PREFIX + "057";


    /** 
    * Component <0> has no variable <1> in WeBID plugin file.
    * Parameters: 
    *   0: Component name
    *   1: Variable - replacementVariableForJ2sdkTag
    */
    static final String DETECT_KERNEL_058 = DETECT_KERNEL_PREFIX + "058";


}
