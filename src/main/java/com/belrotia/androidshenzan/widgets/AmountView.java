/*
 * Compound view inflated from view_amount, with decrease and increase buttons around a count text.
 * A click changes the count by one within 1..goods_storage, refreshes the text and notifies the
 * listener. setAmount and setGoods_storage change state without notifying and without clamping.
 */
package com.belrotia.androidshenzan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;

/**
 * 数量选择：减、数量、加。数量在 1 和库存之间，每次点击都把（可能未变的）数量交给监听
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    /**
     * Both start at 1, so increase does nothing until setGoods_storage raises the limit.
     */
    private int amount = 1;
    private int goods_storage = 1;
    private TextView amountText;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountText = (TextView) findViewById(R.id.amount_text);
        findViewById(R.id.amount_decrease).setOnClickListener(this);
        findViewById(R.id.amount_increase).setOnClickListener(this);
        amountText.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * Changes only the upper bound; the shown amount stays as it is even if it is now above the
     * bound.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /**
     * Shows the value as given, even outside 1..goods_storage, and does not call the listener; for
     * example, amount 5 with storage 3 stays 5 on increase and drops to 4 on decrease.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountText.setText(String.valueOf(amount));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.amount_decrease) {
            if (amount > 1) amount--;
        } else if (amount < goods_storage) {
            amount++;
        }
        amountText.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
