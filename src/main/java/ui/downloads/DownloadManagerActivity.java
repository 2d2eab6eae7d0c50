/*
 * Lists the entries of the downloader_queue storage table as a reversed list grouped by day, and
 * runs a downloader over them one missing file at a time. U1 reads the saved download_running
 * flag, registers notification observers and calls loadQueueAsync. The rows are read on the
 * storage queue, turned into MessageObjects and handed back through a messagesDidLoad notification
 * posted on the UI thread; processNotification then fills messages, dateGroups and messagesById
 * and sorts them by date. The bottom overlay toggles the downloader: startDownloads walks the
 * list, and onSuccessDownload restarts the walk. The message menu and selection mode rely on
 * getMessageMenuType, showMessageMenu and onActionSelected, and keep selected entries in two-slot
 * maps split by dialogId.
 */
package ui.downloads;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.LongSparseArray;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import j4.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.DownloadController;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.NotificationsController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.VideoEditedInfo;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.c3_2;
import org.telegram.tgnet.c50;
import org.telegram.tgnet.cd0;
import org.telegram.tgnet.cz;
import org.telegram.tgnet.d31;
import org.telegram.tgnet.dr;
import org.telegram.tgnet.e20;
import org.telegram.tgnet.gb_2;
import org.telegram.tgnet.hj0;
import org.telegram.tgnet.j50;
import org.telegram.tgnet.jj0;
import org.telegram.tgnet.n31;
import org.telegram.tgnet.oc_2;
import org.telegram.tgnet.u1_2;
import org.telegram.tgnet.u50;
import org.telegram.tgnet.vc_2;
import org.telegram.tgnet.x41;
import org.telegram.tgnet.yy;
import org.telegram.ui.ActionBar.a8;
import org.telegram.ui.ActionBar.f3_2;
import org.telegram.ui.ActionBar.g3_2;
import org.telegram.ui.ActionBar.g4_2;
import org.telegram.ui.ActionBar.g6_2;
import org.telegram.ui.ActionBar.h1_2;
import org.telegram.ui.ActionBar.k7_2;
import org.telegram.ui.ActionBar.l3_2;
import org.telegram.ui.Cells.d1_2;
import org.telegram.ui.Cells.s2_2;
import org.telegram.ui.Cells.t2_2;
import org.telegram.ui.Cells.y0_2;
import org.telegram.ui.Components.ChatAttachAlert;
import org.telegram.ui.Components.FragmentContextView;
import org.telegram.ui.Components.NumberTextView;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.Components.bc2;
import org.telegram.ui.Components.ed_2;
import org.telegram.ui.Components.n11;
import org.telegram.ui.Components.os1;
import org.telegram.ui.Components.px1;
import org.telegram.ui.Components.xb2;
import org.telegram.ui.Components.xj1;
import org.telegram.ui.Components.yb2;
import org.telegram.ui.Components.z32;
import org.telegram.ui.Components.zd0;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.dq2;
import org.telegram.ui.eu3;
import org.telegram.ui.jv0;
import org.telegram.ui.w30;

import t4.a_2;

import wc.g_2;

/**
 * Serves as the list screen and as the listener for several callback interfaces at once. Among the
 * callback methods, onSuccessDownload, didReceivedNotification and v carry the screen's behaviour,
 * while many others are empty or return constants.
 */
public class DownloadManagerActivity extends l3_2 implements MediaController.FileDownloadProgressListener, NotificationCenter.NotificationCenterDelegate, jv0.a_2, PhotoViewer.m2_2, DownloadController.FileDownloadProgressListener {
    /**
     * L0 checks this for null before starting a load, and closeWithPromo checks it before showing
     * anything. While it is null, closing goes straight to P0().
     */
    a_2 promo;
    xj1 listView;
    LinearLayoutManager layoutManager;
    DownloadsAdapter adapter;
    FrameLayout progressContainer;
    FrameLayout emptyView;
    px1 contentLayout;
    UndoView undoView;
    private TextView toggleView;
    public int blurTopPadding;
    int blurBottomPadding;
    private NumberTextView selectedCountView;
    g6_2 editTextView, startTextView;
    int selectedCount;
    /**
     * Captured once from UserConfig.selectedAccount when the object is built. Every storage,
     * controller and notification call here uses it, so a later change of selected account does
     * not move this screen to another account.
     */
    final int accountId = UserConfig.selectedAccount;
    private TextView panelMessageView;
    private g6_2 replyNameView;
    private FragmentContextView contextView;
    private ChatAttachAlert attachAlert;
    private MessageObject selectedMessage;
    private MessageObject lastMessage;
    private String filePath;

    /**
     * On an opening transition, passes the listed notification ids to setAnimationInProgress and
     * keeps the returned token. A closing call does nothing here.
     */
    @Override
    public void f2(boolean isOpen, boolean backward) {
        if (isOpen) {
            animationToken = m1().setAnimationInProgress(animationToken, new int[]{NotificationCenter.chatInfoDidLoad, NotificationCenter.dialogsNeedReload, NotificationCenter.closeChats, NotificationCenter.messagesDidLoad, NotificationCenter.botKeyboardDidLoad});
        }
    }

    /**
     * Holds the value returned in f2. V1 and a backward d2 hand that same value to
     * onAnimationFinish, which pairs the start of the animation with its end.
     */
    private int animationToken;

    /**
     * Sentinel values read by b2: -10000 means no extra offset, -9000 means centre the target row
     * in listView, and any other value is added as it is. scrollToMessage sets it back to -10000.
     */
    private int scrollOffset = -10000;
    i6_2 themeProvider;
    long dialogId;
    /**
     * Cleared and refilled in L0, so rebuilding the view never doubles the four action-mode
     * buttons.
     */
    private final ArrayList actionButtons = new ArrayList<>();

    /**
     * Mirrors the download_running preference. U1 reads it, startDownloads and stopDownloads write
     * it, and toggleDownloader flips it before choosing which of those two to call.
     */
    boolean downloadRunning;
    /**
     * Slot 0 holds messages whose dialog id equals dialogId and slot 1 holds all others, keyed by
     * message id. Only messages of type 0, or with a caption, are put here. The sum of both sizes
     * decides whether the Copy button shows.
     */
    final HashMap[] copyableSelection = {new HashMap<>(), new HashMap<>()};
    /**
     * Same indexing as copyableSelection, but holding every selected message.
     */
    final HashMap[] selectedMessages = {new HashMap<>(), new HashMap<>()};

    @Override
    public boolean B() {
        return false;
    }

    @Override
    public void y(CharSequence channelLegacyText) {

    }

    @Override
    public void A(String name, String previousName, boolean isSupport) {

    }

    @Override
    public String B0() {
        return null;
    }

    @Override
    public int C(int loadWhat, VideoEditedInfo video) {
        return loadWhat;
    }

    @Override
    public void D(int loaded, VideoEditedInfo info, boolean canStream, int retryCount, boolean animated) {

    }

    @Override
    public CharSequence D0(int customImageVisibility) {
        return null;
    }

    @Override
    public void E() {

    }

    @Override
    public void G() {
        dq2.a(this);
    }

    @Override
    public void M() {
        dq2.b(this);
    }

    @Override
    public int getObserverTag() {
        return 0;
    }

    @Override
    public int Q() {
        return 0;
    }

    @Override
    public boolean R() {
        return true;
    }

    @Override
    public void T(int direct) {

    }

    @Override
    public CharSequence U(int index) {
        return null;
    }


    @Override
    public boolean I() {
        return true;
    }

    @Override
    public HashMap K() {
        return null;
    }

    /**
     * Reports reloadPending. It is true from construction, and again after resetList or a reload
     * request, until processNotification handles the next messagesDidLoad batch.
     */
    @Override
    public boolean L1() {
        return reloadPending;
    }

    @Override
    public void V(MessageObject object, u1_2 thumb, int index) {

    }

    /**
     * Mixed list of queue entries and type-10 date marker objects. After a full batch it is sorted
     * newest first by messageOwner.d. Adapter positions count from its end, as in messages.size()
     * - index - 1, because the layout is reversed.
     */
    protected ArrayList messages = new ArrayList<>();
    /**
     * Keys are MessageObject.dateKey values. The first message carrying a new key creates the
     * group, and with it one date marker in messages.
     */
    private final HashMap dateGroups = new HashMap<>();
    @Override
    public void X() {

    }

    @Override
    public int Z() {
        return 0;
    }

    /**
     * Filled once with eight s2_2 instances built from the first context passed to L0. Later L0
     * calls find the pool non-empty and leave it alone.
     */
    final ArrayList cellPool = new ArrayList<>();
    private MessageObject highlightedMessage;
    private MessageObject scrollTarget;
    /**
     * Passed to loadMessages as the request generation and recorded in loadRequests.
     * scrollToMessage post-increments it, so each query carries the current value and the next
     * query gets one higher.
     */
    private int loadGeneration;
    private boolean scrollToTarget;
    private boolean scrollPending;
    private boolean needsReload;
    /**
     * Because it starts true, the first messagesDidLoad batch clears every list and bound before
     * adding rows.
     */
    private boolean reloadPending = true;
    private boolean firstLoad = true;
    long linkedDialogId;
    HashMap messageIndexMap = new HashMap<>();
    private long peerId;

    /**
     * On a reload, processNotification clears loadedMessages and pendingMessageIds. It compares
     * loadedIds.size() with loadedMessages.size() to pick its finishing branch: equal sizes,
     * including both empty, hide the spinner, sort and scroll.
     */
    HashMap loadedMessages = new HashMap<>();
    HashMap pendingMessageIds = new HashMap<>();
    HashSet loadedIds = new HashSet<>();
    /**
     * Integer.MAX_VALUE means nothing is highlighted. refreshSelectionState highlights the visible
     * cell whose message id equals this value. scrollToMessage sets it for a message already
     * listed and resets it to MAX_VALUE before a server query.
     */
    int highlightId = Integer.MAX_VALUE;
    /**
     * Per-slot flags using the same 0/1 split as messagesById. resetList and a reload set
     * loadingFlags false and hasMoreFlags true, and every messagesDidLoad batch sets both
     * loadingFlags true.
     */
    final boolean[] loadingFlags = new boolean[2];
    final boolean[] hasMoreFlags = {true, true};
    /**
     * Each bound starts at the extreme opposite value so the first Math.max or Math.min against a
     * real value replaces it: any date exceeds MIN_VALUE and any positive id is below MAX_VALUE.
     */
    private final int[] maxDates = {Integer.MIN_VALUE, Integer.MIN_VALUE};
    private final int[] minMessageIds = {Integer.MAX_VALUE, Integer.MAX_VALUE};
    private final HashMap[] messagesById = {new HashMap<>(), new HashMap<>()};
    /**
     * Zero marks an unset minimum date, which is why processNotification tests for 0 before
     * comparing.
     */
    private final int[] minDates = new int[2];
    private final int[] maxMessageIds = {Integer.MIN_VALUE, Integer.MIN_VALUE};
    final PhotoViewer.m2_2 photoViewerProvider = new PhotoProvider(this);

    @Override
    public void a2(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * First calls requestAdjustResize and sets dialogId as the opened dialog. Then it applies
     * three pending flags in order (scrollPending, markReadPending, resumed), clearing each once
     * acted on so its work runs a single time. Finally it re-attaches the list's click listeners.
     */
    @Override
    public void b2() {
        super.b2();
        AndroidUtilities.requestAdjustResize(p1(), w);
        NotificationsController.getInstance(accountId).setOpenedDialogId(dialogId, 0);
        if (scrollPending) {
            if (scrollToTarget && scrollTarget != null && listView != null) {
                // Example: a listView height of 1000 and a target approximate height of 200 give
                // off = max(0, 800 / 2) = 400, which places the row near the middle. A target
                // taller than the list gives 0.
                int off = scrollOffset;
                if (off == -9000) {
                    off = Math.max(0, (listView.getHeight() - scrollTarget.getApproximateHeight()) / 2);
                } else if (off == -10000) {
                    off = 0;
                }
                // The position counts from the end of messages because the layout is reversed:
                // with 10 entries and the target at index 3, the position is 7. The offset
                // subtracts the top padding and 7dp before adding off.
                layoutManager.scrollToPositionWithOffset(messages.size() - messages.indexOf(scrollTarget), -listView.getPaddingTop() - AndroidUtilities.dp(7) + off);
            } else {
                scrollToBottom();
            }
            scrollToTarget = false;
            scrollPending = false;
            scrollTarget = null;
        }
        // Walks from index 0 and stops at the first incoming message that is already read.
        // Incoming messages before that point are marked read; outgoing ones are passed over
        // unchanged. The id of messages.get(0) is then sent to markDialogAsRead as both bounds,
        // which is why the list must not be empty.
        if (markReadPending && !messages.isEmpty()) {
            for (MessageObject msg : (ArrayList<MessageObject>) messages) {
                if (!msg.isUnread() && !msg.isOut()) {
                    break;
                }
                if (!msg.isOut()) {
                    msg.setIsRead();
                }
            }
            markReadPending = false;
            j1().markDialogAsRead(dialogId, ((MessageObject) messages.get(0)).getId(), ((MessageObject) messages.get(0)).getId(), 0, true, 0, 0, true, 0);
        }
        // X1 sets this flag, so the first b2 after X1 redraws all rows once through
        // notifyDataSetChanged.
        if (resumed) {
            resumed = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Set here as well as in L0, so the listeners are in place whichever of the two ran last.
        if (listView != null) {
            listView.setOnItemLongClickListener(itemLongClickListener);
            listView.setOnItemClickListener(itemClickListener);
            listView.setLongClickable(true);
        }
    }

    /**
     * Builds the whole view tree, stores it in q and returns it. Order matters: the adapter exists
     * before updateRows and the spinner/empty-view choice, listView exists before its listeners,
     * and s is added to contentLayout after the other views, so it comes later in the child order.
     */
    @Override
    public View L0(Context context) {

        if (cellPool.isEmpty()) {
            for (int i = 0; i < 8; i++) {
                cellPool.add(new s2_2(context));
            }
        }

        // Every build starts with no selection in either slot and selectedCount at 0. The Copy and
        // Delete visibility set below depends on this.
        for (int a = 1; a >= 0; a--) {
            selectedMessages[a].clear();
            copyableSelection[a].clear();
        }
        selectedCount = 0;
        y = true;
        // An attachAlert left from an earlier view is closed with x4() and dropped before the new
        // tree is made.
        if (attachAlert != null) {
            attachAlert.x4();
            attachAlert = null;
        }
        k7_2.J0(context, false);
        s.setTitle(LocaleController.getString("DownloadManager", R.string.DownloadManager));
        s.setAddToContainer(false);
        s.setBackButtonDrawable(new g3_2(false));
        s.setActionBarMenuOnItemClick(new ActionBarMenuClickListener(this));

        // Blur paddings default to 0 and are set only when SharedConfig.chatBlurEnabled(): top
        // takes the measured height of s at this moment, and bottom takes 203dp. updateCellsLayout
        // passes both to every s2_2 cell.
        blurTopPadding = blurBottomPadding = 0;

        if (SharedConfig.chatBlurEnabled()) {
            blurTopPadding = s.getMeasuredHeight();
            blurBottomPadding = AndroidUtilities.dp(203);
        }

        // The three entries use ids 1, 2 and 3, which are the values ActionBarMenuClickListener
        // receives.
        h1_2 menu = s.C().c(0, R.drawable.ic_ab_other);
        menu.Z(1, LocaleController.getString("DownloaderDelDownloaded", R.string.DownloaderDelDownloaded));
        menu.Z(2, LocaleController.getString("DownloaderDelAll", R.string.DownloaderDelAll));
        menu.Z(3, LocaleController.getString("DownloaderSettings", R.string.DownloaderSettings));

        actionButtons.clear();

        org.telegram.ui.ActionBar.b0_2 actionMode = s.y();
        selectedCountView = new NumberTextView(actionMode.getContext());
        selectedCountView.setTextSize(18);
        selectedCountView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        selectedCountView.setTextColor(k7_2.E1("actionBarActionModeDefaultIcon"));
        actionMode.addView(selectedCountView, n11.k(0, -1, 1.0f, 65, 0, 0, 0));

        FrameLayout editItem = new EditItemLayout(this, context);
        actionMode.addView(editItem, n11.k(0, -1, 1.0f, 65, 0, 0, 0));
        editItem.setVisibility(View.GONE);

        editTextView = new g6_2(context);
        editTextView.setTextSize(18);
        editTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        editTextView.setTextColor(k7_2.E1("actionBarActionModeDefaultIcon"));
        editTextView.k(LocaleController.getString("Edit", R.string.Edit));
        editItem.addView(editTextView, n11.b(-1, -1.0f));

        startTextView = new g6_2(context);
        startTextView.setGravity(Gravity.LEFT);
        startTextView.setTextColor(k7_2.E1("actionBarActionModeDefaultIcon"));
        editItem.addView(startTextView, n11.b(-1, -1.0f));

        // The four buttons use the CHAT_ACTION_ constants 10 to 13 as ids, so toggleSelection can
        // look them up later with actionMode.q.
        actionButtons.add(actionMode.d(CHAT_ACTION_MESSAGE_COPY, R.drawable.msg_copy, AndroidUtilities.dp(54)));
        actionButtons.add(actionMode.d(CHAT_ACTION_QUOTE_MESSAGE, R.drawable.msg_forward_quote, AndroidUtilities.dp(54)));
        actionButtons.add(actionMode.d(CHAT_ACTION_MESSAGE_FORWARD, R.drawable.msg_forward, AndroidUtilities.dp(54)));
        actionButtons.add(actionMode.d(CHAT_ACTION_DELETE, R.drawable.msg_delete, AndroidUtilities.dp(54)));

        // Follows the same rule as toggleSelection: visible only when copyableSelection holds at
        // least one entry. Right after the clear above, that means hidden.
        actionMode.q(CHAT_ACTION_MESSAGE_COPY).setVisibility(copyableSelection[0].size() + copyableSelection[1].size() != 0 ? View.VISIBLE : View.GONE);

        // Delete shows when selectedCount is 0. Since selectedCount was just zeroed, it starts
        // visible.
        actionMode.q(CHAT_ACTION_DELETE).setVisibility(selectedCount != 0 ? View.GONE : View.VISIBLE);

        q = new ContentLayout(this, context);


        contentLayout = (px1) q;
        contentLayout.O(k7_2.B1(), k7_2.Q2());

        // Starts INVISIBLE and appears only through listView.setEmptyView, which the load paths
        // switch between emptyView and null.
        emptyView = new FrameLayout(context);
        emptyView.setVisibility(View.INVISIBLE);
        contentLayout.addView(emptyView, n11.d(-1, -2, Gravity.CENTER));

        TextView emptyLabel = new TextView(context);
        emptyLabel.setText(LocaleController.getString("DownloadQueueIsEmpty", R.string.DownloadQueueIsEmpty));
        emptyLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        emptyLabel.setGravity(Gravity.CENTER);
        emptyLabel.setTextColor(k7_2.E1("chat_serviceText"));
        emptyLabel.setBackground(k7_2.k1(AndroidUtilities.dp(6), emptyLabel, contentLayout));
        emptyLabel.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        emptyLabel.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(2), AndroidUtilities.dp(10), AndroidUtilities.dp(3));
        FrameLayout.LayoutParams emptyLabelLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        emptyView.addView(emptyLabel, emptyLabelLp);

        listView = new MessagesListView(this, context);
        listView.setTag(1);
        listView.setVerticalScrollBarEnabled(true);
        listView.setAdapter(adapter = new DownloadsAdapter(this, context));
        listView.setClipToPadding(false);
        listView.setPadding(0, AndroidUtilities.dp(4), 0, AndroidUtilities.dp(3));
        // With no item animator and no layout animation, notifyDataSetChanged and the single-item
        // notifications redraw rows at once.
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);
        layoutManager = new MessagesLayoutManager(this, context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout puts adapter position 0 at the bottom. That is why the position maths in
        // b2, scrollToMessage and replaceMessagesObjects subtracts list indexes from
        // messages.size().
        layoutManager.setReverseLayout(true);
        listView.setLayoutManager(layoutManager);

        contentLayout.addView(listView, n11.b(-1, -1.0f));
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setOnItemClickListener(itemClickListener);
        // consumeTouch always returns false, so touches are never swallowed here. The intercept
        // listener returns isSecretMediaTouch instead.
        listView.setOnScrollListener(new MessagesScrollListener(this));
        listView.setOnTouchListener((v, event) -> consumeTouch(v, event));
        listView.setOnInterceptTouchListener(event -> isSecretMediaTouch(event));

        // A full-size overlay holding a 36dp background circle and a 28dp spinner. It is shown
        // while the queue loads and hidden once processNotification finishes a batch.
        progressContainer = new FrameLayout(context);
        progressContainer.setVisibility(View.INVISIBLE);
        contentLayout.addView(progressContainer, n11.d(-1, -1, Gravity.TOP | Gravity.LEFT));

        View spinnerContainer = new View(context);
        spinnerContainer.setBackground(k7_2.k1(AndroidUtilities.dp(18), spinnerContainer, contentLayout));
        progressContainer.addView(spinnerContainer, n11.d(36, 36, Gravity.CENTER));

        RadialProgressView spinner = new RadialProgressView(context);
        spinner.setSize(AndroidUtilities.dp(28));
        spinner.setProgressColor(k7_2.E1("chat_serviceText"));
        progressContainer.addView(spinner, n11.d(32, 32, Gravity.CENTER));

        // Begins GONE and shifted up by its own 50dp height.
        FrameLayout blockedPanel = new FrameLayout(context);
        blockedPanel.setTag(1);
        blockedPanel.setTranslationY(-AndroidUtilities.dp(50));
        blockedPanel.setVisibility(View.GONE);
        blockedPanel.setBackgroundResource(R.drawable.blockpanel);
        contentLayout.addView(blockedPanel, n11.d(-1, 50, Gravity.TOP | Gravity.LEFT));

        TextView blockedTitle = new TextView(context);
        blockedTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        blockedTitle.setTextColor(k7_2.E1("chat_topPanelTitle"));
        blockedTitle.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        blockedTitle.setSingleLine(true);
        blockedTitle.setEllipsize(TextUtils.TruncateAt.END);
        blockedTitle.setMaxLines(1);
        blockedPanel.addView(blockedTitle, n11.c(-2, -2.0f, Gravity.TOP | Gravity.LEFT, 8, 5, 8, 0));

        panelMessageView = new TextView(context);
        panelMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        panelMessageView.setTextColor(k7_2.E1("chat_topPanelMessage"));
        panelMessageView.setSingleLine(true);
        panelMessageView.setEllipsize(TextUtils.TruncateAt.END);
        panelMessageView.setMaxLines(1);
        blockedPanel.addView(panelMessageView, n11.c(-2, -2.0f, Gravity.TOP | Gravity.LEFT, 8, 23, 8, 0));

        FrameLayout replyPanel = new ReplyPanelLayout(this, context);
        replyPanel.setClickable(true);


        View replyLineView = new View(context);
        replyLineView.setBackgroundColor(k7_2.E1("chat_replyPanelLine"));
        replyPanel.addView(replyLineView, n11.d(-1, 1, Gravity.LEFT | Gravity.BOTTOM));

        ImageView replyIconImageView = new ImageView(context);
        replyIconImageView.setScaleType(ImageView.ScaleType.CENTER);
        replyPanel.addView(replyIconImageView, n11.d(52, 46, Gravity.TOP | Gravity.LEFT));

        ImageView replyCloseImageView = new ImageView(context);
        replyCloseImageView.setColorFilter(new PorterDuffColorFilter(k7_2.E1("chat_replyPanelClose"), PorterDuff.Mode.MULTIPLY));
        replyCloseImageView.setImageResource(R.drawable.msg_panel_clear);
        replyCloseImageView.setScaleType(ImageView.ScaleType.CENTER);
        replyPanel.addView(replyCloseImageView, n11.c(52, 46.0f, Gravity.RIGHT | Gravity.TOP, 0, 0.5f, 0, 0));

        g6_2 replyNameTextView = new g6_2(context);
        replyNameTextView.setTextSize(14);
        replyNameTextView.setTextColor(k7_2.E1("chat_replyPanelName"));
        replyNameTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        replyPanel.addView(replyNameTextView, n11.c(-1, 18.0f, Gravity.TOP | Gravity.LEFT, 52, 6, 52, 0));
        replyNameView = new g6_2(context);
        replyNameView.setTextSize(14);
        replyNameView.setTextColor(k7_2.E1("chats_name"));
        replyPanel.addView(replyNameView, n11.c(-1, 18.0f, Gravity.TOP | Gravity.LEFT, 52, 24, 52, 0));

        ed_2 replyImageView = new ed_2(context);
        replyPanel.addView(replyImageView, n11.c(34, 34, Gravity.TOP | Gravity.LEFT, 52, 6, 0, 0));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // A 56dp bar at the bottom; a click anywhere on it toggles the downloader through
        // toggleDownloader.
        FrameLayout bottomOverlay = new BottomOverlayLayout(this, context);
        bottomOverlay.setWillNotDraw(false);
        bottomOverlay.setFocusable(true);
        bottomOverlay.setFocusableInTouchMode(true);
        bottomOverlay.setClickable(true);
        bottomOverlay.setPadding(0, AndroidUtilities.dp(3), 0, 0);
        contentLayout.addView(bottomOverlay, n11.d(-1, 56, Gravity.BOTTOM));

        toggleView = new TextView(context);
        // The label follows downloadRunning at build time. After that, toggleDownloader swaps the
        // label together with the flag.
        toggleView.setText(LocaleController.getString(downloadRunning ? "StopDownloader" : "StartDownloader", downloadRunning ? R.string.StopDownloader : R.string.StartDownloader));
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        toggleView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        toggleView.setTextColor(k7_2.E1("chat_secretChatStatusText"));
        bottomOverlay.addView(toggleView, n11.d(-2, -2, Gravity.CENTER));
        bottomOverlay.setOnClickListener(v -> toggleDownloader(v));

        // updateRows runs before adapter.loadingRow is read below, so the spinner decision sees
        // the current rows.
        adapter.updateRows();
        // While a reload is pending and nothing is loaded, the empty view is detached so the empty
        // message does not flash during the load. The spinner shows only when adapter.loadingRow
        // is -1.
        if (needsReload && messages.isEmpty()) {
            progressContainer.setVisibility(adapter.loadingRow == -1 ? View.VISIBLE : View.INVISIBLE);
            listView.setEmptyView(null);
        } else {
            progressContainer.setVisibility(View.INVISIBLE);
            listView.setEmptyView(emptyView);
        }

        // contextView is created only on phones and small tablets. updateTabletLayout adds or
        // removes it later as the tablet orientation requires.
        if (!AndroidUtilities.isTablet() || AndroidUtilities.isSmallTablet()) {
            contextView = new FragmentContextView(context, this, false);
            contentLayout.addView(contextView, n11.c(-1, 39, Gravity.TOP | Gravity.LEFT, 0, -36, 0, 0));
        }

        // FLAG_SECURE is set on API 23 and later. Any failure is logged instead of breaking view
        // creation.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                p1().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Throwable e) {
            FileLog.e("tmessages", e);
        }

        updateTabletLayout();
        contentLayout.addView(s);

        // undoView is lifted by 51dp and anchored 8dp from the left, right and bottom edges.
        undoView = new UndoView(context, this, false, themeProvider);
        undoView.setAdditionalTranslationY(AndroidUtilities.dp(51));
        contentLayout.addView(undoView, n11.c(-1, -2, Gravity.LEFT | Gravity.BOTTOM, 8, 0, 8, 8));

        // The promo load starts only when gb.y_2.u() is true and no promo is held yet.
        if (gb.y_2.u()) {
            e_2 params = new e_2.a_2()
                    .c();
            if (promo == null) {
                a_2.b(context, gb.y_2.z(), params, new PromoLoadCallback(this));
            }
        }
        return q;
    }

    /**
     * Returns the screen to its just-opened state without requesting any data. Lists and per-slot
     * bounds are cleared, and the flags are set so the next messagesDidLoad batch is treated as a
     * fresh load. The empty view is detached, and the spinner shows when adapter.loadingRow is -1.
     */
    final void resetList() {
        messages.clear();
        dateGroups.clear();
        loadRequests.clear();
        progressContainer.setVisibility(adapter.loadingRow == -1 ? View.VISIBLE : View.INVISIBLE);
        listView.setEmptyView(null);
        for (int a = 0; a < 2; a++) {
            messagesById[a].clear();
            minMessageIds[a] = Integer.MAX_VALUE;
            maxMessageIds[a] = Integer.MIN_VALUE;
            maxDates[a] = Integer.MIN_VALUE;
            minDates[a] = 0;
            loadingFlags[a] = false;
            hasMoreFlags[a] = true;
        }
        firstLoad = true;
        reloadPending = true;
        needsReload = true;
        firstLoadId = 0;
        adapter.notifyDataSetChanged();
    }

    /**
     * The check and delete run on the MessagesStorage storage queue, not on the caller's thread.
     * The displayed messages list is not changed.
     */
    public void removeDownloadedAsync(final ArrayList mlist) {
        MessagesStorage.getInstance(accountId).getStorageQueue().postRunnable(() -> removeDownloadedFromQueue(mlist));
    }

    /**
     * A row is deleted only when its file exists, either at path N or at getPathToMessage. For
     * three entries of which one file is present, one DELETE runs. The catch sits outside the
     * loop, so an exception stops the remaining entries.
     */
    private void removeDownloadedFromQueue(ArrayList mlist) {
        try {
            for (int i = 0; i < mlist.size(); i++) {
                c3_2 message = (c3_2) mlist.get(i);
                boolean isExist = message.N != null && message.N.length() != 0 && new File(message.N).exists();
                if (isExist || b1().getPathToMessage(message).exists()) {
                    // Locale.US makes %d print plain ASCII digits whatever the device locale,
                    // which keeps the SQL valid.
                    MessagesStorage.getInstance(accountId).getDatabase().executeFast(String.format(Locale.US, "DELETE FROM downloader_queue WHERE mid = %d", message.a)).stepThis().dispose();
                }
            }
        } catch (Exception e) {
            FileLog.e("tmessages", e);
        }
    }

    /**
     * Unlike removeDownloadedFromQueue, this deletes the row for every entry without looking at
     * the disk.
     */
    private void removeFromQueue(ArrayList mlist) {
        try {
            for (int i = 0; i < mlist.size(); i++) {
                c3_2 message = (c3_2) mlist.get(i);
                MessagesStorage.getInstance(accountId).getDatabase().executeFast(String.format(Locale.US, "DELETE FROM downloader_queue WHERE mid = %d", message.a)).stepThis().dispose();
            }
        } catch (Exception e) {
            FileLog.e("tmessages", e);
        }
    }

    /**
     * Empties the whole downloader_queue table on the storage queue. The displayed list is not
     * touched.
     */
    public void clearQueueAsync() {
        MessagesStorage.getInstance(accountId).getStorageQueue().postRunnable(() -> clearQueueDatabase());
    }

    private void clearQueueDatabase() {
        try {
            MessagesStorage.getInstance(accountId).getDatabase().executeFast("DELETE FROM downloader_queue").stepThis().dispose();
        } catch (Exception e) {
            FileLog.e("tmessages", e);
        }
    }

    /**
     * Drops the rows for the given entries on the storage queue, whether or not their files exist.
     */
    public void removeFromQueueAsync(final ArrayList mlist) {
        MessagesStorage.getInstance(accountId).getStorageQueue().postRunnable(() -> removeFromQueue(mlist));
    }

    /**
     * load is carried unchanged into the messagesDidLoad arguments, and processNotification
     * ignores batches whose value differs from w.
     */
    public void loadQueueAsync(final int load) {
        MessagesStorage.getInstance(accountId).getStorageQueue().postRunnable(() -> loadQueueFromDatabase(load));
    }

    /**
     * Reads every queued row, oldest first. Each row's column 3 blob is parsed with c3_2.a, and
     * columns 0, 1 and 2 then overwrite fields a, R and d, so the table's values win over those
     * stored in the blob. Rows with a null blob are passed over.
     */
    private void loadQueueFromDatabase(int load) {
        final ArrayList<MessageObject> totalMessages = new ArrayList<>();
        final HashMap<Long, d31> totalUsers = new HashMap<>();
        final HashMap<Long, org.telegram.tgnet.u0_2> totalChats = new HashMap<>();

        x41 res = new cd0();
        SQLiteCursor cursor = null;

        try {
            cursor = MessagesStorage.getInstance(accountId).getDatabase().queryFinalized("SELECT * FROM downloader_queue ORDER BY date ASC");
            while (cursor.next()) {
                NativeByteBuffer data = cursor.byteBufferValue(3);
                if (data != null) {
                    c3_2 message = c3_2.a(data, data.readInt32(false), false);
                    data.reuse();
                    message.a = cursor.intValue(0);
                    message.R = cursor.intValue(1);
                    message.d = cursor.intValue(2);

                    res.a.add(message);
                }
            }
            cursor.dispose();
        } catch (Exception e) {
            FileLog.e("tmessages", e);
        } finally {
            if (cursor != null) {
                cursor.dispose();
            }
        }

        // Runs after a failed read as well, with the rows read before the failure.
        for (int i = 0; i < res.c.size(); i++) {
            d31 user = (d31) res.c.get(i);
            totalUsers.put(user.a, user);
        }
        for (int i = 0; i < res.b.size(); i++) {
            org.telegram.tgnet.u0_2 chat = (org.telegram.tgnet.u0_2) res.b.get(i);
            totalChats.put(chat.a, chat);
        }
        for (int i = 0; i < res.a.size(); i++) {
            // Each row becomes a MessageObject for accountId, built against the user and chat maps
            // filled just above.
            totalMessages.add(new MessageObject(accountId, (c3_2) res.a.get(i), totalUsers, totalChats, true, true));
        }

        // Hands the result to the UI thread, so observers of messagesDidLoad, processNotification
        // included, run there.
        AndroidUtilities.runOnUIThread(() -> postMessagesLoadedAsync(totalMessages, load));
    }

    private void postMessagesLoaded(ArrayList totalMessages, int load) {
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.messagesDidLoad, 0, totalMessages.size(), totalMessages, true, 0, 0, 0, 0, 0, true, load, 0);
    }

    /**
     * Argument layout read by processNotification: args[1] is the count, args[2] the list, args[8]
     * is 0 and args[10] carries load.
     */
    private void postMessagesLoadedAsync(ArrayList totalMessages, int load) {
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.messagesDidLoad, 0, totalMessages.size(), totalMessages, true, 0, 0, 0, 0, 0, true, load, 0);
    }

    /**
     * Picks what to download, in priority order: the media document; then the web page document q;
     * then the web page photo j at the size closest to AndroidUtilities.getPhotoSize(); then the
     * media photo at that size. A message with both a document and a photo yields the document. It
     * never returns null; without a match it returns a new c50.
     */
    public org.telegram.tgnet.d0_2 getDownloadableFile(MessageObject message) {
        org.telegram.tgnet.h3_2 media = message.messageOwner.i;
        if (media != null) {

            if (media.document != null) {
                return media.document;
            }
            if (media.webpage != null) {
                if (media.webpage.q != null) {
                    return media.webpage.q;
                }
            }
            if (media.webpage != null) {
                if (media.webpage.j != null) {
                    return FileLoader.getClosestPhotoSizeWithSize(media.webpage.j.g, AndroidUtilities.getPhotoSize());
                }
            }
            if (media.photo != null) {
                return FileLoader.getClosestPhotoSizeWithSize(media.photo.g, AndroidUtilities.getPhotoSize());
            }
        }
        return new c50();
    }

    /**
     * Removes the row on the storage queue and drops the object from messages at once, then
     * redraws. The list change does not wait for the database.
     */
    private void deleteMessage(MessageObject message, DialogInterface dialogInterface, int i) {
        final ArrayList mlist = new ArrayList();
        mlist.add(message.messageOwner);
        removeFromQueueAsync(mlist);
        messages.remove(message);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * which is the tapped row. items and actions were filled in step, so the same index gives the
     * action code. A stale selection or an out-of-range row does nothing.
     */
    private void onMenuItemClick(ArrayList actions, DialogInterface dialog, int which) {
        if (selectedMessage == null || which < 0 || which >= actions.size()) return;
        onActionSelected(((Integer) actions.get(which)).intValue());
    }

    /**
     * Dispatches on the span's class. xb2 runs its a() and shows undo notice 58. bc2 treats its
     * URL as a user id and opens that chat or profile when the user is cached. yb2 URLs are split
     * by prefix into video timestamps, audio timestamps, card numbers, and a long-press menu for
     * anything else.
     */
    final void handleTextClick(CharacterStyle span, boolean longPress, MessageObject message, s2_2 cell) {
        if (span == null) return;
        if (span instanceof xb2) {
            ((xb2) span).a();
            getUndoView().C(0, 58, null);
        } else if (span instanceof bc2) {
            final bc2 url = (bc2) span;
            d31 user = j1().getUser(Utilities.parseLong(url.getURL()));
            if (user != null) {
                MessagesController.openChatOrProfileWith(user, null, DownloadManagerActivity.this, 0, false);
            }
        } else if (span instanceof yb2) {
            final yb2 url = (yb2) span;
            String urlStr = url.getURL();
            // A short press on a video timestamp opens the player at that second. It uses the
            // message itself when isYouTubeVideo() holds for it, otherwise its reply when that
            // holds; if neither does, nothing happens.
            if (message != null && urlStr.startsWith("video") && !longPress) {
                int seconds = Utilities.parseInt(urlStr);
                n31 webpage = null;
                if (message.isYouTubeVideo()) {
                    webpage = message.messageOwner.i.webpage;
                } else if (message.replyMessageObject != null && message.replyMessageObject.isYouTubeVideo()) {
                    webpage = message.replyMessageObject.messageOwner.i.webpage;
                    message = message.replyMessageObject;
                }
                if (webpage != null) {
                    zd0.H0(DownloadManagerActivity.this, message, DownloadManagerActivity.this, webpage.g, webpage.h, webpage.c, webpage.k, webpage.m, webpage.n, seconds, false);
                }
            } else if (message != null && urlStr.startsWith("audio")) {
                int seconds = Utilities.parseInt(urlStr);
                MessageObject audioMessage = message;
                // For non-music messages, the reply is looked up by id on the side that matches
                // its dialog; a reply that is not listed is used as it is.
                if (!message.isMusic()) {
                    if (message.replyMessageObject != null) {
                        audioMessage = (MessageObject) messagesById[message.replyMessageObject.getDialogId() != dialogId ? 1 : 0].get(message.replyMessageObject.getId());
                        if (audioMessage == null) audioMessage = message.replyMessageObject;
                    }
                }
                // The seconds become a fraction of the duration: 30 seconds into a 120-second
                // track gives 0.25.
                float progress = seconds / (float) audioMessage.getDuration();
                MediaController mediaController = h1();
                // If this message is already playing, it seeks and returns unless playback is
                // paused, in which case playMessage below resumes it. Otherwise forceSeekTo makes
                // the new playback start at the chosen point.
                if (mediaController.isPlayingMessage(audioMessage)) {
                    audioMessage.audioProgress = progress;
                    mediaController.seekToProgress(audioMessage, progress);
                    if (!mediaController.isMessagePaused()) {
                        return;
                    }
                } else {
                    audioMessage.forceSeekTo = progress;
                }
                mediaController.playMessage(audioMessage);
            } else if (urlStr.startsWith("card:")) {
                // The text after the five-character card: prefix is the card number sent in jj0.
                final String card = urlStr.substring(5);
                // A one-slot array, so the response lambda and the delayed show can share and
                // clear the same dialog reference.
                f3_2[] progressDialog = new f3_2[]{new f3_2(p1(), 3, themeProvider)};
                jj0 req = new jj0();
                req.a = card;
                int reqId = V0().sendRequest(req, (response, error) -> onCardResponse(progressDialog, card, response, error), null, null, 0, j1().webFileDatacenterId, 1, true);
                // The dialog appears only if no answer has arrived within 500 ms: showCardDialog
                // nulls progressDialog[0], and showRequestDialog returns early on null.
                AndroidUtilities.runOnUIThread(() -> showRequestDialog(progressDialog, reqId), 500);
            } else if (longPress) {
                // A long press on any other link offers Open and Copy. The title is the formatted
                // timestamp for video? links and the raw URL otherwise.
                g4_2.a_2 builder = new g4_2.a_2(p1(), false, themeProvider);
                int timestampMs = -1;
                if (urlStr.startsWith("video?")) {
                    timestampMs = Utilities.parseInt(urlStr);
                }
                if (timestampMs >= 0) {
                    builder.k(AndroidUtilities.formatDuration(timestampMs, false));
                } else {
                    builder.k(urlStr);
                }
                final int finalTimestampMs = timestampMs;
                final MessageObject finalMessage = message;
                builder.h(new CharSequence[]{LocaleController.getString("Open", R.string.Open), LocaleController.getString("Copy", R.string.Copy)}, (dialogInterface, i) -> onLinkMenuClick(urlStr, span, finalMessage, cell, finalTimestampMs, dialogInterface, i));
                N2(builder.a());
            }
        }
    }

    /**
     * Newest first: for dates 200 and 100 it returns Integer.compare(100, 200) = -1, putting 200
     * ahead.
     */
    private static int compareByDate(MessageObject a, MessageObject b) {
        return Integer.compare(b.messageOwner.d, a.messageOwner.d);
    }

    /**
     * Option 0 opens and option 1 copies. Copying a video? link builds a message link with the
     * timestamp; any other link is copied as it is. Either copy ends with an undo notice.
     */
    private void onLinkMenuClick(String urlStr, CharacterStyle span, MessageObject message, s2_2 cell, int timestampMs, DialogInterface dialogInterface, int i) {
        // Open re-enters handleTextClick as a short press for "video?" links and opens any other
        // link with g_2.A.
        if (i == 0) {
            if (urlStr.startsWith("video?")) {
                handleTextClick(span, false, message, cell);
            } else {
                g_2.A(p1(), urlStr, peerId == 0, false);
            }
        } else if (i == 1) {
            // For video? copies, the target is the message itself when it is video, round video,
            // voice or music, otherwise its reply when present. When messageOwner.B is set, its h
            // peer with id i, or else its c peer with id f, replaces the dialog and id.
            if (urlStr.startsWith("video?") && message != null && !message.scheduled) {
                boolean isVideo = message.isVideo() || message.isRoundVideo() || message.isVoice() || message.isMusic();
                if (!isVideo) {
                    if (message.replyMessageObject != null) {
                        message = message.replyMessageObject;
                    }
                }
                long did = message.getDialogId();
                int mid = message.getId();
                if (message.messageOwner.B != null) {
                    if (message.messageOwner.B.h != null) {
                        did = MessageObject.getPeerId(message.messageOwner.B.h);
                        mid = message.messageOwner.B.i;
                    } else if (message.messageOwner.B.c != null) {
                        did = MessageObject.getPeerId(message.messageOwner.B.c);
                        mid = message.messageOwner.B.f;
                    }
                }
                String link = null;
                if (DialogObject.isChatDialog(did)) {
                    org.telegram.tgnet.u0_2 chat = MessagesController.getInstance(accountId).getChat(-did);
                    if (chat != null && chat.w != null) {
                        link = "https://t.me/" + chat.w + "/" + mid + "?t=" + timestampMs;
                    }
                } else {
                    d31 user = MessagesController.getInstance(accountId).getUser(did);
                    if (user != null && user.d != null) {
                        link = "https://t.me/" + user.d + "/" + mid + "?t=" + timestampMs;
                    }
                }
                // When neither the chat's w nor the user's d is set, it returns without copying or
                // showing a notice.
                if (link == null) {
                    return;
                }
                AndroidUtilities.addToClipboard(link);
            } else {
                AndroidUtilities.addToClipboard(urlStr);
            }
            // The undo notice kind follows the first character: 56 for @, 57 for # or $, 59
            // otherwise.
            if (urlStr.startsWith("@")) {
                getUndoView().C(0, 56, null);
            } else if (urlStr.startsWith("#") || urlStr.startsWith("$")) {
                getUndoView().C(0, 57, null);
            } else {
                getUndoView().C(0, 59, null);
            }
        }

    }

    /**
     * Builds a dialog of actions for the pressed message. items and actions grow in step so
     * onMenuItemClick can map a row to its code, and the set of codes depends on
     * getMessageMenuType. Returns false when the view holds no message, there is no activity from
     * p1(), or no action applies. Type 1 with a vc_2 event shows z32 directly and returns true
     * without the list.
     */
    final boolean showMessageMenu(View view) {

        MessageObject message = null;

        if (view instanceof s2_2) {
            message = ((s2_2) view).getMessageObject();
        } else if (view instanceof y0_2) {
            message = ((y0_2) view).getMessageObject();
        }

        if (message == null) return false;

        int type = getMessageMenuType(message);

        // selectedMessage is set before the p1() check. onActionSelected clears it after any
        // action.
        selectedMessage = message;

        if (p1() == null) return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(p1());
        ArrayList<CharSequence> items = new ArrayList<>();
        ArrayList<Integer> actions = new ArrayList<>();

        // The same condition decides Copy here and membership in copyableSelection, so the Copy
        // entry and the Copy action button follow the same rule.
        if (selectedMessage.type == 0 || selectedMessage.caption != null) {
            items.add(LocaleController.getString("Copy", R.string.Copy));
            actions.add(3);
        }

        if (type == 1) {

            oc_2 event = selectedMessage.currentEvent;
            if (event != null && event.d instanceof vc_2) {

                vc_2 msg = (vc_2) event.d;
                org.telegram.tgnet.s2_2 attachment = msg.b;
                // The attachment b is replaced by a when b is null or a yy.
                if (attachment == null || attachment instanceof yy) {
                    attachment = msg.a;
                }
                if (attachment != null) {
                    z32 f = new z32(p1(), DownloadManagerActivity.this, attachment, null, null);
                    N2(f);

                    return true;
                }
            }

        } else if (type == 3) {

            org.telegram.tgnet.h3_2 mediaMessage = selectedMessage.messageOwner.i;
            if (mediaMessage instanceof u50 && MessageObject.isNewGifDocument(mediaMessage.webpage.q)) {
                items.add(LocaleController.getString("SaveToGIFs", R.string.SaveToGIFs));
                actions.add(11);
            }

        } else if (type == 4) {

            // canShare turns false only in the branch for messages that have no document and are
            // neither video nor music.
            boolean canShare = true;
            if (selectedMessage.isVideo()) {
                items.add(LocaleController.getString("SaveToGallery", R.string.SaveToGallery));
                actions.add(4);
            } else if (selectedMessage.isMusic()) {
                items.add(LocaleController.getString("SaveToMusic", R.string.SaveToMusic));
                actions.add(10);
            } else if (selectedMessage.getDocument() == null) {
                items.add(LocaleController.getString("SaveToGallery", R.string.SaveToGallery));
                actions.add(4);
                canShare = false;
            } else {
                if (MessageObject.isNewGifDocument(selectedMessage.getDocument())) {
                    items.add(LocaleController.getString("SaveToGIFs", R.string.SaveToGIFs));
                    actions.add(11);
                }
                items.add(LocaleController.getString("SaveToDownloads", R.string.SaveToDownloads));
                actions.add(10);
            }
            if (canShare) {
                items.add(LocaleController.getString("ShareFile", R.string.ShareFile));
                actions.add(6);
            }

        } else if (type == 5 || type == 10) {

            items.add((type == 5) ? LocaleController.getString("ApplyLocalizationFile", R.string.ApplyLocalizationFile) : LocaleController.getString("ApplyThemeFile", R.string.ApplyThemeFile));
            actions.add(5);
            items.add(LocaleController.getString("SaveToDownloads", R.string.SaveToDownloads));
            actions.add(10);
            items.add(LocaleController.getString("ShareFile", R.string.ShareFile));
            actions.add(6);

        } else if (type == 6) {

            items.add(LocaleController.getString("SaveToGallery", R.string.SaveToGallery));
            actions.add(7);
            items.add(LocaleController.getString("SaveToDownloads", R.string.SaveToDownloads));
            actions.add(10);
            items.add(LocaleController.getString("ShareFile", R.string.ShareFile));
            actions.add(6);

        } else if (type == 7) {

            items.add(selectedMessage.isMask() ? LocaleController.getString("AddToMasks", R.string.AddToMasks) : LocaleController.getString("AddToStickers", R.string.AddToStickers));
            actions.add(9);

        } else if (type == 8) {

            // Add contact appears only for a cached user who is not the current account and is not
            // in contactsDict. Copy (16) and Call (17) need a non-empty phone_number.
            d31 user = null;
            if (selectedMessage.messageOwner.i.user_id != 0) {
                user = MessagesController.getInstance(accountId).getUser(selectedMessage.messageOwner.i.user_id);
            }
            if (user != null && user.a != UserConfig.getInstance(accountId).getClientUserId() && ContactsController.getInstance(accountId).contactsDict.get(user.a) == null) {
                items.add(LocaleController.getString("AddContactTitle", R.string.AddContactTitle));
                actions.add(15);
            }
            if (!TextUtils.isEmpty(selectedMessage.messageOwner.i.phone_number)) {
                items.add(LocaleController.getString("Copy", R.string.Copy));
                actions.add(16);
                items.add(LocaleController.getString("Call", R.string.Call));
                actions.add(17);
            }

        }

        if (actions.isEmpty()) {
            return false;
        }

        // The lambda captures the same actions list, so the row index maps straight to the code.
        builder.setItems(items.toArray(new CharSequence[0]), (dialog1, which) -> onMenuItemClick(actions, dialog1, which));
        builder.setTitle(LocaleController.getString("Message", R.string.Message));

        N2(builder.create());

        return true;
    }


    private static boolean consumeTouch(View view, MotionEvent event) {
        return false;
    }

    xj1.d_2 itemClickListener = new MessageClickListener(this);

    /**
     * Sorts a message into menu codes read by showMessageMenu and onSelectMessage: -1 none, 0 and
     * 20 failed sends, 1 types 10 and 11, 2 voice and plain cases, 3 empty media, 4 to 6 files on
     * disk, 7 stickers from uninstalled sets, 8 type 12. Example: a document with mime image/png
     * whose file exists returns 6; the same document not yet downloaded returns 2.
     */
    private int getMessageMenuType(MessageObject message) {

        if (message == null) return -1;

        boolean failedToSend;

        // failedToSend is true only for a non-positive id together with a send error.
        if (message.getId() > 0 || !message.isSendError()) {
            failedToSend = false;
        } else {
            failedToSend = true;
        }

        // Outgoing messages without a positive id, and failed sends, end here. Those without a
        // send error give -1; failed sends give 20 without media and 0 with it.
        if (message.getId() <= 0 && message.isOut() || failedToSend) {
            if (!message.isSendError()) {
                return -1;
            } else if (message.isMediaEmpty()) {
                return 20;
            } else {
                return 0;
            }
        } else if (message.type == 6) {
            return -1;
        } else if (message.type == 10 || message.type == 11) {
            // An id of 0 gives -1. Other type 10 and 11 objects give 1.
            if (message.getId() == 0) {
                return -1;
            } else {
                return 1;
            }
        } else if (message.isVoice()) {
            return 2;
        } else if (message.isSticker()) {

            // cz sets are checked by their c field and other sets by a. An installed set, or a
            // sticker with no set, falls through to the final return 2.
            org.telegram.tgnet.s2_2 inputStickerSet = message.getInputStickerSet();

            if (inputStickerSet != null && !(inputStickerSet instanceof cz)) {
                if (!i1().isStickerPackInstalled(inputStickerSet.a)) {
                    return 7;
                }
            } else if (inputStickerSet instanceof cz) {
                if (!i1().isStickerPackInstalled(inputStickerSet.c)) {
                    return 7;
                }
            }

        } else if (message.messageOwner.i instanceof j50 || message.getDocument() != null || message.isMusic() || message.isVideo()) {

            // The file counts as present at the stored path N or at getPathToMessage. Only
            // documents refine the code by MIME suffix: /xml gives 5; /png, /jpg or /jpeg give 6;
            // anything else gives 4.
            String path = message.messageOwner.N;

            boolean fileExists = path != null && path.length() != 0 && (new File(path)).exists();

            if (!fileExists) {
                fileExists = b1().getPathToMessage(message.messageOwner).exists();
            }

            if (fileExists) {
                if (message.getDocument() != null) {
                    String mime = message.getDocument().mime_type;
                    if (mime != null) {
                        if (mime.endsWith("/xml")) {
                            return 5;
                        } else if (mime.endsWith("/png") || mime.endsWith("/jpg") || mime.endsWith("/jpeg")) {
                            return 6;
                        }
                    }
                }
                return 4;
            }

            return 2;

        } else if (message.type == 12) {
            return 8;
        } else if (message.isMediaEmpty()) {
            return 3;
        }
        return 2;
    }

    xj1.f_2 itemLongClickListener = new MessageLongClickListener(this);

    /**
     * Decides whether listView intercepts an ACTION_DOWN, and only while s.H() is false. It finds
     * the first child whose vertical span contains the touch and returns true only for an s2_2
     * that shows secret media, is not sending, has the point inside its photo image, and has its
     * file on disk. A touch over any other child type returns false at once.
     */
    private boolean isSecretMediaTouch(MotionEvent event) {
        if (!s.H() && event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int count = listView.getChildCount();
            for (int a = 0; a < count; a++) {
                View view = listView.getChildAt(a);
                int top = view.getTop();
                int bottom = view.getBottom();
                if (top > y || bottom < y) {
                    continue;
                }
                if (!(view instanceof s2_2)) return false;
                s2_2 cell = (s2_2) view;
                MessageObject message = cell.getMessageObject();
                // y - top converts the touch into the cell's coordinates before the image hit
                // test.
                return message != null && !message.isSending() && message.isSecretMedia() && cell.getPhotoImage().isInsideImage(x, y - top) && b1().getPathToMessage(message.messageOwner).exists();
            }
        }
        return false;
    }

    /**
     * Only codes of 2 or more other than 20 are selectable. Null messages, pending or failed
     * sends, and types 10 and 11 never enter the selection.
     */
    final void onSelectMessage(View view) {

        MessageObject message = null;

        if (view instanceof s2_2) {
            message = ((s2_2) view).getMessageObject();
        } else if (view instanceof y0_2) {
            message = ((y0_2) view).getMessageObject();
        }

        int type = getMessageMenuType(message);

        if (type >= 2 && type != 20) {
            toggleSelection(message);
            updateSelectionCount();
            refreshSelectionState();
        }
    }

    /**
     * Returns true only on non-tablets. On tablets it also sets the back drawable and attaches or
     * detaches contextView.
     */
    private boolean updateTabletLayout() {
        // Text size is 20 on tablets or when not in landscape, and 18 for phones in landscape.
        selectedCountView.setTextSize((AndroidUtilities.isTablet() || ApplicationLoader.applicationContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) ? 20 : 18);
        if (AndroidUtilities.isTablet()) {
            Configuration conf = ApplicationLoader.applicationContext.getResources().getConfiguration();
            // Small tablets in portrait get the plain back drawable and have contextView re-added
            // when it has no parent. Other tablets detach it and zero q's padding.
            if (AndroidUtilities.isSmallTablet() && conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
                s.setBackButtonDrawable(new g3_2(false));
                if (contextView != null) {
                    if (contextView.getParent() == null) {
                        ViewGroup contextLay = (ViewGroup) q;
                        contextLay.addView(contextView, n11.c(-1, 39, Gravity.TOP | Gravity.LEFT, 0, -36, 0, 0));
                    }
                }
                return false;
            } else {
                // The g3_2 flag is true when r is null, or its fragment stack is empty, starts
                // with this screen, or holds one entry.
                g3_2 newBackDrawable = new g3_2(r == null || r.getFragmentStack().isEmpty() || r.getFragmentStack().get(0) == this || r.getFragmentStack().size() == 1);
                s.setBackButtonDrawable(newBackDrawable);
                if (contextView != null && contextView.getParent() != null) {
                    q.setPadding(0, 0, 0, 0);
                    ViewGroup contextLay = (ViewGroup) q;
                    contextLay.removeView(contextView);
                }

                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Runs the action code chosen in showMessageMenu on selectedMessage. Where a case needs a
     * file, it resolves the path the same way: the stored path N when non-empty and present on
     * disk, otherwise getPathToMessage. On API 23 and later, save cases that lack
     * WRITE_EXTERNAL_STORAGE request it with code 4 and return without saving, so the action must
     * be chosen again.
     */
    private void onActionSelected(int id) {
        if (selectedMessage == null) return;
        switch (id) {
            case 1: {
                if (p1() == null) {
                    selectedMessage = null;
                    return;
                }
                // The message is captured here because selectedMessage is cleared when this method
                // ends, before the confirmation's OK can run.
                MessageObject message = selectedMessage;

                f3_2.a_2 builder = new f3_2.a_2(p1());
                builder.n(LocaleController.getString("AreYouSureToContinue", R.string.AreYouSureToContinue));
                builder.x(LocaleController.getString("Message", R.string.Message));
                builder.v(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> deleteMessage(message, dialogInterface, i));
                builder.p(LocaleController.getString("Cancel", R.string.Cancel), null);
                f3_2 dialog = builder.a();

                N2(dialog);
                break;
            }
            // Stores forward_type 1 in mainconfig before showing os1.
            case 2:
                SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE).edit();
                editor.putInt("forward_type", 1);
                editor.commit();
                if (p1() == null) return;
                os1 fragment = new os1(p1(), null, null, false, null, true);
                N2(fragment);
                break;
            case 3:
                // A topic id of 0 makes buildCopyText prefix the sender's name whenever the sender
                // id is non-zero and resolves.
                AndroidUtilities.addToClipboard(buildCopyText(selectedMessage, 0));
                break;
            case 4:
                String path = selectedMessage.messageOwner.N;
                boolean fileExists = path != null && path.length() != 0 && (new File(path)).exists();
                if (path != null && path.length() > 0 && !fileExists) {
                    path = null;
                }
                if (path == null || path.length() == 0) {
                    path = b1().getPathToMessage(selectedMessage.messageOwner).toString();
                }
                // Only types 3 and 1 are saved: type 3 is passed to saveFile as mode 1 and type 1
                // as mode 0. Other types do nothing in this case.
                if (selectedMessage.type == 3 || selectedMessage.type == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && p1().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            p1().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                        }
                        selectedMessage = null;
                        return;
                    }
                    MediaController.saveFile(path, p1(), selectedMessage.type == 3 ? 1 : 0, null, null);
                }
                break;
            case 6: {
                path = selectedMessage.messageOwner.N;
                fileExists = path != null && path.length() != 0 && (new File(path)).exists();
                if (path != null && path.length() > 0 && !fileExists) {
                    path = null;
                }
                if (path == null || path.length() == 0) {
                    path = b1().getPathToMessage(selectedMessage.messageOwner).toString();
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(selectedMessage.getDocument().mime_type);
                File f = new File(path);
                // On API 24 and later, the file is shared through the FileProvider authority
                // applicationId + ".provider" with read permission granted. If that throws, a
                // plain file Uri is used, which earlier versions always use.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(p1(), ApplicationLoader.getApplicationId() + ".provider", f));
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                    }
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                }
                try {
                    // The chooser starts with request code 500. If it cannot start, the error is
                    // dropped.
                    p1().startActivityForResult(Intent.createChooser(intent, LocaleController.getString("ShareFile", R.string.ShareFile)), 500);
                } catch (Throwable ignore) {

                }
                break;
            }
            case 7: {
                path = selectedMessage.messageOwner.N;
                fileExists = path != null && path.length() != 0 && (new File(path)).exists();
                if (path != null && path.length() > 0 && !fileExists) {
                    path = null;
                }
                if (path == null || path.length() == 0) {
                    path = b1().getPathToMessage(selectedMessage.messageOwner).toString();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && p1().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        p1().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                    }
                    selectedMessage = null;
                    return;
                }
                MediaController.saveFile(path, p1(), 0, null, null);
                break;
            }
            case 10: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && p1().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        p1().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                    }
                    selectedMessage = null;
                    return;
                }
                String fileName = FileLoader.getDocumentFileName(selectedMessage.getDocument());
                if (fileName == null || fileName.length() == 0) {
                    fileName = selectedMessage.getFileName();
                }
                path = selectedMessage.messageOwner.N;
                if (path != null && path.length() > 0 && !new File(path).exists()) {
                    path = null;
                }
                // Music is saved with mode 3 and other files with mode 2. The name comes from the
                // document, or from getFileName() when that is empty. The MIME type is empty when
                // there is no document.
                MediaController.saveFile(path == null || path.length() == 0 ? b1().getPathToMessage(selectedMessage.messageOwner).toString() : path, p1(), selectedMessage.isMusic() ? 3 : 2, fileName, selectedMessage.getDocument() != null ? selectedMessage.getDocument().mime_type : "");
                break;
            }
            case 11:
                // A web page's GIF is saved from the web page's document.
                MessagesController.getInstance(accountId).saveGif(null, selectedMessage.getDocument() != null ? selectedMessage.getDocument() : selectedMessage.messageOwner.i.webpage.q);
                break;
            // Applies the language file from path N when that file exists, otherwise from
            // getPathToMessage.
            case 5:
                LocaleController.applyLanguageFile(selectedMessage.messageOwner.N != null && new File(selectedMessage.messageOwner.N).exists() ? new File(selectedMessage.messageOwner.N) : b1().getPathToMessage(selectedMessage.messageOwner));
                break;
            case 9:
                N2(new z32(p1(), DownloadManagerActivity.this, selectedMessage.getInputStickerSet(), null, null));
                break;
            // Puts the cached user into contactsDict, which also stops showMessageMenu from
            // offering Add contact for that user again.
            case 15: {
                d31 contact = MessagesController.getInstance(accountId).getUser(selectedMessage.messageOwner.i.user_id);
                if (contact != null) ContactsController.getInstance(accountId).contactsDict.put(contact.a, contact);
                break;
            }
            case 16:
                AndroidUtilities.addToClipboard(selectedMessage.messageOwner.i.phone_number);
                break;
            case 17:
                p1().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedMessage.messageOwner.i.phone_number)));
                break;
        }
        // Every action ends with the selection cleared.
        selectedMessage = null;
    }

    /**
     * Zero except when scrollToMessage sets it to the requested id for loadMessages. U1, resetList
     * and reloads set it back to 0.
     */
    private int firstLoadId;
    private boolean markReadPending;

    /**
     * Ids of the action-mode buttons created in L0; toggleSelection finds buttons by these values.
     */
    final static int CHAT_ACTION_MESSAGE_COPY = 10;
    final static int CHAT_ACTION_QUOTE_MESSAGE = 11;
    final static int CHAT_ACTION_MESSAGE_FORWARD = 12;
    final static int CHAT_ACTION_DELETE = 13;

    /**
     * Scrolls to adapter position messages.size() - 1 with an offset of -100000 minus the top
     * padding, far beyond any row height. With an empty list nothing moves.
     */
    private void scrollToBottom() {
        if (listView == null) return;
        if (!messages.isEmpty()) {
            layoutManager.scrollToPositionWithOffset(messages.size() - 1, -100000 - listView.getPaddingTop());
        }
    }

    @Override
    public void M1(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean N(int requestCode) {
        return false;
    }

    /**
     * Returns false for attachAlert and leaves every other dialog to the superclass.
     */
    @Override
    public boolean N0(Dialog dialog) {
        return dialog != attachAlert && super.N0(dialog);
    }

    /**
     * While s.H() holds, a call clears both selection slots, calls s.G(), zeroes selectedCount,
     * redraws and returns false. Otherwise it goes to closeWithPromo.
     */
    @Override
    public boolean N1() {
        if (s != null && s.H()) {
            for (int a = 1; a >= 0; a--) {
                selectedMessages[a].clear();
                copyableSelection[a].clear();
            }
            s.G();
            selectedCount = 0;
            refreshSelectionState();
            return false;
        }
        return closeWithPromo();
    }

    /**
     * When a promo is held and gb.y_2.t() is true, it shows the promo with PromoDismissCallback
     * and returns false instead of closing. Otherwise P0() runs and true is returned.
     */
    final boolean closeWithPromo() {
        if (promo != null && gb.y_2.t()) {
            promo.c(new PromoDismissCallback(this));
            promo.e(p1());
            return false;
        }
        P0();
        return true;
    }

    public UndoView getUndoView() {
        return undoView;
    }

    /**
     * message_id is added only when non-zero, and w30 is pushed only if checkCanOpenChat accepts
     * the arguments.
     */
    final void openChat(s2_2 cell, org.telegram.tgnet.u0_2 chat, int mid) {
        Bundle args = new Bundle();
        args.putLong("chat_id", chat.a);
        if (mid != 0) {
            args.putInt("message_id", mid);
        }
        if (j1().checkCanOpenChat(args, this, cell.getMessageObject())) {
            i2(new w30(args));
        }
    }

    /**
     * A null user, or the current account's own id, opens nothing. Otherwise ProfileActivity is
     * pushed after setAdjustResizeToNothing is applied to the window.
     */
    final void openUserProfile(d31 user) {
        if (user == null || user.a == x1().getClientUserId()) return;
        Bundle args = new Bundle();
        args.putLong("user_id", user.a);
        ProfileActivity fragment = new ProfileActivity(args);
        fragment.oc(0);
        AndroidUtilities.setAdjustResizeToNothing(p1(), w);
        i2(fragment);
    }

    /**
     * Builds clipboard text: an optional "Name:\n" line, then the body. The prefix is added when
     * topicId differs from the sender id: positive ids resolve to a user's formatted name,
     * negative ids to the chat at -id. Example: sender -100 whose chat name is X, with topic 0,
     * gives "X:\n" plus the body. The body is messageOwner.f for type 0 or media messages when f
     * is set, and messageText otherwise.
     */
    final String buildCopyText(MessageObject message, int topicId) {
        String str = "";
        long senderId = message.getFromChatId();
        if (topicId != senderId) {
            if (senderId > 0) {
                d31 user = MessagesController.getInstance(accountId).getUser(senderId);
                if (user != null) str = ContactsController.formatName(user.b, user.c) + ":\n";
            } else if (senderId < 0) {
                org.telegram.tgnet.u0_2 chat = MessagesController.getInstance(accountId).getChat(-senderId);
                if (chat != null) str = chat.b + ":\n";
            }
        }

        if (message.type == 0 && message.messageOwner.f != null) {
            str += message.messageOwner.f;
        } else if (message.messageOwner.i != null && message.messageOwner.f != null) {
            str += message.messageOwner.f;
        } else {
            str += message.messageText;
        }
        return str;
    }

    /**
     * The assignment inside the condition flips downloadRunning first, so the branch runs for the
     * new state.
     */
    void toggleDownloader(View view) {
        if (downloadRunning = !downloadRunning) {
            startDownloads(messages);
            toggleView.setText(LocaleController.getString("StopDownloader", R.string.StopDownloader));
        } else {
            stopDownloads();
            toggleView.setText(LocaleController.getString("StartDownloader", R.string.StartDownloader));
        }
    }

    // Starts loading queued files and watches the first one that is not on disk yet
    private void startDownloads(ArrayList messages) {
        // commit() writes synchronously, so a later U1 reads the state just stored.
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("download_running", true);
        edit.commit();
        // Walks the queue in list order and starts loads until it reaches the first file that is
        // not on disk. Only that file gets a progress observer, so one success moves the walk one
        // file further. For A (on disk), B (missing) and C, it starts A and B, observes B and
        // stops. Files that startFileLoad does not load are passed over.
        for (Iterator it = messages.iterator(); it.hasNext(); ) {
            MessageObject messageObject = (MessageObject) it.next();
            org.telegram.tgnet.d0_2 file = getDownloadableFile(messageObject);
            startFileLoad(file);
            File f = b1().getPathToMessage(messageObject.messageOwner);
            // Only i1_2 files get an observer, matching the type that startFileLoad loads. Each
            // walk also calls startFileLoad again for earlier files already on disk.
            if (f != null && !f.exists() && file instanceof org.telegram.tgnet.i1_2) {
                String fileName = FileLoader.getAttachFileName(file);
                MediaController.getInstance().addLoadingFileObserver(fileName, this);
                break;
            }
        }
    }

    /**
     * Clears download_running and cancels loading of every c4_2 or i1_2 file in messages. Other
     * results of getDownloadableFile are skipped.
     */
    private void stopDownloads() {
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("download_running", false);
        edit.commit();
        for (int i = 0; i < messages.size(); i++) {
            MessageObject messageObject = (MessageObject) messages.get(i);
            if (messageObject != null) {
                org.telegram.tgnet.d0_2 file = getDownloadableFile(messageObject);
                if (file instanceof org.telegram.tgnet.c4_2) {
                    FileLoader.getInstance(accountId).cancelLoadFile((org.telegram.tgnet.c4_2) file);
                } else if (file instanceof org.telegram.tgnet.i1_2) {
                    FileLoader.getInstance(accountId).cancelLoadFile((org.telegram.tgnet.i1_2) file);
                }
            }
        }
    }

    /**
     * Only i1_2 objects are passed to loadFile; any other type is ignored.
     */
    private void startFileLoad(org.telegram.tgnet.d0_2 file) {
        if (file instanceof org.telegram.tgnet.i1_2) {
            FileLoader.getInstance(accountId).loadFile((org.telegram.tgnet.i1_2) file, Boolean.TRUE, 0, 0);
        }
    }

    @Override
    public void onProgressDownload(String fileName, float progress) {

    }

    @Override
    public void onProgressDownload(String fileName, long downloadSize, long totalSize) {

    }

    @Override
    public void onProgressUpload(String fileName, float progress, boolean isEncrypted) {

    }

    @Override
    public void onProgressUpload(String fileName, long uploadSize, long totalSize, boolean isEncrypted) {

    }

    @Override
    public void onFailedDownload(String fileName) {

    }

    @Override
    public void onFailedDownload(String fileName, boolean canceled) {

    }

    /**
     * The file name is not checked; any success restarts the walk from the head of messages.
     */
    @Override
    public void onSuccessDownload(String fileName) {
        startDownloads(messages);
    }

    @Override
    public boolean e0() {
        return false;
    }

    @Override
    public boolean j0() {
        return false;
    }

    @Override
    public int m0(int index) {
        return 0;
    }

    @Override
    public boolean n0() {
        return false;
    }

    @Override
    public boolean o0() {
        return false;
    }

    @Override
    public void u0(int index) {

    }

    @Override
    public boolean x0() {
        return false;
    }

    @Override
    public boolean z0(int mediaType) {
        return false;
    }

    @Override
    public boolean g0(jv0 chatActivityEnterView, ArrayList messages, CharSequence caption, boolean notify, eu3 scheduleDate) {
        return false;
    }

    @Override
    public void z(int what, VideoEditedInfo info) {

    }

    @Override
    public void q() {

    }

    @Override
    public void i(CharSequence text) {

    }

    @Override
    public int k0(Object currentAccount) {
        return 0;
    }

    @Override
    public MessageObject p0() {
        return null;
    }

    @Override
    public ArrayList s() {
        return null;
    }

    /**
     * Set by X1 and cleared by b2 after its one adapter refresh.
     */
    private boolean resumed = false;

    /**
     * Reads download_running and registers the account observers that V1 removes. After super.U1,
     * it marks a reload pending, records loadGeneration, and starts the queue read with w as the
     * load tag that processNotification matches in args[10].
     */
    @Override
    public boolean U1() {
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
        downloadRunning = prefs.getBoolean("download_running", false);
        firstLoadId = 0;
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.messagesDidLoad);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.closeChats);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.removeAllMessagesFromDialog);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.fileNewChunkAvailable);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.didCreatedNewDeleteTask);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.updateMessageMedia);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.didUpdateMessagesViews);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.chatInfoCantLoad);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.emojiLoaded);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.replaceMessagesObjects);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.replyMessagesDidLoad);
        // themeProvider is created before the supportsThemeChange check. needSetDayNightTheme is
        // registered on the global instance only when that check passes.
        themeProvider = new ThemeProvider(this);

        if (themeProvider.supportsThemeChange()) {
            NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.needSetDayNightTheme);
        }

        // Below API 23 the media observer is started here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MediaController.getInstance().startMediaObserver();
        }

        super.U1();

        needsReload = true;
        loadRequests.add(loadGeneration);

        loadQueueAsync(w);

        return true;
    }

    /**
     * Undoes the effects of U1 and L0: removes observers, posts openedChatChanged on tablets,
     * removes the resize adjustment, closes attachAlert, unlocks orientation, clears the window
     * flag and releases the animation token.
     */
    @Override
    public void V1() {
        super.V1();
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.messagesDidLoad);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.closeChats);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.messagesDeleted);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.removeAllMessagesFromDialog);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.fileNewChunkAvailable);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.didCreatedNewDeleteTask);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.updateMessageMedia);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.didUpdateMessagesViews);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.chatInfoCantLoad);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.emojiLoaded);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.replaceMessagesObjects);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.replyMessagesDidLoad);
        if (AndroidUtilities.isTablet()) {
            NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.openedChatChanged, dialogId, true);
        }
        AndroidUtilities.removeAdjustResize(p1(), w);
        if (attachAlert != null) {
            attachAlert.x4();
        }
        AndroidUtilities.unlockOrientation(p1());
        // The window is shared with the screens that follow, so L0's FLAG_SECURE goes with this one.
        p1().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        m1().onAnimationFinish(animationToken);
    }

    /**
     * Marks resumed for the next b2 and passes 0 to n1().setOpenedDialogId, whereas b2 passes
     * dialogId to NotificationsController.setOpenedDialogId. It then saves a draft for dialogId
     * and cancels typing there.
     */
    @Override
    public void X1() {
        super.X1();
        if (attachAlert != null) {
            attachAlert.z4();
        }
        resumed = true;
        n1().setOpenedDialogId(0, 0);
        CharSequence[] message = new CharSequence[]{null};
        ArrayList<org.telegram.tgnet.e3_2> entities = i1().getEntities(message, false);
        i1().saveDraft(dialogId, 0, message[0], entities, null, false);

        j1().cancelTyping(0, dialogId, 0);
    }

    /**
     * Only a backward transition releases the animation token here; V1 also releases it.
     */
    @Override
    public void d2(boolean backward, boolean canceled) {
        if (backward) {
            m1().onAnimationFinish(animationToken);
        }
    }

    /**
     * Generation numbers recorded when loads are requested. resetList, removeAllMessagesFromDialog
     * and scrollToMessage clear it before adding new ones.
     */
    private final ArrayList loadRequests = new ArrayList<>();

    /**
     * Builds a new list of a8 theme descriptions on every call, each pairing q, s, listView, or
     * listView cells of a named class with a color key.
     */
    @Override
    public ArrayList u1() {
        ArrayList<org.telegram.ui.ActionBar.a8> descriptions = new ArrayList<>();

        descriptions.add(new org.telegram.ui.ActionBar.a8(q, 0, null, null, null, null, "chat_wallpaper"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(s, a8.q, null, null, null, null, "actionBarDefault"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.F, null, null, null, null, "actionBarDefault"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(s, a8.w, null, null, null, null, "actionBarDefaultIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(s, a8.y, null, null, null, null, "actionBarDefaultSelector"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(s, a8.V, null, null, null, null, "actionBarDefaultSubmenuBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(s, a8.U, null, null, null, null, "actionBarDefaultSubmenuItem"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(s, a8.U | a8.t, null, null, null, null, "actionBarDefaultSubmenuItemIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(s, a8.q, null, null, null, null, "actionBarDefault"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.F, null, null, null, null, "actionBarDefault"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(s, a8.w, null, null, null, null, "actionBarDefaultIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(s, a8.y, null, null, null, null, "actionBarDefaultSelector"));

        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, k7_2.s0, null, "avatar_text"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_backgroundRed"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_backgroundOrange"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_backgroundViolet"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_backgroundGreen"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_backgroundCyan"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_backgroundBlue"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_backgroundPink"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_nameInMessageRed"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_nameInMessageOrange"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_nameInMessageViolet"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_nameInMessageGreen"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_nameInMessageCyan"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_nameInMessageBlue"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "avatar_nameInMessagePink"));

        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.P2, k7_2.T2}, null, "chat_inBubble"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.Q2, k7_2.U2}, null, "chat_inBubbleSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, k7_2.P2.o(), null, "chat_inBubbleShadow"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, k7_2.T2.o(), null, "chat_inBubbleShadow"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, k7_2.R2.o(), null, "chat_outBubbleShadow"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, k7_2.V2.o(), null, "chat_outBubbleShadow"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.R2, k7_2.V2}, null, "chat_outBubble"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.R2, k7_2.V2}, null, "chat_outBubbleGradient"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.R2, k7_2.V2}, null, "chat_outBubbleGradient2"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.R2, k7_2.V2}, null, "chat_outBubbleGradient3"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.S2, k7_2.W2}, null, "chat_outBubbleSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.s, new Class[]{y0_2.class}, k7_2.c2, null, null, "chat_serviceText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.r, new Class[]{y0_2.class}, k7_2.c2, null, null, "chat_serviceLink"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.X3, k7_2.T3, k7_2.Y3, k7_2.W3, k7_2.V3, k7_2.c4}, null, "chat_serviceIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class, y0_2.class}, null, null, null, "chat_serviceBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class, y0_2.class}, null, null, null, "chat_serviceBackgroundSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_messageTextIn"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_messageTextOut"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.r, new Class[]{s2_2.class}, null, null, null, "chat_messageLinkIn", null));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.r, new Class[]{s2_2.class}, null, null, null, "chat_messageLinkOut", null));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.a3}, null, "chat_outSentCheck"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.b3}, null, "chat_outSentCheckSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.c3, k7_2.e3}, null, "chat_outSentCheckRead"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.d3, k7_2.f3}, null, "chat_outSentCheckReadSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.h3, k7_2.i3}, null, "chat_mediaSentCheck"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.k3, k7_2.j3, k7_2.l3, k7_2.m3, k7_2.A3}, null, "chat_serviceText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.q3, k7_2.u3, k7_2.y3}, null, "chat_outViews"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.r3, k7_2.v3, k7_2.z3}, null, "chat_outViewsSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.o3, k7_2.s3, k7_2.w3}, null, "chat_inViews"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.p3, k7_2.t3, k7_2.x3}, null, "chat_inViewsSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.C3, k7_2.D3, k7_2.B3}, null, "chat_mediaViews"));

        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.G3}, null, "chat_outMenu"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.H3}, null, "chat_outMenuSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.E3}, null, "chat_inMenu"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.F3}, null, "chat_inMenuSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.I3}, null, "chat_mediaMenu"));

        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.K3}, null, "chat_outInstant"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.J3, k7_2.b4, k7_2.d4}, null, "chat_inInstant"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, k7_2.i4, null, "chat_outInstant"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, k7_2.j4, null, "chat_outInstantSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, k7_2.g4, null, "chat_inInstant"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, k7_2.h4, null, "chat_inInstantSelected"));

        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.o4}, null, "chat_outUpCall"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.p4}, null, "chat_inUpCall"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.q4}, null, "chat_inDownCall"));

        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, k7_2.O1, null, null, "chat_sentError"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.L3}, null, "chat_sentErrorIcon"));

        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, k7_2.r2, null, null, "chat_previewDurationText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, k7_2.s2, null, null, "chat_previewGameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inPreviewInstantText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outPreviewInstantText"));

        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, k7_2.H1, null, null, "chat_secretTimeText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_stickerNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, k7_2.y2, null, null, "chat_botButtonText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inForwardedNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outForwardedNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inViaBotNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outViaBotNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_stickerViaBotNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inReplyLine"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outReplyLine"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_stickerReplyLine"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inReplyNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outReplyNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_stickerReplyNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inReplyMessageText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outReplyMessageText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inReplyMediaMessageText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outReplyMediaMessageText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inReplyMediaMessageSelectedText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outReplyMediaMessageSelectedText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_stickerReplyMessageText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inPreviewLine"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outPreviewLine"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inSiteNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outSiteNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inContactNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outContactNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inContactPhoneText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outContactPhoneText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_mediaProgress"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioProgress"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioProgress"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioSelectedProgress"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioSelectedProgress"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_mediaTimeText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inTimeText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outTimeText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inTimeSelectedText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outTimeSelectedText"));

        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioPerfomerText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioPerfomerText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioTitleText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioTitleText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioDurationText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioDurationText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioDurationSelectedText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioDurationSelectedText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioSeekbar"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioSeekbar"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioSeekbarSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioSeekbarSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioSeekbarFill"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inAudioCacheSeekbar"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioSeekbarFill"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outAudioCacheSeekbar"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inVoiceSeekbar"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outVoiceSeekbar"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inVoiceSeekbarSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outVoiceSeekbarSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inVoiceSeekbarFill"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outVoiceSeekbarFill"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inFileProgress"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outFileProgress"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inFileProgressSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outFileProgressSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inFileNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outFileNameText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inFileInfoText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outFileInfoText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inFileInfoSelectedText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outFileInfoSelectedText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inFileBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outFileBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inFileBackgroundSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outFileBackgroundSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inVenueInfoText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outVenueInfoText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inVenueInfoSelectedText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outVenueInfoSelectedText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_mediaInfoText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, k7_2.I1, null, null, "chat_linkSelectBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, k7_2.K1, null, null, "chat_textSelectBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outLoader"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outMediaIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outLoaderSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_outMediaIconSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inLoader"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inMediaIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inLoaderSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inMediaIconSelected"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.v, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.v4[0]}, null, "chat_inContactBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.v4[0]}, null, "chat_inContactIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.v, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.v4[1]}, null, "chat_outContactBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.v4[1]}, null, "chat_outContactIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, null, null, "chat_inLocationBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.u4[0]}, null, "chat_inLocationIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, 0, new Class[]{s2_2.class}, null, new Drawable[]{k7_2.u4[1]}, null, "chat_outLocationIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.H, new Class[]{t2_2.class}, new String[]{"backgroundLayout"}, null, null, null, "chat_unreadMessagesStartBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.t, new Class[]{t2_2.class}, new String[]{"imageView"}, null, null, null, "chat_unreadMessagesStartArrowIcon"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.s, new Class[]{t2_2.class}, new String[]{"textView"}, null, null, null, "chat_unreadMessagesStartText"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.T, new Class[]{d1_2.class}, new String[]{"textView"}, null, null, null, "chat_serviceBackground"));
        descriptions.add(new org.telegram.ui.ActionBar.a8(listView, a8.B, new Class[]{d1_2.class}, new String[]{"textView"}, null, null, null, "chat_serviceText"));

        return descriptions;
    }

    /**
     * Adds the message to its slot when absent and removes it when present, making the same change
     * in copyableSelection for type 0 or captioned messages. The maps update even when s.H() is
     * false. When it is true, emptying both slots calls s.G(); otherwise Copy visibility is
     * recomputed. Example: a text message plus an uncaptioned photo keep Copy visible, because one
     * copyable entry remains.
     */
    private void toggleSelection(MessageObject messageObject) {
        // Slot 0 for messages of dialogId and slot 1 for any other dialog, matching messagesById.
        int type = messageObject.getDialogId() == dialogId ? 0 : 1;
        if (selectedMessages[type].containsKey(messageObject.getId())) {
            selectedMessages[type].remove(messageObject.getId());
            if (messageObject.type == 0 || messageObject.caption != null) {
                copyableSelection[type].remove(messageObject.getId());
            }
        } else {
            selectedMessages[type].put(messageObject.getId(), messageObject);
            if (messageObject.type == 0 || messageObject.caption != null) {
                copyableSelection[type].put(messageObject.getId(), messageObject);
            }
        }
        if (!s.H()) {
            return;
        }
        if (selectedMessages[0].isEmpty() && selectedMessages[1].isEmpty()) {
            s.G();
        } else {
            FrameLayout copyButton = s.y().q(CHAT_ACTION_MESSAGE_COPY);
            copyButton.getVisibility();
            if (copyableSelection[0].size() + copyableSelection[1].size() != 0) {
                copyButton.setVisibility(View.VISIBLE);
            } else {
                copyButton.setVisibility(View.GONE);
            }

            copyButton.getVisibility();

            s.y().q(CHAT_ACTION_DELETE);

            // A non-zero selectedCount hides Copy whatever the check above decided.
            if (selectedCount != 0) copyButton.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the total across both slots, animated, for example 2 + 1 = 3. With both slots empty it
     * leaves the count as it is.
     */
    private void updateSelectionCount() {
        if (!s.H()) return;
        if (!selectedMessages[0].isEmpty() || !selectedMessages[1].isEmpty()) {
            selectedCountView.d(selectedMessages[0].size() + selectedMessages[1].size(), true);
        }
    }

    /**
     * For each visible s2_2, passes f5 the visible slice and position of that cell. viewTop is how
     * far the cell sits above the list top, and the height is clipped to the list height. Example:
     * top -30, cell height 500, list height 400 give viewTop 30 and viewBottom 430, so the height
     * passed is 400. The vertical position adds the measured height of s and subtracts
     * contentLayout's background translation.
     */
    final void updateCellsLayout() {
        if (listView == null) return;
        int count = listView.getChildCount();
        int currentH = listView.getMeasuredHeight();
        for (int a = 0; a < count; a++) {
            View view = listView.getChildAt(a);
            if (view instanceof s2_2) {
                s2_2 cell = (s2_2) view;
                int top = cell.getTop();
                int viewTop = top >= 0 ? 0 : -top;
                int viewBottom = cell.getMeasuredHeight();
                if (viewBottom > currentH) {
                    viewBottom = viewTop + currentH;
                }
                // The height passed on is getHeightWithKeyboard minus 48dp minus the list's top.
                int keyboardH = contentLayout.getHeightWithKeyboard() - AndroidUtilities.dp(48) - listView.getTop();
                cell.f5(viewTop, viewBottom - viewTop, keyboardH, 0, view.getY() + s.getMeasuredHeight() - contentLayout.getBackgroundTranslationY(), contentLayout.getMeasuredWidth(), contentLayout.getBackgroundSizeY(), blurTopPadding, blurBottomPadding);
            }
        }
    }

    /**
     * Re-binds every visible row. While s.H() holds, selected s2_2 cells get the
     * chat_selectedBackground color and the others none; outside that mode every background is
     * cleared. It also reapplies the highlight for highlightId and the last search query. y0_2
     * rows are rebound to their own message.
     */
    final void refreshSelectionState() {
        if (listView == null) return;
        int count = listView.getChildCount();
        for (int a = 0; a < count; a++) {
            View view = listView.getChildAt(a);
            if (view instanceof s2_2) {
                s2_2 messageCell = (s2_2) view;
                int selected = 0;
                boolean useSelection = false;
                if (s.H()) {
                    MessageObject messageObject = messageCell.getMessageObject();
                    int type = messageObject.getDialogId() == dialogId ? 0 : 1;
                    if (selectedMessages[type].containsKey(messageObject.getId())) {
                        selected = 1;
                        view.setBackgroundColor(k7_2.E1("chat_selectedBackground"));
                    } else {
                        view.setBackgroundDrawable(null);
                    }
                    useSelection = true;
                } else {
                    view.setBackgroundDrawable(null);
                }
                // c5 rebinds the cell with its current message and group. U4 receives whether
                // selection mode is off and whether this cell is selected.
                messageCell.c5(messageCell.getMessageObject(), messageCell.getCurrentMessagesGroup(), messageCell.o4(), messageCell.p4());
                messageCell.U4(!useSelection, useSelection && selected != 0);
                boolean highlight = highlightId != Integer.MAX_VALUE && messageCell.getMessageObject() != null && messageCell.getMessageObject().getId() == highlightId;
                messageCell.setHighlighted(highlight);
                if (i1().getLastSearchQuery() == null) {
                    messageCell.setHighlightedText(null);
                } else {
                    messageCell.setHighlightedText(i1().getLastSearchQuery());
                }
            } else if (view instanceof y0_2) {
                y0_2 messageCell = (y0_2) view;
                messageCell.setMessageObject(messageCell.getMessageObject());
            }
        }
    }

    /**
     * Finds where a photo sits on screen. An s2_2 cell matches by message id; a y0_2 cell matches
     * by id or, when no message is given, by a thumb whose location b and c equal those of
     * photoSize. The returned place carries the window coordinates, listView, the image, its
     * bitmap and its corner radius; the result is null when no visible row matches.
     */
    @Override
    public PhotoViewer.n2_2 v(MessageObject messageObject, u1_2 photoSize, int count, boolean onlyPhoto) {
        int childCount = listView.getChildCount();
        for (int a = 0; a < childCount; a++) {
            ImageReceiver imageReceiver = null;
            View view = listView.getChildAt(a);
            if (view instanceof s2_2) {
                if (messageObject != null) {
                    s2_2 cell = (s2_2) view;
                    MessageObject message = cell.getMessageObject();
                    if (message != null && message.getId() == messageObject.getId()) {
                        imageReceiver = cell.getPhotoImage();
                    }
                }
            } else if (view instanceof y0_2) {
                y0_2 cell = (y0_2) view;
                MessageObject message = cell.getMessageObject();
                if (message != null) {
                    if (messageObject != null) {
                        if (message.getId() == messageObject.getId()) {
                            imageReceiver = cell.getPhotoImage();
                        }
                    } else if (photoSize != null && message.photoThumbs != null) {
                        for (int b = 0; b < message.photoThumbs.size(); b++) {
                            u1_2 location = message.photoThumbs.get(b).b;
                            if (location.b == photoSize.b && location.c == photoSize.c) {
                                imageReceiver = cell.getPhotoImage();
                                break;
                            }
                        }
                    }
                }
            }
            if (imageReceiver != null) {
                int[] coords = new int[2];
                view.getLocationInWindow(coords);
                PhotoViewer.n2_2 place = new PhotoViewer.n2_2();
                place.b = coords[0];
                // Below API 21 the status bar height is subtracted from the window y.
                place.c = coords[1] - (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? AndroidUtilities.statusBarHeight : 0);
                place.d = listView;
                place.a = imageReceiver;
                place.e = imageReceiver.getBitmapSafe();
                place.h = imageReceiver.getRoundRadius();
                return place;
            }
        }
        return null;
    }

    @Override
    public ImageReceiver.BitmapHolder w(MessageObject messageObject, u1_2 photoSize, int count) {
        return null;
    }

    /**
     * Every id goes to processNotification; the account argument is not used.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        processNotification(id, args);
    }

    /**
     * Handles each observed id. messagesDidLoad, emojiLoaded, removeAllMessagesFromDialog,
     * replaceMessagesObjects and unhandled ids return on their own paths. The remaining branches
     * update state and fall through to refreshSelectionState unless they found nothing to change.
     */
    public void processNotification(int id, Object... args) {
        if (id == NotificationCenter.messagesDidLoad) {

            // Only batches tagged with w pass: U1 calls loadQueueAsync(w), which puts that value
            // at args[10].
            if ((Integer) args[10] != w) return;

            loadingFlags[0] = true;
            loadingFlags[1] = true;
            ArrayList<MessageObject> loadedList = (ArrayList<MessageObject>) args[2];
            int load = (Integer) args[8];

            // Only the first batch after a reset clears; later batches add to what is already
            // there.
            if (reloadPending) {
                messageIndexMap.clear();
                pendingMessageIds.clear();
                loadedMessages.clear();
                messages.clear();
                dateGroups.clear();
                for (int i = 0; i < 2; i++) {
                    minMessageIds[i] = Integer.MAX_VALUE;
                    maxMessageIds[i] = Integer.MIN_VALUE;
                    maxDates[i] = Integer.MIN_VALUE;
                    minDates[i] = 0;
                }
                reloadPending = false;
            }

            HashMap<Long, ArrayList<MessageObject>> dialogMessages = new HashMap<>();

            for (int oi = 0; oi < loadedList.size(); oi++) {
                MessageObject msg = loadedList.get(oi);
                if (!dialogMessages.containsKey(msg.getDialogId())) {
                    dialogMessages.put(msg.getDialogId(), new ArrayList<>());
                }
                ArrayList<MessageObject> dialogList = dialogMessages.get(msg.getDialogId());
                dialogList.add(msg);
                messageIndexMap.put(msg, oi);
                // messagesById uses the same 0/1 split as the selection maps.
                messagesById[msg.getDialogId() == dialogId ? 0 : 1].put(msg.getId(), msg);

                if (msg.getId() > 0) {
                    minMessageIds[1] = Math.min(msg.getId(), minMessageIds[1]);
                    maxMessageIds[1] = Math.max(msg.getId(), maxMessageIds[1]);
                }
                // Zero dates are left out of the bounds. Example: dates 500 then 300 give a
                // maximum of 500 and a minimum of 300.
                if (msg.messageOwner.d != 0) {
                    maxDates[1] = Math.max(maxDates[1], msg.messageOwner.d);
                    if (minDates[1] == 0 || msg.messageOwner.d < minDates[1]) {
                        minDates[1] = msg.messageOwner.d;
                    }
                }

                ArrayList<MessageObject> dateGroup = (ArrayList<MessageObject>) dateGroups.get(msg.dateKey);
                if (dateGroup == null) {
                    dateGroup = new ArrayList<>();
                    dateGroups.put(msg.dateKey, dateGroup);
                    c3_2 dateMsg = new c3_2();
                    dateMsg.f = LocaleController.formatDateChat(msg.messageOwner.d);
                    // The marker's date is the message date floored to a multiple of 86400: 90000
                    // becomes 86400. Newest-first sorting therefore places each marker at or after
                    // the messages of its day.
                    dateMsg.d = msg.messageOwner.d - msg.messageOwner.d % 86400;
                    dateMsg.a = 0;
                    MessageObject dateObj = new MessageObject(accountId, dateMsg, false, false);
                    dateObj.type = 10;
                    dateObj.contentType = 1;
                    // For the batches this class posts, args[8] is 0, so markers are appended.
                    if (load == 1) {
                        messages.add(0, dateObj);
                    } else {
                        messages.add(dateObj);
                    }
                }
                dateGroup.add(msg);
                // Each message goes just before the last element. Starting empty, a marker M gives
                // [M], the message then gives [m1, M], and a second same-day message gives [m1,
                // m2, M]. The sort below settles the final order.
                messages.add(messages.size() - 1, msg);
            }

            // Reply loading is requested once per dialog present in the batch.
            for (Long key : dialogMessages.keySet()) {
                i1().loadReplyMessagesForMessages(dialogMessages.get(key), key, false, 0, null);
            }

            if (firstLoad) {
                firstLoad = false;
            }

            // The finishing branch hides the spinner either way. An empty result keeps emptyView
            // attached; a non-empty one is sorted, redrawn and scrolled.
            if (loadedIds.size() == loadedMessages.size()) {
                if (progressContainer != null) {
                    progressContainer.setVisibility(View.INVISIBLE);
                }
                if (messages.isEmpty()) {
                    loadingFlags[0] = true;
                    loadingFlags[1] = true;
                    listView.setEmptyView(emptyView);
                    refreshSelectionState();
                } else {
                    loadingFlags[0] = true;
                    loadingFlags[1] = true;
                    // compareByDate orders the list newest first before the adapter redraws.
                    Collections.sort((ArrayList<MessageObject>) messages, (x, y) -> compareByDate(x, y));
                    adapter.notifyDataSetChanged();
                    listView.setEmptyView(emptyView);
                    listView.setEmptyView(null);
                    scrollToBottom();
                }
            } else {
                listView.setEmptyView(emptyView);
                if (progressContainer != null) {
                    progressContainer.setVisibility(View.INVISIBLE);
                }
            }
            return;
        } else if (id == NotificationCenter.emojiLoaded) {
            if (listView != null) {
                listView.O2();
            }
            if (replyNameView != null) {
                replyNameView.invalidate();
            }
            if (panelMessageView != null) {
                panelMessageView.invalidate();
            }
            return;
        } else if (id == NotificationCenter.removeAllMessagesFromDialog) {
            // args[0] is the dialog id and args[1] says whether to reload; other dialogs are
            // ignored. A matching dialog loses all entries, bounds and selections, and s.G() runs.
            long did = (Long) args[0];
            if (dialogId == did) {
                messages.clear();

                loadRequests.clear();
                dateGroups.clear();
                for (int a = 1; a >= 0; a--) {
                    messagesById[a].clear();
                    minMessageIds[a] = Integer.MAX_VALUE;
                    maxMessageIds[a] = Integer.MIN_VALUE;
                    maxDates[a] = Integer.MIN_VALUE;
                    minDates[a] = 0;
                    selectedMessages[a].clear();
                    copyableSelection[a].clear();
                }
                selectedCount = 0;
                s.G();

                if (lastMessage != null) lastMessage = null;

                // With reload set, the same flags as resetList are raised so the next batch starts
                // fresh. Without it, the spinner hides and the empty view comes back.
                boolean reload = (Boolean) args[1];
                if (reload) {
                    if (adapter != null) {
                        progressContainer.setVisibility(adapter.loadingRow == -1 ? View.VISIBLE : View.GONE);
                        listView.setEmptyView(null);
                    }
                    for (int a = 0; a < 2; a++) {
                        loadingFlags[a] = false;
                        hasMoreFlags[a] = true;
                    }
                    firstLoad = true;
                    reloadPending = true;
                    needsReload = true;
                    firstLoadId = 0;
                    loadRequests.add(loadGeneration);

                } else if (progressContainer != null) {
                    progressContainer.setVisibility(View.INVISIBLE);
                    listView.setEmptyView(emptyView);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        } else if (id == NotificationCenter.didCreatedNewDeleteTask) {

            // args[0] maps a key to message ids. Each slot-0 message found gets messageOwner.T set
            // to that key, and only such a change falls through to refreshSelectionState.
            SparseArray<ArrayList<Integer>> mids = (SparseArray<ArrayList<Integer>>) args[0];

            boolean changed = false;

            for (int a = 0; a < mids.size(); a++) {
                int key = mids.keyAt(a);

                ArrayList<Integer> messages = mids.get(key);
                for (Integer mid : messages) {
                    MessageObject msg = (MessageObject) messagesById[0].get(mid);
                    if (msg != null) {
                        msg.messageOwner.T = key;
                        changed = true;
                    }
                }
            }

            if (!changed) {
                return;
            }
        } else if (id == NotificationCenter.updateMessageMedia) {
            // The stored slot-0 object keeps its identity, takes the new media and path N, and
            // regenerates its thumbs.
            MessageObject message = (MessageObject) args[0];
            MessageObject existMessage = (MessageObject) messagesById[0].get(message.getId());
            if (existMessage != null) {
                existMessage.messageOwner.i = message.messageOwner.i;
                existMessage.messageOwner.N = message.messageOwner.N;
                existMessage.generateThumbs(false);
            }
        } else if (id == NotificationCenter.replaceMessagesObjects) {
            // Accepts dialogId (slot 0) and linkedDialogId (slot 1). A replacement of type 0 or
            // more takes the old object's place in messagesById, messages and its day group,
            // keeping the old reply object and local file state (N, attachPathExists,
            // mediaExists). A negative type removes the old object.
            long did = (Long) args[0];
            if (did != dialogId && did != linkedDialogId) {
                return;
            }
            boolean mediaChanged = false;
            boolean editedOnly = false;

            ArrayList<MessageObject> messages = (ArrayList<MessageObject>) args[1];
            int index = did == dialogId ? 0 : 1;
            for (MessageObject msg : messages) {
                MessageObject old = (MessageObject) messagesById[index].get(msg.getId());

                // The highlighted reference follows the replacement, so it keeps pointing at the
                // object in the list.
                if (highlightedMessage != null && highlightedMessage.getId() == msg.getId()) {
                    highlightedMessage = msg;
                }

                if (old != null) {
                    if (msg.type >= 0) {
                        if (!mediaChanged && msg.messageOwner.i instanceof u50) {
                            mediaChanged = true;
                        }
                        if (old.replyMessageObject != null) {
                            msg.replyMessageObject = old.replyMessageObject;
                            if (msg.messageOwner.e instanceof e20) {
                                msg.generateGameMessageText(null);
                            }
                        }
                        msg.messageOwner.N = old.messageOwner.N;
                        msg.attachPathExists = old.attachPathExists;
                        msg.mediaExists = old.mediaExists;
                        messagesById[index].put(old.getId(), msg);
                    } else {
                        messagesById[index].remove(old.getId());
                    }
                    int idx = this.messages.indexOf(old);
                    if (idx >= 0) {
                        ArrayList<MessageObject> dayArr = (ArrayList<MessageObject>) dateGroups.get(old.dateKey);
                        int arrIdx = dayArr != null ? dayArr.indexOf(old) : -1;
                        if (msg.type >= 0) {
                            this.messages.set(idx, msg);
                            if (adapter != null) {
                                // Example: with messagesStartRow 0, 10 entries and the old object
                                // at index 2, row 7 is redrawn.
                                adapter.notifyItemChanged(adapter.messagesStartRow + this.messages.size() - idx - 1);
                            }
                            if (arrIdx >= 0) {
                                dayArr.set(arrIdx, msg);
                            }
                        } else {
                            this.messages.remove(idx);
                            if (adapter != null) {
                                adapter.notifyItemRemoved(adapter.messagesStartRow + this.messages.size() - idx - 1);
                            }
                            if (arrIdx >= 0) {
                                dayArr.remove(arrIdx);
                                if (dayArr.isEmpty()) {
                                    dateGroups.remove(old.dateKey);
                                    this.messages.remove(idx);
                                    adapter.notifyItemRemoved(adapter.messagesStartRow + this.messages.size());
                                }
                            }
                        }
                        editedOnly = true;
                    }
                }
            }
            // Scrolls only when every handled replacement was a tracked message, at least one
            // carried u50 media, and layoutManager.findLastVisibleItemPosition() is at the end of the list.
            if (editedOnly && layoutManager != null && mediaChanged && layoutManager.findLastVisibleItemPosition() >= this.messages.size() - 1) {
                scrollToBottom();
            }
            return;
        } else if (id == NotificationCenter.replyMessagesDidLoad) {
            // A matching dialog falls through to refreshSelectionState; other dialogs return.
            long did = (Long) args[0];
            if (did != dialogId) {
                return;
            }
        } else if (id == NotificationCenter.didUpdateMessagesViews) {
            // Only view counts for dialogId are read, and they only rise: a stored 10 with a
            // reported 8 stays 10. The list refreshes only when one count went up.
            LongSparseArray viewsByPeers = (LongSparseArray) args[0];
            if (viewsByPeers == null) {
                return;
            }
            SparseIntArray viewsArr = (SparseIntArray) viewsByPeers.get(dialogId);
            if (viewsArr == null) {
                return;
            }
            boolean updated = false;
            for (int a = 0; a < viewsArr.size(); a++) {
                int messageId = viewsArr.keyAt(a);
                MessageObject object = (MessageObject) messagesById[0].get(messageId);
                if (object != null) {
                    int newValue = viewsArr.get(messageId);
                    if (newValue > object.messageOwner.r) {
                        object.messageOwner.r = newValue;
                        updated = true;
                    }
                }
            }
            if (!updated) {
                return;
            }
        } else {
            // Ids not handled above return without refreshing.
            return;
        }
        refreshSelectionState();
    }

    @Override
    public void t() {

    }

    /**
     * Saves filePath under "path" when it is set.
     */
    @Override
    public void t2(Bundle args) {
        if (filePath != null) {
            args.putString("path", filePath);
        }
    }


    /**
     * Rows before the last open URL a of bank entry i. The final row, whose index equals the list
     * size, copies the card number and shows a toast.
     */
    private void onCardItemClick(hj0 cardDetail, String card, DialogInterface dialogInterface, int i) {
        if (i < cardDetail.b.size()) {
            g_2.A(p1(), ((gb_2) cardDetail.b.get(i)).a, peerId == 0, false);
        } else {
            AndroidUtilities.addToClipboard(card);
            Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("CardNumberCopied", R.string.CardNumberCopied), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismiss failures are ignored. Nulling the slot stops the delayed showRequestDialog. Only an
     * hj0 response, with an activity present, shows the list: one row per bank entry b plus the
     * copy row, titled cardDetail.a. Any other response shows nothing.
     */
    private void showCardDialog(f3_2[] progressDialog, org.telegram.tgnet.d0_2 response, String card) {
        try {
            progressDialog[0].dismiss();
        } catch (Throwable ignore) {

        }
        progressDialog[0] = null;

        if (response instanceof hj0) {
            if (p1() == null) {
                return;
            }
            hj0 cardDetail = (hj0) response;

            g4_2.a_2 builder = new g4_2.a_2(p1(), false, themeProvider);
            ArrayList<CharSequence> bankItems = new ArrayList<>();
            for (int i = 0, N = cardDetail.b.size(); i < N; i++) {
                bankItems.add(((gb_2) cardDetail.b.get(i)).b);
            }
            bankItems.add(LocaleController.getString("CopyCardNumber", R.string.CopyCardNumber));
            builder.k(cardDetail.a);
            builder.h(bankItems.toArray(new CharSequence[0]), (dialog, which) -> onCardItemClick(cardDetail, card, dialog, which));
            N2(builder.a());
        }
    }

    /**
     * Moves the response to the UI thread before showCardDialog touches views; the error argument
     * is not read.
     */
    private void onCardResponse(f3_2[] progressDialog, String card, org.telegram.tgnet.d0_2 response, dr error) {
        AndroidUtilities.runOnUIThread(
                () -> showCardDialog(progressDialog, response, card)
        );
    }

    private void onCancelRequest(int reqId, DialogInterface dialog) {
        V0().cancelRequest(reqId, true);
    }

    /**
     * Skips showing when the response already arrived. Cancelling the dialog cancels the request
     * by reqId.
     */
    private void showRequestDialog(f3_2[] progressDialog, int reqId) {
        if (progressDialog[0] == null) {
            return;
        }
        progressDialog[0].setOnCancelListener(dialog -> onCancelRequest(reqId, dialog));
        N2(progressDialog[0]);
    }

    /**
     * When message mid from slot type is already in messages, scrolls to it and highlights it.
     * Otherwise asks loadMessages for a page around it.
     */
    final void scrollToMessage(int mid, int type) {
        MessageObject obj = (MessageObject) messagesById[type].get(mid);
        boolean query = obj == null || messages.indexOf(obj) == -1;
        if (!query) {
            highlightId = mid;

            // Example: a listView height of 900 and a row of 300 give yOffset 300, which places
            // the row near the middle.
            int yOffset = Math.max(0, (listView.getHeight() - obj.getApproximateHeight()) / 2);
            // The last element of messages goes to position 0. Any other uses messagesStartRow +
            // size - index - 1; for example, start 1, size 10 and index 4 give 6.
            if (messages.get(messages.size() - 1) == obj) {
                layoutManager.scrollToPositionWithOffset(0, -listView.getPaddingTop() - AndroidUtilities.dp(7) + yOffset);
            } else {
                layoutManager.scrollToPositionWithOffset(adapter.messagesStartRow + messages.size() - messages.indexOf(obj) - 1, -listView.getPaddingTop() - AndroidUtilities.dp(7) + yOffset);
            }
            refreshSelectionState();
            int count = listView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = listView.getChildAt(i);
                if (child instanceof s2_2) {
                    MessageObject messageObject = ((s2_2) child).getMessageObject();
                    if (messageObject != null && messageObject.getId() == obj.getId()) {
                        break;
                    }
                } else if (child instanceof y0_2) {
                    MessageObject messageObject = ((y0_2) child).getMessageObject();
                    if (messageObject != null && messageObject.getId() == obj.getId()) {
                        break;
                    }
                }
            }
        }
        // The query path clears loadRequests, drops the highlight, resets scrollOffset and records
        // mid in firstLoadId.
        if (query) {
            loadRequests.clear();
            highlightId = Integer.MAX_VALUE;
            scrollOffset = -10000;
            firstLoadId = mid;
            loadRequests.add(loadGeneration);

            // Asks for 30 messages on tablets and 20 otherwise. loadGeneration++ sends the current
            // value, then raises it by one.
            j1().loadMessages(dialogId, linkedDialogId, false, AndroidUtilities.isTablet() ? 30 : 20, firstLoadId, 0, true, 0, w, 3, 0, 0, 0, 0, loadGeneration++, false);

        }
    }
}
