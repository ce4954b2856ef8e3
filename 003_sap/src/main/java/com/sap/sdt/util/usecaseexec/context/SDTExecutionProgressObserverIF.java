package com.sap.sdt.util.usecaseexec.context;

/**
 * This interface serves to report the progress (percent, description) achieved in a
 * concrete step to the SDT GUI. 
 */
public interface SDTExecutionProgressObserverIF 
{

	/**
	 * Sets the progress for actually executed step.
	 * @param p_native_percent Nativ percentage. Note to SDT developers: this is not the percentage of the whole usecase. It is the percentage of the actually running step (usually a descriptor)
	 */
	void setProgress(int p_native_percent);
	
	/**
	 * Sets the progress for actually executed step.
	 * @param p_global_percent Percentage of the whole usecase (relatively to the status and overall workload (ewt) previously and further executed steps within the usecase).
	 * @param p_step_res_percent Percentage of the actually running step.
	 */
    void setProgress(int p_global_percent, int p_step_res_percent);
    
    /**
     * Sets the text that describes what the running step is doing. It carries no percentage, so
     * callers use it together with one of the setProgress methods.
     */
    void setProgressDetails(String aDescription);    
}
