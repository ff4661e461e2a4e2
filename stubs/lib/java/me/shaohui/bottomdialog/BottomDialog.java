// Stands in for me.shaohui:bottomdialog (not served; the original is built on the support
// library): a DialogFragment that shows a layout as a sheet along the bottom of the screen.
package me.shaohui.bottomdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BottomDialog extends DialogFragment {

    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager fragmentManager;
    private int layoutRes;
    private ViewListener viewListener;
    private float dimAmount = 0.2f;
    private int height = -1;
    private boolean cancelOutside = true;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        this.viewListener = listener;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomDialog setHeight(int heightPx) {
        this.height = heightPx;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog show() {
        show(fragmentManager, "BottomDialog");
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Settings live only in fields and are not written to or read from the Bundle, unlike the
        // library, which restores them here, so a re-created dialog has layoutRes 0.
        super.onCreate(savedInstanceState);
        // Theme 0 gives the default dialog theme, so this stub has none of the library's own
        // bottom-sheet style with its slide-in animation.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(cancelOutside);
        View view = inflater.inflate(layoutRes, container, false);
        if (viewListener != null) {
            viewListener.bindView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
