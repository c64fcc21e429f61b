/*
 * Shows FirstEnterAppNoticeDialog in a bare AppCompatActivity and checks the clickable spans in
 * its text. Each span must cover exactly its 《》 title and, when clicked, start an activity
 * carrying that page's URL and an index extra.
 */
package com.zenvavan.badge.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavan.badge.R;
import com.zenvavan.badge.network.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notice's two links sit at fixed offsets of first_enter_app_info: each covers its title and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class FirstEnterAppNoticeDialogTest {

    @Test
    public void linksCoverTheirTitlesAndOpenTheirPages() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FirstEnterAppNoticeDialog dialog = new FirstEnterAppNoticeDialog(activity, R.style.commonDialog);
        dialog.show();
        TextView textContent = dialog.findViewById(R.id.textContent);
        Spanned text = (Spanned) textContent.getText();
        // The loop pairs spans with titles by array index, so the privacy policy link must come
        // back first.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        String[] titles = {"《隐私政策》", "《用户协议》"};
        String[] urls = {ApiConfig.PRIVACY_POLICY_URL, ApiConfig.USER_AGREEMENT_URL};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(textContent);
            // getNextStartedActivity consumes the started intent, so the next pass reads the
            // second link's intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(urls[i], started.getStringExtra("loadUrl"));
            // 1 - i expects index 1 for the privacy policy and index 0 for the user agreement.
            assertEquals(1 - i, started.getIntExtra("index", -1));
        }
    }
}
