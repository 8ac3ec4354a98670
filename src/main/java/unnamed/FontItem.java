/*
 * Holds the asset path of one font offered in the text dialog.
 */
package unnamed;

public class FontItem {
    public final String fileName;

    public FontItem(String fileName) {
        this.fileName = fileName;
    }
}
