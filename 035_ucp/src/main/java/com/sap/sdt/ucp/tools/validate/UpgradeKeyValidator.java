package com.sap.sdt.ucp.tools.validate;

import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.misc.KeyCheckUtils;
import com.sap.sdt.util.validate.ValidationFailureException;

/**
 * Checks the given upgrade key
 */
public class UpgradeKeyValidator extends AbstractValidator
	implements MsgIdConstants{
	/** RCS Id */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/validate/UpgradeKeyValidator.java#1 $";

	/**
	 * Reason codes used only inside validate to choose the error message. A reason of 0 means the
	 * key passed.
	 */
	public static final int REASON_INVALIDKEY = 1;
	public static final int REASON_PATCHLEVEL_LOW = 2;
	public static final int REASON_FIXLEVEL_LOW = 3;
	public static final int REASON_BOTHLEVEL_LOW = 4;

	private String fixarchname;
	private int major;
	private int minor;
	private int fixLevel;
	private String fixNote;
	private LoggerIF log;
	private String noun;

    private static final String brTag =  "<br>";

	/**
	 * Creates ValidatorImpl with the given name.
	 *
	 * @param name the name of the Validator.
	 */
	public UpgradeKeyValidator(
		String name,
		String fixarchname,
		int major,
		int minor,
		int fixLevel,
		String fixNote,
		LoggerIF log,
		String procedureName) {
		super(name);
		this.fixarchname = fixarchname;
		this.major = major;
		this.minor = minor;
		this.fixLevel = fixLevel;
		this.fixNote = fixNote;
		this.log = log;
        this.noun = procedureName;
	}

	/**
	 * Checks the given upgrade key.
	 *
	 * @param value the string to check
	 * @return true, if the key is ok; false if not.
	 * @throws ValidationFailureException if the validator is unable to tell whether
	 *      the value is ok or not.
	 */
	public boolean validate(Object value)
		throws ValidationFailureException {
		String key = (String) value;
		// Null or empty input fails with an empty error message and writes no log entry.
		if(key == null || key.length() == 0) {
            setErrorMessage("");
            return false;
		} else {
			// remove leading or trailing whitespaces 
			key = key.trim();			
			// A null result marks the key as invalid. Otherwise index 0 is read as the required
			// patch level and index 1 as the required fix level.
			int[] reqLevel = KeyCheckUtils.checkKey(fixarchname, major, key);
			if(reqLevel != null){
				log.info(getClass(), VAL0001, (Object) new String[]{key, reqLevel[0]+"", reqLevel[1]+""});
			} else {
				log.info(getClass(), VAL0002, key);
			}
			// check if patch Level and update Level are compatible
			int minPatchLevel = (reqLevel!=null) ? reqLevel[0] : 0;
			// The zero defaults are never compared, because a null reqLevel always yields
			// REASON_INVALIDKEY.
			int minFixVersion = (reqLevel!=null) ? reqLevel[1] : 0;

			// if minor < minPatchLevel then error-REASON_PATCHLEVEL_LOW
			// if minor < minPatchLevel && fixLevel < minFix then error-REASON_BOTHLEVEL_LOW
			// if major/minor is ok, then check fixLevel; if really too low then error-REASON_FIXLEVEL_LOW
			// otherwise ok.
			int reason = 0;
			// Order matters. An invalid key is reported first, and a minor of -1 skips the
			// patch-level test so that only the fix level is compared.
			if (reqLevel == null) {
				reason = REASON_INVALIDKEY;
			} else if (minor != -1 && minor < minPatchLevel) {
				// Example: minor 3, required patch level 5, fixLevel 2, required fix 4 gives
				// REASON_BOTHLEVEL_LOW. With fixLevel 4 instead, it gives REASON_PATCHLEVEL_LOW.
				if (fixLevel < minFixVersion) {
					reason = REASON_BOTHLEVEL_LOW;
				} else {
					reason = REASON_PATCHLEVEL_LOW;
				}
			} else if (fixLevel < minFixVersion) {
				reason = REASON_FIXLEVEL_LOW;
			}
			if(reason == 0) {
				return true;
			} else {
				String errorMessage = "";
				if (reason == REASON_INVALIDKEY) {
					errorMessage = getMessage(VAL0003, new String[]{noun});
				} else if (reason == REASON_PATCHLEVEL_LOW) {
					errorMessage = getMessage(VAL0004, new String[]{noun,minPatchLevel+""});
				} else if (reason == REASON_FIXLEVEL_LOW) {
					errorMessage = getMessage(VAL0005, new String[]{noun, minFixVersion+""});
				} else if (reason == REASON_BOTHLEVEL_LOW) {
					// In the case where both levels are too low, the two messages are joined with
					// two line breaks.
					errorMessage = getMessage(VAL0004, new String[]{noun, minPatchLevel+""});
					errorMessage += "<br>";
					errorMessage += "<br>";
					errorMessage += getMessage(VAL0005, new String[]{noun, minFixVersion+""});
				}
				// Every level-too-low message ends with the hint naming fixNote. The invalid-key
				// message does not get this hint.
				if (reason != REASON_INVALIDKEY) {
					errorMessage += brTag;
					errorMessage += getMessage(VAL0006, new String[]{noun,fixNote});
				}
				setErrorMessage(errorMessage);
			}
			return false;
		}
	}

	/**
	 * A null params selects the MessageProvider overload that takes no parameters.
	 */
	public String getMessage(String id, String[] params) {
		if (params == null)
			return MessageProvider.getMessage(id);
		else
			return MessageProvider.getMessage(id, params);
	}
}
