package com.zenvavan.badge.dialog;

import android.content.Context;

/**
 * Round detail popup: MoreCoverContentDialog's title and content under the names the round screen
 * calls. Like there, the setters work only after show().
 */
public class RoundDetailDialog extends MoreCoverContentDialog {

    public RoundDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setTitle(String title) {
        setDialogTitleText(title);
    }

    public void setContent(String content) {
        setDialogContent(content);
    }
}
