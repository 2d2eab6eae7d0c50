// Stand-in for the app's video edit settings.
package org.telegram.messenger;

public class VideoEditedInfo {
}
