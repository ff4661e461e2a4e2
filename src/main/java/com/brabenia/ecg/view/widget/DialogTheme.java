/*
 * Static helpers that show the app's standard feedback UI: a DialogX wait dialog, anchored
 * drop-down popup menus built with CustomPopWindow, and DialogX message dialogs with two or three
 * buttons. Each message dialog routes its button presses to an OnButtonClick or OnButtonClick2
 * callback, which may be null. Each helper builds, shows and, where it returns a value, hands back
 * its dialog or popup so the caller can dismiss or change it later. No state is kept between
 * calls.
 */
package com.brabenia.ecg.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.R;
import com.brabenia.ecg.base.util.DisplayUtil;

public class DialogTheme {


    // 通用加载框
    public static WaitDialog showLoading(String msg) {
        // The message is set on the built instance and that same instance is shown and returned,
        // so the caller can later dismiss or update this exact dialog.
        WaitDialog waitDialog = WaitDialog.build();
        WaitDialog dialog = waitDialog.setMessage(msg);
        dialog.show();
        return dialog;
    }

    /**
     * Inflates the one-item logout layout and wires its root row to the listener; the popup closes
     * only if the caller's listener or the user dismisses it, because the returned window is not
     * closed here.
     */
    public static CustomPopWindow showPopMenu(Context context, View anchor, View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_logout_item, null);
        RelativeLayout rl = contentView.findViewById(R.id.rl);
        rl.setOnClickListener(listener);
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .create();
        // Offsets the popup 4 dp right and 4 dp below the anchor's bottom-left corner, converted
        // to pixels so the gap looks the same on every screen density.
        customPopWindow.showAsDropDown(anchor, DisplayUtil.dip2px(context, 4), DisplayUtil.dip2px(context, 4));
        return customPopWindow;
    }

    /**
     * Same layout and placement as showPopMenu, but the two text items get separate listeners, the
     * first for tv1 and the second for tv2.
     */
    public static CustomPopWindow showPopMenu1(Context context, View anchor, View.OnClickListener listener, View.OnClickListener listener2) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_logout_item1, null);
        TextView tv = contentView.findViewById(R.id.tv1);
        TextView tv2 = contentView.findViewById(R.id.tv2);
        tv.setOnClickListener(listener);
        tv2.setOnClickListener(listener2);

        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .create();
        customPopWindow.showAsDropDown(anchor, DisplayUtil.dip2px(context, 4), DisplayUtil.dip2px(context, 4));
        return customPopWindow;
    }


    /**
     * Button labels come from the application's string resources, so this overload needs
     * MyApplication to be initialised; the dialog keeps DialogX's default cancelable behaviour.
     */
    public static void show(String title, String msg, OnButtonClick onButtonClick) {
        MessageDialog.build()
                .setTitle(title)
                .setMessage(msg)
                .setOkButton(MyApplication.getInstance().getString(R.string.MyAccount_Device_Confirm))
                .setCancelButton(MyApplication.getInstance().getString(R.string.MyAccount_Device_Cancel))
                .setCancelButtonClickListener((baseDialog, v) -> {
                    if (onButtonClick != null)
                        onButtonClick.onCancleClick();
                    // Returning false lets DialogX close the dialog after the callback runs;
                    // returning true would keep it open.
                    return false;
                })
                .setOkButton((baseDialog, v) -> {
                    if (onButtonClick != null)
                        onButtonClick.onOkClick();
                    return false;
                })
                .show();
    }

    /**
     * Caller-supplied labels, and setCancelable(false) means the back key or a touch outside
     * cannot close it, so a button press is the only way out.
     */
    public static void show(String title, String msg, String cancel, String ok, OnButtonClick onButtonClick) {
        MessageDialog.build()
                .setTitle(title)
                .setMessage(msg)
                .setOkButton(ok)
                .setCancelable(false)
                .setCancelButton(cancel)
                .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        if (onButtonClick != null)
                            onButtonClick.onCancleClick();
                        return false;
                    }
                })
                .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        if (onButtonClick != null)
                            onButtonClick.onOkClick();

                        return false;
                    }
                })
                .show();
    }

    /**
     * Adds a third "other" button and returns the dialog, so a caller can dismiss it later from
     * outside the callbacks.
     */
    public static MessageDialog show(String title, String msg, String cancel, String ok, String other, OnButtonClick2 onButtonClick) {
        MessageDialog messageDialog = MessageDialog.build()
                .setTitle(title)
                .setMessage(msg)
                .setOkButton(ok)
                .setCancelable(false)
                .setCancelButton(cancel)
                .setOtherButton(other)
                .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        if (onButtonClick != null)
                            onButtonClick.onCancleClick();
                        return false;
                    }
                })
                .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        if (onButtonClick != null)
                            onButtonClick.onOkClick();

                        return false;
                    }
                })
                .setOtherButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        if (onButtonClick != null)
                            onButtonClick.onOtherClick(baseDialog);

                        return false;
                    }
                });
        messageDialog.show();
        return messageDialog;
    }

    /**
     * Title and OK label are fixed Chinese literals rather than resources; the shown dialog is
     * returned to the caller.
     */
    public static MessageDialog showMSg(String msg, OnButtonClick onButtonClick) {
        MessageDialog messageDialog = MessageDialog.build()
                .setTitle("提示")
                .setMessage(msg)
                .setOkButton("确定")
                .setCancelable(false)
                .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        if (onButtonClick != null)
                            onButtonClick.onCancleClick();
                        return false;
                    }
                })
                .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        if (onButtonClick != null)
                            onButtonClick.onOkClick();
                        return false;
                    }
                });
        messageDialog.show();
        return messageDialog;
    }

    /**
     * Behaves the same as showMSg, written with lambdas; it is also non-cancelable and returns the
     * shown dialog.
     */
    public static MessageDialog showMSgNotCancel(String msg, OnButtonClick onButtonClick) {
        MessageDialog messageDialog = MessageDialog.build()
                .setTitle("提示")
                .setMessage(msg)
                .setOkButton("确定")
                .setCancelable(false)
                .setCancelButtonClickListener((baseDialog, v) -> {
                    if (onButtonClick != null)
                        onButtonClick.onCancleClick();
                    return false;
                })
                .setOkButton((baseDialog, v) -> {
                    if (onButtonClick != null)
                        onButtonClick.onOkClick();
                    return false;
                });
        messageDialog.show();
        return messageDialog;
    }

    /**
     * Callback for two-button dialogs; implementers must provide both methods, since each dialog
     * wires both buttons.
     */
    public interface OnButtonClick {
        void onOkClick();
        void onCancleClick();
    }

    /**
     * Callback for the three-button show overload; onOtherClick receives the dialog so it can be
     * handled in place.
     */
    public interface OnButtonClick2 {
        void onOkClick();
        void onCancleClick();
        void onOtherClick(MessageDialog dialog);
    }
}
