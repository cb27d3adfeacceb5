/*
 * Screen for marking up a captured screenshot with up to three tags and turning it into a
 * submitted issue. setupViews loads the screenshot named by the "file_path" argument, builds an
 * ImageInfo draft for it, and registers for ExceptionReporter results and for the broadcasts
 * handled by ActionReceiver. Two events must both happen before submitIssue runs: onResult
 * delivering the Issue and ActionReceiver storing tagList, and whichever comes second triggers the
 * submit. Tags are created and edited in IssueEditFragment2, started with request code 100 for a
 * new tag and 200 for an edit, whose result comes back through onNavigate.
 */
package com.bugtags.library.feedback;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.base.BaseActivity2;
import com.bugtags.library.base.FragmentRequest;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.issue.ImageInfo;
import com.bugtags.library.issue.Issue;
import com.bugtags.library.issue.IssueMark;
import com.bugtags.library.issue.manager.ExceptionReporter;
import com.bugtags.library.issue.upload.SnapshotUploadTask;
import com.bugtags.library.issue.upload.UploadCallback;
import com.bugtags.library.issue.upload.UploadTask;
import com.bugtags.library.ui.tag.TagCloudListener;
import com.bugtags.library.ui.tag.TagCloudView;
import com.bugtags.library.ui.tag.TagView;
import com.bugtags.library.util.Logger;
import com.bugtags.library.util.Prefs;
import com.bugtags.library.util.ResultCallback;
import com.lanrevia.fanszone.R;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.util.ArrayList;

public class IssueEditFragment extends ProgressFragment implements
        ResultCallback,
        UploadCallback,
        TagCloudListener {

    /**
     * Screenshot path, taken only from the "file_path" argument; ExitDeleteListener deletes this
     * file.
     */
    String filePath;
    /**
     * 1 requests sensor portrait and 2 sensor landscape, and any other value leaves orientation
     * alone. It defaults to 1 when the key is missing but stays 0 when there are no arguments.
     */
    private int orientation;
    /**
     * Set in onResult; ActionReceiver checks it to choose between submitting now and waiting
     * behind the loading dialog.
     */
    Issue issue;
    /**
     * Image part of the issue: the file path comes from setupViews, the URL from a successful
     * snapshot upload, and the tags from the confirm broadcast.
     */
    ImageInfo issueDraft;
    private SnapshotUploadTask sendTask;
    private BroadcastReceiver actionReceiver;
    private ImageView screenshotView;

    TagCloudView tagCloud;
    private ImageView addTagButton;
    /**
     * Position of the last empty-area tap, kept until IssueEditFragment2 returns so the new tag is
     * placed there.
     */
    private Point touchPoint = new Point();
    /**
     * Obtained lazily in onNavigate and recycled in onDestroy; indexed by priority to pick a tag's
     * icon.
     */
    private TypedArray tagIcons;
    /**
     * Tag whose dialog was opened last; the edit result with request code 200 and the remove
     * button act on it.
     */
    TagView selectedTag;
    /**
     * Null until the user confirms with at least one tag; a non-null value tells onResult to
     * submit immediately.
     */
    ArrayList tagList;

    /**
     * Immersive sticky flags exist only from KitKat on, so older releases keep their system bars.
     * Reapplied in setupViews and after every navigation in onNavigate.
     */
    private void hideSystemUi() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ((BaseActivity2) getActivity()).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE
            );
        }
    }

    /**
     * Asks whether to discard the report. The positive button deletes the screenshot and leaves;
     * the negative button, back and outside touches cancel the dialog, which runs
     * startSendService. startUploadService starts as soon as the dialog shows.
     */
    final void showExitDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper((BaseActivity2) getActivity(), R.style.BtgAlertDialog)
        );

        AlertDialog dialog = dialogBuilder.setMessage(R.string.btg_exit_confirm)
                .setPositiveButton(R.string.btg_exit_confirm_button, new ExitDeleteListener(this))
                .setNegativeButton(R.string.btg_cancel, new ExitCancelListener(this))
                .setOnCancelListener(new ConfirmDialogCancelListener(this))
                .show();
        dialog.setCanceledOnTouchOutside(true);
        startUploadService();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.btg_fragment_report;
    }

    /**
     * Starts the service with start_type 3, hands the issue to ExceptionReporter and closes the
     * activity. issue must be non-null, which both callers check first.
     */
    final void submitIssue() {
        Intent sender = new Intent((BaseActivity2) getActivity(), BugtagsService.class);
        sender.putExtra("start_type", 3);
        ((BaseActivity2) getActivity()).startService(sender);

        ExceptionReporter.getInstance().submit(issue);
        ((BaseActivity2) getActivity()).finish();
    }

    @Override
    public final void onEmptyAreaClick(final int x, final int y) {
        // At most three tags; a fourth tap only shows a toast and moves nothing.
        if (tagCloud.getTags().size() >= 3) {
            helper.showToast(R.string.btg_too_many_tags);
        }
        else {
            touchPoint.x = x;
            touchPoint.y = y;

            int btnW = addTagButton.getWidth();
            int btnH = addTagButton.getHeight();
            // Centres the pin on the tap: for a 40x60 button tapped at (200, 300), the margins
            // become 180 and 270.
            int btnX = x - btnW / 2;
            int btnY = y - btnH / 2;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) addTagButton.getLayoutParams();
            lp.leftMargin = btnX;
            lp.topMargin = btnY;
            addTagButton.setLayoutParams(lp);

            addTagButton.setVisibility(View.VISIBLE);
            // Request code 100 marks a new tag; onNavigate reads it to place the tag at
            // touchPoint.
            helper.startFragment(IssueEditFragment2.class, null, false, 100);
        }
    }

    @Override
    protected final void setupViews(final ViewGroup v, final Bundle savedInstanceState) {
        if (arguments != null) {
            filePath = arguments.getString("file_path");
            orientation = arguments.getInt("ori", 1);
        }
        Logger.debug(this, "file path :" + filePath);
        Logger.debug(this, "ori :" + orientation);

        // 7 and 6 are the platform's sensor-portrait and sensor-landscape values, which keep the
        // screenshot's orientation while allowing either way up.
        switch (orientation) {
            case 1:
                ((BaseActivity2) getActivity()).setRequestedOrientation(7);
                break;
            case 2:
                ((BaseActivity2) getActivity()).setRequestedOrientation(6);
                break;
            default:
                break;
        }

        // Registered for the fragment's lifetime and unregistered in onDestroy.
        actionReceiver = new ActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Tracking.getConfirmAction());
        filter.addAction(Tracking.getCancelAction());
        ((BaseActivity2) getActivity()).registerReceiver(actionReceiver, filter);

        screenshotView = (ImageView) v.findViewById(R.id.capturedImage);
        tagCloud = (TagCloudView) v.findViewById(R.id.tagCloudView);
        addTagButton = (ImageView) v.findViewById(R.id.pinImage);

        if (filePath != null) {
            screenshotView.setImageURI(Uri.fromFile(new File(filePath)));
            ObjectAnimator va = ObjectAnimator.ofFloat(screenshotView, "alpha", 0.0f, 1.0f);
            va.setDuration(500L).setInterpolator(new OvershootInterpolator());
            va.start();

            issueDraft = new ImageInfo();
            issueDraft.setFilePath(filePath);

            // Registering here is what lets onResult receive the Issue; without a screenshot,
            // nothing is registered and the fragment navigates back.
            ExceptionReporter.getInstance().addCallback(this);
            tagCloud.setListener(this);
            hideSystemUi();
            // The welcome guide opens only while the flag in the UserInfo preferences is unset.
            // The flag is written before the guide starts, and a restored instance skips the check
            // entirely.
            if (savedInstanceState == null) {
                SharedPreferences sharedPrefs = ((BaseActivity2) getActivity()).getSharedPreferences("x-com.bugtags.library-UserInfo",
                        Context.MODE_PRIVATE);
                final String prefs_first = "x-com.bugtags.library-guide_shown";
                boolean first = sharedPrefs.getBoolean(prefs_first, false);
                if (!first) {
                    Prefs.edit(((BaseActivity2) getActivity())).putBoolean(prefs_first, true).commit();
                    helper.startFragment(WelcomeFragment.class, null, false, 0);
                }
            }
        }
        else {
            Logger.error(this, "file path null!");
            helper.showToast(R.string.btg_screenshot_missing);
            helper.navigateBack();
        }
    }

    /**
     * Only snapshot uploads matter here: the returned key becomes the URL of the draft image that
     * the issue holds through setImage.
     */
    @Override
    public final void onSuccess(final UploadTask task) {
        if (task instanceof SnapshotUploadTask) {
            SnapshotUploadTask snapshotTask = (SnapshotUploadTask) task;
            issueDraft.setUrl(snapshotTask.getKey());
            Logger.debug(this, "send succeed:" + snapshotTask.getKey());
        }
    }

    @Override
    public final void onFailure(final UploadTask task) {
    }

    /**
     * Offers edit, remove or cancel for a tapped tag. Edit reopens IssueEditFragment2 with request
     * code 200, and remove takes the tag out of the cloud. Any cancel starts the send service,
     * while showing the dialog starts the upload service.
     */
    @Override
    public final void onTagClick(final TagView tag) {
        selectedTag = tag;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper((BaseActivity2) getActivity(), R.style.BtgAlertDialog)
        );
        dialogBuilder.setTitle(R.string.btg_tag_dialog_title);
        dialogBuilder.setMessage(tag.getMark().getDescription())
                .setPositiveButton(R.string.btg_edit_tag, new TagDialogConfirmListener(this))
                .setNeutralButton(R.string.btg_remove_tag, new TagDialogRemoveListener(this))
                .setNegativeButton(R.string.btg_cancel, new TagDialogNegativeListener(this))
                .setOnCancelListener(new TagDialogCancelListener(this))
                .show()
                .setCanceledOnTouchOutside(true);
        startUploadService();
    }

    /**
     * Back never leaves directly; it opens the exit dialog and lets that dialog decide.
     */
    @Override
    public final boolean isBackAllowed() {
        showExitDialog();
        return false;
    }

    /**
     * The Issue arrives as args[0], and the loading dialog that ActionReceiver may have shown is
     * closed. If tags were already confirmed, the issue is submitted at once; otherwise the
     * snapshot upload starts, and the submit waits for the confirm broadcast.
     */
    @Override
    public final void onResult(final Object clazz, final Object... args) {
        if (clazz instanceof ExceptionReporter) {
            dismissLoadingDialog();
            issue = (Issue) args[0];
            issue.setImage(issueDraft);
            if (tagList != null) {
                if (issueDraft != null) {
                    issueDraft.setTags(tagList);
                }
                submitIssue();
            }
            else {
                sendTask = new SnapshotUploadTask(issue, issueDraft);
                sendTask.execute(this);
            }
        }
    }

    /**
     * Handles only IssueEditFragment2 results with result code 200, so a cancelled editor changes
     * nothing. The pin is hidden on every return.
     */
    @Override
    public final void onNavigate(final FragmentRequest request) {
        super.onNavigate(request);
        hideSystemUi();
        addTagButton.setVisibility(View.GONE);

        if (request != null && request.fragment instanceof IssueEditFragment2) {
            if (request.resultCode == 200) {
                Bundle bundle = request.arguments;
                if (request.requestCode == 100) {
                    int x = touchPoint.x;
                    int y = touchPoint.y;
                    if (tagIcons == null) {
                        tagIcons = getResources().obtainTypedArray(R.array.btg_priority_icons);
                    }
                    String des = bundle.getString("des");
                    // Type 1 selects the default tag drawable and any other value the other-type
                    // one. Priority indexes btg_priority_icons, so priority 2 takes the third
                    // entry, and a missing entry gives -1.
                    int type = bundle.getInt("type", 1);
                    int priority = bundle.getInt("priority", 1);
                    String assignee = bundle.getString("assignee");
                    IssueMark tag = tagCloud.addTag(x, y, des,
                            type == 1 ? R.drawable.btg_default_type_tag : R.drawable.btg_other_type_tag,
                            tagIcons.getResourceId(priority, -1))
                            .getMark();
                    // The mark gets the same values so they carry into the IssueMark list built on
                    // confirm.
                    tag.setPriority(priority);
                    tag.setDescription(des);
                    tag.setType(type);
                    tag.setAssignee(assignee);
                }
                else if (request.requestCode == 200) {
                    String des = bundle.getString("des");
                    int type = bundle.getInt("type", 1);
                    int priority = bundle.getInt("priority", 1);
                    String assignee = bundle.getString("assignee");
                    // selectedTag is null after a removal, and then the edit result is dropped.
                    if (selectedTag != null) {
                        selectedTag.setIcons(type == 1 ? R.drawable.btg_default_type_tag : R.drawable.btg_other_type_tag,
                                tagIcons.getResourceId(priority, -1));
                        selectedTag.setText(des);
                        selectedTag.getMark().setDescription(des)
                                .setType(type)
                                .setPriority(priority)
                                .setAssignee(assignee);
                    }
                }
            }
        }
    }


    /**
     * Releases the icon array, cancels a pending snapshot upload and drops the broadcast
     * registration made in setupViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (tagIcons != null) {
            tagIcons.recycle();
        }
        if (sendTask != null) {
            sendTask.cancel();
        }
        ((BaseActivity2) getActivity()).unregisterReceiver(actionReceiver);
    }

}
