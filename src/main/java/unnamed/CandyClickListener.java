package unnamed;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The candy category button: shows the candy set in the sticker list. */
public class CandyClickListener extends EmojiClickListener {
    /**
     * Passes the editor's candy id list itself to the shared category behaviour.
     */
    public CandyClickListener(Activity_Editor editor) {
        super(editor, editor.candyIds);
    }
}
