// Stand-in for GalleryFinal (not served here): only the members this app calls.
package cn.finalteam.galleryfinal;

/** The picker's colour theme; the system picker used here draws its own, so a theme only names a choice. */
public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
    public static final ThemeConfig CYAN = new ThemeConfig();
}
