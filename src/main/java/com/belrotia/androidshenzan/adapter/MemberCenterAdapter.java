/*
 * Builds one ListView screen out of different kinds of sections. Each MemberCenterData entry
 * carries a Type, and getView picks one inner holder class per Type, inflates it when there is no
 * recycled view, and then hands it the entry to bind. The holders are inner (non-static) classes,
 * so they all share the adapter's activity for inflating, measuring and launching screens. Banner
 * sections share BaseBarHolder, which turns a bean list into image URLs and click URLs through two
 * abstract getters. Grid sections build on GridBaseHolderNew and fill its mGridView with their own
 * adapters, and item taps open other activities such as web pages, goods, brands or category
 * screens.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.adapterBean.MemberCenterData;
import com.belrotia.androidshenzan.adapter.click.BuyDialog;
import com.belrotia.androidshenzan.adapter.holder.BaseCateHolder;
import com.belrotia.androidshenzan.adapter.holder.BaseHolder;
import com.belrotia.androidshenzan.adapter.holder.GridBaseHolderNew;
import com.belrotia.androidshenzan.manage.bean.ClassificationTopInfoBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.manage.bean.SMPBean;
import com.belrotia.androidshenzan.ui.main.goods.BrandDetailsActivity;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.goods.SuperMarketGoodActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.web.WebNoBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.widgets.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberCenterAdapter extends BaseAdapter {

	/**
	 * Ordinal order matters: getItemViewType returns each entry's ordinal and getViewTypeCount
	 * returns the constant count, so the nine constants give view types 0 to 8; a new constant
	 * also needs a case in getView or its entry renders as an empty View.
	 */
	public enum Type {
		ADTop, TopKind, TopContent, ImageAD, ShopkeeperSMP, Brand, SpecialGood, BrandActivity, Good
	}

	/**
	 * Serves as the inflater source, as the context for dp conversion and child adapters, and as
	 * the starting point for the activities launched from item clicks.
	 */
	private final Activity activity;
	/**
	 * The caller's list is kept by reference; getCount and getView read it on each call, so
	 * changes to it should be followed by notifyDataSetChanged.
	 */
	private final ArrayList<MemberCenterData> datas;
	private final LayoutInflater layoutInflater;

	public MemberCenterAdapter(Activity _activity, ArrayList<MemberCenterData> _datas) {
		activity = _activity;
		layoutInflater = _activity.getLayoutInflater();
		datas = _datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return datas.get(position).getT().ordinal();
	}

	@Override
	public int getViewTypeCount() {
		return Type.values().length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		BaseHolder holder;
		if (convertView == null) {
			// Maps the stored ordinal back to the enum; an entry of Type Good gives ordinal 8 and
			// so a GoodInfoHolder.
			switch (Type.values()[getItemViewType(position)]) {
			case ADTop:
				holder = new TopADHolder();
				break;
			case TopKind:
				holder = new TopKindHolder();
				break;
			case TopContent:
				holder = new TopContentHolder();
				break;
			case ImageAD:
				holder = new ImageADHolder();
				break;
			case SpecialGood:
				holder = new SpecialGoodsHolder();
				break;
			case ShopkeeperSMP:
				holder = new ShopkeeperSMPHolder();
				break;
			case Brand:
				holder = new BrandHolder();
				break;
			case BrandActivity:
				holder = new BrandActivityHolder();
				break;
			case Good:
				holder = new GoodInfoHolder();
				break;
			// All nine constants are handled above; holder stays null here only if a constant
			// exists without a case.
			default:
				holder = null;
				break;
			}
			// A null holder yields a blank View with no data binding, so an unhandled type shows
			// as an empty row.
			if (holder != null)
				view = holder.getView(layoutInflater, parent);
			else
				view = new View(activity);

		} else {
			// ListView reuses views per view type, so the recycled view came from a holder of the
			// same type; the cast assumes holder.getView stored that holder as the view's tag.
			holder = (BaseHolder) convertView.getTag();
			view = convertView;
		}
		// Binding runs on both paths, so a reused row is refilled with the current position's
		// entry.
		if (holder != null)
			holder.setData(datas.get(position));

		return view;
	}

	/**
	 * Views and binding come from BaseCateHolder; only the grid layout is chosen here.
	 */
	public class TopContentHolder extends BaseCateHolder {

		@Override
		public int getLayoutId() {
			return R.layout.member_center_kind_grid;
		}
	}

	/**
	 * Horizontal strip of top categories; the holder itself is the click callback of its
	 * BaseCircleAdapter.
	 */
	public class TopKindHolder extends BaseHolder<List<ClassificationTopInfoBean>, Object> implements BaseCircleAdapter.ItemClick {

		private RecyclerView recyclerView;

		@Override
		public void initView(View parent) {
			recyclerView = (RecyclerView) parent.findViewById(R.id.tab_main_top_kind);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			recyclerView.setLayoutManager(linearLayoutManager);

			// Starts with an empty list; setView later pushes the real list through notifyData.
			BaseCircleAdapter baseCircleAdapter = new BaseCircleAdapter<ClassificationTopInfoBean>(activity, new ArrayList<ClassificationTopInfoBean>());
			baseCircleAdapter.setOnItemClick(this);
			recyclerView.setAdapter(baseCircleAdapter);

		}

		@Override
		public void setView(List<ClassificationTopInfoBean> dates) {
			// The adapter is fetched from the RecyclerView instead of a field, so initView must
			// have run before setView.
			BaseCircleAdapter baseCircleAdapter = (BaseCircleAdapter) recyclerView.getAdapter();
			// A null or empty list hides the whole strip instead of leaving an empty row.
			if (dates != null && dates.size() > 0) {
				recyclerView.setVisibility(View.VISIBLE);
				if (baseCircleAdapter != null)
					baseCircleAdapter.notifyData(dates);
			} else {
				recyclerView.setVisibility(View.GONE);
			}
		}

		@Override
		public int getLayoutId() {
			return R.layout.tab_home_page_item_topkind;
		}

		@Override
		public void click(int postion, Object o) {
			// Clicks on items that are not ClassificationTopInfoBean do nothing; otherwise the
			// category is opened by its cat_id, with 0 as the last argument.
			if (o instanceof ClassificationTopInfoBean) {
				HomeIntegralMallActivity.Start(activity, ((ClassificationTopInfoBean) o).getCat_id(), 0);
			}
		}
	}

	public class ImageADHolder extends BaseHolder<HomeInfoBean.SpecialBean, Object> {
		private SimpleDraweeView mHomePageAdv;

		@Override
		public void initView(View parent) {
			mHomePageAdv = (SimpleDraweeView) parent.findViewById(R.id.home_page_adv);
		}

		@Override
		public void setView(final HomeInfoBean.SpecialBean data) {
			// The picture comes from topic_img, and a new listener is attached on each bind so it
			// captures the current data.
			mHomePageAdv.setImageURI(data.getTopic_img());
			mHomePageAdv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null or empty URL makes the tap do nothing.
					if (!TextUtils.isEmpty(data.getUrl())) {
						WebNoBarActivity.start(activity, data.getUrl(), "");
					}
				}
			});
		}

		@Override
		public int getLayoutId() {
			return R.layout.tab_home_page_item_ad_img;
		}
	}

	/**
	 * Shared banner holder: subclasses only say how to get an image URL and a click URL from one
	 * bean, and may swap the layout as long as it still contains tab_main_top_banner, which
	 * initView looks up.
	 */
	public abstract class BaseBarHolder<T> extends BaseHolder<List<T>, Object> {

		protected ConvenientBanner mTabMainTopBanner;

		@Override
		public void initView(View parent) {
			mTabMainTopBanner = (ConvenientBanner) parent.findViewById(R.id.tab_main_top_banner);
			// Banner height is screen width divided by 2.13, e.g. 1080 px wide gives (int) 507.04
			// = 507 px.
			int height = (int) (SystemAttribute.getSystemWith(activity).widthPixels / 2.13);
			mTabMainTopBanner.setMinimumHeight(height);
			mTabMainTopBanner.setPointPadding(SystemAttribute.dp2px(parent.getContext(), -1.0F), 0, SystemAttribute.dp2px(parent.getContext(), -1.0F), SystemAttribute.dp2px(parent.getContext(), 16));
			mTabMainTopBanner.setPageIndicator(new int[] { R.drawable.banner_line_normal, R.drawable.banner_line_select });
			mTabMainTopBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		}

		public abstract String getImg(T t);

		/**
		 * Null input gives an empty list; otherwise one image per bean in the same order, which
		 * keeps banner page positions aligned with indexes into data in the click handler.
		 */
		public List getImgs(List<T> datas) {
			List list = new ArrayList<>();
			if (datas == null)
				return list;
			for (int i = 0; i < datas.size(); i++) {
				list.add(getImg(datas.get(i)));
			}
			return list;
		}

		public abstract String getUrl(T t);

		@LayoutRes
		@Override
		public int getLayoutId() {
			return R.layout.tab_home_page_item_bar;
		}

		@Override
		public void setView(final List<T> data) {
			List list = getImgs(data);
			mTabMainTopBanner.setPages(new CBViewHolderCreator() {
				@Override
				public Object createHolder() {
					return new BannerView();
				}
			}, list);

			// position indexes the list passed to this setView, whose order matches the pages
			// built by getImgs.
			mTabMainTopBanner.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					WebNoBarActivity.start(activity, getUrl(data.get(position)), "");
				}
			});

			// ConvenientBanner auto-turns pages every 4000 ms; this runs again on each bind.
			mTabMainTopBanner.startTurning(4000);
		}
	}

	/**
	 * Top advertisement banner reading img and url from each HeadADVBean.
	 */
	public class TopADHolder extends BaseBarHolder<HomeInfoBean.HeadADVBean> {

		@Override
		public String getImg(HomeInfoBean.HeadADVBean data) {
			return data.getImg();
		}

		@Override
		public String getUrl(HomeInfoBean.HeadADVBean data) {
			return data.getUrl();
		}
	}

	/**
	 * Same banner behaviour for special topics, using topic_img as the picture and its own board
	 * layout.
	 */
	public class BrandActivityHolder extends BaseBarHolder<HomeInfoBean.SpecialBean> {

		@Override
		public String getImg(HomeInfoBean.SpecialBean data) {
			return data.getTopic_img();
		}

		@Override
		public String getUrl(HomeInfoBean.SpecialBean data) {
			return data.getUrl();
		}

		@Override
		public int getLayoutId() {
			return R.layout.tab_home_page_item_board_bar;

		}
	}

	/**
	 * 特惠专区
	 */
	public class SpecialGoodsHolder extends GridBaseHolderNew<HomeInfoBean.SpecialGoodsBean, Object> implements IndexSpecialAdapter.OnClick {

		/**
		 * The grid adapter receives this holder as its click callback, so onClick below runs when
		 * a special good is tapped.
		 */
		private IndexSpecialAdapter indexSpecialAdapter;

		@Override
		public void initView(View parent) {
			super.initView(parent);
			indexSpecialAdapter = new IndexSpecialAdapter(parent.getContext(), this);
			mGridView.setAdapter(indexSpecialAdapter);
		}

		@Override
		public void setView(HomeInfoBean.SpecialGoodsBean data) {

			// The whole bean goes to the adapter unchanged.
			indexSpecialAdapter.setDate(data);
		}

		@Override
		public void onClick(HomeInfoBean.SpecialGoodsBean.SpecialGoodBean data) {
			SuperMarketGoodActivity.start(activity, data);
		}

		@Override
		public int getLayoutId() {
			return R.layout.tab_home_page_item_grid_special;
		}
	}

	/**
	 * Two-column recommended goods grid; list is one instance shared by HomeGoodAdapter and the
	 * click listener, so setView refills it in place instead of replacing it.
	 */
	public class GoodInfoHolder extends GridBaseHolderNew<List<GoodInfoBean>, Object> {

		private HomeGoodAdapter homeGoodAdapter;
		private List<GoodInfoBean> list = new ArrayList<>();

		@Override
		public void initView(View parent) {
			super.initView(parent);
			mGridTitle.setText("会员推荐");
			mGridTitle.setVisibility(View.VISIBLE);
			mGridView.setPadding(0, SystemAttribute.dp2px(activity, 4), 0, 0);
			// ARGB 0x10000000 is black at alpha 0x10 (16 of 255), a faint tint showing through the
			// 4 dp spacing.
			mGridView.setBackgroundColor(0x10000000);
			mGridView.setHorizontalSpacing(SystemAttribute.dp2px(activity, 4));
			mGridView.setVerticalSpacing(SystemAttribute.dp2px(activity, 4));
			homeGoodAdapter = new HomeGoodAdapter(activity, list, new BuyDialog(activity));
			mGridView.setAdapter(homeGoodAdapter);
			mGridView.setNumColumns(2);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Reads the goods id from the shared list at the tapped position.
					GoodsDetailActivity.Start(activity, list.get(position).getGoods_id());
				}
			});
		}

		@Override
		public void setView(List<GoodInfoBean> goodInfoBeen) {
			// Clear then addAll keeps the same list object; null input leaves the grid empty.
			list.clear();
			if (goodInfoBeen != null)
				list.addAll(goodInfoBeen);
			homeGoodAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Benefits grid whose cells come from a SimpleAdapter rebuilt on every bind; list stays null
	 * until the first setView.
	 */
	public class ShopkeeperSMPHolder extends GridBaseHolderNew<List<SMPBean>, Object> {

		private List<SMPBean> list;

		@Override
		public void initView(View parent) {
			super.initView(parent);
			mGridTitle.setText("精选权益");
			mGridTitle.setVisibility(View.VISIBLE);
			mGridView.setNumColumns(2);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Positions at or beyond AdapterUtils.getListSize(list) open nothing.
					if (position < AdapterUtils.getListSize(list))
						WebNoBarActivity.start(activity, list.get(position).getUrl());
				}
			});

		}

		@Override
		public void setView(List<SMPBean> smpBeen) {
			// Kept for the click listener; its positions line up with the maps built below in the
			// same order.
			this.list = smpBeen;
			ArrayList<Map<String, Object>> pictureList = new ArrayList<>();
			for (int i = 0; i < smpBeen.size(); i++) {
				HashMap<String, Object> map = new HashMap<>();
				map.put("skIconId", smpBeen.get(i).getIcon());
				map.put("skIconCont", smpBeen.get(i).getTitle());
				map.put("skIconAb", smpBeen.get(i).getSubtitle());
				pictureList.add(map);
			}
			// The key and view id arrays pair by index: icon to sk_gridview_img, title to
			// sk_gridview_txt, subtitle to sk_gridview_cont.
			SimpleAdapter catgoryAdapter = new SimpleAdapter(activity, pictureList, R.layout.member_center_shopkeeper_item,
					new String[] { "skIconId", "skIconCont", "skIconAb" },
					new int[] { R.id.sk_gridview_img, R.id.sk_gridview_txt, R.id.sk_gridview_cont });
			mGridView.setAdapter(catgoryAdapter);
		}

		@Override
		public int getLayoutId() {
			return R.layout.list_item_grid_grid_line;
		}
	}

	/**
	 * Four-column brand grid; data is shared with bAdapter and the click listener and is refilled
	 * in place.
	 */
	public class BrandHolder extends GridBaseHolderNew<List<HomeInfoBean.StrategyBrandBean>, Object> {

		SimplifyAdapter<HomeInfoBean.StrategyBrandBean> bAdapter;
		private List<HomeInfoBean.StrategyBrandBean> data = new ArrayList<>();

		@Override
		public void initView(View parent) {
			super.initView(parent);
			bAdapter = new SimplifyAdapter<HomeInfoBean.StrategyBrandBean>(activity, R.layout.home_page_brand_item,
					data, new int[] { R.id.home_page_brand_item_img, R.id.home_page_brand_item_more },
					new SimplifyAdapter.InitInterface<HomeInfoBean.StrategyBrandBean>() {
						@Override
						public void init(HomeInfoBean.StrategyBrandBean data, View[] views) {
							// A brand_id above 0 shows the logo and hides the second view; 0 or
							// below shows only the home_page_brand_item_more view.
							if (data.getBrand_id() > 0) {
								views[0].setVisibility(View.VISIBLE);
								views[1].setVisibility(View.GONE);
								((SimpleDraweeView) views[0]).setImageURI(data.getLogo());
							} else {
								views[0].setVisibility(View.GONE);
								views[1].setVisibility(View.VISIBLE);
							}
						}
					});
			mGridView.setNumColumns(4);
			mGridView.setAdapter(bAdapter);

			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Taps at or beyond the current data size are ignored.
					if (AdapterUtils.getListSize(data) > position)
						BrandDetailsActivity.toStart(activity, data.get(position));
				}
			});
		}

		@Override
		public void setView(List<HomeInfoBean.StrategyBrandBean> tags) {
			// Clear then addAll keeps the same list object that was passed to bAdapter.
			data.clear();
			data.addAll(tags);
			bAdapter.notifyDataSetChanged();
		}
	}
}
