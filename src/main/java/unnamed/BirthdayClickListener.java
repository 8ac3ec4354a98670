package unnamed;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The birthday category button: shows the birthday set in the sticker list. */
public class BirthdayClickListener extends EmojiClickListener {
    /**
     * Passes the editor's birthday id list itself to the shared category behaviour.
     */
    public BirthdayClickListener(Activity_Editor editor) {
        super(editor, editor.birthdayIds);
    }
}
