// Stand-in for kareluo imaging (not published): no editing UI; decodes the image at extra
// IMAGE_URI and saves it as JPEG to extra IMAGE_SAVE_PATH, then finishes with RESULT_OK
// (RESULT_CANCELED when the image can't be read or written).
package me.kareluo.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class IMGEditActivity extends Activity {
    private static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    private static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        String savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        int result = RESULT_CANCELED;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                try (OutputStream out = new FileOutputStream(savePath)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                bitmap.recycle();
                result = RESULT_OK;
            }
        } catch (Exception e) {
            // unreadable source or unwritable target: the result stays RESULT_CANCELED
        }
        setResult(result);
        finish();
    }
}
