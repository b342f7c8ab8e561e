package app.binding;

import W8.c_2;
import W8.d_2;
import W8.e_2;
import java.io.IOException;

public final class IdentifierEncoder implements d_2 {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final c_2 IDENTIFIER;
    static {
        IDENTIFIER = c_2.a("identifier");
    }

    @Override
    public final void a(Object object, Object encoderContext) throws IOException {
        // Unless object is an AutoValueIdentifier and encoderContext an e_2, a ClassCastException
        // is thrown before anything is written.
        IdentifierModel identifierModel = (IdentifierModel)object;
        e_2 context = (e_2)encoderContext;
        String identifier = ((AutoValueIdentifier)identifierModel).identifier;
        context.e(IDENTIFIER, identifier);
    }
}
