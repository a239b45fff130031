// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.home;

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
 * Puts the RecyclerView with id home_lottery_prize_recyview into the target's prizeList field, and
 * unbind clears it again.
 */
public class HomeIntergralLotteryPrizeListActivity_ViewBinding implements Unbinder {
  private HomeIntergralLotteryPrizeListActivity target;

  @UiThread
  public HomeIntergralLotteryPrizeListActivity_ViewBinding(HomeIntergralLotteryPrizeListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeIntergralLotteryPrizeListActivity_ViewBinding(HomeIntergralLotteryPrizeListActivity target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView. The string names the field in that
    // error.
    target.prizeList = Utils.findRequiredViewAsType(source, R.id.home_lottery_prize_recyview, "field 'prizeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIntergralLotteryPrizeListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prizeList = null;
  }
}
