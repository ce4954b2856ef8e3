/*
 * Tests the request list executor end to end on a temporary folder. Each test builds an executor
 * whose only plug-in yields a DefaultRequestHandler, then initialises it with a one-request list.
 * The tests cover three behaviours: the list is written to the data folder and read back by a
 * fresh executor; operations must follow their order; and a batch run stops on a request that no
 * handler takes.
 */
package com.sap.sdt.lup.ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestInfoIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.ctrl.req.def.DefaultRequestHandler;
import com.sap.sdt.lup.handler.SDTRequestExecutionRuntimeIF;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.main.MinimalFileSystem;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.progress.ProgressInfoIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The control loop of the service: a request list is persisted, its operations run in
 * their order, and a request type no handler declares is left to the default handler.
 */
public class SDTRequestListExecutorTest {

    /**
     * A fresh folder per test keeps a list persisted by one test from being restored by the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Ignores every callback; init needs an observer, but these tests only inspect the executor's
     * state afterwards.
     */
    private static final SDTRequestObserverIF OBSERVER = new SDTRequestObserverIF() {
        public void statusChanged(String reqId, SDTRequestExecutionStatus exeStatus) {
        }
        public void statusDetailsChanged(String reqId, SDTRequestExecutionStatus exeStatus) {
        }
        public void progressInfoChanged(String reqId, ProgressInfoIF progressInfo) {
        }
        public void progressInfoChanged(ProgressInfoIF totalProgressInfo) {
        }
    };

    /**
     * Builds a list holding one manualNoteRequest with id N1, under the given list id so the tests
     * can look for that id in messages.
     */
    private static XMLElementIF list(String id) throws Exception {
        return XMLAdmin.createXMLElement(new StringReader("<SDTRequestList requestListId=\"" + id + "\" version=\"2.1\">"
                + "<SDTRequest type=\"manualNoteRequest\" version=\"1.0\" requestId=\"N1\" systemId=\"LUP\" hostname=\"h\" instance=\"00\"/>"
                + "</SDTRequestList>"));
    }

    /** The executor with one plug-in, whose handler declares no request types. */
    private SDTRequestListExecutor executor(File data) throws Exception {
        // Rooted at the test folder, so anything the plug-in writes stays inside it.
        final MinimalFileSystem fs = new MinimalFileSystem(tmp.getRoot());
        // Every load and instantiate call returns a new DefaultRequestHandler, so no handler state
        // carries over between requests.
        SDTRequestHandlerBuilderIF plugin = new SDTRequestHandlerBuilderIF() {
            public String getPluginName() {
                return "none";
            }
            public String getClassName() {
                return DefaultRequestHandler.class.getName();
            }
            public ClassLoader getClassLoader() {
                return getClass().getClassLoader();
            }
            public MinimalFileSystemIF getFileSystem() {
                return fs;
            }
            public Properties getProperties() {
                return new Properties();
            }
            public SDTRequestHandlerIF loadHandler() {
                return new DefaultRequestHandler(new NullLogger());
            }
            public SDTRequestHandlerIF instantiateHandler(SDTRequestExecutionRuntimeIF rt) {
                return loadHandler();
            }
            public SDTRequestHandlerIF instantiateHandler(SDTRequestExecutionRuntimeIF rt, SDTRequestIF request) {
                return loadHandler();
            }
        };
        // The executor persists its list in data and reads it back from there.
        return new SDTRequestListExecutor(new NullLogger(), data, new SDTRequestHandlerBuilderIF[] {plugin});
    }

    @Test
    public void aPersistedListIsRestoredByANewExecutor() throws Exception {
        File data = tmp.newFolder("data");
        SDTRequestListExecutor first = executor(data);
        first.init(list("L7"), OBSERVER, null);
        // init with a list writes it at once, before any operation runs.
        assertTrue(new File(data, "SDTRequestList.xml").exists());
        // A second executor on the same folder sees the persisted list before init is called.
        SDTRequestListExecutor second = executor(data);
        assertTrue(second.hasPersistedRequestList());
        assertEquals("L7", second.getRequestListId());
        // The init without a list argument restores the persisted one, including request N1.
        second.init(OBSERVER, null);
        assertEquals("N1", second.getExecutedRequestList().getExecutedRequestInfo("N1").getRequest().getId());
    }

    @Test
    public void anOperationWhosePredecessorHasNotCompletedIsRefused() throws Exception {
        SDTRequestListExecutor e = executor(tmp.newFolder("data"));
        e.init(list("L8"), OBSERVER, null);
        try {
            // CHECK straight after init comes before EXTRACT and CONFIGURE have completed, so the
            // executor must throw.
            e.run(SDTRequestOperation.CHECK);
            fail();
        } catch (SDTRequestListExecutionException expected) {
            assertTrue(expected.getMessage().contains("L8"));
        }
        // the refused operation is not left on the request
        assertTrue(e.getExecutedRequestList().getAll().iterator().next().getOperation() != SDTRequestOperation.CHECK);
    }

    @Test
    public void aBatchRunAbortsARequestTypeWithoutHandlerAsNotAutomated() throws Exception {
        SDTRequestListExecutor e = executor(tmp.newFolder("data"));
        e.init(list("L9"), OBSERVER, null);
        try {
            // Whether autorun throws or only records the failure, the assertions below inspect the
            // request's statuses.
            e.autorun(Arrays.asList("extract", "configure", "check"));
        } catch (SDTRequestListExecutionException expected) {
            // the list reports the failed request
        }
        ExecutedSDTRequestInfoIF info = e.getExecutedRequestList().getExecutedRequestInfo("N1");
        // EXTRACT is the first step of the batch and fails for lack of a handler; the later CHECK
        // never starts, so it stays INITIAL.
        assertEquals(SDTRequestStatus.ABORTED, info.getStatus(SDTRequestOperation.EXTRACT));
        assertEquals(SDTRequestStatus.INITIAL, info.getStatus(SDTRequestOperation.CHECK));
    }
}
