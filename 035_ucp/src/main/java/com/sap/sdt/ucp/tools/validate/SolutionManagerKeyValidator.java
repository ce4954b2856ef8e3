package com.sap.sdt.ucp.tools.validate;

import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.util.misc.AbScramble;
import com.sap.sdt.util.validate.ValidationFailureException;

/**
 * Checks the given Solution Manager Key
 */
public class SolutionManagerKeyValidator extends AbstractValidator {
    /** RCS Id */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/validate/SolutionManagerKeyValidator.java#1 $";

    
    /**
     * All three start empty. sysNum must be set to an integer string before validate is called,
     * because Integer.parseInt("") throws NumberFormatException.
     */
    private String sid    = ""; 
    private String sysNum = ""; 
    private String host   = "";

    
    /** 
     * Creates ValidatorImpl with the given name. 
     * @param name the name of the Validator.
     */
    public SolutionManagerKeyValidator(String name) {
        super(name);
    }
    


    /** 
     * Checks the given Solution Manager Key.
     * @param value the string to check
     * @return true, if the solutionManagerKey is ok; false if not.
     * @throws ValidationFailureException if the validator is unable to tell whether
     *      the value is ok or not.
     */
    public boolean validate(Object value) throws ValidationFailureException {
        // A null value throws NullPointerException at trim, and a non-String value throws
        // ClassCastException.
        String userInputKey = (String) value;        
        userInputKey = userInputKey.trim();
        
        // The expected key is recomputed on every call, so setter changes take effect on the next
        // validation. Only surrounding whitespace is ignored; the comparison is exact and
        // case-sensitive.
        String generatedKey = AbScramble.generateKey(sid, Integer.parseInt(sysNum), host);
        if (generatedKey.equals(userInputKey)) {
        	return true;
        }
         
        return false;
    }




    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }




    public void setSysNum(String sysNum) {
        this.sysNum = sysNum;
    }

    public String getSysNum() {
        return sysNum;
    }




    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    
}
