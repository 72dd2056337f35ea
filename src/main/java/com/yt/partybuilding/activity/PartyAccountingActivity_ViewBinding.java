/*
 * Connects each @BindView field of PartyAccountingActivity to the view with its id and later
 * clears those fields. The one-argument constructor takes the window's decor view as the search
 * root and delegates to the two-argument one. That constructor looks up every id under source with
 * findRequiredViewAsType, which raises an error naming the quoted field if a view is missing or
 * has the wrong type. unbind drops the target first and then nulls each view field, so a binding
 * can be cleared only once.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class PartyAccountingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which marks the bindings as
   * cleared.
   */
  private PartyAccountingActivity target;

  @UiThread
  public PartyAccountingActivity_ViewBinding(PartyAccountingActivity target) {
    // The decor view only holds the layout after setContentView, which is why onCreate calls
    // ButterKnife.bind after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyAccountingActivity_ViewBinding(PartyAccountingActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so changing a view's class in the layout
    // without changing its field makes the lookup fail.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.linear_type = Utils.findRequiredViewAsType(source, R.id.linear_type, "field 'linear_type'", LinearLayout.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.radiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton1, "field 'radiobutton1'", RadioButton.class);
    target.radiobutton2 = Utils.findRequiredViewAsType(source, R.id.radiobutton2, "field 'radiobutton2'", RadioButton.class);
    target.radiobutton3 = Utils.findRequiredViewAsType(source, R.id.radiobutton3, "field 'radiobutton3'", RadioButton.class);
    target.radiobutton4 = Utils.findRequiredViewAsType(source, R.id.radiobutton4, "field 'radiobutton4'", RadioButton.class);
    target.radiobutton5 = Utils.findRequiredViewAsType(source, R.id.radiobutton5, "field 'radiobutton5'", RadioButton.class);
    target.linear_party = Utils.findRequiredViewAsType(source, R.id.linear_party, "field 'linear_party'", LinearLayout.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.tv_acc = Utils.findRequiredViewAsType(source, R.id.tv_acc, "field 'tv_acc'", TextView.class);
    target.linear_retire_party = Utils.findRequiredViewAsType(source, R.id.linear_retire_party, "field 'linear_retire_party'", LinearLayout.class);
    target.edit_retire_money = Utils.findRequiredViewAsType(source, R.id.edit_retire_money, "field 'edit_retire_money'", EditText.class);
    target.tv_retire_acc = Utils.findRequiredViewAsType(source, R.id.tv_retire_acc, "field 'tv_retire_acc'", TextView.class);
    target.linear_country = Utils.findRequiredViewAsType(source, R.id.linear_country, "field 'linear_country'", LinearLayout.class);
    target.radiogroup_country = Utils.findRequiredViewAsType(source, R.id.radiogroup_country, "field 'radiogroup_country'", RadioGroup.class);
    target.country1 = Utils.findRequiredViewAsType(source, R.id.country1, "field 'country1'", RadioButton.class);
    target.country2 = Utils.findRequiredViewAsType(source, R.id.country2, "field 'country2'", RadioButton.class);
    target.tv_country_acc = Utils.findRequiredViewAsType(source, R.id.tv_country_acc, "field 'tv_country_acc'", TextView.class);
    target.linear_country_money = Utils.findRequiredViewAsType(source, R.id.linear_country_money, "field 'linear_country_money'", LinearLayout.class);
    target.edit_country_money = Utils.findRequiredViewAsType(source, R.id.edit_country_money, "field 'edit_country_money'", EditText.class);
    target.linear_student = Utils.findRequiredViewAsType(source, R.id.linear_student, "field 'linear_student'", LinearLayout.class);
    target.tv_student_acc = Utils.findRequiredViewAsType(source, R.id.tv_student_acc, "field 'tv_student_acc'", TextView.class);
    // The id here is linear_jun, while the field is linear_jun_party; renaming either side means
    // editing this line.
    target.linear_jun_party = Utils.findRequiredViewAsType(source, R.id.linear_jun, "field 'linear_jun_party'", LinearLayout.class);
    target.edit_jun_money = Utils.findRequiredViewAsType(source, R.id.edit_jun_money, "field 'edit_jun_money'", EditText.class);
    target.tv_retire_jun = Utils.findRequiredViewAsType(source, R.id.tv_retire_jun, "field 'tv_retire_jun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyAccountingActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    // Nulling every view field lets the views be released with the layout while the activity
    // object lives on.
    target.title_left = null;
    target.title_context = null;
    target.linear_type = null;
    target.radiogroup = null;
    target.radiobutton1 = null;
    target.radiobutton2 = null;
    target.radiobutton3 = null;
    target.radiobutton4 = null;
    target.radiobutton5 = null;
    target.linear_party = null;
    target.edit_money = null;
    target.tv_acc = null;
    target.linear_retire_party = null;
    target.edit_retire_money = null;
    target.tv_retire_acc = null;
    target.linear_country = null;
    target.radiogroup_country = null;
    target.country1 = null;
    target.country2 = null;
    target.tv_country_acc = null;
    target.linear_country_money = null;
    target.edit_country_money = null;
    target.linear_student = null;
    target.tv_student_acc = null;
    target.linear_jun_party = null;
    target.edit_jun_money = null;
    target.tv_retire_jun = null;
  }
}
