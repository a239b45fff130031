/*
 * Builds one scrolling page from a single ShopCardGiftIndexBean. The page has a top image row, an
 * empty row, one card row per intro image and a closing empty row. getItemViewType maps each
 * position to a GiftIndexType ordinal, and getView creates a holder only for Top and Show rows.
 * The other two kinds fall back to a plain View. A new holder supplies the row view through its
 * getView, a reused row's holder is read back from the row's tag, and setView then binds it with
 * the position.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.holder.SimpleHolder;
import com.belrotia.androidshenzan.adapter.holder.SimpleHolderInterface;
import com.belrotia.androidshenzan.manage.bean.ShopCardGiftIndexBean;

/**
 * 贺卡馆
 */
public class ShopCardGiftIndexAdapter extends BaseAdapter {
    Activity activity;
    ShopCardGiftIndexBean bean;

    private final LayoutInflater layoutInflater;

    public ShopCardGiftIndexAdapter(Activity activity, ShopCardGiftIndexBean bean) {
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // Total rows are three fixed rows plus one per intro image: with 2 images the count is 5,
        // and with a null image list it is 3.
        int a;
        if (bean.getIntroimg() == null) {
            a = 0;
        } else {
            a = bean.getIntroimg().size();
        }
        return 3 + a;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Number of row kinds, 4, used by the position mapping below.
     */
    private final int length = GiftIndexType.values().length;

    @Override
    public int getItemViewType(int position) {
        int i;
        // Positions 0 and 1 map to Top and GoodSelect. Later positions are Show, except the last,
        // which is End. With a count of 5 this gives 0 Top, 1 GoodSelect, 2 and 3 Show, 4 End.
        // With a null image list the count is 3 and position 2 is End, so no Show row is made.
        if (position < length - 2) {
            i = position;
        } else {
            if (position < getCount() - 1) {
                i = length - 2;
            } else {
                i = length - 1;
            }

        }
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Reports one more type than GiftIndexType has, while getItemViewType returns only 0 to 3.
        return length + 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SimpleHolderInterface holder;
        if (view == null) {
            switch (GiftIndexType.values()[getItemViewType(position)]) {
                case Top:
                    holder = new TopHolder();
                    break;
                case GoodSelect:
                    holder = null;
                    break;
                case Show:
                    holder = new ShowHolder();
                    break;
                case End:
                    holder = null;
                    break;
                default:
                    holder = null;
                    break;
            }
            if (holder != null) {
                view = holder.getView(layoutInflater, viewGroup);
            } else {
                // Rows without a holder are a bare View with no tag, so on reuse getTag yields
                // null and no binding happens.
                view = new View(activity);
            }
        } else {
            holder = (SimpleHolderInterface) view.getTag();
        }
        if (holder != null) {
            holder.setView(position);
        }
        return view;
    }

    enum GiftIndexType {Top, GoodSelect, Show, End
    }

    public class TopHolder extends SimpleHolder {
        SimpleDraweeView img;

        @Override
        public void initView(View view) {
            img = (SimpleDraweeView) view.findViewById(R.id.top);
        }

        @Override
        public void setView(Object o) {
            img.setImageURI(bean.getTop_img());
        }

        @Override
        public int getLayoutId() {
            return R.layout.gift_index_top_item;
        }

    }

    public class ShowHolder extends SimpleHolder {
        SimpleDraweeView img;
        private View view;
        int[] colors = {0xFF1C2135, 0xFF112237, 0xFF121347, 0xFF180F3B};

        @Override
        public void setView(Object o) {
            // Show rows start at position 2, so p is the intro image index: position 3 gives p 1.
            int p = (int) o - 2;
            final ShopCardGiftIndexBean.IntroimgBean bean;
            // Outside the image range no image is set, but the background is still colored.
            if (p > -1 && p < ShopCardGiftIndexAdapter.this.bean.getIntroimg().size()) {
                bean = ShopCardGiftIndexAdapter.this.bean.getIntroimg().get(p);
            } else {
                bean = null;
            }
            if (bean != null) {
                img.setImageURI(bean.getImg_url());
            }
            // Colors cycle every four cards: p 0 to 3 take the four colors in order, and p 4 takes
            // the first again.
            view.setBackgroundColor(colors[p % colors.length]);
        }

        @Override
        public void initView(View view) {
            this.view = view;
            img = (SimpleDraweeView) view.findViewById(R.id.card);
        }

        @Override
        public int getLayoutId() {
            return R.layout.gift_index_card_item;
        }

    }
}
