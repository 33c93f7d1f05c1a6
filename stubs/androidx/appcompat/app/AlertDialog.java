// Stand-in for androidx.appcompat.app.AlertDialog (appcompat): a dialog with title, message, custom view, list items and up to three buttons.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds its views in code on the first onCreate. List items are plain text rows, not the
 * library's list view. A theme id of 0 is passed on as is rather than resolved from the theme's
 * alertDialogTheme attribute.
 */
public class AlertDialog extends AppCompatDialog implements DialogInterface {
    private CharSequence title;
    private CharSequence message;
    private View customView;
    private int customLayout;
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemsListener;
    private final CharSequence[] buttonText = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListener = new DialogInterface.OnClickListener[3];
    private final Button[] buttons = new Button[3];
    private TextView titleView;
    private TextView messageView;
    private boolean built;

    protected AlertDialog(Context context) {
        this(context, 0);
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Any value other than positive or negative falls into the neutral slot. The library instead
     * rejects an unknown button id in setButton and returns null for it in getButton.
     */
    private static int slot(int which) {
        switch (which) {
            case BUTTON_POSITIVE: return 0;
            case BUTTON_NEGATIVE: return 1;
            default: return 2;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
        super.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setView(View view) {
        customView = view;
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        buttonText[slot(whichButton)] = text;
        buttonListener[slot(whichButton)] = listener;
    }

    public Button getButton(int whichButton) {
        return buttons[slot(whichButton)];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        build();
    }

    private void build() {
        if (built) return;
        built = true;
        Context c = getContext();
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = new TextView(c);
        titleView.setTextSize(18);
        root.addView(titleView);
        messageView = new TextView(c);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        ScrollView scroll = new ScrollView(c);
        scroll.addView(messageView);
        root.addView(scroll);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                TextView item = new TextView(c);
                item.setText(items[i]);
                item.setPadding(0, pad / 2, 0, pad / 2);
                item.setOnClickListener(v -> {
                    if (itemsListener != null) itemsListener.onClick(this, which);
                    dismiss();
                });
                root.addView(item);
            }
        }
        if (customView == null && customLayout != 0) {
            customView = android.view.LayoutInflater.from(c).inflate(customLayout, root, false);
        }
        if (customView != null) {
            // Detaches the view from an earlier parent before adding it. The library adds the view
            // as given, and the framework throws when that view already has a parent.
            if (customView.getParent() instanceof ViewGroup) ((ViewGroup) customView.getParent()).removeView(customView);
            root.addView(customView);
        }
        LinearLayout bar = new LinearLayout(c);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(android.view.Gravity.END);
        int[] order = {2, 1, 0};
        int[] which = {BUTTON_NEUTRAL, BUTTON_NEGATIVE, BUTTON_POSITIVE};
        for (int k = 0; k < 3; k++) {
            final int s = order[k];
            final int w = which[k];
            Button b = new Button(c);
            b.setText(buttonText[s]);
            b.setVisibility(buttonText[s] == null ? View.GONE : View.VISIBLE);
            b.setOnClickListener(v -> {
                if (buttonListener[s] != null) buttonListener[s].onClick(this, w);
                dismiss();
            });
            buttons[s] = b;
            bar.addView(b);
        }
        root.addView(bar);
        setContentView(root);
        setTitle(title);
        setMessage(message);
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private int viewLayout;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemsListener;
        private final CharSequence[] texts = new CharSequence[3];
        private final DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[3];
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener onCancel;
        private DialogInterface.OnDismissListener onDismiss;
        private DialogInterface.OnKeyListener onKey;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.theme = themeResId;
        }

        public Context getContext() {
            return context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        /**
         * The icon is ignored here, and the same goes for the Drawable overload below; the library
         * shows it beside the title.
         */
        public Builder setIcon(int iconId) {
            return this;
        }

        public Builder setIcon(Drawable icon) {
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setView(int layoutResId) {
            this.viewLayout = layoutResId;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemsListener = listener;
            return this;
        }

        public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
            return setItems(context.getResources().getTextArray(itemsId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            texts[0] = text;
            listeners[0] = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            texts[1] = text;
            listeners[1] = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            texts[2] = text;
            listeners[2] = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(context.getText(textId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            onCancel = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            onDismiss = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            onKey = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog d = new AlertDialog(context, theme);
            d.title = title;
            d.message = message;
            d.customView = view;
            d.customLayout = viewLayout;
            d.items = items;
            d.itemsListener = itemsListener;
            d.setButton(BUTTON_POSITIVE, texts[0], listeners[0]);
            d.setButton(BUTTON_NEGATIVE, texts[1], listeners[1]);
            d.setButton(BUTTON_NEUTRAL, texts[2], listeners[2]);
            d.setCancelable(cancelable);
            if (cancelable) d.setCanceledOnTouchOutside(true);
            d.setOnCancelListener(onCancel);
            d.setOnDismissListener(onDismiss);
            if (onKey != null) d.setOnKeyListener(onKey);
            return d;
        }

        public AlertDialog show() {
            AlertDialog d = create();
            d.show();
            return d;
        }
    }
}
