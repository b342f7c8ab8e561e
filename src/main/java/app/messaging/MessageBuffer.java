/*
 * Holds one list that starts empty and is shared through the field.
 */
package app.messaging;

import java.util.ArrayList;

public final class MessageBuffer {
    public final ArrayList items = new ArrayList();
}
