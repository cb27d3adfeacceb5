/*
 * Base for the feedback fragments, adding a borderless loading dialog and two ways to start
 * BugtagsService. The service calls differ only in the start_type extra they send, 4 or 5.
 * Subclasses start these at points such as dialogs opening or closing and the fragment resuming or
 * pausing.
 */
package com.bugtags.library.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.base.BaseActivity2;
import com.bugtags.library.base.BaseFragment;
import com.lanrevia.fanszone.R;

public abstract class ProgressFragment extends BaseFragment {

    private Dialog loadingDialog;

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so only the latest one can be
     * closed through dismissLoadingDialog.
     */
    public final Dialog showLoadingDialog() {

        View loadingLayout = LayoutInflater.from(getActivity()).inflate(R.layout.btg_view_global_progress, null);
        TextView loadingText = (TextView) loadingLayout.findViewById(R.id.progress_name);
        loadingText.setVisibility(View.GONE);

        loadingDialog = new Dialog(getActivity(), R.style.btg_progress_dialog);
        loadingDialog.setContentView(loadingLayout);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();
        return loadingDialog;
    }

    public final void dismissLoadingDialog() {
        // Does nothing if no dialog was ever shown; the field keeps its reference after dismissal.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public final void startUploadService() {
        Intent uploader = new Intent(((BaseActivity2) getActivity()), BugtagsService.class);
        uploader.putExtra("start_type", 4);
        ((BaseActivity2) getActivity()).startService(uploader);
    }

    public final void startSendService() {
        Intent sender = new Intent(((BaseActivity2) getActivity()), BugtagsService.class);
        sender.putExtra("start_type", 5);
        ((BaseActivity2) getActivity()).startService(sender);
    }
}
