package unnamed;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The bike category button: shows the bike set in the sticker list. */
public class BikeClickListener extends EmojiClickListener {
    /**
     * Passes the editor's bike id list itself to the shared category behaviour.
     */
    public BikeClickListener(Activity_Editor editor) {
        super(editor, editor.bikeIds);
    }
}
