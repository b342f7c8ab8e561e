/*
 * Base class for actions. Its four static helpers are created once when the class loads and are
 * shared by all subclasses, and the constructor accepts an id but stores nothing.
 */
package app.messaging;

import feedback.FeedbackLauncher;
import zendesk.classic.messaging.CoinsTracker;
import zendesk.classic.messaging.IdGenerator;
import zendesk.classic.messaging.IntentFactory;

public abstract class BaseAction {
    public static final IdGenerator eventDispatcher = new IdGenerator(21);
    public static final IntentFactory networkDispatcher = new IntentFactory(21);
    public static final CoinsTracker clock = new CoinsTracker();
    public static final FeedbackLauncher logger = new FeedbackLauncher();

    public BaseAction(String id) {
    }
}
