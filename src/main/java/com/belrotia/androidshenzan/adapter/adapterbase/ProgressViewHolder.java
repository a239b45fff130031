/*
 * Holds the views of a RecyclerView row made of a progress bar, a text label and their layout.
 * ButterKnife fills these fields from the row view when the holder is built.
 */
package com.belrotia.androidshenzan.adapter.adapterbase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.androidshenzan.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.pb)
    ProgressBar mPbLoad;
    @BindView(R.id.progress_text)
    TextView mTvLoadText;
    @BindView(R.id.progress_layout)
    LinearLayout mLoadLayout;

    public ProgressViewHolder(View itemView) {
        super(itemView);
        // Runs after super, so itemView is already set. The binding then fills the three fields
        // and throws if any of their ids is absent.
        ButterKnife.bind(this, itemView);
    }
}
