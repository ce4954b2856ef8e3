/*
 * Runs an extract executor twice against a SAPCAR shell script in a temporary folder that echoes
 * its arguments, so the captured output is the argument list; the second run must print the same
 * list as the first.
 */
package com.sap.sdt.util.sapcar.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.sapcar.api.SapCarExecutorFactory;
import com.sap.sdt.util.sapcar.api.SapCarExtractArchiveExecutorIF;

/** The archive tool is started with the arguments the executor was given. */
public class SapCarExecutorTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** An executor run a second time passes the same arguments again, not twice as many. */
    @Test
    public void secondExecuteRepeatsTheArguments() throws Exception {
        File tool = dir.newFile("SAPCAR");
        FileWriter w = new FileWriter(tool);
        // The script prints all its arguments on one line and needs /bin/sh to run.
        w.write("#!/bin/sh\necho \"$@\"\n");
        w.close();
        tool.setExecutable(true);

        SapCarExtractArchiveExecutorIF executor = SapCarExecutorFactory
                .createInstance(dir.getRoot(), new NullLogger()).getSapCarExtractArchiveExecutor();
        executor.addOption(SapCarExtractArchiveExecutorIF.Option.v);
        executor.setArchiveFile(new File(dir.getRoot(), "a.sar"));

        // An argument list that grew on each execute would make the second output longer than the
        // first.
        String first = executor.execute().getProcessExecutorResult().getSdtOutput();
        String second = executor.execute().getProcessExecutorResult().getSdtOutput();
        assertEquals("-x -v -f " + new File(dir.getRoot(), "a.sar").getAbsolutePath(), first.trim());
        assertEquals(first, second);
    }
}
