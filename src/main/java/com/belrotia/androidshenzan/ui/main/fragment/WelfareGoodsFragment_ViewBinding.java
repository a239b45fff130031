// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for WelfareGoodsFragment. It assigns welGoodsList on construction and
 * clears it on unbind.
 */
public class WelfareGoodsFragment_ViewBinding implements Unbinder {
  private WelfareGoodsFragment target;

  @UiThread
  public WelfareGoodsFragment_ViewBinding(WelfareGoodsFragment target, View source) {
    this.target = target;

    // Raises an error naming welGoodsList if welfare_goods_fragment_listview is missing from
    // source or is not a RecyclerView.
    target.welGoodsList = Utils.findRequiredViewAsType(source, R.id.welfare_goods_fragment_listview, "field 'welGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field makes any second unbind fail the check above.
    this.target = null;

    target.welGoodsList = null;
  }
}
