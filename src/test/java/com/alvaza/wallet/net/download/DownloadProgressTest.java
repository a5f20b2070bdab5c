/*
 * Drives DownloadResponseBody and FileDownloader through a listener that turns each callback into
 * a string in one shared events list, so a test can compare the whole sequence at once. The first
 * test reads bodies of known and unknown length. The second lets a download of a missing file run
 * against the test server until a failure arrives. WalletHost, a JUnit rule, sets up the app and
 * its server before each test.
 */
package com.alvaza.wallet.net.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.util.FileDownloader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/** The progress a download reports, and the one error every failure becomes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadProgressTest {

    @Rule public final WalletHost host = new WalletHost();

    /**
     * Filled by the listener in call order; a test clears it before checking a second sequence.
     */
    private final List<String> events = new ArrayList<>();
    private final DownloadListener listener = new DownloadListener() {
        @Override public void onStartDownload() { events.add("start"); }
        @Override public void onProgress(int progress) { events.add(String.valueOf(progress)); }
        @Override public void onFail(String errorInfo) { events.add("fail " + errorInfo); }
        @Override public void onFinishDownload() { events.add("done"); }
    };

    @Test
    public void progressIsThePercentOfTheLengthRead() throws Exception {
        // 2048 bytes that arrive 300 at a time
        Source network = new ForwardingSource(new Buffer().write(new byte[2048])) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // Caps every read at 300 bytes, so progress follows each chunk and truncates: 300
                // of 2048 is 14.6, so 14; 600 gives 29; 2048 gives 100.
                return super.read(sink, Math.min(byteCount, 300));
            }
        };
        ResponseBody body = new DownloadResponseBody(ResponseBody.create(null, 2048, Okio.buffer(network)), listener);
        assertEquals(2048, body.source().readByteArray().length);
        assertEquals("[14, 29, 43, 58, 73, 87, 100]", events.toString()); // the end of the stream reports nothing
        assertEquals(body.source(), body.source()); // one wrapper: progress does not start over

        events.clear(); // an unknown length reports no progress
        // A length of -1 means unknown, so no percent can be derived, though all 10 bytes still
        // pass through.
        ResponseBody unknown = new DownloadResponseBody(ResponseBody.create(null, -1, new Buffer().write(new byte[10])), listener);
        assertEquals(10, unknown.source().readByteArray().length);
        assertEquals("[]", events.toString());
    }

    @Test
    public void anyFailureEndsWithTheFixedError() {
        File target = new File(WalletHost.app().getFilesDir(), "missing.apk");
        new FileDownloader(WalletHost.baseUrl(), listener, target).download("missing.apk", new DownLoadObserver(listener));
        // Polls up to 20 network rounds and stops as soon as a fail event appears, so a slow
        // failure cannot hang the test.
        for (int i = 0; i < 20 && !events.toString().contains("fail"); i++) host.waitNetwork();
        assertEquals("start", events.get(0));
        assertEquals("fail java.lang.Throwable: retryWhen终止啦", events.get(events.size() - 1));
        // No partial file is left at the target after the failure.
        assertFalse(target.exists());
    }
}
