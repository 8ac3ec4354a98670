package unnamed;

import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

import java.util.ArrayList;

/**
 * A sticker category button: shows its set in the sticker list. This one shows the emoji set;
 * the other categories pass their own.
 */
public class EmojiClickListener implements View.OnClickListener {
    private final Activity_Editor editor;
    private final ArrayList<Integer> ids;

    public EmojiClickListener(Activity_Editor editor) {
        // The plain button shows the emoji set.
        this(editor, editor.emojiIds);
    }

    /**
     * Protected so that each category subclass supplies its own set.
     */
    protected EmojiClickListener(Activity_Editor editor, ArrayList<Integer> ids) {
        this.editor = editor;
        this.ids = ids;
    }

    @Override
    public void onClick(View view) {
        // A new adapter is made on each tap and kept on the editor as the current one.
        editor.stickerAdapter = new StickerAdapter(editor, ids);
        editor.subList.setAdapter(editor.stickerAdapter);
    }
}
