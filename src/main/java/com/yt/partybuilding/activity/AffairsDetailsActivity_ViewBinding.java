/*
 * Binds the detail page's views: the constructor looks up each view by id under a root view and
 * assigns it to the matching package-private field of the activity. Each lookup fails with an
 * exception naming the field when the view is missing or has the wrong type. unbind nulls every
 * field again and works only once per binding object.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class AffairsDetailsActivity_ViewBinding implements Unbinder {
  private AffairsDetailsActivity target;

  @UiThread
  public AffairsDetailsActivity_ViewBinding(AffairsDetailsActivity target) {
    // With no root given, the window's decor view is used, so lookups cover the whole activity
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffairsDetailsActivity_ViewBinding(AffairsDetailsActivity target, View source) {
    this.target = target;

    // The quoted text is only used in the error message when the lookup fails; the id and class
    // must match the field's declared type.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_frequency = Utils.findRequiredViewAsType(source, R.id.text_frequency, "field 'text_frequency'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_enclosure = Utils.findRequiredViewAsType(source, R.id.text_enclosure, "field 'text_enclosure'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The layout id linear_edit_experience is bound to the field named linear_experience, so
    // renaming either side must keep this pairing.
    target.linear_experience = Utils.findRequiredViewAsType(source, R.id.linear_edit_experience, "field 'linear_experience'", LinearLayout.class);
    target.im_gps = Utils.findRequiredViewAsType(source, R.id.im_gps, "field 'im_gps'", ImageView.class);
    target.linear_pop = Utils.findRequiredViewAsType(source, R.id.linear_pop, "field 'linear_pop'", RelativeLayout.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_webView, "field 'webView'", WebView.class);
    target.linear_accessory = Utils.findRequiredViewAsType(source, R.id.linear_accessory, "field 'linear_accessory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffairsDetailsActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.text_time = null;
    target.text_frequency = null;
    target.text_address = null;
    target.text_enclosure = null;
    target.text_title = null;
    target.relative_layout = null;
    target.fab = null;
    target.linear_experience = null;
    target.im_gps = null;
    target.linear_pop = null;
    target.tv_sign = null;
    target.tv_leave = null;
    target.tv_experience = null;
    target.webView = null;
    target.linear_accessory = null;
  }
}
