/*
 * Write-side contract: accepts byteCount bytes from a Buffer, plus flush, close and a Timeout.
 */
package streams.bytes;

import java.io.Closeable;
import java.io.Flushable;

public interface BufferSink
        extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
