/*
 * Parses a raw emsg payload from a ByteBuffer into Metadata holding a single EventMessage: two
 * null-terminated strings, two longs, then the rest as message bytes.
 */
package metadata.emsg;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/**
 * Decodes an emsg payload into Metadata holding one EventMessage.
 */
public final class EmsgMetadataDecoder extends SimpleMetadataDecoder {
    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        byte[] data = byteBuffer.array();
        // Parsing reads the backing array from index 0 up to limit, so the payload must start at
        // the array's first byte; array throws if the buffer has no accessible array.
        int length = byteBuffer.limit();
        ParsableByteArray parsable = new ParsableByteArray(data, length);
        // Both strings must be present; a null from readNullTerminatedString throws NullPointerException, so no
        // partial EventMessage is built.
        String schemeIdUri = Objects.requireNonNull(parsable.readNullTerminatedString());
        String value = Objects.requireNonNull(parsable.readNullTerminatedString());
        long durationMs = parsable.readLong();
        long id = parsable.readLong();
        // After strings a and b (4 bytes with terminators) and two 8-byte longs, the position is
        // 20; with limit 25 the copy holds 5 bytes and does not share the input array.
        byte[] messageData = Arrays.copyOfRange(parsable.getData(), parsable.getPosition(), parsable.limit());
        EventMessage eventMessage = new EventMessage(schemeIdUri, value, durationMs, id, messageData);
        return new Metadata(eventMessage);
    }
}
