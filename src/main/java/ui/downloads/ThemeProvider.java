/*
 * Implements i6_2 and always answers false to supportsThemeChange; the activity argument is not
 * kept.
 */
package ui.downloads;

/**
 * The screen's theme: the app's default one, which does not switch between day and night.
 */
class ThemeProvider implements i6_2 {
    ThemeProvider(DownloadManagerActivity activity) {
    }

    @Override
    public boolean supportsThemeChange() {
        return false;
    }
}
