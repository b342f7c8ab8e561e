package app.binding;

import W8.c_2;
import W8.d_2;
import W8.e_2;
import java.io.IOException;
import java.util.List;

/**
 * Stateless, so callers share INSTANCE rather than creating new encoders.
 */
public final class AssignmentsEncoder implements d_2 {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final c_2 ASSIGNMENTS;
    static {
        // Created once during class initialization and reused by every call to a.
        ASSIGNMENTS = c_2.a("assignments");
    }

    @Override
    public final void a(Object object, Object encoderContext) throws IOException {
        // The object must be an AutoValueAssignments, or the field read throws ClassCastException
        // before anything is written.
        AssignmentsModel assignmentsModel = (AssignmentsModel)object;
        e_2 context = (e_2)encoderContext;
        List assignments = ((AutoValueAssignments)assignmentsModel).assignments;
        context.e(ASSIGNMENTS, assignments);
    }
}
