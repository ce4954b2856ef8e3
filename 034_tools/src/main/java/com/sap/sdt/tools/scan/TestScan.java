/*
 * Manual test that builds a longpost with one phase holding three packages, each with three step
 * log files, runs SpamScanner on it and writes the resulting XML to a file. Any scan, write or XML
 * error is printed rather than rethrown.
 */
package com.sap.sdt.tools.scan;

import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class TestScan {
    
    public static void main(String[] args) {
        // Very simple test structure
        SpamLongpost longPost = new SpamLongpost();
        longPost.setRequestID("testRequestID");
        longPost.setTenantNumber("007");
        SpamPackage p1 = new SpamPackage();
        SpamPackage p2 = new SpamPackage();
        SpamPackage p3 = new SpamPackage();
        p1.setPackageName("name of package 1");
        p2.setPackageName("name of package 2");
        p3.setPackageName("name of package 3");
        p1.setStepName("step name 1");
        p2.setStepName("step name 2");
        p3.setStepName("step name 3");
        p1.addStepLogFile(new File("D:/testspam/1.txt"));
        p1.addStepLogFile(new File("D:/testspam/2.txt"));
        p1.addStepLogFile(new File("D:/testspam/3.txt"));
        p2.addStepLogFile(new File("D:/testspam/4.txt"));
        p2.addStepLogFile(new File("D:/testspam/5.txt"));
        p2.addStepLogFile(new File("D:/testspam/6.txt"));
        p3.addStepLogFile(new File("D:/testspam/7.txt"));
        p3.addStepLogFile(new File("D:/testspam/8.txt"));
        // File 2.txt is also listed under package 1, so its error and P-message lines appear under
        // both packages' import steps.
        p3.addStepLogFile(new File("D:/testspam/2.txt"));
        SpamPhase phase1 = new SpamPhase("phase1");
        phase1.addSpamPackage(p1);
        phase1.addSpamPackage(p2);
        phase1.addSpamPackage(p3);
        // All three packages are distinct objects, so each one is added to the phase.
        longPost.addPhase(phase1);
        
        // Start test
        try {
            // NullLogger keeps the LogScanner info and error calls from producing output; log
            // files that do not exist are skipped by the scanner, not reported.
            XMLElementIF testEl = new SpamScanner(new NullLogger()).createSPAMLongPost(longPost); 
            Writer writer = new FileWriter(new File("d:/testspam/spam_longpost.xml"));
            testEl.toXML(writer);
            writer.close();
        } catch (ScanException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XMLException e) {
            e.printStackTrace();
        }
    }

}
