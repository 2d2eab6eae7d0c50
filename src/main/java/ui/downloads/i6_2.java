/*
 * A single-method interface; ThemeProvider, the implementation shown, answers false.
 */
package ui.downloads;

/**
 * Supplies the theme to the screen's dialogs and notices.
 */
public interface i6_2 {
    boolean supportsThemeChange();
}
