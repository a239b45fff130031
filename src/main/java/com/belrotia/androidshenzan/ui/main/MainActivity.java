/*
 * Hosts five tab fragments in a ViewPager above a bottom bar of five tabs. selectTab keeps the
 * pager page, the tab highlight and the position field in step. Tab clicks, page swipes, guide
 * callbacks, back presses and some activity results all lead to selectTab. A static weak reference
 * to the newest instance lets the static ToSkip methods start another activity after a one-second
 * wait. The alive flag is set in onResume, cleared in onPause, gates guide callbacks, and is
 * passed on to one registered listener.
 */
package com.belrotia.androidshenzan.ui.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.ui.main.fragment.PageFlashInterface;
import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberTransferRecordActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.AliveChangeInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.IsAliveInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.UmMActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.SystemBar;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.HttpWorkHelper;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.AfterPermissionGranted;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.AppSettingsDialog;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.EasyPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UmMActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, IsAliveInterface {

  ViewPager mainView;

  private LinearLayout mTabHomePage;
  private LinearLayout mTabBrand;
  private LinearLayout mTabFind;
  private LinearLayout mTabPersonalStores;
  private LinearLayout mTabMemberCenter;

  private ImageView mHomePageImg;
  private TextView mHomePageTxt;
  private ImageView mBrandImg;
  private TextView mBrandTxt;
  private ImageView mFindImg;
  private TextView mFindTxt;
  private ImageView mPersonalStoresImg;
  private TextView mPersonalStoresTxt;
  private ImageView mMemberCenterImg;
  private TextView mMemberCenterTxt;


  /**
   * UserLoginCancel, PersonalStoreEmpty and CollectionEmpty are the request codes that
   * onActivityResult checks. CancelFlag is the result code that sends the user back to tab 0.
   */
  public static final int UserLoginCancel = 1023;
  public static final int CancelFlag = 106;
  public static final int PersonalStoreEmpty = 1245;
  public static final int CollectionEmpty = 1246;


  /**
   * Index of the selected tab, from 0 to 4. It starts at 0, so the first selectTab(0) does not
   * call openFlash.
   */
  public int position = 0;

  private FragmentPagerAdapter adapter;

  /**
   * The order of this list fixes the tab indices: 0 home, 1 shopping mall, 2 member, 3 personal
   * stores, 4 me. The onClick ids and the selectTab switch use the same numbers.
   */
  public ArrayList<Fragment> PageList = new ArrayList<Fragment>();

  /**
   * Replaced on every onCreate. Because the reference is weak, a destroyed activity can still be
   * collected, and ToSkip then does nothing.
   */
  public static WeakReference<MainActivity> mainActivityWeakReference;


  public static void toTran() {
    ToSkip(MemberTransferRecordActivity.class);
  }

  public static void ToSkip(final Class entityClass) {
    ToSkip(new SkipInterface() {
      @Override
      public void start(Activity currentActivity) {
        currentActivity.startActivity(new Intent(currentActivity, entityClass));
      }
    });
  }

  /**
   * Sleeps one second inside the task given to HttpWorkHelper, then passes the start to
   * AppDataHelper.autoPostRun. The weak reference is read only at that point, so if no
   * MainActivity is alive then, the skip is silently dropped.
   */
  public static void ToSkip(final SkipInterface skipInterface) {
    HttpWorkHelper.getInstance().run(new Runnable() {
      @Override
      public void run() {
        SystemClock.sleep(1000);
        AppDataHelper.getInstance().autoPostRun(new Runnable() {
          @Override
          public void run() {
            if (mainActivityWeakReference != null && mainActivityWeakReference.get() != null) {
              MainActivity mainActivity = mainActivityWeakReference.get();
              skipInterface.start(mainActivity);
            }
          }
        });
      }
    });
  }

  /**
   * True when there is no guide flag or the flag contains "First". For example, a null mGuide
   * gives true.
   */
  public boolean notGuide() {
    return TextUtils.isEmpty(mGuide) || mGuide.contains("First");
  }


  public interface SkipInterface {
    void start(Activity currentActivity);
  }


  // Does not call super, so no instance state is saved.
  @Override
  protected void onSaveInstanceState(Bundle outState) {

  }

  public String mGuide;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Published before anything else, so ToSkip can reach this instance as soon as it is created.
    mainActivityWeakReference = new WeakReference<>(this);

    Intent intent = getIntent();
    if (intent != null) {
      mGuide = intent.getStringExtra("mGuide");
    }
    // Android requires window features to be requested before setContentView, or the call throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_main);
    initViews();
    initEvents();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//状态栏透明
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setNavigationBarColor(0xffaaaaaa);
    }
  }

  public void setBarTextColor(boolean isDark) {
    SystemBar.setStatusBarDarkMode(isDark, this);
  }

  @Override
  protected void onResume() {
    LoginManager.getInstance().isLogin(null, null);
    setAlive(true);
    super.onResume();
    // A missing guide flag, or one containing "First", is reloaded from GuideDataManage on every
    // resume. Any other value from the intent is kept.
    if (TextUtils.isEmpty(mGuide) || mGuide.contains("First")) {
      mGuide = GuideDataManage.getInstance().getFirstFlag(this);
    }
    toGuide();
  }

  /**
   * Only four tab views are passed; the home tab is not. The callback turns guide step names into
   * tab indices, for example "MainShareShopGood" gives 1. Any unrecognised name falls through to
   * tab 4. Callbacks that arrive while the activity is not alive are ignored.
   */
  public void toGuide() {
    GuideDataManage.getInstance().GuideMain(mGuide, this,
            mTabBrand,
            mTabFind,
            mTabPersonalStores,
            mTabMemberCenter, new GuideDataManage.GuideViewInterface() {
              @Override
              public void onGuide(String guideName) {
                if (isAlive()) {
                  if ("MainShareShopGood".equals(guideName)) {
//                    广场
                    selectTab(1);
                  } else if ("MainSharemyShop".equals(guideName)) {
//                    个人店铺
                    selectTab(3);
                  } else if ("MainMemberCenterTran".equals(guideName)) {
//                    服务
                    selectTab(2);
                  } else {
                    selectTab(4);
                  }
                }
              }
            });
  }

  @Override
  protected void onPause() {
    // The flag is cleared before super.onPause, so guide callbacks that arrive during or after the
    // pause are ignored.
    setAlive(false);
    super.onPause();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  private void initEvents() {
    mTabHomePage.setOnClickListener(this);
    mTabBrand.setOnClickListener(this);
    mTabFind.setOnClickListener(this);
    mTabPersonalStores.setOnClickListener(this);
    mTabMemberCenter.setOnClickListener(this);
  }

  private void initViews() {
    mTabHomePage = findViewById(R.id.id_tab_home_page);
    mTabBrand = findViewById(R.id.id_tab_brand);
    mTabFind = findViewById(R.id.id_tab_find);
    mTabPersonalStores = findViewById(R.id.id_tab_personal_stores);
    mTabMemberCenter = findViewById(R.id.id_tab_member_center);

    mHomePageImg = findViewById(R.id.id_tab_home_page_img);
    mBrandImg = findViewById(R.id.id_tab_brand_img);
    mFindImg = findViewById(R.id.id_tab_find_img);
    mPersonalStoresImg = findViewById(R.id.id_tab_personal_stores_img);
    mMemberCenterImg = findViewById(R.id.id_tab_member_center_img);

    mHomePageTxt = findViewById(R.id.id_tab_home_page_txt);
    mBrandTxt = findViewById(R.id.id_tab_brand_txt);
    mFindTxt = findViewById(R.id.id_tab_find_txt);
    mPersonalStoresTxt = findViewById(R.id.id_tab_personal_stores_txt);
    mMemberCenterTxt = findViewById(R.id.id_tab_member_center_txt);

    mainView = findViewById(R.id.id_content);

    PageList.add(new HomePageFragment());
    PageList.add(new ShoppingMallFragment());
    PageList.add(new IndexMemberFragment());
    PageList.add(new PersonalStoresFragment());
    PageList.add(new IndexMeFragment());

    // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for that
    // position. The fragments in PageList are created once and reused, and initFlash runs at each
    // such request.
    adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        Fragment item = PageList.get(position);
        if (item instanceof PageFlashInterface) {
          ((PageFlashInterface) item).initFlash();
        }
        return item;
      }

      @Override
      public int getCount() {
        return PageList.size();
      }
    };

    mainView.setAdapter(adapter);
    mainView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // A swipe lands here. In selectTab the pager's current item then already equals position,
        // so setCurrentItem is skipped.
        selectTab(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void onClick(View v) {
    // p defaults to 0, so the home tab and any unlisted id both select tab 0.
    int p = 0;
    switch (v.getId()) {
      case R.id.id_tab_home_page:
        break;
      case R.id.id_tab_brand:
        p = 1;
        break;
      case R.id.id_tab_find:
        p = 2;
        break;
      case R.id.id_tab_personal_stores:
        p = 3;
        break;
      case R.id.id_tab_member_center:
        p = 4;
        break;
    }
    selectTab(p);
  }

  public void selectTab(final int p) {
    // openFlash runs only when the tab actually changes, but the highlight is always reapplied.
    // For example, tapping tab 2 twice calls openFlash once and redraws the icons twice.
    if (this.position != p) {
      this.position = p;
      Fragment item = PageList.get(p);
      if (item instanceof PageFlashInterface) {
        ((PageFlashInterface) item).openFlash();
      }
    }
    // Every tab is first set back to its normal icon and colour, so only the one picked below
    // stays highlighted.
    resetImgs();
    switch (p) {
      case 0:
        mHomePageImg.setImageResource(R.drawable.tab_home_pressed);
        mHomePageTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_pressed));

        break;
      case 1:
        mBrandImg.setImageResource(R.drawable.tab_buy_pressed);
        mBrandTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_pressed));
        break;
      case 2:
        mFindImg.setImageResource(R.drawable.tab_member_pressed);
        mFindTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_pressed));
        break;
      case 3:
        mPersonalStoresImg.setImageResource(R.drawable.tab_shop_pressed);
        mPersonalStoresTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_pressed));
        break;
      case 4:
        mMemberCenterImg.setImageResource(R.drawable.tab_me_pressed);
        mMemberCenterTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_pressed));
        break;
      default:
        break;
    }
    // Switches pages without smooth scrolling, and only when the pager shows a different page. Any
    // exception is logged and swallowed.
    try {
      if (mainView.getCurrentItem() != this.position) {
        mainView.setCurrentItem(this.position, false);
      }
    } catch (Exception e) {
      LogUtil.d("", e);
    }
  }

  private void resetImgs() {
    mHomePageImg.setImageResource(R.drawable.tab_home_normal);
    mBrandImg.setImageResource(R.drawable.tab_buy_normal);
    mFindImg.setImageResource(R.drawable.tab_member_normal);
    mPersonalStoresImg.setImageResource(R.drawable.tab_shop_normal);
    mMemberCenterImg.setImageResource(R.drawable.tab_me_normal);

    mHomePageTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_nomal));
    mBrandTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_nomal));
    mFindTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_nomal));
    mPersonalStoresTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_nomal));
    mMemberCenterTxt.setTextColor(getResources().getColor(R.color.main_tab_bottom_txt_nomal));
  }

  @Override
  public void onBackPressed() {
    // Outside the guide, pressing back on tab 0 moves the task to the background instead of
    // finishing, and on any other tab it returns to tab 0. While the guide is running, the default
    // back behaviour applies.
    if (notGuide()) {
      if (this.position == 0) {
        moveTaskToBack(true);
      } else {
        selectTab(0);
      }
    } else {
      super.onBackPressed();
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case UserLoginCancel:
      case PersonalStoreEmpty:
      case CollectionEmpty:
        if (resultCode == CancelFlag) {
          selectTab(0);
        }
        break;
      // returning from the app settings screen
      case 16061:
        // Reopens the scanner after the settings screen is closed.
        toScan();
        break;
    }
  }

  /**
   * Annotated so that EasyPermissions can call it again once request code 11 is granted. The
   * method itself only starts MemberScanActivity.
   */
  @AfterPermissionGranted(11)
  public void toScan() {
    MemberScanActivity.start(this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    LogUtil.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    LogUtil.d("onPermissionsGranted:" + requestCode + ":" + perms.size());

    // The settings dialog appears only when at least one permission was permanently denied. Coming
    // back from that screen is handled by the 16061 case of onActivityResult.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this).build().show();
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Hands the result to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied
    // on this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  public boolean alive;
  AliveChangeInterface isAliveInterface;

  /**
   * Only one listener is kept: setIsAlive replaces it, and each change of the flag is forwarded to
   * it when it is set.
   */
  public void setAlive(boolean alive) {
    this.alive = alive;
    if (isAliveInterface != null) {
      isAliveInterface.setAlive(alive);
    }

  }

  @Override
  public boolean isAlive() {
    return alive;
  }

  @Override
  public void setIsAlive(AliveChangeInterface aliveChange) {
    this.isAliveInterface = aliveChange;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
    // Copies a non-empty mGuide onto the outgoing intent under the same "mGuide" extra that
    // onCreate reads. A MainActivity started this way inherits the guide state.
    if (!TextUtils.isEmpty(mGuide)) {
      intent.putExtra("mGuide", mGuide);
    }
    super.startActivityForResult(intent, requestCode, options);
  }
}
