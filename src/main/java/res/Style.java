package res;

import com.asha.ott.R;

/** The app's style resources, read from the generated R. */
public final class Style {
    public static final int MyTvAlertDialogTheme = R.style.MyTvAlertDialogTheme;
}
