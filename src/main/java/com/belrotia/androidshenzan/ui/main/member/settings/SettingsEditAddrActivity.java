/*
 * Edits an existing shipping address or creates a new one. The form holds consignee, phone,
 * detailed address, ID number, a default flag and cascading province, city and district spinners.
 * When type is 1 it also shows three single-slot ID photo grids. onCreate binds the views and
 * builds the adapters, then either loads the stored address, whose callback fills the form and
 * starts the province fetch, or starts that fetch directly. Each region callback refills its list,
 * selects the stored id or the first entry, and that selection triggers the next level's fetch.
 * Photos run picker, crop, setBitmap, upload; submit validates and saves through
 * AddressManager.setAddress.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.AddressManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.AddressCityBean;
import com.belrotia.androidshenzan.manage.bean.AddressInfoBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.UpLoadImgBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.PhotoUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.AppInterface;
import com.belrotia.androidshenzan.util.http.upload.UploadUtil2;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;
import com.belrotia.androidshenzan.widgets.grid.FullyGridLayoutManager;
import com.belrotia.androidshenzan.widgets.grid.GridImageAdapter;
import com.belrotia.androidshenzan.widgets.grid.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SettingsEditAddrActivity extends BaseBarActivity{
    @BindView(R.id.ide_view)
    protected View mIdeView;
    @BindView(R.id.ide_a)
    protected RecyclerView mIdeA;
    @BindView(R.id.ide_b)
    protected RecyclerView mIdeB;
    @BindView(R.id.ide_f)
    protected RecyclerView mIdeF;
    @BindView(R.id.settings_addr_edit_consignee)
    protected EditText econsignee;
    @BindView(R.id.settings_addr_edit_tell)
    protected EditText editTel;
    @BindView(R.id.settings_addr_edit_addr_province)
    protected AppCompatSpinner provinceSpinner;
    @BindView(R.id.settings_addr_edit_addr_city)
    protected AppCompatSpinner citySpinner;
    @BindView(R.id.settings_addr_edit_addr_area)
    protected AppCompatSpinner areaSpinner;
    @BindView(R.id.settings_addr_edit_details_address)
    protected EditText edetailsAddress;
    @BindView(R.id.settings_addr_edit_ide)
    protected EditText edetailsIde;
    @BindView(R.id.settings_addr_edit_default)
    protected CheckBox edefaultRadio;

    @BindView(R.id.settings_addr_edit_submit)
    protected Button editSubmit;
    /**
     * Region ids of the current spinner choices; the loaded address seeds them so the region
     * callbacks can restore the matching positions, and each callback then overwrites them with
     * the id actually at the chosen position.
     */
    protected int province_id;
    protected int city_id;
    protected int area_id;
    private ArrayAdapter provinceAdapter, cityAdapter, areaAdapter;
    /**
     * Backing lists handed to the spinner adapters; callbacks clear and refill these same list
     * objects, so notifyDataSetChanged is enough for the spinners to show new data.
     */
    private ArrayList<AddressCityBean> mProvinceData = new ArrayList<>();
    private ArrayList<AddressCityBean> mCityData = new ArrayList<>();
    private ArrayList<AddressCityBean> mAreaData = new ArrayList<>();
    /**
     * Zero means a new address and a positive value means editing; a successful photo upload can
     * also fill it in from the server while it is still below 1.
     */
    protected int address_id;
    protected int userID;
    /**
     * Grids for the ID front, ID back and hand-held photo, matching select values 0, 1 and 2 and
     * the keys from getLocationKey.
     */
    GridImageAdapter IdeAAdapter;
    GridImageAdapter IdeBAdapter;
    GridImageAdapter IdeFAdapter;
    protected boolean DEFAULT_BOOLEAN;
    protected Unbinder unbinder;
    protected AddressInfoBean memberAddrInfo;

    /**
     * Result of getAddress for an existing address: fills the form when data came back, always
     * starts the province fetch, and toasts msg only when the bean is null.
     */
    AddressManager.AddressBeanInterface addressBeanInterface = new AddressManager.AddressBeanInterface() {
        @Override
        public void hasInfo(String msg, AddressInfoBean addressInfoBean) {
            if(addressInfoBean!=null){
                econsignee.setText(addressInfoBean.getConsignee());
                editTel.setText(addressInfoBean.getMobile());
                edetailsAddress.setText(addressInfoBean.getAddress());
                edetailsIde.setText(addressInfoBean.getUser_shenfenzheng());
                // Only ever checks the box; a non-default address leaves it as the layout set it.
                if(StringUtil.getBoolean(addressInfoBean.getIsDef()))edefaultRadio.setChecked(true);
                // Stored before the province fetch below, so the region callbacks can find these
                // ids and select them.
                province_id = addressInfoBean.getProvince();
                city_id = addressInfoBean.getCity();
                area_id = addressInfoBean.getDistrict();
                // A non-empty stored image replaces the grid's list with one bean tagged with the
                // current select, and its data holds the URL from StringUtil.picGetUrl, the same
                // field a fresh upload fills.
                if(!TextUtils.isEmpty(addressInfoBean.getImg_srcs0())){
                    ImageBean bean = new ImageBean();
                    bean.setSelect(select);
                    bean.setUri(Uri.parse("res:///2130903124"));
                    bean.setData(StringUtil.picGetUrl(addressInfoBean.getImg_srcs0()));
                    IdeAAdapter.getList().clear();
                    IdeAAdapter.getList().add(bean);
                    IdeAAdapter.notifyDataSetChanged();
                }

                if(!TextUtils.isEmpty(addressInfoBean.getImg_srcs1())){
                    ImageBean bean = new ImageBean();
                    bean.setSelect(select);
                    bean.setUrl("res:///2130903124");
                    bean.setData(StringUtil.picGetUrl(addressInfoBean.getImg_srcs1()));
                    IdeBAdapter.getList().clear();
                    IdeBAdapter.getList().add(bean);
                    IdeBAdapter.notifyDataSetChanged();
                }

                if(!TextUtils.isEmpty(addressInfoBean.getImg_srcs2())){
                    ImageBean bean = new ImageBean();
                    bean.setSelect(select);
                    bean.setUri(Uri.parse("res:///2130903124"));
                    bean.setData(StringUtil.picGetUrl(addressInfoBean.getImg_srcs2()));
                    IdeFAdapter.getList().clear();
                    IdeFAdapter.getList().add(bean);
                    IdeFAdapter.notifyDataSetChanged();
                }
            }
            // Runs after the ids are set, so the province callback can restore the saved province.
            AddressManager.getInstance().getCityCache(0, 0, provinceInfoInterface);
            if(addressInfoBean==null)show(msg);
        }
    };

    /**
            * 添加/更新收货信息
    */
    @OnClick(R.id.settings_addr_edit_submit)
    protected void editSubmitClick(){
        // The checkbox is read only at submit time, not tracked while it changes.
        DEFAULT_BOOLEAN = edefaultRadio.isChecked();
        // A zero userID or an empty consignee, detailed address or phone stops submission with a
        // toast; the ID number field is not checked here.
        if (userID == 0 || "".equals(econsignee.getText().toString()) || "".equals(edetailsAddress.getText().toString()) || "".equals(editTel.getText().toString())) {
            show("所填项不为能空");
        } else {
            // With type 1, is stays true while any grid is empty, so only the first missing photo
            // is reported and the method returns; for example, front present and back empty gives
            // the back-side toast. Only when all three grids have an entry does is become false
            // and the save go ahead.
            boolean is = type == 1;
            if (is) {
                if (IdeAAdapter.getList().size() < 1) {
                    show("请上传身份证正面！");
                }else if(IdeBAdapter.getList().size() < 1){
                    show("请上传身份证反面！");
                }else if(IdeFAdapter.getList().size() < 1){
                    show("请手持身份证照片！");
                }else
                    is = false;
                if(is)return;
            }
            // Sends the form, the region ids, the default flag, address_id and a parameter built
            // from each photo grid; the reply goes to editAddress.
            AddressManager.getInstance().setAddress(userID, econsignee.getText().toString(), province_id,//收货人 省id 市id 县id
                    city_id, area_id, edetailsAddress.getText().toString(), editTel.getText().toString(),//详细地址 联系电话
                    edetailsIde.getText().toString(), DEFAULT_BOOLEAN, address_id,//身份证号 是否设置为默认地址
                    StringUtil.getPramFromList(IdeAAdapter.getList()), StringUtil.getPramFromList(IdeBAdapter.getList()),
                    StringUtil.getPramFromList(IdeFAdapter.getList()),editAddress);
        }
    }

    /**
     * Read from the intent in hasIntent; 1 shows the ID section in initView and makes the three
     * photos mandatory on submit.
     */
    int type;
    /**
     * Starts a new address (id 0) with request code 1009.
     */
    public static void toStart(Activity activity, int type) {
        toStart(activity, 0, type,1009);
    }
    /**
     * Starts editing the given address with request code 1010.
     */
    public static void toStart(Activity activity, int ADDRESS_ID, int type) {
        toStart(activity, ADDRESS_ID, type,1010);
    }
    /**
     * All starters pass the address id and type as extras; the caller gets 3009 or 3010 back from
     * editAddress.
     */
    public static void toStart(Activity activity, int ADDRESS_ID, int type,int value) {
        Intent intent = new Intent(activity, SettingsEditAddrActivity.class);
        intent.putExtra("ADDRESS_ID",ADDRESS_ID);
        intent.putExtra("type",type);
        activity.startActivityForResult(intent,value);
    }
    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        address_id = intent.getIntExtra("ADDRESS_ID", 0);
        type = intent.getIntExtra("type", 0);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and the callbacks touch them, and userID must be
        // read before any fetch or submit uses it.
        setContentView(R.layout.personal_settings_addr_edit_activity);
        unbinder = ButterKnife.bind(this);
        userID = SaveDataManage.getInstance(this).getUserId();
        initView();
        // A positive address_id loads the saved address first; its callback then starts the
        // province chain, so the province fetch happens once on either path.
        if(address_id>0){
            AddressManager.getInstance().getAddress(userID,address_id,addressBeanInterface);
        }else
            AddressManager.getInstance().getCityCache(0, 0, provinceInfoInterface);
    }

    private void setTitle() {
        // The title follows address_id: edit title for a positive id, add title otherwise.
        setTitle(address_id > 0?"修改收货地址":"添加收货地址");
    }

    /**
     * Opens PhotoUtil's photo source chooser; the outcome comes back through onActivityResult or
     * mPhotoErr.
     */
    public void selectPicture() {
        PhotoUtil.showPhotoSelect(this,"");
    }

    /**
     * Crop target: tempFile is the file UpLoadFile sends, tempUri the same location as a Uri.
     */
    File tempFile;
    Uri tempUri;
    /**
     * The most recently added photo bean; the upload callback either fills its data or removes it
     * from its grid.
     */
    ImageBean cacheImgBean;
    /**
     * Shows the photo in the grid chosen by select right away, where any value other than 0 or 1
     * goes to the hand-held grid, then uploads tempFile. Whether the bean stays depends on the
     * upload result.
     */
    private void setBitmap(Uri tempUri) {
        cacheImgBean = new ImageBean();
        cacheImgBean.setSelect(select);
        cacheImgBean.setUri(tempUri);
        if(select==0){
            this.IdeAAdapter.getList().add(cacheImgBean);
            this.IdeAAdapter.notifyDataSetChanged();
        }else if(select==1){
            this.IdeBAdapter.getList().add(cacheImgBean);
            this.IdeBAdapter.notifyDataSetChanged();
        }else{
            this.IdeFAdapter.getList().add(cacheImgBean);
            this.IdeFAdapter.notifyDataSetChanged();
        }
        LogUtil.d(tempUri+"");
        UpLoadFile();
    }

    @NonNull
    private String getLocationKey(int select) {
        String key = "";
        switch (select){
            case 0:
                key = "sfzzm";
                break;
            case 1:
                key = "sfzfm";
                break;
            case 2:
                key = "scsfz";
                break;
        }
        return key;
    }

    /**
     * Form fields are the saved user id, addrid only when editing, and the location key; the
     * upload is shown with a dialog and answers to returnInterface.
     */
    public void UpLoadFile() {
        {
            String location = getLocationKey(select);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id",Integer.toString(SaveDataManage.getInstance(this).getUserId()));
            if(address_id>0) params.put("addrid",String.valueOf(address_id));
            params.put("location",location);
            UploadUtil2.uploadImgFileWithDialog(this,tempFile, location, AppInterface.getPrefixUrl("Address/uploadPhoto"),params,returnInterface);
        }
    }

    /**
     * Builds the toast text step by step: it starts as the failure text, becomes the raw reply,
     * then the server message, with fallbacks for a blank message or code 413.
     */
    private UploadUtil2.ReturnInterface returnInterface = new UploadUtil2.ReturnInterface() {
        @Override
        public void Done(String s) {
            String message = "上传失败";
            try {
                if(!TextUtils.isEmpty(s)){
                    // the raw response is logged if it cannot be parsed
                    message = s;
                    BaseBean<UpLoadImgBean> baseBean = gson.fromJson(s, new TypeToken<BaseBean<UpLoadImgBean>>() {
                    }.getType());
                    message = baseBean.getMessage();
                    if (TextUtils.isEmpty(baseBean.getMessage()))message = "上传失败";
                    if (413 == baseBean.getCode())message = "文件太大！";
                    // Code 1000 is success; for a new address the first upload adopts the server's
                    // address id, so later uploads and the final save target that same record.
                    if (baseBean.getCode() == 1000) {
                        UpLoadImgBean imgBean = baseBean.getData();
                        if (address_id<1)address_id =StringUtil.getInt(imgBean.getAddress_id());
                        if(cacheImgBean!=null)cacheImgBean.setData(String.valueOf(imgBean.getImg_url()));
                    }
                }
            } catch (Exception e) {
                LogUtil.d("上传失败:"+message, e);
                // Any exception, such as a parse error or a missing data object, resets the text
                // to failure.
                message = "上传失败";
            }
            // A bean with no data after the reply means the upload did not succeed, so it is
            // removed from its grid; only uploaded photos then count for the submit check.
            if(cacheImgBean!=null&&TextUtils.isEmpty(cacheImgBean.getData())){
                if(select==0){
                    IdeAAdapter.getList().remove(cacheImgBean);
                    IdeAAdapter.notifyDataSetChanged();
                }else if(select==1){
                    IdeBAdapter.getList().remove(cacheImgBean);
                    IdeBAdapter.notifyDataSetChanged();
                }else{
                    IdeFAdapter.getList().remove(cacheImgBean);
                    IdeFAdapter.notifyDataSetChanged();
                }
            }
            show(message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int size = 600;
        switch (requestCode) {
            case 1111: // 当选择拍照时调用
                // The camera result is used only on RESULT_OK; a new target file is made and the
                // crop is started on it.
                if (resultCode == RESULT_OK) {
                    tempFile = ImageBitmapUtil.getFileByFolder(PhotoUtil
                            .getPhotoFileName());
                    tempUri = Uri.fromFile(tempFile);
                    PhotoUtil.startPhotoCut2(this, tempUri, select==0?300:size,mPhotoErr);
                }
                break;
            case 1112: // 当选择从本地获取图片时
                // The local pick uses data.getData() as the source and writes the crop into a
                // fresh tempFile.
                if (data != null) {
                    tempFile = ImageBitmapUtil.getFileByFolder(PhotoUtil
                            .getPhotoFileName());
                    tempUri = Uri.fromFile(tempFile);
                    PhotoUtil.startPhotoCut2(this, data.getData(), tempUri, select==0?300:size,mPhotoErr);
                }
                break;
            case 1115: // 返回的结果
                // The crop result adds and uploads the file at tempUri, which is the same path
                // mPhotoErr takes.
                if (data != null) {
                    setBitmap(tempUri);
                }
                break;
            default:
                break;
        }
    }

    protected void initView() {
        // type must already hold the intent's value here, since it decides the ID section's
        // visibility.
        setTitle();mIdeView.setVisibility(type == 1?View.VISIBLE:View.GONE);
        // The adapters are created for every type, so submit and the address callback can call
        // getList even when the grids are hidden.
        IdeAAdapter = new GridImageAdapter(this, new SelectPicAllClickListener(0));
        IdeBAdapter = new GridImageAdapter(this, new SelectPicAllClickListener(1));
        IdeFAdapter = new GridImageAdapter(this, new SelectPicAllClickListener(2));
        // Only type 1 attaches the grids: three columns and at most one image each.
        if(type == 1) {
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, 1, false);
            IdeAAdapter.setSelectMax(1);
            mIdeA.setLayoutManager(manager);
            mIdeA.setAdapter(IdeAAdapter);

            FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 3, 1, false);
            IdeBAdapter.setSelectMax(1);
            mIdeB.setLayoutManager(manager2);
            mIdeB.setAdapter(IdeBAdapter);

            FullyGridLayoutManager manager0 = new FullyGridLayoutManager(this, 3, 1, false);
            IdeFAdapter.setSelectMax(1);
            mIdeF.setLayoutManager(manager0);
            mIdeF.setAdapter(IdeFAdapter);
        }

        // The province choice records its id and fetches that province's cities; the city choice
        // fetches districts with (0, city_id); the district choice only records area_id.
        provinceAdapter = new ArrayAdapter<AddressCityBean>(this, R.layout.address_item_select, mProvinceData);
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AddressCityBean bean = SettingsEditAddrActivity.this.mProvinceData.get(position);
                province_id = bean.getRegion_id();
                AddressManager.getInstance().getCityCache(province_id, 0, cityInfoInterface);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cityAdapter = new ArrayAdapter(this,R.layout.address_item_select, mCityData);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AddressCityBean bean = SettingsEditAddrActivity.this.mCityData.get(position);
                city_id = bean.getRegion_id();
                AddressManager.getInstance().getCityCache(0, city_id, areaInfoInterface);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        areaAdapter = new ArrayAdapter(this, R.layout.address_item_select, mAreaData);
        areaSpinner.setAdapter(areaAdapter);
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                area_id = SettingsEditAddrActivity.this.mAreaData.get(position).getRegion_id();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 根据城市id取县区
     */
    public void getAreaInfo(int city_id) {
        // Skips the fetch when city_id is not positive.
        if(city_id>0)
            AddressManager.getInstance().getCityCache(0, city_id, areaInfoInterface);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }

    /**
     * PhotoUtil's callback with a ready image Uri; it takes the same setBitmap path as request
     * code 1115.
     */
    private PhotoUtil.PhotoBitmap mPhotoErr = new PhotoUtil.PhotoBitmap() {

        @Override
        public void OnHas(Uri uri) {
            setBitmap(uri);
        }
    };

    /** 上传身份证的当前选择来源 **/
    int select;

    /**
     * A null list toasts msg. Otherwise a linear search looks for province_id, falling back to
     * position 0: with ids [11, 12, 13], a province_id of 12 gives position 1, while 99 ends the
     * loop at index 3, equal to size, so position 0 is used and province_id becomes 11.
     */
    AddressManager.CityInfoInterface provinceInfoInterface = new AddressManager.CityInfoInterface() {
        @Override
        public void hasInfo(String msg, ArrayList<AddressCityBean> data) {
            if(data!=null){
                AddressCityBean mBean;
                mProvinceData.clear();
                mProvinceData.addAll(data);
                final int selectPosition;
                if(province_id>0){
                    int index = 0;
                    int size = mProvinceData.size();
                    while(index<size){
                        AddressCityBean bean = mProvinceData.get(index);
                        if(province_id==bean.getRegion_id())break;
                        ++index;
                    }
                    selectPosition = index < size ? index : 0;
                }else
                    selectPosition = 0;
                mBean = mProvinceData.get(selectPosition);
                province_id = mBean.getRegion_id();
                // The adapter refresh and selection are posted through AppDataHelper and skipped
                // once the activity is finishing; the resulting selection makes the province
                // listener fetch cities.
                AppDataHelper.getInstance().autoPostRun(new Runnable() {
                    @Override
                    public void run() {
                        if(isFinishing())return;
                        if(provinceAdapter!=null){
                            provinceAdapter.notifyDataSetChanged();
                            provinceSpinner.setSelection(selectPosition, true);
                        }
                    }
                });
            }else
                show(msg);
        }
    };

    /**
     * Same search and fallback as provinces, for city_id.
     */
    AddressManager.CityInfoInterface cityInfoInterface = new AddressManager.CityInfoInterface() {
        @Override
        public void hasInfo(String msg, ArrayList<AddressCityBean> data) {
            if(data!=null){
                AddressCityBean mBean;
                mCityData.clear();
                mCityData.addAll(data);
                final int selectPosition;
                if(city_id>0){
                    int index = 0;
                    int size = mCityData.size();
                    while(index<size){
                        AddressCityBean bean = mCityData.get(index);
                        if(city_id==bean.getRegion_id())break;
                        ++index;
                    }
                    selectPosition = index < size ? index : 0;
                }else
                    selectPosition = 0;
                mBean = mCityData.get(selectPosition);
                city_id = mBean.getRegion_id();
                // Districts are requested here directly, and the city spinner's listener may
                // request them again once the selection is applied.
                getAreaInfo(city_id);
                AppDataHelper.getInstance().autoPostRun(new Runnable() {
                    @Override
                    public void run() {
                        if(isFinishing())return;
                        cityAdapter.notifyDataSetChanged();
                        citySpinner.setSelection(selectPosition, true);
                    }
                });
            }else
                show(msg);
        }
    };

    /**
     * Same search and fallback for area_id; this is the last level, so nothing further is fetched.
     */
    AddressManager.CityInfoInterface areaInfoInterface = new AddressManager.CityInfoInterface() {
        @Override
        public void hasInfo(String msg, ArrayList<AddressCityBean> data) {
            if(data!=null){
                AddressCityBean mBean;
                mAreaData.clear();
                mAreaData.addAll(data);
                final int selectPosition;
                if(area_id>0){
                    int index = 0;
                    int size = mAreaData.size();
                    while(index<size){
                        AddressCityBean bean = mAreaData.get(index);
                        if(area_id==bean.getRegion_id())break;
                        ++index;
                    }
                    selectPosition = index < size ? index : 0;
                }else
                    selectPosition = 0;
                mBean = mAreaData.get(selectPosition);
                area_id = mBean.getRegion_id();
                AppDataHelper.getInstance().autoPostRun(new Runnable() {
                    @Override
                    public void run() {
                        if(isFinishing())return;
                        areaAdapter.notifyDataSetChanged();
                        areaSpinner.setSelection(selectPosition, true);
                    }
                });
            }else
                show(msg);
        }
    };

    /** 上传身份证的开始监听 **/
    private class SelectPicAllClickListener implements GridImageAdapter.PicAllClickListener {
        int position;
        SelectPicAllClickListener(int position){
            this.position = position;
        }
        @Override
        public void onAddPicClick() {
            select =  position;
            selectPicture();
        }
        @Override
        public void onDelPicClick(ImageBean bean) {

        }
    }

    /**
     * On code 1000 it sets result 3010 when address_id is positive and 3009 otherwise, then
     * finishes; msg is toasted either way. A new address whose photo upload returned an id
     * therefore reports 3010.
     */
    BaseInfoInterface editAddress = new BaseInfoInterface() {
        @Override
        public void hasInfo(String msg, BaseBean baseBean) {
            if(baseBean!=null&&baseBean.getCode()==1000){
                setResult((address_id>0?3010:3009));
                finish();
            }
            show(msg);
        }
    };

    /**
     * Parses the upload reply in returnInterface.
     */
    Gson gson = new Gson();
}
