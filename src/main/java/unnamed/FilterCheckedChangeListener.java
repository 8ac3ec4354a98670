/*
 * Handles the blur panel's radio group. The checked button is stored in editor.radioButton, the
 * gray choice puts a zero-saturation color filter on the background view, and any other choice
 * removes the filter.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.RadioGroup;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;
import com.Dorrevex.PIPCamera.R;

/** The blur panel's radio group: Gray gives the background a gray filter, Color clears it. */
public class FilterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final Activity_Editor editor;

    public FilterCheckedChangeListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stored before the branch, so radioButton follows the checked button in both cases.
        editor.radioButton = group.findViewById(checkedId);
        if (checkedId == R.id.gray) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns each pixel gray while the background bitmap itself is left
            // unchanged.
            matrix.setSaturation(0);
            editor.backgroundView.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            editor.backgroundView.clearColorFilter();
        }
    }
}
