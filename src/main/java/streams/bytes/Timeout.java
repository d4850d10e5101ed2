package streams.bytes;

/** The time limit of a BufferSink or BufferSource; this type sets none of its own. */
public class Timeout {
}
