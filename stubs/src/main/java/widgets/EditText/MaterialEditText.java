/*
 * Stand-in for the MaterialEditText widget that the in-app login layout uses, which no registry
 * here serves under this name: a plain EditText.
 */
package widgets.EditText;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialEditText extends EditText {
    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
