/*
 * Connects MemberWelfareReceivedActivity to its layout. The constructor looks up each view by id
 * in the source view and writes it into the activity's fields, then attaches debounced click
 * listeners to the two buttons that call applyBtn and CamiBtn. unbind reverses this: it nulls
 * every field, detaches both listeners and drops the target, so a second call throws.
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

/**
 * The type parameter lets a subclass of the activity be bound through this same class.
 */
public class MemberWelfareReceivedActivity_ViewBinding<T extends MemberWelfareReceivedActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept only so that unbind can remove the click listeners it set.
   */
  private View applyView;
  private View camiView;

  @UiThread
  public MemberWelfareReceivedActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout or has another type; the quoted text is what that message shows.
    target.surplusCount = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_received_surplus_count, "field 'surplusCount'", TextView.class);
    target.nextTime = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_received_next_time, "field 'nextTime'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_received_goods_name, "field 'goodsName'", TextView.class);
    target.receivedType = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_received_type, "field 'receivedType'", TextView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_received_consignee, "field 'consignee'", TextView.class);
    target.consigneeLayout = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_received_consignee_layout, "field 'consigneeLayout'", LinearLayout.class);
    target.addrLayout = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_received_address_layout, "field 'addrLayout'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_received_address, "field 'address'", TextView.class);
    target.receivedTime = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_received_time, "field 'receivedTime'", TextView.class);
    // Plain View fields need no type check, so the lookup without a cast is used.
    target.PullTimeContent = Utils.findRequiredView(source, R.id.pull_time_content, "field 'PullTimeContent'");
    target.TimeContent = Utils.findRequiredView(source, R.id.member_store_welfare_received_next_time_content, "field 'TimeContent'");
    target.storeRetry = Utils.findRequiredView(source, R.id.store_retry, "field 'storeRetry'");
    target.welfareContent = Utils.findRequiredView(source, R.id.store_welfare_content, "field 'welfareContent'");

    view = Utils.findRequiredView(source, R.id.store_apply, "method 'applyBtn'");
    applyView = view;
    // The debouncing listener drops repeated taps in quick succession, so one burst of taps opens
    // the shopkeeper zone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyBtn();
      }
    });

    view = Utils.findRequiredView(source, R.id.store_cami, "method 'CamiBtn'");
    camiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CamiBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target first means a second unbind fails at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's data callback checks surplusCount for null to learn that its views are gone.
    target.surplusCount = null;
    target.nextTime = null;
    target.goodsName = null;
    target.receivedType = null;
    target.consignee= null;
    target.consigneeLayout = null;
    target.addrLayout = null;
    target.address = null;
    target.receivedTime = null;
    target.PullTimeContent = null;
    target.TimeContent = null;
    target.storeRetry = null;
    target.welfareContent = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    applyView.setOnClickListener(null);
    applyView = null;
      camiView.setOnClickListener(null);
      camiView = null;
  }
}
