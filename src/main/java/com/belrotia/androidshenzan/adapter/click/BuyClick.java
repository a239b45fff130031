/*
 * Callback for a click on a list item that passes the view and its item.
 */
package com.belrotia.androidshenzan.adapter.click;

import android.view.View;

public interface BuyClick<Info>{
      void onClick(View v, Info o);
}
