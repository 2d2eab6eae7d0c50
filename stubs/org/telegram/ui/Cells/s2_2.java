// Stand-in for the app's message cell: sender, reply line, photo, text with its link spans and the
// file name, one under the other. Taps on a span, the sender, the reply line or the photo, and a
// long-press on a span, go to the delegate.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.d31;
import org.telegram.tgnet.u0_2;
import org.telegram.ui.ActionBar.k7_2;

public class s2_2 extends LinearLayout {
    public interface Delegate {
        void didPressUrl(s2_2 cell, CharacterStyle span, boolean longPress);

        void didPressSender(s2_2 cell, d31 user, u0_2 chat);

        void didPressReply(s2_2 cell, int replyId);

        void didPressImage(s2_2 cell);
    }

    public Delegate delegate;
    private MessageObject messageObject;
    private final ImageReceiver photoImage = new ImageReceiver();
    public final TextView nameView, replyView, textView, fileView;
    public final ImageView photoView;
    public final CheckBox checkBox;
    private int touchOffset = -1;
    private boolean linkLongPressed;
    private d31 user;
    private u0_2 chat;

    public s2_2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = AndroidUtilities.dp(10);
        setPadding(pad, AndroidUtilities.dp(6), pad, AndroidUtilities.dp(6));
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setVisibility(GONE);
        addView(checkBox);
        nameView = addText(context, k7_2.E1("chat_replyPanelName"));
        nameView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        nameView.setOnClickListener(v -> {
            if (delegate != null) delegate.didPressSender(this, user, chat);
        });
        replyView = addText(context, k7_2.E1("chat_topPanelMessage"));
        replyView.setOnClickListener(v -> {
            if (delegate != null) delegate.didPressReply(this, messageObject.messageOwner.replyToId);
        });
        photoView = new ImageView(context);
        // A fixed colour stands in for the photo. photoImage is never given an image here;
        // onLayout only copies this view's bounds into it, whereas the app's message cell loads
        // the photo into its receiver.
        photoView.setImageDrawable(new ColorDrawable(0xff8fa9c4));
        photoView.setOnClickListener(v -> {
            if (delegate != null) delegate.didPressImage(this);
        });
        addView(photoView, new LayoutParams(AndroidUtilities.dp(160), AndroidUtilities.dp(100)));
        textView = addText(context, k7_2.E1("chat_messageTextIn"));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && textView.getLayout() != null) {
                touchOffset = textView.getOffsetForPosition(event.getX(), event.getY());
                linkLongPressed = false;
            } else if (event.getAction() == MotionEvent.ACTION_UP && linkLongPressed) {
                // The long-press went to a link, so lifting the finger fires no tap.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
            return false;
        });
        textView.setOnLongClickListener(v -> {
            ClickableSpan link = touchedLink();
            if (link != null && delegate != null) {
                linkLongPressed = true;
                delegate.didPressUrl(this, link, true);
                return true;
            }
            return performLongClick();
        });
        // A tap on a link goes to the delegate alone; a tap elsewhere on the text is the cell's.
        textView.setOnClickListener(v -> {
            if (touchedLink() == null) performClick();
        });
        fileView = addText(context, k7_2.E1("chat_topPanelTitle"));
    }

    private ClickableSpan touchedLink() {
        ClickableSpan[] spans = touchOffset < 0 || !(textView.getText() instanceof Spanned) ? new ClickableSpan[0] : ((Spanned) textView.getText()).getSpans(touchOffset, touchOffset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    private TextView addText(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextColor(color);
        view.setTextSize(15);
        addView(view);
        return view;
    }

    /** A span's tap, from the text view that shows it. */
    public static void didPressSpan(View widget, CharacterStyle span, boolean longPress) {
        if (widget.getParent() instanceof s2_2) {
            s2_2 cell = (s2_2) widget.getParent();
            if (cell.delegate != null) cell.delegate.didPressUrl(cell, span, longPress);
        }
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }

    public ImageReceiver getPhotoImage() {
        return photoImage;
    }

    public Object getCurrentMessagesGroup() {
        // There is no album grouping in this stub, so this is always null, unlike the app's cell,
        // which returns the group of an album entry.
        return null;
    }

    /** Pinned to the entry below. */
    public boolean o4() {
        return false;
    }

    /** Pinned to the entry above. */
    public boolean p4() {
        return false;
    }

    /** Sets the entry and shows it. */
    public void c5(MessageObject message, Object group, boolean pinnedBottom, boolean pinnedTop) {
        // The group and both pinned flags are ignored, so o4 and p4 always stay false. The app's
        // cell keeps them and changes its bubble shape to match.
        messageObject = message;
        MessagesController controller = MessagesController.getInstance(UserConfig.selectedAccount);
        long from = message.getFromChatId();
        user = from > 0 ? controller.getUser(from) : null;
        chat = from < 0 ? controller.getChat(-from) : null;
        nameView.setText(user != null ? ContactsController.formatName(user.b, user.c) : chat != null ? chat.b : "");
        nameView.setVisibility(user != null || chat != null ? VISIBLE : GONE);
        replyView.setText(message.replyMessageObject != null ? message.replyMessageObject.messageText : "…");
        replyView.setVisibility(message.messageOwner.replyToId != 0 ? VISIBLE : GONE);
        photoView.setVisibility(message.photoThumbs.isEmpty() ? GONE : VISIBLE);
        textView.setText(message.messageText);
        textView.setVisibility(message.messageText == null || message.messageText.length() == 0 ? GONE : VISIBLE);
        String fileName = message.getDocument() != null ? FileLoader.getDocumentFileName(message.getDocument()) : null;
        fileView.setText(fileName);
        fileView.setVisibility(fileName == null ? GONE : VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        photoImage.bounds.set(photoView.getLeft(), photoView.getTop(), photoView.getRight(), photoView.getBottom());
    }

    /** Which part of the cell shows, for effects drawn across cells; the plain cell needs none. */
    public void f5(int viewTop, int viewHeight, int parentHeight, int keyboardHeight, float y, int width, int backgroundHeight, int blurTop, int blurBottom) {
    }

    /** The check box: hidden, or shown with its state. */
    public void U4(boolean hidden, boolean checked) {
        checkBox.setVisibility(hidden ? GONE : VISIBLE);
        checkBox.setChecked(checked);
    }

    public void setHighlighted(boolean value) {
        setForeground(value ? new ColorDrawable(0x330a90f0) : null);
    }

    public void setHighlightedText(String text) {
    }
}
