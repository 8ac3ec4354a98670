package unnamed;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The famous category button: shows the famous set in the sticker list. */
public class FamousClickListener extends EmojiClickListener {
    /**
     * Passes the editor's famous id list itself to the shared category behaviour.
     */
    public FamousClickListener(Activity_Editor editor) {
        super(editor, editor.famousIds);
    }
}
