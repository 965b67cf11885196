/*
 * Runs HttpHelper's GET and POST helpers against a ReportServer that is started for each test and
 * stopped after it, and reads back what arrived from the server's received queue. A body the
 * server refuses, or a stopped server, makes either call return null.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    private ReportServer server;

    @Before
    public void start() throws Exception {
        server = ReportServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void getsAndPostsToTheServer() throws Exception {
        assertEquals("{\"\":0}", HttpHelper.getString(server.url() + "/hello"));
        // take blocks until the server has logged the request, so each check waits for its own
        // request, in order.
        assertEquals("GET /hello", server.received.take());
        assertEquals("{\"\":0}", HttpHelper.post(server.url() + "/r", "{\"\":7}"));
        assertEquals("POST {\"\":7}", server.received.take());
    }

    @Test
    public void aRefusedPostOrAnUnreachableServerGivesNull() {
        assertNull(HttpHelper.post(server.url() + "/r", "not json"));
        server.stop();
        assertNull(HttpHelper.getString(server.url() + "/hello"));
    }
}
