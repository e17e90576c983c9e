package app.playlist.ui;

import C0.K;

import F1.J_2;
import F1.N_2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.asha.ott.WebActivity;

import s0.O_2;

/**
 * One listener class serves many click actions. action picks the branch, and target must be of the
 * type that branch casts to, or onClick throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EventListAdapter eventListAdapter = ((BannerViewHolder) this.target).adapter;
                try {
                    // Opens the ad click URL with any app that handles a VIEW intent. If no app
                    // can handle it or it is not permitted, the exception message is shown as a
                    // toast instead of crashing.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(eventListAdapter.adClickUrl));
                    eventListAdapter.context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException | SecurityException e) {
                    Toast.makeText(eventListAdapter.context, e.getMessage(), 0).show();
                    return;
                }
            case 1:
                F1.t_2.a((F1.t_2) this.target);
                return;
            case 2:
                F1.t_2 controlView = ((F1.h) this.target).g;
                O_2 player = controlView.C0;
                // Acts only when a player exists and passes this check; otherwise the click does
                // nothing.
                if (player != null && ((D.q_2) player).o(29)) {
                    R0.j_2 parameters = ((K) controlView.C0).U();
                    O_2 currentPlayer = controlView.C0;
                    parameters.getClass();
                    // New parameters are built from the current ones, changed, and applied to the
                    // player.
                    R0.i_2 builder = new R0.i_2(parameters);
                    builder.a(1);
                    builder.c(1, false);
                    R0.j_2 newParameters = new R0.j_2(builder);
                    ((K) currentPlayer).i0(newParameters);
                    ((String[]) controlView.A.f)[1] = controlView.getResources().getString(N_2.exo_track_selection_auto);
                    controlView.F.dismiss();
                    return;
                }
                return;
            case 3:
                F1.n_2 settingsHolder = (F1.n_2) this.target;
                int position = settingsHolder.b();
                F1.t_2 menuControlView = settingsHolder.x;
                View anchor = menuControlView.U;
                // Row 0 and row 1 each open their own submenu at the same anchor; any other row
                // just closes the popup.
                if (position == 0) {
                    anchor.getClass();
                    menuControlView.e(menuControlView.B, anchor);
                    return;
                } else if (position == 1) {
                    anchor.getClass();
                    menuControlView.e(menuControlView.D, anchor);
                    return;
                } else {
                    menuControlView.F.dismiss();
                    return;
                }
            case 4:
                F1.t_2 textControlView = ((F1.h) this.target).g;
                O_2 textPlayer = textControlView.C0;
                if (textPlayer != null && ((D.q_2) textPlayer).o(29)) {
                    R0.j_2 textParameters = ((K) textControlView.C0).U();
                    O_2 currentTextPlayer = textControlView.C0;
                    textParameters.getClass();
                    R0.i_2 textBuilder = new R0.i_2(textParameters);
                    textBuilder.a(3);
                    textBuilder.p = -3;
                    R0.j_2 newTextParameters = new R0.j_2(textBuilder);
                    ((K) currentTextPlayer).i0(newTextParameters);
                    textControlView.F.dismiss();
                    return;
                }
                return;
            case 5:
                F1.y_2 overflowController = (F1.y_2) this.target;
                overflowController.g();
                // g() runs for every click; the view id then decides which animation, if any,
                // starts.
                if (view.getId() == J_2.exo_overflow_show) {
                    overflowController.q.start();
                    return;
                } else if (view.getId() == J_2.exo_overflow_hide) {
                    overflowController.r.start();
                    return;
                } else {
                    return;
                }
            case 6:
                Q4.d_2 clearDelegate = (Q4.d_2) this.target;
                EditText editText = clearDelegate.i;
                // With no edit text attached, nothing is cleared and q() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.q();
                    return;
                }
                return;
            case 7:
                ((Q4.j_2) this.target).u();
                return;
            case 8:
                Q4.v_2 toggleDelegate = (Q4.v_2) this.target;
                TextView textView = toggleDelegate.f;
                if (textView != null) {
                    // The caret is saved before the transformation changes so it can be put back
                    // afterwards. A negative value means there is no selection, so it is not
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggleDelegate.f;
                    if (textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggleDelegate.f.setTransformationMethod(null);
                    } else {
                        toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.f.setSelection(selectionEnd);
                    }
                    toggleDelegate.q();
                    return;
                }
                return;
            case 9:
                ((com.google.android.material.datepicker.k_2) this.target).U();
                throw null;
            case 10:
                WebActivity webActivity = (WebActivity) this.target;
                webActivity.backCallback.a();
                return;
            // Any action value above 10 lands here and needs a w2.a_2 target.
            default:
                ((w2.a_2) this.target).R(false, false);
                return;
        }
    }
}
