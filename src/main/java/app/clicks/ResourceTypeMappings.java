package app.clicks;

import app.model.SourceType;

// Maps ResourceType constants to the branch numbers of a when expression.
public abstract class ResourceTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the enum, so every ordinal is in range. Unmapped constants stay 0
        // and fall to the default branch.
        int[] mapping = new int[SourceType.values().length];
        try {
            mapping[SourceType.ICON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
