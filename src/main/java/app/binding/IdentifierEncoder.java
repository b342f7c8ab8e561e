/*
 * Writes an identifier model into a Firebase encoder context as a single string field named
 * "identifier", read straight from the AutoValueIdentifier field. The stateless INSTANCE and the
 * descriptor are shared by every call, so callers need no setup before calling encode.
 */
package app.binding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER;
    static {
        // Built once, so each encode call reuses the same key object.
        IDENTIFIER = FieldDescriptor.of("identifier");
    }

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        // Unless object is an AutoValueIdentifier and encoderContext an ObjectEncoderContext, a ClassCastException
        // is thrown before anything is written.
        IdentifierModel identifierModel = (IdentifierModel)object;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        String identifier = ((AutoValueIdentifier)identifierModel).identifier;
        context.add(IDENTIFIER, identifier);
    }
}
