/*
 * Connects the eight annotated view fields of StarsShineDetilsActivity to views in its layout and
 * releases them again. Constructing with only the activity searches its decor view, while the
 * two-argument constructor accepts any root view. Each lookup finds a view by id, casts it to the
 * field's type, and names the field in the error raised when that view is absent. unbind may run
 * only once: it forgets the target and nulls each field so the activity stops holding those views.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class StarsShineDetilsActivity_ViewBinding implements Unbinder {
  private StarsShineDetilsActivity target;

  @UiThread
  public StarsShineDetilsActivity_ViewBinding(StarsShineDetilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarsShineDetilsActivity_ViewBinding(StarsShineDetilsActivity target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.im_default = Utils.findRequiredViewAsType(source, R.id.im_default, "field 'im_default'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.linear_line = Utils.findRequiredViewAsType(source, R.id.linear_line, "field 'linear_line'", LinearLayout.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_information = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tv_information'", TextView.class);
    // The layout id shine_webView differs from the field name webView; this line is where the two
    // are linked.
    target.webView = Utils.findRequiredViewAsType(source, R.id.shine_webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarsShineDetilsActivity target = this.target;
    // Reached when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.im_default = null;
    target.tv_name = null;
    target.linear_line = null;
    target.tv_like = null;
    target.tv_information = null;
    target.webView = null;
  }
}
