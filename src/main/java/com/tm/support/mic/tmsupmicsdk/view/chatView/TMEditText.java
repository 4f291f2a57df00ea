/*
 * Edit text that hands pasted clipboard text to a PasteCallBack instead of inserting it. It also
 * turns single-character backspaces from the input method into real delete key events.
 * onCreateInputConnection wraps the platform connection in DeleteInputConnection, and
 * onTextContextMenuItem intercepts the paste menu item.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 *
 * 自定义edittext，里面重写了粘贴点击事件
 */
@SuppressLint("AppCompatCustomView")
public class TMEditText extends EditText {

    private Context context;

    public TMEditText(Context context) {
        super(context);
        this.context = context;
    }

    public TMEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public TMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 处理删除键
     **/
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DeleteInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Wraps the connection created by EditText; passing true marks the wrapper as mutable, so its
     * target can be replaced later.
     */
    private class DeleteInputConnection extends InputConnectionWrapper {
        public DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A delete of exactly one character before the cursor and none after is sent as a DEL
            // key down followed by a DEL key up, so key listeners see a backspace. The up event is
            // only sent if the down event succeeded. Other lengths, such as (2, 0), go straight to
            // the wrapped connection.
            if (beforeLength == 1 && afterLength == 0) {
                boolean is_ok = sendKeyEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
                return is_ok;
            } else {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return super.sendKeyEvent(event);
            } else {
                return super.sendKeyEvent(event);
            }
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            // Paste is always consumed and returns true, even with no callback, so the default
            // paste never inserts text here. With a callback, the clipboard text is passed to
            // onPaste. ClipboardManager.getText returns null when the clipboard holds no text;
            // that case, or any other exception, shows a long toast instead.
            case android.R.id.paste: {
                if (callBack != null) {
                    ClipboardManager cm = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    try {
                        String userName = cm.getText().toString();
                        callBack.onPaste(userName);
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(context, "unknow error", Toast.LENGTH_LONG);
                        toast.show();
                        // The toast is also handed to VdsAgent.showToast when
                        // VdsAgent.isRightClass accepts the Toast.show signature.
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast(toast);
                        }
                    }
                }
                return true;
            }
            default:
                return super.onTextContextMenuItem(id);
        }
    }

    /**
     * Null until setCallBack is called; while it is null, paste does nothing.
     */
    private PasteCallBack callBack;

    public void setCallBack(PasteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface PasteCallBack {

        void onPaste(String pasteData);
    }

}
