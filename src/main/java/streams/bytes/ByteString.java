/*
 * Wraps a byte array as an immutable value with text encodings, ASCII case mapping, slicing and
 * range comparison. Results reuse the array when nothing changes: case mapping with no letters to
 * change and a full-range substring both return this. write hands the same array to a Buffer as a
 * shared, non-owning segment. toByteArray is the only public method that returns an array, and it
 * returns a copy. equals compares the bytes through rangeEquals, and hashCode caches its result in
 * hash.
 */
package streams.bytes;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** An immutable string of bytes over one array, which it does not copy. */
public class ByteString {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    final byte[] data;
    /** Zero until hashCode has run. */
    transient int hash;

    ByteString(byte[] data) {
        this.data = data;
    }

    public String toUtf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public String toBase64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String toHex() {
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            // Shifting right sign-extends a negative byte, so the mask keeps only the top nibble.
            // For example, byte -1 (0xff) gives index 15, 'f', not a negative index.
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public ByteString toAsciiLowercase() {
        return mapAscii('A', 'Z', 'a' - 'A');
    }

    public ByteString toAsciiUppercase() {
        return mapAscii('a', 'z', 'A' - 'a');
    }

    /** Shifts the bytes in from..to by shift; returns this when none is. */
    private ByteString mapAscii(char from, char to, int shift) {
        // Stays null until the first byte in range, so a string with no letters to change
        // allocates nothing.
        byte[] result = null;
        for (int i = 0; i < data.length; i++) {
            // Bytes compare as signed values, so bytes 0x80 and above are negative and never fall
            // in a letter range; non-ASCII bytes pass through unchanged.
            if (data[i] >= from && data[i] <= to) {
                // The clone is made on the first match; earlier bytes were not in range, so the
                // copy already holds them correctly.
                if (result == null) result = data.clone();
                result[i] = (byte) (data[i] + shift);
            }
        }
        return result == null ? this : new ByteString(result);
    }

    public ByteString substring(int beginIndex, int endIndex) {
        // Example on 5 bytes: substring(2, 5) copies 3 bytes, substring(3, 2) throws, and
        // substring(0, 6) throws.
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException(
                    "substring(" + beginIndex + ", " + endIndex + ") of " + data.length + " bytes");
        }
        if (beginIndex == 0 && endIndex == data.length) return this;
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    /** Appends these bytes to buffer as one shared segment, without copying. */
    void write(Buffer buffer) {
        // shared is true and owner is false, so the segment is marked as not allowed to write into
        // this array, which the ByteString still holds.
        Segment segment = new Segment(data, 0, data.length, true, false);
        if (buffer.head == null) {
            // An empty buffer gets a one-segment ring that points to itself, so head.prev is also
            // the tail.
            segment.prev = segment.next = segment;
            buffer.head = segment;
        } else {
            // head.prev is the last segment, so pushing after it appends at the tail.
            buffer.head.prev.push(segment);
        }
        // Buffer keeps the total separately from the list, so it must grow by the same byte count
        // here.
        buffer.size += data.length;
    }

    /** False, not an exception, when either range lies out of bounds. */
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Swaps sides so that every bounds check runs once, in the byte-array overload, with other
        // as the receiver.
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Writing offset <= length - byteCount, not offset + byteCount <= length, keeps the sum
        // from overflowing. Example: with 10 bytes, offset 8 and byteCount 3 give 8 <= 7, which
        // fails, so the result is false.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof ByteString
                && ((ByteString) o).size() == data.length
                && ((ByteString) o).rangeEquals(0, data, 0, data.length);
    }

    /** The same value as Arrays.hashCode of the bytes. */
    @Override public int hashCode() {
        // A hash of 0 means not yet computed. A string whose real hash is 0 is recomputed on each
        // call, with the same result.
        int result = hash;
        if (result != 0) return result;
        return hash = Arrays.hashCode(data);
    }

    @Override public String toString() {
        return "[size=" + data.length + " hex=" + toHex() + "]";
    }
}
