/*
 * Connects the receive-type screen's layout to the target activity: the constructor stores six
 * view fields on the target and attaches debounced click listeners to three of them. The address
 * row calls selectDefAddr, the distribution text calls selectDistributionType and the submit view
 * calls ReceiveSubmit. Each clickable view is also kept privately so that unbind can detach its
 * listener. unbind nulls the target's fields, which the activity's address callback relies on to
 * detect a closed screen, and a second unbind throws.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberWelfareReceiveTypeActivity_ViewBinding<T extends MemberWelfareReceiveTypeActivity> implements Unbinder {

  protected T target;

  /**
   * One field per view that got a click listener, kept so unbind can clear each one.
   */
  private View addressLayoutClick;
  private View distributionClick;
  private View submitClick;

  @UiThread
  public MemberWelfareReceiveTypeActivity_ViewBinding(final T target, View source) {

    this.target = target;
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type, and
    // the description names both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.member_welfare_receive_type_layout, "field 'addressLayout' and method 'selectDefAddr'");
    target.addressLayout = Utils.castView(view, R.id.member_welfare_receive_type_layout, "field 'addressLayout'", LinearLayout.class);
    addressLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDefAddr();
      }
    });
    target.consignee = Utils.findRequiredViewAsType(source, R.id.member_welfare_receive_type_consignee, "field 'consignee'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.member_welfare_receive_type_address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_welfare_receive_type_distribution, "field 'distribution' and method 'selectDistributionType'");
    target.distribution = Utils.castView(view, R.id.member_welfare_receive_type_distribution, "field 'distribution'", TextView.class);
    distributionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDistributionType();
      }
    });
    // Stored as a plain View with no cast and no listener.
    target.getDistribution_main = Utils.findRequiredView(source, R.id.member_welfare_receive_type_content, "field 'getDistribution_main'");
    view = Utils.findRequiredView(source, R.id.member_welfare_receive_type_submit, "field 'submit' and method 'ReceiveSubmit'");
    target.submit = view;
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReceiveSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressLayout = null;
    target.consignee = null;
    target.address = null;
    target.distribution = null;
    target.getDistribution_main = null;
    target.submit = null;

    // Detaching the listeners drops the anonymous classes that hold the target activity.
    addressLayoutClick.setOnClickListener(null);
    addressLayoutClick = null;
    distributionClick.setOnClickListener(null);
    distributionClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;

    this.target = null;
  }
}
