package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.io.FilenameFilter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In this class the instance numbers are determined.
 */
public class InstanceNumberRetriever {

    /** Version info **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/InstanceNumberRetriever.java#1 $";
    /** the SAPControl port for sap systems */
    private final int SAPCONTROL_PORT_NR = 13;
    /** the path to the sid directory */
    private String sidDir;
    private TracerIF trc = TracerAdmin.getTracer();

    public InstanceNumberRetriever(String sidDir) {
        this.sidDir = sidDir;
    }

    /**
     * Determines the instance numbers, that can be used for the SAPControl
     * SOAP service.
     * @return a List containing the instance numbers.
     */
    public List<Integer> determineInstanceNumbers() {

        // The result holds only numbers whose SAPControl port accepted a TCP connection on
        // localhost. It may be empty.
        return parseSidDirForInstances();
    }

    /*
     * Helper patterns for determining if a directory is an instance
     * directory.
     */ 
    final class PatternHelper {
        static final String INSTANCE_PREFIX_JC = "JC";
        static final String INSTANCE_PREFIX_J = "J";
        static final String INSTANCEP_REFIX_DVEBMGS = "DVEBMGS";
        
        /**
         * Patterns are applied with lookingAt, so a directory only has to start with the prefix
         * and two digits. For example, "J00_old" yields key "J00" and number 0.
         */
        static final String J_PATTERN = "J(\\d{2})";
        static final String JC_PATTERN = "JC(\\d{2})";
        static final String DVEBMGS_PATTERN = "DVEBMGS(\\d{2})";
    }
    
    /**
     * Parses the sid directory for determining the instance numbers of the local instances.
     * 
     * @return a <code>List</code> containing the instance numbers of the local instances.
     */
    private List<Integer> parseSidDirForInstances() {
        InstanceDirFilter filter = new InstanceDirFilter();
        // we use the filter to find the instances
        new File(this.sidDir).list(filter); 
        List checkedInstanceNumbers = checkParsedPorts(filter.getInstanceNumbers());

        return checkedInstanceNumbers;
    }

    /**
     * the method will check if the potential instance numbers from the Sid-Dir
     * were really used
     * 
     * @param instances
     *            <code>Map</code> containing the determined potential
     *            instances from the sid-directory.
     * @return a <code>List</code> containing the instance numbers of the
     *         local, really initialized J2EE instances.
     */
    private List<Integer> checkParsedPorts(Map<String, Integer> instances) {
        this.trc
                .info(
                        this.getClass(),
                        "Checking all previously determined instance numbers: {0} for availability."
                            +" We need at least one working in order to retrieve the instance information via the SAPCONTROL web service API.",
                        instances.values());
        
        
        List<Integer> verifiedInstanceNumbers = new ArrayList<Integer>();
        Iterator iterator = instances.entrySet().iterator();
        // This relies on the map ordering JC and DVEBMGS keys before J keys. Once any JC or
        // DVEBMGS entry is seen, every later J entry is skipped, whether or not its own probe
        // succeeded.
        boolean foundJC_DVEBMGS = false;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if( !(
                    entry.getKey().toString().startsWith(InstanceNumberRetriever.PatternHelper.INSTANCE_PREFIX_JC) ||
                    entry.getKey().toString().startsWith(InstanceNumberRetriever.PatternHelper.INSTANCEP_REFIX_DVEBMGS)
                  )){
                // once a JC or DVEBMGS instance was found, plain J instances are skipped
                if (foundJC_DVEBMGS) {
                    continue;
                }
            }else 
                foundJC_DVEBMGS = true;
                  
            Integer testedInstanceNumber = (Integer) entry.getValue();
            try {
                // Derives the SAPControl port from the instance number, for example instance 2
                // gives 50000 + 200 + 13 = 50213.
                int testedPortNumber = 50000 + testedInstanceNumber.intValue()
                        * 100 + this.SAPCONTROL_PORT_NR; 
                
                // A successful TCP connect is the only check made. Any exception (refused,
                // timeout, unknown host) just leaves the number out of the result.
                Socket s = new Socket("localhost", testedPortNumber);
                this.trc
                        .info(
                                this.getClass(),
                                "The local instance with number: {0} was successfully connected on port: {1}."
                                    +" The instance is existing and it hast a working SAP start service.", testedInstanceNumber, testedPortNumber);
                s.close();
                verifiedInstanceNumbers.add(testedInstanceNumber);
            } catch (Exception e) {
                this.trc
                        .info(
                                this.getClass(),
                                "Unable to connect a local instance with number: {0}. This is not an problem in case no local instance with this number exists.", testedInstanceNumber);
            }
        }
        this.trc
                .info(
                        this.getClass(),
                        "The local instances {0} were successfully connected and have a working SAP start service.",
                        verifiedInstanceNumbers);

        return verifiedInstanceNumbers;
    }
    
    /**
     * The <code>InstanceDirFilter</code> The filter class is used for
     * filtering instance directories from the sid directory.
     */
    class InstanceDirFilter implements FilenameFilter {
        private TracerIF trc = TracerAdmin.getTracer();
        /**
         * The comparator puts keys starting with JC or DVEBMGS in front of all others. Keys that
         * are equal ignoring case map to the same entry, so a repeated instance directory
         * overwrites the earlier value.
         */
        SortedMap<String, Integer> instanceNumbers = 
            new TreeMap<String, Integer>(new Comparator<String>(){
            // the comparator will sort all instances with jcxx and dvebmgsxx in front 
            public int compare(String o1, String o2) {                
                if(o1.equalsIgnoreCase(o2))
                    return 0;
                        
                // The prefix test here is case-sensitive, while the patterns match
                // case-insensitively.
                if(o1.startsWith(InstanceNumberRetriever.PatternHelper.INSTANCE_PREFIX_JC) ||
                        o1.startsWith(InstanceNumberRetriever.PatternHelper.INSTANCEP_REFIX_DVEBMGS))
                   return -1;
               else
                   return 1;
            }
                
           
        });

        public SortedMap<String, Integer> getInstanceNumbers() {
            return this.instanceNumbers;
        };

        public boolean accept(File dir, String name) {
            // The three patterns are mutually exclusive (J is followed by digits, JC by C), so at
            // most one of them records an entry per name.
            if(matchPattern(PatternHelper.J_PATTERN,name)) return true;
                if(matchPattern(PatternHelper.JC_PATTERN,name)) return true;
                if(matchPattern(PatternHelper.DVEBMGS_PATTERN,name)) return true; else return false;
        }

        /**
         * The method will check if the {@code dirEntry} matches the given pattern and will retrieve the instance
         * number out of it.
         * 
         * @param patternToMatch
         *                String containing the pattern for matching the dir names on start profile names.
         * @param dirEntry
         *                the dir entry, on which the pattern will be matched.
         * @result <code>true</code> value if there is a match<code>false</code> otherwise
         */
        private boolean matchPattern(String patternToMatch, String dirEntry) {
            // Matching is case-insensitive, so "j00" is accepted as well as "J00".
            Pattern pattern = Pattern.compile(patternToMatch, Pattern.CASE_INSENSITIVE);

            Matcher matcher = pattern.matcher(dirEntry);
            if(matcher.lookingAt()){
                this.trc.info(this.getClass(), "The following directory {0} contains a possible installed instance. Adding instance number : {1} to the local instances list.", dirEntry, matcher.group(1));
                // The key is the matched prefix and two digits, not the full directory name. The
                // value is the two-digit number, for example "JC01" gives 1.
                this.instanceNumbers.put(matcher.group(), Integer.parseInt(matcher.group(1)));
                return true;
            }
            
            return false;
        }

    }

    /**
     * Just for test purposes.
     * @param args
     */
    public static void main(String[] args){
        InstanceNumberRetriever ir = new InstanceNumberRetriever("c:\\tmp\\XXX\\XXX");
        List ports = ir.determineInstanceNumbers();
        for (Iterator iterator = ports.iterator(); iterator
                .hasNext();) {
            int z = ((java.lang.Integer) iterator.next()).intValue();
            System.out.println(z);
        }
    }
}
