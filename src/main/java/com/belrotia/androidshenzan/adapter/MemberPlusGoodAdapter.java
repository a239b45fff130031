/*
 * Fills each member_plus_good_img item of a GalleryAdapter with one welfare good's image and name.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.MemberBean;
import com.belrotia.androidshenzan.widgets.photo.GalleryAdapter;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.List;

public class MemberPlusGoodAdapter extends GalleryAdapter<MemberBean.WelfareGoodsListBean> {

	public MemberPlusGoodAdapter(Context _context, List<MemberBean.WelfareGoodsListBean> arrayList) {
		super(_context, arrayList);
	}

	@Override
	protected void setData(View view, int position) {
		// The tag stores the list position, so code holding the view can map it back to its entry
		// in arrayList.
		view.setTag(position);
		ImgView img = (ImgView) view.findViewById(R.id.img);
		TextView content = (TextView) view.findViewById(R.id.title);

		img.setUrl(arrayList.get(position).getGoods_img());
		content.setText(arrayList.get(position).getGoods_name());
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.member_plus_good_img;
	}
}
