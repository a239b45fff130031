/*
 * Drives a fixed guide menu as an expandable list. Group headings come from one string array and
 * their child titles from a parallel two-dimensional array. A heading is split into title and
 * subtitle at its space. Groups with no children show a go indicator instead of children. Each
 * holder class inflates its own layout and tags the view with itself, so recycled views recover
 * their holder through getTag.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;

public class GuideEAdapter extends BaseExpandableListAdapter {
    // 定义群组Group和子项Child
    String[] parents = new String[]{
            "网页导航 网页版新手引导",
            "快捷引导 1.认证",
            "2.店主福利",
            "3.我的店铺",
            "4.交易提现",
            "5.分享商品"};
    /**
     * Holds the child titles for each group, matched to parents by index. An empty array means the
     * group has no children and shows the go indicator.
     */
    String[][] children = new String[][]{
            {},
            {},
            {"进入福利专区", "领取记录"},
            {},
            {"支付密码设置", "收益提现", "余额转账"},
            {}
    };

    /**
     * Taken from the activity once and used by both holder classes to inflate their layouts.
     */
    private final LayoutInflater layoutInflater;
    private final Activity activity;

    // 分组类
    public class GroupHolder {
        /**
         * Looks up the parts of a group row; mGuideTitleContent is the title area that is hidden
         * for single-part headings.
         */
        public void setHolder(View v) {
            mGuideTitleContent = v.findViewById(R.id.guide_title_content);
            mGuideTitle = (TextView) v.findViewById(R.id.guide_title);
            mGuideContent = v.findViewById(R.id.guide_content);
            mGuideSubTitle = (TextView) v.findViewById(R.id.guide_sub_title);
            mGuideGo = v.findViewById(R.id.guide_go);
        }

        public View mGuideTitleContent;
        public TextView mGuideTitle;
        public View mGuideContent;
        public TextView mGuideSubTitle;
        public View mGuideGo;

        /**
         * Inflates a group row and tags it with this holder, so a recycled view returns the same
         * holder from getTag.
         */
        public View getGroupView(ViewGroup parent) {
            View v = layoutInflater.inflate(R.layout.member_guide_expandeble_parent, parent, false);
            GroupHolder h = this;
            h.setHolder(v);
            v.setTag(h);
            return v;
        }

    }

    // 分组中的item
    public class ChildHolder {
        public void setHolder(View v) {
            mGuideChildContent = v.findViewById(R.id.guide_child_content);
            mGuideChildTitle = (TextView) v.findViewById(R.id.guide_child_title);
            mGuideGo = v.findViewById(R.id.guide_go);
        }

        private View mGuideChildContent;
        private TextView mGuideChildTitle;
        public View mGuideGo;

        /**
         * Despite its name, this inflates the child layout and tags it with this child holder.
         */
        public View getGroupView(ViewGroup parent) {
            View v = layoutInflater.inflate(R.layout.member_guide_expandeble_child, parent, false);
            ChildHolder h = this;
            h.setHolder(v);
            v.setTag(h);
            return v;
        }

    }

    public GuideEAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    /**
     * Groups and children are read straight from the string arrays, so no item objects are
     * returned and every id is 0; hasStableIds returns false to match.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    // 获取Child个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // The group index must fall within the six-entry arrays.
        return children[groupPosition].length;
    }

    // 获取Child View
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        GuideEAdapter.ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = holder.getGroupView(parent);
        } else {
            holder = (GuideEAdapter.ChildHolder) convertView.getTag();
        }
        final String title = children[groupPosition][childPosition];
        // Children are numbered from 1, so the second child of group 2 reads "2.领取记录".
        holder.mGuideChildTitle.setText((childPosition + 1) + "." + title);
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    // 获取分组的个数
    @Override
    public int getGroupCount() {
        return parents.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    // 获取分组Group View
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = holder.getGroupView(parent);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        String strs = parents[groupPosition];
        // A heading with a space is split there into title and subtitle, so "快捷引导 1.认证" gives the
        // title "快捷引导" and the subtitle "1.认证". A heading without a space, such as "2.店主福利", hides
        // the title area and shows the whole text as the subtitle.
        String str[] = strs.split(" ");
        if(str != null && str.length > 1){
            holder.mGuideTitle.setText(str[0]);
            holder.mGuideSubTitle.setText(str[1]);
            holder.mGuideTitleContent.setVisibility(View.VISIBLE);
        }else{
            holder.mGuideTitleContent.setVisibility(View.GONE);
            holder.mGuideSubTitle.setText(strs);
        }
        // Groups with no children show the go view and groups with children hide it, so the
        // indicator marks rows that have nothing to expand.
        if (getChildrenCount(groupPosition) < 1) {
            holder.mGuideGo.setVisibility(View.VISIBLE);
        } else {
            holder.mGuideGo.setVisibility(View.GONE);
        }
        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 分组和子项是否可以选择
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts clicks, and the list's child click listener handles them.
        return true;
    }

}
