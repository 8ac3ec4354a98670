/*
 * Holds the display name of one effect list entry.
 */
package unnamed;

public class EffectItem {
    public final String name;

    public EffectItem(String name) {
        this.name = name;
    }
}
