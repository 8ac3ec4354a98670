package unnamed;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * The text button: a dialog with a text field and the fonts of fontItems, in array order.
 * Choosing a font adds the typed text in that font as a text sticker; empty text adds nothing.
 */
public class TextClickListener implements View.OnClickListener {
    private final Activity_Editor editor;

    public TextClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // A new field on each click, so every dialog starts empty.
        final EditText input = new EditText(editor);
        String[] fonts = new String[editor.fontItems.length];
        for (int i = 0; i < fonts.length; i++) {
            fonts[i] = editor.fontItems[i].fileName;
        }
        // The text field fills the title slot, above the font list.
        new AlertDialog.Builder(editor)
                .setCustomTitle(input)
                .setItems(fonts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when a font is chosen, not when the dialog opens.
                        String text = input.getText().toString();
                        if (text.isEmpty()) {
                            return;
                        }
                        // which indexes fontItems because the labels were built in that same
                        // order.
                        Typeface font = Typeface.createFromAsset(editor.getAssets(), editor.fontItems[which].fileName);
                        // Text stickers go to stickerView, apart from the picture stickers in
                        // stickerImageView.
                        editor.stickerView.addSticker(new TextSticker(editor).setText(text).setTypeface(font));
                    }
                })
                .show();
    }
}
