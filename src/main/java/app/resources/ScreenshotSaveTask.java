/*
 * Writes a bitmap as a PNG into the shared Pictures collection on a background thread, then shows
 * a short toast on the main thread saying whether it worked. doInBackground creates a MediaStore
 * row, streams the image into it and returns the row's uri, or null on any failure; onPostExecute
 * uses only that null check to pick the message.
 */
package app.resources;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.torsazo.companion.R;

import java.io.OutputStream;

/**
 * Saves a page's screenshot to the phone's pictures and says whether it was saved.
 */
public class ScreenshotSaveTask extends AsyncTask<Bitmap, Void, Uri> {

    private static final String TAG = "ScreenshotSaveTask";

    private final Context context;

    public ScreenshotSaveTask(Context context) {
        // Keeps the application context so the task never holds an activity that may close before
        // the save finishes.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Uri doInBackground(Bitmap... bitmaps) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Naming by the current time in milliseconds keeps names distinct for saves made in
        // different milliseconds.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "screenshot_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // Only the first bitmap passed to execute is saved; PNG is lossless, so the
                // quality value 100 has no effect.
                bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return uri;
        } catch (Exception e) {
            Log.w(TAG, "Could not save the screenshot", e);
            if (uri != null) {
                // Removes the row that insert created, so a failed write leaves no empty picture
                // entry behind.
                resolver.delete(uri, null, null);
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(Uri uri) {
        Toast.makeText(context, uri != null ? R.string.screenshot_saved : R.string.screenshot_save_failed,
                Toast.LENGTH_SHORT).show();
    }
}
