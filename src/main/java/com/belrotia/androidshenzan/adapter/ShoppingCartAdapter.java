/*
 * Backs the cart list with a list of strings; each row holds a checkbox and a delete icon. getView
 * inflates or reuses a row and hooks its delete icon to the adapter. The adapter's onClick passes
 * the tapped view to the DeteleBtn callback given at construction.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.belrotia.androidshenzan.R;

import java.util.List;

/**购物车适配器
 */
public class ShoppingCartAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<String>listDate;
    private ViewHolder vh;
    private DeteleBtn deteleBtn;

    public ShoppingCartAdapter(Context c, List<String> list,DeteleBtn B){
        this.mContext=c;
        this.listDate=list;
        this.deteleBtn=B;
    }

    /**
     * Callback that receives the tapped delete icon view.
     */
    public interface DeteleBtn{
        void deteleClick(View v) ;
    }

    @Override
    public int getCount() {
        return listDate.size();
    }

    @Override
    public Object getItem(int position) {
        return listDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.member_shopping_cart_item,parent,false);
            vh=new ViewHolder();
            vh.deteleBtn= (ImageView) convertView.findViewById(R.id.shopping_cart_delete);
            vh.singleBtn= (CheckBox) convertView.findViewById(R.id.shopping_cart_checkbox);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder) convertView.getTag();
        }
        // Set on every bind, recycled rows included, so every visible delete icon reports to the
        // same listener.
        vh.deteleBtn.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        deteleBtn.deteleClick(v);
    }

    protected class ViewHolder {
        CheckBox singleBtn;
        ImageView deteleBtn;
    }
}
