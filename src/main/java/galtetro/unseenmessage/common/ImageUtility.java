/*
 * Fetches an image from a URL on a background thread and puts it into an ImageView on the main
 * thread.
 */
package galtetro.unseenmessage.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageUtility {

    /**
     * Downloads off the main thread and sets the bitmap on it; a failed load leaves the view as it is.
     */
    public static void loadBitmapFromUrl(Context context, final String url, final ImageView imageView) {
        // Runs on THREAD_POOL_EXECUTOR, so several rows' downloads run at once instead of queuing
        // on the serial default executor.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Every failure, whether a bad URL, the network or decoding, ends as null.
                // decodeStream also returns null for data it cannot read.
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
