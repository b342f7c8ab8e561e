/*
 * Action with the fixed id update_input_field_state; its four constructor arguments are accepted
 * but not kept.
 */
package app.messaging;

import zendesk.classic.messaging.AdBannerHolder;

public final class UpdateInputFieldStateAction extends BaseAction {
    public UpdateInputFieldStateAction(String placeholderText, Boolean isClickable, AdBannerHolder loadState, Integer charLimit) {
        super("update_input_field_state");
    }
}
