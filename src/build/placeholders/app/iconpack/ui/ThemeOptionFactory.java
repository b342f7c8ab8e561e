// Placeholder for src/main/java/app/iconpack/ui/ThemeOptionFactory.java, built only while that
// file is left out: ProviderFactory constructs it and sets its data.
package app.iconpack.ui;

public final class ThemeOptionFactory {
    public Object data;
}
