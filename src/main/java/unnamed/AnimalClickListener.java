package unnamed;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The animal category button: shows the animal set in the sticker list. */
public class AnimalClickListener extends EmojiClickListener {
    /**
     * Passes the editor's animal id list itself to the shared category behaviour.
     */
    public AnimalClickListener(Activity_Editor editor) {
        super(editor, editor.animalIds);
    }
}
