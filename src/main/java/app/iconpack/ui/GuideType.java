/*
 * Row kinds a guide page can hold; each GuideItem built by OnboardingPagerAdapter names one.
 */
package app.iconpack.ui;

import java.util.Arrays;
import java.util.List;

public enum GuideType {
    TITLE,
    TEXT,
    IMG,
    BUTTON,
    TITLE_TEXT;

    private static final List<GuideType> $ENTRIES = Arrays.asList(values());
}
