/*
 * Shows one message thread handed over in the launching Intent: its name, message count, avatar,
 * and a toolbar tinted with the thread's custom color. From here the user can open the thread in
 * Messenger or pick a new color. Confirming the color dialog runs ChangeColor off the main thread,
 * which posts a form to Constant.LINK_CHANGE_COLOR using the web session cookie and values held by
 * AppApplication. The outcome is then reported through ChangeColorEvent, together with the list
 * position received at launch. The color sent is whatever AppApplication.getColor returns when the
 * task runs.
 */
package galtetro.unseenmessage.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import galtetro.unseenmessage.AppApplication;
import galtetro.unseenmessage.R;
import galtetro.unseenmessage.common.Constant;
import galtetro.unseenmessage.common.ImageUtility;
import galtetro.unseenmessage.common.util.DialogUtil;
import galtetro.unseenmessage.common.util.StringUtil;
import galtetro.unseenmessage.common.widget.dialog.ColorPickerDialog;
import galtetro.unseenmessage.listener.DialogListener;
import galtetro.unseenmessage.listener.event.ChangeColorEvent;
import galtetro.unseenmessage.model.ThreadModel;

public class ConversationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.btn_go_to_messenger)
    AppCompatButton mBtnGoToMessenger;
    @BindView(R.id.btn_change_color)
    AppCompatButton mBtnChangeColor;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    /**
     * Both come from the launching extras "thread" and "position"; mPosition goes back out in
     * ChangeColorEvent so the sender can tell which row changed, and stays 0 when no extras
     * arrive.
     */
    private ThreadModel mThreadModel;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras mThreadModel stays null and initUI dereferences it, so callers must
        // supply the "thread" extra.
        if (bundle != null) {
            mThreadModel = (ThreadModel) bundle.getSerializable("thread");
            mPosition = bundle.getInt("position");
        }
        initUI(mThreadModel);


        trackEvent(getResources().getString(R.string.app_name),
                getResources().getString(R.string.screen_conversation),
                "");
    }

    @Override
    public void onResume() {
        trackView(getResources().getString(R.string.screen_conversation));
        super.onResume();
    }

    private void initUI(ThreadModel threadModel) {
        mTvName.setText(threadModel.getName());
        mTvNumber.setText(threadModel.getMessageCount() + "");
        // The avatar id is the first participant entry minus its first five characters, so the
        // participant list must be non-empty and that entry at least five characters long, or
        // get/substring throws.
        ImageUtility.loadBitmapFromUrl(this, String.format(Constant.LINK_AVATAR,
                mThreadModel.getParticipants().get(0).substring(5)), mImgAvatar);
        String color = threadModel.getCustomColor();
        // A thread with no custom color gets DEFAULT_COLOR; a stored color must be in a form
        // Color.parseColor accepts, such as "#rrggbb".
        mToolbar.setBackgroundColor(Color.parseColor(StringUtil.isEmpty(color) ? Constant.DEFAULT_COLOR : color));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_go_to_messenger)
    public void goToMessenger() {
        try {
            // Any exception here, such as no app handling the VIEW intent, is caught and only
            // logged, so the tap then does nothing visible.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Constant.MESSENGER_THREAD, mThreadModel.getOtherUserFbid()))));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btn_change_color)
    public void clickChangeColor() {
        // Only the positive button starts the request; the negative button just closes the picker.
        ColorPickerDialog.getDialog(mContext, new DialogListener() {
            @Override
            public void onPositiveButton(Dialog dialog) {
                dialog.dismiss();
                new ChangeColor().execute();
            }

            @Override
            public void onNegativeButton(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Runs the color change on a background thread, bracketed by a progress dialog shown in
     * onPreExecute and closed in onPostExecute; the result string is null on any failure.
     */
    public class ChangeColor extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogUtil.showSimpleProgressDialog(ConversationActivity.this);
        }

        @Override
        protected String doInBackground(String... urlStr) {
            String result = null;
            // Reuses the WebView's cookies for facebook.com, so the request only carries a session
            // if the user has signed in through a WebView in this app.
            String cookie = CookieManager.getInstance().getCookie("https://www.facebook.com");
            try {
                String postData = AppApplication.getInstance().getColor();
                URL url = new URL(Constant.LINK_CHANGE_COLOR);
                URLConnection urlConnection = url.openConnection();
                urlConnection.addRequestProperty("Cookie", cookie);
                urlConnection.addRequestProperty("Host", Constant.FACEBOOK_HOST);
                urlConnection.addRequestProperty("Referer", "https://www.facebook.com");
                urlConnection.addRequestProperty("User-Agent", Constant.USER_AGENT);
                // The body is form-encoded by hand: "%23" is an encoded '#', so getColor must hold
                // bare hex digits, e.g. "ff0000" gives color_choice=%23ff0000; the other values
                // are appended without encoding.
                postData = "color_choice="
                        + "%23" + postData
                        + "&thread_or_other_fbid=" + mThreadModel.getThreadFbid()
                        + "&__user=" + AppApplication.getInstance().getUserId_2()
                        + "&__a=1&__af=iw&__req=k&__be=-1&__pc=PHASED%3ADEFAULT&__rev=2953805"
                        + "&fb_dtsg=" + AppApplication.getInstance().getToken();
                // Must be set before getOutputStream; for an HTTP URL, enabling output and writing
                // a body turns the request into a POST.
                urlConnection.setDoOutput(true);
                DataOutputStream output = new DataOutputStream(urlConnection.getOutputStream());
                try {
                    output.write(postData.getBytes());
                    output.flush();
                } finally {
                    output.close();
                }
                // Only the first read is kept, at most 1024 bytes, decoded with the platform
                // charset; an HTTP error status makes getInputStream throw, which the outer catch
                // turns into a null result.
                InputStream in = urlConnection.getInputStream();
                try {
                    byte[] buffer = new byte[1024];
                    int byteRead = in.read(buffer);
                    if (byteRead > 0) {
                        result = new String(buffer, 0, byteRead);
                    }
                } finally {
                    in.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String response) {
            // The progress dialog closes in every case; a toast appears only when doInBackground
            // returned null. The thread list hears of the outcome either way.
            DialogUtil.closeProgressDialog();
            // Success means only that some response body came back; its content is not inspected.
            ChangeColorEvent.post(AppApplication.getInstance().getColor(), mPosition, response != null);
            if (response == null) {
                Toast.makeText(ConversationActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
