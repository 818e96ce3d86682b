/*
 * Binds ConversationActivity's layout views into its fields and routes taps on the two buttons to
 * goToMessenger and clickChangeColor. The constructor looks up each view by id and keeps both
 * button views, so that unbind can later detach their listeners. Unbind clears every bound field
 * and may run only once. Clicks go through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeated taps.
 */
package galtetro.unseenmessage.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtetro.unseenmessage.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  private View view2131624148;

  private View view2131624149;

  @UiThread
  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, with the quoted text
    // naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    // The button views are kept in fields because unbind needs them to remove the click listeners.
    view = Utils.findRequiredView(source, R.id.btn_go_to_messenger, "field 'mBtnGoToMessenger' and method 'goToMessenger'");
    target.mBtnGoToMessenger = Utils.castView(view, R.id.btn_go_to_messenger, "field 'mBtnGoToMessenger'", AppCompatButton.class);
    view2131624148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMessenger();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_color, "field 'mBtnChangeColor' and method 'clickChangeColor'");
    target.mBtnChangeColor = Utils.castView(view, R.id.btn_change_color, "field 'mBtnChangeColor'", AppCompatButton.class);
    view2131624149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangeColor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.mImgAvatar = null;
    target.mBtnGoToMessenger = null;
    target.mBtnChangeColor = null;

    // Removing the listeners stops these views from calling back into an activity whose bindings
    // have been cleared.
    view2131624148.setOnClickListener(null);
    view2131624148 = null;
    view2131624149.setOnClickListener(null);
    view2131624149 = null;

    this.target = null;
  }
}
