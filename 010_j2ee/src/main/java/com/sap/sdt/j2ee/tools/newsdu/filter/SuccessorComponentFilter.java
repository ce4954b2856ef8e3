package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorProcessingException;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentsValidationResult;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.trace.LoggerIF;

/**
 * This filter checks whether the new version of the given support package is the successor for the already installed one of the same component.
 * 
 */
public class SuccessorComponentFilter implements DeployableItemFilterIF {

	private final ComponentValidatorIF validator;
	private LoggerIF logger;

	/**
	 * Constructor for the SuccessorComponentFilter
	 * @param validator the validator to use for the component check
	 * @param logger logger instance for tracing and logging
	 */
	public SuccessorComponentFilter(
		final ComponentValidatorIF validator,
		final LoggerIF logger) {
		super();
		this.validator = validator;
		this.logger = logger;
	}

	/**
	 * Returns false for the component if the new version of the given support package is not the successor for the already installed one of the same component.
	 * @param dp the deployable item of the support package to handle
	 * @return true forward support package version, false for uninteresting support packages.
	 */
	public boolean accept(final DeployableItemIF dp) {
		// Only an update from one support package to another is checked; any other old or new
		// unit, including a null one, is accepted unchanged.
		if (!(dp.getOldUnit() instanceof SupportPackageIF && dp.getNewUnit() instanceof SupportPackageIF)) {
			return true;
		}

		SupportPackageIF sp = (SupportPackageIF) dp.getOldUnit();
		SupportPackageIF currentSp = (SupportPackageIF) dp.getNewUnit();
		ComponentsValidationResult result;

		try {
			// Only the new support package is validated, alone in a one-element array; the old one
			// is never passed to the validator.
			result = this.validator.validateUpgradeDependencies(new SupportPackageIF[] { currentSp });

			// status 3 marks a failed upgrade dependency check
			if (result.getStatus() != 3) {
				// Every status except 3 accepts the item.
				return true;
			}

			// display warning
			this.logger.warning(
					this.getClass(),
					"msg.j2ee.tools.newsdu.filter.025",
					new Object[] { currentSp.getArchiveLocation(), VersionHelper.getFullVersion(currentSp), currentSp.getProvider(), currentSp.getFullComponentName() });

		} catch (ComponentValidatorProcessingException e) {
			this.logger.error(this.getClass(), e);
			// A validator failure rejects the item, the same as a failed dependency check.
			return false;
		}
		
		// Reached only for status 3, after the warning was logged.
		return false;
	}

	/** 
	 * @return the logger
	 */
	public LoggerIF getLogger() {
		return logger;
	}

	/** 
	 * @param l the logger to set
	 */
	public void setLogger(LoggerIF l) {
		this.logger = l;
	}
}
