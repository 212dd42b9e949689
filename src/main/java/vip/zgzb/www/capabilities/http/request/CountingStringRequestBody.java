/*
 * Wraps a RequestBody whose bytes are also held as a String, and reports the delegate's media type
 * and length. With a Listener, writeTo sends the String itself in 50 KB chunks and reports
 * cumulative progress after each one. Without one, the delegate writes through a CountingSink that
 * tallies bytes. The total comes from the delegate but the bytes come from content, so progress
 * reaches the total only when both hold the same bytes.
 */
package vip.zgzb.www.capabilities.http.request;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class CountingStringRequestBody extends RequestBody {
    protected RequestBody delegate;
    protected Listener listener;

    protected CountingSink countingSink;
    protected String content;

    public CountingStringRequestBody(String content, RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
        this.content = content;
    }


    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // -1 is OkHttp's value for an unknown length, and it is kept when the delegate throws.
        long contentLength = -1;
        try {
            contentLength = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
       if (listener != null) {
           doListener(sink);
       }else {
           // A new CountingSink on every write, so its count restarts at 0 each time the body is
           // written.
           countingSink = new CountingSink(sink);
           BufferedSink bufferedSink = Okio.buffer(countingSink);
           delegate.writeTo(bufferedSink);
           // Pushes the buffered wrapper's bytes into sink before returning; without this, the
           // tail could stay in the buffer.
           bufferedSink.flush();
       }
    }

    // 分块写出内容并上报进度
    private void doListener(BufferedSink sink) throws IOException {
        // Total may be -1, and it is then passed unchanged to every progress call.
        long totalSize = contentLength();
        long currSize = 0;

        // Content is reread from a fresh stream of its platform-default-charset bytes, so every
        // writeTo call starts again at byte 0.
        ByteArrayInputStream is = null;
        try {
            is = new ByteArrayInputStream(content.getBytes());
            Source source = Okio.source(is);
            Buffer buffer = new Buffer();
            long len = -1;
            // Each read takes at most 51200 bytes: 122880 bytes go out as 51200, 51200 and 20480,
            // with progress 51200, 102400 and 122880.
            while ((len = source.read(buffer, 50 * 1024)) != -1) {
                sink.write(buffer, len);
                // Flushing before counting means each reported figure covers bytes already handed
                // on from sink's buffer.
                sink.flush();
                currSize += len;
                listener.onRequestProgress(currSize, totalSize);

                try {
                    // Sleeps after every chunk, the last included, so three chunks add about 150
                    // ms; an interrupt is printed and writing goes on.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // The IOException is printed and rethrown, so writeTo fails after a partial write.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Receives the cumulative bytes written and the total, which may be -1.
     */
    public interface Listener {
        public void onRequestProgress(long bytesWritten, long totalBytes);
    }

    /**
     * Adds byteCount to bytesWritten only after the forwarded write returns, so a failing write
     * leaves the count unchanged.
     */
    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (listener != null) {
                listener.onRequestProgress(bytesWritten, contentLength());
            }
        }
    }

}
