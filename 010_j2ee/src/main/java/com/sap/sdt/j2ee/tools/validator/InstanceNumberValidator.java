/*
 * Accepts or rejects an instance number given as a string. Dual stack systems accept any value.
 * Otherwise the value must parse as an integer not above 89 and, once padded to two digits, must
 * not equal any entry of the busy list supplied through the setter. Rejections set an error
 * message quoting the value as entered and return false.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;

/**
 * Validates instance number:
 * - it has to be a number between 0 and 89
 * - it should be different to busy numbers.
 */
public class InstanceNumberValidator extends AbstractValidator {
    
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/InstanceNumberValidator.java#1 $";
 
    /** Busy instance numbers **/
    private String[] busyInstanceNumbers = null;
	/**
	 * Non-null default, so the busy list warning in validate can be logged before setLogger is
	 * called.
	 */
	private LoggerIF log = new NullLogger();
	public final static TracerIF trc = TracerAdmin.getTracer();
	
	/**
	 * Upper bound of the accepted range; 90 and above are rejected.
	 */
	private static final int MAX_ALLOW_INSTANCE_NUMBER = 89;
	private boolean isDualStack = false;
			
    /**
     * Creats a instance number validator
     * 
     * @param name the validator name.
     * @param _isDualStack true for a dual stack system
     */
    public InstanceNumberValidator(String name, boolean _isDualStack) {
        super(name);
        isDualStack = _isDualStack;
    }

    /**
     * The validation method.
     * The 'value' parameter including the instance number must not be NULL.
     * 
     * @see com.sap.sdt.util.validate.ValidatorIF#validate(Object)
     */
    public boolean validate(Object value) {
    		
		String instanceNumber = (String)value;
		SDT.check(instanceNumber != null || instanceNumber.length() > 0,"The instance number is empty.");

		// Dual stack systems skip every check, including parsing, and always pass.
		if (isDualStack) {
			getLogger().info(this.getClass(), "msg.j2ee.tools.validator.206");
			return true;
		}
		// first check instance number is between 0-89
		try {
			// Input with spaces or letters throws NumberFormatException and gets the same message
			// as a number above the range.
			int number = Integer.parseInt(instanceNumber);
			if (number > MAX_ALLOW_INSTANCE_NUMBER) {
				setErrorMessage(MessageProvider.getMessage("msg.j2ee.tools.validator.061",
						new String[] {instanceNumber}));
				return false;
			}
			// Single digits are padded so that 7 is compared as 07; a value such as 007 stays as
			// typed.
			if (instanceNumber.length() == 1)
				instanceNumber = "0" + instanceNumber;

		} catch (NumberFormatException e) {
			setErrorMessage(MessageProvider.getMessage("msg.j2ee.tools.validator.061",
					new String[] {instanceNumber}));
			return false;

		}
		// second check instance number is busy
		if (this.busyInstanceNumbers == null) {
			// Without a busy list only a warning is logged and the number passes.
			log.warning(this.getClass(), "msg.j2ee.tools.validator.060");
			return true;
		}

		for (int i = 0; i < this.busyInstanceNumbers.length; i++) {
			// Exact string match against the padded number; the message quotes the value as
			// entered.
			if (this.busyInstanceNumbers[i].equals(instanceNumber)) {
				setErrorMessage(MessageProvider.getMessage("msg.j2ee.tools.validator.062",
						new String[] {(String) value}));
				return false;
			}
		}

		return true;
    }
    
    /**
     * Getter for busy instance numbers.
     * 
     * @return String[]
     */
    public String[] getBusyInstanceNumbers() {
        return this.busyInstanceNumbers;
    }

    /**
     * Setter for busy instance numbers.
     * 
     * @param busyInstanceNumbers the busy instance numbers to set
     */
    public void setBusyInstanceNumbers(String[] busyInstanceNumbers) {
        this.busyInstanceNumbers = busyInstanceNumbers;
    }

	public LoggerIF getLogger() {
		return log;
	}

	/**
	 * @param log
	 *            the logger to set
	 */
	@Override
	public void setLogger(LoggerIF log) {
		this.log = log;
	}
	
    

}
