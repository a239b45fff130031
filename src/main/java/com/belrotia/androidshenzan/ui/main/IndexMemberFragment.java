/*
 * Shows a member list tab. onCreateView inflates the layout, attaches a new IndexMemberAdapter to
 * the list, and asks the shared MemberManager for member data, passing this fragment as the
 * callback. When the answer arrives in hasInfo, the list is redrawn. openFlash switches the
 * hosting MainActivity's status bar to light text when this tab is selected.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.IndexMemberAdapter;
import com.belrotia.androidshenzan.manage.MemberManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MemberBean;
import com.belrotia.androidshenzan.ui.main.fragment.PageFlashInterface;

public class IndexMemberFragment extends Fragment implements PageFlashInterface, MemberManager.MemberInfoInterface {
  protected ListView mList;
  private Activity mAct;
  private IndexMemberAdapter adapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mAct = getActivity();
    View contentView = inflater.inflate(R.layout.tab_index_member, container, false);
    mList = (ListView) contentView.findViewById(R.id.list);
    adapter = new IndexMemberAdapter(mAct);
    mList.setAdapter(adapter);
    // manage is declared further down. It is assigned here, before getMember, and every
    // onCreateView issues a fresh request.
    manage = MemberManager.getInstance();
    manage.getMember(this, false);
    return contentView;
  }

  @Override
  public void initFlash() {

  }

  @Override
  public void openFlash() {
    // If the host is not a MainActivity, nothing happens. If mAct is still null because
    // onCreateView has not run, instanceof is false and nothing happens either.
    if (mAct instanceof MainActivity) {
      ((MainActivity) mAct).setBarTextColor(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  private MemberManager manage;

  @Override
  public void hasInfo(String msgCode, BaseBean<MemberBean> data) {
    // msgCode and data are not used. Only the adapter is told to redraw, and the adapter is always
    // set before the request that leads here is made.
    adapter.notifyDataSetChanged();
  }
}
