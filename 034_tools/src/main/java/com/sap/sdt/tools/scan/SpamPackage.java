/*
 * Plain holder of a package name, a step name and a list of log files that starts empty and grows
 * through addStepLogFile.
 */
package com.sap.sdt.tools.scan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * SPAM support package with the import step and the log files of that step
 * 
 */
public class SpamPackage {
    
    private String packageName;
    private String stepName;
    private List<File> stepLogFiles = new ArrayList<File>();
    
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public String getStepName() {
        return stepName;
    }
    public void setStepName(String stepName) {
        this.stepName = stepName;
    }
    public List<File> getStepLogFiles() {
        return stepLogFiles;
    }
    /**
     * Stores the given list itself, so a later addStepLogFile adds to the caller's list, and
     * passing null makes that call fail.
     */
    public void setStepLogFiles(List<File> stepLogFiles) {
        this.stepLogFiles = stepLogFiles;
    }
    public void addStepLogFile(File stepLogFile) {
        this.stepLogFiles.add(stepLogFile);
    }

}
