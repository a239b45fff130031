/*
 * Looks up an IndexMeFragment's views inside a source view, stores them in the fragment's fields,
 * and routes clicks on three of them to the fragment's topClick method. The constructor does all
 * the binding and keeps its own reference to each clickable view. unbind reverses this by clearing
 * the fragment's fields, the listeners and the target, so it can run only once per instance.
 */
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class IndexMeFragment_ViewBinding<T extends IndexMeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the two
   * fields below.
   */
  private View view2131559754;

  private View view2131559756;

  private View view2131559755;

  @UiThread
  public IndexMeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mMsgTopBar = Utils.findRequiredViewAsType(source, R.id.msg_top_bar, "field 'mMsgTopBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'topClick'");
    target.mSetting = view;
    view2131559754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_btn, "field 'mMsgBtn' and method 'topClick'");
    target.mMsgBtn = view;
    view2131559756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    // kf_btn has no field on the target. Only its listener is bound, and this class's own
    // reference is what lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.kf_btn, "method 'topClick'");
    view2131559755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing on the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mList = null;
    target.mMsgTopBar = null;
    target.mSetting = null;
    target.mMsgBtn = null;

    view2131559754.setOnClickListener(null);
    view2131559754 = null;
    view2131559756.setOnClickListener(null);
    view2131559756 = null;
    view2131559755.setOnClickListener(null);
    view2131559755 = null;

    this.target = null;
  }
}
