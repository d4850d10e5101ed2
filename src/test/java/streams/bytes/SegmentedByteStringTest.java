/*
 * Checks that a SegmentedByteString built over a Buffer behaves exactly like a plain ByteString
 * holding the same bytes. The checks cover size, text, hex and base64 forms, indexing, substring,
 * ASCII case mapping, rangeEquals, equality and hashCode in both directions, and writing back into
 * a buffer. Further tests cover a buffer whose head was partly consumed, reads and compares
 * outside the range, and a single differing byte.
 */
package streams.bytes;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class SegmentedByteStringTest {
    private static ByteString utf8(String text) {
        return new ByteString(text.getBytes(UTF_8));
    }

    /**
     * Writes each part into one buffer in the given order, so the buffer holds their
     * concatenation.
     */
    private static Buffer bufferOf(String... parts) {
        Buffer buffer = new Buffer();
        for (String part : parts) {
            utf8(part).write(buffer);
        }
        return buffer;
    }

    @Test public void snapshotOverSegmentsReadsAsOneByteString() {
        // The parts hold 7 + 6 + 6 = 19 bytes, and the snapshot takes only the first 18, which
        // drops the final '!'.
        ByteString snapshot = new SegmentedByteString(bufferOf("Hello, ", "small ", "world!"), 18);
        ByteString plain = utf8("Hello, small world");

        assertEquals(18, snapshot.size());
        assertEquals("Hello, small world", snapshot.toUtf8());
        assertArrayEquals(plain.toByteArray(), snapshot.toByteArray());
        assertEquals("48656c6c6f2c20736d616c6c20776f726c64", snapshot.toHex());
        assertEquals("SGVsbG8sIHNtYWxsIHdvcmxk", snapshot.toBase64());
        assertEquals(plain.toString(), snapshot.toString());
        // Index 6 is the space after the comma, and index 7 is where "small" begins.
        assertEquals(' ', snapshot.getByte(6));
        assertEquals('s', snapshot.getByte(7));
        assertEquals("small", snapshot.substring(7, 12).toUtf8());
        assertEquals("HELLO, SMALL WORLD", snapshot.toAsciiUppercase().toUtf8());
        assertEquals("hello, small world", snapshot.toAsciiLowercase().toUtf8());
        // The ten bytes starting at offset 4 run up to index 13 and read "o, small w".
        assertTrue(snapshot.rangeEquals(4, utf8("o, small w"), 0, 10));

        assertEquals(plain, snapshot);
        assertEquals(snapshot, plain);
        // The hash is taken over the bytes the way Arrays.hashCode does it, so it matches the
        // plain ByteString's hash.
        assertEquals(Arrays.hashCode(plain.toByteArray()), snapshot.hashCode());
        assertEquals(plain.hashCode(), snapshot.hashCode());

        Buffer copy = new Buffer();
        snapshot.write(copy);
        assertEquals(18, copy.size);
        assertEquals(plain, new SegmentedByteString(copy, 18));
    }

    @Test public void snapshotStartsWherePartlyReadSegmentsStart() {
        Buffer buffer = bufferOf("xxab", "cd");
        // Advancing the head's pos by 2 and cutting size by 2 acts as if "xx" had been read, so
        // the snapshot must start at "a".
        buffer.head.pos += 2;
        buffer.size -= 2;
        ByteString snapshot = new SegmentedByteString(buffer, 4);
        assertEquals("abcd", snapshot.toUtf8());
        assertEquals('c', snapshot.getByte(2));
        assertEquals(utf8("abcd").hashCode(), snapshot.hashCode());
        assertTrue(snapshot.rangeEquals(1, "bc".getBytes(UTF_8), 0, 2));
    }

    @Test public void outOfRangeReadsThrowAndOutOfRangeComparesAnswerFalse() {
        ByteString snapshot = new SegmentedByteString(bufferOf("abc", "def"), 6);
        // Index 6 equals the size and so is out of range, and asking for 4 bytes from a 3-byte
        // buffer already fails in the constructor.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.getByte(6));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.getByte(-1));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new SegmentedByteString(bufferOf("abc"), 4));

        // rangeEquals answers false rather than throwing: 4 + 3 passes the size of 6, and "ab" has
        // fewer than the 3 bytes asked for.
        assertFalse(snapshot.rangeEquals(4, utf8("efg"), 0, 3));
        assertFalse(snapshot.rangeEquals(-1, utf8("abc"), 0, 3));
        assertFalse(snapshot.rangeEquals(0, "ab".getBytes(UTF_8), 0, 3));
        assertFalse(snapshot.rangeEquals(0, "abc".getBytes(UTF_8), -1, 3));
    }

    @Test public void oneDifferentByteMakesThemUnequal() {
        ByteString snapshot = new SegmentedByteString(bufferOf("abc", "def"), 6);
        // Inequality is checked from both sides, and a prefix that is one byte shorter must also
        // be unequal.
        assertNotEquals(utf8("abcdeX"), snapshot);
        assertNotEquals(snapshot, utf8("abcdeX"));
        assertNotEquals(snapshot, utf8("abcde"));
        // The range "bcd" spans the join between the two written parts, and its middle byte
        // differs.
        assertFalse(snapshot.rangeEquals(1, utf8("bXd"), 0, 3));
    }
}
