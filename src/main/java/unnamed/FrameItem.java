/*
 * Holds the drawable resource id of one frame thumbnail.
 */
package unnamed;

public class FrameItem {
    public final int thumbnail;

    public FrameItem(int thumbnail) {
        this.thumbnail = thumbnail;
    }
}
