// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds views of a HomePageFragment and routes four clicks to its TopAd, msg, scan and search
 * methods.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Views with click listeners are kept in these fields so unbind can detach the listeners; the
   * tab_index_scan and search views are held only here, not on the fragment.
   */
  private View view2131493842;

  private View view2131493830;

  private View view2131493820;

  private View view2131493583;

  /**
   * Only a source-view constructor exists, so the caller must supply the fragment's root view.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // mKindPager, magicIndicator, searchBar and searchEdit only need finding; none gets a listener
    // here.
    target.mKindPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mKindPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'magicIndicator'", MagicIndicator.class);
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    view = Utils.findRequiredView(source, R.id.top_ad, "field 'topAd' and method 'TopAd'");
    target.topAd = view;
    view2131493842 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one fast double tap does not call
    // TopAd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TopAd();
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tab_msg, "field 'MsgView' and method 'msg'");
    target.MsgView = view;
    view2131493830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msg();
      }
    });
    // Bound for its click only; the fragment holds no field for this view.
    view = Utils.findRequiredView(source, R.id.tab_index_scan, "method 'scan'");
    view2131493820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131493583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    this.target = null;

    target.mKindPager = null;
    target.magicIndicator = null;
    target.searchBar = null;
    target.topAd = null;
    target.searchEdit = null;
    target.MsgView = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so views
    // that outlive it do not keep it reachable.
    view2131493842.setOnClickListener(null);
    view2131493842 = null;
    view2131493830.setOnClickListener(null);
    view2131493830 = null;
    view2131493820.setOnClickListener(null);
    view2131493820 = null;
    view2131493583.setOnClickListener(null);
    view2131493583 = null;
  }
}
