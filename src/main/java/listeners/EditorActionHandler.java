package listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import com.asha.ott.tv.TvActivity;

/** The TV search field's keyboard action: the keyboard closes, the filtered screen stays. The int is the kind. */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final TvActivity activity;

    public EditorActionHandler(int kind, TvActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
        return true;
    }
}
