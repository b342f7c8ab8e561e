// Placeholder for src/main/java/app/iconpack/ui/IconPageFactory2.java, built only while that file
// is left out: IndexedProvider kind 3 constructs it.
package app.iconpack.ui;

public final class IconPageFactory2 {
}
