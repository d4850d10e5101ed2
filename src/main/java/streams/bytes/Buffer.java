package streams.bytes;

/**
 * Bytes held in a circular list of segments: head is the first, head.prev the last. size is the
 * byte count over all of them.
 */
public final class Buffer {
    Segment head;
    long size;
}
