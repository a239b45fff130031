/*
 * Collects a business application: text fields, a map point and three image grids (header, shop
 * photos, certificates). It posts the application, then either opens payment or closes. Each
 * grid's add listener stores which grid is active in select and opens the picture chooser. The
 * chosen or captured image is cropped in onActivityResult into tempFile/tempUri; setBitmap then
 * adds a tile to the active grid and UpLoadFile sends tempFile. The upload reply either fills in
 * the tile's server value or removes the tile. goNext validates the form, putCoopBusiness posts
 * it, and initData acts on the reply.
 */
package com.belrotia.androidshenzan.ui.main.found;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.CoopBusinessOrderBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.PhotoUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.AppInterface;
import com.belrotia.androidshenzan.util.http.upload.UploadUtil2;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;
import com.belrotia.androidshenzan.util.map.MapBean;
import com.belrotia.androidshenzan.util.map.MapSelectActivity;
import com.belrotia.androidshenzan.widgets.grid.FullyGridLayoutManager;
import com.belrotia.androidshenzan.widgets.grid.GridImageAdapter;
import com.belrotia.androidshenzan.widgets.grid.ImageBean;

import java.io.File;
import java.util.HashMap;

public class CoopBusinessActivity extends BaseBarActivity {

    private TextView mCoopBusinessPrice;
    private EditText mCoopBusinessName;
    private EditText mCoopBusinessPassword;
    private EditText mCoopBusinessRePassword;
    private EditText mCoopBusinessPhone;
    private EditText mCoopBusinessTitle;
    private EditText mCoopBusinessAddress;
    private TextView mSelectAddress;
    private EditText mCoopBusinessRecommend;
    protected EditText mCoopBusinessAgent;
    private View mNext;
    private RecyclerView mCoopBusinessHeader;
    private RecyclerView mCoopBusinessPhoto;
    private RecyclerView mCoopBusinessCertificates;


    /**
     * Set only by the map-picker result or by a state restore. Both still being 0 means no point
     * was chosen, which goNext rejects.
     */
    private double lat, lon;
    private GridImageAdapter PhotoAdapter, CertificatesAdapter, headAdapter;
    //判断要上传那个
    int select = 0;

    /**
     * The three listeners differ only in the select value they set (0, 1, 2) and the position they
     * pass when deleting. select must be set before the chooser opens, because crop size, upload
     * key and target grid all read it later.
     */
    private GridImageAdapter.PicAllClickListener onHeadAddPicClickListener = new GridImageAdapter.PicAllClickListener() {
        @Override
        public void onAddPicClick() {
            select = 0;
            selectPicture(null);
        }

        @Override
        public void onDelPicClick(ImageBean data) {
            delCoopBusinessPhoto(0, data.getData());
        }

    };

    private GridImageAdapter.PicAllClickListener onPhotoAddPicClickListener = new GridImageAdapter.PicAllClickListener() {
        @Override
        public void onAddPicClick() {
            select = 1;
            selectPicture(null);
        }

        @Override
        public void onDelPicClick(ImageBean data) {
            delCoopBusinessPhoto(1, data.getData());
        }

    };

    private GridImageAdapter.PicAllClickListener onCertificatesAddPicClickListener = new GridImageAdapter.PicAllClickListener() {
        @Override
        public void onAddPicClick() {
            select = 2;
            selectPicture(null);
        }

        @Override
        public void onDelPicClick(ImageBean data) {
            delCoopBusinessPhoto(2, data.getData());
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coop_business);
        setTitle("填写申请");
        mCoopBusinessPrice = (TextView) findViewById(R.id.coop_business_price);
        mCoopBusinessName = (EditText) findViewById(R.id.coop_business_name);
        mCoopBusinessPassword = (EditText) findViewById(R.id.coop_business_password);
        mCoopBusinessRePassword = (EditText) findViewById(R.id.coop_business_re_password);
        mCoopBusinessPhone = (EditText) findViewById(R.id.coop_business_phone);
        mCoopBusinessTitle = (EditText) findViewById(R.id.coop_business_title);
        mCoopBusinessAddress = (EditText) findViewById(R.id.coop_business_address);
        mSelectAddress = (TextView) findViewById(R.id.select_address);
        mCoopBusinessRecommend = (EditText) findViewById(R.id.coop_business_recommend);
        mCoopBusinessAgent = (EditText) findViewById(R.id.coop_business_agent);
        mNext = findViewById(R.id.next);
        mCoopBusinessHeader = (RecyclerView) findViewById(R.id.coop_business_header);
        mCoopBusinessPhoto = (RecyclerView) findViewById(R.id.coop_business_photo);
        mCoopBusinessCertificates = (RecyclerView) findViewById(R.id.coop_business_certificates);
        // The header grid uses 4 columns; the photo and certificate grids use 3.
        FullyGridLayoutManager head = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        FullyGridLayoutManager Photo = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        FullyGridLayoutManager Certificates = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mCoopBusinessHeader.setLayoutManager(head);
        mCoopBusinessPhoto.setLayoutManager(Photo);
        mCoopBusinessCertificates.setLayoutManager(Certificates);

        headAdapter = new GridImageAdapter(this, onHeadAddPicClickListener);
        // The header grid is given a limit of 1, and the other two grids 5.
        headAdapter.setSelectMax(1);
        mCoopBusinessHeader.setAdapter(headAdapter);


        PhotoAdapter = new GridImageAdapter(this, onPhotoAddPicClickListener);
        PhotoAdapter.setSelectMax(5);
        mCoopBusinessPhoto.setAdapter(PhotoAdapter);


        CertificatesAdapter = new GridImageAdapter(this, onCertificatesAddPicClickListener);
        CertificatesAdapter.setSelectMax(5);
        mCoopBusinessCertificates.setAdapter(CertificatesAdapter);


        mSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current coordinates and address text to the picker. Its answer comes
                // back to onActivityResult.
                MapSelectActivity.toStart(CoopBusinessActivity.this, lat, lon, mCoopBusinessAddress.getText().toString());
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });


    }

    /**
     * The most recently added tile. The upload callback writes the server value into it or removes
     * it, so this field links a reply to its tile.
     */
    ImageBean cacheImgBean;

    /**
     * Receives the cropped image's Uri and adds the tile before uploading, so it shows at once.
     * The tile goes to the header grid for select 0, the photo grid for 1, and the certificate
     * grid for any other value.
     */
    private void setBitmap(Uri uri) {
        cacheImgBean = new ImageBean();
        cacheImgBean.setSelect(select);
        cacheImgBean.setUri(uri);
        if (select == 0) {
            headAdapter.getList().add(cacheImgBean);
            headAdapter.notifyDataSetChanged();
        } else if (select == 1) {
            PhotoAdapter.getList().add(cacheImgBean);
            PhotoAdapter.notifyDataSetChanged();
        } else {
            CertificatesAdapter.getList().add(cacheImgBean);
            CertificatesAdapter.notifyDataSetChanged();
        }
        LogUtil.d(uri + "");
        //上传图片
        UpLoadFile();
    }

    /**
     * Created in onActivityResult before cropping. UpLoadFile sends tempFile, so it must name the
     * cropped output by the time setBitmap runs.
     */
    File tempFile;
    Uri tempUri;
    /**
     * Crop callback that hands the resulting Uri straight to setBitmap.
     */
    private PhotoUtil.PhotoBitmap mPhotoErr = new PhotoUtil.PhotoBitmap() {
        @Override
        public void OnHas(Uri uri) {
            setBitmap(uri);
        }

    };

    @NonNull
    private String getLocationKey(int position) {
        //用于标记上传的图片属于什么图 0 是头像 1 店铺图片 2 营业执照
        String key = "";
        switch (position) {
            case 0: {
                key = "headImg";
            }

            break;
            case 1: {
                key = "tupian";
            }

            break;
            case 2: {
                key = "zhizhao";
            }

            break;


        }
        return key;
    }

    /**
     * 上传文件
     */
    public void UpLoadFile() {
        // Form fields are the current user's id and the active grid's key. The same key is also
        // passed alongside tempFile.
        HashMap<String, String> map = new HashMap<>();
        String key = getLocationKey(select);
        map.put("user_id", Integer.toString(SaveDataManage.getInstance(this).getUserId()));
        map.put("location", key);
        UploadUtil2.uploadImgFileWithDialog(this, tempFile, key, AppInterface.getPrefixUrl("CoopBusiness/uploadPhoto"), map, returnInterface);

    }

    Gson gson = new Gson();
    /**
     * 网络请求返回
     */
    private UploadUtil2.ReturnInterface returnInterface = new UploadUtil2.ReturnInterface() {
        @Override
        public void Done(String json) {
            // hit holds the toast text. It starts as the failure message and is replaced by the
            // server message when one is present. Code 413 forces the file-size message. Only code
            // 1000 stores data on the tile. Any parse exception resets hit to the failure message.
            String hit = "上传失败";
            try {
                if (!TextUtils.isEmpty(json)) {
                    hit = json;
                    BaseBean bean = gson.fromJson(json, BaseBean.class);
                    hit = bean.getMessage();
                    if (TextUtils.isEmpty(bean.getMessage()))
                        hit = "上传失败";
                    if (413 == (bean.getCode())) {
                        hit = "文件太大！";
                    }
                    if (bean.getCode() == 1000) {
                        if (cacheImgBean != null) {
                            cacheImgBean.setData(String.valueOf(bean.getData()));
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.d("上传失败:" + hit, e);
                hit = "上传失败";
            }

            // A tile whose data is still empty after the reply (any failure, or a reply without
            // code 1000) is removed from the grid chosen by select. This keeps failed uploads out
            // of the lists that goNext counts.
            if (cacheImgBean != null) {
                if (TextUtils.isEmpty(cacheImgBean.getData())) {
                    if (select == 0) {
                        headAdapter.getList().remove(cacheImgBean);
                        headAdapter.notifyDataSetChanged();
                    } else if (select == 1) {
                        PhotoAdapter.getList().remove(cacheImgBean);
                        PhotoAdapter.notifyDataSetChanged();
                    } else {
                        CertificatesAdapter.getList().remove(cacheImgBean);
                        CertificatesAdapter.notifyDataSetChanged();
                    }

                }
            }
            // The toast appears in every outcome, success or failure.
            showToast(hit);
        }
    };


    public void selectPicture(View view) {
        PhotoUtil.showPhotoSelect(this, "");
    }

    public void goNext() {
        // Checks run in order and stop at the first failure, so only one toast appears. The order
        // is: empty text fields, then the missing map point, then each image grid needing at least
        // one tile.
        if (TextUtils.isEmpty(mCoopBusinessName.getText().toString())
                || TextUtils.isEmpty(mCoopBusinessPhone.getText().toString())
                || TextUtils.isEmpty(mCoopBusinessTitle.getText().toString())
                || TextUtils.isEmpty(mCoopBusinessAddress.getText().toString())
                || TextUtils.isEmpty(mCoopBusinessAgent.getText().toString())
                || TextUtils.isEmpty(mCoopBusinessRecommend.getText().toString())) {
            showToast("所填项不能为空！");
            return;
        }
        // Exactly 0/0 counts as unset because it is the fields' initial value.
        if (lon == 0 && lat == 0) {

            showToast("请选择地图位置！");
            return;
        }

        if (headAdapter.getList().size() < 1) {

            showToast("请上传店铺头像！");
            return;
        }
        if (PhotoAdapter.getList().size() < 1) {

            showToast("请上传店铺图片！");
            return;
        }
        if (CertificatesAdapter.getList().size() < 1) {

            showToast("请上传营业执照！");
            return;
        }
        putCoopBusiness();

    }

    public void putCoopBusiness() {
        // The three image parameters are built by StringUtil.getPramFromList from each grid's tile
        // list. The coordinates are sent as numbers.
        AppDataHelper.getInstance().getDataPost("CoopBusiness/index", JsonUtil.ToJsonString("user_name", mCoopBusinessName.getText().toString(),
                "mobile_phone", mCoopBusinessPhone.getText().toString(),
                "shop_name", mCoopBusinessTitle.getText().toString(),
                "shop_address", mCoopBusinessAddress.getText().toString(),
                "referee", mCoopBusinessRecommend.getText().toString(),
                "agent", mCoopBusinessAgent.getText().toString(),
                "headImg", StringUtil.getPramFromList(headAdapter.getList()),
                "store_pic_id", StringUtil.getPramFromList(PhotoAdapter.getList()),
                "store_zhizhao_id", StringUtil.getPramFromList(CertificatesAdapter.getList()),
                "longitude", lon,
                "latitude", lat
        ), new TypeToken<BaseBean<CoopBusinessOrderBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<CoopBusinessOrderBean>>() {
            @Override
            public void hasData(int code, String msg, BaseBean<CoopBusinessOrderBean> data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        CoopBusinessOrderBean databean = null;
                        // databean stays null unless a reply exists with code 1000. In that case
                        // initData only shows msg.
                        if (data != null) {
                            if (data.getCode() == 1000) {
                                databean = data.getData();
                            }
                        }
                        initData(msg, databean);
                    }
                });

            }
        });
    }

    public void delCoopBusinessPhoto(int position, String ImgValue) {
        // Asks the server to drop an uploaded image. The header is identified by img_url and the
        // other grids by img_id, with ImgValue being the data stored on the tile after upload. For
        // example, deleting a certificate sends location "zhizhao" with img_id.
        AppDataHelper.getInstance().getDataPost("CoopBusiness/delPhoto", JsonUtil.ToJsonString("user_id", SaveDataManage.getInstance(this).getUserId(),
                "location", getLocationKey(position),
                position == 0 ? "img_url" : "img_id", ImgValue
        ), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean<CoopBusinessOrderBean>>() {
            @Override
            public void hasData(int code, String msg, BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });
    }

    /**
     * A non-empty order id takes precedence and opens payment. Without one, a status that
     * StringUtil.getDouble turns into 1 closes the screen. msg is toasted in every case.
     */
    public void initData(String msg, CoopBusinessOrderBean orderBean) {
        if (orderBean != null) {
            if (!TextUtils.isEmpty(orderBean.getOrder_id())) {
                ShopCardManager.getInstance().toPayCoopBusiness(this, orderBean.getOrder_id());
            } else if (StringUtil.getDouble(orderBean.getStatus()) == 1) {
                finish();
            }
        }
        showToast(msg);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the coordinates keeps a chosen map point valid for goNext after the activity
        // is recreated.
        if (savedInstanceState != null) {
            lat = savedInstanceState.getDouble("lat");
            lon = savedInstanceState.getDouble("lon");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("lat", lat);
        outState.putDouble("lon", lon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // select also sets the crop size: 300 for the header and 600 for the other grids.
        switch (requestCode) {
            // 相册选图后裁剪
            case 1112: {
                if (data != null) {
                    // A fresh target file is made for each pick, so tempFile and tempUri name the
                    // latest crop.
                    tempFile = ImageBitmapUtil.getFileByFolder(PhotoUtil.getPhotoFileName());
                    tempUri = Uri.fromFile(tempFile);
                    PhotoUtil.startPhotoCut2(this, data.getData(), tempUri, select == 0 ? 300 : 600, mPhotoErr);
                }
            }
            break;
            // 拍照后裁剪
            case 1111: {
                // This branch checks resultCode rather than data, unlike the gallery branch above,
                // which needs data to be present.
                if (resultCode == RESULT_OK) {
                    tempFile = ImageBitmapUtil.getFileByFolder(PhotoUtil.getPhotoFileName());
                    tempUri = Uri.fromFile(tempFile);
                    PhotoUtil.startPhotoCut2(this, tempUri, select == 0 ? 300 : 600, mPhotoErr);
                }
            }
            break;
            // 裁剪完成
            case 1115: {
                if (data != null) {
                    // Passes tempUri rather than data, because the crop was written to the file
                    // chosen before cropping.
                    setBitmap(tempUri);
                }
            }
            break;
            // 地图选点返回
            case 65: {
                // Coordinates are taken from any picker result with code 165. The address text is
                // replaced only when the title is non-empty and differs from the picker's fixed
                // default title, so an address the user typed survives an unnamed point.
                if (resultCode == 165 && data != null) {
                    MapBean bean = MapSelectActivity.getData(data);
                    lat = bean.lat;
                    lon = bean.lon;
                    if (!TextUtils.isEmpty(bean.getTitle()) && !"您的店铺".equals(bean.getTitle())) {
                        mCoopBusinessAddress.setText(bean.getTitle());
                    }
                }
            }
            break;
            // 支付返回
            case 103: {
                // Runs for any result code, so any return from payment opens
                // FoundNearlyShopActivity and finishes this screen.
                startActivity(new Intent(this, FoundNearlyShopActivity.class));
                finish();

            }
            break;
            default:
                break;
        }
    }
}
