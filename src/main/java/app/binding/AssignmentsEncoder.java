/*
 * Writes an assignments model into a Firebase encoder context as one field named "assignments".
 * The stateless INSTANCE and the descriptor built at class load are shared by every call to
 * encode.
 */
package app.binding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements ObjectEncoder {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldDescriptor ASSIGNMENTS;
    static {
        // Created once during class initialization and reused by every call to encode.
        ASSIGNMENTS = FieldDescriptor.of("assignments");
    }

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        AssignmentsModel assignmentsModel = (AssignmentsModel)object;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        // The cast throws ClassCastException unless the model is an AutoValueAssignments. The list
        // is handed to the context unchanged.
        List assignments = ((AutoValueAssignments)assignmentsModel).assignments;
        context.add(ASSIGNMENTS, assignments);
    }
}
