/*
 * Read-side contract: reads up to byteCount bytes into a Buffer, returning a long.
 */
package streams.bytes;

import java.io.Closeable;
import java.io.IOException;

public interface BufferSource
        extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close()
            throws IOException;
}
