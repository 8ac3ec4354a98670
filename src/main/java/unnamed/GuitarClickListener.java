package unnamed;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The guitar category button: shows the guitar set in the sticker list. */
public class GuitarClickListener extends EmojiClickListener {
    /**
     * Passes the editor's guitar id list itself to the shared category behaviour.
     */
    public GuitarClickListener(Activity_Editor editor) {
        super(editor, editor.guitarIds);
    }
}
