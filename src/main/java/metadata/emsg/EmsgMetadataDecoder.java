package metadata.emsg;

import decoder.InputBuffer;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import metadata.MetadataDecoder;

import util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/**
 * Decodes an emsg payload into Metadata holding one EventMessage.
 */
public final class EmsgMetadataDecoder extends MetadataDecoder {
    @Override
    public final Metadata decode(InputBuffer inputBuffer, ByteBuffer byteBuffer) {
        // Reads from index 0 of the backing array up to limit; the buffer's position is not used.
        byte[] data = byteBuffer.array();
        int length = byteBuffer.limit();
        ParsableByteArray parsable = new ParsableByteArray(data, length);
        // Both strings must be present; a null from readString throws NullPointerException, so no
        // partial EventMessage is built.
        String schemeIdUri = Objects.requireNonNull(parsable.readString());
        String value = Objects.requireNonNull(parsable.readString());
        long durationMs = parsable.readLong();
        long id = parsable.readLong();
        // All bytes left after the two longs become the message data, which is an empty array when
        // nothing remains.
        byte[] messageData = Arrays.copyOfRange(parsable.data, parsable.position, parsable.limit);
        EventMessage eventMessage = new EventMessage(schemeIdUri, value, durationMs, id, messageData);
        return new Metadata(eventMessage);
    }
}
